package binding

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

// Binding for layout fragment_detail, in the form that view binding generates; DetailFragment binds it.
class FragmentBinding(val root: FrameLayout, val webView: WebView, val textView: TextView, val index: Int)
