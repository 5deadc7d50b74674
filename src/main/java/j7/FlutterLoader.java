package j7;

import java.util.concurrent.ExecutorService;

/** Loader of the engine: flags a and b, the engine bridge (f) and its thread pool (g). */
public class FlutterLoader {
    public boolean a;
    public boolean b;
    public io.flutter.embedding.engine.FlutterJNI f;
    public ExecutorService g;
}
