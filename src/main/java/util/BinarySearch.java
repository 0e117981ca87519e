/*
 * Finds a ceiling index in a sorted long array using Arrays.binarySearch, then walks over
 * duplicates, because that search may land on any of several equal elements.
 */
package util;

import java.util.Arrays;

public final class BinarySearch {

    private BinarySearch() {}

    /**
     * Index of the first element above value (at or above it when inclusive) in an ascending
     * array; array.length when there is none, or the last index when stayInBounds.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            // A miss returns -(insertion point) - 1, so ~index is the insertion point; searching 5
            // in {1, 4, 7} returns -3, and ~-3 is 2.
            index = ~index;
        } else if (inclusive) {
            while (index > 0 && array[index - 1] == value) index--;
        } else {
            while (index < array.length && array[index] == value) index++;
        }
        // With stayInBounds, an empty array yields min(-1, 0) = -1.
        return stayInBounds ? Math.min(array.length - 1, index) : index;
    }
}
