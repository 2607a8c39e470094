/*
 * Drives a radar web page. It builds the page URL from coordinates and the saved layer key, and
 * hides the page's own chrome by running injected JavaScript. It switches the map overlay when a
 * layer is picked, either from the layer dialog or from the tab buttons through selectLayer. The
 * chosen key is kept in shared preferences under "_RadarWebView_layer", and updateSelectedTab
 * turns that key into a tab position. Picking an item from the dialog and picking a known key from
 * a tab both end in the same listener.
 */
package radar.ui;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import v2.RadarWebHelperBase;

public final class RadarWebLayerController extends RadarWebHelperBase {

    /**
     * Holds the seven layers added in the constructor, indexed 0 to 6. showLayerDialog and
     * selectLayer lock on this list while they read or sort it.
     */
    public final ArrayList<RadarLayerItem> layers = new ArrayList<>();
    // Stores the chosen layer, switches the page's overlay and updates the tabs.
    public final RadarLayerDialog.OnLayerClickListener layerListener = new RadarLayerDialog.OnLayerClickListener() {
        @Override
        public void onLayerClick(RadarLayerItem item) {
            // The key is saved first so that updateSelectedTab, which reads the preference, sees
            // the new layer.
            saveLayer(item.key);
            // The page's changeLayer function is called with the key plus "-layout". Picking rain,
            // for example, runs changeLayer('rain-layout','none').
            runScript("javascript:changeLayer('" + item.key + "-layout','none');");
            updateSelectedTab();
        }
    };

    public RadarWebLayerController(_RadarWebView view) {
        super(view);
        // Items are added with indexes in ascending order, so sorting with LayerComparator keeps
        // this order.
        layers.add(new RadarLayerItem(0, getContext().getString(R.string.Accu_Temperature), "temp", "https://www.windy.com/img/menu3/temp.jpg"));
        layers.add(new RadarLayerItem(1, getContext().getString(R.string.Wech_wind), "wind", "https://www.windy.com/img/menu3/wind.jpg"));
        layers.add(new RadarLayerItem(2, getContext().getString(R.string.Accu_Rain), "rain", "https://www.windy.com/img/menu3/rain.jpg"));
        layers.add(new RadarLayerItem(3, getContext().getString(R.string.Accu_Snow), "snow", "https://www.windy.com/img/menu3/snowAccu.jpg"));
        layers.add(new RadarLayerItem(4, getContext().getString(R.string.Accu_Bullet_RelativeHumidity), "humidity", "https://www.windy.com/img/menu3/rh.jpg"));
        layers.add(new RadarLayerItem(5, getContext().getString(R.string.Accu_CloudCover), "clouds", "https://www.windy.com/img/menu3/clouds.jpg"));
        layers.add(new RadarLayerItem(6, getContext().getString(R.string.Accu_Pressure), "pressure", "https://www.windy.com/img/menu3/pressure.jpg"));
    }

    /**
     * Maps temp to tab 1, rain to tab 2 and wind to tab 3. Any other saved key, such as "snow" or
     * "clouds", selects tab 0.
     */
    public void updateSelectedTab() {
        switch (getSavedLayer()) {
            case "temp":
                selectTab(1);
                break;
            case "rain":
                selectTab(2);
                break;
            case "wind":
                selectTab(3);
                break;
            default:
                selectTab(0);
                break;
        }
    }


    public void saveLayer(String key) {
        // An empty or null key is ignored and the previously saved layer stays. apply updates the
        // in-memory value at once, so a following getSavedLayer sees the new key.
        if (!TextUtils.isEmpty(key)) {
            AppGlobals.preferences.edit().putString("_RadarWebView_layer", key).apply();
        }
    }

    @Override
    public boolean isBlockedUrl(String url) {
        // Any URL that contains this host substring anywhere is treated as blocked.
        return url.contains("www.ecmwf.int");
    }

    // Hides the page's own header and controls so only the map is shown.
    @Override
    public void hideOverlays() {
        hideElementById("headRadar");
        hideElementById("search_box");
        hideElementById("zoom_box");
        hideElementById("expand_box");
        hideElementsByClass("map_info_container");
        hideElementsByClass("setting_wrapper");
        hideElementsByClass("timeline-bar");
        // Hides the first element with class "container" and collapses the first div inside
        // "header_home" to zero height.
        runScript("javascript:(function(){document.getElementsByClassName('container')[0].style.display='none';document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'})();");
        // Stretches the map element to the full page height once the surrounding elements are
        // hidden.
        runScript("javascript:(function(){document.getElementById('map').style.height='100%';})();");
    }

    public void hideElementById(String id) {
        // If no element has this id, getElementById returns null and the script fails inside the
        // page. The Java side gets no signal of this.
        runScript("javascript:(function(){document.getElementById('" + id + "').style.display='none';})();");
    }

    public void hideElementsByClass(String cls) {
        // Loops over every element with the class and sets display to none. Zero matches leave the
        // page unchanged apart from the console log.
        runScript("javascript:(function(){" + "console.log('hide:" + cls + "');" + "var ele = document.getElementsByClassName('" + cls + "');" + "for (i = 0; i < ele.length; i++) {" + "ele[i].style.display='" + "none" + "';}})();");
    }


    @Override
    public void onPageFinished() {
    }

    @Override
    public void submitLayers(int errorCode, String description, String failingUrl, String errorUrl, boolean isMainFrame) {

    }

    @Override
    public void showLayerDialog() {
        RadarLayerDialog dialog = new RadarLayerDialog();
        synchronized (layers) {
            // Sorts the shared list in place by index, then copies it into the dialog while still
            // holding the lock.
            Collections.sort(layers, new LayerComparator());
            dialog.items.addAll(layers);
            dialog.selectedLayer = getSavedLayer();
            dialog.onLayerClickListener = layerListener;
        }
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "_RadarWebViewLayerDialog");
    }

    @Override
    public String buildUrl(String lat, String lon) {
        // Refreshing the tabs here keeps the selected tab in line with the overlay that the new
        // URL will load.
        updateSelectedTab();
        // With lat "51.5", lon "-0.12" and "rain" saved, the result is
        // ...radar-map?lat=51.5&lng=-0.12&zoom=11&overlay=rain.
        String url = "https://goweatherradar.com/radar-map?lat=%s&lng=%s&zoom=11&overlay=" + getSavedLayer();
        return String.format(Locale.US, url, lat, lon);
    }

    @Override
    public void selectLayer(int layer) {
        String key = null;
        // Tab 1 is temp, tab 2 is rain and tab 3 is wind. Any other number, including 0, leaves
        // key null, so nothing happens.
        switch (layer) {
            case 1:
                key = "temp";
                break;
            case 2:
                key = "rain";
                break;
            case 3:
                key = "wind";
                break;
        }
        if (key != null) {
            RadarLayerItem item = null;
            synchronized (layers) {
                for (RadarLayerItem layer1 : layers) {
                    if (layer1.key.equals(key)) {
                        item = layer1;
                        break;
                    }
                }
            }
            // A found item takes the dialog path of save, script and tab update, with no page
            // reload. An unknown key is saved and the page is reloaded so buildUrl picks up the
            // new overlay. With the constructor's layers, all three keys are found.
            if (item != null) {
                layerListener.onLayerClick(item);
            } else {
                saveLayer(key);
                reload();
            }
        }
    }

    public String getSavedLayer() {
        // When nothing has been saved, the layer defaults to "wind", which updateSelectedTab shows
        // as tab 3.
        return AppGlobals.preferences.getString("_RadarWebView_layer", "wind");
    }
}
