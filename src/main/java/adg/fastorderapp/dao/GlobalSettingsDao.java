/*
 * Declares the write, clear and read-all operations for GlobalSettings rows, without the lookup by
 * code that DealDetailDao has.
 */
package adg.fastorderapp.dao;

import adg.fastorderapp.entities.GlobalSettings;

import java.util.List;

public interface GlobalSettingsDao {
    void insertAll(GlobalSettings... settings);

    void insertAll(List<GlobalSettings> settings);

    void deleteAll(GlobalSettings... settings);

    void updateAll(GlobalSettings... settings);

    void delete();

    List<GlobalSettings> getAll();
}
