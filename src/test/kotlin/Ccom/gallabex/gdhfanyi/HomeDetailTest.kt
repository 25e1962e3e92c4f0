/*
 * These Robolectric tests cover the home WebView, its JavaScript confirm dialog, the routing of
 * links to the detail page, and the detail page's article extraction. Each test launches a fresh
 * MainActivity and drives it through the AppDriver helpers. Results are read from the WebView
 * shadows: lastLoadedUrl for home pages, and the recorded loadDataWithBaseURL or loadData calls
 * for detail content. The web-page case is served by a local HTTP server.
 */
package Ccom.gallabex.gdhfanyi

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import com.gallabex.gdhfanyi.R
import com.gallabex.muban.page1.DetailFragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWebView

// The home pages, their confirm dialog and links, and the detail page.
@RunWith(RobolectricTestRunner::class)
class HomeDetailTest {

    // Opens the detail page for a path and waits until its WebView has been handed a page.
    private fun MainActivity.detail(path: String): ShadowWebView {
        go(R.id.detailFragment, Bundle().apply { putString("html_path", path) })
        val web = shadowOf(web(R.id.detail_webview))
        // The content may arrive after navigation has settled. This loop polls up to 500 times at
        // 10 ms each, about 5 seconds, and idles the looper every time so a posted load can run.
        repeat(500) {
            if (web.lastLoadDataWithBaseURL != null || web.lastLoadData != null) return web
            Thread.sleep(10)
            idle()
        }
        // On timeout, the shadow is returned with neither load recorded, so the caller's .data
        // access fails.
        return web
    }

    @Test
    fun homeLoadsThePageItsCanshuNames() {
        val activity = launch()
        // Each of the first three canshu values names one asset page. A value outside them, here
        // "x", is expected to give cjiaocheng.
        for ((canshu, page) in listOf("shubote1" to "yueyufanyi", "shubote2" to "yueyucidian", "shubote3" to "jiaocheng1", "x" to "cjiaocheng")) {
            activity.go(R.id.navigation_home, Bundle().apply { putString("canshu", canshu) })
            assertEquals("file:///android_asset/$page.html", shadowOf(activity.web(R.id.third_webview2)).lastLoadedUrl)
        }
        // A bundle with no canshu is expected to load no URL at all.
        activity.go(R.id.navigation_home, Bundle())
        assertNull(shadowOf(activity.web(R.id.third_webview2)).lastLoadedUrl)
    }

    @Test
    fun jsConfirmDialogConfirmsCancelsAndCancelsWhenDismissed() {
        val activity = launch()
        val web = activity.web(R.id.third_webview2)
        // Robolectric's JsResult records cancel() instead of passing it on.
        val (confirmed, declined, dismissed) = List(3) { JsResult {} }
        fun dialog(result: JsResult): AlertDialog {
            // Returning true means the client handles the result itself. Idling lets the dialog
            // show before it is fetched as the latest one.
            assertTrue(shadowOf(web).webChromeClient.onJsConfirm(web, null, "继续吗？", result))
            idle()
            return ShadowAlertDialog.getLatestAlertDialog()
        }
        // The positive button should confirm. The title is checked on the first dialog only.
        dialog(confirmed).apply { assertEquals("提示", shadowOf(this).title) }.getButton(BUTTON_POSITIVE).performClick()
        dialog(declined).getButton(BUTTON_NEGATIVE).performClick()
        // Dismissing the dialog without a button must cancel, just as the negative button does.
        dialog(dismissed).cancel()
        idle()
        // The result reads true only after confirm() was called, and the confirmed result must not
        // also have been cancelled.
        assertTrue(confirmed.result && !shadowOf(confirmed).wasCancelled())
        assertTrue(shadowOf(declined).wasCancelled() && shadowOf(dismissed).wasCancelled())
    }

    @Test
    fun linkOpensTheDetailPage() {
        val activity = launch()
        val web = activity.web(R.id.third_webview2)
        val link = "file:///android_asset/web/yueqi/article.html"
        // WebResourceRequest has no public constructor, so the test builds a main-frame GET with a
        // user gesture by hand.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the home client takes the link instead of letting the WebView load it. The
        // URL then arrives unchanged as the detail page's html_path argument.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        idle()
        assertEquals(link, (activity.shown() as DetailFragment).requireArguments().getString("html_path"))
    }

    @Test
    fun detailShowsTheArticleOfAnAssetOrAWebPage() {
        val activity = launch()
        // For an asset, the extracted page is expected to keep text such as "nei5 hou2" and the
        // card-container markup, while the plain text view stays hidden.
        val asset = activity.detail("file:///android_asset/web/yueqi/article.html").lastLoadDataWithBaseURL.data
        assertTrue(asset.contains("nei5 hou2") && asset.contains("card-container"))
        assertEquals(View.GONE, activity.shown().requireView().findViewById<View>(R.id.html_text_view).visibility)

        // Port 0 lets the OS pick a free port, which is read back from server.address. A backlog
        // of 0 uses the default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/page") { exchange ->
            val body = "<html><body><nav>菜单</nav><article class='a'>网页文章</article></body></html>".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val page = activity.detail("http://127.0.0.1:${server.address.port}/page").lastLoadDataWithBaseURL.data
            assertTrue(page.contains("网页文章"))
            assertFalse(page.contains("菜单"))
        } finally {
            // stop(0) closes the server at once, so it is released even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun detailTellsOfAMissingArticleOrAFailedLoad() {
        val activity = launch()
        // jianfan.html is expected to have no article. It still loads through loadDataWithBaseURL,
        // with the fixed paragraph checked below.
        val page = activity.detail("file:///android_asset/web/yueqi/jianfan.html").lastLoadDataWithBaseURL.data
        assertTrue(page.contains("<p>未找到文章内容</p>"))
        // A missing asset goes through loadData instead, with a red message that names the file.
        val failed = activity.detail("file:///android_asset/none.html").lastLoadData.data
        assertTrue(failed.contains("color:red") && failed.contains("获取内容失败: ") && failed.contains("none.html"))
    }
}
