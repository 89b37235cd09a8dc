package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CodePageMapperTest
{
	@Test
	void codePagesGiveTheirRtfCharacterSets()
	{
		assertEquals(0, CodePageMapper.toCharset(1252));
		assertEquals(204, CodePageMapper.toCharset(1251));
		assertEquals(128, CodePageMapper.toCharset(932));
		assertEquals(0, CodePageMapper.toCharset(65001));
	}
}
