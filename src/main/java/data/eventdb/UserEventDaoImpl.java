/*
 * Implements UserEventDao against __db with fixed SQL. Each write obtains a statement from its
 * adapter with a(), binds the record's fields, runs it between __db.c() and a finally __db.l()
 * with __db.q() reached only on success, and returns the statement through the adapter's d().
 * Reads build a u_2 query, get a Cursor from o1.a_2.b and map rows into UserRecord or EventRecord
 * objects, closing the cursor and calling f() in finally. The adapters are created once in the
 * constructor and reused by every call.
 */
package data.eventdb;

import android.database.Cursor;

import com.google.android.play.core.appupdate.d_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.db.s_2;
import app.db.u_2;
import app.db.w_2;

import kotlin.jvm.internal.Intrinsics;

import q1.f_2;

import records.EventRecord;
import app.user.UserRecord;

/**
 * Adapter fields are final and shared by every call on this instance, so each method hands its
 * statement back with d() rather than keeping it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserEventDaoImpl implements UserEventDao {
    public final s_2 __db;
    public final UserInsertion __insertionAdapterOfUserRecord;
    public final EventDeletion __deletionAdapterOfEventRecord;
    public final UserUpdate __preparedStmtOfUpdateUserUploadTime;

    public UserEventDaoImpl(s_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserRecord = new UserInsertion(__db);
        new EventInsertion(__db);
        this.__deletionAdapterOfEventRecord = new EventDeletion(__db);
        this.__preparedStmtOfUpdateUserUploadTime = new UserUpdate(__db);
    }

    @Override
    public long insertUser(UserRecord userRecord) {
        this.__db.b();
        this.__db.c();
        long _result;
        // If binding or E0() throws, q() is skipped but l() still runs in the outer finally.
        try {
            final UserInsertion _adapter = this.__insertionAdapterOfUserRecord;
            final f_2 _stmt = _adapter.a();
            try {
                // The SQL is INSERT OR REPLACE, so inserting a user whose _id already exists
                // replaces that row, e.g. a new upload time for the same id.
                _adapter.e(_stmt, userRecord);
                _result = _stmt.E0();
            } finally {
                // The statement goes back through d() even when binding or E0() throws.
                _adapter.d(_stmt);
            }
            this.__db.q();
        } finally {
            this.__db.l();
        }
        return _result;
    }

    @Override
    public void deleteEvents(Collection<EventRecord> eventRecords) {
        this.__db.b();
        this.__db.c();
        try {
            final EventDeletion _adapter = this.__deletionAdapterOfEventRecord;
            Objects.requireNonNull(_adapter);
            // A null collection throws here, before any statement is obtained, though b() and c()
            // have already run and l() still runs.
            Intrinsics.checkNotNullParameter(eventRecords, "entities");
            final f_2 _stmt = _adapter.a();
            try {
                // One statement serves the whole batch: each record rebinds event_id and runs J(),
                // so N records issue N deletes; an empty collection runs none but still calls q()
                // and l().
                final Iterator<EventRecord> _iterator = eventRecords.iterator();
                while (_iterator.hasNext()) {
                    _adapter.e(_stmt, _iterator.next());
                    _stmt.J();
                }
            } finally {
                _adapter.d(_stmt);
            }
            this.__db.q();
        } finally {
            this.__db.l();
        }
    }

    @Override
    public Map<String, List<EventRecord>> getEventsByName() {
        // The self-join on event_id pairs each event row with itself, so each row's key is its own
        // event_name; LIMIT 50 caps the rows read at 50.
        final String _sql = "SELECT child.event_name, parent.* FROM event AS child JOIN event AS parent ON child.event_id == parent.event_id LIMIT 50";
        final u_2 _statement = u_2.e(_sql, 0);
        this.__db.b();
        final Cursor _cursor = o1.a_2.b(this.__db, _statement, false);
        try {
            // Resolves the duplicated event_name column between the key and the joined rows
            final int[][] _columnIndexOfResultSet = m1.a_2.b(_cursor.getColumnNames(), new String[][]{{"event_name"}, {"event_name", "event_id", "user_id"}});
            // LinkedHashMap keeps keys in first-seen cursor order; e.g. rows (1,rain,u1),
            // (2,rain,u2), (3,snow,u1) give {rain=[1,2], snow=[3]}.
            final LinkedHashMap<String, List<EventRecord>> _tmpMap = new LinkedHashMap<String, List<EventRecord>>();
            while (_cursor.moveToNext()) {
                final String _mapKey;
                // A null event_name becomes a null key, which the map accepts, so such events are
                // grouped together under null.
                if (_cursor.isNull(_columnIndexOfResultSet[0][0])) {
                    _mapKey = null;
                } else {
                    _mapKey = _cursor.getString(_columnIndexOfResultSet[0][0]);
                }
                final List<EventRecord> _tmpRelation;
                if (_tmpMap.containsKey(_mapKey)) {
                    _tmpRelation = _tmpMap.get(_mapKey);
                } else {
                    _tmpRelation = new ArrayList<>();
                    _tmpMap.put(_mapKey, _tmpRelation);
                }
                // When all three parent columns are null, the key stays in the map with an empty
                // list and no record is added.
                if (_cursor.isNull(_columnIndexOfResultSet[1][0]) && _cursor.isNull(_columnIndexOfResultSet[1][1]) && _cursor.isNull(_columnIndexOfResultSet[1][2])) {
                    continue;
                }
                final EventRecord _item;
                final String _tmpEventName;
                if (_cursor.isNull(_columnIndexOfResultSet[1][0])) {
                    _tmpEventName = null;
                } else {
                    _tmpEventName = _cursor.getString(_columnIndexOfResultSet[1][0]);
                }
                final long _tmpEventId;
                // event_id is read with getLong and has no null check, unlike the two string
                // columns.
                _tmpEventId = _cursor.getLong(_columnIndexOfResultSet[1][1]);
                final String _tmpUserId;
                if (_cursor.isNull(_columnIndexOfResultSet[1][2])) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_columnIndexOfResultSet[1][2]);
                }
                _item = new EventRecord(_tmpEventId,_tmpEventName,_tmpUserId);
                _tmpRelation.add(_item);
            }
            return _tmpMap;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public void updateUserUploadTime(String userId, long uploadTime) {
        this.__db.b();
        final f_2 _stmt = this.__preparedStmtOfUpdateUserUploadTime.a();
        // Binding order follows the UPDATE text: index 1 is upload_time and index 2 is the _id in
        // the WHERE clause.
        int _argIndex = 1;
        _stmt.s(_argIndex, uploadTime);
        _argIndex = 2;
        // A null userId is bound through n0 instead of g.
        if (userId == null) {
            _stmt.n0(_argIndex);
        } else {
            _stmt.g(_argIndex, userId);
        }
        // Parameters are bound before c(), so only the J() execution sits between c() and l().
        this.__db.c();
        try {
            _stmt.J();
            this.__db.q();
        } finally {
            this.__db.l();
            // d() runs after l() and even when J() throws, so the shared statement is always
            // handed back.
            this.__preparedStmtOfUpdateUserUploadTime.d(_stmt);
        }
    }

    @Override
    public List<UserRecord> getAllUsers() {
        final String _sql = "SELECT * FROM user";
        final u_2 _statement = u_2.e(_sql, 0);
        this.__db.b();
        final Cursor _cursor = o1.a_2.b(this.__db, _statement, false);
        try {
            // Column positions are looked up once by name before the loop rather than on each row.
            final int _cursorIndexOfId = d_2.o(_cursor, "_id");
            final int _cursorIndexOfUploadTime = d_2.o(_cursor, "upload_time");
            // The list is pre-sized to the cursor's row count.
            final List<UserRecord> _result = new ArrayList<UserRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserRecord _item;
                final String _tmpId;
                // A null _id still yields a UserRecord, with a null id; upload_time is read with
                // getLong and has no null check.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpUploadTime;
                _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
                _item = new UserRecord(_tmpId,_tmpUploadTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }

    // Binds a UserRecord into the INSERT OR REPLACE statement: parameter 1 is id, via n0 when
    // null, and parameter 2 is uploadTime.
    public static final class UserInsertion extends m1.f_2 {
        public UserInsertion(s_2 db) {
            super(db, 1);
        }

        @Override
        public String c() {
            return "INSERT OR REPLACE INTO `user` (`_id`,`upload_time`) VALUES (?,?)";
        }

        @Override
        public void e(q1.f_2 statement, Object object) {
            final UserRecord p0 = (UserRecord) object;
            if (p0.id == null) {
                statement.n0(1);
            } else {
                statement.g(1, p0.id);
            }
            statement.s(2, p0.uploadTime);
        }
    }

    public static final class EventInsertion extends m1.f_2 {
        public EventInsertion(s_2 db) {
            super(db, 1);
        }

        @Override
        public String c() {
            // nullif(?, 0) turns an eventId of 0 into NULL in the inserted row; any other eventId
            // is stored as given.
            return "INSERT OR ABORT INTO `event` (`event_id`,`event_name`,`user_id`) VALUES (nullif(?, 0),?,?)";
        }

        @Override
        public void e(q1.f_2 statement, Object object) {
            final EventRecord p0 = (EventRecord) object;
            statement.s(1, p0.eventId);
            if (p0.eventName == null) {
                statement.n0(2);
            } else {
                statement.g(2, p0.eventName);
            }
            if (p0.userId == null) {
                statement.n0(3);
            } else {
                statement.g(3, p0.userId);
            }
        }
    }

    // Binds only eventId, so events are deleted by id whatever their name or user.
    public static final class EventDeletion extends m1.f_2 {
        public EventDeletion(s_2 db) {
            super(db,0);
        }

        @Override
        public String c() {
            return "DELETE FROM `event` WHERE `event_id` = ?";
        }

        @Override
        public void e(q1.f_2 statement, Object object) {
            final EventRecord p0 = (EventRecord) object;
            statement.s(1, p0.eventId);
        }
    }

    // Has no e() override; updateUserUploadTime binds both parameters itself.
    public static final class UserUpdate extends w_2 {
        public UserUpdate(s_2 db) {
            super(db);
        }

        @Override
        public String c() {
            return "UPDATE user SET upload_time = ? WHERE _id = ?";
        }
    }
}
