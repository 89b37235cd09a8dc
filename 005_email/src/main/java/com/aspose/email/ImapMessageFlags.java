package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 Flags can be defined either at the session level or at the mailbox (folder) level depending on how the client is implemented. The former is often denoted as permanent and the latter as session. A flag is permanent if it is remembered between client sessions use a pre-defined set of system flags and can be given user defined names. There are two types of flags in IMAP4: system flags and keywords. A flag of either type can be permanent or session-only.
 */
public class ImapMessageFlags
{
static final ImapMessageFlags answered = new ImapMessageFlags(2L);
static final ImapMessageFlags deleted = new ImapMessageFlags(8L);
static final ImapMessageFlags draft = new ImapMessageFlags(16L);
static final ImapMessageFlags flagged = new ImapMessageFlags(4L);
static final ImapMessageFlags recent = new ImapMessageFlags(32L);
static final ImapMessageFlags read = new ImapMessageFlags(1L);
static final ImapMessageFlags empty = new ImapMessageFlags(0L);
static final Dictionary<String, ImapMessageFlags> keywordsByName = new Dictionary<String, ImapMessageFlags>();
    static final Object keywordLock = new Object();



	/**
	 Generates a keyword flag given the name of the keyword if one has not been assigned previously.
	
	 @param name Name of keyword flag.
	 @return {@link ImapMessageFlags}.
	*/
	 public static ImapMessageFlags keyword(String name)
	{
        synchronized (keywordLock)
       {
           if (!keywordsByName.containsKey(name))
           {
               keywordsByName.addItem(name, new ImapMessageFlags(1L << (keywordsByName.size() + 10)));
           }

           return keywordsByName.get_Item(name);
        }
	}

	/**
	 Flag to indicate that the message has been answered.
	*/
	 public static ImapMessageFlags getAnswered()
	{
		return answered;
	}

	/**
	 Flag to indicate that a message should be removed from the mailbox.
	*/
	 public static ImapMessageFlags getDeleted()
	{
		return deleted;
	}

	/**
	 Flag to indicate that the message is a draft.
	*/
	 public static ImapMessageFlags getDraft()
	{
		return draft;
	}

	/**
	 Flag to indicate that a message is meant for urgent or special attention.
	*/
	 public static ImapMessageFlags getFlagged()
	{
		return flagged;
	}

	/**
	 Flag to indicate that a message has recently arrived in the mailbox.
	*/
	 public static ImapMessageFlags getRecent()
	{
		return recent;
	}

	/**
	 Flag to indicate that the message has been opened and read.
	*/
	 public static ImapMessageFlags isRead()
	{
		return read;
	}

	/**
	 @return No flags wanted.
	*/
	 public static ImapMessageFlags getEmpty()
	{
		return empty;
	}

	private final long value;

	/**
	 Initializes a new instance of the <see cref="ImapMessageFlags"/> class.
	
	 @param flag Flag value.
	*/
	ImapMessageFlags(long flag)
	{
		value = flag;
	}

	/**
	 Return whether there are no flags at all.
	 */
	 public final boolean isEmpty()
	{
		return value == 0;
	}

	 public final com.aspose.email.ImapMessageFlags[] split()
	{
		List<ImapMessageFlags> flags = new List<ImapMessageFlags>();
		for(com.aspose.email.ImapMessageFlags flag : standardFlags())
		{
			if (op_Inequality(op_BitwiseAnd(this, flag), to_ImapMessageFlags(0)))
			{
				flags.addItem(flag);
			}
		}

		for(com.aspose.email.ImapMessageFlags flag : keywordFlags())
		{
			if (op_Inequality(op_BitwiseAnd(this, flag), to_ImapMessageFlags(0)))
			{
				flags.addItem(flag);
			}
		}

		return flags.toArray(new ImapMessageFlags[0]);
	}

	/**
	 Returns a hash code for this instance.
	
	@return A 32-bit signed integer that is the hash code for this instance.
	*/
	@Override
	public int hashCode()
	{
		return LongParser.getHashCode(value);
	}

	/**
	 Determines whether the specified <see cref="com.aspose.email.ImapMessageFlags"/> is equal to this instance.
	
	 @param obj The <see cref="com.aspose.email.ImapMessageFlags"/> to compare with this instance.
	 @return
	 <c>true</c> if the specified <see cref="com.aspose.email.ImapMessageFlags"/> is equal to this instance; otherwise, <c>false</c>.
	*/
	@Override
	public boolean equals(Object obj)
	{
		return equals(TypeCast.safeCast(obj, ImapMessageFlags.class));
	}

	/**
	 As ImapMessageFlags.
	
	 @param flags A long reference.
	 @return A ImapMessageFlags instance.
	*/
	 public static com.aspose.email.ImapMessageFlags to_ImapMessageFlags(long flags)
	{
		return new ImapMessageFlags(flags);
	}

	/**
	 Sets the specified flag.
	
	 @param left Bitmask.
	 @param right Flag to be combined with the bitmask.
	 @return Combined bitmask (left + right).
	*/
	 public static com.aspose.email.ImapMessageFlags op_BitwiseOr(com.aspose.email.ImapMessageFlags left, com.aspose.email.ImapMessageFlags right)
	{
		return new ImapMessageFlags(left.value | right.value);
	}

    /**
     Intersects the given flags.
     
     @param left Bitmask.
     @param right Bitmask to intersect with.
     @return
     Flags present in both bitmasks.
     
     **/
    public static com.aspose.email.ImapMessageFlags op_BitwiseAnd(com.aspose.email.ImapMessageFlags left,  com.aspose.email.ImapMessageFlags right)
    {
        return new ImapMessageFlags(left.value & right.value);
    }

	 public static com.aspose.email.ImapMessageFlags op_BitwiseOr(com.aspose.email.ImapMessageFlags left, long right)
	{
		return new ImapMessageFlags(left.value | right);
	}

	 public static com.aspose.email.ImapMessageFlags op_BitwiseOr(long left, com.aspose.email.ImapMessageFlags right)
	{
		return new ImapMessageFlags(left | right.value);
	}

 /**
	Adds the given flags.
	 */
	 public static com.aspose.email.ImapMessageFlags bitwiseOr(com.aspose.email.ImapMessageFlags left, com.aspose.email.ImapMessageFlags right)
	{
		return new ImapMessageFlags(left.value | right.value);
	}

	 public static com.aspose.email.ImapMessageFlags bitwiseOr(com.aspose.email.ImapMessageFlags left, long right)
	{
		return new ImapMessageFlags(left.value | right);
	}

	 public static com.aspose.email.ImapMessageFlags bitwiseOr(long left, com.aspose.email.ImapMessageFlags right)
	{
		return new ImapMessageFlags(left | right.value);
	}

	 public static com.aspose.email.ImapMessageFlags bitwiseAnd(com.aspose.email.ImapMessageFlags left, com.aspose.email.ImapMessageFlags right)
	{
		return new ImapMessageFlags(left.value & right.value);
	}


	/**
	 Determines whether the current flags has the specified flag.
	
	 @param flags The flags.
	 @return <c>true</c> if the current flags has the specified flag; otherwise, <c>false</c>.
	*/
	public final boolean hasFlag(com.aspose.email.ImapMessageFlags flags)
	{
		if (null == flags)
		{
			return false;
		}

		return (value & flags.value) != 0;
	}

	/**
	 Unequalizes two instances of the {@link ImapMessageFlags} quickly.
	
	 @param left A ImapMessageFlags reference.
	 @param right A ImapMessageFlags reference.
	 @return <c>true</c> if two references are <i>not</i> equal quickly; otherwise, <c>false</c>.
	*/
	 public static boolean op_Inequality(com.aspose.email.ImapMessageFlags left, com.aspose.email.ImapMessageFlags right)
	{
		if (left == null && right == null)
		{
			return false;
		}

		if (left == null || right == null)
		{
			return true;
		}

		return left.value != right.value;
	}

	/**
	 Equalizes two instances of the {@link ImapMessageFlags} quickly.
	
	 @param left A ImapMessageFlags reference.
	 @param right A ImapMessageFlags reference.
	 @return <c>true</c> if two references are equal quickly; otherwise, <c>false</c>.
	*/
	 public static boolean op_Equality(com.aspose.email.ImapMessageFlags left, com.aspose.email.ImapMessageFlags right)
	{
		if (left == null && right == null)
		{
			return true;
		}

		if (left == null || right == null)
		{
			return false;
		}

		return left.value == right.value;
	}

	final String describe()
	{
		HtmlStringBuilder result = new HtmlStringBuilder();
		if ((value & answered.value) != 0)
		{
			result.append(zbfi.a(new byte[]{}));
		}

		if ((value & deleted.value) != 0)
		{
			result.append(zbfi.a(new byte[]{}));
		}

		if ((value & draft.value) != 0)
		{
			result.append(zbfi.a(new byte[]{}));
		}

		if ((value & flagged.value) != 0)
		{
			result.append(zbfi.a(new byte[]{}));
		}

		if ((value & read.value) != 0)
		{
			result.append(zbfi.a(new byte[]{}));
		}

		for(KeyValuePair<String, ImapMessageFlags> pair : keywordsByName)
		{
			if ((value & pair.getValue().value) != 0)
			{
				result.append(StringHelper.concat(new String[]{pair.getKey(), " "}));
			}
		}

		// drop the trailing separator
		if (result.getLength() > 1)
		{
			result.setLength(result.getLength() - 1);
		}

		return result.toString();
	}

	static IGenericList<ImapMessageFlags> standardFlags()
	{
		return com.aspose.email.system.Array.toGenericList(getAnswered(), getDeleted(), getDraft(), getFlagged(), getRecent(), isRead());
	}

	static IGenericList<ImapMessageFlags> keywordFlags()
	{
		ImapMessageFlags[] rawFlags = new ImapMessageFlags[keywordsByName.size()];
		keywordsByName.getValues().copyToTArray(rawFlags , 0);
		return com.aspose.email.system.Array.toGenericList(rawFlags);
	}

	/**
	 Returns a {@link java.lang.String} that lists the flags set in this instance.
	
	@return A {@link java.lang.String} that lists the set flags.
	*/
	@Override
	public String toString() {

		String result = StringHelper.EMPTY;
		if ((value & answered.value) != 0)
        {
            result = StringHelper.concat(result, zbfi.a(new byte[]{}));
        }

        if ((value & deleted.value) != 0)
        {
            result = StringHelper.concat(result, zbfi.a(new byte[]{}));
        }

        if ((value & draft.value) != 0)
        {
            result = StringHelper.concat(result, zbfi.a(new byte[]{}));
        }

        if ((value & flagged.value) != 0)
        {
            result = StringHelper.concat(result, zbfi.a(new byte[]{}));
        }

        if ((value & recent.value) != 0)
        {
            result = StringHelper.concat(result, zbfi.a(new byte[]{}));
        }

		if ((value & read.value) != 0)
		{
			result = StringHelper.concat(result, zbfi.a(new byte[]{}));
		}
		
		for(java.util.Iterator<KeyValuePair<String, ImapMessageFlags>> iterator = keywordsByName.iterator(); iterator.hasNext();)
		{
			KeyValuePair<String, ImapMessageFlags> pair = iterator.next();
			if ((value & pair.getValue().value) != 0)
			{
				result = StringHelper.concat(result, StringHelper.concat(new String[]{"| ", pair.getKey()}));
			}
		}
		
		return StringHelper.trimEnd(result, new char[]{});
	}

	/**
	 Determines whether the specified {@link ImapMessageFlags} is equal to this instance.
	
	 @param other The {@link ImapMessageFlags} to compare with this instance.
	 @return
	 <c>true</c> if the specified {@link ImapMessageFlags} is equal to this instance; otherwise, <c>false</c>.
	*/
	public boolean equals(ImapMessageFlags other)
	{
		if (other == null)
		{
			return false;
		}

		return LongParser.areEqual(value, other.value);
	}

}
