/*
 * Robolectric test that builds an event store with a 10 MiB storage limit, an 80 KiB blob limit
 * and a load batch size of 200, and a scheduler configuration that has an entry only for DEFAULT
 * priority. Each event carries a JSON-encoded text payload and a single metadata pair, and every
 * loaded event is printed with its id, payload text, metadata and context, followed by each
 * pending job's id, service, minimum latency and extras.
 */
package example;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import app.dispatch.TaskDispatcher;
import app.keystore.KeyStoreCipher;
import internal.StoreHolder;
import model.EventContext;
import storage.EventStore;
import storage.StoredEvent;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stores two events for one transport context, loads them back and shows the scheduled upload job. */
@RunWith(RobolectricTestRunner.class)
public class StoreExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // 10 * 1024 * 1024 is 10,485,760 bytes and 80 * 1024 is 81,920 bytes.
        EventStore store = new EventStore(app, new h4.EventStoreConfig(10 * 1024 * 1024, 80 * 1024, 200));
        // Only DEFAULT gets a PriorityConfig, which is the priority of the context built below.
        g4.SchedulerConfig schedulerConfig = new g4.SchedulerConfig(Map.of(y3.Priority.DEFAULT, new g4.PriorityConfig(30_000, 86_400_000, EnumSet.of(g4.JobFlag.NETWORK_UNMETERED))));
        f4.DefaultScheduler scheduler = new f4.DefaultScheduler(store, new KeyStoreCipher(17, app, store, schedulerConfig, false));
        // Both events share this context, and its extras are null.
        EventContext context = new EventContext("cct", null, y3.Priority.DEFAULT);
        for (String text : new String[]{"first event", "second event"}) {
            // Each payload is the text's bytes in the platform charset, tagged with a json
            // encoding instead of the store's default proto.
            b4.TransportEvent event = new b4.TransportEvent("example", null, new b4.EncodedPayload(new y3.Encoding("json"), text.getBytes()), System.currentTimeMillis(), 0, Collections.singletonMap("source", "example"));
            new KeyStoreCipher(0, scheduler, context, event, false).g();
        }
        for (Object o : (Iterable<?>) new TaskDispatcher(new StoreHolder(store), context, 0, false).queryEvents()) {
            StoredEvent stored = (StoredEvent) o;
            // new String decodes with the platform charset, matching getBytes above, so the
            // original text prints.
            System.out.println("event " + stored.getId() + ": " + new String(stored.getEvent().encodedPayload.bytes) + " " + stored.getEvent().metadata + " for " + stored.getContext());
        }
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("job " + job.getId() + ": " + job.getService().getShortClassName() + " in " + job.getMinLatencyMillis() + "ms, extras " + job.getExtras());
        }
    }
}
