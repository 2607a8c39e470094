/*
 * Runs one of two jobs depending on kind. Kind 0 hands an hourly list and a curve layout to the
 * preview adapter in the fragment's wbAdapter field. Any other kind treats path as a directory:
 * unless AppConfig.loaded is set it parses the gift, dialog and EQ XML files stored there, keeping
 * the gift and dialog results in AppConfig, and then starts three async tasks that load the same
 * three files from addresses built on AppConfig.basePath.
 */
package app.weather.datasource;

import android.app.Application;
import android.os.AsyncTask;

import app.chart.curve.CurveLayout;

import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.PreviewHourliesAdapter;

import xmlparser.AppConfig;
import xmlparser.DefaultsLoadTask;
import xmlparser.EqXmlTagFilter;
import xmlparser.XmlAsyncTask;
import xmlparser.XmlEntry;
import xmlparser.XmlListener;
import xmlparser.XmlParser;
import xmlparser.XmlTagFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Executors;

// Runnable whose body is chosen by kind.
public final class XmlLoadTask implements Runnable {
    /**
     * For kind 0, path, application and listener hold the fragment, the list and the curve; for
     * other kinds they hold the directory, the Application and the XmlListener.
     */
    public final int kind; // 0 = preview hourlies, otherwise load the cached and remote XML files
    public final Object path;
    public final Object application;
    public final Object listener;
    public XmlLoadTask(Object path, Object application, Object listener, int kind) {
        this.kind = kind;
        this.path = path;
        this.application = application;
        this.listener = listener;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: { HourlyDetailFragment hf = (HourlyDetailFragment) path; ArrayList list = (ArrayList) application; CurveLayout curve = (CurveLayout) listener; ((PreviewHourliesAdapter) hf.wbAdapter).setData(hf.timeFormat, hf.dateFormat, list, curve); } break;
            // The local parses share one try block, so a failure on one file, such as a missing
            // gift.xml, skips the files after it and is only printed; the async tasks are started
            // either way. Each task gets its own new cached thread pool, so the three loads run
            // concurrently, and the dialog and EQ tasks receive the same type numbers 0 and 2 as
            // their local parsers.
            default: { String s = (String) path; Application app = (Application) application; XmlListener xmlListener = (XmlListener) listener; if (!AppConfig.loaded) { try { File file = new File(s + "/gift.xml"); InputStream is = new FileInputStream(file); AppConfig.giftList = new XmlParser(app.getApplicationContext(), 1).parse(is); is.close(); File lFilePath = new File(s + "/dialog.xml"); InputStream is2 = new FileInputStream(lFilePath); AppConfig.dialogList = new XmlParser(app.getApplicationContext(), 0).parse(is2); is2.close(); File lFilePath2 = new File(s + "/EQ.xml"); InputStream is3 = new FileInputStream(lFilePath2); new XmlParser(app.getApplicationContext(), 2).parse(is3); is3.close(); } catch (Exception e) { e.printStackTrace(); } } AsyncTask loadingTask = new DefaultsLoadTask(app, s, AppConfig.loadMode, xmlListener); AsyncTask<String, String, ArrayList<XmlEntry>> loadingDialogTask = new XmlAsyncTask(app, s, AppConfig.loadMode, "/dialog.xml", 0, XmlTagFilter.INSTANCE); AsyncTask<String, String, ArrayList<XmlEntry>> loadingTaskEq = new XmlAsyncTask(app, s, AppConfig.loadMode, "/EQ.xml", 2, EqXmlTagFilter.INSTANCE); loadingTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{AppConfig.basePath + AppConfig.giftPath}); loadingDialogTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{AppConfig.basePath + "V3" + AppConfig.dialogPath + "/DialogApp.xml"}); loadingTaskEq.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{AppConfig.basePath + "V3/EQ.xml"}); } break;
        }
    }
}
