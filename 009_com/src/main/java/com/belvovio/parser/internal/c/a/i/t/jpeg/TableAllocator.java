/*
 * Fills slot 0 of the two output arrays with a grid of cx columns. Each column gets cy short-array
 * slots, left null, and one RowBuffer built with cy.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.thirdparty.media.imaging.core.collections.RowBuffer;

public final class TableAllocator
{
	public static void allocate(int cx, int cy, short[][][][] table, RowBuffer[][] buffer)
	{
		table[0] = new short[cx][][];
		buffer[0] = new RowBuffer[cx];
		for (int x = 0; x < cx; x++)
		{
			table[0][x] = new short[cy][];
			buffer[0][x] = new RowBuffer(cy);
		}
	}
}
