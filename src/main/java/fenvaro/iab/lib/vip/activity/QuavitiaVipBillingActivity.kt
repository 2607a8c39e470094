package fenvaro.iab.lib.vip.activity

import R.C0_2
import R.D0_2
import R.E0_2
import R.G_2
import Za.H_2
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.a_2
import billing.PortraitBillingFragment
import fenvaro.iab.lib.vip.R
import d.v_2

class QuavitiaVipBillingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置透明状态栏和设置导航栏颜色
        d.i_2.a(this, v_2.a_2.a(0, 0), v_2.a_2.a(0, 0))
        //按系统版本创建窗口控制器
        val softwareKeyboardController = G_2(window.decorView)
        val insetsController: H_2
        // window.insetsController exists only from API 30, so older versions build their
        // controller from the window instead.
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
        insetsController.k(resources.getBoolean(R.bool.vip_isAppearanceLightStatusBars))
        // The layout must be set first because the fragment is placed into its
        // fragmentContainerView.
        setContentView(R.layout.kami_vip_ac_main)
        showBillingFragment()
    }
    private fun showBillingFragment() {
        val fragment = PortraitBillingFragment()
        // Launch extras are passed through unchanged, and a null bundle leaves the fragment
        // without arguments.
        fragment.arguments = intent.extras
        //把页面放入容器
        val transaction = a_2(supportFragmentManager)
        transaction.e(R.id.fragmentContainerView, fragment, null)
        transaction.g(true)
    }
}
