package xmlparser;

import fenvaro.lib.weather.weather_data_api.ApiHttp;
import java.util.ArrayList;

/**
 * Where the promotion feeds are and what was last read from them. Feeds are basePath + giftPath
 * (the gift list, e.g. V3/ToolAppList.xml), basePath + "V3" + dialogPath + "/DialogApp.xml" and
 * basePath + "V3/EQ.xml"; their local copies gift.xml, dialog.xml and EQ.xml are kept in the
 * app's files folder. The system property weather.stub.url, when set, points basePath at the
 * stand-in server.
 */
public final class AppConfig {
    public static String basePath = ApiHttp.base("https://promotion.appvendor.example") + "/promotion/";
    public static String giftPath = "V3/ToolAppList.xml";
    /** "" or "/cc" / "/eu" for the countries with a dialog feed of their own. */
    public static String dialogPath = "";
    /** 0: the local copies are read first and every feed is fetched again. */
    public static int loadMode;
    /** Set once a gift list has been fetched; until then the local copies are read first. */
    public static volatile boolean loaded;
    public static volatile ArrayList<XmlEntry> giftList = new ArrayList<>();
    public static volatile ArrayList<XmlEntry> dialogList = new ArrayList<>();
    public static volatile ArrayList<XmlEntry> eqList = new ArrayList<>();

    private AppConfig() {
    }
}
