package com.aspose.email;

import com.aspose.email.internal.lang.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;

/**
 *
 * <p>Specifies IMAP flags to set or reset for an <strong>MailMessage</strong>.</p>
 */
public class ImapMessageFlags
{
	/**
	 * Each flag owns one bit: read 1, answered 2, flagged 4, deleted 8, draft 16, recent 32. No
	 * member changes bits after construction, so these shared instances are returned as they are.
	 */
	static ImapMessageFlags answered = new ImapMessageFlags(2);
	static ImapMessageFlags deleted = new ImapMessageFlags(8);
	static ImapMessageFlags draft = new ImapMessageFlags(16);
	static ImapMessageFlags flagged = new ImapMessageFlags(4);


	static ImapMessageFlags recent = new ImapMessageFlags(32);
	static ImapMessageFlags read = new ImapMessageFlags(1);
	static ImapMessageFlags empty = new ImapMessageFlags(0);

	/**
	 *
	 * <p>Gets the flags collection with <strong>Answered</strong> only.</p>
	 * 
	 * @return <strong>Answered</strong> ImapMessageFlags object.
	 */
	public static ImapMessageFlags getAnswered() 
	{ 
		return answered; 
	}

	/**
	 *
	 * <p>Gets the flags collection with <strong>Deleted</strong> only.</p>
	 * 
	 * @return <strong>Deleted</strong> ImapMessageFlags object.
	 */
	public static ImapMessageFlags getDeleted() 
	{ 
		return deleted; 
	}

	/**
	 *
	 * <p>Gets the flags collection with <strong>Draft</strong> only.</p>
	 * 
	 * @return <strong>Draft</strong> ImapMessageFlags object.
	 */
	public static ImapMessageFlags getDraft() 
	{ 
		return draft; 
	}

	/**
	 *
	 * <p>Gets the flags collection with <strong>Flagged</strong> only.</p>
	 * 
	 * @return <strong>Flagged</strong> ImapMessageFlags object.
	 */
	public static ImapMessageFlags getFlagged() 
	{ 
		return flagged; 
	}

	/**
	 *
	 * <p>Gets the flags collection with <strong>Recent</strong> only.</p>
	 * 
	 * @return <strong>Recent</strong> ImapMessageFlags object.
	 */
	public static ImapMessageFlags getRecent()
	{
		return recent;
	}

	/**
	 *
	 * <p>Gets the flags collection with <strong>Read</strong> only.</p>
	 * 
	 * @return <strong>Read</strong> ImapMessageFlags object.
	 */
	public static ImapMessageFlags isRead()
	{
		return read;
	}

	/**
	 *
	 * <p>Gets the flags collection with no flags in it.</p>
	 * 
	 * @return Empty ImapMessageFlags object.
	 */
	public static ImapMessageFlags getEmpty()
	{
		return empty;
	}

	/**
	 * Any long is accepted, including bits outside the six named flags. Such bits still count in
	 * equals and the bitwise operators but are ignored by toString and toFlagString.
	 */
	ImapMessageFlags(long b)
	{
		this.bits = b;
	}

	/**
	 *
	 * <p>Check if flags collection is empty.</p>
	 * 
	 * @return True if collection is empty else False.
	 */
	public boolean isEmpty()
	{
		// Zero is the only empty value, so any unnamed bit makes the set non-empty.
		return (this.bits == 0);
	}

	@Override
	public int hashCode()
	{
		// Hashes only bits, matching equals, so equal sets from different instances share a hash
		// bucket.
		return LongHelper.getHashCode(this.bits);
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null or non-ImapMessageFlags argument is unequal rather than an error.
		ImapMessageFlags flags = ObjectConverter.safeCast(obj, ImapMessageFlags.class);
		if(flags == null) return false;
		return bits == flags.bits;
	}

	private long bits;

	/**
	 *
	 * <p>Creates a <strong>ImapMessageFlags</strong> object from given <strong>long</strong> parameter.</p>
	 * 
	 * @param type Type to convert ImapMessageFlags from.
	 * @return ImapMessageFlags object corresponding to <strong>type</strong>.
	 */
	public static ImapMessageFlags to_ImapMessageFlags(long type)
	{
		return new ImapMessageFlags(type);
	}

	/**
	 *
	 * <p>Bitwise or operator for ImapMessageFlags.</p>
	 * 
	 * @param left Left operand.
	 * @param right Right operand.
	 * @return Result ImapMessageFlags.
	 */
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags left, ImapMessageFlags right)
	{
		// Operands are never changed; a new instance is returned. A null operand throws
		// NullPointerException here and in the other operators.
		return new ImapMessageFlags(left.bits | right.bits);
	}

	/**
	 *
	 * <p>Bitwise or operator for ImapMessageFlags.</p>
	 * 
	 * @param left Left operand.
	 * @param right Right operand.
	 * @return Result ImapMessageFlags.
	 */
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags left, long right)
	{
		return new ImapMessageFlags(left.bits | right);
	}

	/**
	 *
	 * <p>Bitwise or operator for ImapMessageFlags.</p>
	 * 
	 * @param left Left operand.
	 * @param right Right operand.
	 * @return Result ImapMessageFlags.
	 */
	public static ImapMessageFlags op_BitwiseOr(long left, ImapMessageFlags right)
	{
		return new ImapMessageFlags(left | right.bits);
	}

	/**
	 *
	 * <p>Bitwise and operator for ImapMessageFlags.</p>
	 * 
	 * @param left Left operand.
	 * @param right Right operand.
	 * @return Result ImapMessageFlags.
	 */
	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags left, ImapMessageFlags right)
	{
		return new ImapMessageFlags(left.bits & right.bits);
	}

	/**
	 *
	 * <p>Joins Imap message flags with <strong>Or</strong> operator.</p>
	 * 
	 * <p>Joins Imap message flags.</p>
	 * 
	 * @param left Imap message flags.
	 * @param right Imap message flags.
	 * @return Imap message flags joined with <strong>Or</strong> operator.
	 */
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags left, ImapMessageFlags right)
	{
		return new ImapMessageFlags(left.bits | right.bits);
	}

	public static ImapMessageFlags bitwiseOr(ImapMessageFlags left, long right)
	{
		return new ImapMessageFlags(left.bits | right);
	}

	public static ImapMessageFlags bitwiseOr(long left, ImapMessageFlags right)
	{
		return new ImapMessageFlags(left | right.bits);
	}

	/**
	 *
	 * <p>Adds Imap message flags with <strong>And</strong> operator.</p>
	 * 
	 * <p>Adds Imap message flags.</p>
	 * 
	 * @param left Imap message flags.
	 * @param right Imap message flags.
	 * @return Imap message flags joined with <strong>And</strong> operator.
	 */
	public static ImapMessageFlags bitwiseAnd(ImapMessageFlags left, ImapMessageFlags right)
	{
		return new ImapMessageFlags(left.bits & right.bits);
	}

	/**
	 *
	 * <p>Checks if ImapMessageFlags has <strong>what</strong> flag set.</p>
	 * 
	 */
	public boolean hasFlag(ImapMessageFlags what)
	{
		if(null == what) return false;
		// True when any bit overlaps, not all. For example, flags 3 (answered and read) checked
		// against 10 (answered and deleted) gives true through bit 2.
		return ( this.bits & what.bits ) != 0;
	}

	/**
	 *
	 * <p>Inequality operator for ImapMessageFlags.</p>
	 * 
	 * @param left Left operand.
	 * @param right Right operand.
	 * @return Returns true if operands are NOT equal, false - otherwise.
	 */
	public static boolean op_Inequality(ImapMessageFlags left, ImapMessageFlags right)
	{
		// Two nulls are equal and one null is unequal, so no null check is needed before calling.
		if (left == null && right == null) return false;
		if (left == null && right != null) return true;
		if (left != null && right == null) return true;
		return left.bits != right.bits;
	}

	public static boolean op_Equality(ImapMessageFlags left, ImapMessageFlags right)
	{
		if (left == null && right == null) return true;
		if (left == null && right != null) return false;
		if (left != null && right == null) return false;
		return left.bits == right.bits;
	}

	/**
	 *
	 * <p>Returns a String containing flags in format suitable for request to IMAP server</p>
	 * 
	 * @return Flags in format suitable for request to IMAP server.
	 */
	String toFlagString()
	{
		TextBuilder sb = new TextBuilder();
		// Bit 32 (recent) is never written here, so a request string never carries \Recent. Bits 3
		// give "\Answered \Seen".
		if ((this.bits & 2) != 0)
			sb.append("\\Answered ");
		if ((this.bits & 8) != 0)
			sb.append("\\Deleted ");
		if ((this.bits & 16) != 0)
			sb.append("\\Draft ");
		if ((this.bits & 4) != 0)
			sb.append("\\Flagged ");
		if ((this.bits & 1) != 0)
			sb.append("\\Seen ");
		// drop the trailing space
		if (sb.getLength() > 1)
			sb.setLength(sb.getLength() - 1);
		return sb.toString();
	}

	static Array getAllFlags()
	{
		// This order fixes the order of the parts that ImapQueryBuilder emits for several flags.
		return Array.boxing(new ImapMessageFlags[] { getAnswered(), getDeleted(), getDraft(), getFlagged(), getRecent(),
				isRead() });
	}

	/**
	 *
	 * <p>Returns a String that represents the current object.</p>
	 * 
	 * @return A String that represents the current object.
	 */
	@Override
	public String toString()
	{
		// Each part starts with "| ". The trim then removes the leading separator, so bits 3 give
		// "Answered| Seen" and 0 gives an empty string.
		String str = StringHelper.EMPTY;
		if ((this.bits & 2) != 0)
			str = StringHelper.concat(str, "| Answered");
		if ((this.bits & 8) != 0)
			str = StringHelper.concat(str, "| Deleted");
		if ((this.bits & 16) != 0)
			str = StringHelper.concat(str, "| Draft");
		if ((this.bits & 4) != 0)
			str = StringHelper.concat(str, "| Flagged");
		if ((this.bits & 32) != 0)
			str = StringHelper.concat(str, "| Recent");
		if ((this.bits & 1) != 0)
			str = StringHelper.concat(str, "| Seen");
		return StringHelper.trim(str, new char[] { '|', ' ' });
	}
}
