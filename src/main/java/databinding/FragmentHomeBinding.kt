/*
 * Inflates the home fragment layout and attaches it to the parent only when asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.gallabex.gdhfanyi.R

// Binding for layout fragment_home, in the form that view binding generates.
class FragmentHomeBinding private constructor(val root: FrameLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            // Always inflated unattached, and attached explicitly below. If attachToParent is true
            // and parent is null, the !! throws.
            val root = inflater.inflate(R.layout.fragment_home, parent, false)
            if (attachToParent) parent!!.addView(root)
            return FragmentHomeBinding(root as FrameLayout)
        }
    }
}
