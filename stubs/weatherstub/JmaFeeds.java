/*
 * Builds the JMA feeds from the SOURCES table and the request time alone, keeping no state between
 * requests. hour(h) decides which messages fall in one clock hour and messages gathers them over a
 * window. feed, document and press format what messages returns, and answer picks the builder by
 * path and returns its text as UTF-8 bytes, or null. A document is never stored: its file name is
 * parsed back to a time, that hour is generated again, and the message whose file() matches is
 * rendered. So any link the feed shows can be fetched later, as long as its time is not after now.
 */
package weatherstub;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The Japan Meteorological Agency's feeds the app reads:
 * <ul>
 *   <li>{@code /jma/press_list.js}: the press releases of the last {@link #PRESS_DAYS} days, newest
 *       first, one {@code array[num++] = [kind, link, reiwa year, month, day, title]} line each
 *       (links relative to the site);</li>
 *   <li>{@code /developer/xml/feed/eqvol.xml}: the Atom feed of volcano and earthquake messages of
 *       the last {@link #FEED_HOURS} hours, newest first, each entry linking to its document;</li>
 *   <li>{@code /developer/xml/data/<time>_0_<code>_<office>.xml}: one message's document.</li>
 * </ul>
 * Everything comes from one small table of seismic areas and volcanoes ({@link #SOURCES}): each hour
 * each source has, by a hash of source and hour, an event or not, so the answers follow the time of
 * the request and repeat for the same time. Links in the feed point at the host the request came to.
 *
 * <p>Registered in {@link WeatherStubServer#route} for paths starting with {@code /jma/} and
 * {@code /developer/xml/}; answers are bytes (UTF-8 text).
 */
public final class JmaFeeds {
    /**
     * Local hours, days and report times use JST; file names and Atom timestamps use UTC.
     */
    public static final ZoneId JST = ZoneId.of("Asia/Tokyo");
    public static final int FEED_HOURS = 72;
    public static final int PRESS_DAYS = 60;

    /** Kind (0 seismic area, 1 volcano), name, latitude, longitude, issuing office, events per day. */
    static final Object[][] SOURCES = {
            {0, "千葉県北西部", 35.7, 140.1, "010000", 0.8},
            {0, "茨城県南部", 36.1, 140.0, "010000", 1.0},
            {0, "石川県能登地方", 37.3, 137.2, "010000", 1.2},
            {0, "福島県沖", 37.5, 141.6, "010000", 0.8},
            {0, "日向灘", 32.0, 132.0, "010000", 0.5},
            {0, "釧路沖", 42.6, 144.7, "010000", 0.5},
            {1, "桜島", 31.58, 130.66, "460100", 3.0},
            {1, "阿蘇山", 32.88, 131.10, "430100", 0.5},
            {1, "浅間山", 36.41, 138.52, "010000", 0.3},
            {1, "諏訪之瀬島", 29.64, 129.71, "460100", 1.5}};

    /** Message codes: kind of feed entry and its title. */
    public static final String QUAKE_FLASH = "VXSE51", QUAKE_INFO = "VXSE53",
            WARNING = "VFVO51", ERUPTION = "VFVO52", ASHFALL = "VFVO53";

    /**
     * The data prefix is 20 characters long, so for /developer/xml/data/X.xml the substring leaves
     * X, the file name without .xml, which document checks against the generated messages.
     */
    public static Object answer(String path, long now, String host) {
        if (path.equals("/jma/press_list.js")) return bytes(pressList(now));
        if (path.equals("/developer/xml/feed/eqvol.xml")) return bytes(feed(now, host));
        if (path.startsWith("/developer/xml/data/") && path.endsWith(".xml")) {
            String doc = document(path.substring(20, path.length() - 4), now);
            return doc == null ? null : bytes(doc);
        }
        return null;
    }

    static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------
    // Events

    /** One message: when, which code, from which source, with the event's size. */
    public static final class Message {
        /**
         * Epoch milliseconds when the message is published: the event's time plus a fixed delay
         * per code. intensity and depthKm stay 0 for volcano messages.
         */
        public final long time;
        public final String code;
        public final int source;
        /** Magnitude for earthquakes, alert level for volcanoes. */
        public final double size;
        public final int intensity;
        public final double depthKm;

        Message(long time, String code, int source, double size, int intensity, double depthKm) {
            this.time = time;
            this.code = code;
            this.source = source;
            this.size = size;
            this.intensity = intensity;
            this.depthKm = depthKm;
        }

        public String name() {
            return (String) SOURCES[source][1];
        }

        public String office() {
            return (String) SOURCES[source][4];
        }

        /** The document's file name: 20240501120304_0_VXSE53_010000. */
        public String file() {
            // The pattern stops at seconds, so milliseconds are dropped; document(String, long)
            // compares names rather than times, so the round trip still finds the message.
            return DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC))
                    + "_0_" + code + "_" + office();
        }
    }

    /**
     * Shifts and halves the hash, so a hash between −1 and 1 becomes a value between 0 and 1. The
     * channel separates the draws hour takes for one source and hour: 40 decides the event, 41 its
     * minute, 42 the magnitude and 43 the depth.
     */
    static double chance(int source, int channel, long hour) {
        double[] at = {(double) SOURCES[source][2], (double) SOURCES[source][3]};
        return (WeatherStubServer.hash(at[0], at[1], channel, hour) + 1) / 2;
    }

    /** The messages of the hour starting at hour * 3600000, in time order. */
    static List<Message> hour(long hour) {
        List<Message> out = new ArrayList<>();
        for (int s = 0; s < SOURCES.length; s++) {
            // Events per day divided by 24 is the chance per hour: the volcano listed at 3.0 a day
            // gets 0.125, a seismic area at 0.5 about 0.021.
            double perHour = (double) SOURCES[s][5] / 24;
            boolean volcano = (int) SOURCES[s][0] == 1;
            if (chance(s, 40, hour) < perHour) {
                // The event falls in the hour's first 50 minutes (3000000 ms), so even with the
                // 5-minute report delay, and with ashfall at 10 minutes and warnings at the hour,
                // every message stays inside its hour; document relies on this when it regenerates
                // only the hour a time falls in.
                long time = hour * 3600000L + (long) (chance(s, 41, hour) * 3000000L);
                if (volcano) {
                    out.add(new Message(time + 300000L, ERUPTION, s, level(s), 0, 0));
                } else {
                    // Gutenberg-Richter: few strong quakes, many weak ones.
                    double mag = WeatherStubServer.r1(Math.min(7.5, 2.5 - Math.log10(Math.max(1e-6, chance(s, 42, hour)))));
                    // Depth runs from 10 to 80 km, rounded to whole kilometres.
                    double depth = Math.round(10 + chance(s, 43, hour) * 70);
                    // Stronger and shallower quakes get a higher intensity, clamped to 1..7. M4.5
                    // at 30 km gives 6.75 − 1.2 − 2.5 = 3.05, so 3, enough for a flash report;
                    // M2.5 at 10 km gives 0.85, raised to 1.
                    int intensity = (int) Math.max(1, Math.min(7, Math.round(mag * 1.5 - depth / 25 - 2.5)));
                    if (intensity >= 3) {
                        // The flash goes out 2 minutes after the quake and the detail report at 5
                        // minutes; content and document subtract these same offsets to show the
                        // origin time.
                        out.add(new Message(time + 120000L, QUAKE_FLASH, s, mag, intensity, depth));
                    }
                    out.add(new Message(time + 300000L, QUAKE_INFO, s, mag, intensity, depth));
                }
            }
            if (volcano) {
                int jstHour = Instant.ofEpochMilli(hour * 3600000L).atZone(JST).getHour();
                // Ashfall forecasts four times a day for volcanoes at level 3, the warning each
                // morning for every volcano at level 2 or more.
                if (level(s) >= 3 && jstHour % 6 == 5) {
                    out.add(new Message(hour * 3600000L + 600000L, ASHFALL, s, level(s), 0, 0));
                }
                if (level(s) >= 2 && jstHour == 11) {
                    out.add(new Message(hour * 3600000L, WARNING, s, level(s), 0, 0));
                }
            }
        }
        // Sources are visited in table order, so this sort is what puts the hour's messages in
        // time order.
        out.sort(Comparator.comparingLong(m -> m.time));
        return out;
    }

    /** Alert level of a volcano, from its activity. */
    static int level(int source) {
        double perDay = (double) SOURCES[source][5];
        // A rate of 2 or more a day gives level 3 and from 0.4 gives level 2, else level 1: 1.5
        // gives 2 and 0.3 gives 1.
        return perDay >= 2 ? 3 : perDay >= 0.4 ? 2 : 1;
    }

    /** Messages from since to now (both epoch ms), newest first. */
    public static List<Message> messages(long since, long now) {
        List<Message> out = new ArrayList<>();
        // Every hour the window touches is generated, then only times in (since, now] are kept: a
        // message at exactly since is left out and one at exactly now is kept.
        for (long hour = since / 3600000L; hour <= now / 3600000L; hour++) {
            for (Message m : hour(hour)) {
                if (m.time > since && m.time <= now) out.add(m);
            }
        }
        out.sort(Comparator.comparingLong((Message m) -> m.time).reversed());
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // eqvol.xml

    public static String title(String code) {
        // Any code other than the four named ones, ASHFALL included, gets the last title.
        switch (code) {
            case QUAKE_FLASH: return "震度速報";
            case QUAKE_INFO: return "震源・震度に関する情報";
            case WARNING: return "噴火警報・予報";
            case ERUPTION: return "噴火に関する火山観測報";
            default: return "降灰予報（定時）";
        }
    }

    static String jstDay(long time) {
        ZonedDateTime t = Instant.ofEpochMilli(time).atZone(JST);
        // Day of month and hour without padding and minutes with two digits, all in JST.
        return t.getDayOfMonth() + "日" + t.getHour() + "時" + String.format(Locale.US, "%02d", t.getMinute()) + "分";
    }

    /** The entry's text in the feed. */
    public static String content(Message m) {
        switch (m.code) {
            case QUAKE_FLASH:
                return jstDay(m.time - 120000L) + "ころ、地震による強い揺れを感じました。震度" + m.intensity + "以上が観測された地域をお知らせします。";
            case QUAKE_INFO:
                return jstDay(m.time - 300000L) + "ころ、" + m.name() + "で地震がありました。最大震度" + m.intensity + "。";
            case WARNING:
                return "＜" + m.name() + "に噴火警報（火口周辺）を継続＞噴火警戒レベル" + (int) m.size + "を継続します。";
            case ERUPTION:
                return jstDay(m.time - 300000L) + "ころ、" + m.name() + "で噴火が発生しました。";
            default:
                return "＜" + m.name() + "の降灰予報＞火口周辺で降灰が予想されます。";
        }
    }

    public static String iso(long time) {
        // UTC, truncated to whole seconds.
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC).withNano(0))
                .replace("+00:00", "Z");
    }

    static String xml(String text) {
        // Ampersands are replaced first; replaced later, they would turn the entities just written
        // into &amp;lt; and the like.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static String feed(long now, String host) {
        List<Message> list = messages(now - FEED_HOURS * 3600000L, now);
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        sb.append("<feed xmlns=\"http://www.w3.org/2005/Atom\" lang=\"ja\">\n");
        sb.append("  <title>高頻度（地震火山）</title>\n");
        sb.append("  <subtitle>JMAXML publishing feed</subtitle>\n");
        // With no message in the window the feed's time is now; otherwise it is the newest
        // message's time, which comes first in the list.
        sb.append("  <updated>").append(iso(list.isEmpty() ? now : list.get(0).time)).append("</updated>\n");
        sb.append("  <id>").append(host).append("/developer/xml/feed/eqvol.xml</id>\n");
        sb.append("  <link rel=\"related\" href=\"").append(host).append("/developer/\"/>\n");
        sb.append("  <link rel=\"self\" href=\"").append(host).append("/developer/xml/feed/eqvol.xml\"/>\n");
        for (Message m : list) {
            // Links are absolute on the request's host, so a client follows them back to this
            // server, and each one ends in the name that document(String, long) parses.
            String doc = host + "/developer/xml/data/" + m.file() + ".xml";
            sb.append("  <entry>\n");
            sb.append("    <title>").append(title(m.code)).append("</title>\n");
            sb.append("    <id>").append(doc).append("</id>\n");
            sb.append("    <updated>").append(iso(m.time)).append("</updated>\n");
            // Office 010000 gets one author name and every other office gets the second.
            sb.append("    <author><name>").append(m.office().equals("010000") ? "気象庁" : "福岡管区気象台").append("</name></author>\n");
            sb.append("    <link type=\"application/xml\" href=\"").append(doc).append("\"/>\n");
            sb.append("    <content type=\"text\">").append(xml(content(m))).append("</content>\n");
            sb.append("  </entry>\n");
        }
        sb.append("</feed>\n");
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------
    // Documents

    /** The document of one message file, or null when the table has no such message. */
    public static String document(String file, long now) {
        // A name needs exactly four underscore-separated parts. The time part is read as UTC, as
        // file() writes it, and one that does not parse gives null.
        String[] parts = file.split("_");
        if (parts.length != 4) return null;
        long time;
        try {
            time = java.time.LocalDateTime.parse(parts[0], DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    .toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (RuntimeException e) {
            return null;
        }
        // A time after now is refused, so a document exists only once its message could be in the
        // feed.
        if (time > now) return null;
        // file() only drops milliseconds, so the parsed time falls in the same hour as the message
        // itself.
        for (Message m : hour(Math.floorDiv(time, 3600000L))) {
            // Matching the whole name also checks the code and office parts.
            if (m.file().equals(file)) return document(m);
        }
        return null;
    }

    static String document(Message m) {
        // The Head's report time is written in JST with its offset, while Control's DateTime is
        // the UTC form from iso.
        String reported = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(Instant.ofEpochMilli(m.time).atZone(JST).withNano(0));
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<Report xmlns=\"http://xml.kishou.go.jp/jmaxml1/\">\n");
        sb.append("  <Control><Title>").append(title(m.code)).append("</Title><DateTime>").append(iso(m.time))
                .append("</DateTime><Status>通常</Status><EditorialOffice>気象庁本庁</EditorialOffice><PublishingOffice>気象庁</PublishingOffice></Control>\n");
        sb.append("  <Head xmlns=\"http://xml.kishou.go.jp/jmaxml1/informationBasis1/\"><Title>").append(title(m.code))
                .append("</Title><ReportDateTime>").append(reported).append("</ReportDateTime><Headline><Text>")
                .append(xml(content(m))).append("</Text></Headline></Head>\n");
        double lat = (double) SOURCES[m.source][2], lon = (double) SOURCES[m.source][3];
        String coordinate = String.format(Locale.US, "北緯%.1f度 東経%.1f度", lat, lon);
        if ((int) SOURCES[m.source][0] == 0) {
            sb.append("  <Body xmlns=\"http://xml.kishou.go.jp/jmaxml1/body/seismology1/\">\n");
            sb.append("    <Earthquake>\n");
            // The origin time is the publish time minus the delay used when the message was made:
            // 2 minutes for a flash, 5 otherwise.
            sb.append("      <OriginTime>").append(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(
                    Instant.ofEpochMilli(m.time - (m.code.equals(QUAKE_FLASH) ? 120000L : 300000L)).atZone(JST).withNano(0))).append("</OriginTime>\n");
            // The coordinate gives signed latitude and longitude to one decimal, then the depth in
            // metres with a minus sign: 35.7, 140.1 and 30 km give +35.7+140.1-30000/.
            sb.append("      <Hypocenter><Area><Name>").append(m.name()).append("</Name>")
                    .append("<Coordinate description=\"").append(coordinate).append(String.format(Locale.US, " 深さ %.0fkm", m.depthKm))
                    .append("\" datum=\"日本測地系\">").append(String.format(Locale.US, "%+.1f%+.1f-%.0f/", lat, lon, m.depthKm * 1000))
                    .append("</Coordinate></Area></Hypocenter>\n");
            sb.append("      <Magnitude type=\"Mj\" description=\"").append(String.format(Locale.US, "M%.1f", m.size)).append("\">")
                    .append(String.format(Locale.US, "%.1f", m.size)).append("</Magnitude>\n");
            sb.append("    </Earthquake>\n");
            sb.append("    <Intensity><Observation><MaxInt>").append(m.intensity).append("</MaxInt></Observation></Intensity>\n");
            sb.append("  </Body>\n");
        } else {
            sb.append("  <Body xmlns=\"http://xml.kishou.go.jp/jmaxml1/body/volcanology1/\">\n");
            sb.append("    <VolcanoInfoContent>\n");
            sb.append("      <VolcanoHeadline>").append(xml(content(m))).append("</VolcanoHeadline>\n");
            // size holds the alert level for volcano messages, so it is shown as an integer; only
            // eruption messages get the extra plume sentence.
            sb.append("      <VolcanoActivity>").append(m.name()).append("では噴火警戒レベル").append((int) m.size)
                    .append("相当の活動が続いています。").append(m.code.equals(ERUPTION) ? "噴煙は火口縁上1000mまで上がりました。" : "").append("</VolcanoActivity>\n");
            sb.append("      <VolcanoPrevention>火口周辺では大きな噴石に警戒してください。</VolcanoPrevention>\n");
            sb.append("      <CraterName>").append(m.name()).append("山頂火口</CraterName>\n");
            sb.append("      <CraterCoordinate description=\"").append(coordinate).append("\">")
                    .append(String.format(Locale.US, "%+.2f%+.2f/", lat, lon)).append("</CraterCoordinate>\n");
            sb.append("      <NextAdvisory>火山活動の状況に変化があった場合にはお知らせします。</NextAdvisory>\n");
            sb.append("    </VolcanoInfoContent>\n");
            sb.append("  </Body>\n");
        }
        sb.append("</Report>\n");
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------
    // press_list.js

    /** One press release: its day (JST), link and title. */
    public static final class Press {
        public final LocalDate day;
        public final String link;
        public final String title;
        /**
         * Sort key: the release's epoch milliseconds, which also orders releases within one day.
         */
        final long order;

        Press(LocalDate day, long order, String link, String title) {
            this.day = day;
            this.order = order;
            this.link = link;
            this.title = title;
        }
    }

    /** The releases of the PRESS_DAYS days up to now, newest first. */
    public static List<Press> press(long now) {
        List<Press> out = new ArrayList<>();
        LocalDate today = Instant.ofEpochMilli(now).atZone(JST).toLocalDate();
        // first is 59 days back, so with both ends counted the window holds PRESS_DAYS days.
        LocalDate first = today.minusDays(PRESS_DAYS - 1);
        // Strong earthquakes of the window each get a release 90 minutes after their report.
        for (Message m : messages(first.atStartOfDay(JST).toInstant().toEpochMilli(), now - 5400000L)) {
            if (m.code.equals(QUAKE_INFO) && m.size >= 5.0) {
                ZonedDateTime t = Instant.ofEpochMilli(m.time + 5400000L).atZone(JST);
                out.add(new Press(t.toLocalDate(), m.time + 5400000L, null, "令和" + (t.getYear() - 2018) + "年"
                        + t.getMonthValue() + "月" + jstDay(m.time - 300000L) + "頃の" + m.name() + "の地震について"));
            }
        }
        for (LocalDate d = first; !d.isAfter(today); d = d.plusDays(1)) {
            // noon holds 14:00 JST; a day's releases are listed only once that moment has passed.
            long noon = d.atTime(14, 0).atZone(JST).toInstant().toEpochMilli();
            if (noon > now) continue;
            // The 8th of each month brings a summary that names the previous month.
            if (d.getDayOfMonth() == 8) {
                LocalDate last = d.minusMonths(1);
                out.add(new Press(d, noon, null, "令和" + (last.getYear() - 2018) + "年" + last.getMonthValue() + "月の地震活動及び火山活動について"));
            }
            if (d.getDayOfWeek() == DayOfWeek.THURSDAY) {
                // Thursday's release is timed 30 minutes after 14:00 and Friday's an hour after,
                // so several releases on one day keep a fixed order.
                out.add(new Press(d, noon + 1800000L, null, "向こう1か月の天候の見通し（" + d.getMonthValue() + "月" + d.plusDays(2).getDayOfMonth() + "日から）"));
            }
            if (d.getDayOfWeek() == DayOfWeek.FRIDAY) {
                out.add(new Press(d, noon + 3600000L, null, "桜島の火山活動について（" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日）"));
            }
        }
        out.sort(Comparator.comparingLong((Press p) -> p.order).reversed());
        // Links are numbered by day: the first release of a day is "a", the next "b".
        List<Press> linked = new ArrayList<>();
        // out is newest first, so walking it from the end links each day's oldest release first. n
        // counts that day's releases already linked, giving a, b and so on: on a Thursday that is
        // the 8th, the 14:00 summary gets a and the 14:30 outlook gets b.
        for (int i = out.size() - 1; i >= 0; i--) {
            Press p = out.get(i);
            int n = 0;
            for (Press q : linked) if (q.day.equals(p.day)) n++;
            String link = "/jma/press/" + p.day.format(DateTimeFormatter.ofPattern("yyMM")) + "/"
                    + p.day.format(DateTimeFormatter.ofPattern("dd")) + (char) ('a' + n) + "/press.html";
            linked.add(new Press(p.day, p.order, link, p.title));
        }
        // linked was filled oldest first, so it is sorted newest first again.
        linked.sort(Comparator.comparingLong((Press p) -> p.order).reversed());
        return linked;
    }

    public static String pressList(long now) {
        StringBuilder sb = new StringBuilder();
        // Every entry from press(now) has its link set, and each line holds six values written by
        // Json.write, the first always the same label.
        sb.append("var num = 0;\n");
        sb.append("var array = new Array();\n");
        for (Press p : press(now)) {
            // Year as Reiwa year (2019 is year 1), month and day with two digits.
            sb.append("array[num++] = [")
                    .append(WeatherStubServer.Json.write("報道発表")).append(",")
                    .append(WeatherStubServer.Json.write(p.link)).append(",")
                    .append(WeatherStubServer.Json.write(Integer.toString(p.day.getYear() - 2018))).append(",")
                    .append(WeatherStubServer.Json.write(String.format(Locale.US, "%02d", p.day.getMonthValue()))).append(",")
                    .append(WeatherStubServer.Json.write(String.format(Locale.US, "%02d", p.day.getDayOfMonth()))).append(",")
                    .append(WeatherStubServer.Json.write(p.title))
                    .append("]\n");
        }
        return sb.toString();
    }
}
