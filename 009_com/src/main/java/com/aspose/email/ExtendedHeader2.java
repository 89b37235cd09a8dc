/*
 * A read-only view over a header held in a caller-supplied byte array. The array is stored by
 * reference, not copied, so later writes to it show through the getters. Each getter calls d.aj at
 * baseOffset plus its own displacement. The displacements step by 4, from 40 to 68 and from 104 to
 * 116.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.d;

class ExtendedHeader2
{
	private final byte[] data;

	ExtendedHeader2(byte[] bytes)
	{
		data = bytes;
	}

	/**
	 * Every getter offset is relative to this value. For example, getValue104 reads at 514 + 104 =
	 * 618.
	 */
	private final int baseOffset = 514;
	/*40*/
	public final long getValue40()
	{
		return d.aj(data, baseOffset + 40);
	}

	/*44*/
	public final long getValue44()
	{
		return d.aj(data, baseOffset + 44);
	}

	/*48*/
	public final long getValue48()
	{
		return d.aj(data, baseOffset + 48);
	}

	/*52*/
	public final long getValue52()
	{
		return d.aj(data, baseOffset + 52);
	}

	/*56*/
	public final long getValue56()
	{
		return d.aj(data, baseOffset + 56);
	}

	/*60*/
	public final long getValue60()
	{
		return d.aj(data, baseOffset + 60);
	}

	/*64*/
	public final long getValue64()
	{
		return d.aj(data, baseOffset + 64);
	}

	/*68*/
	public final long getValue68()
	{
		return d.aj(data, baseOffset + 68);
	}

	/*104*/
	public final long getValue104()
	{
		return d.aj(data, baseOffset + 104);
	}

	/*108*/
	public final long getValue108()
	{
		return d.aj(data, baseOffset + 108);
	}

	/*112*/
	public final long getValue112()
	{
		return d.aj(data, baseOffset + 112);
	}

	/*116*/
	public final long getValue116()
	{
		return d.aj(data, baseOffset + 116);
	}
}
