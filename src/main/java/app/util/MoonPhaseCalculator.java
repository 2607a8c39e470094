package app.util;

import forecast.weather.live.R;

import java.util.TimeZone;

/**
 * Moon phases from the lunar theory in Meeus, "Astronomical Algorithms", chapter 49 (mean phases
 * corrected by the periodic and planetary terms; about a minute of accuracy in 1900–2100).
 * <p>
 * Days are counted per lunation on the calendar of a time zone (null means the device zone): the
 * day holding the new moon is day 1, the day holding the full moon is day 15 and the last day
 * before the next new moon is the lunation's length in days (29 or 30); the days between are
 * spread evenly over the numbers between. Moon age, lunar day and phase index all use this count.
 */
public final class MoonPhaseCalculator {
    private static final long DAY_MILLIS = 86400000L;
    /** Julian day of the Unix epoch, 1970-01-01 00:00 UTC. */
    private static final double JD_UNIX_EPOCH = 2440587.5;
    private static final double SYNODIC_MONTH = 29.530588861;

    /** Every caller passes null; nothing is read from the helper. */
    public MoonPhaseCalculator(StateHelper stateHelper) {
    }

    /**
     * Name of a phase index (1..30): 1 new moon, 2–7 waxing crescent, 8 first quarter, 9–14
     * waxing gibbous, 15 full moon, 16–21 waning gibbous, 22 last quarter, 23–30 waning crescent.
     */
    public static int getPhaseName(int phaseIndex) {
        if (phaseIndex <= 1) {
            return R.string.moon_phase_new;
        } else if (phaseIndex < 8) {
            return R.string.moon_phase_waxing_crescent;
        } else if (phaseIndex == 8) {
            return R.string.moon_phase_first_quarter;
        } else if (phaseIndex < 15) {
            return R.string.moon_phase_waxing_gibbous;
        } else if (phaseIndex == 15) {
            return R.string.moon_phase_full;
        } else if (phaseIndex < 22) {
            return R.string.moon_phase_waning_gibbous;
        } else if (phaseIndex == 22) {
            return R.string.moon_phase_last_quarter;
        }
        return R.string.moon_phase_waning_crescent;
    }

    /** Name of the phase on the day of {@code time} in {@code zone}. */
    public int getPhaseName(long time, TimeZone zone) {
        return getPhaseName(getPhaseIndex(time, zone));
    }

    /** Phase index of the day of {@code time} in {@code zone}: 1 new moon, 15 full moon. */
    public int getPhaseIndex(long time, TimeZone zone) {
        return phaseOf(moonAgeOf(time, zone));
    }

    /** Day of the lunation (1 on the new-moon day, 15 on the full-moon day) of {@code time}. */
    public int getLunarDay(long time, TimeZone zone) {
        return dayOfLunation(time, zone);
    }

    /** Moon age in days (1 on the new-moon day, 15 on the full-moon day) of {@code time}. */
    public int moonAgeOf(long time, TimeZone zone) {
        return dayOfLunation(time, zone);
    }

    /** Phase index of a moon age, kept within 1..30. */
    public int phaseOf(int moonAge) {
        return Math.max(1, Math.min(30, moonAge));
    }

    /**
     * Length in days (29 or 30) of the lunation holding {@code time}, counted from the calendar
     * day of its new moon to the day of the next one in the device zone.
     */
    public int getLunationLength(long time) {
        TimeZone zone = TimeZone.getDefault();
        double k = lunationOf(time, zone);
        return (int) (localDay(phaseTime(k + 1), zone) - localDay(phaseTime(k), zone));
    }

    private int dayOfLunation(long time, TimeZone zone) {
        if (zone == null) {
            zone = TimeZone.getDefault();
        }
        double k = lunationOf(time, zone);
        long day = localDay(time, zone);
        long newMoonDay = localDay(phaseTime(k), zone);
        long fullMoonDay = localDay(phaseTime(k + 0.5), zone);
        long nextNewMoonDay = localDay(phaseTime(k + 1), zone);
        long length = nextNewMoonDay - newMoonDay;
        if (day < fullMoonDay) {
            // Days 1..14 spread evenly from the new-moon day to the day before the full moon.
            return 1 + Math.round((day - newMoonDay) * 14f / (fullMoonDay - newMoonDay));
        }
        // Days 15..length spread evenly from the full-moon day to the lunation's last day.
        long lastDay = nextNewMoonDay - 1;
        if (lastDay <= fullMoonDay) {
            return 15;
        }
        return 15 + Math.round((day - fullMoonDay) * (length - 15f) / (lastDay - fullMoonDay));
    }

    /** The k (whole number) of the lunation whose new-moon day is the last one on or before the day of time. */
    private double lunationOf(long time, TimeZone zone) {
        long day = localDay(time, zone);
        double jd = time / (double) DAY_MILLIS + JD_UNIX_EPOCH;
        double k = Math.floor((jd - 2451550.09766) / SYNODIC_MONTH);
        while (localDay(phaseTime(k), zone) > day) {
            k -= 1;
        }
        while (localDay(phaseTime(k + 1), zone) <= day) {
            k += 1;
        }
        return k;
    }

    private static long localDay(long time, TimeZone zone) {
        return Math.floorDiv(time + zone.getOffset(time), DAY_MILLIS);
    }

    /** UTC millis of the new moon (whole k) or full moon (k + 0.5) of lunation k, k = 0 in January 2000. */
    private static long phaseTime(double k) {
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double t4 = t3 * t;
        double jde = 2451550.09766 + SYNODIC_MONTH * k + 0.00015437 * t2 - 0.000000150 * t3
                + 0.00000000073 * t4;
        double e = 1 - 0.002516 * t - 0.0000074 * t2;
        double m = Math.toRadians(2.5534 + 29.10535670 * k - 0.0000014 * t2 - 0.00000011 * t3);
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3
                - 0.000000058 * t4);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3
                + 0.000000011 * t4);
        double om = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3);
        boolean full = k - Math.floor(k) > 0.25;
        double c;
        if (full) {
            c = -0.40614 * Math.sin(mp)
                    + 0.17302 * e * Math.sin(m)
                    + 0.01614 * Math.sin(2 * mp)
                    + 0.01043 * Math.sin(2 * f)
                    + 0.00734 * e * Math.sin(mp - m)
                    - 0.00515 * e * Math.sin(mp + m)
                    + 0.00209 * e * e * Math.sin(2 * m);
        } else {
            c = -0.40720 * Math.sin(mp)
                    + 0.17241 * e * Math.sin(m)
                    + 0.01608 * Math.sin(2 * mp)
                    + 0.01039 * Math.sin(2 * f)
                    + 0.00739 * e * Math.sin(mp - m)
                    - 0.00514 * e * Math.sin(mp + m)
                    + 0.00208 * e * e * Math.sin(2 * m);
        }
        c += -0.00111 * Math.sin(mp - 2 * f)
                - 0.00057 * Math.sin(mp + 2 * f)
                + 0.00056 * e * Math.sin(2 * mp + m)
                - 0.00042 * Math.sin(3 * mp)
                + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f)
                - 0.00024 * e * Math.sin(2 * mp - m)
                - 0.00017 * Math.sin(om)
                - 0.00007 * Math.sin(mp + 2 * m)
                + 0.00004 * Math.sin(2 * mp - 2 * f)
                + 0.00004 * Math.sin(3 * m)
                + 0.00003 * Math.sin(mp + m - 2 * f)
                + 0.00003 * Math.sin(2 * mp + 2 * f)
                - 0.00003 * Math.sin(mp + m + 2 * f)
                + 0.00003 * Math.sin(mp - m + 2 * f)
                - 0.00002 * Math.sin(mp - m - 2 * f)
                - 0.00002 * Math.sin(3 * mp + m)
                + 0.00002 * Math.sin(4 * mp);
        // Planetary arguments, common to all phases.
        double[] a = {
                299.77 + 0.107408 * k - 0.009173 * t2,
                251.88 + 0.016321 * k,
                251.83 + 26.651886 * k,
                349.42 + 36.412478 * k,
                84.66 + 18.206239 * k,
                141.74 + 53.303771 * k,
                207.14 + 2.453732 * k,
                154.84 + 7.306860 * k,
                34.52 + 27.261239 * k,
                207.19 + 0.121824 * k,
                291.34 + 1.844379 * k,
                161.72 + 24.198154 * k,
                239.56 + 25.513099 * k,
                331.55 + 3.592518 * k};
        double[] coefficient = {325, 165, 164, 126, 110, 62, 60, 56, 47, 42, 40, 37, 35, 23};
        for (int i = 0; i < a.length; i++) {
            c += coefficient[i] * 0.000001 * Math.sin(Math.toRadians(a[i]));
        }
        jde += c;
        // JDE counts dynamical time; universal time runs behind it by delta T.
        double year = 2000 + k / 12.3685;
        double y = year - 2000;
        double deltaT = 62.92 + 0.32217 * y + 0.005589 * y * y;
        return Math.round((jde - JD_UNIX_EPOCH) * DAY_MILLIS - deltaT * 1000);
    }
}
