/*
 * Models a set of IMAP message flags as one 64-bit mask held in an immutable instance: every
 * combining operator builds a new instance instead of changing `bits`. The six system flags use
 * fixed low bits 0x01 to 0x20. Keyword flags get bits from 0x400 upward, handed out by `keyword`
 * and stored in the shared static `keywordFlags` map. `split`, `formatFlags` and `toString` walk
 * both the fixed system list and that shared map, so their output depends on which keywords the
 * process has registered so far.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>Represents a message flag. Provides factories for creating commonly used flags or for getting
 * a flag for a given keyword.</p>
 * @see ImapMessageInfo
 * 
 */
public class ImapMessageFlags {
	/**
	 * These shared instances are returned by the getters and compared by bits only, so a freshly
	 * built flag with the same mask equals them.
	 */
	static final ImapMessageFlags answered = new ImapMessageFlags(0x02);
	static final ImapMessageFlags deleted = new ImapMessageFlags(0x08);
	static final ImapMessageFlags draft = new ImapMessageFlags(0x10);
	static final ImapMessageFlags flagged = new ImapMessageFlags(0x04);
	static final ImapMessageFlags recent = new ImapMessageFlags(0x20);
	static final ImapMessageFlags read = new ImapMessageFlags(0x01);
	static final ImapMessageFlags empty = new ImapMessageFlags(0x00);
	/**
	 * Maps each keyword string to its single-bit flag; entries are only ever added, so a keyword
	 * keeps its bit for the life of the class.
	 */
	static final Dictionary keywordFlags = new Dictionary();
	/**
	 * Guards registration in `keyword`, so two threads cannot give different keywords the same
	 * bit.
	 */
	static final Object keywordLock = new Object();

	private final long bits;

	/**
	 * Creates a flag object for a custom keyword
	 * 
	 * @param keyword The keyword
	 * @return ImapMessageFlags object
	 */
	public static ImapMessageFlags keyword(String keyword) {
		synchronized (ImapMessageFlags.keywordLock) {
			// A new keyword's bit depends on how many keywords came before it: the first gets
			// 1<<10 = 0x400 and the second 0x800. Bits 0x40 to 0x200 are never assigned. A
			// repeated keyword returns the stored instance unchanged.
			if (!keywordFlags.containsKey(keyword))
				keywordFlags.addItem(keyword, new ImapMessageFlags(1L << (keywordFlags.size() + 10)));
			return (ImapMessageFlags) keywordFlags.get_Item(keyword);
		}
	}

	/** 
	 A predefined flag for the Answered IMAP flag
	 
	*/
	public static ImapMessageFlags getAnswered() {
		return ImapMessageFlags.answered;
	}

	/** 
	 A predefined flag for the Deleted IMAP flag
	 
	*/
	public static ImapMessageFlags getDeleted() {
		return ImapMessageFlags.deleted;
	}

	/** 
	 A predefined flag for the Draft IMAP flag
	 
	*/
	public static ImapMessageFlags getDraft() {
		return ImapMessageFlags.draft;
	}

	/** 
	 A predefined flag for the Flagged IMAP flag
	 
	*/
	public static ImapMessageFlags getFlagged() {
		return ImapMessageFlags.flagged;
	}

	/** 
	 A predefined flag for the Recent IMAP flag
	 
	*/
	public static ImapMessageFlags getRecent() {
		return ImapMessageFlags.recent;
	}

	/** 
	 A predefined flag for the Read IMAP flag
	 
	*/
	public static ImapMessageFlags isRead() {
		return ImapMessageFlags.read;
	}

	/** 
	 A flag with all bits set to zero
	 
	*/
	public static ImapMessageFlags getEmpty() {
		return ImapMessageFlags.empty;
	}

	/**
	 * Any long is accepted, so callers can build masks mixing system and keyword bits.
	 */
	ImapMessageFlags(long bits) {
		this.bits = bits;
	}

	/** 
	 Gets a value indicating whether this instance is empty.
	 
	*/
	public final boolean isEmpty() {
		return bits == 0;
	}

	/**
	 * Splits system flags and keyword flags into an array of flags.
	 * 
	 * @return ImapMessageFlags[]
	 */
	public final ImapMessageFlags[] split() {
		List list = new List();
		for (final Object tempObject : getSystemFlagList()) {
			ImapMessageFlags flag = (ImapMessageFlags) tempObject;
			// Each system flag found in this mask is added as the shared instance. For example,
			// mask 0x0A yields answered then deleted.
			ImapMessageFlags value = ImapMessageFlags.op_BitwiseAnd(this, flag);
			if (ImapMessageFlags.op_Inequality(value, ImapMessageFlags.to_ImapMessageFlags(0x00L)))
				list.addItem(flag);
		}
		// Keyword flags follow the system flags, in the map's value order.
		for (final Object tempObject2 : getKeywordFlagList()) {
			ImapMessageFlags flag = (ImapMessageFlags) tempObject2;
			ImapMessageFlags value = ImapMessageFlags.op_BitwiseAnd(this, flag);
			if (ImapMessageFlags.op_Inequality(value, ImapMessageFlags.to_ImapMessageFlags(0x00L)))
				list.addItem(flag);
		}
		// An empty mask yields a zero-length array, not null.
		return (ImapMessageFlags[]) list.toArray(new ImapMessageFlags[0]);
	}

	@Override
	public int hashCode() {
		// Hashes only `bits`, which keeps it consistent with the bitwise equality used by
		// `equals`.
		return LongHelper.getHashCode(bits);
	}

	@Override
	public boolean equals(Object obj) {
		// Anything that is not an `ImapMessageFlags` reaches the typed overload as null, which
		// returns false.
		return equals((ImapMessageFlags) ResponseCodeFormatter.asType(obj, ImapMessageFlags.class));
	}

	public static ImapMessageFlags to_ImapMessageFlags(long a) {
		return new ImapMessageFlags(a);
	}

	/**
	 * Behaves the same as `bitwiseOr`; both forms exist for callers written against either name.
	 */
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags a, ImapMessageFlags b) {
		return new ImapMessageFlags(a.bits | b.bits);
	}

	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags a, long b) {
		return new ImapMessageFlags(a.bits | b);
	}

	public static ImapMessageFlags op_BitwiseOr(long a, ImapMessageFlags b) {
		return new ImapMessageFlags(a | b.bits);
	}

	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags a, ImapMessageFlags b) {
		return new ImapMessageFlags(a.bits & b.bits);
	}

	public static ImapMessageFlags bitwiseOr(ImapMessageFlags a, ImapMessageFlags b) {
		return new ImapMessageFlags(a.bits | b.bits);
	}

	public static ImapMessageFlags bitwiseOr(ImapMessageFlags a, long b) {
		return new ImapMessageFlags(a.bits | b);
	}

	public static ImapMessageFlags bitwiseOr(long a, ImapMessageFlags b) {
		return new ImapMessageFlags(a | b.bits);
	}

	public static ImapMessageFlags bitwiseAnd(ImapMessageFlags a, ImapMessageFlags b) {
		return new ImapMessageFlags(a.bits & b.bits);
	}

	/**
	 * True when any bit overlaps, not all. Flags 0x02 tested against answered|deleted (0x0A)
	 * returns true.
	 */
	public final boolean hasFlag(ImapMessageFlags flag) {
		if (flag == null)
			return false;

		return (bits & flag.bits) != 0;
	}

	/**
	 * Two nulls count as equal. Exactly one null counts as unequal, and otherwise the masks are
	 * compared.
	 */
	public static boolean op_Inequality(ImapMessageFlags a, ImapMessageFlags b) {
		if (a == null && b == null)
			return false;

		if (a != null && b != null)
			return ((ImapMessageFlags) a).bits != ((ImapMessageFlags) b).bits;

		return true;
	}

	public static boolean op_Equality(ImapMessageFlags a, ImapMessageFlags b) {
		if (a == null && b == null)
			return true;

		if (a != null && b != null)
			return ((ImapMessageFlags) a).bits == ((ImapMessageFlags) b).bits;

		return false;
	}

	/** 
	 Formats the flags.
	 
	*/
	final String formatFlags() {
		// Builds the flag text by testing bits 0x02, 0x08, 0x10, 0x04 and 0x01 in that order, then
		// every registered keyword.
		ItemTarget target = new ItemTarget();
		if ((bits & 0x02L) != 0x00L)
			target.append(StringDecoder.decode(new byte[] {}));
		if ((bits & 0x08L) != 0x00L)
			target.append(StringDecoder.decode(new byte[] {}));
		if ((bits & 0x10L) != 0x00L)
			target.append(StringDecoder.decode(new byte[] {}));
		if ((bits & 0x04L) != 0x00L)
			target.append(StringDecoder.decode(new byte[] {}));
		if ((bits & 0x01L) != 0x00L)
			target.append(StringDecoder.decode(new byte[] {}));

		// Each matching keyword is written followed by one space.
		for (final Object tempObject : ImapMessageFlags.keywordFlags) {
			KeyValuePair flag = (KeyValuePair) tempObject;
			if ((bits & ((ImapMessageFlags) flag.getValue()).bits) != 0x00L)
				target.append(StringHelper.concatAll(new String[] { (String) flag.getKey(), " " }));
		}
		// Drops the final character left by the last append. A buffer of length 0 or 1 is left as
		// is.
		if (target.getLength() > 1)
			target.setLength(target.getLength() - 1);

		return target.toString();
	}

	/** 
	 Gets the system flag list.
	 
	*/
	static IGenericList getSystemFlagList() {
		// A new array is built on each call, in a fixed order that sets the order of `split`
		// results.
		ImapMessageFlags[] tempVar = new ImapMessageFlags[6];
		tempVar[0] = ImapMessageFlags.getAnswered();
		tempVar[1] = ImapMessageFlags.getDeleted();
		tempVar[2] = ImapMessageFlags.getDraft();
		tempVar[3] = ImapMessageFlags.getFlagged();
		tempVar[4] = ImapMessageFlags.getRecent();
		tempVar[5] = ImapMessageFlags.isRead();
		return Array.toGenericList(tempVar);
	}

	/** 
	 Gets the keyword flag list.
	 
	*/
	static IGenericList getKeywordFlagList() {
		// Copies the values as they stand at this moment. A keyword registered afterwards is not
		// in the returned list.
		ImapMessageFlags[] list = new ImapMessageFlags[ImapMessageFlags.keywordFlags.size()];
		ImapMessageFlags.keywordFlags.getValues().copyToTArray(list, 0);
		return Array.toGenericList(list);
	}

	/** 
	 Returns user friendly flag information.
	 
	*/
	@Override
	public String toString() {
		// Unlike `formatFlags`, this also tests the recent bit 0x20.
		String flags = StringHelper.EMPTY;
		if ((bits & 0x02L) != 0x00L)
			flags = StringHelper.concat(flags, StringDecoder.decode(new byte[] {}));
		if ((bits & 0x08L) != 0x00L)
			flags = StringHelper.concat(flags, StringDecoder.decode(new byte[] {}));
		if ((bits & 0x10L) != 0x00L)
			flags = StringHelper.concat(flags, StringDecoder.decode(new byte[] {}));
		if ((bits & 0x04L) != 0x00L)
			flags = StringHelper.concat(flags, StringDecoder.decode(new byte[] {}));
		if ((bits & 0x20L) != 0x00L)
			flags = StringHelper.concat(flags, StringDecoder.decode(new byte[] {}));
		if ((bits & 0x01L) != 0x00L)
			flags = StringHelper.concat(flags, StringDecoder.decode(new byte[] {}));
		// Each matching keyword is appended after a "| " separator.
		for (final Object tempObject : ImapMessageFlags.keywordFlags) {
			KeyValuePair flag = (KeyValuePair) tempObject;
			if ((bits & ((ImapMessageFlags) flag.getValue()).bits) != 0x00L)
				flags = StringHelper.concat(flags, StringHelper.concatAll(new String[] { "| ", (String) flag.getKey() }));
		}

		flags = StringHelper.trimChars(flags, new char[] {});
		return flags;
	}

	/**
	 * Compares masks only, so equal bits mean equal flags regardless of which factory built them.
	 */
	public boolean equals(ImapMessageFlags obj) {
		if (obj == null)
			return false;
		return LongHelper.areEqual(bits, obj.bits);
	}
}
