package Ccom.gallabex.gdhfanyi.page2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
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
        // Each card and the settings button navigates by a nav-graph action id, so these ids must
        // exist as actions from this destination in the graph, or navigate throws.
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)

        // 设置按钮点击监听器，使用 NavController 进行导航
        val buttonSetting = view.findViewById<Button>(R.id.button_setting)
        // The click runs when the fragment is attached, so findNavController resolves from the
        // hosting nav fragment.
        buttonSetting.setOnClickListener { findNavController().navigate(R.id.action_dashboard_to_setting) }
        // 查找CardView并设置它们的点击监听器
        view.findViewById<CardView>(R.id.card_translator).setOnClickListener { findNavController().navigate(R.id.action_dashboard_to_homeFragment) }
        view.findViewById<CardView>(R.id.card_dictionary).setOnClickListener { findNavController().navigate(R.id.action_dashboard_to_JsonListFragment) }
        return view
    }
}
