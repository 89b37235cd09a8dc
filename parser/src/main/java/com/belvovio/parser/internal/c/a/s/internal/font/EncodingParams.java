/*
 * Picks the smallest code width, starting at 1, whose capacity 1 << (3 * codeBits) reaches
 * maxDictSize, then places four special codes after 256 + 8 * codeBits.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class EncodingParams
{
	public EncodingParams(int maxDictSize)
	{
		codeBits = 1;
		maxCode = 1 + (1 << 3 * codeBits) - 1;
		while (maxCode < maxDictSize)
		{
			codeBits++;
			maxCode = 1 + (1 << 3 * codeBits) - 1;
		}
		// For maxDictSize 4096, codeBits is 4 and maxCode 4096, giving codes 288, 289, 290 and
		// 291.
		firstCode = 256 + 8 * codeBits;
		endCode = firstCode + 1;
		clearCode = endCode + 1;
		freeCode = clearCode + 1;
	}

	public int codeBits;
	public int maxCode;
	public int firstCode;
	public int endCode;
	public int clearCode;
	public int freeCode;
}
