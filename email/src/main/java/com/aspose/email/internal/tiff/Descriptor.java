/*
 * A small record of a kind code, a mode and a size, built either from a fixed default or from a
 * flat int array of triples. Each instance owns an enabled copy of a NamedFlag and offers only
 * getters.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.EnumExtensions;

class Descriptor
{
	private byte kind = (byte)0;
	private byte mode = (byte)0;

	private int size;

	private final NamedFlag col = new NamedFlag();

	private Descriptor( byte kind, byte mode, int size, NamedFlag col )
	{
		this.kind = kind;
		this.mode = mode;
		this.size = size;
		col.copyTo( this.col );
	}

	public static Descriptor create()
	{
		NamedFlag flag = new NamedFlag();
		flag.enabled = true;
		flag.name = null;
		// kind 12: end of line
		return new Descriptor( (byte)12, (byte)0, 0, flag.duplicate() );
	}

	public byte getKind()
{
	return kind;
}

	public byte getMode()
{
	return mode;
}

	public int getSize()
{
	return size;
}

	public static Descriptor fromArray( int[] input, int pos )
	{
		// Each descriptor takes three ints, so index 2 reads input[6] as kind, input[7] as mode
		// and input[8] as size. Kind and mode keep only their low 8 bits.
		pos *= 3;
		byte kind = (byte)( input[ pos++ ] );
		byte mode = (byte)( input[ pos++ ] );
		int rate = input[ pos ];
		NamedFlag flag = new NamedFlag();

		flag.enabled = true;
		return new Descriptor( kind, mode, rate, flag.duplicate() );
	}

	@Override
	public String toString()
	{
		// Joins the kind, rendered by EnumExtensions against FaxCode, with the size.
		return StringArrayUtil.concat( new Object[]{ EnumExtensions.toString( FaxCode.class, kind ), Integer.valueOf( size ) } );
	}
}
