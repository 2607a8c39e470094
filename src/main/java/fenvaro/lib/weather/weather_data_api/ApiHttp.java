package fenvaro.lib.weather.weather_data_api;

import java.io.InputStream;

/**
 * The HTTP side of {@link Api}'s provider requests.
 */
public final class ApiHttp {

    /**
     * Provider hosts; the system property weather.stub.url, when set, replaces every one of them
     * (e.g. http://127.0.0.1:8080 for stubs/WeatherStubServer).
     */
    public static String base(String host) {
        return System.getProperty("weather.stub.url", host);
    }

    /**
     * GET on the shared client. Null when the request fails or the answer has no body; otherwise
     * the caller owns the stream.
     */
    public static InputStream get(String url) {
        try {
            okhttp3.Response response = weather2.WeatherDataApi.httpClient.newCall(
                    new okhttp3.Request.Builder().url(url).build()).execute();
            okhttp3.ResponseBody body = response.body();
            if (body == null || !response.isSuccessful()) {
                response.close();
                return null;
            }
            return body.byteStream();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static String enc(String value) {
        try {
            return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String coord(double value) {
        return String.format(java.util.Locale.US, "%.7f", value);
    }

    public static String latLon(double latitude, double longitude) {
        return String.format(java.util.Locale.US, "%.7f,%.7f", latitude, longitude);
    }
}
