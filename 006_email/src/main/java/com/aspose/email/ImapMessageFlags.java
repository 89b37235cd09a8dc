/*
 * Models IMAP message flags as an immutable 64-bit mask. The six standard flags occupy the low
 * bits (1 through 0x20), and user keywords are registered on demand in a shared static dictionary
 * that gives each new keyword its own higher bit. The static Or and And helpers combine and test
 * masks, and each returns a new instance. split, toString and joinFlagNames walk the standard
 * flags and then every registered keyword to turn a mask back into parts or text. Equality depends
 * on the bits only, so instances built separately with the same mask compare equal.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.core.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

public class ImapMessageFlags
{
	@Override
	public int hashCode()
	{
		// Hashes only the mask, as equals compares nothing but the mask.
		return LongArrayLookup.hashOf(_bits);
	}

	@Override
	public boolean equals(Object obj0)
	{
		// Delegates to the typed overload, which returns false when it receives null.
		return this.equals((ImapMessageFlags)TypeCast.tryCast(obj0, ImapMessageFlags.class));
	}

	public static ImapMessageFlags getAnswered()
	{
		return _answered;
	}

	public static ImapMessageFlags getDeleted()
	{
		return _deleted;
	}

	public static ImapMessageFlags getDraft()
	{
		return _draft;
	}

	public static ImapMessageFlags getFlagged()
	{
		return _flagged;
	}

	public static ImapMessageFlags getRecent()
	{
		return _recent;
	}

	/**
	 * Returns the shared instance with bit 1; despite the name it yields a flag, not a boolean.
	 */
	public static ImapMessageFlags isRead()
	{
		return _read;
	}

	public static ImapMessageFlags getEmpty()
	{
		return _empty;
	}

	/**
	 * True only for mask 0; any standard or keyword bit makes it false.
	 */
	public final boolean isEmpty()
	{
		{
			if (_bits == 0)
				return true;
		}
		return false;
	}
	
	/**
	 * Breaks the mask into single-flag instances, standard flags first in getStandardFlags order,
	 * then keywords in dictionary order. For example, bits 0x401 with the first keyword registered
	 * at 1024 give the bit-1 flag followed by that keyword. Set bits that match no known flag are
	 * dropped.
	 */
	public final ImapMessageFlags[] split()
	{
		List flags = new List();
		for (ImapMessageFlags flag : (Iterable<ImapMessageFlags>)getStandardFlags())
		{
			// A non-zero AND means this flag's bit is set; the comparison is by mask value, not
			// identity.
			if (op_Inequality(op_BitwiseAnd(this, flag), to_ImapMessageFlags(0)))
			{
				flags.addItem(flag);
			}
		}

		for (ImapMessageFlags flag : (Iterable<ImapMessageFlags>)getKeywordFlags())
		{
			if (op_Inequality(op_BitwiseAnd(this, flag), to_ImapMessageFlags(0)))
			{
				flags.addItem(flag);
			}
		}

		return (ImapMessageFlags[])flags.toArray(new ImapMessageFlags[0]);
	}
	/**
	 * Package-private; outside the package, instances come from the named getters, keyword or
	 * to_ImapMessageFlags.
	 */
	ImapMessageFlags(long bits)
	{
		_bits = bits;
	}
	
	public static ImapMessageFlags keyword(String keyword)
	{
		// The lock covers both the lookup and the insertion, so two threads registering the same
		// new keyword get one bit and one instance.
		synchronized (_lock)
		{
			// each new keyword gets the next free bit above the standard flags
			if (!_keywords.containsKey(keyword))
			{
				// The bit comes from the current count. With no keywords yet, the first gets 1 <<
				// 10 = 1024 and the second 2048. Asking again for an existing keyword returns the
				// stored instance.
				_keywords.addItem(keyword, new ImapMessageFlags(1 << (_keywords.size() + 10)));
			}

			return (ImapMessageFlags)_keywords.get_Item(keyword);
		}
	}
	
	/**
	 * Wraps any raw mask without checking it against the known flags.
	 */
	public static ImapMessageFlags to_ImapMessageFlags(long value)
	{
		return new ImapMessageFlags(value);
	}
	
	/**
	 * Unions two masks into a fresh instance without changing either operand; both must be
	 * non-null.
	 */
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags first, ImapMessageFlags second)
	{
		return new ImapMessageFlags(first._bits | second._bits);
	}
	
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags first, long second)
	{
		return new ImapMessageFlags(first._bits | second);
	}
	
	public static ImapMessageFlags op_BitwiseOr(long first, ImapMessageFlags second)
	{
		return new ImapMessageFlags(first | second._bits);
	}
	
	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags first, ImapMessageFlags second)
	{
		return new ImapMessageFlags(first._bits & second._bits);
	}
	
	/**
	 * Gives the same result as the matching op_BitwiseOr overload.
	 */
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags first, ImapMessageFlags second)
	{
		return new ImapMessageFlags(first._bits | second._bits);
	}
	
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags first, long second)
	{
		return new ImapMessageFlags(first._bits | second);
	}
	
	public static ImapMessageFlags bitwiseOr(long first, ImapMessageFlags second)
	{
		return new ImapMessageFlags(first | second._bits);
	}
	
	public static ImapMessageFlags bitwiseAnd(ImapMessageFlags first, ImapMessageFlags second)
	{
		return new ImapMessageFlags(first._bits & second._bits);
	}
	
	/**
	 * A null flag yields false. With a combined argument the test passes if any one of its bits is
	 * set, so hasFlag(answered | deleted) on a mask holding only deleted returns true.
	 */
	public final boolean hasFlag(ImapMessageFlags flag)
	{
		if (flag == null)
		{
			return false;
		}

		if ((_bits & flag._bits) != 0)
		{
			return true;
		}

		return false;
	}
	/**
	 * Two nulls count as equal and exactly one null as unequal; otherwise the masks decide.
	 */
	public static boolean op_Inequality(ImapMessageFlags lhs, ImapMessageFlags rhs)
	{
		if (lhs == null && rhs == null)
		{
			return false;
		}

		if (lhs == null || rhs == null)
		{
			return true;
		}

		if (lhs._bits != rhs._bits)
		{
			return true;
		}

		return false;
	}
	
	public static boolean op_Equality(ImapMessageFlags lhs, ImapMessageFlags rhs)
	{
		if (lhs == null && rhs == null)
		{
			return true;
		}

		if (lhs == null || rhs == null)
		{
			return false;
		}

		if (lhs._bits == rhs._bits)
		{
			return true;
		}

		return false;
	}

	/**
	 * Appends text for the answered, deleted, draft, flagged and read bits in that order, then
	 * each set keyword followed by a space.
	 */
	final java.lang.String joinFlagNames()
	{
		MessageBuilder result = new MessageBuilder();
		if ((_bits & _answered._bits) != 0)
		{
			result.append(XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _deleted._bits) != 0)
		{
			result.append(XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _draft._bits) != 0)
		{
			result.append(XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _flagged._bits) != 0)
		{
			result.append(XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _read._bits) != 0)
		{
			result.append(XorStringDecoder.decode(new byte[]{}));
		}

		// Reads the shared keyword dictionary directly, so keyword order follows the dictionary.
		for (KeyValuePair pair : (Iterable<KeyValuePair>)_keywords)
		{
			if ((_bits & ((ImapMessageFlags)pair.getValue())._bits) != 0)
			{
				result.append(StringUtils.concatAll(new String[] { (String)pair.getKey(), " "}));
			}
		}

		// drop the trailing separator
		if (result.length() > 1)
		{
			result.setLength(result.length() - 1);
		}

		return result.toString();
	}
	
	static IGenericList getStandardFlags()
	{
		// Fixed order of six flags used by split; the array is rebuilt on each call.
		return Array.toGenericList(new ImapMessageFlags[] { getAnswered(), getDeleted(), getDraft(), getFlagged(), getRecent(), isRead() });
	}
	
	static IGenericList getKeywordFlags()
	{
		// Copies the keyword instances registered at call time into an array; keywords added later
		// are not in the returned list.
		ImapMessageFlags[] keywords = new ImapMessageFlags[_keywords.size()];
		_keywords.getValues().copyToTArray(keywords, 0);
		return Array.toGenericList(keywords);
	}
	
	@Override
	public String toString()
	{
		// Concatenates text for each set standard flag, recent included, then "| " plus the name
		// of each set keyword.
		String result = StringUtils.EMPTY;
		if ((_bits & _answered._bits) != 0)
		{
			result = StringUtils.concat(result, XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _deleted._bits) != 0)
		{
			result = StringUtils.concat(result, XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _draft._bits) != 0)
		{
			result = StringUtils.concat(result, XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _flagged._bits) != 0)
		{
			result = StringUtils.concat(result, XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _recent._bits) != 0)
		{
			result = StringUtils.concat(result, XorStringDecoder.decode(new byte[]{}));
		}

		if ((_bits & _read._bits) != 0)
		{
			result = StringUtils.concat(result, XorStringDecoder.decode(new byte[]{}));
		}

		for (KeyValuePair pair : (Iterable<KeyValuePair>)_keywords)
		{
			if ((_bits & ((ImapMessageFlags)pair.getValue())._bits) != 0)
			{
				result = StringUtils.concat(result, StringUtils.concatAll(new String[] { "| ", (String)pair.getKey()}));
			}
		}

		return StringUtils.trimEnd(result, new char[] {});
	}
	

	public boolean equals(ImapMessageFlags obj)
	{
		if (obj != null && LongArrayLookup.areEqual(_bits, obj._bits))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * Standard bits are read 1, answered 2, flagged 4, deleted 8, draft 16 and recent 0x20;
	 * keywords start at 1024 and so never overlap them.
	 */
	static final ImapMessageFlags _answered = new ImapMessageFlags(2);
	static final ImapMessageFlags _deleted = new ImapMessageFlags(8);
	static final ImapMessageFlags _draft = new ImapMessageFlags(16);
	static final ImapMessageFlags _flagged = new ImapMessageFlags(4);
	static final ImapMessageFlags _recent = new ImapMessageFlags(0x20);
	static final ImapMessageFlags _read = new ImapMessageFlags(1);
	static final ImapMessageFlags _empty = new ImapMessageFlags(0);
	/**
	 * Maps keyword names to flags and is shared by every instance; it is written only inside
	 * keyword while _lock is held.
	 */
	static final Dictionary _keywords = new Dictionary();
	static final Object _lock = new Object();
	/**
	 * The whole state of an instance; it is final, so every operator returns a new instance
	 * instead of changing this one.
	 */
	private final long _bits;

}
