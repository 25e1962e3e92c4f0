/*
 * Robolectric checks of the first screen and the bottom bar. At launch the test expects the home
 * destination with jianfan.html in its WebView, two tabs, a hidden action bar, and a window that
 * is both full screen and kept awake. Tapping the tabs is expected to move both the shown fragment
 * and the selected index.
 */
package Ccom.gallabex.gdhfanyi

import Ccom.gallabex.gdhfanyi.page1.HomeFragment
import Ccom.gallabex.gdhfanyi.page2.DashboardFragment
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.gdhfanyi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launchShowsHomePageFullScreenWithBottomBar() {
        val activity = launch()
        assertEquals(R.id.navigation_home, activity.navController.currentDestination!!.id)
        assertEquals("file:///android_asset/web/yueqi/jianfan.html", shadowOf(activity.web(R.id.third_webview2)).lastLoadedUrl)
        assertEquals(2, activity.binding.bottomBar.tabCount)
        assertFalse(activity.supportActionBar!!.isShowing)
        val flags = activity.window.attributes.flags
        // Each flag is tested against its own mask, so other window flags do not affect the
        // result.
        assertTrue(flags and FLAG_FULLSCREEN != 0 && flags and FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun bottomBarSwitchesPagesAndMarksTheCurrentOne() {
        val activity = launch()
        val bar = activity.binding.bottomBar
        // The bar's first child is taken as the tab list, with its children being the tabs in
        // order.
        val tabs = bar.getChildAt(0) as RecyclerView
        assertEquals(0, bar.selectedIndex)
        tabs.getChildAt(1).performClick()
        idle()
        assertTrue(activity.shown() is DashboardFragment)
        assertEquals(1, bar.selectedIndex)
        tabs.getChildAt(0).performClick()
        idle()
        assertTrue(activity.shown() is HomeFragment)
        assertEquals(0, bar.selectedIndex)
    }
}
