/*
 * Inflates the main activity layout and looks up its bottom bar. If the bar is missing, it fails
 * at once with the resource name of that ID. The root must be a LinearLayout, or the cast throws.
 */
package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.gallabex.gdhfanyi.R
import nl.joery.animatedbottombar.AnimatedBottomBar

// Binding for layout activity_main, in the form that view binding generates.
class ActivityMainBinding private constructor(val root: LinearLayout, val bottomBar: AnimatedBottomBar) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated with no parent, so nothing is attached here and no parent layout params
            // apply.
            val root = inflater.inflate(R.layout.activity_main, null, false)
            val bottomBar = ViewBindings.findChildViewById<AnimatedBottomBar>(root, R.id.bottom_bar)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bottom_bar))
            return ActivityMainBinding(root as LinearLayout, bottomBar)
        }
    }
}
