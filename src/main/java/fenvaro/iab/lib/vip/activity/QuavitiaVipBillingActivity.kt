/*
 * Shows the portrait billing screen in a window that draws behind transparent system bars. It sets
 * light or dark bar icons, inflates the container layout and places a PortraitBillingFragment in
 * it. All extras from the launching intent are handed to that fragment as its arguments.
 */
package fenvaro.iab.lib.vip.activity

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import billing.PortraitBillingFragment
import fenvaro.iab.lib.vip.R

class QuavitiaVipBillingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置透明状态栏和设置导航栏颜色
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        //按系统版本创建窗口控制器
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        //设置导航栏图标颜色
        insetsController.isAppearanceLightNavigationBars = false
        //设置状态栏图标颜色
        insetsController.setAppearanceLightStatusBars(resources.getBoolean(R.bool.vip_isAppearanceLightStatusBars))
        // The layout must be set first, because the transaction below targets
        // fragmentContainerView from it.
        setContentView(R.layout.kami_vip_ac_main)
        showBillingFragment()
    }
    private fun showBillingFragment() {
        val fragment = PortraitBillingFragment()
        // This is null when the intent carries no extras.
        fragment.arguments = intent.extras
        //把页面放入容器
        val transaction = supportFragmentManager.beginTransaction()
        // onCreate does not check savedInstanceState, so on recreation a new fragment replaces
        // whatever fragment was restored into the container.
        transaction.replace(R.id.fragmentContainerView, fragment, null)
        // This does not throw if state is already saved, but the change may then be lost on
        // restore.
        transaction.commitAllowingStateLoss()
    }
}
