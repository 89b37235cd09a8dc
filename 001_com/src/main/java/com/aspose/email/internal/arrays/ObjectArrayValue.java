/*
 * Holds an array of Rational items as a tag value with data type 5 and eight-byte elements. An
 * item never fits the four-byte inline field, so readCount always writes the items and returns
 * their byte size. readData always seeks to the position from reader.disposeStream() before
 * reading length items through readPointsLong. setItems and getItems reach the array directly,
 * while setValue accepts only Rational arrays or null. copyTagTo gives the copy its own array
 * through copyItems, though the Rational objects themselves are shared.
 */
package com.aspose.email.internal.arrays;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.conversion.BitHelper;
import com.aspose.email.internal.tiff.Rational;
import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class ObjectArrayValue extends PropertyValue
{
    private Rational[] items;

    public ObjectArrayValue(int type)
    {
        super(type);
    }

    public Rational[] getItems()
    {
        return items;
    }

    public void setItems(Rational[] items)
    {
        this.items = items;
    }

    @Override
    public Array getBoxed()
    {
        return Array.boxing(this.items);
    }

    @Override
    public long getElementSize()
    {
        return 8;
    }

    @Override
    public int getDataType()
    {
        return 5;
    }

    @Override
    public Object getValue()
    {
        return items;
    }

    @Override
    public void setValue(Object value)
    {
        if ((value != null) && (!BitHelper.isInstance(value, Rational[].class)))
        {
            throw new ArgumentException(Resources.get(""));
        }

        items = BitHelper.cast(value, Rational[].class);
    }

    @Override
    public long readCount(BinaryStreamReader reader)
    {
        if (reader == null)
        {
            throw new ArgumentNullException(Resources.get(""));
        }
        Rational[] values = items;

        // Null or empty items are written as one default Rational, so some value is always stored
        // and the size is at least 8.
        if ((items == null) || (items.length == 0))
        {
            values = new Rational[]
                {
                    new Rational()
                };
        }

        reader.writePointsLong(values);
        // The size is the item count times 8; two Rationals, for example, give 16 bytes.
        return BitHelper.toLong(BitHelper.toLong(BitHelper.toLong(values.length, 9), 10) * 8L, 10);
    }

    @Override
    protected void readData(BinaryStreamReader reader, long length)
    {
        reader.seek(BitHelper.toLongValue(Long.valueOf(reader.disposeStream()), 10), 0);
        this.items = reader.readPointsLong(length);
    }

    @Override
    protected TiffTag createEmpty()
    {
        return new ObjectArrayValue(getType());
    }

    @Override
    protected void copyTagTo(TiffTag tag)
    {
        ((ObjectArrayValue)tag).items = copyItems(items);
        super.copyTagTo(tag);
    }

    @Override
    protected void writeBody(BinaryStreamReader reader)
    {
        throw new NotImplementedException(Resources.get(""));
    }

    /**
     * Makes a shallow copy: the new array holds the same Rational references, so a change to one
     * item is seen by both tags, and null stays null.
     */
    private static Rational[] copyItems(Rational[] items)
    {
        Rational[] copy = null;
        if (items != null)
        {
            copy = new Rational[items.length];

            // The index runs as a long and is cast back to int for array access.
            for (long index = 0L; BitHelper.toLong(index, 10) < items.length; ++index)
            {
                copy[(int)index] = items[(int)index];
            }
        }
        return copy;
    }
}
