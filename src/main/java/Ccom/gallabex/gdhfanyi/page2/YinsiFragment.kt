/*
 * Shows one asset HTML page in a WebView. The page file is named by the "canshu" argument. A close
 * button leaves through action_setting_to_back, and onStart hides the MainActivity's bottom bar.
 * The cast in onStart requires MainActivity as the host.
 */
package Ccom.gallabex.gdhfanyi.page2

import Ccom.gallabex.gdhfanyi.MainActivity
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gallabex.gdhfanyi.R

class YinsiFragment : Fragment() {


    companion object {
        const val placeholder = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_yinsi, container, false)
        //获取本界面名字
        if (arguments!=null) {
           val canshu = arguments?.getString("canshu")
            view.findViewById<WebView>(R.id.third_webview).apply {
                settings.allowFileAccess = true
                settings.allowContentAccess = true
                settings.javaScriptEnabled = true
                loadUrl("file:///android_asset/json/$canshu.html")
            }

        }
        val button = view.findViewById<Button>(R.id.third_close_button)
        // This is the same navigation action that SettingFragment's close button uses.
        button.setOnClickListener { findNavController().navigate(R.id.action_setting_to_back) }
        return view
    }

    override fun onStart() {
        super.onStart()
        Log.d("mmm","onStart onStart")
        (activity as MainActivity).hideBottomBar()
    }
}
