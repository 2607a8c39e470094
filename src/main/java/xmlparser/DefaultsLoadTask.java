package xmlparser;

import android.app.Application;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Fetches the gift list (the URL is the task's parameter), keeps a copy as gift.xml in dir, makes
 * it AppConfig.giftList and hands it to the listener. A failed fetch hands on the list read from
 * the local copy.
 */
public final class DefaultsLoadTask extends AsyncTask<String, String, ArrayList<XmlEntry>> {
    public final Application application;
    public final String dir;
    public final int loadMode;
    public final XmlListener listener;

    public DefaultsLoadTask(Application application, String dir, int loadMode, XmlListener listener) {
        this.application = application;
        this.dir = dir;
        this.loadMode = loadMode;
        this.listener = listener;
    }

    @Override
    protected ArrayList<XmlEntry> doInBackground(String... urls) {
        try {
            byte[] body = XmlAsyncTask.fetch(urls[0]);
            try (FileOutputStream out = new FileOutputStream(new File(dir + "/gift.xml"))) {
                out.write(body);
            }
            return new XmlParser(application.getApplicationContext(), 1).parse(new ByteArrayInputStream(body));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<XmlEntry> list) {
        if (list != null) {
            AppConfig.giftList = list;
            AppConfig.loaded = true;
        }
        if (listener != null) {
            listener.onXmlLoaded(AppConfig.giftList);
        }
    }
}
