// Stand-in for the outside bottom navigation bar library, which no reachable registry serves:
// one item a menu item, a tap navigates through androidx.navigation's NavigationUI, and the item
// of the current destination is marked.
package bottombar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.ui.NavigationUI

class MenuBottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setupWithNavController(menu: Menu, navController: NavController) {
        removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setOnClickListener { NavigationUI.onNavDestinationSelected(item, navController) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            for (i in 0 until menu.size()) {
                val selected = destination.hierarchy.any { it.id == menu.getItem(i).itemId }
                (getChildAt(i) as TextView).apply {
                    isSelected = selected
                    setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
                    setBackgroundColor(if (selected) Color.rgb(21, 101, 192) else Color.rgb(224, 224, 224))
                }
            }
        }
    }
}
