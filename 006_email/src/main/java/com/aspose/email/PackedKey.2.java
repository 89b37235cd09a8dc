package com.aspose.email;

import com.aspose.email.internal.system.LongArrayMatcher;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

/**
 * A key that packs a row and a column into a single value.
 */
class PackedKey
{
	protected int column;
	protected int row;

	/**
	 * Packed value for fast comparison
	 */
	protected long packedValue;

	protected PackedKey()
	{
	}

	/**
	 * @param packedValue
	 */
	PackedKey(long packedValue)
	{
		column = (int) (((packedValue & 0x00000000FFFFFFFFL) & 0xFFE0) >> 5);
		row = (int) (((packedValue & 0x00000000FFFFFFFFL)) >> 16);

		this.packedValue = packedValue;
	}

	// / <summary>
	// / Create a packed key based on row / col values
	// / </summary>
	/**
	 * @param column
	 * @param row
	 */
	PackedKey(int column, int row)
	{
		this.column = column;
		this.row = row;

		packedValue = (((row) & 0x0FFFF) << 16) | (((column) & 0x0FFFF) << 5);
	}

	// / <summary>
	// / Returns the row component of a packed key
	// / </summary>
	final int getRow()
	{
		return row;
	}

	// / <summary>
	// / Returns the column component of a packed key
	// / </summary>
	final int getColumn()
	{
		return column;
	}

	// / <summary>
	// / Returns the packed value for a key
	// / </summary>
	final long getPackedValue()
	{
		return packedValue;
	}

	// / <summary>
	// / A fast comparison of the packed keys
	// / </summary>
	/**
	 * @param other
	 */
	public final boolean isSameKey(PackedKey other)
	{
		if ((other == null) || (getPackedValue() != other.getPackedValue()))
		{
			return false;
		}

		return true;
	}

	/**
	 * Determines if the the other object is the same packed key
	 */
	@Override
	public boolean equals(Object other)
	{
		return isSameKey((PackedKey) TypeCast.as(other, PackedKey.class));
	}

	// / <summary>
	// / Simple implementation that returns the packed value
	// / </summary>
	@Override
	public int hashCode()
	{
		return (int) getPackedValue();
	}

	@Override
	public String toString()
	{
		return StringUtils.concat(new String[]{"", LongArrayMatcher.format(packedValue, "")});
	}
}
