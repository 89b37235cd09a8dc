package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Represents a range of sequential IDs of messages in one mailbox, which is defined by 
 Start and End values. A missing value is written as "*".
*/
public class RangeSeqSet extends SequenceSetBaseValue
{
    private SimpleSeqSet startRange;

    /** 
     The "Start" ID.
    
     @return Start range.
     
    */
    public final SimpleSeqSet getStartRange()
    {
        return startRange;
    }

    public final void setStartRange(SimpleSeqSet value)
    {
        startRange = value;
    }

    private SimpleSeqSet endRange;

    /** 
     The "End" ID.
    
     @return End range.
     
    */
    public final SimpleSeqSet getEndRange()
    {
        return endRange;
    }

    public final void setEndRange(SimpleSeqSet value)
    {
        endRange = value;
    }

    public RangeSeqSet()
    {
    }

    public RangeSeqSet(SimpleSeqSet startRange)
    {
        setStartRange(startRange);
    }

    public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange)
    {
        setStartRange(startRange);
        setEndRange(endRange);
    }

    public RangeSeqSet(String startRange)
    {
        setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
    }

    public RangeSeqSet(String startRange, String endRange)
    {
        setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
        setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
    }

    /** 
     Convert RangeSeqSet to String
     @param range RangeSeqSet
     @return String.
     
    */
    public static String to_String(RangeSeqSet range)
    {
        return (range == null) ? null : range.toString();
    }

    /** 
     Convert current instance to String.
    
    */
    @Override
    public String toString()
    {
        return (getStartRange() != null && getStartRange().getValue() != null) || (getEndRange() != null && getEndRange().getValue() != null) ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{(getStartRange() != null && getStartRange().getValue() != null) ? getStartRange().getValue() : "*", (getEndRange() != null && getEndRange().getValue() != null) ? getEndRange().getValue() : "*"}) : "";
    }
}
