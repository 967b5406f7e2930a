package c.b.b.a.a;

/**
 * Stand-in for the ad service's listener: b(errorCode) when a load fails, f() when an ad loaded.
 * Both do nothing unless overridden.
 */
public abstract class c_2 {
    public void b(int errorCode) {
    }

    public void f() {
    }
}
