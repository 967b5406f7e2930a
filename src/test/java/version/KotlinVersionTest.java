/*
 * Checks KotlinVersion. Each of its three components must lie in 0 to 255, or the constructor
 * throws. Versions compare by major, then minor, then patch. Equal components make versions equal,
 * and toString joins them with dots.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KotlinVersionTest {
    @Test
    public void componentsOutside0To255AreRefused() {
        // Each component is checked on its own: one out-of-range value in any position is enough
        // to throw.
        assertThrows(IllegalArgumentException.class, () -> new KotlinVersion(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new KotlinVersion(1, -1, 0));
        assertThrows(IllegalArgumentException.class, () -> new KotlinVersion(1, 0, 256));
        // 255 is the top edge that is still accepted.
        assertEquals("255.255.255", new KotlinVersion(255, 255, 255).toString());
    }

    @Test
    public void versionsOrderByMajorThenMinorThenPatch() {
        assertTrue(new KotlinVersion(1, 4, 10).compareTo(new KotlinVersion(1, 5, 0)) < 0);
        assertTrue(new KotlinVersion(2, 0, 0).compareTo(new KotlinVersion(1, 255, 255)) > 0);
        // Because 1.4.11 sorts above CURRENT while 1.4.10 compares equal to it, CURRENT is exactly
        // 1.4.10.
        assertTrue(new KotlinVersion(1, 4, 11).compareTo(KotlinVersion.CURRENT) > 0);
        assertEquals(0, new KotlinVersion(1, 4, 10).compareTo(KotlinVersion.CURRENT));
        assertEquals(KotlinVersion.CURRENT, new KotlinVersion(1, 4, 10));
        assertNotEquals(KotlinVersion.CURRENT, new KotlinVersion(1, 4, 9));
    }

    @Test
    public void printsAsDottedComponents() {
        assertEquals("1.4.10", KotlinVersion.CURRENT.toString());
    }
}
