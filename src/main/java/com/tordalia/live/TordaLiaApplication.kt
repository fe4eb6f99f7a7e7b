/*
 * Acting as Coil's SingletonImageLoader.Factory, the application builds the shared ImageLoader
 * that Coil asks for when it first needs one. That loader can decode animated images and GIFs and
 * logs its requests through DebugLogger.
 */
package com.tordalia.live

import android.app.Application
import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.util.DebugLogger

class TordaLiaApplication : Application(), SingletonImageLoader.Factory {
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components {
                // Decoder factories are registered in this order within the loader's components.
                add(AnimatedImageDecoder.Factory())
                add(GifDecoder.Factory())
            }
            .logger(DebugLogger())
            .build()
    }
}
