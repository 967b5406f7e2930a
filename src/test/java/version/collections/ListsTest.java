/*
 * Checks the list helpers in ListsKt. asReadOnlyList keeps the given order, and the list it
 * returns refuses changes. optimizeReadOnly returns the shared empty list for an empty input, a
 * read-only wrapper for a single element, and the same list for two or more. sortedList returns a
 * new sorted list and leaves its input unchanged.
 */
package version.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListsTest {
    @Test
    public void asReadOnlyListKeepsTheOrderAndRefusesChanges() {
        List<String> list = ListsKt.asReadOnlyList("b", "a", "c");
        assertEquals(Arrays.asList("b", "a", "c"), list);
        assertTrue(refusesChange(list));
        // With no arguments, the shared empty list instance itself comes back, not a new empty
        // list.
        assertSame(CollectionsKt.emptyList(), ListsKt.asReadOnlyList());
        assertTrue(ListsKt.asReadOnlyList().isEmpty());
    }

    @Test
    public void optimizeReadOnlySharesTheEmptyListWrapsOneAndReturnsMoreAsGiven() {
        assertSame(CollectionsKt.emptyList(), ListsKt.optimizeReadOnly(Collections.emptyList()));
        List<String> one = ListsKt.optimizeReadOnly(Arrays.asList("x"));
        assertEquals(Collections.singletonList("x"), one);
        assertTrue(refusesChange(one));
        List<String> two = Arrays.asList("x", "y");
        // With two or more elements, the same instance comes back, so later changes to it would
        // show through.
        assertSame(two, ListsKt.optimizeReadOnly(two));
    }

    @Test
    public void sortedListSortsANewListAndLeavesTheReceiver() {
        List<String> saved = Arrays.asList("2.c", "0.a", "1.b");
        assertEquals(Arrays.asList("0.a", "1.b", "2.c"), ListsKt.sortedList(saved));
        assertEquals(Arrays.asList("2.c", "0.a", "1.b"), saved);
        assertEquals(Collections.singletonList("z"), ListsKt.sortedList(Collections.singletonList("z")));
        // A lambda Iterable is not a Collection, so this covers inputs whose size is not known in
        // advance.
        Iterable<String> notACollection = () -> saved.iterator();
        assertEquals(Arrays.asList("0.a", "1.b", "2.c"), ListsKt.sortedList(notACollection));
    }

    /**
     * Returns true only on UnsupportedOperationException; any other exception fails the test.
     * set(0, ...) needs at least one element, so only non-empty lists are passed.
     */
    private static boolean refusesChange(List<String> list) {
        try {
            list.set(0, "changed");
            return false;
        } catch (UnsupportedOperationException expected) {
            return true;
        }
    }
}
