package com.tordalia.live

/**
 * Maps every item to null, whatever the item is.
 */
internal object NullItemKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
