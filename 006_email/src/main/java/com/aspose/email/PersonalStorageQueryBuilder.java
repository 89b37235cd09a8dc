package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Represents a query builder, which helps to construct valid personal storage queries.
*/
public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
	private final StringComparisonField messageClass = new StringComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final StringComparisonField containerClass = new StringComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final StringComparisonField folderName = new StringComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final IntComparisonField contentsCount = new IntComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final IntComparisonField unreadContentsCount = new IntComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final IntComparisonField messageSize = new IntComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final IntComparisonField importance = new IntComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final StringComparisonField messageId = new StringComparisonField(XorStringDecoder.decode(new byte[]{}), this);
	private final BoolComparisonField onlyFoldersCreatedByUser = new BoolComparisonField(XorStringDecoder.decode(new byte[]{}), this);

	/** 
	 Query property checking if folders created by user only.
	*/
	public final BoolComparisonField getOnlyFoldersCreatedByUser()
	{
		return onlyFoldersCreatedByUser;
	}

	/** 
	 Query property for message ID.
	*/
	public final StringComparisonField getMessageId()
	{
		return messageId;
	}

	/** 
	 Query property for message Class.
	*/
	public final StringComparisonField getMessageClass()
	{
		return messageClass;
	}

	/** 
	 Query property for message size
	*/
	public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}

	/** 
	 Query property for importance
	*/
	public final IntComparisonField getImportance()
	{
		return importance;
	}

	/** 
	Query property for container class for folders (eg IPF.Note, IPF.Appointment, etc.)
	*/
	public final StringComparisonField getContainerClass()
	{
		return containerClass;
	}

	/** 
	Query property for folder display name.
	*/
	public final StringComparisonField getFolderName()
	{
		return folderName;
	}
	/** 
	Query property for content count.
	*/
	public final IntComparisonField getContentsCount()
	{
		return contentsCount;
	}

	/** 
	Query property for unread contents count.
	*/
	public final IntComparisonField getUnreadContentsCount()
	{
		return unreadContentsCount;
	}
	
	/**
	Builds a query to find conversation thread.
	@param message Start message
	 @return New query or null if you can't build query for the message
	*/
	public final MailQuery findConversationThread(MessageInfo message)
	{
		ArgumentChecks.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));
		if (!message.getProperties().containsKey(7405826L) || !(message.getProperties().containsKey(7340063L) || message.getProperties().containsKey(7340062L)))
		{
			return null;
		}

		String realMsgId = message.getProperties().containsKey(7340063L) ? message.getProperties().get_Item(7340063L).getString() : message.getProperties().get_Item(7340062L).getString();
		String queryString = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), realMsgId, ContentTypeConstants.contentTypeEncrypted});

		String property = PropertyTextReader.read(message.getProperties());

		String propertyEncoded = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), property, "="});
		MailQuery result = new MailQuery(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{queryString, "&", propertyEncoded}), false);
		this.getConditions().addItem(result);
		return result;
	}
	
	/** 
	 Builds query that gets flags value from parameter flags and
	 returns query only for messages that have at least one of the specific flag.
	 @param flags Required flag value(s).
	 @return New {@link MailQuery} instance.

	*/
	public final MailQuery hasFlags(long flags)
	{
		return buildFlagsQuery(flags, true);
	}

	/** 
	 Builds query that gets flags value from parameter flags and
	 returns query only for messages that not have flag.
	 @param flags Excepted flag value(s).
	 @return New {@link MailQuery} instance.

	*/
	public final MailQuery hasNoFlags(long flags)
	{
		return buildFlagsQuery(flags, false);
	}


	/**  Builds query that returns only the folders that have subfolders.
	  
	  @return New {@link MailQuery} instance.
	*/
public final MailQuery hasSubfolders()
	{
		String queryString = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), Boolean.TRUE, "="});
		MailQuery result = new MailQuery(queryString, false);
		this.getConditions().addItem(result);
		return result;
	}

	/** 
	 Builds query that returns only the folders that have not subfolders.
	 @return New {@link MailQuery} instance.

	*/
public final MailQuery hasNoSubfolders()
	{
		String queryString = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{XorStringDecoder.decode(new byte[]{}), Boolean.FALSE, "="});
		MailQuery result = new MailQuery(queryString, false);
		this.getConditions().addItem(result);
		return result;
	}

	private MailQuery buildFlagsQuery(long flags, boolean isCorrectMessages)
	{
		// build part of query with text values of required flags
		String queryText = StringUtils.EMPTY;
		int flagCount = 0;
		Long tempFlags = 0L;
		for(Long item:(Iterable<Long>) Enum.getValues(TypeCast.toType(MapiMessageFlags.class))) {
			tempFlags = item;
			// check if required flag exists in flags
			if ((flags & tempFlags) != 0)
			{
				flagCount++;
				String str;
				switch ((int) tempFlags.longValue())
				{
					case 1: str = XorStringDecoder.decode(new byte[]{}); break;
					case 2: str = XorStringDecoder.decode(new byte[]{}); break;
					case 8: str = XorStringDecoder.decode(new byte[]{}); break;
					case 16: str = XorStringDecoder.decode(new byte[]{}); break;
					case 32: str = XorStringDecoder.decode(new byte[]{}); break;
					case 64: str = XorStringDecoder.decode(new byte[]{}); break;
					case 128: str = XorStringDecoder.decode(new byte[]{}); break;
					case 256: str = XorStringDecoder.decode(new byte[]{}); break;
					case 512: str = XorStringDecoder.decode(new byte[]{}); break;
					case 1024: str = XorStringDecoder.decode(new byte[]{}); break;
					default:
						throw new ArgumentOutOfRangeException();
				}
				String query = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{str, Boolean.valueOf(isCorrectMessages), "="});
				getConditions().addItem(new MailQuery(query, false));
				queryText = StringUtils.concat(queryText, StringUtils.isNullOrEmpty(queryText) ? query : StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{"&", query}));
			}
		}
		// if found only one value -- return query as is
		if (flagCount == 1)
		{
			return new MailQuery(queryText, false);
		}

		// if found several values -- return query as a group
		return new MailQuery(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{queryText}), false);
	}
}
