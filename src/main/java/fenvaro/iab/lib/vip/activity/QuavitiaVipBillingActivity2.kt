package fenvaro.iab.lib.vip.activity

import R.C0_2
import R.D0_2
import R.E0_2
import R.G_2
import Za.H_2
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.a_2
import billing.LandscapeBillingFragment
import billing.PortraitBillingFragment
import fenvaro.iab.lib.vip.R
import d.v_2

class QuavitiaVipBillingActivity2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Anything not reported as landscape, including an undefined orientation, is treated as
        // portrait.
        val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        //设置透明状态栏和设置导航栏颜色
        d.i_2.a(this, v_2.a_2.a(0, 0), v_2.a_2.a(0, 0))
        //按系统版本创建窗口控制器
        val softwareKeyboardController = G_2(window.decorView)
        val insetsController: H_2
        // window.insetsController exists only from API 30, so older versions take the window-based
        // branches.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller30 = E0_2(window.insetsController, softwareKeyboardController)
            insetsController = controller30
            controller30.j = window
        } else if (Build.VERSION.SDK_INT >= 26) {
            insetsController = D0_2(window, softwareKeyboardController)
        } else {
            insetsController = C0_2(window, softwareKeyboardController)
        }
        //设置导航栏图标颜色
        insetsController.l(false)
        //设置状态栏图标颜色
        insetsController.k(
            if (isPortrait) resources.getBoolean(R.bool.vip_isAppearanceLightStatusBars) else
                resources.getBoolean(R.bool.vip_isAppearanceLightStatusBars_1)
        )
        setContentView(R.layout.kami_vip_ac_main)
        // The same orientation check picks the fragment, so the layout and the status bar choice
        // always agree.
        val fragment = if (isPortrait){ PortraitBillingFragment()} else{ LandscapeBillingFragment()}
        fragment.arguments = intent.extras
        //把页面放入容器
        val transaction = a_2(supportFragmentManager)
        transaction.e(R.id.fragmentContainerView, fragment, null)
        transaction.g(true)
    }
}
