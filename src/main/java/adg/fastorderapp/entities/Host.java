/*
 * Maps the Room table host, storing a text host_ip per row under a database-assigned id; the
 * address format is never checked.
 */
package adg.fastorderapp.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "host")
public class Host {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String host_ip;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHost_ip() {
        return host_ip;
    }

    public void setHost_ip(String host_ip) {
        this.host_ip = host_ip;
    }
}
