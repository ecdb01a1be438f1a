// R8's short name for Gson, as the return-trip home imports it.
package com.google.gson

typealias l_2 = Gson
