/*
 * Packs a typed cell value into one 32-bit word held in a long. Bits 27 to 31 hold a type code and
 * the low 27 bits hold the payload. The constructors and the private bits helpers build the word,
 * scaling measurements by a factor chosen by a rule number. The is predicates compare the type
 * field, and the getters divide the 27-bit payload back by the matching factor. Equality, hashing
 * and copying all work on the raw word.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.common.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.Creator;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Struct;

class CellData extends Struct
{
    public CellData()
    {
    }

    /**
     * The getters mask this word with 0xFFFFFFFF before splitting out the type and the payload.
     */
    private long bits;

    /**
     * All bits are zero, so the type is 0 and isNil reports true.
     */
    static final CellData ZERO = new CellData();
    static final CellData TRUE_VALUE = new CellData(true);
    static final CellData FALSE_VALUE = new CellData(false);

    /**
     * Lookup table for getStandardSize, read with a 1-based index clamped to the range 1 to 7.
     */
    static final int[] STANDARD_SIZES = new int[] 
    {
        151,200,240,271,360,480,720 
    };
    /**
     * These thresholds must stay ascending, because getSizeIndex returns at the first threshold
     * that is larger than the height.
     */
    static final int[] ROW_SIZES = new int[] 
    {
        160,220,260,320,420,620 
    };

    static
    {
        TypeCaster.register(CellData.class, new Creator()
        {
            public CellData create()
            {
                return new CellData();
            }

            @Override
            public Object createInstance()
            {
                return create();
            }
        });
    }


    CellData(boolean value)
    {
        bits = boolBits(value);
    }

    CellData(byte id, int value)
    {
        bits = packBits(id, value);
    }
    CellData(short rule, int value)
    {
        bits = packShortBits(rule, value);
    }

    CellData(PackedRecordId record)
    {
        bits = dateBits(record.copy());
    }

    /**
     * Type 5, with the value cut to its low 27 bits: 100 stays 100, while 0x8000001 keeps only 1.
     */
    static CellData ofInt(int value)
    {
        CellData res = new CellData();
        res.bits = (typeBits((byte) 5) & 0xFFFFFFFFl) | (value & (0x7FFFFFF) & 0xFFFFFFFFl);
        return res;
    }


    /**
     * Replaces the whole word, type field included, with the result of floatBits.
     */
    final void setFloat(short rule, float value)
    {
        bits = floatBits(rule, value);
    }


    private static long boolBits(boolean value)
    {
        // The payload is 1 for true and 0 for false; hasValue reads it back as that boolean.
        return (typeBits((byte) 2) & 0xFFFFFFFFl) | (value ? 1l : 0);
    }

    private static long packBits(byte id, int value)
    {
        // Puts id in bits 27 and up and the low 27 bits of value below it; the expression is
        // evaluated in int arithmetic and then widened to long.
        return (id << 27) | (value & 0x7FFFFFF);
    }

    private static long floatBits(short rule, float value)
    {
        long ulval;
        // The rule picks both the type code and the scale. Rules 0 to 6 give type 10 with scales
        // 1, 8, 160, 1920, 11520, 4535.433 and 453.5433. Rules 7 and 12 give types 15 and 9,
        // unscaled. Rule 8 gives type 12 times 96, rules 9 and 10 give types 13 and 14 times 160,
        // and rule 11 gives type 16. Any other rule yields 0, a nil word.
        switch (rule)
        {
            case 0:
                // The cast truncates toward zero before masking, and a negative result keeps only
                // its low 27 two's-complement bits.
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | (((long)value) & (0x7FFFFFFl));
                break;
            case 1:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | (((long)(value * 8)) & (0x7FFFFFFl));
                break;
            case 2:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | (((long)(value * 160)) & (0x7FFFFFFl));
                break;
            case 3:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | (((long)(value * 1920)) & (0x7FFFFFFl));
                break;
            case 4:
                // For example, 0.5 becomes 5760, and getInches divides 5760 by 11520 to give back
                // 0.5.
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | (((long)(value * 11520)) & (0x7FFFFFFl));
                break;
            case 5:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | (((long)(value * 4535.433f)) & (0x7FFFFFFl));
                break;
            case 6:
                // For example, 2 becomes 907.0866, truncated to 907; getCentimeters then yields
                // about 1.9998, so a round trip can lose a fraction.
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | (((long)(value * 453.5433f)) & (0x7FFFFFFl));
                break;
            case 7:
                ulval = (typeBits((byte) 15) & 0xFFFFFFFFl) | (((long)value) & (0x7FFFFFFl));
                break;
            case 8:
                ulval = (typeBits((byte) 12) & 0xFFFFFFFFl) | (((long)(value * 96)) & (0x7FFFFFFl));
                break;
            case 9:
                ulval = (typeBits((byte) 13) & 0xFFFFFFFFl) | (((long)(value * 160)) & (0x7FFFFFFl));
                break;
            case 10:
                ulval = (typeBits((byte) 14) & 0xFFFFFFFFl) | (((long)(value * 160)) & (0x7FFFFFFl));
                break;
            case 11:
                ulval = (typeBits((byte) 16) & 0xFFFFFFFFl) | (((int)(value)) & (0x7FFFFFFl));
                break;
            case 12:
                ulval = (typeBits((byte) 9) & 0xFFFFFFFFl) | (((long)value) & (0x7FFFFFFl));
                break;
            default:
                ulval = 0;
                break;

        }
        return ulval;
    }

    private static long packShortBits(short rule, int value)
    {
        long ulval;
        // Uses the same type and scale mapping as floatBits, but in int arithmetic and with the
        // integer factors 4535 and 453 for rules 5 and 6. The product is formed before masking, so
        // with rule 3, value 2 is stored as 3840.
        switch (rule)
        {
            case 0:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | ((value) & (0x7FFFFFFl));
                break;
            case 1:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | ((value * 8) & (0x7FFFFFFl));
                break;
            case 2:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | ((value * 160) & (0x7FFFFFFl));
                break;
            case 3:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | ((value * 1920) & (0x7FFFFFFl));
                break;
            case 4:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | ((value * 11520) & (0x7FFFFFFl));
                break;
            case 5:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | ((value * 4535) & (0x7FFFFFFl));
                break;
            case 6:
                ulval = (typeBits((byte) 10) & 0xFFFFFFFFl) | ((value * 453) & (0x7FFFFFFl));
                break;
            case 7:
                ulval = (typeBits((byte) 15) & 0xFFFFFFFFl) | ((value) & (0x7FFFFFFl));
                break;
            case 8:
                ulval = (typeBits((byte) 12) & 0xFFFFFFFFl) | ((value * 96) & (0x7FFFFFFl));
                break;
            case 9:
                ulval = (typeBits((byte) 13) & 0xFFFFFFFFl) | ((value * 160) & (0x7FFFFFFl));
                break;
            case 10:
                ulval = (typeBits((byte) 14) & 0xFFFFFFFFl) | ((value * 160) & (0x7FFFFFFl));
                break;
            case 11:
                ulval = (typeBits((byte) 16) & 0xFFFFFFFFl) | ((value) & (0x7FFFFFFl));
                break;
            case 12:
                ulval = (typeBits((byte) 9) & 0xFFFFFFFFl) | ((value) & (0x7FFFFFFl));
                break;
            default:
                ulval = 0;
                break;
        }
        return ulval;
    }

    private static long dateBits(PackedRecordId record)
    {
        // Type 6 over the low 27 bits of the record's value.
        return (typeBits((byte) 6) & 0xFFFFFFFFl) | ((record.getValue() & 0xFFFFFFFFl) & (0x7FFFFFFl));
    }

    final long getTypeBits()
    {
        // Returns the type field still in place and unshifted; type 10, for example, gives
        // 0x50000000, which the predicates compare against typeBits.
        return ((bits & 0xFFFFFFFFl) & (0xF8000000l));
    }
    static long typeBits(byte id)
    {
        return (id << 27);
    }

    final byte getType()
    {
        // Shifts the top five bits down, giving a code from 0 to 31.
        return (byte) ((((bits & 0xFFFFFFFFl) & (~0x7FFFFFFl))) >> 27);
    }

    final int getValue()
    {
        // The shifts by five act on a masked, non-negative long, so the result is the 27-bit
        // payload itself, from 0 to 0x7FFFFFF.
        return (int) (((((bits & 0xFFFFFFFFl) & 0x7FFFFFFl)) << 5 & 0xFFFFFFFFl) >> 5);
    }

    final long getRawValue()
    {
        return ((bits & 0xFFFFFFFFl) & 0x7FFFFFFl);
    }


    final boolean isNil()
    {
        return getTypeBits() == typeBits((byte) 0);
    }

    final boolean isBoolean()
    {
        return getTypeBits() == typeBits((byte) 2);
    }
    final boolean isString()
    {
        return getTypeBits() == typeBits((byte) 3);
    }

    final boolean isTextOrNumber()
    {
        return isString() || isNumber();
    }

    final boolean isNumber()
    {
        return getTypeBits() == typeBits((byte) 4);
    }

    final boolean isDate()
    {
        return getTypeBits() == typeBits((byte) 6);
    }

    final boolean isTime()
    {
        return getTypeBits() == typeBits((byte) 9);
    }

    final boolean isMeasure()
    {
        return getTypeBits() == typeBits((byte) 10);
    }

    final boolean isColor()
    {
        return getTypeBits() == typeBits((byte) 12);
    }

    final boolean isStyle()
    {
        return getTypeBits() == typeBits((byte) 15);
    }

    final boolean isSize()
    {
        return getTypeBits() == typeBits((byte) 16);
    }

    /**
     * Covers type 10, type 11 and type 12; type 12 also satisfies isColor.
     */
    final boolean isLength()
    {
        return isMeasure() || getTypeBits() == typeBits((byte) 11) || getTypeBits() == typeBits((byte) 12);
    }

    final int getSigned()
    {
        return getValue();
    }

    final int getUnsigned()
    {
        return getValue();
    }

    final boolean hasValue()
    {
        // Tests only the 27-bit payload, so a boolean false, or any zero measurement, reports
        // false whatever its type.
        return (getRawValue() & 0xFFFFFFFFl) != 0;
    }

    final int toInt()
    {
        return (int) (getRawValue() & 0xFFFFFFFFl);
    }

    final PackedRecordId toDate()
    {
        return new PackedRecordId(getRawValue());
    }

    /**
     * Divides the payload by 10000, so 2500 gives 0.25; toString type 9 prints this value followed
     * by a percent sign.
     */
    final float asPercent()
    {
        return (float) getValue() / 10000;
    }

    final int getTwips()
    {
        return getValue();
    }

    final float getPoints()
    {
        return (float) getValue() / 10000;
    }

    final int getLines()
    {
        return getValue();
    }

    final int getSpacing()
    {
        return getValue();
    }

    final int getSeconds()
    {
        return getValue();
    }

    final int getMinutes()
    {
        return getValue();
    }

    final int getHours()
    {
        return getValue();
    }

    /**
     * Integer division truncates, so a payload of 20 gives 2.
     */
    final int getEighths()
    {
        return getValue() / 8;
    }

    final float getCharWidth()
    {
        return (float) getValue() / 160;
    }

    /**
     * Truncating counterpart of getCharWidth; a payload of 400 gives 2 here but 2.5 from
     * getCharWidth.
     */
    final int getCharCount()
    {
        return getValue() / 160;
    }

    final float getInches()
    {
        return (float) getValue() / 11520;
    }

    final float getCentimeters()
    {
        return (float) getValue() / 453.5433f;

    }

    final int getCount()
    {
        return getValue();
    }

    final float getPointsFloat()
    {
        // The payload is divided by 8, multiplied by 1/1440, then by 96; a payload of 960 gives
        // 120 / 1440 * 96 = 8.
        return (float) (getValue() / 8.0f * 0.0006944444444444445 * 96.0);
    }
    final int getPointsInt()
    {
        // Same formula, truncated: a payload of 900 gives 7.5, which becomes 7.
        return (int) (getValue() / 8.0f * 0.0006944444444444445 * 96.0);
    }


    final float getRows()
    {
        return (float) getValue() / 160;
    }


    final float getColumns()
    {
        return (float) getValue() / 160;
    }

    final int getIndex()
    {
        return getValue();
    }

    static int getStandardSize(int index)
    {
        // An out-of-range index is clamped rather than rejected: 0 reads 151 and 9 reads 720.
        int clampedIdx = MathHelper.max(1, MathHelper.min(7, index));
        return STANDARD_SIZES[clampedIdx - 1];
    }

    static int getSizeIndex(int height)
    {
        // Returns the 1-based position of the first threshold above the height: 100 gives 1, 230
        // gives 3, and 620 or more gives 7.
        for (int i = 0; i < ROW_SIZES.length; i++)
        {
            if (height < ROW_SIZES[i]) return i + 1;
        }
        return ROW_SIZES.length + 1;
    }

    /*
     * Returns the cell value as a human readable string.
     */
    public String toString()
    {
        // The output is chosen by the type code from getType; codes above 20 fall through to the
        // default branch.
        switch (getType())
        {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                // Prints whether the payload is non-zero, which matches how boolBits stores the
                // flag.
                return BooleanParser.format(hasValue());
            case 3:
                return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(getSigned())});
            case 4:
                return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(getUnsigned())});
            case 5:
                return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(toInt())});
            case 6:
                return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), toDate().toString()});
            case 7:
                return StringHelper.concat(new String[]{IntFormatter.format(getLines()), StringDecoder.decode(new byte[]{})});
            case 8:
                return StringHelper.concat(new String[]{NumberFormatter.format(getPoints()), StringDecoder.decode(new byte[]{})});
            case 9:
                return StringHelper.concat(new String[]{NumberFormatter.format(asPercent()), "%"});
            case 10:
                // Shows the same payload as character width, inches and centimeters; a payload of
                // 11520 gives 72, 1 and about 25.4.
                return StringHelper.concat(new String[]{NumberFormatter.format(getCharWidth()), StringDecoder.decode(new byte[]{}), NumberFormatter.format(getInches()), StringDecoder.decode(new byte[]{}), NumberFormatter.format(getCentimeters()), StringDecoder.decode(new byte[]{})});
            case 11:
                return StringHelper.concat(new String[]{NumberFormatter.format(getCharWidth()), StringDecoder.decode(new byte[]{}), NumberFormatter.format(getInches()), StringDecoder.decode(new byte[]{}), NumberFormatter.format(getCentimeters()), StringDecoder.decode(new byte[]{})});
            case 12:
                return StringHelper.concat(new String[]{NumberFormatter.format(getPointsFloat()), ""});
            case 13:
                return StringHelper.concat(new String[]{NumberFormatter.format(getRows()), ""});
            case 14:
                return StringHelper.concat(new String[]{NumberFormatter.format(getColumns()), ""});
            case 15:
                return StringHelper.concat(new String[]{});
            case 16:
                return StringHelper.concat(new String[]{});
            case 17:
                return StringHelper.concat(new String[]{IntFormatter.format(getLines()), "*"});
            case 18:
                return StringHelper.concat(new String[]{IntFormatter.format(getSpacing()), ""});
            case 19:
                return StringHelper.concat(new String[]{IntFormatter.format(getSeconds()), StringDecoder.decode(new byte[]{})});
            case 20:
                return StringHelper.concat(new String[]{IntFormatter.format(getMinutes()), StringDecoder.decode(new byte[]{})});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    public void copyTo(CellData dest)
    {
        // Copying the single word is the whole copy, because no other instance state exists.
        dest.bits = bits;
    }

    public CellData deepCopy()
    {
        CellData result = new CellData();
        this.copyTo(result);
        return result;
    }

    public Object clone()
    {
        return deepCopy();
    }

    private boolean valueEquals(CellData otherValue)
    {
        // Equal exactly when the packed words match, so type code and payload are compared
        // together.
        return (otherValue.bits == bits);
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Folds the high and low halves of the word the way Long.hashCode does, which keeps the
        // hash consistent with valueEquals.
        result = prime * result + (int)(bits ^ (bits >>> 32));
        return result;
    }

    public boolean equals(Object obj)
    {
        // After the reference checks, any object that is not a CellData compares unequal;
        // otherwise the packed words decide.
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof CellData))
            return false;
        return this.valueEquals((CellData)obj);
    }
    public Object Clone()
    {
        return deepCopy();
    }
    public void CloneTo(Object target)
    {
        // A target that is not a CellData raises ClassCastException.
        copyTo ((CellData)target);
    }

}
