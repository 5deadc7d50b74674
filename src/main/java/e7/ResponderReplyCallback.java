package e7;

/** One responder's reply to a key event (a = already answered), passed on once to the shared callback b. */
public class ResponderReplyCallback implements input.KeyHandledCallback {
    public boolean a;
    public KeyEventReplyCollector b;

    @Override
    public void onHandled(boolean handled) {
        app.dispatch.Checks.checkState("A key event responder answered twice", !a);
        a = true;
        b.onReply(handled);
    }
}
