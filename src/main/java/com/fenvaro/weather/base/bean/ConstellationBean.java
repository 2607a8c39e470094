/*
 * Holds one sign's daily horoscope together with three fixed tables (birth date ranges, name
 * string resources and icon resources) that share one index. A single type value from 0 to 11
 * therefore picks matching entries from every table. The static getters read those tables by type,
 * while each instance carries the parsed reading plus the date, type and birthMonth set on it
 * afterwards.
 */
package com.fenvaro.weather.base.bean;

import forecast.weather.live.R;

/**
 * One sign's horoscope for one day, as the horoscope feed gives it (rank, scores out of 5, lucky
 * item and colour, text), with the date, the sign index (0 Aries .. 11 Pisces) and its birth
 * dates set after parsing.
 */
public class ConstellationBean {
    /**
     * Each range is written month.day-month.day. Entry 9, "12.22-1.19", is the only one that
     * crosses the year end, so its end month is lower than its start month.
     */
    private static final String[] BIRTH_MONTHS = {"3.21-4.19", "4.20-5.20", "5.21-6.21",
            "6.22-7.22", "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21",
            "12.22-1.19", "1.20-2.18", "2.19-3.20"};
    /**
     * Same index order as BIRTH_MONTHS and ICONS, so one type value picks the same sign in all
     * three tables.
     */
    private static final int[] SIGN_NAMES = {R.string.co_horoscope_sign_Aries,
            R.string.co_horoscope_sign_Taurus, R.string.co_horoscope_sign_Gemini,
            R.string.co_horoscope_sign_Cancer, R.string.co_horoscope_sign_Leo,
            R.string.co_horoscope_sign_Virgo, R.string.co_horoscope_sign_Libra,
            R.string.co_horoscope_sign_Scorpio, R.string.co_horoscope_sign_Sagittarius,
            R.string.co_horoscope_sign_Capricornus, R.string.co_horoscope_sign_Aquarius,
            R.string.co_horoscope_sign_Pisces};
    private static final int[] ICONS = {R.mipmap.ic_sign_01_aries, R.mipmap.ic_sign_02_taurus,
            R.mipmap.ic_sign_03_gemini, R.mipmap.ic_sign_04_cancer, R.mipmap.ic_sign_05_leo,
            R.mipmap.ic_sign_06_virgo, R.mipmap.ic_sign_07_libra, R.mipmap.ic_sign_08_scorpio,
            R.mipmap.ic_sign_09_sagittarius, R.mipmap.ic_sign_10_capricornus,
            R.mipmap.ic_sign_11_aquarius, R.mipmap.ic_sign_12_pisces};

    public String sign;
    public String content;
    public String item;
    public String color;
    public int rank;
    public int total;
    public int love;
    public int money;
    public int job;

    private String date;
    private int type;
    private String birthMonth;

    /**
     * There is no range check: a type outside 0..11 throws ArrayIndexOutOfBoundsException here,
     * and likewise in getSignName and getIconRes.
     */
    public static String getBirthMonth(int type) {
        return BIRTH_MONTHS[type];
    }

    /** String resource of the sign's name. */
    public static int getSignName(int type) {
        return SIGN_NAMES[type];
    }

    public static int getIconRes(int type) {
        return ICONS[type];
    }

    /** Header background of the sign. */
    public static int getBgRes(int type) {
        // type is not read, so every sign gets the same drawable.
        return R.drawable.constellation_bg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This instance field is distinct from the static getBirthMonth(int) and stays null until
     * setBirthMonth runs.
     */
    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }
}
