package common

/** A node of a circular doubly linked list; */
open class LinkedListNode {
    var nextNode: LinkedListNode = this
        private set
    var prevNode: LinkedListNode = this
        private set

    val isRemoved: Boolean get() = nextNode === this && prevNode === this

    /** Links node in just before this one, which is the end when this is the head. */
    fun addLast(node: LinkedListNode) {
        node.prevNode = prevNode
        node.nextNode = this
        prevNode.nextNode = node
        prevNode = node
    }

    /** Unlinks this node; false when it was not linked. */
    fun remove(): Boolean {
        if (isRemoved) return false
        prevNode.nextNode = nextNode
        nextNode.prevNode = prevNode
        nextNode = this
        prevNode = this
        return true
    }

    /** A hand-over that is under way between two parties. */
    abstract class Operation
}
