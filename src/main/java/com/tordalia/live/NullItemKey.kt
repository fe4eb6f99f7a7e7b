package com.tordalia.live

/**
 * Key function that always yields null, whatever item it receives.
 */
internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
