/*
 * Wires the pieces in order: the store, then a scheduler over the store and a KeyStoreCipher of
 * kind 17, then one KeyStoreCipher of kind 0 per event, then a TaskDispatcher query on the same
 * store and context. Results go to standard output; nothing is asserted.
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
        EventStore store = new EventStore(app, new h4.a_2(10 * 1024 * 1024, 80 * 1024, 200));
        // Only DEFAULT has a g4.c_2 entry, and the context below uses DEFAULT priority, so its
        // priority is a key of this map.
        g4.b_2 schedulerConfig = new g4.b_2(Map.of(y3.d_2.DEFAULT, new g4.c_2(30_000, 86_400_000, EnumSet.of(g4.d_2.NETWORK_UNMETERED))));
        f4.a_2 scheduler = new f4.a_2(store, new KeyStoreCipher(17, app, store, schedulerConfig, false));
        // Null extras, so EventStore.findContextId takes its "extras is null" branch for this
        // context.
        EventContext context = new EventContext("cct", null, y3.d_2.DEFAULT);
        for (String text : new String[]{"first event", "second event"}) {
            b4.a_2 event = new b4.a_2("example", null, new b4.e_2(new y3.b_2("json"), text.getBytes()), System.currentTimeMillis(), 0, Collections.singletonMap("source", "example"));
            new KeyStoreCipher(0, scheduler, context, event, false).g();
        }
        // The query uses the same context object the events were stored under; each element it
        // yields is cast to StoredEvent.
        for (Object o : (Iterable<?>) new TaskDispatcher(new StoreHolder(store), context, 0, false).queryEvents()) {
            StoredEvent stored = (StoredEvent) o;
            System.out.println("event " + stored.getId() + ": " + new String(stored.getEvent().c.b) + " " + stored.getEvent().f + " for " + stored.getContext());
        }
        // Lists every job JobScheduler still holds for the app after the two events, with its
        // delay and extras.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("job " + job.getId() + ": " + job.getService().getShortClassName() + " in " + job.getMinLatencyMillis() + "ms, extras " + job.getExtras());
        }
    }
}
