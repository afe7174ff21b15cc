package adg.fastorderapp.repositories;

import adg.fastorderapp.database.AppDatabase;
import adg.fastorderapp.entities.Host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HostRepository
{
    public static ArrayList<Host> getAll(Activity activity)
    {
        return (ArrayList<Host>)AppDatabase.getDatabase(activity).getHostDao().getAll();
    }

    public static void deleteAll(Activity activity)
    {
        AppDatabase.getDatabase(activity).getHostDao().delete();
    }

    public static void insert(Activity activity, Host[] hosts)
    {
        AppDatabase.getDatabase(activity).getHostDao().insertAll(hosts);
    }

    public static void insert(Activity activity, Host host)
    {
        AppDatabase.getDatabase(activity).getHostDao().insertAll(host);
    }

    /**
     * Treats the table as holding one host. Returns the first row, or null when the table is
     * empty.
     */
    public static Host get(Activity activity)
    {
        ArrayList<Host> hosts = getAll(activity);

        if(hosts != null && !hosts.isEmpty())
        {
            return hosts.get(0);
        }
        else
        {
            return null;
        }
    }

    /**
     * Replaces the stored host (delete, then insert) on a background single-thread executor, so
     * get returns the one saved last. The runnable is then posted to the main
     * thread once the insert has returned. A null runnable is skipped.
     */
    public static void saveHost(Activity activity, Host host, Runnable runnable)
    {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {

            deleteAll(activity);
            insert(activity, host);

            handler.post(() -> {
                if(runnable != null)
                {
                    runnable.run();
                }
            });
        });
        executorService.shutdown();
    }
}
