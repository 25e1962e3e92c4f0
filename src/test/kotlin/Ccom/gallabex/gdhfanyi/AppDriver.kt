/*
 * Test helpers built on Robolectric. launch sets up MainActivity and drains the main looper, and
 * each click or navigation idles afterward, so callers see the settled screen. shown() returns the
 * primary fragment of the main nav host, and the view lookups search that fragment's view.
 */
package Ccom.gallabex.gdhfanyi

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.gallabex.gdhfanyi.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Drives the app as a person would: launch MainActivity, tap views, let the main looper run.
fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun MainActivity.shown(): Fragment =
    supportFragmentManager.findFragmentById(R.id.main_fragment)!!.childFragmentManager.primaryNavigationFragment!!

fun MainActivity.web(id: Int): WebView = shown().requireView().findViewById(id)

fun MainActivity.click(id: Int) {
    shown().requireView().findViewById<View>(id).performClick()
    idle()
}

fun MainActivity.go(destination: Int, args: Bundle? = null) {
    navController.navigate(destination, args)
    idle()
}
