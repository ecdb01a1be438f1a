// RxJava 2's Consumer as R8 left it in the older program.
package s.b.n

typealias c<T> = io.reactivex.functions.Consumer<T>
