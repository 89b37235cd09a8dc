/*
 * A value type that describes a font by width, height, symbol character, weight, italic flag and
 * label. It has copy, clone and field-by-field equality. copy, clone, Clone and CloneTo all go
 * through copyTo. A new field therefore has to be added there, in sameValueAs and in hashCode, so
 * that copies stay equal and hashes stay consistent.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class FontDescriptor extends Struct
{
	public FontDescriptor()
	{
	}

	
	FontDescriptor(short width, short height, char symbol, short weight, boolean italic, String label)
	{
		this.width = width;
		this.height = height;
		this.symbol = symbol;
		this.weight = weight;
		this.italic = italic;
		this.label = label;
	}

	short width;
	short height;
	char symbol;
	short weight;
	boolean italic;
	String label;

    public void copyTo(FontDescriptor target)
    {
        target.width = width;
        target.height = height;
        target.symbol = symbol;
        target.weight = weight;
        target.italic = italic;
        // The label reference is shared with the source, which is harmless because String is
        // immutable.
        target.label = label;
        
    }

    public FontDescriptor copy()
    {
        FontDescriptor copy = new FontDescriptor();
        copyTo(copy);         
        return copy;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameValueAs(FontDescriptor other)
    {
        // Two descriptors are equal only when all six fields match.
        return (other.width == width) && (other.height == height) && (other.symbol == symbol) && (other.weight == weight) && (other.italic == italic) && (ObjectComparer.areEqual(other.label, label));
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the constants Boolean.hashCode uses for true and false, so the italic
        // flag changes the hash.
        result = prime * result + (italic ? 1231 : 1237);
        result = prime * result + symbol;
        result = prime * result + weight;
        result = prime * result + width;
        result = prime * result + height;
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // The assert only fires when assertions are enabled. Otherwise a null argument reaches the
        // referenceEquals check and returns false.
        assert obj != null;

        if (ObjectComparer.referenceEquals (null, obj))
            return false;
        
        if (ObjectComparer.referenceEquals (this, obj))
            return true;

        if (!(obj instanceof FontDescriptor))
            return false;

        return sameValueAs((FontDescriptor)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target is cast, so an object that is not a FontDescriptor throws ClassCastException.
        copyTo((FontDescriptor)target);
    }
}
