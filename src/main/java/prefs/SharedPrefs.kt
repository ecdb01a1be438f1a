package prefs

typealias SharedPrefs = ic.SharedPrefs
