/*
 * Base activity that owns a LocationHelper and routes location-permission results to it.
 * startLocation records a listener and a start time, then asks the helper to request location. For
 * request 1000, a granted fine or coarse permission triggers another request, and a denial is
 * either counted or reported to the listener. cancelLocation and onDestroy stop LocationUtil and
 * remove the helper's timeout runnable from its handler. actionStart opens getNextClass with an
 * ACTION_NEXT extra and finishes without a transition.
 */
package com.weather.lib_common_api.ui.guide

import E8.LocationUtil
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import kotlin.math.abs

abstract class GuideLocationActivity : AppCompatActivity() {
    private val locationHelper = LocationHelper()

    abstract fun getNextClass(): Class<out Activity>

    fun actionStart(actionNext: Int) {
        startActivity(Intent(this, getNextClass()).apply {
            putExtra("ACTION_NEXT", actionNext)
        })
        finish()
        // Zero animations after finish make the switch to the next screen instant.
        overridePendingTransition(0, 0)
    }

    /**
     * Unlike onDestroy, this also tells the listener that location failed.
     */
    fun cancelLocation() {
        LocationUtil.stop()
        locationHelper.handler.removeCallbacks(locationHelper.timeoutRunnable)
        locationHelper.listener?.onLocationFailed()
        locationHelper.handler.removeCallbacks(locationHelper.timeoutRunnable)
    }


    override fun onDestroy() {
        super.onDestroy()
        LocationUtil.stop()
        locationHelper.handler.removeCallbacks(locationHelper.timeoutRunnable)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000: the location permission request
        if (requestCode == 1000) {
            if (grantResults.size > 1) {
                Log.i("locationActivity", "Fine = " + grantResults[0] + ",COARSE =  " + grantResults[1])
            }
            // An empty result array enters this branch but matches neither inner case, so nothing
            // happens.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    locationHelper.requestLocation(this)
                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // a first denial well after the request is only counted; a quick or repeated one fails the location
                    if (locationHelper.deniedCount == 0 &&
                        !(abs((System.currentTimeMillis() - locationHelper.startTime).toDouble()) < 500.0)
                    ) {
                        locationHelper.deniedCount++
                    } else {
                        locationHelper.listener?.onLocationFailed()
                    }
                }
            } else {
                locationHelper.requestLocation(this)
            }
        }
    }

    /**
     * Must run before any permission result, since it sets the listener and startTime that
     * onRequestPermissionsResult reads.
     */
    internal fun startLocation(listener: LocationHelper.Listener) {
        locationHelper.listener = listener
        locationHelper.startTime = System.currentTimeMillis()
        locationHelper.requestLocation(this)
    }
}
