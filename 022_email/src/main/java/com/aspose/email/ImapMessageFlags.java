package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>This structure represents IMAP flags that can be assigned to a message in a <see cref="T:Aspose.Email.Clients.Imap.ImapFolderInfo" />.
 Flags can either be system flags or keywords.</p>
 
 <p>This class is immutable. Use it in combination with the bitwise <strong>AND</strong> and <strong>OR</strong> operations.</p>
*/
@ClassMarker
public class ImapMessageFlags
{
	private static final String answeredTag = StringDecoder.decode(new byte[]{});
	private static final String deletedTag = StringDecoder.decode(new byte[]{});
	private static final String draftTag = StringDecoder.decode(new byte[]{});
	private static final String flaggedTag = StringDecoder.decode(new byte[]{});
	private static final String recentTag = StringDecoder.decode(new byte[]{});
	private static final String readTag = StringDecoder.decode(new byte[]{});
	
	private final List<String> flags;

	/** 
	 <p>Creates <see cref="T:Aspose.Email.Clients.Imap.ImapMessageFlags" /> with a new keyword.</p>
	 
	*/
	public static ImapMessageFlags keyword(String keyword)
	{
		return new ImapMessageFlags(keyword);
	}

	/** 
	 <p>The system flag for answered messages.</p>
	 
	*/
	public static ImapMessageFlags getAnswered()
	{
		return answeredFlag;
	}


	private static final ImapMessageFlags answeredFlag = new ImapMessageFlags(answeredTag);

	/** 
	 <p>The system flag for deleted messages.</p>
	 
	*/
	public static ImapMessageFlags getDeleted()
	{
		return deletedFlag;
	}


	private static final ImapMessageFlags deletedFlag = new ImapMessageFlags(deletedTag);

	/** 
	 <p>The system flag for draft messages.</p>
	 
	*/
	public static ImapMessageFlags getDraft()
	{
		return draftFlag;
	}


	private static final ImapMessageFlags draftFlag = new ImapMessageFlags(draftTag);

	/** 
	 <p>The system flag for flagged messages.</p>
	 
	*/
	public static ImapMessageFlags getFlagged()
	{
		return flaggedFlag;
	}


	private static final ImapMessageFlags flaggedFlag = new ImapMessageFlags(flaggedTag);

	/** 
	 <p>The system flag for recent messages.</p>
	 
	*/
	public static ImapMessageFlags getRecent()
	{
		return recentFlag;
	}


	private static final ImapMessageFlags recentFlag = new ImapMessageFlags(recentTag);

	/** 
	 <p>The system flag for read messages.</p>
	 
	*/
	public static ImapMessageFlags isRead()
	{
		return readFlag;
	}


	private static final ImapMessageFlags readFlag = new ImapMessageFlags(readTag);

	/** 
	 Empty flags.
	 
	*/
	public static ImapMessageFlags getEmpty()
	{
		return emptyFlags;
	}


	private static final ImapMessageFlags emptyFlags = new ImapMessageFlags("");

	/** 
	 <p>Initializes a new instance from a list of flags.</p>
	 
	*/
	private ImapMessageFlags(List<String> flagsList)
	{
		List<String> genericFlags = flagsList;
		if (flagsList == null)
		{
			genericFlags = new List<String>();
		}

		flags = genericFlags;
	}

	ImapMessageFlags(String curFlag)
	{
		flags = new List<String>();
		if (!StringUtil.isNullOrEmpty(curFlag))
		{
			flags.addItem(curFlag);
		}
	}

	/** 
	 <p>Returns true if there are no flags present.</p>
	 
	*/
	public final boolean isEmpty()
	{
		return flags.size() == 0;
	}

	/** 
	 <p>Returns array of all the flags that are part of this instance, one flag per element.</p>
	 
	*/
	public final ImapMessageFlags[] split()
	{
		List<ImapMessageFlags> result = new List<ImapMessageFlags>();
		for (String flag : flags)
		{
			result.addItem(new ImapMessageFlags(flag));
		}
		return (ImapMessageFlags[])result.toArray(new ImapMessageFlags[0]);
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		for (String curFlag : flags)
		{
			result += curFlag.hashCode();
		}
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		return equals(TypeCaster.cast(obj, ImapMessageFlags.class));
	}

	/** 
	 <p>Converts a custom keyword to the ImapMessageFlags data type.</p>
	 
	*/
	public static ImapMessageFlags to_ImapMessageFlags(String curFlag)
	{
		return new ImapMessageFlags(curFlag);
	}

	/** 
	 <p>Logical OR to resolve multiple flags.</p>
	 
	*/
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags lflag, ImapMessageFlags rflag)
	{
		return bitwiseOr(lflag, rflag);
	}

	/** 
	 <p>Logical OR to resolve multiple flags when using a custom keyword.</p>
	 
	*/
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags lflag, String rflag)
	{
		return bitwiseOr(lflag, rflag);
	}

	/** 
	 <p>Logical OR to resolve multiple flags when using a custom keyword.</p>
	 
	*/
	public static ImapMessageFlags op_BitwiseOr(String lflag, ImapMessageFlags rflag)
	{
		return bitwiseOr(lflag, rflag);
	}

	/** 
	 <p>Logical AND returns the flags present in both operands.</p>
	 
	*/
	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags lflag, ImapMessageFlags rflag)
	{
		return bitwiseAnd(lflag, rflag);
	}

	public static ImapMessageFlags bitwiseOr(ImapMessageFlags lflag, ImapMessageFlags rflag)
	{
		List<String> result = new List<String>(lflag.flags);
		for (String flag : rflag.flags)
		{
			if (!result.containsItem(flag))
			{
				result.addItem(flag);
			}
		}
		return new ImapMessageFlags(result);
	}

	public static ImapMessageFlags bitwiseOr(ImapMessageFlags lflag, String rflag)
	{
		return bitwiseOr(lflag, new ImapMessageFlags(rflag));
	}

	public static ImapMessageFlags bitwiseOr(String lflag, ImapMessageFlags rflag)
	{
		return bitwiseOr(new ImapMessageFlags(lflag), rflag);
	}

	public static ImapMessageFlags bitwiseAnd(ImapMessageFlags lflag, ImapMessageFlags rflag)
	{
		List<String> result = new List<String>();
		for (String flag : rflag.flags)
		{
			if (lflag.flags.containsItem(flag))
			{
				result.addItem(flag);
			}
		}
		return new ImapMessageFlags(result);
	}

	public final boolean hasFlag(ImapMessageFlags f)
	{
		if (f == null)
		{
			return false;
		}

		if (f.flags.size() > flags.size())
		{
			return false;
		}

		for (String flag : f.flags)
		{
			boolean result = flags.containsItem(flag);
			if (!result)
			{
				return false;
			}
		}

		return true;
	}

	public static boolean op_Inequality(ImapMessageFlags lflag, ImapMessageFlags rflag)
	{
		if (lflag == null && rflag == null)
		{
			return false;
		}
		if (lflag == null || rflag == null)
		{
			return true;
		}
		if (lflag.flags.size() != rflag.flags.size())
		{
			return true;
		}
		for (String flag : rflag.flags)
		{
			if (!lflag.flags.containsItem(flag))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean op_Equality(ImapMessageFlags lflag, ImapMessageFlags rflag)
	{
		if (lflag == null && rflag == null)
		{
			return true;
		}
		if (lflag == null || rflag == null)
		{
			return false;
		}
		if (lflag.flags.size() != rflag.flags.size())
		{
			return false;
		}
		for (String flag : rflag.flags)
		{
			if (!lflag.flags.containsItem(flag))
			{
				return false;
			}
		}
		return true;
	}

	public boolean equals(ImapMessageFlags other)
	{
		return op_Equality(this, other);
	}

	/** 
	 <p>Convert current flags to one string.</p>
	 
	*/
	@Override
	public String toString()
	{
		TextBuilder result = new TextBuilder();
		for (String flag : this.flags)
		{
			result.append("| " + flag);
		}

		return StringUtil.trim(result.toString(), new char[]{});
	}

	final String toImapString()
	{
		TextBuilder result = new TextBuilder();
		for (String flag : this.flags)
		{
			// system flags get a backslash prefix
			switch (systemFlagTable.indexOf(flag))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					result.append("\\" + flag + " ");
					break;
				default:
					result.append(flag + " ");
					break;
			}
		}

		if (result.length() > 1)
		{
			result.setLength(result.length() - 1);
		}
		return result.toString();
	}

	final List<ImapMessageFlags> getSystemFlags()
	{
		List<ImapMessageFlags> lst = new List<ImapMessageFlags>();
		for (String flag : flags)
		{
			if (!answeredTag.equals(flag) && !deletedTag.equals(flag) && !draftTag.equals(flag) && !flaggedTag.equals(flag) && !recentTag.equals(flag) && !readTag.equals(flag))
			{
				continue;
			}
			lst.addItem(new ImapMessageFlags(flag));
		}
		return lst;
	}

	final List<ImapMessageFlags> getKeywordFlags()
	{
		List<ImapMessageFlags> lst = new List<ImapMessageFlags>();
		for (String flag : flags)
		{
			if (!answeredTag.equals(flag) && !deletedTag.equals(flag) && !draftTag.equals(flag) && !flaggedTag.equals(flag) && !recentTag.equals(flag) && !readTag.equals(flag))
			{
				lst.addItem(new ImapMessageFlags(flag));
			}
		}
		return lst;
	}

	private static final ColorIndex systemFlagTable = new ColorIndex(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
