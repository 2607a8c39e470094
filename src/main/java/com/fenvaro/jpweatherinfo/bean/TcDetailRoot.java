/*
 * Holds one detail record with a numeric sys_id, lists of TcTrack and TcForecast entries and a gts
 * string; getters cover all but gts.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.List;

public class TcDetailRoot {

    private long sys_id;
    private List<TcTrack> track;
    private List<TcForecast> forecast;
    private String gts;

    public List<TcForecast> getForecast() {
        return forecast;
    }

    public long getSys_id() {
        return sys_id;
    }

    public List<TcTrack> getTrack() {
        return track;
    }

    /**
     * The text form leaves out the forecast list.
     */
    @Override
    public String toString() {
        return "TcDetailRoot{"
                + "sys_id=" + sys_id
                + ", track=" + track
                + ", gts='" + gts + '\''
                + '}';
    }
}
