package astronomy;

/**
 * Answer of the astronomy service's "today" request: its date (yyyy-MM-dd) and the current sun
 * and moon times.
 */
public class AstronomyData {
    private String date;
    private Current current;

    public String getDate() {
        return date;
    }

    public Current getCurrent() {
        return current;
    }

    public static class Current {
        private Sun sun;
        private Moon moon;

        public Sun getSun() {
            return sun;
        }

        public Moon getMoon() {
            return moon;
        }
    }
}
