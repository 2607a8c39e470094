/*
 * A promotion feed is loaded in two steps: doInBackground fetches the body with fetch, stores it
 * as the local copy, parses it with an XmlParser of the task's kind and keeps the entries the
 * filter accepts. onPostExecute then runs on the main thread and publishes the list under the
 * kind. DefaultsLoadTask reuses fetch for the gift list.
 */
package xmlparser;

import android.app.Application;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches one promotion feed (the URL is the task's parameter), keeps a copy as dir + fileName,
 * and reads the apps the filter accepts. The dialog feed's apps become AppConfig.dialogList and
 * the EQ feed's AppConfig.eqList. A failed fetch leaves the lists as they were.
 */
public class XmlAsyncTask extends AsyncTask<String, String, ArrayList<XmlEntry>> {
    public final Application application;
    public final String dir;
    public final int loadMode;
    public final String fileName;
    public final int kind;
    public final XmlTagFilter filter;

    public XmlAsyncTask(Application application, String dir, int loadMode, String fileName, int kind, XmlTagFilter filter) {
        this.application = application;
        this.dir = dir;
        this.loadMode = loadMode;
        this.fileName = fileName;
        this.kind = kind;
        this.filter = filter;
    }

    @Override
    protected ArrayList<XmlEntry> doInBackground(String... urls) {
        try {
            // Any failure here, including a timeout or a non-success HTTP status that makes
            // getInputStream throw, lands in the catch and yields null.
            byte[] body = fetch(urls[0]);
            // The local copy is written before parsing, so a body that then fails to parse still
            // replaces the file while the lists stay unchanged.
            try (FileOutputStream out = new FileOutputStream(new File(dir + fileName))) {
                out.write(body);
            }
            ArrayList<XmlEntry> list = new ArrayList<>();
            for (XmlEntry entry : new XmlParser(application.getApplicationContext(), kind).parse(new ByteArrayInputStream(body))) {
                // With a null filter every entry the parser kept stays; for kind 2 the parser also
                // keeps entries without a package.
                if (filter == null || filter.accept(application, entry)) {
                    list.add(entry);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<XmlEntry> list) {
        if (list == null) {
            return;
        }
        // Kind 1, the gift list, publishes nothing here.
        if (kind == 0) {
            AppConfig.dialogList = list;
        } else if (kind == 2) {
            AppConfig.eqList = list;
        }
    }

    static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each timeout is 15 seconds.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
