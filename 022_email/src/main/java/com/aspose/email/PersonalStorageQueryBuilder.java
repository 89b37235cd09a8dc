package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Query builder class for building PersonalStorage queries
*/
public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
	private final StringComparisonField messageClass = 			new StringComparisonField(zbny.a(new byte[]{}), this);

	/** 
	 Gets the query field for searching by the message class of the message
	*/
	public final StringComparisonField getMessageClass()
	{
		return messageClass;
	}

	private final IntComparisonField messageSize = 			new IntComparisonField(zbny.a(new byte[]{}), this);

	/** 
	 Gets the query field for searching by the message size
	*/
	public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}

	private final IntComparisonField importance = 			new IntComparisonField(zbny.a(new byte[]{}), this);

	/** 
	 Gets the query field for searching by the message importance
	*/
	public final IntComparisonField getImportance()
	{
		return importance;
	}

	private final StringComparisonField messageId;

	/** 
	 Gets the query field for searching by the message identifier
	*/
	public final StringComparisonField getMessageId()
	{
		return messageId;
	}

	private final IntComparisonField contentsCount;

	/** 
	 Gets the query field for searching by the number of contents of the folder
	*/
	public final IntComparisonField getContentsCount()
	{
		return contentsCount;
	}

	private final IntComparisonField unreadContentsCount;

	/** 
	 Gets the query field for searching by the number of unread contents of the folder
	*/
	public final IntComparisonField getUnreadContentsCount()
	{
		return unreadContentsCount;
	}

	private final BoolComparisonField onlyFoldersCreatedByUser;

	/** 
	 Gets the query field for searching by whether only folders created by user are matched
	*/
	public final BoolComparisonField getOnlyFoldersCreatedByUser()
	{
		return onlyFoldersCreatedByUser;
	}

	private final StringComparisonField containerClass;

	/** 
	 Gets the query field for searching by the container class of the folder
	*/
	public final StringComparisonField getContainerClass()
	{
		return containerClass;
	}

	private final StringComparisonField folderName;

	/** 
	 Gets the query field for searching by the folder name
	*/
	public final StringComparisonField getFolderName()
	{
		return folderName;
	}

	/** 
	 Initializes the query fields of this builder.
	*/
	public PersonalStorageQueryBuilder ()
	{
		containerClass = new StringComparisonField(zbny.a(new byte[]{}), this);
		folderName = new StringComparisonField(zbny.a(new byte[]{}), this);
		contentsCount = new IntComparisonField(zbny.a(new byte[]{}), this);
		unreadContentsCount = new IntComparisonField(zbny.a(new byte[]{}), this);
		messageId = new StringComparisonField(zbny.a(new byte[]{}), this);
		onlyFoldersCreatedByUser = new BoolComparisonField(zbny.a(new byte[]{}), this);
	}

	/** 
	 <p>Creates query which matches conversation thread for the specified message.</p>

	 @param relatedMessage Message that is related to conversation.
	 @return Created MailQuery, or null if the message lacks the required properties.
	*/
	public final MailQuery findConversationThread(MessageInfo relatedMessage)
	{
		ArgumentValidator.checkNotNull(relatedMessage, zbny.a(new byte[]{}));

		Long temp = 7405826L;
		if (!relatedMessage.getProperties().containsKey(temp))
		{
			return null;
		}
		String topic = StringUtil.emptyString;
		if (relatedMessage.getProperties().containsKey(7340063L))
		{
			topic = relatedMessage.getProperties().get_Item(7340063L).getString();
		}
		else if (relatedMessage.getProperties().containsKey(7340062L))
		{
			topic = relatedMessage.getProperties().get_Item(7340062L).getString();
		}
		else
		{
			return null;
		}
		String cond1 = StringUtil.format(zbny.a(new byte[]{}), new Object[]
				{
			zbny.a(new byte[]{}), topic, QueryOperators.topicOperator
				});
		String tmp = ConversationIndexFormatter.format(relatedMessage.getProperties());
		String cond2 = StringUtil.format(zbny.a(new byte[]{}), new Object[]
				{
			zbny.a(new byte[]{}), tmp, "="
				});

		MailQuery retval = new MailQuery(StringUtil.format(zbny.a(new byte[]{}), new Object[]
				{
			cond1, "&", cond2
				}), false);
		this.getConditions().addItem(retval);
		return retval;
	}

	/** 
	 Creates query that finds contents with specified flags.

	 @param flags Flags which are used to search.
	 @return Built MailQuery.
	*/
	public final MailQuery hasFlags(long flags)
	{
		return buildFlagsQuery(flags, true);
	}

	/** 
	 Creates query that finds contents without specified flags.

	 @param flags Flags which are used to search.
	 @return Built MailQuery for specified flags.
	*/
	public final MailQuery hasNoFlags(long flags)
	{
		return buildFlagsQuery(flags, false);
	}

	/** 
	 Creates query that finds folders with subfolders.

	 @return Built MailQuery.
	*/
	public final MailQuery hasSubfolders()
	{
		MailQuery retval = new MailQuery(StringUtil.format(zbny.a(new byte[]{}), new Object[]
				{
			zbny.a(new byte[]{}), Boolean.valueOf(true), "="
				}), false);
		this.getConditions().addItem(retval);
		return retval;
	}

	/** 
	 Creates query that finds folders without subfolders.

	 @return Built MailQuery.
	*/
	public final MailQuery hasNoSubfolders()
	{
		MailQuery retval = new MailQuery(StringUtil.format(zbny.a(new byte[]{}), new Object[]
				{
			zbny.a(new byte[]{}), Boolean.valueOf(false), "="
				}), false);
		this.getConditions().addItem(retval);
		return retval;
	}

	private MailQuery buildFlagsQuery(long flags, boolean value)
	{
		String retval = StringUtil.emptyString;
		int len = 0;
		Iterable values = com.aspose.email.system.Enum.getValues(TypeCaster.getType(MapiMessageFlags.class));
		for (Long flagValue : (Iterable<Long>) values)
		{
			long flag = flagValue;
			if ((flags & flag) != 0)
			{
				len++;
				String flagName = StringUtil.emptyString;
				switch ((int)flag)
				{
					case 1:
						flagName = zbny.a(new byte[]{});
						break;
					case 2:
						flagName = zbny.a(new byte[]{});
						break;
					case 8:
						flagName = zbny.a(new byte[]{});
						break;
					case 16:
						flagName = zbny.a(new byte[]{});
						break;
					case 32:
						flagName = zbny.a(new byte[]{});
						break;
					case 64:
						flagName = zbny.a(new byte[]{});
						break;
					case 128:
						flagName = zbny.a(new byte[]{});
						break;
					case 256:
						flagName = zbny.a(new byte[]{});
						break;
					case 512:
						flagName = zbny.a(new byte[]{});
						break;
					case 1024:
						flagName = zbny.a(new byte[]{});
						break;
					default:
						throw new ArgumentOutOfRangeException();
				}
				String cond1 = StringUtil.format(zbny.a(new byte[]{}), new Object[]
						{
				flagName, Boolean.valueOf(value), "="
						});
				this.getConditions().addItem(new MailQuery(cond1, false));

				// Join the per-flag conditions with "&"
				retval = StringUtil.concat(retval, StringUtil.isNullOrEmpty(retval) ? cond1 : StringUtil.format(zbny.a(new byte[]{}), new Object[]
						{
					"&", cond1
						}));
			}
		}
		return len == 1 ? new MailQuery(retval, false) : new MailQuery(StringUtil.format(zbny.a(new byte[]{}), new Object[]
				{
			retval
				}), false);
	}
}
