/*
 * Shows one HTML page inside a WebView. onCreateView inflates the layout and builds the binding,
 * and onViewCreated sets up the WebView. If an "html_path" argument is present, onViewCreated
 * loads that page in a coroutine tied to the view's lifecycle: ContentLoader fetches the raw text
 * off the main thread, and wrapArticleHtml embeds the first article element in a styled page
 * before the WebView receives it. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.gallabex.muban.page1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBindings
import binding.FragmentBinding
import com.gallabex.gdhfanyi.R
import web.DetailWebViewClient
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailFragment : Fragment() {
    /**
     * Non-null only from onCreateView to onDestroyView; the !! uses in onViewCreated rely on
     * onCreateView having set it first.
     */
    private var binding: FragmentBinding? = null
    private lateinit var detailWebView: WebView
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 加载布局并绑定其中的控件，缺少控件时抛出异常
        val view = inflater.inflate(R.layout.fragment_detail, container, false)
        // Holds the ID of the view being checked next, so the exception below names whichever
        // required view was not found.
        var missingId = R.id.detail_webview
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.detail_webview)
        if (webView != null) {
            missingId = R.id.html_text_view
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.html_text_view)
            if (textView != null) {
                // The cast throws ClassCastException if the layout's root is not a FrameLayout.
                val root = view as FrameLayout
                binding = FragmentBinding(root, webView, textView, DEFAULT_INDEX)
                return root
            }
        }
        // Reached only when a lookup returned null; a missing text view yields a message ending in
        // html_text_view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views so the fragment does not keep them while it
        // has no view.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text view is hidden and the WebView shown, so the content is displayed only through
        // the WebView.
        binding!!.textView.visibility = View.GONE     //关闭textView控件

        detailWebView = binding!!.webView //找到WebView控件的对象
        detailWebView.visibility = View.VISIBLE//打开显示

        detailWebView.settings.apply {//每个WebView都有个自带的设置项，可以调控该控件对传输数据的内容的控制能力
            javaScriptEnabled = true//给与js脚本渲染权限，功能就基本等同一个简单的浏览器了
            domStorageEnabled = true//允许本地缓存
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }

        detailWebView.webViewClient = DetailWebViewClient()//设置WebView的客户端

        // 加载传过来的html文件
        val htmlFilePath = arguments?.getString("html_path")
        // Without an "html_path" argument nothing is loaded and the WebView stays empty.
        htmlFilePath?.let { path ->
            viewLifecycleOwner.lifecycle.coroutineScope.launch { //开协程，运行在视图生命周期的协程作用域中，视图销毁时随之取消
                try {
                    // ContentLoader.load blocks on stream reads, so it runs on the IO dispatcher;
                    // the result comes back to the main thread, where the WebView must be used.
                    val content = withContext(Dispatchers.IO) { //IO堵塞线程
                        ContentLoader.load(this@DetailFragment, path)
                    }
                    val wrappedContent = wrapArticleHtml(content)
                    detailWebView.loadDataWithBaseURL(null, wrappedContent, "text/html", "UTF-8", null) //加载html网页
                } catch (e: CancellationException) {
                    throw e //视图已销毁，协程被取消，不再写入WebView
                } catch (e: Exception) {
                    // Any other failure, such as an unreadable asset or a network error, replaces
                    // the page with a red message holding the exception's text.
                    detailWebView.loadData(
                        "<html><body><p style='color:red;padding:16px;'>获取内容失败: ${e.message}</p></body></html>",
                        "text/html", "UTF-8")
                }
            }
        }

    }
    private fun wrapArticleHtml(content: String): String {
        // DOTALL lets the dot match newlines, and the lazy .*? stops at the first closing tag, so
        // only the first article is kept; for "<p>x</p><article id=a>Hi</article>" group 1 is
        // "Hi".
        val articleRegex = Pattern.compile("<article[^>]*>(.*?)</article>", Pattern.DOTALL)
        val matcher = articleRegex.matcher(content)

        // Pages without an article element still render, showing a fixed placeholder paragraph.
        val articleContent = when {
            matcher.find() -> matcher.group(1) // 返回组1的内容（即整篇文章部分）
            else -> "<p>未找到文章内容</p>"
        }

        // The article text is inserted before trimIndent runs, so its lines count toward the
        // common indentation, and an article line with no leading spaces stops any indentation
        // from being removed. The script runs on DOMContentLoaded and turns every div whose class
        // contains "bg-" into a card. Within each card it marks the first div.ml-4 as the
        // definition and the rest as examples, while CSS hides images and buttons.
        return """
    <!DOCTYPE html>
    <html>
    <head>
        <meta charset="UTF-8">
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <style>
            @import url('https://fonts.googleapis.com/css2?family=Noto+Sans+SC:wght@300;400;500;700&display=swap');
            
            body {
                font-family: 'Noto Sans SC', -apple-system, sans-serif;
                -webkit-font-smoothing: antialiased;
                line-height: 1.6;
                color: #1c1c1e;
                background-color: #f5f5f5;
                padding: 12px;
            }
            
            .card {
                background: white;
                border-radius: 8px;
                box-shadow: 0 1px 3px rgba(0,0,0,0.05);
                margin-bottom: 16px;
                padding: 16px;
                overflow: hidden;
            }
            
            .character {
                font-size: 32px;
                font-weight: 700;
                color: #000000;
                margin-bottom: 8px;
            }
            
            .pinyin {
                font-size: 16px;
                color: #555555;
                margin-bottom: 12px;
            }
            
            .definition {
                color: #333333;
                font-size: 16px;
                line-height: 1.6;
                margin-bottom: 8px;
            }
            
            .example {
                color: #666666;
                font-size: 15px;
                line-height: 1.5;
                margin-top: 12px;
                padding-left: 12px;
                border-left: 2px solid #eeeeee;
            }
            
            /* 隐藏所有图片和按钮 */
            img, button, .mybadge, .mybadge-clean {
                display: none !important;
            }
        </style>
    </head>
    <body>
        <div class="card-container">
            $articleContent
        </div>
        
        <script>
            document.addEventListener('DOMContentLoaded', function() {
                // 转换每个词条为卡片
                const entries = document.querySelectorAll('div[class*="bg-"]');
                entries.forEach(entry => {
                    entry.className = 'card';
                    
                    // 处理主要字符
                    const charElement = entry.querySelector('span.text-4xl');
                    if (charElement) {
                        charElement.className = 'character';
                    }
                    
                    // 处理拼音
                    const pinyinElements = entry.querySelectorAll('.PS_jp_dig');
                    pinyinElements.forEach(py => {
                        py.className = 'pinyin';
                    });
                    
                    // 处理定义和例句
                    const definitions = entry.querySelectorAll('div.ml-4');
                    definitions.forEach((def, index) => {
                        if (index === 0) {
                            def.className = 'definition';
                        } else {
                            def.className = 'example';
                        }
                    });
                });
            });
        </script>
    </body>
    </html>
    """.trimIndent()
    }
}
