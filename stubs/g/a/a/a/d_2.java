package g.a.a.a;

/**
 * Stand-in for the install-referrer details.
 */
public final class d_2 {
    private final String referrer;

    d_2(String referrer) {
        this.referrer = referrer;
    }

    public String a() {
        return referrer;
    }
}
