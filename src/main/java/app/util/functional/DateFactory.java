/*
 * Factory that makes date values of type T: the current time, the time in a given zone, or a value
 * built from year through second fields.
 */
package app.util.functional;

import java.util.TimeZone;

public interface DateFactory<T> {

    T getNow();

    T forTimeZone(TimeZone timeZone);

    T fromFields(int year, int month, int date, int hourOfDay, int minute, int second);

    Object getValue();
}
