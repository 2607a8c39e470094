/*
 * A user record keyed by id and upload time. equals and hashCode use only those two fields, so
 * label and filePath never affect equality or hashing.
 */
package app.user;

import java.util.Objects;

public final class UserRecord {
    public final String id;
    public long uploadTime;
    public String label;
    public String filePath;

    public UserRecord(String id) {
        super();
        this.id = id;
        // Without a given time, uploadTime starts at Long.MIN_VALUE.
        this.uploadTime = Long.MIN_VALUE;
        this.label = "";
        this.filePath = "";
    }

    public String toString() {
        return "User(id=" + this.id + ", uploadTime=" + this.uploadTime + ")";
    }

    public UserRecord(String id, long uploadTime) {
        this.id = id;
        this.uploadTime = uploadTime;
        this.label = "";
        this.filePath = "";
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UserRecord)) {
            return false;
        }
        object = (UserRecord)object;
        if (!Objects.equals(this.id, ((UserRecord)object).id)) {
            return false;
        }
        return this.uploadTime == ((UserRecord)object).uploadTime;
    }

    public int hashCode() {
        // XOR folds the long's high and low halves into one int. For example, Long.MIN_VALUE gives
        // 0x8000000080000000, whose low int is Integer.MIN_VALUE, and that is added to 31 times
        // the id's hash.
        return this.id.hashCode() * 31 + (int)(this.uploadTime ^ (this.uploadTime >>> 32));
    }
}
