/*
 * Checks SparseArrayCompat's int-keyed storage: keys kept in ascending order, binary-search
 * misses, deletion and slot reuse, clamped range removal, growth from zero capacity, independent
 * clones and toString. Each test builds its array through of, which maps every key k to the string
 * "v" plus k.
 */
package android.support.v4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SparseArrayCompatTest {

	private static SparseArrayCompat of(int... keys) {
		SparseArrayCompat array = new SparseArrayCompat();
		for (int key : keys)
			array.put(key, "v" + key);
		return array;
	}

	@Test
	public void keysStaySortedAfterOutOfOrderPuts() {
		SparseArrayCompat array = of(5, 1, 3);
		// Putting a key already present replaces its value, so size stays 3.
		array.put(3, "three");
		assertEquals(3, array.size());
		assertEquals(1, array.keyAt(0));
		assertEquals(5, array.keyAt(2));
		assertEquals("three", array.valueAt(1));
		assertEquals(1, array.indexOfKey(3));
		// A miss returns the complement of the insertion point: key 2 belongs at index 1, between
		// 1 and 3, so the result is ~1, which is -2.
		assertEquals(~1, array.indexOfKey(2));
	}

	@Test
	public void deletedKeysAreAbsentAndTheirSlotsReused() {
		SparseArrayCompat array = of(1, 3, 5);
		array.delete(3);
		assertNull(array.get(3));
		assertEquals("none", array.get(3, "none"));
		array.put(2, "two");
		// Deleted key 3 is gone from the output, and 2 sorts in before 5.
		assertEquals("{1=v1, 2=two, 5=v5}", array.toString());
		array.remove(1);
		array.removeAt(array.indexOfKey(5));
		assertEquals("{2=two}", array.toString());
		array.clear();
		assertEquals("{}", array.toString());
	}

	@Test
	public void removeAtRangeIsClampedToTheSize() {
		SparseArrayCompat array = of(1, 2, 3, 4, 5);
		// Keys 1 to 5 sit at indices 0 to 4; the range from index 3 asks for ten entries, but only
		// indices 3 and 4 exist, so just keys 4 and 5 go.
		array.removeAtRange(3, 10);
		assertEquals("{1=v1, 2=v2, 3=v3}", array.toString());
	}

	@Test
	public void growsPastItsFirstCapacityAndCompactsOnTheWay() {
		// Capacity 0 forces growth on the first put.
		SparseArrayCompat array = new SparseArrayCompat(0);
		for (int key = 99; key >= 0; key--)
			array.put(key, "v" + key);
		for (int key = 0; key < 100; key += 2)
			array.delete(key);
		// Deleting the 50 even keys leaves the 50 odd ones, and 1000 makes 51, landing last at
		// index 50.
		array.put(1000, "last");
		assertEquals(51, array.size());
		assertEquals(1, array.keyAt(0));
		assertEquals("v99", array.get(99));
		assertEquals("last", array.valueAt(50));
	}

	@Test
	public void copyIsIndependentOfItsOriginal() {
		SparseArrayCompat original = of(1, 2);
		SparseArrayCompat copy = (SparseArrayCompat) original.clone();
		copy.put(1, "changed");
		copy.delete(2);
		assertEquals("{1=v1, 2=v2}", original.toString());
		assertEquals("{1=changed}", copy.toString());
	}

	@Test
	public void toStringNamesASelfReference() {
		SparseArrayCompat array = new SparseArrayCompat();
		// A value that is the array itself prints as a placeholder, so toString does not recurse.
		array.put(7, array);
		assertEquals("{7=(this Map)}", array.toString());
	}
}
