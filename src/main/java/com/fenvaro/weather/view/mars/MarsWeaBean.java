package com.fenvaro.weather.view.mars;

/**
 * Mars weather report: one SolsDTO per sol (Martian day) with its Earth date, air pressure and
 * temperature range, as the Mars daily list shows them.
 */
public class MarsWeaBean {

    public static class SolsDTO {
        private String terrestrial_date;
        private String sol;
        private String pressure;
        private String max_temp;
        private String min_temp;

        public String getTerrestrial_date() {
            return terrestrial_date;
        }

        public String getSol() {
            return sol;
        }

        public String getPressure() {
            return pressure;
        }

        public String getMax_temp() {
            return max_temp;
        }

        public String getMin_temp() {
            return min_temp;
        }
    }
}
