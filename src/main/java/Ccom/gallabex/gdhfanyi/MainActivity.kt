/*
 * Sets up the single activity that hosts the navigation fragments. It makes the window fullscreen
 * and keeps the screen on, then inflates the layout. It tints the status bar from the background
 * colour when the window is not fullscreen. It then wires the nav controller to the action bar and
 * to the bottom bar. Fragments reach back into it through hideBottomBar, which relies on binding
 * having been assigned in onCreate.
 */
package Ccom.gallabex.gdhfanyi

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import colortools.ColorTools
import com.gallabex.gdhfanyi.R
import databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    lateinit var navController : NavController

    lateinit var binding: ActivityMainBinding

    /**
     * Fragments call this from onStart to hide the bottom bar.
     */
    fun hideBottomBar() {
        binding.bottomBar.clearAnimation()
        // clearAnimation stops any running animation first. The bar then slides down by its own
        // height over 300 ms, which moves it just out of view.
        binding.bottomBar.animate().translationY(binding.bottomBar.height.toFloat())
            .setDuration(300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar?.hide()
        //KeepScreenOn
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        val bgColor = resources.getColor(R.color.background)
        // Weighted brightness of the background; above 225 counts as light
        val light = (Color.blue(bgColor) * 15 + Color.green(bgColor) * 75 + Color.red(bgColor) * 38) shr 7 > 225
        // The infix and binds tighter than >, so only the fullscreen bit of the flags is tested.
        val hasFullScreenFlag = window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN > 0
        if (!hasFullScreenFlag){
            ColorTools.androidL.setStatusBarColor(window,bgColor)
            ColorTools.android6_.setLightStatusBar(window,light)
        }

        // This needs setContentView to have run first, because the host fragment is looked up in
        // the inflated layout.
        navController = findNavController(R.id.main_fragment)
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)
        // The PopupMenu is never shown. It only turns the menu resource into a Menu object that
        // can be handed to the bottom bar.
        val popup = PopupMenu(this, null)
        popup.inflate(R.menu.bottom_nav_menu)
        val menu = popup.menu


        // 设置菜单到NavView上
        binding.bottomBar.setupWithNavController(menu, navController)


    }
}
