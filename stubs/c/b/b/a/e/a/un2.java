package c.b.b.a.e.a;

/**
 * Stand-in for the ad service's manager behind an interstitial ad. e_3 is the loaded ad, and stays
 * null here, since no ad ever loads.
 */
public final class un2 {
    public Ad e_3;

    public interface Ad {
        /** Whether the ad has loaded. */
        boolean x0();
    }
}
