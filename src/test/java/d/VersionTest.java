package d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
    @Test
    public void componentsOutside0To255AreRefused() {
        assertThrows(IllegalArgumentException.class, () -> new a(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new a(1, -1, 0));
        assertThrows(IllegalArgumentException.class, () -> new a(1, 0, 256));
        assertEquals("255.255.255", new a(255, 255, 255).toString());
    }

    @Test
    public void versionsOrderByMajorThenMinorThenPatch() {
        assertTrue(new a(1, 4, 10).compareTo(new a(1, 5, 0)) < 0);
        assertTrue(new a(2, 0, 0).compareTo(new a(1, 255, 255)) > 0);
        assertTrue(new a(1, 4, 11).compareTo(a.f) > 0);
        assertEquals(0, new a(1, 4, 10).compareTo(a.f));
        assertEquals(a.f, new a(1, 4, 10));
        assertNotEquals(a.f, new a(1, 4, 9));
    }

    @Test
    public void printsAsDottedComponents() {
        assertEquals("1.4.10", a.f.toString());
    }
}
