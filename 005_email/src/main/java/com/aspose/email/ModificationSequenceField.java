package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCast;

/** 
 Class provide MODSEQ field.
 Represents the highest modification sequence (modseq) value of a message in a mailbox on the server side.
 Modification sequences designate the states of mailboxes and messages at a certain point in time. 
 Every mailbox has an internal unique identifier associated with it called HIGHESTMODSEQ.
 When a message changes, the HIGHESTMODSEQ counter is increased by one, this new value is then assigned to the message that was changed. Thus, its value can never decrease.
 This field can only be used if the ENABLE CONDSTORE command was issued in the last session and the server support CONDSTORE IMAP extension.
 To use the field, create an instance of the field, apply some search filters to it and, after that, get the value by property. 
*/
public class ModificationSequenceField extends QueryField
{
	private MailQuery query;
	/** 
	 Minimum modification sequence value of the messages in a mailbox.
	*/
	private long modificationSequence;

	/** 
	 Initializes a new instance of the ModificationSequenceField class.
	 
	 @param owner Container class for current field.
	*/
	ModificationSequenceField(MailQueryBuilder owner)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), owner);
	}

	/** 
	 Gets minimum modification sequence value of the messages in a mailbox.
	 
	 @return Minimum modification sequence value of the messages in a mailbox.
	*/
	public final long getModificationSequence()
	{
		return modificationSequence;
	}

	/** 
	 Checks if mailbox modification sequence is greater or equal compared to the specified value.
	 
	 @param modificationSequence Specified value of mailbox modification sequence.
	*/
	public final void greaterOrEqualTo(long modificationSequence)
	{
		this.modificationSequence = modificationSequence;
		createQuery();
	}

	/** 
	 Create a new 
	 
	 MailQuery based on updated filter properties.
	 
	 @return A new corresponding MailQuery or null if none filter properties is set.
	*/
	public final MailQuery createQuery()
	{
		// remove previously created query from the owner if any
		if (query != null && owner.getQueries().containsItem(query))
		{
			owner.getQueries().removeItem(query);
		}
		query = null;

		String queryStr = toString();
		if (StringHelper.isNullOrEmpty(queryStr))
		{
			return null;
		}

		query = new MailQuery(queryStr, false);

		// add created query to the owner
		owner.getQueries().addItem(query);
		return new MailQuery(queryStr, false);
	}

	/** 
	 Returns string representation of the field.
	 
	 @return String representation of the field.
	*/
	@Override
	public String toString()
	{
		if (modificationSequence <= 0)
		{
			return "";
		}
		return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { FieldName, TypeCast.longToString(modificationSequence) });
	}
}
