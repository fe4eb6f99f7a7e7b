package com.tordalia.live

/**
 * Content type function that always yields null, whatever item it receives.
 */
internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
