package adg.fastorderapp.dao;

import adg.fastorderapp.entities.Host;

import java.util.List;

/**
 * This class is intended to make all operations in SQLite Database.
 */
public interface HostDao {
    void insertAll(Host... host);

    void deleteAll(Host... host);

    void updateAll(Host... host);

    /**
     * Removes every row in the host table, unlike deleteAll.
     */
    void delete();

    List<Host> getAll();
}
