package com.gallabex.muban.page1

import java.net.URL

/**
 * Both branches block the calling thread, so callers switch to Dispatchers.IO first.
 */
object ContentLoader {

    // 从assets目录或网络地址读取页面内容
    suspend fun load(fragment: DetailFragment, url: String): String {
        // Only URLs with the asset prefix read from assets. Any other string is opened as a
        // network URL.
        val inputStream = if (url.startsWith("file:///android_asset/")) {
            var assetPath = url
            val prefix = "file:///android_asset/"
            if (assetPath.startsWith(prefix)) {
                assetPath = assetPath.substring(prefix.length)
            }
            fragment.requireContext().assets.open(assetPath)
        } else {
            URL(url).openStream()
        }
        return inputStream.bufferedReader(Charsets.UTF_8).use {
            it.readText()
        }
    }
}
