/*
 * Shows bundled HTML pages in a WebView and keeps the user inside the navigation graph. The page
 * comes from the "canshu" argument, or a default page when there are no arguments. The page's
 * JavaScript confirm calls become native dialogs. Every link the page tries to open is sent to
 * detailFragment instead, with the URL under "html_path". The view binding exists only between
 * onCreateView and onDestroyView.
 */
package Ccom.gallabex.gdhfanyi.page1

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.gallabex.gdhfanyi.R
import databinding.FragmentHomeBinding

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var firstWebView: WebView
    var payed: Boolean = false

    /**
     * Picks an asset page for the parameter. For example, "shubote2" gives yueyucidian.html, and
     * any other value, including an empty string, falls through to cjiaocheng.html.
     */
    private fun loadHtmlByParameter(parameter: String) {
        val url: String = when (parameter) {
            "shubote1" -> "file:///android_asset/yueyufanyi.html"
            "shubote2" -> "file:///android_asset/yueyucidian.html"
            "shubote3" -> "file:///android_asset/jiaocheng1.html"
            else -> "file:///android_asset/cjiaocheng.html"
        }
        firstWebView.loadUrl(url)
    }



    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {

        // Because the provider is built with this fragment, the view model is scoped to the
        // fragment.
        homeViewModel =
            ViewModelProvider(this)[HomeViewModel::class.java]
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root



        // 获取HomeFragment中webview的引用并进行配置
        firstWebView = root.findViewById(R.id.third_webview2)
        // JavaScript and DOM storage are turned on for the page scripts, and both pinch and button
        // zoom are turned off.
        firstWebView.settings.apply {
            allowFileAccess = true
            @Suppress("DEPRECATION")
            allowContentAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportZoom(false)
            builtInZoomControls = false
        }
        // Passing true also clears the disk cache, so each view creation reloads the assets
        // instead of using cached copies.
        firstWebView.clearCache(true)
        firstWebView.webChromeClient = object : WebChromeClient() {
            // The JsResult must be resolved exactly once, or the page's confirm call stays
            // pending. OK confirms it, Cancel cancels it, and dismissing the dialog with back or
            // an outside tap also cancels it.
            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult
            ): Boolean {

                AlertDialog.Builder(requireContext())
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                        fun onConfirmClick(
                            result: JsResult,
                            dialog: DialogInterface?,
                            which: Int
                        ) {
                            result.confirm()
                        }

                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            onConfirmClick(result, dialog, which)
                        }
                    })
                    .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            onCancelClick(result, dialog, which)
                        }

                        fun onCancelClick(
                            result: JsResult,
                            dialog: DialogInterface?,
                            which: Int
                        ) {
                            result.cancel()
                        }
                    })
                    .setOnCancelListener { result.cancel() }
                    .show()
                // Returning true tells the WebView that the app shows the dialog itself, so it
                // does not show its own.
                return true
            }
        }

        firstWebView.webViewClient = object : WebViewClient() {
            // Every navigation the page starts is caught here, including links to other asset
            // pages, and opened in detailFragment. Returning true stops the WebView from loading
            // the URL itself. A null request or URL throws at the !! call.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // 获取点击的链接
                val clickedUrl = request?.url?.toString()
                // 导航到DetailFragment，并传递链接路径作为参数
                navigateToDetail(clickedUrl!!)
                return true
            }
        }


        // With no arguments at all, the default page loads. If arguments exist but hold no
        // "canshu" string, neither branch loads anything.
        if (arguments == null) {

            firstWebView.loadUrl("file:///android_asset/web/yueqi/jianfan.html")

        }


        val canshu =
            arguments?.getString("canshu")
        if (canshu != null) {
            loadHtmlByParameter(canshu)
        }
        return binding.root


    }
    private fun navigateToDetail(path: String) {
        // 导航到DetailFragment，并传递链接路径作为参数
        val bundle = Bundle().apply {
            putString("html_path", path)
        }
        // The target fragment reads the link from the "html_path" key.
        findNavController().navigate(R.id.detailFragment, bundle)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the fragment does not hold views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    override fun onStart() {
        super.onStart()

    }

    /**
     * This throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

}
