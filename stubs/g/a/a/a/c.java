package g.a.a.a;

/**
 * Stand-in for the install-referrer connection listener.
 */
public interface c {
    void a(int responseCode);

    /**
     * The service disconnected.
     */
    void b();
}
