package com.aspose.email.internal.collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StringSwitchMapTest
{
	@Test
	void givesThePositionOfTheFirstEqualStringElseMinusOne()
	{
		StringSwitchMap map = new StringSwitchMap("to", "cc", "bcc", "cc");
		assertEquals(0, map.indexOf("to"));
		assertEquals(1, map.indexOf("cc"));
		assertEquals(-1, map.indexOf("CC"));
		assertEquals(-1, map.indexOf(null));
	}
}
