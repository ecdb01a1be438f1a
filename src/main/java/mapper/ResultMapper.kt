package mapper

/** Turns one API answer into what the app keeps of it; the merged mapper classes implement it per kind. */
interface ResultMapper<I, O> {
    fun map(input: I): O
}
