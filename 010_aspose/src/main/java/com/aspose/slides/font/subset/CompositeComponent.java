/*
 * Holds one glyph index and a 16-bit argument value, read from and written to a binary stream as
 * two 16-bit fields in that order, with copy, clone and value-equality helpers.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.runtime.convert.ObjectHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

public class CompositeComponent 
    extends ChartObjectBase 
{
	public int glyphIndex;
	public short arguments;

	public CompositeComponent()
	{
	}

	public CompositeComponent(int glyphIndex, short arguments)
	{
		this.glyphIndex = glyphIndex;
		this.arguments = arguments;
	}

	public CompositeComponent(DataReader reader)
	{
		// The index is read unsigned, giving 0 to 65535; write masks it back to 16 bits, so a
		// value such as 70000 set directly is written as 4464.
		this.glyphIndex = (int)reader.readUnsignedShort();
		this.arguments = reader.readShort();
	}

	public void write(DataWriter writer)
	{
        writer.writeShort(glyphIndex & 0xffff);
		writer.writeShort(arguments);
	}

	/**
	 * Overwrites both fields of target; copy, clone, Clone and CloneTo all go through here.
	 */
	public void copyTo(CompositeComponent target)
	{
		target.glyphIndex = glyphIndex;
		target.arguments = arguments;
	}

	public CompositeComponent copy()
	{
		CompositeComponent copy = new CompositeComponent();

	
		copyTo(copy);

		return copy;
	}

	@Override 
    public Object clone() {
		return copy();
	}

	private boolean sameAs(CompositeComponent other)
	{
		return other.glyphIndex == this.glyphIndex && other.arguments == this.arguments;
	}

	@Override
	public boolean equals(Object o)
	{
		// With assertions enabled a null argument fails here; otherwise the check below returns
		// false.
		assert o != null;

		if (ObjectHelper.ReferenceEquals(null, o))
			return false;

		if (ObjectHelper.ReferenceEquals(this, o))
            return true;

        if (!(o instanceof CompositeComponent))
			return false;

        return sameAs((CompositeComponent) o);
	}

	/**
	 * Calls lhs.equals, so a null lhs throws NullPointerException.
	 */
	public static boolean areEqual(CompositeComponent lhs, CompositeComponent rhs)
	{
		return lhs.equals(rhs);
	}

    @Override
    public Object Clone(){
        return copy();
    }

    @Override
    public void CloneTo(Object target){
        copyTo((CompositeComponent) target);
    }
}
