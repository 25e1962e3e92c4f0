/*
 * Navigates from the given fragment when a view is clicked, with the destination fixed by the
 * action code given at construction. Code 0 opens the setting destination with no arguments, codes
 * 1 and 2 open the home destination with a "canshu" string, and any other code asks the host
 * activity to go back, if the fragment is still attached.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gallabex.gdhfanyi.R

    //这个类是fragment中View控件的监听器，用来控制页面导航的跳转，需要传入Fragment页面本身给它进行导航
class NavClickListener(
    private val fragment: Fragment,
    private val action: Int // 0: 跳转到设置页面 1、2: 带参数跳转到主页面 其他: 返回上一页
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.findNavController().navigate(R.id.settingFragment)//此种导航方式为单纯的跳转，没有传输任何数据
            }
            // Codes 1 and 2 reach the same destination and differ only in the "canshu" value,
            // "shubote1" or "shubote2", so the receiving page must read that key to tell them
            // apart.
            1 -> {
                    val bundle = Bundle().apply {
                        putString("canshu", "shubote1")
                    }
                    fragment.findNavController().navigate(R.id.navigation_home, bundle)//此种导航方式能传输参数
            }
            2 -> {
                val bundle = Bundle().apply {
                    putString("canshu", "shubote2")
                }
                fragment.findNavController().navigate(R.id.navigation_home, bundle)
            }
            else -> {
                // 其他情况直接返回上一页
                fragment.activity?.onBackPressed()
            }
        }
    }
}
