package c.b.b.a.a;

/**
 * Stand-in for the ad service's ad request, built with new e.a().a().
 */
public final class e {
    private e() {
    }

    public static final class a {
        public e a() {
            return new e();
        }
    }
}
