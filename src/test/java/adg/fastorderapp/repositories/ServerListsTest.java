package adg.fastorderapp.repositories;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import stubs.api.ApiServer;

/**
 * Tables replaced from the server's lists: a record that fails to parse keeps the stored rows.
 */
public class ServerListsTest extends TotalsTestBase {

    /** The stand-in's seed rows of the table. */
    private static JSONArray seed(String table) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(ApiServer.DEFAULT_SEED)), StandardCharsets.UTF_8)).getJSONArray(table);
    }

    @Test
    public void dailyAverageWithoutFieldKeepsStoredAverages() throws Exception {
        // As the stand-in answers them: a stock row with the company, here in two warehouses.
        JSONObject average = seed("stock").getJSONObject(0).put("cia_codigo", "01");
        JSONArray averages = new JSONArray().put(average).put(new JSONObject(average.toString()).put("alma_codigo", "02"));
        await(done -> DailyAverageRepository.create(activity, averages, done));
        averages.getJSONObject(1).remove("cara");
        await(done -> DailyAverageRepository.create(activity, averages, done));
        assertEquals(2, DailyAverageRepository.getAll(activity).size());
    }

    @Test
    public void costCenterWithBadFlagKeepsDefaultCenter() throws Exception {
        JSONArray centers = seed("centers");
        centers.getJSONObject(0).put("usua_item", "1");
        await(done -> CostCenterRepository.create(activity, centers, done));
        centers.getJSONObject(0).put("predeterminado", "quizá");
        await(done -> CostCenterRepository.create(activity, centers, done));
        assertEquals("001", CostCenterRepository.getDefault(activity).getCode());
    }
}
