/*
 * Inflates the dashboard layout and attaches a click listener to three of its views. Each listener
 * is a NavClickListener built from this fragment and an index. What each click does is therefore
 * decided in NavClickListener, not here. The view is built without a binding, and its views are
 * looked up again each time onCreateView runs.
 */
package Ccom.gallabex.gdhfanyi.page2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.NavClickListener
import com.gallabex.gdhfanyi.R

class DashboardFragment : Fragment() {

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
        // The settings button and the two cards navigate through NavClickListener's actions 0, 1 and 2.
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)

        // 设置按钮点击监听器，使用 NavController 进行导航
        val buttonSetting = view.findViewById<Button>(R.id.button_setting)
        // Each listener receives this fragment and its own index, so that the listener can act on
        // behalf of the fragment.
        buttonSetting.setOnClickListener(NavClickListener(this, 0))
        // 查找CardView并设置它们的点击监听器
        view.findViewById<CardView>(R.id.card_translator).setOnClickListener(NavClickListener(this, 1))
        view.findViewById<CardView>(R.id.card_dictionary).setOnClickListener(NavClickListener(this, 2))
        return view
    }
}
