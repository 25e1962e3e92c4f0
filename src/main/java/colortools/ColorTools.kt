/*
 * Holds two window helpers, one per platform level: one paints the status bar a solid color, the
 * other sets or clears the light-status-bar flag on the decor view. Each call acts on the window
 * passed in and stores nothing.
 */
package colortools

import android.view.View
import android.view.Window
import android.view.WindowManager

object ColorTools {
    object androidL {
        fun setStatusBarColor(window: Window, color: Int) {
            // The translucent flag is cleared before the color is set, because a translucent bar
            // would not show it. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window draw the bar
            // behind statusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    object android6_ {
        // Dark status bar icons on a light background, light ones otherwise.
        fun setLightStatusBar(window: Window, light: Boolean) {
            val decor = window.decorView
            val flags = decor.systemUiVisibility
            // Only the light-status-bar bit changes, and every other visibility flag is kept.
            decor.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
