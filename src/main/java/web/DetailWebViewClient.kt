package web

import android.webkit.WebViewClient

// The detail page's client: links open inside the same WebView, as WebViewClient does by default.
class DetailWebViewClient : WebViewClient()
