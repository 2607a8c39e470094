package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * WAQI's answer to map/bounds: status "ok" and the monitoring stations inside the requested
 * bounds.
 */
public final class Snapshot implements Serializable {
    public String status;
    public List<Station> data;

    /**
     * One station. aqi is text: a number, or "-" when the station has no current reading.
     */
    public static final class Station implements Serializable {
        public double lat;
        public double lon;
        public int uid;
        public String aqi;
        public StationInfo station;
    }

    public static final class StationInfo implements Serializable {
        public String name;
        public String time;
    }
}
