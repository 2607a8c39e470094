package fenvaro.iab.lib.vip.utils.startup

import G0.b_2
import android.app.Application
import android.content.Context
import manager.VipManager
import manager.VipSettings

class QuavitiaVipInitializer : b_2<Any> {
    override fun a(): List<Class<out b_2<*>>> {
        return emptyList()
    }
    override fun create(context: Context): Any {
        VipSettings.instance = VipSettings(context)
        VipManager.instance = VipManager(context)
        (context as? Application)?.registerActivityLifecycleCallbacks(VipActivityLifecycleCallbacks.instance)
        // The singletons are reached through their instance fields, not this return value.
        return Unit
    }
}
