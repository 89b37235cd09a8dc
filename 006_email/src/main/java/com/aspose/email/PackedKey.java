package com.aspose.email;

import com.aspose.email.internal.core.ReferenceComparer;
import com.aspose.email.internal.system.LongArrayMatcher;
import com.aspose.email.internal.util.StringUtils;

class PackedKey
{
    private long packed;
    private short index;
    private long offset;

	/**
	 * @param packedValue
	 */
	PackedKey(long packedValue)
	{
		column = (int) (((packedValue & 0x00000000FFFFFFFFL) & 0xFFE0) >> 5);
		row = (int) (((packedValue & 0x00000000FFFFFFFFL)) >> 16);

		this.packedValue = packedValue;
	}

    public PackedKey(short index, long offset)
    {
        this.index = index;
        this.offset = offset;
        this.packed = (this.offset << 5) & 0xFFFFFFFFL | (byte) this.index;
    }

    public final long getPacked()
    {
        return packed;
    }

    public final short getIndex()
    {
        return index;
    }

    public final long getOffset()
    {
        return offset;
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

    @Override
    public boolean equals(Object obj)
    {
        if (ReferenceComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (ReferenceComparer.getType(obj) != ReferenceComparer.getType(this))
        {
            return false;
        }
        return isSameKey((PackedKey) obj);
    }

	// / <summary>
	// / Simple implementation that returns the packed value
	// / </summary>
	@Override
	public int hashCode()
	{
		return (int) getPackedValue();
	}


	protected int column;

protected int row;

	/**
	 * Packed value for fast comparison
	 */
	protected long packedValue;

	protected PackedKey()
	{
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

	@Override
	public String toString()
	{
		return StringUtils.concat(new String[]{"", LongArrayMatcher.format(packedValue, "")});
	}
}
