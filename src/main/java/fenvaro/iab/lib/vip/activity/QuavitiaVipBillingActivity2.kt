/*
 * Sets up a billing screen whose fragment and status bar icon style depend on the current
 * orientation. Orientation is read once at the start of onCreate. It decides which boolean
 * resource sets the status bar icon colour and whether a PortraitBillingFragment or a
 * LandscapeBillingFragment is shown. As in the portrait-only screen, the launching intent's extras
 * become the fragment's arguments.
 */
package fenvaro.iab.lib.vip.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import billing.LandscapeBillingFragment
import billing.PortraitBillingFragment
import fenvaro.iab.lib.vip.R

class QuavitiaVipBillingActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only landscape counts as non-portrait, so square or undefined orientations get the
        // portrait layout.
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        //设置透明状态栏和设置导航栏颜色
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        //按系统版本创建窗口控制器
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        //设置导航栏图标颜色
        insetsController.isAppearanceLightNavigationBars = false
        //设置状态栏图标颜色
        insetsController.setAppearanceLightStatusBars(
            if (isPortrait) resources.getBoolean(R.bool.vip_isAppearanceLightStatusBars) else
                resources.getBoolean(R.bool.vip_isAppearanceLightStatusBars_1)
        )
        setContentView(R.layout.kami_vip_ac_main)
        // Both branches are fragments that take the same arguments, so the rest of onCreate is
        // shared.
        val fragment = if (isPortrait){ PortraitBillingFragment()} else{ LandscapeBillingFragment()}
        fragment.arguments = intent.extras
        //把页面放入容器
        val transaction = supportFragmentManager.beginTransaction()
        // onCreate does not check savedInstanceState, so on recreation this replaces any restored
        // fragment with a fresh one for the current orientation.
        transaction.replace(R.id.fragmentContainerView, fragment, null)
        transaction.commitAllowingStateLoss()
    }
}
