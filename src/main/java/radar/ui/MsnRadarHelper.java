/*
 * Drives a web view showing a weather map page and keeps its layer choice in step with the app.
 * buildUrl picks a locale edition of the page and appends the saved layer and Base64-encoded
 * coordinates. After load, injectPageScripts hides page controls and reports each layer button by
 * calling window.android.submitLayers, whose arguments match submitLayers here, which fills the
 * shared layers list. selectLayer and the layer dialog both end in layerClickListener, which saves
 * the choice, clicks the page button and updates the layer type code. The choice is stored under
 * the preference key WindyRadarHelper also uses, with rain and temp as the short forms.
 */
package radar.ui;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.radar._RadarWebView;
import v2.RadarWebHelperBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class MsnRadarHelper extends RadarWebHelperBase {

    /**
     * Layer buttons collected from the page, at most one per layer name. Every use in this class
     * holds the list's own lock, because the page reports into it while the dialog and selectLayer
     * read it.
     */
    public final ArrayList<RadarLayerItem> layers = new ArrayList<>();

    public MsnRadarHelper(_RadarWebView rv) {
        super(rv);
    }

    /**
     * Each script is a separate loadJavascript call, so one that fails on a missing element leaves
     * the rest to run. The last script skips buttons that are already hidden, and hides each
     * button after reporting it, so a rerun reports only buttons not yet seen. Its index counts
     * hidden buttons too, so it stays the button's position in the page collection, which
     * layerClickListener later clicks. The layer name is the n property of the data-t object, and
     * selected means the button has the active class.
     */
    public final void injectPageScripts() {
        // 关闭对话框
        loadJavascript("javascript:(function(){document.getElementById('onetrust-accept-btn-handler').click();})();");
        // 隐藏时间轴
        loadJavascript("javascript:(function(){document.getElementsByClassName('timelineMain-DS-EntryPoint1-1')[0].style.display='none';})();");
        // 隐藏播放条
        loadJavascript("javascript:(function(){document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';})();");
        // 移动和隐藏天气栏
        loadJavascript("javascript:(function(){document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';})();");
        // 隐藏 现在button
        loadJavascript("javascript:(function(){var el = document.getElementsByClassName('timelineContent-DS-EntryPoint1-2');var count = el.length;if(count==1){var children = el[0].getElementsByTagName('div');var childCount = children.length;for(let i = 2;i < childCount;i++){if(children[i].className == 'timelineNowItem-DS-EntryPoint1-2'){children[i].style.display = 'none';}}}})();");
        // 提交图层
        loadJavascript("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');"
                + "for (let index = 0; index < layerItems.length; index++) {"
                + "    var layerItem = layerItems[index];"
                + "    if(layerItem.style.visibility == 'hidden') continue;"
                + "    var dataT = layerItem.getAttribute('data-t');"
                + "    var layerType = eval('('+dataT+')').n;"
                + "    var layerName = layerItem.nextSibling.textContent;"
                + "    var bg = layerItem.style.backgroundImage;"
                + "    var selected = layerItem.classList.contains('active');"
                + "    window.android.submitLayers(index, layerName, layerType, bg, selected);"
                + "    layerItem.style.visibility = 'hidden';"
                + "}"
                + "})();");
    }

    /**
     * Runs the same injection as after page load. Buttons already reported are hidden, so they are
     * not sent again.
     */
    @Override
    public final void hideOverlays() {
        injectPageScripts();
    }

    /**
     * Runs on every finished load, each reload included, so a fresh page's buttons are reported
     * again and replace older entries in layers.
     */
    @Override
    public final void onPageFinished() {
        injectPageScripts();
    }

    /**
     * Returning true stops the navigation. The checks run in order. Addresses containing any of
     * the first three substrings are dropped outright, other addresses with loc= are allowed, and
     * everything else is dropped and replaced by a reload. Example: a forecast address that also
     * carries loc= is still dropped, because the first test wins. A null address is allowed.
     */
    @Override
    public final boolean isBlockedUrl(String url) {
        // 拦截离开地图页的跳转, 改用通用地址重新加载
        if (url != null) {
            if (url.contains("leafletjs.com") || url.contains("data-providers")
                    || url.contains("/weather/forecast/")) {
                return true;
            }
            if (url.contains("loc=")) {
                return false;
            }
            Log.i("l", "shouldOverrideUrlLoading:" + url);
            // From here on, buildUrl skips the locale table and uses the international English
            // edition. Nothing in this class sets the flag back to false.
            overrideLoaded = true;
            reload();
            return true;
        }
        return false;
    }

    public boolean overrideLoaded = false;

    @Override
    public final String buildUrl(String lat, String lon) {
        // The saved layer comes back in page form, e.g. a stored rain returns as precipitation,
        // and goes into the type parameter.
        String code = getSavedLayer();
        String url;
        if (overrideLoaded) {
            url = "https://www.msn.com/en-xl/weather/maps/?type=" + code + "&loc=";
        } else {
            // Country picks the edition. Language only splits countries that have several editions
            // and picks the fallback for unlisted ones. Example: fr_CA gives the French Canadian
            // edition and en_CA the English one. de_LU, or an empty country, reaches the default
            // branch, where de matches no case and gives the international English edition.
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            switch (country) {
                case "CN":
                    url = "https://www.msn.cn/zh-cn/weather/maps/?type=" + code + "&loc=";
                    break;
                case "US":
                    // Only Spanish gets the Spanish US edition; any other language in the US gets
                    // English.
                    if ("es".equals(language)) {
                        url = "https://www.msn.com/es-us/el-tiempo/mapas/?type=" + code + "&loc=";
                    } else {
                        url = "https://www.msn.com/en-us/weather/maps/?type=" + code + "&loc=";
                    }
                    break;
                case "TW":
                    url = "https://www.msn.com/zh-tw/weather/maps/?type=" + code + "&loc=";
                    break;
                case "HK":
                    url = "https://www.msn.com/zh-hk/weather/maps/?type=" + code + "&loc=";
                    break;
                case "KR":
                    url = "https://www.msn.com/ko-kr/weather/maps/?type=" + code + "&loc=";
                    break;
                case "JP":
                    url = "https://www.msn.com/ja-jp/weather/maps/?type=" + code + "&loc=";
                    break;
                case "DE":
                    url = "https://www.msn.com/de-de/wetter/karten/?type=" + code + "&loc=";
                    break;
                case "FR":
                    url = "https://www.msn.com/fr-fr/meteo/cartes/?type=" + code + "&loc=";
                    break;
                case "GB":
                    url = "https://www.msn.com/en-gb/weather/maps/?type=" + code + "&loc=";
                    break;
                case "AU":
                    url = "https://www.msn.com/en-au/weather/maps/?type=" + code + "&loc=";
                    break;
                case "BR":
                    url = "https://www.msn.com/pt-br/clima/mapas/?type=" + code + "&loc=";
                    break;
                case "IT":
                    url = "https://www.msn.com/it-it/meteo/mappe/?type=" + code + "&loc=";
                    break;
                case "IN":
                    // Bengali, Telugu, English and Marathi have their own editions. Any other
                    // language, Hindi included, e.g. ta_IN, gets the Hindi edition.
                    switch (language) {
                        case "bn":
                            url = "https://www.msn.com/bn-in/weather/maps/?type=" + code + "&loc=";
                            break;
                        case "te":
                            url = "https://www.msn.com/te-in/weather/maps/?type=" + code + "&loc=";
                            break;
                        case "en":
                            url = "https://www.msn.com/en-in/weather/maps/?type=" + code + "&loc=";
                            break;
                        case "mr":
                            url = "https://www.msn.com/mr-in/weather/maps/?type=" + code + "&loc=";
                            break;
                        default:
                            url = "https://www.msn.com/hi-in/weather/maps/?type=" + code + "&loc=";
                            break;
                    }
                    break;
                case "NO":
                    url = "https://www.msn.com/nb-no/weather/kart/?type=" + code + "&loc=";
                    break;
                case "SE":
                    url = "https://www.msn.com/sv-se/vader/vaderkartor/?type=" + code + "&loc=";
                    break;
                case "FI":
                    url = "https://www.msn.com/fi-fi/saa/kartat/?type=" + code + "&loc=";
                    break;
                // Russia uses the international Russian edition, the same address the ru language
                // fallback below produces.
                case "RU":
                    url = "https://www.msn.com/ru-xl/weather/maps/?type=" + code + "&loc=";
                    break;
                case "DK":
                    url = "https://www.msn.com/da-dk/vejr/kort/?type=" + code + "&loc=";
                    break;
                case "NL":
                    url = "https://www.msn.com/nl-nl/weer/kaarten/?type=" + code + "&loc=";
                    break;
                case "BE":
                    // French picks the French Belgian edition; any other language, German
                    // included, gets Dutch.
                    if ("fr".equals(language)) {
                        url = "https://www.msn.com/fr-be/meteo/cartes/?type=" + code + "&loc=";
                    } else {
                        url = "https://www.msn.com/nl-be/weer/kaarten/?type=" + code + "&loc=";
                    }
                    break;
                case "CH":
                    // French picks the French Swiss edition; any other language, Italian included,
                    // gets German.
                    if ("fr".equals(language)) {
                        url = "https://www.msn.com/fr-ch/meteo/cartes/?type=" + code + "&loc=";
                    } else {
                        url = "https://www.msn.com/de-ch/wetter/karten/?type=" + code + "&loc=";
                    }
                    break;
                case "AT":
                    url = "https://www.msn.com/de-at/wetter/karten/?type=" + code + "&loc=";
                    break;
                case "PL":
                    url = "https://www.msn.com/pl-pl/pogoda/mapy-pogody/?type=" + code + "&loc=";
                    break;
                case "HU":
                    url = "https://www.msn.com/hu-hu/idojaras/maps/?type=" + code + "&loc=";
                    break;
                case "CZ":
                    url = "https://www.msn.com/cs-cz/pocasi/mapy/?type=" + code + "&loc=";
                    break;
                case "IL":
                    url = "https://www.msn.com/he-il/weather/maps/?type=" + code + "&loc=";
                    break;
                case "CA":
                    if ("fr".equals(language)) {
                        url = "https://www.msn.com/fr-ca/meteo/cartes/?type=" + code + "&loc=";
                    } else {
                        url = "https://www.msn.com/en-ca/weather/maps/?type=" + code + "&loc=";
                    }
                    break;
                case "MX":
                    url = "https://www.msn.com/es-mx/el-tiempo/mapas/?type=" + code + "&loc=";
                    break;
                case "CL":
                    url = "https://www.msn.com/es-cl/el-tiempo/mapas/?type=" + code + "&loc=";
                    break;
                case "ZA":
                    url = "https://www.msn.com/en-za/weather/maps/?type=" + code + "&loc=";
                    break;
                case "AR":
                    url = "https://www.msn.com/es-ar/el-tiempo/mapas/?type=" + code + "&loc=";
                    break;
                case "VN":
                    url = "https://www.msn.com/vi-vn/weather/maps/?type=" + code + "&loc=";
                    break;
                case "TH":
                    url = "https://www.msn.com/th-th/weather/maps/?type=" + code + "&loc=";
                    break;
                case "AE":
                    // Only English gets the English edition here; every other language gets
                    // Arabic.
                    if ("en".equals(language)) {
                        url = "https://www.msn.com/en-ae/weather/maps/?type=" + code + "&loc=";
                    } else {
                        url = "https://www.msn.com/ar-ae/weather/maps/?type=" + code + "&loc=";
                    }
                    break;
                case "NZ":
                    url = "https://www.msn.com/en-nz/weather/maps/?type=" + code + "&loc=";
                    break;
                case "SG":
                    url = "https://www.msn.com/en-sg/weather/maps/?type=" + code + "&loc=";
                    break;
                case "ES":
                    url = "https://www.msn.com/es-es/eltiempo/mapas/?type=" + code + "&loc=";
                    break;
                case "GR":
                    url = "https://www.msn.com/el-gr/weather/maps/?type=" + code + "&loc=";
                    break;
                case "CO":
                    url = "https://www.msn.com/es-co/el-tiempo/mapas/?type=" + code + "&loc=";
                    break;
                case "PT":
                    url = "https://www.msn.com/pt-pt/meteorologia/mapas/?type=" + code + "&loc=";
                    break;
                case "ID":
                    url = "https://www.msn.com/id-id/cuaca/peta/?type=" + code + "&loc=";
                    break;
                case "PH":
                    url = "https://www.msn.com/en-ph/weather/maps/?type=" + code + "&loc=";
                    break;
                case "PE":
                    url = "https://www.msn.com/es-pe/el-tiempo/mapas/?type=" + code + "&loc=";
                    break;
                case "IE":
                    url = "https://www.msn.com/en-ie/weather/maps/?type=" + code + "&loc=";
                    break;
                case "TR":
                    url = "https://www.msn.com/tr-tr/havadurumu/haritalar/?type=" + code + "&loc=";
                    break;
                case "MY":
                    url = "https://www.msn.com/en-my/weather/maps/?type=" + code + "&loc=";
                    break;
                case "VE":
                    url = "https://www.msn.com/es-ve/el-tiempo/mapas/?type=" + code + "&loc=";
                    break;
                // Unlisted or empty country: Spanish, French and Russian get the matching
                // international editions, and anything else gets the English one.
                default:
                    switch (language) {
                        case "es":
                            url = "https://www.msn.com/es-xl/el-tiempo/mapas/?type=" + code + "&loc=";
                            break;
                        case "fr":
                            url = "https://www.msn.com/fr-xl/meteo/cartes/?type=" + code + "&loc=";
                            break;
                        case "ru":
                            url = "https://www.msn.com/ru-xl/weather/maps/?type=" + code + "&loc=";
                            break;
                        default:
                            url = "https://www.msn.com/en-xl/weather/maps/?type=" + code + "&loc=";
                            break;
                    }
            }
        }

        // x holds the longitude and y the latitude, the reverse of the parameter order. Example:
        // lat 48.8 and lon 2.3 give {"x":"2.3","y":"48.8"}.
        String s = "{\"x\":\"" + lon + "\",\"y\":\"" + lat + "\"}";
        // NO_WRAP keeps the encoder from inserting line breaks into the address. The encoded text
        // directly follows loc=.
        url += Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
        return url;
    }

    // 模拟点击来切换layer, 没有对应图层时保存后重新加载
    @Override
    public final void selectLayer(int layer) {
        // These codes match the setLayerType values in applySavedLayer: 1 temperature, 2
        // precipitation, 3 wind. Any other value leaves layerName null, and the call does nothing.
        String layerName;
        switch (layer) {
            case 1:
                layerName = "temperature";
                break;
            case 2:
                layerName = "precipitation";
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
            // Only the lookup holds the lock. The listener call below runs after the lock is
            // released and does not touch the list.
            synchronized (layers) {
                for (RadarLayerItem item : layers) {
                    if (item.layer.equals(layerName)) {
                        layer1 = item;
                        break;
                    }
                }
            }
            // A collected button is clicked in the page, just as a dialog choice is. Without one,
            // the choice is saved and the page reloaded so that buildUrl carries it. Example: code
            // 1 stores temp, and the next address asks for type=temperature.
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

        // The list is sorted in place by page index, because submitLayers appends replacements at
        // the end. The selected name is in page form, matching the lowercased item names.
        synchronized (layers) {
            Collections.sort(layers, new MsnLayerComparator());
            dialog.items.addAll(layers);
            dialog.selectedLayer = getSavedLayer();
            dialog.onLayerClickListener = layerClickListener;
        }

        // The context must be an AppCompatActivity, or the cast throws ClassCastException.
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                "_RadarWebViewLayerDialog");
    }

    /**
     * Called once per layer button by the injected script. index is the button's position among
     * all buttons, layer is its data-t name, imgUrl is its CSS background-image value and selected
     * tells whether it is active.
     */
    @Override
    public final void submitLayers(int index, String tittle, String layer, String imgUrl, boolean selected) {
        // Locale.US makes lowercasing independent of the device locale, so TEMPERATURE becomes
        // temperature even under a Turkish locale, matching the names selectLayer and
        // getSavedLayer use.
        layer = layer.toLowerCase(Locale.US);
        // Strips the CSS wrapper, e.g. url("/a.png") becomes /a.png. A value without double quotes
        // passes through unchanged.
        imgUrl = imgUrl.replace("url(\"", "").replace("\")", "");
        Log.d("l", "submitLayers: " + index + "." + layer + "." + tittle + ", isSelected=" + selected);
        Log.i("l", "submitLayer:backgroundImage=" + imgUrl);
        synchronized (layers) {
            // The earlier entry with the same name is removed before adding, so repeated reports
            // keep one item per layer and the newest index and image win.
            for (int j = 0; j < layers.size(); j++) {
                if (layers.get(j).layer.equals(layer)) {
                    layers.remove(j);
                    break;
                }
            }

            RadarLayerItem item = new RadarLayerItem(index, tittle, layer, imgUrl);
            layers.add(item);

            // An active button on the page becomes the saved choice, so the preference and layer
            // type match what the page shows.
            if (selected) {
                saveLayer(layer);
                applySavedLayer();
            }
        }
    }

    /**
     * Maps the saved page name to a type code: temperature 1, precipitation 2, wind 3, anything
     * else 0. Example: a stored rain reads back as precipitation and gives 2.
     */
    public final void applySavedLayer() {
        String layerName = getSavedLayer();
        switch (layerName) {
            case "temperature":
                setLayerType(1);
                break;
            case "precipitation":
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
        // Defaults to wind when nothing has been saved.
        String layerName = AppGlobals.preferences.getString("_RadarWebView_layer", "wind");
        // The stored short forms rain and temp become the page names precipitation and
        // temperature. Any other value, wind included, passes through unchanged.
        switch (layerName) {
            case "rain":
                layerName = "precipitation";
                break;
            case "temp":
                layerName = "temperature";
                break;
        }
        return layerName;
    }

    public final void saveLayer(String layerName) {
        // Null or empty names are ignored, and the previous choice stays in place.
        if (!TextUtils.isEmpty(layerName)) {
            // This is the inverse of the mapping in getSavedLayer, so values are stored as rain
            // and temp, the same names WindyRadarHelper writes under this key.
            switch (layerName) {
                case "precipitation":
                    layerName = "rain";
                    break;
                case "temperature":
                    layerName = "temp";
                    break;
            }
            AppGlobals.preferences.edit().putString("_RadarWebView_layer", layerName).apply();
        }
    }

    /**
     * Shared by the dialog and selectLayer. The choice is saved first so that applySavedLayer at
     * the end reads the new value. The click targets the button at the index submitLayers
     * recorded, its position in the page's button collection.
     */
    public final RadarLayerDialog.OnLayerClickListener layerClickListener = new RadarLayerDialog.OnLayerClickListener() {
        @Override
        public void onLayerClick(RadarLayerItem item) {
            saveLayer(item.layer);
            loadJavascript("javascript:(function(){var layerItems = document.getElementsByClassName('groupButton-DS-EntryPoint1-1');layerItems["
                    + item.index + "].click();})();");
            applySavedLayer();
        }
    };

}
