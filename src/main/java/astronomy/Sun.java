package astronomy;

/**
 * Sun times of the day as epoch seconds in text: rise and set, and the apparent (aop) rise and
 * set.
 */
public class Sun {
    private String sunrise;
    private String sunset;
    private String aop_sunrise;
    private String aop_sunset;

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getAop_sunrise() {
        return aop_sunrise;
    }

    public String getAop_sunset() {
        return aop_sunset;
    }
}
