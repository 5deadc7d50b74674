package k0;

public interface Observer {
    void a(Object value);
}
