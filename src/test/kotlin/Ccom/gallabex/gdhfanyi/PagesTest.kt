/*
 * Robolectric tests for the dashboard, settings and privacy pages. Each test starts from the
 * dashboard and clicks views through the AppDriver helpers. It then checks the shown fragment, its
 * arguments, or the asset URL its WebView loaded. barHidden moves the looper clock on by a second
 * so the bar's slide finishes before its position is read.
 */
package Ccom.gallabex.gdhfanyi

import Ccom.gallabex.gdhfanyi.page1.HomeFragment
import Ccom.gallabex.gdhfanyi.page2.DashboardFragment
import Ccom.gallabex.gdhfanyi.page2.SettingFragment
import Ccom.gallabex.gdhfanyi.page2.YinsiFragment
import android.os.Looper
import android.view.View
import app.navigation.NavClickListener
import app.navigation.SettingClickListener
import com.gallabex.gdhfanyi.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The dashboard, settings and privacy pages.
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    private fun MainActivity.loaded(webView: Int) = shadowOf(web(webView)).lastLoadedUrl

    // Lets the bar's slide finish; true when it has moved down by its whole height.
    private fun MainActivity.barHidden(): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val bar = binding.bottomBar
        // Requiring height > 0 stops a bar that was never laid out from passing with both values
        // at 0.
        return bar.height > 0 && bar.translationY == bar.height.toFloat()
    }

    private fun dashboard() = launch().apply { go(R.id.navigation_dashboard) }

    @Test
    fun dashboardOpensSettingsTranslatorAndDictionary() {
        val activity = dashboard()
        activity.click(R.id.button_setting)
        assertTrue(activity.shown() is SettingFragment)
        // Going back returns to the dashboard before the next card is tried.
        activity.onBackPressed()
        idle()
        activity.click(R.id.card_translator)
        assertEquals("file:///android_asset/yueyufanyi.html", activity.loaded(R.id.third_webview2))
        activity.onBackPressed()
        idle()
        activity.click(R.id.card_dictionary)
        assertEquals("file:///android_asset/yueyucidian.html", activity.loaded(R.id.third_webview2))
    }

    @Test
    fun settingsHidesTheBarAndItsCardsOpenThePrivacyPage() {
        val activity = dashboard()
        activity.click(R.id.button_setting)
        assertTrue(activity.barHidden())
        // Each card should open YinsiFragment with its own canshu. Going back then returns to
        // settings for the next card.
        for ((card, canshu) in listOf(R.id.yinsi_card to "yinsi", R.id.xieyi_card to "xieyi", R.id.fankui_card to "fankui")) {
            activity.click(card)
            assertEquals(canshu, (activity.shown() as YinsiFragment).requireArguments().getString("canshu"))
            activity.onBackPressed()
            idle()
        }
    }

    @Test
    fun privacyPageLoadsItsJsonPageAndHidesTheBar() {
        val activity = dashboard()
        activity.click(R.id.button_setting)
        // The bar is put back first so the later check shows that the privacy page hides it
        // itself, not the settings page before it.
        activity.binding.bottomBar.translationY = 0f
        activity.click(R.id.xieyi_card)
        // The privacy page uses third_webview, not the home page's third_webview2.
        assertEquals("file:///android_asset/json/xieyi.html", activity.loaded(R.id.third_webview))
        assertTrue(activity.barHidden())
    }

    @Test
    fun closeButtonsReturnToTheDashboardAndOtherActionsGoBack() {
        val activity = dashboard()
        activity.click(R.id.button_setting)
        activity.click(R.id.yinsi_card)
        // Close should go straight to the dashboard, even from the privacy page two steps below
        // it.
        activity.click(R.id.third_close_button)
        assertTrue(activity.shown() is DashboardFragment)
        activity.click(R.id.button_setting)
        activity.click(R.id.third_close_button2)
        assertTrue(activity.shown() is DashboardFragment)

        activity.click(R.id.button_setting)
        // Given a bare View and index 3, the settings listener is expected to go back to the
        // dashboard, and the nav listener, from the dashboard, to home.
        SettingClickListener(activity.shown() as SettingFragment, 3).onClick(View(activity))
        idle()
        assertTrue(activity.shown() is DashboardFragment)
        NavClickListener(activity.shown(), 3).onClick(View(activity))
        idle()
        assertTrue(activity.shown() is HomeFragment)
    }
}
