package com.aspose.slides.cmap;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

public class SubHeader extends ChartObjectBase
{
	public int firstCode;
	public int entryCount;
	public short idDelta;
	public int idRangeOffset;
	public long glyphIndexOffset;

	public void copyTo(SubHeader obj)
	{
		obj.firstCode = this.firstCode;
		obj.entryCount = this.entryCount;
		obj.idDelta = this.idDelta;
		obj.idRangeOffset = this.idRangeOffset;
		obj.glyphIndexOffset = this.glyphIndexOffset;
	}

	/// <summary>
	/// Creates a new object that is a copy of the current instance.
	/// </summary>
	/// <returns>A new object that is a copy of this instance.</returns>
	public SubHeader copy()
	{
		SubHeader r = new SubHeader();
		copyTo(r);
		return r;
	}


	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean matches(SubHeader other)
	{
		return other.firstCode == this.firstCode && other.entryCount == this.entryCount &&
		       other.idDelta == this.idDelta && other.idRangeOffset == this.idRangeOffset &&
		       other.glyphIndexOffset == this.glyphIndexOffset;
	}

	/**
	 * Indicates whether this instance and the passed object are equal.
	 *
	 * @param obj The object to compare.
	 * @return true if the objects are equal; otherwise, false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean nullObject = obj == null;
		if (!$assertionsOff && nullObject) { throw new AssertionError(); }
		
		if (NumberComparer.referenceEquals(null, obj)) { return false; }
		if (NumberComparer.referenceEquals(this, obj)) { return true; }

		if (!(obj instanceof SubHeader)) { return false; }
		return matches((SubHeader)obj);
	}

	public static boolean equal(SubHeader a, SubHeader b)
	{
		return a.equals(b);
	}

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object other)
    {
        copyTo((SubHeader)other);
    }

	private static final boolean $assertionsOff = !CmapFormat2.class.desiredAssertionStatus();
}
