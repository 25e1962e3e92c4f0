/*
 * Navigates from a SettingFragment when a view is clicked, with the target fixed by the action
 * code given at construction. Codes 0, 1 and 2 all open the yinsiFragment destination and differ
 * only in the "canshu" value in the bundle ("yinsi", "xieyi" or "fankui"), which that destination
 * must read to tell them apart. Any other code goes back through requireActivity, which throws if
 * the fragment is no longer attached.
 */
package app.navigation

import android.os.Bundle
import android.util.Log
import android.view.View
import com.gallabex.gdhfanyi.R
import Ccom.gallabex.gdhfanyi.page2.SettingFragment
import androidx.navigation.fragment.findNavController

//这个类是fragment中View控件的监听器，用来控制页面导航的跳转，需要传入Fragment页面本身给它进行导航
class SettingClickListener(
    private val fragment: SettingFragment,
    private val action: Int // 0: 隐私 1: 协议 2: 反馈，均跳转到隐私页面 其他: 返回上一页
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val bundle = Bundle().apply { //Bundle是一个用来传递数据的工具，可以把数据放到Bundle里面，然后传给另一个Fragment
                    putString("canshu", "yinsi")
                }
                // Only code 0 writes a debug log line, tagged "mmm", before navigating.
                Log.d("mmm","yinsi")
                fragment.findNavController().navigate(R.id.yinsiFragment,bundle)
            }
            1 -> {
                val bundle = Bundle().apply {
                    putString("canshu", "xieyi")
                }
                fragment.findNavController().navigate(R.id.yinsiFragment,bundle)
            }
            2 -> {
                val bundle = Bundle().apply {
                    putString("canshu", "fankui")
                }
                fragment.findNavController().navigate(R.id.yinsiFragment,bundle)
            }
            else -> {
                // 其他情况直接返回上一页
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
