/*
 * Supplies unit and date settings from AppSettings; onCreate installs it as
 * WeatherHelper.dataSource.
 */
package com.fenvaro.weather.base;

import datasource.BaseDataSource;

import app.settings.AppSettings;

public final class DatePatternProvider extends BaseDataSource {
    public final String getDatePatternNoYear() {
        // "yyyy/MM/dd" becomes "MM/dd", but "dd-MM-yyyy" stays unchanged because only "yyyy-" is
        // stripped.
        return AppSettings.getDateFormat().replace("yyyy/", "").replace("/yyyy", "").replace("yyyy-", "");
    }

    @Override
    public boolean isMetric() {
        return AppSettings.getTemperatureUnit() == 0;
    }

    @Override
    public int getWindUnitIndex() {
        int windUnit = AppSettings.getWindUnit();
        int unitIndex;
        switch(windUnit) {
            case 0:
            default:
                unitIndex = 0;
                break;
            case 1:
                unitIndex = 1;
                break;
            case 2:
                unitIndex = 2;
        }

        return unitIndex;
    }
}
