package fenvaro.lib.weather.weather_data_api.bean.fenvaro;

/**
 * Answer of the proxy host discovery (weather/url): the host to use and the server's clock.
 */
public final class ProxyHostUpdate {
    public OData data;

    public static final class OData {
        /**
         * Base URL of the proxy, e.g. "https://host".
         */
        public String url;
        public String name;
        /**
         * Server time, epoch milliseconds.
         */
        public long timestamp;
    }
}
