/*
 * Shows a list of image paths as swipeable full-screen pages with the system bars hidden, opening
 * on a chosen page. The caller passes the paths as the "path" string-list extra and the start
 * index as "img_pos". The pages come from ImageFsViewPagerAdapter. Back closes the screen.
 */
package my.solvovio.earlyedition.view.support

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import my.solvovio.earlyedition.R
import my.solvovio.earlyedition.view.support.ticketview.ImageFsViewPagerAdapter

class SupportImagesFullScreenActivity : AppCompatActivity() {

    private lateinit var fsImageVp: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title bar is dropped before setContentView, which is the last point where a window
        // feature can still be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val intent = intent
        // The "path" extra is required, because passedList!! throws if it is missing. "img_pos"
        // falls back to 0, the first page.
        val passedList = intent.getStringArrayListExtra("path")
        val pos = intent.getIntExtra("img_pos", 0)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE

        setContentView(R.layout.activity_support_images_full_screen)

        fsImageVp = findViewById(R.id.fs_img_vp)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)



        val adapter = ImageFsViewPagerAdapter(supportFragmentManager, passedList!!)
        // With the limit equal to the list size, every page is kept once created. For 5 images,
        // all 5 pages stay alive, so swiping back never rebuilds a page.
        fsImageVp.offscreenPageLimit = passedList.size
        fsImageVp.adapter = adapter
        // The start page is set after the adapter, because ViewPager can only move to an index
        // that its adapter provides.
        fsImageVp.currentItem = pos
    }

    /**
     * Back simply finishes this activity, which returns to the screen that opened it.
     */
    override fun onBackPressed() {
        finish()
    }
}
