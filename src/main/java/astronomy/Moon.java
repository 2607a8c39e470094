package astronomy;

/**
 * Moon times of the day as epoch seconds in text (rise, set, apparent rise and set) and the
 * phase's name in Chinese.
 */
public class Moon {
    private String moonrise;
    private String moonset;
    private String aop_moonrise;
    private String aop_moonset;
    private String phaseChinese;

    public String getMoonrise() {
        return moonrise;
    }

    public String getMoonset() {
        return moonset;
    }

    public String getAop_moonrise() {
        return aop_moonrise;
    }

    public String getAop_moonset() {
        return aop_moonset;
    }

    public String getPhaseChinese() {
        return phaseChinese;
    }
}
