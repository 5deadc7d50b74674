package io.flutter.embedding.engine;

/** Stand-in for the Flutter engine's native bridge: it keeps the last semantics action handed to it. */
public class FlutterJNI {
    public int lastNode;
    public Object lastAction;
    public Object lastArgs;

    public void dispatchSemanticsAction(int node, io.flutter.view.SemanticsAction action) {
        dispatchSemanticsAction(node, action, null);
    }

    public void dispatchSemanticsAction(int node, io.flutter.view.SemanticsAction action, Object args) {
        lastNode = node;
        lastAction = action;
        lastArgs = args;
    }
}
