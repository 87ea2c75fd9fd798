package common

/** A marker value that is told apart by identity. */
class Symbol(private val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
