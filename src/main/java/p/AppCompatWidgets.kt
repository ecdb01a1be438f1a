// AppCompat widgets under the short names the UI library's check box and linear layout extend.
package p

typealias q_2 = androidx.appcompat.widget.AppCompatCheckBox
typealias w0_2 = androidx.appcompat.widget.LinearLayoutCompat
