/*
 * Checks that the generic List's removeAll drops every element equal to one in the given
 * collection (here both copies of "a"), leaving only "b".
 */
package com.aspose.email.system.collections.generic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ListTest
{
	@Test
	void removeAllRemovesEveryOccurrence()
	{
		List<String> list = new List<String>();
		list.addItem("a");
		list.addItem("b");
		list.addItem("a");
		assertTrue(list.removeAll(Arrays.asList("a")));
		assertEquals(1, list.size());
		assertEquals("b", list.get_Item(0));
	}
}
