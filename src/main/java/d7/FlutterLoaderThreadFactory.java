package d7;

import java.util.concurrent.ThreadFactory;

/** Names each new thread with a running count (a). */
public class FlutterLoaderThreadFactory implements ThreadFactory {
    public int a;

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "flutter-loader-" + a++);
    }
}
