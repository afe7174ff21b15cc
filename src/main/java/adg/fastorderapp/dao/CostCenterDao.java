package adg.fastorderapp.dao;

import adg.fastorderapp.entities.CostCenter;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Centros de costo del usuario. El predeterminado lleva cost_center_default = 1.
 */
@Dao
public interface CostCenterDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<CostCenter> costCenters);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(CostCenter... costCenters);

    @Query("DELETE FROM cost_centers")
    void delete();

    @Query("SELECT * FROM cost_centers")
    List<CostCenter> getAll();

    /**
     * Devuelve null si ningún centro de costo está marcado como predeterminado.
     */
    @Query("SELECT * FROM cost_centers WHERE cost_center_default = 1")
    CostCenter getDefault();
}
