/*
 * Builds a search-options clause for a mail query from a small bit set. Each of bits 1, 2, 4 and 8
 * adds a token to the text made by toString. The operators combine or clear bits into new
 * instances, and createQuery swaps the resulting clause into the owning builder's condition list.
 * The owner is shared state that the operators may fill in on their operands.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.types.TypeCast;

public class ESearchOptions extends QueryField
{
	/**
	 * Only bits 1, 2, 4 and 8 affect toString; any other bits are kept but produce no text.
	 */
	private final int flags;

	/**
	 * Holds the condition most recently added to the owner's list by createQuery, so a later call
	 * can remove it first.
	 */
	private MailQuery query;
	
	/**
	 * These shared instances are built without a builder, so their owner stays null until an
	 * operator or createQuery sets it.
	 */
	private final static ESearchOptions notDefined = new ESearchOptions(0);
	private final static ESearchOptions min = new ESearchOptions(1);
	private final static ESearchOptions max = new ESearchOptions(2);
	private final static ESearchOptions flag4 = new ESearchOptions(4);
	private final static ESearchOptions flag8 = new ESearchOptions(8);
	
	ESearchOptions()
    {
        this(0, null);
    }

    ESearchOptions(int options)
    {
        this(options, null);
    }

    ESearchOptions(int options, MailQueryBuilder builder)
	{
		super(XorStringDecoder.decode(new byte[] {}), builder);

        flags = options;
	}
	
	public final ESearchOptions getNotDefined()
	{
		return notDefined;
	}
	
	public static ESearchOptions getMin()
	{
		return min;
	}


	public static ESearchOptions getMax()
	{
		return max;
	}
	
	/**
	 * Unions the two flag sets, so getMin() plus getMax() gives 1 | 2 = 3. An operand without an
	 * owner adopts the other's, and that change stays on shared instances. The result takes the
	 * first operand's owner.
	 */
	public static ESearchOptions op_Addition(ESearchOptions ESearchOptions1, ESearchOptions ESearchOptions2)
	{
		if (ESearchOptions1 == null || ESearchOptions2 == null)
		{
			throw new AsposeException("Parameter can not be null");
		}

		if (ESearchOptions1.owner == null)
		{
			ESearchOptions1.owner = ESearchOptions2.owner;
		}

		if (ESearchOptions2.owner == null)
		{
			ESearchOptions2.owner = ESearchOptions1.owner;
		}

		int result = ESearchOptions1.flags | ESearchOptions2.flags;
		return new ESearchOptions(result, ESearchOptions1.owner);

	}
	
	public static ESearchOptions op_Subtraction(ESearchOptions ESearchOptions1, ESearchOptions ESearchOptions2)
	{
		if (ESearchOptions1 == null || ESearchOptions2 == null)
		{
			throw new AsposeException("Parameter can not be null");
		}

		if (ESearchOptions1.owner == null)
		{
			ESearchOptions1.owner = ESearchOptions2.owner;
		}

		if (ESearchOptions2.owner == null)
		{
			ESearchOptions2.owner = ESearchOptions1.owner;
		}

		// Because & binds tighter than ^, this is flags1 ^ (flags1 & flags2), which clears
		// flags2's bits from flags1. For example, flags 3 minus flags 1 gives 3 ^ 1 = 2.
		int result = ESearchOptions1.flags ^ ESearchOptions1.flags & ESearchOptions2.flags;
		return new ESearchOptions(result, ESearchOptions1.owner);
	}
	
	public static boolean op_Equality(ESearchOptions ESearchOptions1, ESearchOptions ESearchOptions2)
	{
		if (ESearchOptions1 == null && ESearchOptions2 == null)
		{
			return true;
		}

		// This is reached only when at least one side is non-null, so it returns false exactly
		// when one side is null.
		if (ESearchOptions1 != null && ESearchOptions2 == null || ESearchOptions1 == null)
		{
			return false;
		}

		// Only the flag bits are compared; owners and stored queries play no part.
		if (ESearchOptions1.flags == ESearchOptions2.flags)
		{
			return true;
		}

		return false;
	}

	public static boolean op_Inequality(ESearchOptions ESearchOptions1, ESearchOptions ESearchOptions2)
	{
		if (ESearchOptions1 == null && ESearchOptions2 == null)
		{
			return false;
		}

		if (ESearchOptions1 != null && ESearchOptions2 == null || ESearchOptions1 == null)
		{
			return true;
		}

		if (ESearchOptions1.flags != ESearchOptions2.flags)
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(Object obj)
	{

		if (!TypeCast.isInstanceOf(obj, ESearchOptions.class))
		{
			return false;
		}

		return op_Equality(this, (ESearchOptions)((obj instanceof ESearchOptions) ? obj : null));
	}

	public final MailQuery createQuery(MailQueryBuilder mailQueryBuilder)
	{
		this.owner = mailQueryBuilder;
		return this.createQuery();
	}

	/**
	 * Needs an owner, because it reads the owner's conditions whenever an earlier query exists or
	 * the text is non-empty.
	 */
	public final MailQuery createQuery()
	{
		// Removing the earlier clause first means repeated calls replace this instance's clause
		// instead of adding more copies.
		if (this.query != null && this.owner.getConditions().containsItem(this.query))
		{
			this.owner.getConditions().removeItem(this.query);
		}

		this.query = null;

		String str = this.toString();

		// When no recognized bit is set, the old clause has already been removed and nothing new
		// is added.
		if (StringUtils.isNullOrEmpty(str))
		{
			return null;
		}

		this.query = new MailQuery(str, false);
		this.owner.getConditions().addItem(this.query);

		// The caller gets a separate MailQuery with the same text, not the instance stored in the
		// owner's list.
		return new MailQuery(str, false);
	}
	
	@Override
	public String toString()
	{
		MessageBuilder sb = new MessageBuilder();

		// Each set bit appends its token in the order 1, 2, 4, 8, with one space before every
		// token except the first.
		if ((this.flags & 1) > 0)
		{
			sb.append(sb.length() > 0 ? " " : "").append(XorStringDecoder.decode(new byte[] {}));
		}

		if ((this.flags & 2) > 0)
		{
			sb.append(sb.length() > 0 ? " " : "").append(XorStringDecoder.decode(new byte[] {}));
		}

		if ((this.flags & 4) > 0)
		{
			sb.append(sb.length() > 0 ? " " : "").append(XorStringDecoder.decode(new byte[] {}));
		}

		if ((this.flags & 8) > 0)
		{
			sb.append(sb.length() > 0 ? " " : "").append(XorStringDecoder.decode(new byte[] {}));
		}

		if (sb.length() > 0)
		{
			// Only a non-empty token list gets wrapped: the formatted prefix built from FieldName
			// and "=" goes in front, and "')" closes it.
			sb.insert(0, StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {this.FieldName,"="})).append("')");
		}
		return sb.toString();
	}
}
