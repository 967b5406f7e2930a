/*
 * Holds a major.minor.patch version whose parts each lie in 0..255, packed into one int so that
 * ordering, equality and hashing all reduce to comparing that int; toString rebuilds the dotted
 * form from the parts.
 */
package version;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple immutable representation of a version string of the form `"1.2.3"`.
 */
public final class KotlinVersion implements Comparable {
    public final int major; // 0..255
    public final int minor; // 0..255
    public final int patch; // 0..255
    public final int version; // components packed into one int for comparison

    public KotlinVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // The range keeps each part within its own 8 bits, so packing never spills into the next
        // part.
        if (!(major >= 0 && major <= 255 && minor >= 0 && minor <= 255 && patch >= 0 && patch <= 255))
            throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
        // For 1.4.10: 65536 + 1024 + 10 = 66570, which sorts by major, then minor, then patch.
        this.version = (major << 16) + (minor << 8) + patch;
    }

    public int compareTo(Object other) {
        // Any argument that is not a KotlinVersion throws ClassCastException here.
        KotlinVersion otherVersion = (KotlinVersion) other;
        Intrinsics.checkNotNullParameter(otherVersion, "other");
        // Cannot overflow, since version is at most 0xFFFFFF.
        return version - otherVersion.version;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        // Null or another type yields false.
        KotlinVersion otherVersion = other instanceof KotlinVersion ? (KotlinVersion) other : null;
        if (otherVersion != null) {
            return version == otherVersion.version;
        }
        return false;
    }

    public int hashCode() {
        return version;
    }

    public String toString() {
        return major + "." + minor + "." + patch;
    }

    public static final KotlinVersion CURRENT = new KotlinVersion(1, 4, 10);
}
