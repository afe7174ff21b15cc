/*
 * Declares Room operations on the users table: insert, delete and update users, clear the table,
 * and read one user or all.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.User;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface UserDao {
    @Insert
    void insertAll(User... users);

    @Delete
    void deleteAll(User... users);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateAll(User... users);

    @Query("DELETE FROM users")
    void delete();

    /**
     * Matches user_code against id_reference; with no match Room returns null.
     */
    @Query("SELECT * FROM users WHERE id_reference = :user_code")
    User get(String user_code);

    @Query("SELECT * FROM users")
    List<User> getAll();
}
