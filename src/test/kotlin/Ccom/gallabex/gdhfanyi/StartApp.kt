package Ccom.gallabex.gdhfanyi

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// Starts the app (README: "Start"): launches MainActivity and saves its first screen as a PNG.
// Not a test: Surefire's default run leaves this class out.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val view = launch().window.decorView
        // Sized to the laid-out window: 360×640 dp at xhdpi (2×) gives 720×1280 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is resolved against the working directory.
        val file = File("target/start-screen.png").absoluteFile
        // PNG is lossless, so the quality value 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start screen saved to $file")
    }
}
