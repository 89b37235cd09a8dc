package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;

/**
 * Array extension methods.
 */
public final class ArrayUtils
{
	/**
	 * Concatenates arrays.
	 * @param first First array.
	 * @param second Second array.
	 * @return Concatenated arrays.
	 * @throws ArgumentNullException2 <paramref name="first"/>
	 * is <b>null</b>. Or <paramref name="second"/> is
	 * <b>null</b>.
	 */
	public static byte[] concat(byte[] first, byte[] second)
	{
		if (first == null)
		{
			throw new ArgumentNullException2("first");
		}
		if (second == null)
		{
			throw new ArgumentNullException2("second");
		}

		// A combined length above the int range makes the size negative, and array creation then
		// throws.
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
}
