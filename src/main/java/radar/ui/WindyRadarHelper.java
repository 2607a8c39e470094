/*
 * Drives a web view showing a map site and mirrors its layer choice. buildUrl puts the saved
 * layer, the coordinates and a fixed zoom into the address. hideOverlays removes page controls,
 * opens the layer menu and reports each thumbnail by calling window.android.submitLayers with an
 * empty layer name, which submitLayers rebuilds from the thumbnail image. onPageFinished does
 * nothing and isBlockedUrl allows every address, so layers are collected only when hideOverlays is
 * called. Layer names are stored as given, under the preference key MsnRadarHelper also uses.
 */
package radar.ui;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import v2.RadarWebHelperBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class WindyRadarHelper extends RadarWebHelperBase {

    /**
     * Collected thumbnails, one per layer name. Every use in this class locks the list itself.
     */
    public final ArrayList<RadarLayerItem> layers = new ArrayList<>();

    public WindyRadarHelper(_RadarWebView rv) {
        super(rv);
    }

    /**
     * Each removal and the menu script run as separate calls. The menu script hides the menu by
     * visibility, opens the full list through the more button if present, and reports every
     * thumbnail with its loop index. Once more than 9 are found, it sets the menu to display none,
     * so later runs return at the first check. Example: 12 thumbnails are reported once. With 8,
     * every later run reports them again and submitLayers replaces the duplicates.
     */
    @Override
    public final void hideOverlays() {
        // 移除logo
        loadJavascript("javascript:(function(){var el = document.getElementById('logo');el.style.display ='none';el.parentNode.removeChild(el);})();");
        // 移除app button
        loadJavascript("javascript:(function(){var el = document.getElementById('open-in-app');el.style.display ='none';el.parentNode.removeChild(el);})();");
        // 移除menu button
        loadJavascript("javascript:(function(){var el = document.getElementById('mobile-menu');el.style.display ='none';el.parentNode.removeChild(el);})();");
        // 隐藏底部按钮
        loadJavascript("javascript:(function(){document.getElementsByClassName('plugins-bottom')[0].style.display ='none';})();");

        // 切到图层选择并隐藏, 提交图层
        loadJavascript("javascript:(function(){"
                + "if(document.getElementById('plugin-menu').parentNode.style.display == 'none') return;"
                + "document.getElementById('plugin-menu').parentNode.style.visibility = 'hidden';"
                + "if (document.getElementsByClassName(\"more centered\").length != 0){"
                +   "document.getElementsByClassName(\"more centered\")[0].getElementsByTagName('div')[0].click();"
                + "}"
                + "var menuLayer = document.getElementsByClassName('overlay-thumbnails');"
                + "var layers = menuLayer[0].getElementsByTagName('a');"
                + "for (var i = 0; i < layers.length; i++) {"
                + "var title = layers[i].textContent;"
                + "var isSelected = layers[i].className == 'overlay-thumbnails--selected';"
                + "var bg = layers[i].getElementsByTagName('div')[0].style.backgroundImage;"
                + "window.android.submitLayers(i, title,\"\", bg, isSelected);"
                + "}"
                + "if (layers.length > 9) document.getElementById('plugin-menu').parentNode.style.display = 'none';"
                + "})();");
    }

    @Override
    public final void onPageFinished() {
    }

    @Override
    public final boolean isBlockedUrl(String url) {
        return false;
    }

    @Override
    public final String buildUrl(String lat, String lon) {
        int zoom = 11;
        String layerName = getSavedLayer();
        // Locale.US keeps %d in ASCII digits. Example: saved rain, lat 52.1 and lon 4.3 give the
        // query rain,52.1,4.3,11.
        return String.format(Locale.US,
                "https://www.windy.com/menu?%s,%s,%s,%d", layerName, lat, lon, zoom);
    }

    // 模拟点击来切换layer, 没有对应图层时保存后重新加载
    @Override
    public final void selectLayer(int layer) {
        String layerName;
        // These codes match applySavedLayer: 1 temp, 2 rain, 3 wind, the names submitLayers
        // derives from thumbnail files. Other values do nothing.
        switch (layer) {
            case 1:
                layerName = "temp";
                break;
            case 2:
                layerName = "rain";
                break;
            case 3:
                layerName = "wind";
                break;
            default:
                layerName = null;
                break;
        }
        if (layerName != null) {
            RadarLayerItem layer1 = null;

            synchronized (layers) {
                for (RadarLayerItem item : layers) {
                    if (item.layer.equals(layerName)) {
                        layer1 = item;
                        break;
                    }
                }
            }

            // A collected thumbnail is clicked. Otherwise the choice is saved and the page
            // reloaded so that buildUrl puts it in the address.
            if (layer1 != null) {
                layerClickListener.onLayerClick(layer1);
            } else {
                saveLayer(layerName);
                reload();
            }
        }
    }

    @Override
    public final void showLayerDialog() {
        RadarLayerDialog dialog = new RadarLayerDialog();

        synchronized (layers) {
            // Sorted in place by index, because replacements are appended at the end.
            Collections.sort(layers, new WindyLayerComparator());
            dialog.items.addAll(layers);
            dialog.selectedLayer = getSavedLayer();
            dialog.onLayerClickListener = layerClickListener;
        }

        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                "_RadarWebViewLayerDialog");
    }

    @Override
    public final void submitLayers(int index, String tittle, String layer, String imgUrl, boolean selected) {
        // Makes the background path absolute, then takes the file name up to its first dot as the
        // layer name. Example: url("/img/menu3/rain.jpg") gives rain. The path must contain a dot;
        // otherwise indexOf returns -1 and substring throws.
        imgUrl = imgUrl.replace("url(\"", "https://www.windy.com").replace("\")", "");
        layer = imgUrl.replace("https://www.windy.com/img/menu3/", "");
        layer = layer.substring(0, layer.indexOf('.'));
        Log.d("m", "submitLayers: " + index + "." + layer + "." + tittle + ", isSelected=" + selected);
        Log.i("m", "submitLayer:backgroundImage=" + imgUrl);
        synchronized (layers) {
            // Replacing the same-named entry keeps one item per layer when a run reports the menu
            // again.
            for (int j = 0; j < layers.size(); j++) {
                if (layers.get(j).layer.equals(layer)) {
                    layers.remove(j);
                    break;
                }
            }

            RadarLayerItem item = new RadarLayerItem(index, tittle, layer, imgUrl);
            layers.add(item);

            if (selected) {
                saveLayer(layer);
                applySavedLayer();
            }
        }
    }

    /**
     * Maps the stored name straight to a type code: temp 1, rain 2, wind 3, anything else 0.
     */
    public final void applySavedLayer() {
        String layerName = getSavedLayer();
        switch (layerName) {
            case "temp":
                setLayerType(1);
                break;
            case "rain":
                setLayerType(2);
                break;
            case "wind":
                setLayerType(3);
                break;
            default:
                setLayerType(0);
                break;
        }
    }

    public final String getSavedLayer() {
        // Defaults to wind. The value is returned unmapped, so the short rain or temp written by
        // MsnRadarHelper reads correctly here.
        return AppGlobals.preferences.getString("_RadarWebView_layer", "wind");
    }

    public final void saveLayer(String layerName) {
        // Null or empty names are ignored; other names are stored as given.
        if (!TextUtils.isEmpty(layerName)) {
            AppGlobals.preferences.edit().putString("_RadarWebView_layer", layerName).apply();
        }
    }

    /**
     * Saves first so that applySavedLayer at the end reads the new choice. The click targets the
     * thumbnail at the loop index that the hideOverlays script reported.
     */
    public final RadarLayerDialog.OnLayerClickListener layerClickListener = new RadarLayerDialog.OnLayerClickListener() {
        @Override
        public void onLayerClick(RadarLayerItem item) {
            saveLayer(item.layer);
            loadJavascript("javascript:(function(){var layers = document.getElementsByClassName('overlay-thumbnails')[0]"
                    + ".getElementsByTagName('a');layers[" + item.index + "].click();})();");
            applySavedLayer();
        }
    };

}
