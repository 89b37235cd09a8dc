package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/** 
 Describes bit-wise flags that are associated with an IMAP message.
 <p>A few predefined flags are defined as static properties of this class.</p>
 */
public class ImapMessageFlags {
	
    static final ImapMessageFlags answered = new ImapMessageFlags(2);
    static final ImapMessageFlags deleted = new ImapMessageFlags(8);
    static final ImapMessageFlags draft = new ImapMessageFlags(16);
    static final ImapMessageFlags flagged = new ImapMessageFlags(4);
    static final ImapMessageFlags recent = new ImapMessageFlags(32);
    static final ImapMessageFlags read = new ImapMessageFlags(1);
    static final ImapMessageFlags empty = new ImapMessageFlags(0);
    
       	
    static final Dictionary<String, ImapMessageFlags> keywords;
    static final Object keywordLock;
    static
    {
	keywords = new Dictionary<String,ImapMessageFlags>();
	keywordLock = new Object();
    }
    
    /** 
     Gets an instance of ImapMessageFlags representing the user-specified flag.
    */
    public static ImapMessageFlags keyword(String name)
    {
	synchronized (keywordLock)
	{
            if (!keywords.containsKey(name))
            {
                // keyword flags take the bits above the standard flags
                keywords.addItem(name, new ImapMessageFlags(1L << (10 + keywords.size())));
            }
            return keywords.get_Item(name);
	}
    }
	
    /** 
     Gets an instance of ImapMessageFlags representing the standard answered flag.
    */
    public static ImapMessageFlags getAnswered()
    {
	return answered;
    }

    /** 
     Gets an instance of ImapMessageFlags representing the standard deleted flag.
    */
    public static ImapMessageFlags getDeleted()
    {
	return deleted;
    }
    
    /** 
     Gets an instance of ImapMessageFlags representing the standard draft flag.
    */
    public static ImapMessageFlags getDraft()
    {
	return draft;
    }

    /** 
     Gets an instance of ImapMessageFlags representing the standard flagged flag.
    */
    public static ImapMessageFlags getFlagged()
    {
	return flagged;
    }
    
    /** 
     Gets an instance of ImapMessageFlags representing the standard recent flag.
    */
    public static ImapMessageFlags getRecent()
    {
	return recent;
    }
    
    /** 
     Gets an instance of ImapMessageFlags representing the standard read flag.
    */
    public static ImapMessageFlags isRead()
    {
	return read;
    }

    /** 
     Gets an instance of ImapMessageFlags representing empty set of flags.
    */
    public static ImapMessageFlags getEmpty()
    {
	return empty;
    }
    
    private final long bits;
    
    ImapMessageFlags(long value)
    {
	bits = value;
    }
    
    public final boolean isEmpty()
    {
	return bits == 0;
    }

    /** 
     Splits this instance into multiple individual ImapMessageFlags instances.
    */
    public final ImapMessageFlags[] split()
    {
	List<ImapMessageFlags> list = new List<ImapMessageFlags>();
	for (ImapMessageFlags flag : standardFlags())
	{
            if (op_Inequality(op_BitwiseAnd(this, flag), to_ImapMessageFlags(0)))
            {
                list.addItem(flag);
            }
	}
	for (ImapMessageFlags flag : keywordFlagList())
	{
            if (op_Inequality(op_BitwiseAnd(this, flag), to_ImapMessageFlags(0)))
            {
                list.addItem(flag);
            }
	}
	return list.toArray(new ImapMessageFlags[0]);
    }

    /** 
     Returns a hash code for this instance.
    */
    @Override
    public int hashCode()
    {
        return LongParser.hashCode(bits);
    }

    /** 
     Determines whether the specified object is equal to the current object.
    */
    @Override
    public boolean equals(Object obj)
    {
	return equals(com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(obj, ImapMessageFlags.class));
    }

    /** 
     Used to convert values of type long to type ImapMessageFlags.
    */
    public static ImapMessageFlags to_ImapMessageFlags(long value)
    {
	return new ImapMessageFlags(value);
    }
	
    /** 
     Composes a ImapMessageFlags value from two ImapMessageFlags values by combining their bits with a bitwise "OR" operation.
    */
    public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags lhs, ImapMessageFlags rhs)
    {
	return new ImapMessageFlags(lhs.bits | rhs.bits);
    }
    
    /** 
     Composes a ImapMessageFlags value from a ImapMessageFlags value and a long value by combining their bits with a bitwise "OR" operation.
    */
    public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags lhs, long rhs)
    {
	return new ImapMessageFlags(lhs.bits | rhs);
    }
    
    /** 
     Composes a ImapMessageFlags value from a long value and a ImapMessageFlags value by combining their bits with a bitwise "OR" operation.
    */
    public static ImapMessageFlags op_BitwiseOr(long lhs, ImapMessageFlags rhs)
    {
	return new ImapMessageFlags(lhs | rhs.bits);
    }
    
    /** 
     Composes a ImapMessageFlags value from two ImapMessageFlags values by combining their bits with a bitwise "AND" operation.
    */
    public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags lhs, ImapMessageFlags rhs)
    {
	return new ImapMessageFlags(lhs.bits & rhs.bits);
    }

    /** 
     Represents ( this_flag | that_flag ).
    */
    public static ImapMessageFlags bitwiseOr(ImapMessageFlags lhs, ImapMessageFlags rhs)
    {
	return new ImapMessageFlags(lhs.bits | rhs.bits);
    }

    /** 
     Represents ( this_flag | mask ).
    */
    public static ImapMessageFlags bitwiseOr(ImapMessageFlags lhs, long rhs)
    {
	return new ImapMessageFlags(lhs.bits | rhs);
    }

    /** 
     Represents ( flag | united_mask ).
    */
    public static ImapMessageFlags bitwiseOr(long lhs, ImapMessageFlags rhs)
    {
	return new ImapMessageFlags(lhs | rhs.bits);
    }

    /** 
     Represents ( this_flag & that_flag ).
    */
    public static ImapMessageFlags bitwiseAnd(ImapMessageFlags lhs, ImapMessageFlags rhs)
    {
	return new ImapMessageFlags(lhs.bits & rhs.bits);
    }
    
    /** 
     Bitwise-ANDs this ImapMessageFlags instance with another ImapMessageFlags instance 
     and checks if the result is not empty.
    */
    public final boolean hasFlag(ImapMessageFlags that)
    {
	if (null == that)
	{
            return false;
	}
	return (this.bits & that.bits) != 0;
    }
	
	
    /**
     * Returns a value indicating whether two ImapMessageFlags values are not equal.
     * @return boolean.
     */
    public static boolean op_Inequality(ImapMessageFlags a, ImapMessageFlags b)
    {
	if (a == null  && b == null)
	{
            return false;
	}
	if (a == null || b == null)
	{
            return true;
	}
	return a.bits != b.bits;
    }

    public static boolean op_Equality(ImapMessageFlags a, ImapMessageFlags b)
    {
	if (a == null  && b == null)
	{
            return true;
	}
	if (a == null || b == null)
	{
            return false;
	}
	return a.bits == b.bits;
    }

    /** 
     Builds a text form of the set flags.
    */
    final String toFlagNames()
    {
	com.aspose.email.internal.ae.StringBuilder stringBuilder = new com.aspose.email.internal.ae.StringBuilder();
	if ((bits & 2) != 0)
	{
            stringBuilder.append(StringDecoder.decode(new byte[]{}));
	}
	if ((bits & 8) != 0)
	{
            stringBuilder.append(StringDecoder.decode(new byte[]{}));
	}
	if ((bits & 16) != 0)
	{
            stringBuilder.append(StringDecoder.decode(new byte[]{}));
	}
	if ((bits & 4) != 0)
	{
            stringBuilder.append(StringDecoder.decode(new byte[]{}));
	}
	if ((bits & 1) != 0)
	{
            stringBuilder.append(StringDecoder.decode(new byte[]{}));
	}
	for (KeyValuePair<String, ImapMessageFlags> pair : keywords)
	{
            if ((bits & pair.getValue().bits) != 0)
            {
                stringBuilder.append(StringHelper.concat(new String[]{pair.getKey(), " "}));
            }
	}
	if (stringBuilder.getLength() > 1)
	{
            stringBuilder.setLength(stringBuilder.getLength() - 1);
	}
	return stringBuilder.toString();
    }

    static IGenericList<ImapMessageFlags> standardFlags()
    {
        return Array.<ImapMessageFlags>toGenericList(new ImapMessageFlags[]
        {
            getAnswered(), getDeleted(), getDraft(), getFlagged(), getRecent(), isRead()
        });
    }
	
    static IGenericList<ImapMessageFlags> keywordFlagList()
    {
	ImapMessageFlags[] flags = new ImapMessageFlags[keywords.size()];
	keywords.getValues().copyToTArray(flags, 0);
	return Array.<ImapMessageFlags>toGenericList(flags);
    }
        
    /** 
     Returns a string representation of the object.
     <p>Return a String that represents the current object.</p>	
    */
    @Override
    public String toString()
    {
	String str2 = StringHelper.EMPTY;
	if ((bits & 2) != 0)
	{
            str2 = StringHelper.concat(str2, (StringDecoder.decode(new byte[]{}))); 
	}
	if ((bits & 8 ) != 0)
	{
            str2 = StringHelper.concat(str2, (StringDecoder.decode(new byte[]{}))); 
	}
	if ((bits & 0x10) != 0)
	{
            str2 = StringHelper.concat(str2, (StringDecoder.decode(new byte[]{}))); 
	}
	if ((bits & 4) != 0)
	{
            str2 = StringHelper.concat(str2, (StringDecoder.decode(new byte[]{}))); 
	}
	if ((bits & 0x20) != 0)
	{
            str2 = StringHelper.concat(str2, (StringDecoder.decode(new byte[]{}))); 
	}
	if ((bits & 1) != 0)
	{
            str2 = StringHelper.concat(str2, (StringDecoder.decode(new byte[]{}))); 
	}
	for (KeyValuePair<String, ImapMessageFlags> pair : keywords)
	{
            if ((bits & pair.getValue().bits) != 0)
            {
                str2 = StringHelper.concat(str2, StringHelper.concat(new String[]{"| ", pair.getKey()}));
            }
	}
	return StringHelper.trim(str2, new char[]{});
    }
	
    /**
    * Determines whether the specified ImapMessageFlags is equal to the current object.
    */
    public boolean equals(ImapMessageFlags other)
    {
	return other != null && LongParser.equals(bits, other.bits);
    }
}
