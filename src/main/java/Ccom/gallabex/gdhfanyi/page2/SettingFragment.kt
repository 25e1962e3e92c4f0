/*
 * Builds the settings screen. It has three cards, each with a SettingClickListener index, and a
 * close button that leaves through the action_setting_to_back action. Each time the fragment
 * starts, it asks the hosting MainActivity to slide the bottom bar away. That includes returning
 * to the fragment from the back stack, because onStart runs again.
 */
package Ccom.gallabex.gdhfanyi.page2

import Ccom.gallabex.gdhfanyi.MainActivity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.SettingClickListener
import com.gallabex.gdhfanyi.R

class SettingFragment : Fragment() {

    /**
     * These three fields are assigned in onCreateView, so reading them before the view is created
     * throws.
     */
    private lateinit var yinsiCardView: CardView
    private lateinit var xieyiCardView: CardView
    private lateinit var fankuiCardView: CardView

    companion object {
        const val placeholder = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)

        // Each card opens the privacy page through SettingClickListener's actions 0, 1 and 2.
        yinsiCardView = view.findViewById(R.id.yinsi_card)
        xieyiCardView = view.findViewById(R.id.xieyi_card)
        fankuiCardView = view.findViewById(R.id.fankui_card)
        yinsiCardView.setOnClickListener(SettingClickListener(this, 0))
        xieyiCardView.setOnClickListener(SettingClickListener(this, 1))
        fankuiCardView.setOnClickListener(SettingClickListener(this, 2))

        //关闭
        val button = view.findViewById<Button>(R.id.third_close_button2)
        // This uses the same action id as YinsiFragment's close button.
        button.setOnClickListener { findNavController().navigate(R.id.action_setting_to_back) }

        return view
    }
    override fun onStart() {
        // The unchecked cast means this fragment must be hosted by MainActivity, or it throws a
        // ClassCastException.
        super.onStart()
        Log.d("mmm","onStart onStart")
        (activity as MainActivity).hideBottomBar()
    }
}
