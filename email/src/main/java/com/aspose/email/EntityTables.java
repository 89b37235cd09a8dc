/*
 * Builds two static lookup tables once, at class load: HtmlTables mapping indices for code points
 * 160 to 255, and flags for four characters.
 */
package com.aspose.email;

final class EntityTables
{
	static final short[] latin1Entities;

	static final byte[] escapedBytes;

	static
	{
		short[] entities = new short[96];
		// Walks down so the lowest index wins on duplicates; index 0 is never stored, so 0 means
		// no mapping.
		for (int i = HtmlTables.mappings.length - 1; i > 0; i--)
		{
			int c = HtmlTables.mappings[i].mapped;
			if (c >= 160 && c <= 255)
				entities[c - 160] = (short) i;
		}
		latin1Entities = entities;

		byte[] escaped = new byte['>' + 1];
		escaped['"'] = 1;
		escaped['&'] = 1;
		escaped['<'] = 1;
		escaped['>'] = 1;
		escapedBytes = escaped;
	}
}
