// The older program's UI helper object as R8 named it (s_2, also imported as DialogUtils here).
package p.c.a.b.d.m

typealias s_2 = com.cyteto.jatriuser.util.DialogUtils
typealias DialogUtils = com.cyteto.jatriuser.util.DialogUtils
