/*
 * Declares the data-access contract for stored users and their events: inserting and listing
 * users, updating a user's upload time, grouping events by name and deleting events.
 */
package data.eventdb;

import records.EventRecord;
import app.user.UserRecord;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface UserEventDao {

    long insertUser(UserRecord userRecord);

    void deleteEvents(Collection<EventRecord> eventRecords);

    Map<String, List<EventRecord>> getEventsByName();

    void updateUserUploadTime(String userId, long uploadTime);

    List<UserRecord> getAllUsers();

}
