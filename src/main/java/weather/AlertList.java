/*
 * Groups alerts under a list id, each alert holding a title, a description and a start time;
 * getStart reports the list id, not updatedTime.
 */
package weather;

import java.util.ArrayList;

final public class AlertList implements Timed{
    final public long listId;
    final public ArrayList<Alert> alerts;
    final public long updatedTime;

    public AlertList(long listId, ArrayList<Alert> alerts, long updatedTime) {
        this.listId = listId;
        // The caller's list is kept as is, so later changes to it show through this object.
        this.alerts = alerts;
        this.updatedTime = updatedTime;
    }

    @Override
    public long getStart() {
        return this.listId;
    }

    static public final class Alert {
        final public String title;
        final public String description;
        final public long startTime;

        public Alert(String title, String description, long startTime) {
            this.title = title;
            this.description = description;
            this.startTime = startTime;
        }
    }
}
