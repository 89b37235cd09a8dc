package com.belvovio.parser.internal.c.a.i.t.marker;

public class IntMath
{
	/// <summary>
	/// Right binary shift with rounding.
	/// </summary>
	public static int shiftRound(int x, int shift)
	{
		// Adds half the divisor first so halves round up: x=6, shift=2 gives 8>>2=2. Needs a shift
		// of at least 1.
		return shiftRight((1 << (shift - 1)) + x, shift);
	}

	/// <summary>
	/// Integer number ceiling division.
	/// </summary>
	public static int divideCeil(int dividend, int divisor)
	{
		return (dividend + (divisor - 1)) / divisor;
	}

	/// <summary>
	/// Arithmetic binary shift right.
	/// </summary>
	public static int shiftRight(int value, int shift)
	{
		return value >> shift;
	}

	/// <summary>
	/// Aligns up integer number.
	/// </summary>
	public static int alignUp(int a, int b)
	{
		return (a + (b - 1)) - ((a + (b - 1)) % b);
	}
}
