/*
 * Runs through androidx App Startup with no dependencies. It creates the VipSettings and
 * VipManager singletons and registers the activity lifecycle callbacks.
 */
package fenvaro.iab.lib.vip.utils.startup

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import manager.VipManager
import manager.VipSettings

class QuavitiaVipInitializer : Initializer<Any> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
    override fun create(context: Context): Any {
        // Settings are assigned before VipManager is constructed, so they already exist when the
        // manager starts.
        VipSettings.instance = VipSettings(context)
        VipManager.instance = VipManager(context)
        (context as? Application)?.registerActivityLifecycleCallbacks(VipActivityLifecycleCallbacks.instance)
        // Unit is returned because dependents need no value.
        return Unit
    }
}
