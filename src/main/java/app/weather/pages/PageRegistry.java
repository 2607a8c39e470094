/*
 * Gathers the scene factories for the weather pages into static final SceneManager constants,
 * grouped as alert, radar map, radar and earthquake map, and JMA scenes. Each constant is an
 * anonymous SceneManager subclass whose createScene passes both of its arguments unchanged to the
 * constructor of one AttachCallback implementation. The first use of PageRegistry runs every field
 * initializer and static block in source order, so all thirteen managers are built together.
 */
package app.weather.pages;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.radar.ui.RadarMapPageHolder;

import app.scene.AttachCallback;
import app.scene.SceneManager;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MsnRadarMapCardHelper;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.MsnRadarMapPageHelper;

import java.util.WeakHashMap;

import radar.ui.RadarCard;
import radar.ui.RadarPage;

import weather.alert.ui.AlertSceneHelper;
import weather.alert.ui.EarthquakeMapCard;
import weather.alert.ui.EarthquakeSceneCard;

import weather.jma.JmaMapCardHolder;
import weather.jma.JmaReportCardHolder;
import weather.jma.JmaReportPageView;
import weather.jma.JmaVolcanoEarthquakePage;
import weather.jma.VolcanoEarthquakeCard;

/**
 * Each field is a SceneManager whose createScene builds a new scene for the given parent ViewGroup
 * and Lifecycle value. The string is the scene's name.
 */
public final class PageRegistry {

    // These maps are created and not kept.
    static {
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
        new WeakHashMap<>();
    }

    // ========== 天气预警地震页 ==========

    public static final SceneManager weatherAlertEarthquakePage = new SceneManager("WeatherAlertEarthquakePage") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new AlertSceneHelper(p, o); }
    };

    static {
        new WeakHashMap<>();
    }

    // ========== 天气雷达地图页 ==========

    public static final SceneManager goWeatherRadarMapPage = new SceneManager("GoWeatherRadarMapPage") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new RadarMapPageHolder(p, o); }
    };
    /**
     * Both MSN managers build helpers from the ui_helper radar_map package, unlike the other
     * factories here, which come from radar, weather.alert and weather.jma packages.
     */
    public static final SceneManager msnRadarMapCard = new SceneManager("MsnRadarMapCard") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new MsnRadarMapCardHelper(p, o); }
    };
    public static final SceneManager msnRadarMapPage = new SceneManager("MsnRadarMapPage") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new MsnRadarMapPageHelper(p, o); }
    };

    static {
        new WeakHashMap<>();
        new WeakHashMap<>();
    }

    // ========== 雷达与地震地图 ==========

    public static final SceneManager radarCard = new SceneManager("RadarCard") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new RadarCard(p, o); }
    };
    public static final SceneManager radarPage = new SceneManager("RadarPage") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new RadarPage(p, o); }
    };
    public static final SceneManager earthquakeMapCard = new SceneManager("EarthquakeMapCard") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new EarthquakeMapCard(p, o); }
    };
    /**
     * Despite the Page suffix in its scene name, this manager builds EarthquakeSceneCard, while
     * earthquakeMapCard builds EarthquakeMapCard.
     */
    public static final SceneManager earthquakeMapPage = new SceneManager("EarthquakeMapPage") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new EarthquakeSceneCard(p, o); }
    };

    static {
        new WeakHashMap<>();
    }

    // ========== JMA ==========

    public static final SceneManager jmaVolcanoEarthquakeCard = new SceneManager("JmaVolcanoEarthquakeCard") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new VolcanoEarthquakeCard(p, o); }
    };
    public static final SceneManager jmaVolcanoEarthquakePage = new SceneManager("JmaVolcanoEarthquakePage") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new JmaVolcanoEarthquakePage(p, o); }
    };
    /**
     * The typhoon map scene builds JmaMapCardHolder, whose class name has no typhoon term.
     */
    public static final SceneManager jmaTyphoonMapCard = new SceneManager("JmaTyphoonMapCard") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new JmaMapCardHolder(p, o); }
    };
    public static final SceneManager jmaReportCard = new SceneManager("JmaReportCard") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new JmaReportCardHolder(p, o); }
    };
    /**
     * The report page builds JmaReportPageView, while the report card above builds
     * JmaReportCardHolder.
     */
    public static final SceneManager jmaReportPage = new SceneManager("JmaReportPage") {
        @Override public final AttachCallback createScene(ViewGroup p, Lifecycle o) { return new JmaReportPageView(p, o); }
    };

    static {
        new WeakHashMap<>();
    }
}
