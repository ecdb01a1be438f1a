package s1

/** androidx.viewbinding.ViewBinding, as the host activities name it. */
typealias a_2 = androidx.viewbinding.ViewBinding
