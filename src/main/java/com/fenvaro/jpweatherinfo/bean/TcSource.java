/*
 * Holds a source record: a type string, a list of field names, an inforce table stored as lists of
 * strings, and an update string. Only type can be changed after creation, through setType.
 */
package com.fenvaro.jpweatherinfo.bean;

import java.util.List;

public class TcSource {
    private String type;
    private List<String> fields;
    private List<List<String>> inforce;
    private String update;

    public List<String> getFields() {
        return fields;
    }

    public List<List<String>> getInforce() {
        return inforce;
    }

    public String getType() {
        return type;
    }

    public String getUpdate() {
        return update;
    }

    public void setType(String s) {
        type = s;
    }

    /**
     * The text form prints all four fields.
     */
    @Override
    public String toString() {
        return "TcSource{"
                + "type='" + type + '\''
                + ", fields=" + fields
                + ", inforce=" + inforce
                + ", update=" + update
                + '}';
    }
}
