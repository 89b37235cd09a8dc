package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.office.chart.render.internal.types.StructBase;
import com.belvovio.parser.internal.graphics2.HashCodeUtils;
import com.belvovio.parser.internal.office.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.office.chart.render.ms.System.StringHelper;

/**
 * Offset given by its Dx and Dy values.
 */
class Offset extends StructBase
{
	/**
	 * Dx and Dy are signed bytes, so each ranges from -128 to 127.
	 */
	private byte dx;

	public final byte getDx()
	{
		return dx;
	}

	private byte dy;

	public final byte getDy()
	{
		return dy;
	}

	/**
	 * Initializes a new instance of the {@link Offset} class.
	 */
	public Offset()
	{
	}

	/**
	 * Initializes a new instance of the {@link Offset} class.
	 * @param dx
	 *            The Dx value.
	 * @param dy
	 *            The Dy value.
	 */
	public Offset(byte dx, byte dy)
	{
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public String toString()
	{
		// Each value is padded to at least two digits. For example, Dx 5 and Dy 12 print as "Dx =
		// 05; Dy = 12".
		return StringHelper.format("Dx = {0:00}; Dy = {1:00}",
				dx, dy);
	}

	/**
	 * Copies the state to the target object.
	 * @param target The instance of the {@link Offset} to copy state to.
	 */
	public void copyTo(Offset target)
	{
		target.dx = dx;
		target.dy = dy;
	}

	/**
	 * Returns an identical copy of the current instance.
	 * @return The identical copy of the current instance.
	 */
	public Offset copy()
	{
		Offset res = new Offset();
		copyTo(res);
		return res;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * Returns a value indicating whether this instance is equal to another
	 * instance.
	 * @param anotherOffset Another instance to compare with this instance.
	 * @return <b>true</b> if the current instance is equal to <b>anotherOffset</b>;
	 * otherwise, <b>false</b>.
	 */
	private boolean equalsOffset(Offset anotherOffset)
	{
		return (anotherOffset.dx == dx) && (anotherOffset.dy == dy);
	}

	/**
	 * Hashes the same two fields that equals compares, so equal offsets give equal hash codes.
	 */
	@Override
	public int hashCode()
	{
		return HashCodeUtils.hashOf(dx, dy);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtil.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectUtil.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof Offset))
		{
			return false;
		}

		return equalsOffset((Offset) obj);
	}

	/**
	 * Both clone spellings return a new Offset. The fields are primitives, so the copy shares no
	 * state with this one.
	 */
	@Override
	public Object Clone()
	{
		return copy();
	}
} // Offset
