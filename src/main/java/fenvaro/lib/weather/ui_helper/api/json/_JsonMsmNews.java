package fenvaro.lib.weather.ui_helper.api.json;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class _JsonMsmNews {
    public String nextPageUrl;

    public ArrayList<SubCards> subCards;

    public static class SubCards {
        public String category;
        public String id;
        public Provider provider;
        public ArrayList<Images> images;
        public String isFeatured;
        public String locale;
        public String publishedDateTime;
        public String readTimeMin;
        public String title;
        public String type;
        public String url;
        /**
         * "abstract" is a Java keyword, so the field takes a trailing underscore and
         * SerializedName maps it back to the "abstract" key.
         */
        public @SerializedName("abstract") String abstract_;
    }

    public static class Provider {
        public String logoUrl;
        public String name;
        public String id;
    }

    public static class Images {
        public String url;
        public int height;
        public int quality;
        public int width;
    }
}
