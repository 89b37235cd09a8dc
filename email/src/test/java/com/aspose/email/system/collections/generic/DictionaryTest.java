/*
 * Checks the generic Dictionary. Add rejects duplicates while set_Item adds or overwrites, lookups
 * either throw or report failure through a one-element out array, enumeration follows insertion
 * order, and a custom comparer decides key equality. The last test covers the generic SortedList's
 * key ordering.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.KeyNotFoundException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DictionaryTest
{
	@Test
	void dictionarySemantics()
	{
		Dictionary<String, Integer> d = new Dictionary<String, Integer>();
		d.addItem("b", 1);
		d.addItem("a", 2);
		// addItem refuses an existing key, whereas the set_Item calls below overwrite b and insert
		// c.
		assertThrows(ArgumentException.class, () -> d.addItem("b", 3));
		d.set_Item("b", 4);
		d.set_Item("c", 5);
		assertEquals(4, d.get_Item("b"));
		assertThrows(KeyNotFoundException.class, () -> d.get_Item("x"));

		Object[] out = new Object[1];
		assertTrue(d.tryGetValue("a", out));
		assertEquals(2, out[0]);
		// On a miss, tryGetValue writes a default into the out slot: null for an Object slot, and
		// 0 when the slot is an Integer array, as the next check shows.
		assertFalse(d.tryGetValue("x", out));
		assertNull(out[0]);
		Integer[] number = new Integer[] {7};
		assertFalse(d.tryGetValue("x", number));
		assertEquals(0, number[0]);

		StringBuilder order = new StringBuilder();
		for (KeyValuePair<String, Integer> pair : d)
			order.append(pair.getKey()).append(pair.getValue());
		// Order is insertion order, b, a, c; overwriting b with 4 keeps b in first place.
		assertEquals("b4a2c5", order.toString());
		assertTrue(d.removeItemByKey("a"));
		// Removing a key that is already gone returns false rather than throwing.
		assertFalse(d.removeItemByKey("a"));
		assertEquals(2, d.size());
	}

	@Test
	void comparerDecidesKeyEquality()
	{
		// Keys are compared ignoring case, and hashCode lowercases first so that equal keys also
		// hash alike.
		Dictionary<String, Integer> d = new Dictionary<String, Integer>(new IGenericEqualityComparer<String>()
		{
			public boolean equals(String x, String y)
			{
				return x.equalsIgnoreCase(y);
			}

			public int hashCode(String obj)
			{
				return obj.toLowerCase().hashCode();
			}
		});
		d.addItem("Key", 1);
		assertTrue(d.containsKey("KEY"));
		assertThrows(ArgumentException.class, () -> d.addItem("kEy", 2));
	}

	@Test
	void valuesCopyIntoABoxedArrayInInsertionOrder()
	{
		Dictionary<String, String> d = new Dictionary<String, String>();
		d.addItem("b", "2");
		d.addItem("a", "1");
		String[] values = new String[3];
		// boxing wraps the String array so that copyTo can fill it from index 1, which leaves slot
		// 0 null.
		d.getValues().copyTo(com.aspose.email.system.Array.boxing(values), 1);
		assertArrayEquals(new String[]{null, "2", "1"}, values);
	}

	@Test
	void sortedListKeepsKeyOrder()
	{
		SortedList<Integer, String> s = new SortedList<Integer, String>();
		s.addItem(3, "c");
		s.addItem(1, "a");
		s.set_Item(2, "b");
		// Keys 3, 1, 2 are sorted to 1, 2, 3, so value "a" is at index 0 and key 3 is at index 2.
		assertEquals("a", s.getValues().get_Item(0));
		assertEquals(Integer.valueOf(3), s.getKeys().get_Item(2));
		assertThrows(ArgumentException.class, () -> s.addItem(1, "x"));
	}
}
