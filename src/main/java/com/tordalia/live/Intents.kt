package com.tordalia.live

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Sends the text through the system share sheet.
 */
fun shareText(context: Context, message: String) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, message)
    context.startActivity(Intent.createChooser(send, null))
}

/**
 * Opens the link in whatever app handles it: a browser, or the installer for an apk.
 */
fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
