package e7;

/** One responder's reply to a key event (a = already answered), passed on once to the shared callback b. */
public class c0_2 implements input.KeyHandledCallback {
    public boolean a;
    public d0_2 b;

    @Override
    public void onHandled(boolean handled) {
        app.dispatch.Checks.checkState("A key event responder answered twice", !a);
        a = true;
        b.a(handled);
    }
}
