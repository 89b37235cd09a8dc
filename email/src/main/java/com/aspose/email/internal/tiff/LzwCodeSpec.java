/*
 * Holds three integers: code bits, end code and clear code. They come from two fixed presets or
 * from a flat table of triples. forIndex reads the built-in table.
 */
package com.aspose.email.internal.tiff;

class LzwCodeSpec
{
	/**
	 * Seven triples in order, code bits, end code and clear code, read by fromTable at index × 3.
	 */
	private static final int[] SPEC_TABLE = new int[ 21 ];
	private int _codeBits;
	private int _endCode;
	private int _clearCode;

	static
	{
		SPEC_TABLE[ 0 ] = 7;
		SPEC_TABLE[ 1 ] = 3;
		SPEC_TABLE[ 2 ] = 0;
		SPEC_TABLE[ 3 ] = 6;
		SPEC_TABLE[ 4 ] = 3;
		SPEC_TABLE[ 5 ] = 0;
		SPEC_TABLE[ 6 ] = 3;
		SPEC_TABLE[ 7 ] = 3;
		SPEC_TABLE[ 8 ] = 0;
		SPEC_TABLE[ 9 ] = 1;
		SPEC_TABLE[ 10 ] = 1;
		SPEC_TABLE[ 11 ] = 0;
		SPEC_TABLE[ 12 ] = 3;
		SPEC_TABLE[ 13 ] = 2;
		SPEC_TABLE[ 14 ] = 0;
		SPEC_TABLE[ 15 ] = 6;
		SPEC_TABLE[ 16 ] = 2;
		SPEC_TABLE[ 17 ] = 0;
		SPEC_TABLE[ 18 ] = 7;
		SPEC_TABLE[ 19 ] = 2;
		SPEC_TABLE[ 20 ] = 0;
	}

	public static LzwCodeSpec createInitial()
	{
		LzwCodeSpec spec = new LzwCodeSpec();
		// Preset with 3 code bits, end code 1 and clear code 0. createWide differs only in using 4
		// code bits.
		spec.setCodeBits(3);
		spec.setEndCode(1);
		spec.setClearCode(0);
		return spec;
	}

	public static LzwCodeSpec createWide()
	{
		LzwCodeSpec spec = new LzwCodeSpec();
		spec.setCodeBits(4);
		spec.setEndCode(1);
		spec.setClearCode(0);
		return spec;
	}

	public int getCodeBits()
	{
		return _codeBits;
	}

	public void setCodeBits(int value)
	{
		_codeBits = value;
	}

	public int getEndCode()
	{
		return _endCode;
	}

	public void setEndCode(int value)
	{
		_endCode = value;
	}

	public int getClearCode()
	{
		return _clearCode;
	}

	public void setClearCode(int value)
	{
		_clearCode = value;
	}

	public static LzwCodeSpec forIndex(int index)
	{
		// Skips the first three triples, so index 0 reads elements 9 to 11 (1, 1, 0). Only indexes
		// 0 to 3 fit the 21-element table, and larger ones throw ArrayIndexOutOfBoundsException.
		return fromTable(SPEC_TABLE, index + 3);
	}

	public static LzwCodeSpec fromTable(int[] table, int index)
	{
		// Triple start in the flat table, e.g. index 2 reads elements 6, 7 and 8, which here hold
		// 3, 3 and 0.
		final int base = index * 3;
		LzwCodeSpec spec = new LzwCodeSpec();
		spec.setCodeBits(table[base]);
		spec.setEndCode(table[base + 1]);
		spec.setClearCode(table[base + 2]);

		return spec;
	}
}
