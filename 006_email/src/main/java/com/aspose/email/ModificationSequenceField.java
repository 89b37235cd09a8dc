/*
 * Turns a modification sequence number into a search condition on the owning builder:
 * greaterOrEqualTo stores the value and then calls createQuery, which replaces this field's
 * previous condition in the owner's list with one built from toString.
 */
package com.aspose.email;

public class ModificationSequenceField extends QueryField
{
	ModificationSequenceField(MailQueryBuilder owner)
	{
		super(StringDecoder.decode(new byte[]{}), owner);
	}

	private MailQuery query;

	private long modificationSequence;

	/** 
	 Gets the search according to modification sequence.
	 @return -The search keyword according to modification sequence.
	*/
	public final long getModificationSequence()
	{
		return modificationSequence;
	}

	/** 
	 Sets the search according to/above the given modification sequence.
	*/
	public final void greaterOrEqualTo(long value)
	{
		modificationSequence = value;
		createQuery();
	}

	public final MailQuery createQuery()
	{
		// Removing the earlier query first means repeated calls leave only the latest condition
		// from this field in the owner's list.
		if (query != null && owner.getConditions().containsItem(query))
		{
			owner.getConditions().removeItem(query);
		}
		query = null;
		String s = toString();
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(s))
		{
			return null;
		}
		else
		{
			query = new MailQuery(s,false);
			owner.getConditions().addItem(query);
			return new MailQuery(s, false);
		}
	}

	@Override
	public String toString()
	{
		// A value of zero or below renders as empty text, so createQuery adds nothing and returns
		// null.
		if (modificationSequence <= 0)
		{
			return "";
		}
		else
		{
			return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{FieldName, com.aspose.email.internal.lang.TypeCast.boxLong(modificationSequence)});
		}
	}
}
