package com.fenvaro.weather.base.bean;

/**
 * One star sign of the sign picker: its picture, name, birth date range and sign number.
 */
public final class ConstellationDivine {
    public final int res;
    public final String name;
    public final String birth;
    public final int type;

    public ConstellationDivine(int res, String name, String birth, int type) {
        this.res = res;
        this.name = name;
        this.birth = birth;
        this.type = type;
    }
}
