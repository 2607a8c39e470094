/*
 * Runs a loopback HTTP server that stands in for several public weather, air-quality and
 * earthquake services. Each request path is recorded in `requests`, and any path starting with a
 * prefix in `failing` gets an empty 500. Every other path is decoded and sent by `route` to one
 * provider class. That class builds maps and lists from the shared climate model, and `Json.write`
 * turns them into the body, while satellite pictures go out as PNG bytes. The model draws its
 * values from place-seeded noise over time, so the same place and hour always give the same
 * numbers. Requests come from tests or a running app and are handled on a pool of daemon threads.
 */
package weatherstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in weather server for development and tests. It answers, on one local port, the requests
 * the app makes to the outside weather services, which cannot be reached from here:
 * <ul>
 *   <li>the app's weather proxy: host discovery {@code /weather/url} and the proxy paths
 *       {@code /accuweather/*}, {@code /openweather/*}, {@code /weatherbit/*},
 *       {@code /worldweatheronline/*};</li>
 *   <li>the provider requests of {@code fenvaro.lib.weather.weather_data_api.Api} on the
 *       providers' public API paths: WorldWeatherOnline ({@code /premium/v1/*.ashx}), OpenWeather
 *       ({@code /data/*}), Weatherbit ({@code /v2.0/*}) and AccuWeather ({@code /locations/v1},
 *       {@code /forecasts/v1}, ...);</li>
 *   <li>WAQI air quality ({@code /feed/geo:lat;lon/}) and the USGS earthquake feeds
 *       ({@code /earthquakes/feed/v1.0/summary/*.geojson}).</li>
 * </ul>
 * Nothing is canned: places come from a small table of real cities, and every forecast is
 * computed from the request (place, current time, number of hours or days) by one climate model
 * (season by latitude, day and night, sun and moon times, weather that changes from day to day),
 * then written in each provider's units and JSON shape. Keys and signatures are not checked.
 *
 * <p>Run: {@code java stubs/weatherstub/WeatherStubServer.java [port]} (default 8080), then start
 * the app or tests with the system property {@code weather.stub.url=http://127.0.0.1:PORT}.
 * In-process: {@code WeatherStubServer.start(0)} and {@link #url()}.
 *
 * <p>Later services (JMA, news, themes, ...) are added as further routes in {@link #route}.
 */
public final class WeatherStubServer {

    public final HttpServer server;
    /**
     * Path prefixes answered with HTTP 500 and an empty body (for tests of failed answers).
     */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /**
     * Every path served, in order.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        WeatherStubServer stub = start(port);
        System.out.println("WeatherStubServer on " + stub.url() + " (set -Dweather.stub.url=" + stub.url() + ")");
    }

    public static WeatherStubServer start(int port) throws IOException {
        return new WeatherStubServer(port);
    }

    public WeatherStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "weather-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers requests whose path starts with prefix with HTTP 500 and no body. */
    public void fail(String prefix) {
        failing.add(prefix);
    }

    public void clearFailures() {
        failing.clear();
    }

    // ---------------------------------------------------------------------------------------
    // Dispatch

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        requests.add(path);
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        try {
            for (String prefix : failing) {
                if (path.startsWith(prefix)) {
                    send(exchange, 500, "text/plain", new byte[0]);
                    return;
                }
            }
            Object body = route(URLDecoder.decode(path, StandardCharsets.UTF_8), q);
            if (body == null) {
                send(exchange, 404, "application/json", "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else if (body instanceof byte[]) {
                send(exchange, 200, "image/png", (byte[]) body);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", ("{\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The answer of one request: a JSON value (maps, lists, strings, numbers), PNG bytes, or null
     * for an unknown path.
     */
    public Object route(String path, Map<String, String> q) {
        long now = System.currentTimeMillis();
        // The app's proxy
        if (path.equals("/weather/url")) return ProxyApi.hostUpdate(url(), now);
        if (path.startsWith("/accuweather/")) return Accu.proxy(path.substring(13), q, now, url());
        if (path.startsWith("/openweather/")) return OpenWeather.proxy(path.substring(13), q, now);
        if (path.startsWith("/weatherbit/")) return WeatherBit.proxy(path.substring(12), q, now);
        if (path.startsWith("/worldweatheronline/")) return Wwo.proxy(path.substring(20), q, now);
        // Provider APIs
        if (path.startsWith("/premium/v1/")) return Wwo.api(path.substring(12), q, now);
        if (path.startsWith("/data/")) return OpenWeather.api(path.substring(6), q, now);
        if (path.startsWith("/v2.0/")) return WeatherBit.api(path.substring(6), q, now);
        if (path.startsWith("/locations/v1/") || path.startsWith("/forecasts/v1/")
                || path.startsWith("/currentconditions/v1/") || path.startsWith("/alerts/v1/")
                || path.startsWith("/alarms/v1/") || path.startsWith("/indices/v1/")
                || path.startsWith("/imagery/")) {
            return Accu.api(path, q, now, url());
        }
        if (path.startsWith("/feed/geo:")) return Waqi.feed(path.substring(10), now);
        if (path.startsWith("/map/bounds")) return WaqiMapBounds.answer(q, now);
        if (path.startsWith("/earthquakes/feed/v1.0/summary/")) return Usgs.feed(path.substring(31), now);
        if (path.startsWith("/jma/") || path.startsWith("/developer/xml/")) return JmaFeeds.answer(path, now, url());
        if (path.startsWith("/theme/")) return ThemeZips.answer(path.substring(7));
        if (path.startsWith("/promotion/")) return PromotionFeeds.answer(path.substring(11), url());
        return null;
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8);
            q.put(k, v);
        }
        return q;
    }

    public static double num(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + key);
        return Double.parseDouble(v);
    }

    public static int intParam(Map<String, String> q, String key, int fallback) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    /** "lat,lon" */
    public static double[] latLon(String value) {
        String[] parts = value.trim().split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static double r1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    public static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------------------------------
    // Places

    /** A real city of the table. */
    public static final class City {
        public final String key, name, country, countryCode, admin, region, zone;
        public final double lat, lon;
        /** Relative size of the city, for air pollution. */
        public final double size;

        City(String key, String name, String country, String countryCode, String admin, String region,
             double lat, double lon, String zone, double size) {
            this.key = key;
            this.name = name;
            this.country = country;
            this.countryCode = countryCode;
            this.admin = admin;
            this.region = region;
            this.lat = lat;
            this.lon = lon;
            this.zone = zone;
            this.size = size;
        }
    }

    public static final List<City> CITIES = List.of(
            new City("328328", "London", "United Kingdom", "GB", "London", "Europe", 51.5074, -0.1278, "Europe/London", 1.0),
            new City("623", "Paris", "France", "FR", "Île-de-France", "Europe", 48.8566, 2.3522, "Europe/Paris", 1.0),
            new City("178087", "Berlin", "Germany", "DE", "Berlin", "Europe", 52.52, 13.405, "Europe/Berlin", 0.8),
            new City("308526", "Madrid", "Spain", "ES", "Madrid", "Europe", 40.4168, -3.7038, "Europe/Madrid", 0.8),
            new City("213490", "Rome", "Italy", "IT", "Lazio", "Europe", 41.9028, 12.4964, "Europe/Rome", 0.8),
            new City("294021", "Moscow", "Russia", "RU", "Moscow", "Europe", 55.7558, 37.6173, "Europe/Moscow", 1.1),
            new City("190390", "Reykjavík", "Iceland", "IS", "Capital Region", "Europe", 64.1466, -21.9426, "Atlantic/Reykjavik", 0.2),
            new City("349727", "New York", "United States", "US", "New York", "North America", 40.7128, -74.006, "America/New_York", 1.1),
            new City("347625", "Los Angeles", "United States", "US", "California", "North America", 34.0522, -118.2437, "America/Los_Angeles", 1.1),
            new City("348308", "Chicago", "United States", "US", "Illinois", "North America", 41.8781, -87.6298, "America/Chicago", 0.9),
            new City("55488", "Toronto", "Canada", "CA", "Ontario", "North America", 43.6532, -79.3832, "America/Toronto", 0.8),
            new City("242560", "Mexico City", "Mexico", "MX", "Mexico City", "North America", 19.4326, -99.1332, "America/Mexico_City", 1.3),
            new City("45881", "São Paulo", "Brazil", "BR", "São Paulo", "South America", -23.5505, -46.6333, "America/Sao_Paulo", 1.3),
            new City("7894", "Buenos Aires", "Argentina", "AR", "Buenos Aires", "South America", -34.6037, -58.3816, "America/Argentina/Buenos_Aires", 1.0),
            new City("226396", "Tokyo", "Japan", "JP", "Tokyo", "Asia", 35.6762, 139.6503, "Asia/Tokyo", 1.2),
            new City("225007", "Osaka", "Japan", "JP", "Osaka", "Asia", 34.6937, 135.5023, "Asia/Tokyo", 1.0),
            new City("224682", "Sapporo", "Japan", "JP", "Hokkaido", "Asia", 43.0621, 141.3544, "Asia/Tokyo", 0.6),
            new City("101924", "Beijing", "China", "CN", "Beijing", "Asia", 39.9042, 116.4074, "Asia/Shanghai", 1.6),
            new City("106577", "Shanghai", "China", "CN", "Shanghai", "Asia", 31.2304, 121.4737, "Asia/Shanghai", 1.5),
            new City("1123655", "Hong Kong", "Hong Kong", "HK", "Hong Kong", "Asia", 22.3193, 114.1694, "Asia/Hong_Kong", 1.1),
            new City("300597", "Singapore", "Singapore", "SG", "Singapore", "Asia", 1.3521, 103.8198, "Asia/Singapore", 0.9),
            new City("204842", "Mumbai", "India", "IN", "Maharashtra", "Asia", 19.076, 72.8777, "Asia/Kolkata", 1.5),
            new City("202396", "New Delhi", "India", "IN", "Delhi", "Asia", 28.6139, 77.209, "Asia/Kolkata", 1.8),
            new City("323091", "Dubai", "United Arab Emirates", "AE", "Dubai", "Middle East", 25.2048, 55.2708, "Asia/Dubai", 0.9),
            new City("127164", "Cairo", "Egypt", "EG", "Cairo", "Africa", 30.0444, 31.2357, "Africa/Cairo", 1.4),
            new City("22889", "Sydney", "Australia", "AU", "New South Wales", "Oceania", -33.8688, 151.2093, "Australia/Sydney", 0.7));

    /** Great-circle distance in km. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static City nearest(double lat, double lon) {
        City best = CITIES.get(0);
        for (City c : CITIES) {
            if (distance(lat, lon, c.lat, c.lon) < distance(lat, lon, best.lat, best.lon)) best = c;
        }
        return best;
    }

    public static City byKey(String key) {
        for (City c : CITIES) if (c.key.equals(key)) return c;
        return null;
    }

    public static List<City> search(String text) {
        String t = text.replace('+', ' ').replaceAll("\\s", "").toLowerCase(Locale.ROOT);
        List<City> result = new ArrayList<>();
        if (t.isEmpty()) return result;
        for (City c : CITIES) {
            String name = c.name.replaceAll("\\s", "").toLowerCase(Locale.ROOT);
            if (name.contains(t) || c.country.replaceAll("\\s", "").toLowerCase(Locale.ROOT).equals(t)) result.add(c);
        }
        return result;
    }

    /** The place of a coordinate request: the point itself, named and zoned after the nearest city. */
    public static final class Place {
        public final double lat, lon;
        public final City city;
        public final ZoneId zone;

        public Place(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
            this.city = nearest(lat, lon);
            // Far from every city of the table, the zone follows the longitude.
            if (distance(lat, lon, city.lat, city.lon) < 500) {
                this.zone = ZoneId.of(city.zone);
            } else {
                this.zone = ZoneOffset.ofHours((int) Math.max(-12, Math.min(14, Math.round(lon / 15))));
            }
        }

        static Place of(City c) {
            return new Place(c.lat, c.lon);
        }

        /** Hours from UTC at the given time. */
        double offsetHours(long millis) {
            return zone.getRules().getOffset(Instant.ofEpochMilli(millis)).getTotalSeconds() / 3600.0;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Climate model: every provider's answer is written from these values.

    /** The weather at one place and time, in SI-like units (°C, m/s, km, mm, %, hPa). */
    public static final class Wx {
        public double temp, feels, dew, humidity, pressure, clouds, windSpeed, windDeg, windGust;
        public double pop, precip, snow, visibility, uv;
        public boolean day;
        /** clear, partly, cloudy, overcast, fog, rain, heavy_rain, thunder, snow, sleet */
        public String kind;
    }

    public static final class Sun {
        public long rise, set, moonRise, moonSet;
        public double moonPhase;
    }

    /** Smooth value noise in [-1, 1] over t, seeded by the place. */
    public static double noise(double lat, double lon, int channel, double t) {
        long i = (long) Math.floor(t);
        double f = t - i;
        double a = hash(lat, lon, channel, i), b = hash(lat, lon, channel, i + 1);
        double s = f * f * (3 - 2 * f);
        return a + (b - a) * s;
    }

    public static double hash(double lat, double lon, int channel, long i) {
        long h = Math.round(lat * 100) * 73856093L ^ Math.round(lon * 100) * 19349663L ^ channel * 83492791L ^ i * 2654435761L;
        h ^= (h >>> 33);
        h *= 0xff51afd7ed558ccdL;
        h ^= (h >>> 33);
        h *= 0xc4ceb9fe1a85ec53L;
        h ^= (h >>> 33);
        return ((h & 0xffffffL) / (double) 0xffffffL) * 2 - 1;
    }

    public static Sun sun(Place p, LocalDate date) {
        Sun s = new Sun();
        int n = date.getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + n) / 365.0);
        double lat = Math.toRadians(p.lat);
        double cosH = (Math.sin(Math.toRadians(-0.83)) - Math.sin(lat) * Math.sin(decl)) / (Math.cos(lat) * Math.cos(decl));
        // Polar day and night are clipped to a short day or a long one.
        double h = Math.toDegrees(Math.acos(Math.max(-0.99, Math.min(0.99, cosH))));
        double b = 2 * Math.PI * (n - 81) / 364.0;
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double noonUtcMin = 720 - 4 * p.lon - eot;
        long midnight = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        s.rise = midnight + (long) ((noonUtcMin - 4 * h) * 60000);
        s.set = midnight + (long) ((noonUtcMin + 4 * h) * 60000);
        // Days since a known new moon (2000-01-06 18:14 UTC), over a synodic month.
        double age = ((midnight - 947182440000L) / 86400000.0) % 29.530588;
        if (age < 0) age += 29.530588;
        s.moonPhase = age / 29.530588;
        long shift = (long) (s.moonPhase * 24 * 3600000);
        s.moonRise = s.rise + shift;
        s.moonSet = s.set + shift;
        return s;
    }

    public static Wx weather(Place p, long millis) {
        Wx w = new Wx();
        ZonedDateTime local = Instant.ofEpochMilli(millis).atZone(p.zone);
        double hour = local.getHour() + local.getMinute() / 60.0;
        double dayIndex = millis / 86400000.0;
        int doy = local.getDayOfYear();
        double absLat = Math.abs(p.lat);
        double annual = 28 - 0.42 * absLat;
        double amplitude = 0.22 * absLat;
        double season = Math.cos(2 * Math.PI * (doy - 200) / 365.0) * (p.lat >= 0 ? 1 : -1);
        double synoptic = noise(p.lat, p.lon, 1, dayIndex / 2.5) * 5;
        double diurnal = 4.5 * Math.cos(2 * Math.PI * (hour - 15) / 24);
        w.temp = annual + amplitude * season + synoptic + diurnal;
        Sun sun = sun(p, local.toLocalDate());
        w.day = millis >= sun.rise && millis < sun.set;
        w.clouds = Math.max(0, Math.min(100, 50 + 55 * noise(p.lat, p.lon, 2, dayIndex * 3)));
        w.humidity = Math.max(15, Math.min(100, 60 + 25 * noise(p.lat, p.lon, 3, dayIndex * 2) + w.clouds / 8 - diurnal * 2));
        w.pop = Math.max(0, Math.min(100, (w.clouds - 55) * 2.2 + 20 * noise(p.lat, p.lon, 4, dayIndex * 4)));
        double intensity = (noise(p.lat, p.lon, 5, dayIndex * 6) + 1) / 2;
        w.precip = w.pop > 50 ? r1((w.pop - 50) / 50 * 6 * intensity + 0.1) : 0;
        w.windSpeed = Math.max(0.3, 5 + 4.5 * noise(p.lat, p.lon, 6, dayIndex * 3) + (w.day ? 1.5 : 0));
        w.windGust = w.windSpeed * 1.6;
        w.windDeg = ((noise(p.lat, p.lon, 7, dayIndex) + 1) * 180 + 360) % 360;
        w.pressure = 1013 + 12 * noise(p.lat, p.lon, 8, dayIndex / 2) - w.pop / 10;
        w.dew = w.temp - (100 - w.humidity) / 5;
        w.feels = w.temp > 26 ? w.temp + (w.humidity - 40) / 10 : w.temp < 10 ? w.temp - w.windSpeed * 0.7 : w.temp;
        double elevation = Math.sin(Math.PI * (millis - sun.rise) / (double) Math.max(1, sun.set - sun.rise));
        // Noon UV follows the sun's height at noon: high in the tropics and in summer.
        double decl = 23.44 * Math.sin(2 * Math.PI * (284 + doy) / 365.0);
        double noonHeight = Math.cos(Math.toRadians(Math.min(90, Math.abs(p.lat - decl))));
        w.uv = w.day ? Math.max(0, r1(12.5 * noonHeight * noonHeight * elevation * (1 - w.clouds / 140))) : 0;
        boolean freezing = w.temp < 0.5;
        if (w.precip > 0) {
            w.snow = freezing ? w.precip : 0;
            if (freezing) w.kind = w.temp > -1.5 ? "sleet" : "snow";
            else if (w.pop > 85 && intensity > 0.7 && w.temp > 12) w.kind = "thunder";
            else w.kind = w.precip > 3 ? "heavy_rain" : "rain";
        } else if (w.humidity > 95 && w.windSpeed < 2.5) {
            w.kind = "fog";
        } else if (w.clouds > 88) {
            w.kind = "overcast";
        } else if (w.clouds > 65) {
            w.kind = "cloudy";
        } else if (w.clouds > 25) {
            w.kind = "partly";
        } else {
            w.kind = "clear";
        }
        w.visibility = "fog".equals(w.kind) ? 0.5 : w.precip > 0 ? Math.max(2, 10 - w.precip) : 10 + w.clouds / 20;
        return w;
    }

    public static String description(Wx w) {
        switch (w.kind) {
            case "clear": return w.day ? "Sunny" : "Clear";
            case "partly": return "Partly cloudy";
            case "cloudy": return "Cloudy";
            case "overcast": return "Overcast";
            case "fog": return "Fog";
            case "rain": return "Light rain";
            case "heavy_rain": return "Heavy rain";
            case "thunder": return "Moderate or heavy rain with thunder";
            case "snow": return "Moderate snow";
            default: return "Light sleet";
        }
    }

    /** The weather of a local day: extremes over the hours, the midday weather as its face. */
    public static final class DayWx {
        public LocalDate date;
        public double min = 99, max = -99, feelsMin = 99, feelsMax = -99, pop, precip, snow, uv, sunHours;
        public Wx noon, night;
        public Sun sun;
    }

    public static DayWx day(Place p, LocalDate date) {
        DayWx d = new DayWx();
        d.date = date;
        d.sun = sun(p, date);
        long start = date.atStartOfDay(p.zone).toInstant().toEpochMilli();
        for (int h = 0; h < 24; h++) {
            Wx w = weather(p, start + h * 3600000L);
            d.min = Math.min(d.min, w.temp);
            d.max = Math.max(d.max, w.temp);
            d.feelsMin = Math.min(d.feelsMin, w.feels);
            d.feelsMax = Math.max(d.feelsMax, w.feels);
            d.pop = Math.max(d.pop, w.pop);
            d.precip += w.precip;
            d.snow += w.snow;
            d.uv = Math.max(d.uv, w.uv);
            if (w.day) d.sunHours += 1 - w.clouds / 100;
        }
        d.noon = weather(p, start + 13 * 3600000L);
        d.night = weather(p, start + 23 * 3600000L);
        return d;
    }

    /** Start of the current hour. */
    public static long hourStart(long now) {
        return now - now % 3600000L;
    }

    // ---------------------------------------------------------------------------------------
    // The app's proxy host discovery

    public static final class ProxyApi {
        static Object hostUpdate(String self, long now) {
            return map("code", 0, "data", map("url", self, "name", "stub", "timestamp", now));
        }
    }

    // ---------------------------------------------------------------------------------------
    // WorldWeatherOnline (weather.ashx, search.ashx; proxy /worldweatheronline/aio, /latlon)

    public static final class Wwo {
        static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
        static final DateTimeFormatter ISO_Z = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        static Object api(String path, Map<String, String> q, long now) {
            if (path.equals("weather.ashx")) {
                double[] ll = latLon(q.get("q"));
                // The `tp` and `format` parameters are ignored, so the answer is always JSON with
                // three-hourly entries. WorldWeatherOnline honours `tp` and answers in XML unless
                // `format=json` is asked for.
                return weather(new Place(ll[0], ll[1]), intParam(q, "num_of_days", 1), now);
            }
            if (path.equals("search.ashx")) {
                String text = q.getOrDefault("q", "");
                if (text.matches("\\s*-?[0-9.]+\\s*,\\s*-?[0-9.]+\\s*")) {
                    double[] ll = latLon(text);
                    return search(List.of(nearest(ll[0], ll[1])), now);
                }
                return search(WeatherStubServer.search(text), now);
            }
            return null;
        }

        /** The proxy answers with the provider's full two weeks. */
        static Object proxy(String path, Map<String, String> q, long now) {
            double[] ll = latLon(q.get("latlon"));
            if (path.startsWith("aio")) return weather(new Place(ll[0], ll[1]), 14, now);
            if (path.startsWith("latlon")) return search(List.of(nearest(ll[0], ll[1])), now);
            return null;
        }

        static Object search(List<City> cities, long now) {
            List<Object> result = new ArrayList<>();
            for (City c : cities) {
                result.add(map("areaName", List.of(map("value", c.name)),
                        "country", List.of(map("value", c.country)),
                        "region", List.of(map("value", c.admin)),
                        "latitude", String.format(Locale.US, "%.3f", c.lat),
                        "longitude", String.format(Locale.US, "%.3f", c.lon),
                        "timezone", map("offset", String.valueOf(Place.of(c).offsetHours(now)), "zone", c.zone)));
            }
            return map("search_api", map("result", result));
        }

        static String f(double celsius) {
            return String.valueOf(Math.round(celsius * 1.8 + 32));
        }

        static String c(double celsius) {
            return String.valueOf(Math.round(celsius));
        }

        static int code(Wx w) {
            switch (w.kind) {
                case "clear": return 113;
                case "partly": return 116;
                case "cloudy": return 119;
                case "overcast": return 122;
                case "fog": return 248;
                case "rain": return 296;
                case "heavy_rain": return 308;
                case "thunder": return 389;
                case "snow": return 332;
                default: return 317;
            }
        }

        static String clock(long millis, ZoneId zone) {
            return Instant.ofEpochMilli(millis).atZone(zone).format(CLOCK);
        }

        static Object weather(Place p, int days, long now) {
            LocalDate today = Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate();
            List<Object> weather = new ArrayList<>();
            List<Object> alerts = new ArrayList<>();
            for (int i = 0; i < days; i++) {
                LocalDate date = today.plusDays(i);
                DayWx d = day(p, date);
                long start = date.atStartOfDay(p.zone).toInstant().toEpochMilli();
                List<Object> hourly = new ArrayList<>();
                for (int h = 0; h < 24; h += 3) {
                    Wx w = WeatherStubServer.weather(p, start + h * 3600000L);
                    hourly.add(hour(w, h * 100));
                }
                weather.add(map("date", date.toString(),
                        "astronomy", List.of(map("sunrise", clock(d.sun.rise, p.zone), "sunset", clock(d.sun.set, p.zone),
                                "moonrise", clock(d.sun.moonRise, p.zone), "moonset", clock(d.sun.moonSet, p.zone),
                                "moon_illumination", String.valueOf(Math.round(50 - 50 * Math.cos(2 * Math.PI * d.sun.moonPhase))))),
                        "maxtempC", c(d.max), "maxtempF", f(d.max), "mintempC", c(d.min), "mintempF", f(d.min),
                        "totalSnow_cm", String.valueOf(r1(d.snow / 10)), "sunHour", String.valueOf(r1(d.sunHours)),
                        "uvIndex", String.valueOf(Math.round(d.uv)), "hourly", hourly));
                Object alert = alert(p, d, start);
                if (alert != null) alerts.add(alert);
            }
            Wx current = WeatherStubServer.weather(p, now);
            return map("data", map(
                    "request", List.of(map("type", "LatLon", "query", String.format(Locale.US, "Lat %.2f and Lon %.2f", p.lat, p.lon))),
                    "current_condition", List.of(map("temp_C", c(current.temp), "temp_F", f(current.temp),
                            "weatherCode", String.valueOf(code(current)), "weatherDesc", List.of(map("value", description(current))))),
                    "weather", weather,
                    "alerts", map("alert", alerts)));
        }

        static Object hour(Wx w, int time) {
            return map("time", String.valueOf(time),
                    "tempC", c(w.temp), "tempF", f(w.temp),
                    "windspeedKmph", String.valueOf(Math.round(w.windSpeed * 3.6)),
                    "winddirDegree", String.valueOf(Math.round(w.windDeg)),
                    "winddir16Point", compass(w.windDeg),
                    "weatherCode", String.valueOf(code(w)),
                    "weatherDesc", List.of(map("value", description(w))),
                    "precipMM", String.valueOf(r1(w.precip * 3)),
                    "humidity", String.valueOf(Math.round(w.humidity)),
                    "visibility", String.valueOf(Math.round(w.visibility)),
                    "pressure", String.valueOf(Math.round(w.pressure)),
                    "cloudcover", String.valueOf(Math.round(w.clouds)),
                    "HeatIndexC", c(Math.max(w.temp, w.feels)), "DewPointC", c(w.dew),
                    "WindChillC", c(Math.min(w.temp, w.feels)),
                    "WindGustKmph", String.valueOf(Math.round(w.windGust * 3.6)),
                    "FeelsLikeC", c(w.feels), "FeelsLikeF", f(w.feels),
                    "chanceofrain", String.valueOf(w.snow > 0 ? 0 : Math.round(w.pop)),
                    "chanceofwindy", String.valueOf(Math.round(Math.min(100, w.windSpeed * 6))),
                    "chanceofovercast", String.valueOf(Math.round(w.clouds)),
                    "chanceofsunshine", String.valueOf(Math.round(w.day ? 100 - w.clouds : 0)),
                    "chanceoffrost", String.valueOf(w.temp < 0 ? 80 : 0),
                    "chanceofhightemp", String.valueOf(w.temp > 30 ? 80 : 0),
                    "chanceoffog", String.valueOf("fog".equals(w.kind) ? 80 : 0),
                    "chanceofsnow", String.valueOf(w.snow > 0 ? Math.round(w.pop) : 0),
                    "chanceofthunder", String.valueOf("thunder".equals(w.kind) ? Math.round(w.pop) : 0),
                    "uvIndex", String.valueOf(Math.round(w.uv)));
        }

        /** A warning for a day whose weather is extreme, as an alert service would issue it. */
        static Object alert(Place p, DayWx d, long start) {
            String event;
            String text;
            if (d.precip > 25) {
                event = "Heavy Rain Warning";
                text = String.format(Locale.US, "Rainfall of up to %.0f mm is expected.", d.precip);
            } else if (d.max > 35) {
                event = "Heat Warning";
                text = String.format(Locale.US, "Temperatures up to %.0f °C are expected.", d.max);
            } else if (d.min < -15) {
                event = "Extreme Cold Warning";
                text = String.format(Locale.US, "Temperatures down to %.0f °C are expected.", d.min);
            } else {
                return null;
            }
            String effective = Instant.ofEpochMilli(start + 6 * 3600000L).atZone(p.zone).format(ISO_Z);
            String expires = Instant.ofEpochMilli(start + 22 * 3600000L).atZone(p.zone).format(ISO_Z);
            return map("headline", event + " for " + p.city.admin, "msgType", "Alert", "severity", "Moderate",
                    "urgency", "Expected", "areas", p.city.admin, "category", "Met", "certainty", "Likely",
                    "event", event, "note", "", "effective", effective, "expires", expires, "desc", text,
                    "instruction", "");
        }
    }

    public static String compass(double deg) {
        String[] points = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        return points[(int) Math.round(((deg % 360) + 360) % 360 / 22.5) % 16];
    }

    // ---------------------------------------------------------------------------------------
    // OpenWeather (data/3.0/onecall, data/2.5/forecast/hourly|daily; proxy /openweather/*)
    // Standard units: kelvin, m/s, metres.

    public static final class OpenWeather {
        static Object api(String path, Map<String, String> q, long now) {
            // The `units`, `lang` and `exclude` parameters are ignored here. Temperatures are
            // always in kelvin and every block is always present, whereas OpenWeather converts to
            // °C or °F on request and drops the blocks named in `exclude`.
            Place p = new Place(num(q, "lat"), num(q, "lon"));
            if (path.equals("3.0/onecall") || path.equals("2.5/onecall")) return oneCall(p, now);
            if (path.equals("2.5/forecast/hourly")) return hourly(p, intParam(q, "cnt", 96), now);
            // The `cnt` value is used as given with no upper bound. OpenWeather's daily forecast
            // stops at 16 days.
            if (path.equals("2.5/forecast/daily")) return daily(p, intParam(q, "cnt", 7), now);
            return null;
        }

        /** The proxy answers with full lists: 96 hours, 16 days, and the one-call answer. */
        static Object proxy(String path, Map<String, String> q, long now) {
            Place p = new Place(num(q, "lat"), num(q, "lon"));
            if (path.startsWith("daily")) return daily(p, 16, now);
            if (path.startsWith("hourly")) return hourly(p, 96, now);
            if (path.startsWith("aio")) return oneCall(p, now);
            return null;
        }

        static double k(double celsius) {
            return r2(celsius + 273.15);
        }

        static int id(Wx w) {
            switch (w.kind) {
                case "clear": return 800;
                case "partly": return 802;
                case "cloudy": return 803;
                case "overcast": return 804;
                case "fog": return 741;
                case "rain": return 500;
                case "heavy_rain": return 502;
                case "thunder": return 201;
                case "snow": return 601;
                default: return 611;
            }
        }

        static Object condition(Wx w, boolean day) {
            String main = w.kind.equals("fog") ? "Fog" : w.precip > 0 ? (w.snow > 0 ? "Snow" : w.kind.equals("thunder") ? "Thunderstorm" : "Rain") : w.kind.equals("clear") ? "Clear" : "Clouds";
            return List.of(map("id", id(w), "main", main, "description", description(w).toLowerCase(Locale.ROOT),
                    "icon", icon(w) + (day ? "d" : "n")));
        }

        static String icon(Wx w) {
            switch (w.kind) {
                case "clear": return "01";
                case "partly": return "02";
                case "cloudy": return "03";
                case "overcast": return "04";
                case "fog": return "50";
                case "rain": return "10";
                case "heavy_rain": return "09";
                case "thunder": return "11";
                default: return "13";
            }
        }

        static Object city(Place p, long now) {
            Sun s = sun(p, Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate());
            return map("name", p.city.name, "country", p.city.countryCode,
                    "coord", map("lat", p.lat, "lon", p.lon),
                    "timezone", (int) (p.offsetHours(now) * 3600), "sunrise", s.rise / 1000, "sunset", s.set / 1000);
        }

        static Object hourly(Place p, int count, long now) {
            List<Object> list = new ArrayList<>();
            long start = hourStart(now);
            for (int i = 0; i < count; i++) {
                long t = start + i * 3600000L;
                Wx w = weather(p, t);
                Map<String, Object> item = map("dt", t / 1000,
                        "main", map("temp", k(w.temp), "feels_like", k(w.feels), "pressure", Math.round(w.pressure),
                                "humidity", Math.round(w.humidity)),
                        "weather", condition(w, w.day), "clouds", map("all", Math.round(w.clouds)),
                        "wind", map("speed", r2(w.windSpeed), "deg", Math.round(w.windDeg), "gust", r2(w.windGust)),
                        "visibility", Math.round(Math.min(10000, w.visibility * 1000)), "pop", r2(w.pop / 100),
                        "sys", map("pod", w.day ? "d" : "n"),
                        "dt_txt", Instant.ofEpochMilli(t).atZone(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                if (w.precip > 0) item.put(w.snow > 0 ? "snow" : "rain", map("1h", w.precip));
                list.add(item);
            }
            return map("cod", "200", "message", 0, "cnt", count, "list", list, "city", city(p, now));
        }

        static Map<String, Object> dayItem(Place p, DayWx d, boolean oneCall) {
            long noon = d.date.atStartOfDay(p.zone).toInstant().toEpochMilli() + 12 * 3600000L;
            Map<String, Object> item = map("dt", noon / 1000, "sunrise", d.sun.rise / 1000, "sunset", d.sun.set / 1000);
            if (oneCall) {
                item.put("moonrise", d.sun.moonRise / 1000);
                item.put("moonset", d.sun.moonSet / 1000);
                item.put("moon_phase", r2(d.sun.moonPhase));
            }
            item.put("temp", map("day", k(d.noon.temp), "min", k(d.min), "max", k(d.max), "night", k(d.night.temp),
                    "eve", k((d.max + d.night.temp) / 2), "morn", k(d.min + 1)));
            item.put("feels_like", map("day", k(d.noon.feels), "night", k(d.night.feels), "eve", k(d.noon.feels), "morn", k(d.feelsMin)));
            item.put("pressure", Math.round(d.noon.pressure));
            item.put("humidity", Math.round(d.noon.humidity));
            if (oneCall) item.put("dew_point", k(d.noon.dew));
            item.put(oneCall ? "wind_speed" : "speed", r2(d.noon.windSpeed));
            item.put(oneCall ? "wind_deg" : "deg", Math.round(d.noon.windDeg));
            item.put(oneCall ? "wind_gust" : "gust", r2(d.noon.windGust));
            item.put("weather", condition(d.noon, true));
            item.put("clouds", Math.round(d.noon.clouds));
            item.put("pop", r2(d.pop / 100));
            if (d.precip - d.snow > 0) item.put("rain", r2(d.precip - d.snow));
            if (d.snow > 0) item.put("snow", r2(d.snow));
            item.put("uvi", r1(d.uv));
            return item;
        }

        static Object daily(Place p, int count, long now) {
            LocalDate today = Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < count; i++) list.add(dayItem(p, day(p, today.plusDays(i)), false));
            return map("city", city(p, now), "cod", "200", "message", 0, "cnt", count, "list", list);
        }

        /** 48 hours and 8 days, as the One Call API gives them. */
        static Object oneCall(Place p, long now) {
            List<Object> hourly = new ArrayList<>();
            long start = hourStart(now);
            for (int i = 0; i < 48; i++) {
                long t = start + i * 3600000L;
                Wx w = weather(p, t);
                Map<String, Object> item = map("dt", t / 1000, "temp", k(w.temp), "feels_like", k(w.feels),
                        "pressure", Math.round(w.pressure), "humidity", Math.round(w.humidity), "dew_point", k(w.dew),
                        "uvi", w.uv, "clouds", Math.round(w.clouds), "visibility", Math.round(Math.min(10000, w.visibility * 1000)),
                        "wind_speed", r2(w.windSpeed), "wind_deg", Math.round(w.windDeg), "wind_gust", r2(w.windGust),
                        "weather", condition(w, w.day), "pop", r2(w.pop / 100));
                if (w.precip > 0) item.put(w.snow > 0 ? "snow" : "rain", map("1h", w.precip));
                hourly.add(item);
            }
            LocalDate today = Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate();
            List<Object> daily = new ArrayList<>();
            for (int i = 0; i < 8; i++) daily.add(dayItem(p, day(p, today.plusDays(i)), true));
            return map("lat", p.lat, "lon", p.lon, "timezone", p.zone.getId(),
                    "timezone_offset", (int) (p.offsetHours(now) * 3600), "hourly", hourly, "daily", daily);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Weatherbit (v2.0/current, v2.0/forecast/hourly|daily; proxy /weatherbit/*). Metric units.

    public static final class WeatherBit {
        static Object api(String path, Map<String, String> q, long now) {
            // The `units` parameter is ignored and values are always metric. Weatherbit switches
            // to Fahrenheit and other imperial units when `units=I` is asked for.
            Place p = new Place(num(q, "lat"), num(q, "lon"));
            if (path.equals("current")) return current(p, now);
            if (path.equals("forecast/hourly")) return hourly(p, intParam(q, "hours", 48), now);
            // The `days` value is not capped. Weatherbit's daily forecast gives at most 16 days.
            if (path.equals("forecast/daily")) return daily(p, intParam(q, "days", 16), now);
            return null;
        }

        /** The proxy answers with the lists the app caches: 120 hours, 16 days. */
        static Object proxy(String path, Map<String, String> q, long now) {
            Place p = new Place(num(q, "lat"), num(q, "lon"));
            if (path.startsWith("daily")) return daily(p, 16, now);
            if (path.startsWith("hourly")) return hourly(p, 120, now);
            return null;
        }

        static int code(Wx w) {
            switch (w.kind) {
                case "clear": return 800;
                case "partly": return 802;
                case "cloudy": return 803;
                case "overcast": return 804;
                case "fog": return 741;
                case "rain": return 500;
                case "heavy_rain": return 502;
                case "thunder": return 201;
                case "snow": return 601;
                default: return 611;
            }
        }

        static Object condition(Wx w, boolean day) {
            return map("icon", "c" + String.format("%02d", code(w) % 100) + (day ? "d" : "n"), "code", code(w),
                    "description", description(w));
        }

        static Map<String, Object> common(Wx w) {
            return map("temp", r1(w.temp), "rh", Math.round(w.humidity), "dewpt", r1(w.dew),
                    "clouds", Math.round(w.clouds), "pres", r1(w.pressure), "wind_spd", r2(w.windSpeed),
                    "wind_gust_spd", r2(w.windGust), "wind_dir", Math.round(w.windDeg), "wind_cdir", compass(w.windDeg),
                    "vis", r1(w.visibility), "pop", Math.round(w.pop), "precip", r2(w.precip), "snow", r2(w.snow * 10),
                    "uv", r1(w.uv));
        }

        static Map<String, Object> head(Place p) {
            return map("city_name", p.city.name, "country_code", p.city.countryCode, "timezone", p.zone.getId(),
                    "lat", p.lat, "lon", p.lon);
        }

        static Object current(Place p, long now) {
            Wx w = weather(p, now);
            Map<String, Object> item = common(w);
            item.put("app_temp", r1(w.feels));
            item.put("ts", now / 1000);
            item.put("pod", w.day ? "d" : "n");
            item.put("weather", condition(w, w.day));
            item.put("city_name", p.city.name);
            return map("count", 1, "data", List.of(item));
        }

        static Object hourly(Place p, int hours, long now) {
            List<Object> data = new ArrayList<>();
            long start = hourStart(now);
            for (int i = 0; i < hours; i++) {
                long t = start + i * 3600000L;
                Wx w = weather(p, t);
                Map<String, Object> item = common(w);
                item.put("app_temp", r1(w.feels));
                item.put("ts", t / 1000);
                item.put("timestamp_local", LocalDateTime.ofInstant(Instant.ofEpochMilli(t), p.zone).toString());
                item.put("timestamp_utc", LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneOffset.UTC).toString());
                item.put("pod", w.day ? "d" : "n");
                item.put("weather", condition(w, w.day));
                data.add(item);
            }
            Map<String, Object> m = head(p);
            m.put("data", data);
            return m;
        }

        static Object daily(Place p, int days, long now) {
            LocalDate today = Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate();
            List<Object> data = new ArrayList<>();
            for (int i = 0; i < days; i++) {
                DayWx d = day(p, today.plusDays(i));
                Map<String, Object> item = common(d.noon);
                item.put("valid_date", d.date.toString());
                item.put("ts", d.date.atStartOfDay(p.zone).toInstant().getEpochSecond());
                item.put("max_temp", r1(d.max));
                item.put("min_temp", r1(d.min));
                item.put("app_max_temp", r1(d.feelsMax));
                item.put("app_min_temp", r1(d.feelsMin));
                item.put("pop", Math.round(d.pop));
                item.put("precip", r2(d.precip));
                item.put("snow", r2(d.snow * 10));
                item.put("uv", r1(d.uv));
                item.put("sunrise_ts", d.sun.rise / 1000);
                item.put("sunset_ts", d.sun.set / 1000);
                item.put("moonrise_ts", d.sun.moonRise / 1000);
                item.put("moonset_ts", d.sun.moonSet / 1000);
                item.put("moon_phase", r2(d.sun.moonPhase));
                item.put("weather", condition(d.noon, true));
                data.add(item);
            }
            Map<String, Object> m = head(p);
            m.put("data", data);
            return m;
        }
    }

    // ---------------------------------------------------------------------------------------
    // AccuWeather (locations, forecasts, indices, imagery; proxy /accuweather/*). Metric units.

    public static final class Accu {
        static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        static Object proxy(String path, Map<String, String> q, long now, String self) {
            switch (path) {
                case "search":
                    return cities(WeatherStubServer.search(q.getOrDefault("query", "")), now);
                case "latlon": {
                    double[] ll = latLon(q.get("latlon"));
                    return city(nearest(ll[0], ll[1]), now);
                }
                default:
                    break;
            }
            City c = byKey(q.getOrDefault("citykey", ""));
            if (c == null) return null;
            switch (path) {
                case "daily": return daily(Place.of(c), 10, now);
                case "hourly": return hourly(Place.of(c), 72, now);
                case "lifeindex": return indices(Place.of(c), 5, now);
                case "satellite": return satellite(c, now, self);
                default: return null;
            }
        }

        static Object api(String path, Map<String, String> q, long now, String self) {
            if (path.equals("/locations/v1/cities/search")) return cities(WeatherStubServer.search(q.getOrDefault("q", "")), now);
            if (path.startsWith("/locations/v1/topcities/")) {
                // Any count is accepted and cut to the table's 26 cities. AccuWeather offers
                // top-city lists only in fixed group sizes.
                int n = Integer.parseInt(path.substring(24));
                return cities(CITIES.subList(0, Math.min(n, CITIES.size())), now);
            }
            if (path.equals("/locations/v1/cities/geoposition/search")) {
                double[] ll = latLon(q.get("q"));
                return city(nearest(ll[0], ll[1]), now);
            }
            if (path.startsWith("/imagery/v1/satellite/")) {
                String[] parts = path.substring(22).split("/");
                City c = byKey(parts[0]);
                return c == null ? null : png(c, Long.parseLong(parts[1].replace(".png", "")));
            }
            String key = path.substring(path.lastIndexOf('/') + 1);
            City c = byKey(key);
            if (c == null) return null;
            Place p = Place.of(c);
            if (path.startsWith("/locations/v1/")) return city(c, now);
            if (path.startsWith("/currentconditions/v1/")) return current(p, now);
            // The hour and day counts are parsed from the path, so any number is answered.
            // AccuWeather publishes only fixed forecast lengths, such as 12, 24, 72 or 120 hours
            // and 1, 5, 10 or 15 days, and rejects other counts.
            if (path.startsWith("/forecasts/v1/hourly/")) return hourly(p, Integer.parseInt(path.split("/")[4].replace("hour", "")), now);
            if (path.startsWith("/forecasts/v1/daily/")) return daily(p, Integer.parseInt(path.split("/")[4].replace("day", "")), now);
            if (path.startsWith("/indices/v1/daily/")) return indices(p, Integer.parseInt(path.split("/")[4].replace("day", "")), now);
            if (path.startsWith("/alerts/v1/")) return alerts(p, now);
            if (path.startsWith("/alarms/v1/")) return alarms(p, now);
            if (path.startsWith("/imagery/v1/maps/radsat/")) return satellite(c, now, self);
            return null;
        }

        static Map<String, Object> names(String id, String name) {
            return map("ID", id, "LocalizedName", name, "EnglishName", name);
        }

        static Object city(City c, long now) {
            return map("Version", 1, "Key", c.key, "Type", "City", "LocalizedName", c.name, "EnglishName", c.name,
                    "Region", names(c.region.replace(" ", "").substring(0, 3).toUpperCase(Locale.ROOT), c.region),
                    "Country", names(c.countryCode, c.country),
                    "AdministrativeArea", names(c.admin, c.admin),
                    "TimeZone", map("Code", "", "Name", c.zone, "GmtOffset", Place.of(c).offsetHours(now)),
                    "GeoPosition", map("Latitude", c.lat, "Longitude", c.lon));
        }

        static Object cities(List<City> cities, long now) {
            List<Object> list = new ArrayList<>();
            for (City c : cities) list.add(city(c, now));
            return list;
        }

        static int icon(Wx w) {
            switch (w.kind) {
                case "clear": return w.day ? 1 : 33;
                case "partly": return w.day ? 3 : 35;
                case "cloudy": return w.day ? 6 : 38;
                case "overcast": return 7;
                case "fog": return 11;
                case "rain": return 12;
                case "heavy_rain": return 18;
                case "thunder": return 15;
                case "snow": return 22;
                default: return 29;
            }
        }

        static Object value(double v, String unit) {
            return map("Value", r1(v), "Unit", unit);
        }

        static Object wind(double speed, double deg) {
            return map("Speed", value(speed * 3.6, "km/h"), "Direction", map("Degrees", Math.round(deg),
                    "Localized", compass(deg), "English", compass(deg)));
        }

        static String iso(long millis, ZoneId zone) {
            return Instant.ofEpochMilli(millis).atZone(zone).format(ISO);
        }

        static Object current(Place p, long now) {
            Wx w = weather(p, now);
            // Only a Metric temperature is given. AccuWeather's current conditions carry both
            // Metric and Imperial values.
            return List.of(map("LocalObservationDateTime", iso(now, p.zone), "EpochTime", now / 1000,
                    "WeatherText", description(w), "WeatherIcon", icon(w), "IsDayTime", w.day,
                    "Temperature", map("Metric", value(w.temp, "C")), "RelativeHumidity", Math.round(w.humidity)));
        }

        static Object hourly(Place p, int hours, long now) {
            List<Object> list = new ArrayList<>();
            long start = hourStart(now) + 3600000L;
            for (int i = 0; i < hours; i++) {
                long t = start + i * 3600000L;
                Wx w = weather(p, t);
                list.add(map("DateTime", iso(t, p.zone), "EpochDateTime", t / 1000, "WeatherIcon", icon(w),
                        "IconPhrase", description(w), "IsDaylight", w.day,
                        "Temperature", value(w.temp, "C"), "RealFeelTemperature", value(w.feels, "C"),
                        "WetBulbTemperature", value((w.temp + w.dew) / 2, "C"), "DewPoint", value(w.dew, "C"),
                        "Wind", wind(w.windSpeed, w.windDeg), "WindGust", wind(w.windGust, w.windDeg),
                        "RelativeHumidity", Math.round(w.humidity), "Visibility", value(w.visibility, "km"),
                        "Ceiling", value(w.clouds > 20 ? 9000 - w.clouds * 80 : 12000, "m"), "UVIndex", Math.round(w.uv),
                        "UVIndexText", w.uv < 3 ? "Low" : w.uv < 6 ? "Moderate" : "High",
                        "PrecipitationProbability", Math.round(w.pop), "RainProbability", w.snow > 0 ? 0 : Math.round(w.pop),
                        "SnowProbability", w.snow > 0 ? Math.round(w.pop) : 0, "IceProbability", 0,
                        "TotalLiquid", value(w.precip, "mm"), "Rain", value(w.snow > 0 ? 0 : w.precip, "mm"),
                        "Snow", value(w.snow / 10, "cm"), "Ice", value(0, "mm"), "CloudCover", Math.round(w.clouds)));
            }
            return list;
        }

        static Object half(Wx w, DayWx d, boolean day) {
            return map("Icon", icon(w), "IconPhrase", description(w), "HasPrecipitation", w.precip > 0,
                    "ShortPhrase", description(w), "LongPhrase", description(w) + (day ? " during the day" : " at night"),
                    "PrecipitationProbability", Math.round(d.pop), "ThunderstormProbability", "thunder".equals(w.kind) ? Math.round(d.pop) : 0,
                    "RainProbability", d.snow > 0 ? 0 : Math.round(d.pop), "SnowProbability", d.snow > 0 ? Math.round(d.pop) : 0,
                    "IceProbability", 0, "Wind", wind(w.windSpeed, w.windDeg), "WindGust", wind(w.windGust, w.windDeg),
                    "TotalLiquid", value(d.precip / 2, "mm"), "Rain", value((d.precip - d.snow) / 2, "mm"),
                    "Snow", value(d.snow / 20, "cm"), "Ice", value(0, "mm"),
                    "HoursOfPrecipitation", d.precip > 0 ? r1(Math.min(12, d.precip)) : 0.0,
                    "HoursOfRain", d.precip - d.snow > 0 ? r1(Math.min(12, d.precip - d.snow)) : 0.0,
                    "HoursOfSnow", d.snow > 0 ? r1(Math.min(12, d.snow)) : 0.0, "HoursOfIce", 0.0,
                    "CloudCover", Math.round(w.clouds));
        }

        static Object daily(Place p, int days, long now) {
            LocalDate today = Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate();
            List<Object> list = new ArrayList<>();
            String headline = null;
            for (int i = 0; i < days; i++) {
                DayWx d = day(p, today.plusDays(i));
                long seven = d.date.atStartOfDay(p.zone).toInstant().toEpochMilli() + 7 * 3600000L;
                if (headline == null && d.pop > 60) headline = "Expect " + description(d.noon).toLowerCase(Locale.ROOT) + " " + d.date.getDayOfWeek().toString().toLowerCase(Locale.ROOT);
                // Temperatures are always in Celsius and the `metric` parameter is ignored.
                // AccuWeather forecasts give Fahrenheit unless `metric=true` is sent.
                list.add(map("Date", iso(seven, p.zone), "EpochDate", seven / 1000,
                        "Sun", map("EpochRise", d.sun.rise / 1000, "EpochSet", d.sun.set / 1000),
                        "Moon", map("EpochRise", d.sun.moonRise / 1000, "EpochSet", d.sun.moonSet / 1000),
                        "Temperature", map("Minimum", value(d.min, "C"), "Maximum", value(d.max, "C")),
                        "RealFeelTemperature", map("Minimum", value(d.feelsMin, "C"), "Maximum", value(d.feelsMax, "C")),
                        "RealFeelTemperatureShade", map("Minimum", value(d.feelsMin, "C"), "Maximum", value(d.feelsMax - 2, "C")),
                        "HoursOfSun", r1(d.sunHours),
                        "DegreeDaySummary", map("Heating", value(Math.max(0, 18 - (d.min + d.max) / 2), "C"),
                                "Cooling", value(Math.max(0, (d.min + d.max) / 2 - 18), "C")),
                        "AirAndPollen", List.of(map("Name", "AirQuality", "Value", 30, "Category", "Good"),
                                map("Name", "UVIndex", "Value", Math.round(d.uv), "Category", d.uv < 3 ? "Low" : d.uv < 6 ? "Moderate" : "High")),
                        "Day", half(d.noon, d, true), "Night", half(d.night, d, false)));
            }
            return map("Headline", map("Text", headline == null ? "No precipitation expected" : headline), "DailyForecasts", list);
        }

        static final int[] INDEX_IDS = {1, 3, 4, 5, 6, 9, 10, 11, 12, 13, 15, 17, 18, 20, 24, 28, 29, 40};
        static final String[] INDEX_NAMES = {"Running Forecast", "Hiking Forecast", "Bicycling Forecast", "Golf Weather Forecast",
                "Tennis Forecast", "Kite Flying Forecast", "Beach & Pool Forecast", "Sailing Forecast", "Stargazing Forecast",
                "Fishing Forecast", "Ski Weather Forecast", "Mosquito Activity Forecast", "Dust & Dander Forecast",
                "Hunting Forecast", "Outdoor Barbecue", "Lawn Mowing Forecast", "Outdoor Activity Forecast", "Driving Travel Index"};

        static Object indices(Place p, int days, long now) {
            LocalDate today = Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate();
            List<Object> list = new ArrayList<>();
            String[] categories = {"Poor", "Fair", "Good", "Very Good", "Excellent"};
            for (int i = 0; i < days; i++) {
                DayWx d = day(p, today.plusDays(i));
                long seven = d.date.atStartOfDay(p.zone).toInstant().toEpochMilli() + 7 * 3600000L;
                // Pleasant days (mild, dry, calm) score high for outdoor activities.
                double score = 4 - Math.abs((d.min + d.max) / 2 - 20) / 6 - d.pop / 40 - d.noon.windSpeed / 8;
                for (int j = 0; j < INDEX_IDS.length; j++) {
                    int value = (int) Math.max(0, Math.min(4, Math.round(score + hash(p.lat, p.lon, 20 + j, d.date.toEpochDay()) * 0.6)));
                    list.add(map("Name", INDEX_NAMES[j], "ID", INDEX_IDS[j], "Ascending", true,
                            "LocalDateTime", iso(seven, p.zone), "EpochDateTime", seven / 1000,
                            "Value", value * 2.5, "Category", categories[value], "CategoryValue", value + 1,
                            "Text", INDEX_NAMES[j] + " is " + categories[value].toLowerCase(Locale.ROOT)));
                }
            }
            return list;
        }

        static Object alerts(Place p, long now) {
            List<Object> list = new ArrayList<>();
            LocalDate today = Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate();
            for (int i = 0; i < 3; i++) {
                DayWx d = day(p, today.plusDays(i));
                Object a = Wwo.alert(p, d, d.date.atStartOfDay(p.zone).toInstant().toEpochMilli());
                if (a != null) list.add(map("Description", map("Localized", ((Map<?, ?>) a).get("event")), "Area", List.of(map("Name", p.city.admin))));
            }
            return list;
        }

        static Object alarms(Place p, long now) {
            List<Object> list = new ArrayList<>();
            LocalDate today = Instant.ofEpochMilli(now).atZone(p.zone).toLocalDate();
            for (int i = 0; i < 10; i++) {
                DayWx d = day(p, today.plusDays(i));
                List<Object> alarms = new ArrayList<>();
                if (d.precip > 25) alarms.add(map("AlarmType", "Rain", "Value", map("Metric", value(d.precip, "mm"))));
                if (d.noon.windGust > 17) alarms.add(map("AlarmType", "WindGust", "Value", map("Metric", value(d.noon.windGust * 3.6, "km/h"))));
                if (!alarms.isEmpty()) list.add(map("Date", iso(d.date.atStartOfDay(p.zone).toInstant().toEpochMilli(), p.zone), "Alarms", alarms));
            }
            return list;
        }

        /** Satellite images of the last three hours, every 30 minutes, served by this server. */
        static Object satellite(City c, long now, String self) {
            List<Object> images = new ArrayList<>();
            long last = now - now % 1800000L;
            for (long t = last - 3 * 3600000L; t <= last; t += 1800000L) {
                images.add(map("Date", iso(t, ZoneId.of(c.zone)), "Url", self + "/imagery/v1/satellite/" + c.key + "/" + t + ".png"));
            }
            // The radar list is always empty and only the generated satellite frames are listed.
            // AccuWeather's combined radar and satellite answer lists radar images as well.
            return map("Radar", map("Size", "1024x1024", "Images", List.of()), "Satellite", map("Size", "1024x1024", "Images", images));
        }

        /** A small grey-scale cloud picture of the place at a time. */
        static byte[] png(City c, long time) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    double v = (noise(c.lat + y / 8.0, c.lon + x / 8.0, 2, time / 86400000.0 * 3) + 1) / 2;
                    int g = (int) (40 + 200 * v);
                    image.setRGB(x, y, (g << 16) | (g << 8) | g);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------------------------------
    // WAQI air quality (feed/geo:lat;lon/)

    public static final class Waqi {
        static Object feed(String rest, long now) {
            String[] parts = rest.replace("/", "").split(";");
            Place p = new Place(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
            double size = distance(p.lat, p.lon, p.city.lat, p.city.lon) < 100 ? p.city.size : 0.2;
            ZonedDateTime observed = Instant.ofEpochMilli(hourStart(now)).atZone(p.zone);
            double pm25 = pm25(p, size, now);
            Map<String, Object> iaqi = map("pm25", map("v", Math.round(pm25)), "pm10", map("v", Math.round(pm25 * 0.7)),
                    "o3", map("v", Math.round(20 + 15 * weather(p, now).uv / 10)), "no2", map("v", Math.round(8 * size + 2)),
                    "so2", map("v", Math.round(2 * size + 1)), "co", map("v", r1(2 * size + 0.5)),
                    "t", map("v", r1(weather(p, now).temp)), "h", map("v", Math.round(weather(p, now).humidity)));
            List<Object> o3 = new ArrayList<>(), pm10 = new ArrayList<>(), pm25List = new ArrayList<>();
            LocalDate today = observed.toLocalDate();
            for (int i = -1; i < 6; i++) {
                LocalDate d = today.plusDays(i);
                long noon = d.atStartOfDay(p.zone).toInstant().toEpochMilli() + 12 * 3600000L;
                double avg = pm25(p, size, noon);
                pm25List.add(daily(d, avg));
                pm10.add(daily(d, avg * 0.7));
                o3.add(daily(d, 20 + 15 * weather(p, noon).uv / 10));
            }
            String offset = observed.getOffset().getId().equals("Z") ? "+00:00" : observed.getOffset().getId();
            // `city.geo` echoes the requested point and `idx` comes from the city key. WAQI
            // answers with the nearest real monitoring station, whose own id and coordinates it
            // reports.
            return map("status", "ok", "data", map("aqi", Math.round(pm25), "idx", Math.abs(p.city.key.hashCode() % 10000),
                    "city", map("geo", List.of(p.lat, p.lon), "name", p.city.name + ", " + p.city.country),
                    "dominentpol", "pm25", "iaqi", iaqi,
                    "time", map("s", observed.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "tz", offset,
                            "v", observed.toEpochSecond(), "iso", observed.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US))),
                    "forecast", map("daily", map("o3", o3, "pm10", pm10, "pm25", pm25List))));
        }

        /** Fine dust rises with the city's size and in calm, dry weather. */
        static double pm25(Place p, double size, long millis) {
            Wx w = weather(p, millis);
            return Math.max(3, 45 * size * (1.4 - w.windSpeed / 12) * (1 - w.precip / 10) + 10 * noise(p.lat, p.lon, 9, millis / 86400000.0));
        }

        static Object daily(LocalDate d, double avg) {
            return map("avg", Math.round(avg), "day", d.toString(), "max", Math.round(avg * 1.4), "min", Math.round(avg * 0.6));
        }
    }

    // ---------------------------------------------------------------------------------------
    // USGS earthquakes (earthquakes/feed/v1.0/summary/<magnitude>_<period>.geojson)

    public static final class Usgs {
        /** Seismic zones: name, latitude, longitude, spread in degrees, quakes per day. */
        static final Object[][] ZONES = {
                {"Honshu, Japan", 37.5, 142.0, 3.0, 6.0},
                {"Hokkaido, Japan", 42.5, 143.5, 2.0, 2.0},
                {"Kermadec Islands, New Zealand", -30.0, -178.0, 3.0, 3.0},
                {"northern Chile", -22.0, -70.5, 3.0, 3.0},
                {"Sumatra, Indonesia", -1.0, 99.0, 4.0, 4.0},
                {"Alaska Peninsula", 55.5, -158.0, 4.0, 4.0},
                {"central California", 36.5, -121.0, 2.0, 5.0},
                {"eastern Turkey", 38.5, 39.0, 3.0, 1.5},
                {"Luzon, Philippines", 15.5, 121.0, 3.0, 2.5},
                {"Tonga", -20.0, -174.5, 2.5, 2.5},
                {"Puerto Rico region", 18.5, -66.5, 1.5, 2.0},
                {"Hindu Kush, Afghanistan", 36.5, 70.8, 1.5, 1.0}};

        static Object feed(String name, long now) {
            String[] parts = name.replace(".geojson", "").split("_");
            // The `significant` feed is treated as magnitude 6 and above. USGS picks significant
            // events by a significance score that also weighs felt reports and impact, not by
            // magnitude alone.
            double minMag = parts[0].equals("all") ? 0 : parts[0].equals("significant") ? 6 : Double.parseDouble(parts[0]);
            // Any period name other than hour, day or week is read as 30 days. USGS publishes only
            // hour, day, week and month summary feeds.
            long period = parts[1].equals("hour") ? 3600000L : parts[1].equals("day") ? 86400000L : parts[1].equals("week") ? 7 * 86400000L : 30 * 86400000L;
            List<Object> features = new ArrayList<>();
            long firstHour = (now - period) / 3600000L;
            for (long hour = firstHour; hour <= now / 3600000L; hour++) {
                for (int z = 0; z < ZONES.length; z++) {
                    Object[] zone = ZONES[z];
                    double perHour = (double) zone[4] / 24;
                    double chance = (hash(z, 0, 30, hour) + 1) / 2;
                    if (chance > perHour) continue;
                    long time = hour * 3600000L + (long) ((hash(z, 1, 31, hour) + 1) / 2 * 3600000L);
                    if (time > now || time < now - period) continue;
                    // Gutenberg-Richter: few strong quakes, many weak ones.
                    double u = Math.max(1e-6, (hash(z, 2, 32, hour) + 1) / 2);
                    double mag = r1(Math.min(8.5, 2.5 - Math.log10(u)));
                    if (mag < minMag) continue;
                    double lat = (double) zone[1] + hash(z, 3, 33, hour) * (double) zone[3];
                    double lon = (double) zone[2] + hash(z, 4, 34, hour) * (double) zone[3];
                    double depth = r1(10 + (hash(z, 5, 35, hour) + 1) * 60);
                    int km = (int) Math.round((hash(z, 6, 36, hour) + 1) * 60);
                    String place = km + " km " + compass((hash(z, 7, 37, hour) + 1) * 180) + " of " + zone[0];
                    String id = "stub" + hour + z;
                    features.add(map("type", "Feature",
                            "properties", map("mag", mag, "place", place, "time", time, "updated", time + 600000L,
                                    "tz", null, "url", "https://earthquake.usgs.gov/earthquakes/eventpage/" + id,
                                    "status", "reviewed", "tsunami", 0, "magType", "mb", "type", "earthquake",
                                    "title", "M " + mag + " - " + place),
                            "geometry", map("type", "Point", "coordinates", List.of(r2(lon), r2(lat), depth)),
                            "id", id));
                }
            }
            // Newest first, as USGS orders its feeds.
            features.sort(java.util.Comparator.comparingLong(f -> -(long) ((Map<?, ?>) ((Map<?, ?>) f).get("properties")).get("time")));
            return map("type", "FeatureCollection",
                    "metadata", map("generated", now, "title", "USGS Magnitude " + parts[0] + "+ Earthquakes, Past " + parts[1], "count", features.size()),
                    "features", features);
        }
    }

    // ---------------------------------------------------------------------------------------
    // JSON writing

    public static final class Json {
        public static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        static void write(StringBuilder sb, Object value) {
            if (value == null) {
                sb.append("null");
            } else if (value instanceof String) {
                sb.append('"');
                for (char ch : ((String) value).toCharArray()) {
                    if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                    else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                    else sb.append(ch);
                }
                sb.append('"');
            } else if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) sb.append((long) d).append(".0");
                else sb.append(d);
            } else if (value instanceof Number || value instanceof Boolean) {
                sb.append(value);
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) value) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, o);
                }
                sb.append(']');
            } else {
                write(sb, value.toString());
            }
        }
    }
}
