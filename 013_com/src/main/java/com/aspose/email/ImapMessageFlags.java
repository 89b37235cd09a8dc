/*
 * Represents a set of IMAP message flags as a list of flag strings, with six shared single-flag
 * instances for the system flags and one empty instance. New sets come from single-string
 * construction or from the union and intersection helpers, which always build fresh lists rather
 * than changing their inputs. Equality and hashing ignore order, `toImapString` renders the flags
 * as a space-separated line, and the two filter methods split a set into system flags and keywords
 * by matching against the six flag constants.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents an Imap Message Flags type.
 
*/
@ApiMarker
public class ImapMessageFlags
{
	/** 
	 Message has been answered.
	*/
	private static final String answeredFlag = ResourceStringDecoder.decode(new byte[]{});
	/** 
	 Message is marked for deletion.
	*/
	private static final String deletedFlag = ResourceStringDecoder.decode(new byte[]{});
	/** 
	 Message is marked as draft.
	*/
	private static final String draftFlag = ResourceStringDecoder.decode(new byte[]{});
	/** 
	 Message is marked as flagged.
	*/
	private static final String flaggedFlag = ResourceStringDecoder.decode(new byte[]{});
	/** 
	 Message is recent.
	*/
	private static final String recentFlag = ResourceStringDecoder.decode(new byte[]{});
	/** 
	 Message has been read.
	*/
	private static final String seenFlag = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * Wraps any string as a one-flag set; a null or empty value yields a set with no flags, the
	 * same as the empty instance.
	 */
	public static ImapMessageFlags keyword(String value)
	{
		return new ImapMessageFlags(value);
	}

	private static final ImapMessageFlags answered = new ImapMessageFlags(answeredFlag);
	/** 
	 Message has been answered. Only possible as a system flag.
	*/
	public static ImapMessageFlags getAnswered()
	{
		return answered;
	}
	private static final ImapMessageFlags deleted = new ImapMessageFlags(deletedFlag);
	/** 
	 Message is marked for deletion. Only possible as a system flag.
	*/
	public static ImapMessageFlags getDeleted()
	{
		return deleted;
	}
	private static final ImapMessageFlags draft = new ImapMessageFlags(draftFlag);
	/** 
	 Message is marked as draft. Only possible as a system flag.
	*/
	public static ImapMessageFlags getDraft()
	{
		return draft;
	}
	private static final ImapMessageFlags flagged = new ImapMessageFlags(flaggedFlag);
	/** 
	 Message is marked as flagged. Only possible as a system flag.
	*/
	public static ImapMessageFlags getFlagged()
	{
		return flagged;
	}
	private static final ImapMessageFlags recent = new ImapMessageFlags(recentFlag);
	/** 
	 Message is a recent one. Only possible as a system flag.
	*/
	public static ImapMessageFlags getRecent()
	{
		return recent;
	}
	private static final ImapMessageFlags seen = new ImapMessageFlags(seenFlag);
	/** 
	 Message has been read. Only possible as a system flag.
	*/
	public static ImapMessageFlags isRead()
	{
		return seen;
	}
	/**
	 * An empty string adds no flag, so this shared instance reports `isEmpty()` as true.
	 */
	private static final ImapMessageFlags empty = new ImapMessageFlags("");
	public static ImapMessageFlags getEmpty()
	{
		return empty;
	}

	private final List<String> flags;

	/**
	 * Stores the given list itself; only null is replaced by a new empty list.
	 */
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
	 Returns true if the object has no flags.
	*/
	public final boolean isEmpty()
	{
		return this.flags.size() == 0;
	}

	/**
	 * Returns one single-flag instance per stored string, in stored order; an empty set yields a
	 * zero-length array.
	 */
	public final ImapMessageFlags[] split()
	{
		List<ImapMessageFlags> items = new List<ImapMessageFlags>();
		for (String v : this.flags)
		{
			items.addItem(new ImapMessageFlags(v));
		}

		return items.toArray(new ImapMessageFlags[0]);
	}

	/**
	 * Summing the element hashes makes the result independent of order, which matches
	 * `op_Equality` treating two sets with the same flags in any order as equal.
	 */
	@Override
	public int hashCode()
	{
		int result = 0;

		for (String item : this.flags)
		{
			result += item.hashCode();
		}

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Delegates to the typed overload, where a null argument makes the result false because
		// this instance is non-null.
		return equals(TypeConverter.safeCast(obj, ImapMessageFlags.class));
	}

	public static ImapMessageFlags to_ImapMessageFlags(String x)
	{
		return new ImapMessageFlags(x);
	}

	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags x, ImapMessageFlags y)
	{
		return bitwiseOr(x, y);
	}

	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags x, String y)
	{
		return bitwiseOr(x, y);
	}

	public static ImapMessageFlags op_BitwiseOr(String x, ImapMessageFlags y)
	{
		return bitwiseOr(x, y);
	}

	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags x, ImapMessageFlags y)
	{
		return bitwiseAnd(x, y);
	}
	/**
	 * Keeps x's flags in order, then appends each flag of y not already present; for example x =
	 * {A, B} and y = {B, C} give {A, B, C}. A null argument throws when its flags are read.
	 */
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags x, ImapMessageFlags y)
	{
		List<String> list = new List<String>(x.flags);
		for (String flag : y.flags)
		{
			if (!list.containsItem(flag))
			{
				list.addItem(flag);
			}
		}

		return new ImapMessageFlags(list);
	}

	public static ImapMessageFlags bitwiseOr(ImapMessageFlags x, String y)
	{
		return bitwiseOr(x, new ImapMessageFlags(y));
	}

	public static ImapMessageFlags bitwiseOr(String x, ImapMessageFlags y)
	{
		return bitwiseOr(new ImapMessageFlags(x), y);
	}
	/**
	 * Keeps only y's flags that x also holds, in y's order; for example x = {A, B} and y = {B, C}
	 * give {B}.
	 */
	public static ImapMessageFlags bitwiseAnd(ImapMessageFlags x, ImapMessageFlags y)
	{
		List<String> list = new List<String>();
		for (String flag : y.flags)
		{
			if (x.flags.containsItem(flag))
			{
				list.addItem(flag);
			}
		}

		return new ImapMessageFlags(list);
	}
	/**
	 * Tests containment, not equality: true when every flag of the argument is present here, so an
	 * argument with no flags returns true and a null one returns false.
	 */
	public final boolean hasFlag(ImapMessageFlags flag)
	{
		if (flag == null)
		{
			return false;
		}

		// A larger argument cannot be fully contained, so this returns early before scanning.
		if (flag.flags.size() > this.flags.size())
		{
			return false;
		}

		for (String f : flag.flags)
		{
			if (!this.flags.containsItem(f))
			{
				return false;
			}
		}

		return true;
	}
	/**
	 * Mirrors `op_Equality` with every result inverted: two nulls are equal, one null is unequal,
	 * otherwise sizes must match and every flag of y must be in x.
	 */
	public static boolean op_Inequality(ImapMessageFlags x, ImapMessageFlags y)
	{
		if (x == null && y == null)
		{
			return false;
		}

		if (x == null || y == null)
		{
			return true;
		}

		if (x.flags.size() != y.flags.size())
		{
			return true;
		}

		for (String flag : y.flags)
		{
			if (!x.flags.containsItem(flag))
			{
				return true;
			}
		}

		return false;
	}
	public static boolean op_Equality(ImapMessageFlags x, ImapMessageFlags y)
	{
		if (x == null && y == null)
		{
			return true;
		}

		if (x == null || y == null)
		{
			return false;
		}

		if (x.flags.size() != y.flags.size())
		{
			return false;
		}

		for (String flag : y.flags)
		{
			if (!x.flags.containsItem(flag))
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

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		for (String x : this.flags)
		{
			sb.append("| " + x);
		}

		return StringHelper.trim(sb.toString(), new char[]{});
	}
	private static final FieldMap systemFlagMatcher = new FieldMap(ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));

	/**
	 * Flags whose matcher index is 0 to 5 get a leading backslash; any other index writes the flag
	 * unchanged. Each flag is followed by a space, so unmatched flags X and Y build "X Y " before
	 * the trailing space is removed.
	 */
	final String toImapString()
	{
		TextBuilder sb = new TextBuilder();

		for (String flag : this.flags)
		{
			switch (systemFlagMatcher.indexOf(flag))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					sb.append("\\" + flag + " ");
					break;
				default:
					sb.append(flag + " ");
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

	/**
	 * Collects each flag equal to one of the six system constants as its own single-flag instance,
	 * keeping stored order.
	 */
	final List<ImapMessageFlags> getSystemFlags()
	{
		List<ImapMessageFlags> list = new List<ImapMessageFlags>();
		for (String flag : this.flags)
		{
			if (answeredFlag.equals(flag) || deletedFlag.equals(flag) || draftFlag.equals(flag) || flaggedFlag.equals(flag) || recentFlag.equals(flag) || seenFlag.equals(flag))
			{
				list.addItem(new ImapMessageFlags(flag));
			}
		}

		return list;
	}

	/**
	 * The exact complement of `getSystemFlags`: every flag matching none of the six constants, so
	 * each stored flag appears in exactly one of the two lists.
	 */
	final List<ImapMessageFlags> getKeywordFlags()
	{
		List<ImapMessageFlags> list = new List<ImapMessageFlags>();
		for (String flag : this.flags)
		{
			if (!answeredFlag.equals(flag) && !deletedFlag.equals(flag) && !draftFlag.equals(flag) && !flaggedFlag.equals(flag) && !recentFlag.equals(flag) && !seenFlag.equals(flag))
			{
				list.addItem(new ImapMessageFlags(flag));
			}
		}

		return list;
	}
}
