/*
 * Circular doubly linked list node; a lone node points to itself, so a list head's prevNode is its
 * tail.
 */
package common

open class LinkedListNode {
    var nextNode: LinkedListNode = this
        private set
    var prevNode: LinkedListNode = this
        private set

    /**
     * A head with no other nodes also reads as removed.
     */
    val isRemoved: Boolean get() = nextNode === this && prevNode === this

    /**
     * Inserts node just before this one, which puts it at the tail when called on the head.
     */
    fun addLast(node: LinkedListNode) {
        node.prevNode = prevNode
        node.nextNode = this
        prevNode.nextNode = node
        prevNode = node
    }

    fun remove(): Boolean {
        if (isRemoved) return false
        prevNode.nextNode = nextNode
        nextNode.prevNode = prevNode
        nextNode = this
        prevNode = this
        return true
    }

    abstract class Operation
}
