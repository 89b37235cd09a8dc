package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents the flags that may be applied to messages stored on an IMAP server
 */
@ApiMarker
public class ImapMessageFlags
{
	/**
	 * Creates the flag.
	 *
	 * @param flag name.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags keyword(String flag)
	{
		return new ImapMessageFlags(flag);
	}

	/**
	 * Message has been answered.
	 *
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags getAnswered()
	{
		return ImapMessageFlags.ANSWERED;
	}

	/**
	 * Message has been marked as deleted.
	 *
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags getDeleted()
	{
		return ImapMessageFlags.DELETED;
	}

	/**
	 * Message has been marked as a draft.
	 *
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags getDraft()
	{
		return ImapMessageFlags.DRAFT;
	}

	/**
	 * Message has been marked for special attention.
	 *
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags getFlagged()
	{
		return ImapMessageFlags.FLAGGED;
	}

	/**
	 * Message is new.
	 *
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags getRecent()
	{
		return ImapMessageFlags.RECENT;
	}

	/**
	 * Message has been read.
	 *
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags isRead()
	{
		return ImapMessageFlags.SEEN;
	}

	/**
	 * Empty flags.
	 *
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags getEmpty()
	{
		return ImapMessageFlags.EMPTY;
	}

	private static final String ANSWERED_FLAG = StringDecoder.decodeString(new byte[]{});
	private static final String DELETED_FLAG = StringDecoder.decodeString(new byte[]{});
	private static final String DRAFT_FLAG = StringDecoder.decodeString(new byte[]{});
	private static final String FLAGGED_FLAG = StringDecoder.decodeString(new byte[]{});
	private static final String RECENT_FLAG = StringDecoder.decodeString(new byte[]{});
	private static final String SEEN_FLAG = StringDecoder.decodeString(new byte[]{});

	private static final ImapMessageFlags ANSWERED = new ImapMessageFlags(ImapMessageFlags.ANSWERED_FLAG);
	private static final ImapMessageFlags DELETED = new ImapMessageFlags(ImapMessageFlags.DELETED_FLAG);
	private static final ImapMessageFlags DRAFT = new ImapMessageFlags(ImapMessageFlags.DRAFT_FLAG);
	private static final ImapMessageFlags FLAGGED = new ImapMessageFlags(ImapMessageFlags.FLAGGED_FLAG);
	private static final ImapMessageFlags RECENT = new ImapMessageFlags(ImapMessageFlags.RECENT_FLAG);
	private static final ImapMessageFlags SEEN = new ImapMessageFlags(ImapMessageFlags.SEEN_FLAG);
	private static final ImapMessageFlags EMPTY = new ImapMessageFlags("");

	private final List<String> flags;

	private ImapMessageFlags(List<String> flags)
	{
		this.flags = flags != null ? flags : new List<String>();
	}

	ImapMessageFlags(String flag)
	{
		this.flags = new List<String>();
		if (!StringHelper.isNullOrEmpty(flag))
		{
			this.flags.addItem(flag);
		}
	}
	/**
	 * Determines whether this instance is empty.
	 *
	 * @return System.Boolean.
	 */
	public final boolean isEmpty()
	{
		return this.flags.size() == 0;
	}
	/**
	 * Splits this instance into array of flags.
	 *
	 * @return ImapMessageFlags[] ImapMessageFlags[] instance.
	 */
	public final ImapMessageFlags[] split()
	{
		List<ImapMessageFlags> res = new List<ImapMessageFlags>();
		for (String p : this.flags)
		{
			res.addItem(new ImapMessageFlags(p));
		}
		return res.toArray(new ImapMessageFlags[0]);
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		for (String s : this.flags)
		{
			hash += s.hashCode();
		}
		return hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		return equals(TypeHelper.safeCast(obj, ImapMessageFlags.class));
	}

	public static ImapMessageFlags to_ImapMessageFlags(String type)
	{
		return new ImapMessageFlags(type);
	}
	/**
	 * Operator "|".
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags flags1, ImapMessageFlags flags2)
	{
		return bitwiseOr(flags1, flags2);
	}
	/**
	 * Operator "|".
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags flags1, String flags2)
	{
		return bitwiseOr(flags1, flags2);
	}
	/**
	 * Operator "|".
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags op_BitwiseOr(String flags1, ImapMessageFlags flags2)
	{
		return bitwiseOr(flags1, flags2);
	}
	/**
	 * Operator "&".
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags flags1, ImapMessageFlags flags2)
	{
		return bitwiseAnd(flags1, flags2);
	}
	/**
	 * BitwiseOr.
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags flags1, ImapMessageFlags flags2)
	{
		List<String> flags = new List<String>(flags1.flags);
		for (String flag : flags2.flags)
		{
			if (!flags.containsItem(flag))
			{
				flags.addItem(flag);
			}
		}
		return new ImapMessageFlags(flags);
	}
	/**
	 * BitwiseOr.
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags flags1, String flags2)
	{
		return bitwiseOr(flags1, new ImapMessageFlags(flags2));
	}
	/**
	 * BitwiseOr.
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags bitwiseOr(String flags1, ImapMessageFlags flags2)
	{
		return bitwiseOr(new ImapMessageFlags(flags1), flags2);
	}
	/**
	 * BitwiseAnd.
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return ImapMessageFlags ImapMessageFlags instance.
	 */
	public static ImapMessageFlags bitwiseAnd(ImapMessageFlags flags1, ImapMessageFlags flags2)
	{
		List<String> flags = new List<String>();
		for (String flag : flags2.flags)
		{
			if (flags1.flags.containsItem(flag))
			{
				flags.addItem(flag);
			}
		}
		return new ImapMessageFlags(flags);
	}
	/**
	 * HasFlag.
	 *
	 * @param what The what.
	 * @return System.Boolean.
	 */
	public final boolean hasFlag(ImapMessageFlags what)
	{
		if (what == null)
		{
			return false;
		}
		if (what.flags.size() > this.flags.size())
		{
			return false;
		}
		for (String f : what.flags)
		{
			if (!this.flags.containsItem(f))
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * Operator !=.
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return System.Boolean.
	 */
	public static boolean op_Inequality(ImapMessageFlags flags1, ImapMessageFlags flags2)
	{
		if ((flags1 == null) && (flags2 == null))
		{
			return false;
		}
		if ((flags1 == null) || (flags2 == null))
		{
			return true;
		}
		if (flags1.flags.size() != flags2.flags.size())
		{
			return true;
		}
		for (String f2 : flags2.flags)
		{
			if (!flags1.flags.containsItem(f2))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Operator ==.
	 *
	 * @param flags1 The flags1.
	 * @param flags2 The flags2.
	 * @return System.Boolean.
	 */
	public static boolean op_Equality(ImapMessageFlags flags1, ImapMessageFlags flags2)
	{
		if ((flags1 == null) && (flags2 == null))
		{
			return true;
		}
		if ((flags1 == null) || (flags2 == null))
		{
			return false;
		}
		if (flags1.flags.size() != flags2.flags.size())
		{
			return false;
		}
		for (String f2 : flags2.flags)
		{
			if (!flags1.flags.containsItem(f2))
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * Equals.
	 *
	 * @param other The other.
	 * @return System.Boolean.
	 */
	public boolean equals(ImapMessageFlags other)
	{
		return op_Equality(this, other);
	}
	/**
	 * Returns a string that represents this instance.
	 *
	 * @return System.String.
	 */
	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		for (String p : this.flags)
		{
			sb.append("| " + p);
		}
		return StringHelper.trim(sb.toString(), new char[]{});
	}

	final String toImapString()
	{
		TextBuilder sb = new TextBuilder();
		for (String p : this.flags)
		{
			switch (flagClassifier.indexOf(p))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					sb.append("\\" + p + " ");
					break;
				default:
					sb.append(p + " ");
					break;
			}
		}
		// drop the trailing separator
		if (sb.getLength() > 1)
		{
			sb.setLength(sb.getLength() - 1);
		}
		return sb.toString();
	}

	final List<ImapMessageFlags> getSystemFlags()
	{
		List<ImapMessageFlags> f = new List<ImapMessageFlags>();
		for (String p : this.flags)
		{
			if (ANSWERED_FLAG.equals(p) || DELETED_FLAG.equals(p) || DRAFT_FLAG.equals(p) || FLAGGED_FLAG.equals(p) || RECENT_FLAG.equals(p) || SEEN_FLAG.equals(p)
			)
			{
				f.addItem(new ImapMessageFlags(p));
			}
		}
		return f;
	}

	final List<ImapMessageFlags> getKeywords()
	{
		List<ImapMessageFlags> f = new List<ImapMessageFlags>();
		for (String p : this.flags)
		{
			if (!ANSWERED_FLAG.equals(p) && !DELETED_FLAG.equals(p) && !DRAFT_FLAG.equals(p) && !FLAGGED_FLAG.equals(p) && !RECENT_FLAG.equals(p) && !SEEN_FLAG.equals(p)
			)
			{
				f.addItem(new ImapMessageFlags(p));
			}
		}
		return f;
	}
	private static final DayNameTable flagClassifier = new DayNameTable(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
}
