/*
 * Adapts an item-based key function into one that looks up the item by index.
 */
package com.tordalia.live

internal class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
