package e7;

/** The view the keyboard manager serves. */
public interface KeyboardViewDelegate {
}
