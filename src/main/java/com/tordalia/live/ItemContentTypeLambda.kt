/*
 * Adapts an item-based content-type function into one that looks up the item by index.
 */
package com.tordalia.live

internal class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
