package d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple immutable representation of a version string of the form `"1.2.3"`.
 */
public final class a implements Comparable {
    public final int c; // 0..255
    public final int d_4; // 0..255
    public final int e; // 0..255
    public final int b; // components packed into one int for comparison

    public a(int major, int minor, int patch) {
        this.c = major;
        this.d_4 = minor;
        this.e = patch;
        // Each component must fit in 8 bits for the packed value below to stay unique and ordered.
        if (!(major >= 0 && major <= 255 && minor >= 0 && minor <= 255 && patch >= 0 && patch <= 255))
            throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
        // 1.4.10 packs to 65536 + 1024 + 10 = 66570, so comparing packed values orders by major,
        // then minor, then patch.
        this.b = (major << 16) + (minor << 8) + patch;
    }

    public int compareTo(Object other) {
        a version = (a) other;
        Intrinsics.checkNotNullParameter(version, "other");
        // Cannot overflow, since b is at most 0xFFFFFF.
        return b - version.b;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        a version = other instanceof a ? (a) other : null;
        if (version != null) {
            return this.b == version.b;
        }
        return false;
    }

    public int hashCode() {
        return b;
    }

    public String toString() {
        return c + "." + d_4 + "." + e;
    }

    public static final a f = new a(1, 4, 10);
}
