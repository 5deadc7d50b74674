/*
 * Holds what the transport runtime works with: a wall clock, an uptime clock, the scheduler, the
 * uploader and e, each set once in the constructor.
 */
package b4;

/** Transport runtime: clocks, scheduler, uploader and work initializer. */
public class TransportRuntime {
    public final n4.h wallClock;
    public final u3.h uptimeClock;
    public final f4.DefaultScheduler scheduler;
    public final i.Uploader uploader;
    public final app.keystore.g0_2 e;

    public TransportRuntime(n4.h wallClock, u3.h uptimeClock, f4.DefaultScheduler scheduler, i.Uploader uploader, app.keystore.g0_2 e) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.e = e;
    }
}
