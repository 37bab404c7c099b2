package k.a.d.a;

/**
 * Stand-in for a Flutter method channel, named on the engine stand-in that carries its calls.
 */
public class k_2 {
    private final io.flutter.embedding.engine.b messenger;
    private final String name;

    public k_2(io.flutter.embedding.engine.b messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Sets the handler for calls from Dart on this channel.
     */
    public void e(c handler) {
        messenger.setHandler(name, handler);
    }

    /**
     * Sends a call to Dart on this channel.
     */
    public void c(String method, Object arguments) {
        messenger.send(name, new j_2(method, arguments));
    }

    public interface c {
        void onMethodCall(j_2 call, d_2 result);
    }

    public interface d_2 {
        /**
         * Answers "not implemented".
         */
        void c();
    }
}
