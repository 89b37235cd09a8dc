package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Provides methods to build queries.
*/
public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
	/** 
	 Gets the properties for message class.
	 <p>It provides properties which helps in retrieving mails of specified message class, such as: 
	 IPM.Note, IPM.Appointment etc. Applicable only for the Microsoft Outlook storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final StringComparisonField messageClass = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);

	/** 
	 Gets the properties of the container class.
	 <p>It provides properties which helps in filtering sub-folders by its class. Applicable only for 
	 Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final StringComparisonField containerClass;

	/** 
	 Gets the properties for folder name.
	 <p>It provides properties which helps in filtering sub-folders by its name. Applicable only for 
	 Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final StringComparisonField folderName;

	/** 
	 Gets the properties for specifying the number of messages in a folder.
	 <p>It provides properties which helps in filtering folders by the number of messages. Applicable only 
	 for Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final IntComparisonField contentsCount;

	/** 
	 Gets the properties for specifying the number of unread messages in a folder.
	 <p>It provides properties which helps in filtering folders by the number of unread messages. Applicable only 
	 for Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final IntComparisonField unreadContentsCount;

	/** 
	 Gets the properties for message size.
	 <p>It provides properties which helps in filtering items by its size. Applicable only for 
	 Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final IntComparisonField messageSize = new IntComparisonField(StringDecoder.decode(new byte[] {}), this);

	/** 
	 Gets the properties for message importance level.
	 <p>It provides properties which helps in filtering items by importance level. Applicable only for 
	 Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final IntComparisonField importance = new IntComparisonField(StringDecoder.decode(new byte[] {}), this);

	/** 
	 Gets the properties for message Id.
	 <p>It provides properties which helps in filtering items by ID.</p> 
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final StringComparisonField messageId;

	/** 
	 Gets the check if only folders created by user are needed.
	 <p>Only applicable for the Outlook storages</p>
	*/
	private final BoolComparisonField onlyFoldersCreatedByUser;

	public PersonalStorageQueryBuilder()
	{
		this.containerClass = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
		this.folderName = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
		this.contentsCount = new IntComparisonField(StringDecoder.decode(new byte[] {}), this);
		this.unreadContentsCount = new IntComparisonField(StringDecoder.decode(new byte[] {}), this);
		this.messageId = new StringComparisonField(StringDecoder.decode(new byte[] {}), this);
		this.onlyFoldersCreatedByUser = new BoolComparisonField(StringDecoder.decode(new byte[] {}), this);
	}

	/** 
	 Gets the properties for checking if only folders created by user are needed.
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties for checking if only folders created by user are needed
	*/
	public final BoolComparisonField getOnlyFoldersCreatedByUser()
	{
		return onlyFoldersCreatedByUser;
	}

	/** 
	 Gets the properties for message Id.
	 <p>It provides properties which helps in filtering items by ID.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties for message Id
	*/
	public final StringComparisonField getMessageId()
	{
		return messageId;
	}

	/** 
	 Gets the properties for message class.
	 <p>It provides properties which helps in retrieving mails of specified message class, such as: 
	 IPM.Note, IPM.Appointment etc. Applicable only for the Microsoft Outlook storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties for message class
	*/
	public final StringComparisonField getMessageClass()
	{
		return messageClass;
	}

	/** 
	 Gets the properties for message size.
	 <p>It provides properties which helps in filtering items by its size. Applicable only for 
	 Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties for message size
	*/
	public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}

	/** 
	 Gets the properties for message importance level.
	 <p>It provides properties which helps in filtering items by importance level. Applicable only for 
	 Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties for message importance level.
	*/
	public final IntComparisonField getImportance()
	{
		return importance;
	}

	/** 
	 Gets the properties of the container class.
	 <p>It provides properties which helps in filtering sub-folders by its class. Applicable only for 
	 Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties of the container class
	*/
	public final StringComparisonField getContainerClass()
	{
		return containerClass;
	}

	/** 
	 Gets the properties for folder name.
	 <p>It provides properties which helps in filtering sub-folders by its name. Applicable only for 
	 Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties for folder name
	*/
	public final StringComparisonField getFolderName()
	{
		return folderName;
	}

	/** 
	 Gets the properties for specifying the number of messages in a folder.
	 <p>It provides properties which helps in filtering folders by the number of messages. Applicable only 
	 for Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties for specifying the number of messages in a folder
	*/
	public final IntComparisonField getContentsCount()
	{
		return contentsCount;
	}

	/** 
	 Gets the properties for specifying the number of unread messages in a folder.
	 <p>It provides properties which helps in filtering folders by the number of unread messages. Applicable only 
	 for Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @return The properties for specifying the number of unread messages in a folder
	*/
	public final IntComparisonField getUnreadContentsCount()
	{
		return unreadContentsCount;
	}

	/** 
	 Creates a query which retrieves all Thread related information of the specified message.
	 <p>Applicable only for Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @param relatedMessage A MessageInfo which thread information is to be retrieved.
	 @return Returns If related message contains Thread related information returns MailQuery object, otherwise returns null.
	*/
	public final MailQuery findConversationThread(MessageInfo relatedMessage)
	{
		ArgumentGuard.requireNonNull(relatedMessage, StringDecoder.decode(new byte[] {}));

		if ((relatedMessage.getProperties().containsKey(7405826L) && (relatedMessage.getProperties().containsKey(7340063L) || relatedMessage.getProperties().containsKey(7340062L))))
		{
			String threadId = relatedMessage.getProperties().containsKey(7340063L) ? relatedMessage.getProperties().get_Item(7340063L).getString() : relatedMessage.getProperties().get_Item(7340062L).getString();
			String threadIdQuery = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringDecoder.decode(new byte[] {}), threadId, MapiPropertyKeys.mimeTagKey });
			String messageHeaders = PropertyFormatter.format(relatedMessage.getProperties());
			String messageHeadersQuery = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringDecoder.decode(new byte[] {}), messageHeaders, "=" });
			MailQuery relatedMailsQuery = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { threadIdQuery, "&", messageHeadersQuery }), false);
			getQueries().addItem(relatedMailsQuery);
			return relatedMailsQuery;
		}
		return null;
	}

	/** 
	 Creates a query which retrieves mails that has specified flags.
	 <p>Specified as parameters flags are combined with AND condition. Applicable only for Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @param flags Operand that specifies the flags, which should be presented in the 
	 Microsoft Outlook personal storage message.
	 @return Returns Created MailQuery.
	*/
	public final MailQuery hasFlags(long flags)
	{
		return buildFlagQuery(flags, true);
	}

	/** 
	 Creates a query which retrieves mails which do not have specified flags.
	 <p>Specified as parameters flags are combined with AND condition. Applicable only for Microsoft Outlook personal storages.</p> 
	 <p>Only applicable for the Outlook storages</p>
	 @param flags Operand that specifies the flags, that should not be presented in the
	 Microsoft Outlook personal storage message.
	 @return Returns Created MailQuery.
	*/
	public final MailQuery hasNoFlags(long flags)
	{
		return buildFlagQuery(flags, false);
	}

	/** 
	 Returns a query which retrieves folders which has sub-folders.
	 <p>Only applicable for the Outlook storages</p>
	*/
	public final MailQuery hasSubfolders()
	{
		MailQuery hasSubfoldersQuery = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringDecoder.decode(new byte[] {}), Boolean.valueOf(true), "=" }), false);
		getQueries().addItem(hasSubfoldersQuery);
		return hasSubfoldersQuery;
	}

	/** 
	 Returns a query which retrieves folders which has no sub-folders.
	 <p>Only applicable for the Outlook storages</p>
	*/
	public final MailQuery hasNoSubfolders()
	{
		MailQuery hasNoSubfoldersQuery = new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringDecoder.decode(new byte[] {}), Boolean.valueOf(false), "=" }), false);
		getQueries().addItem(hasNoSubfoldersQuery);
		return hasNoSubfoldersQuery;
	}

	private MailQuery buildFlagQuery(long flags, boolean isIncluded)
	{
		String flagsQuery = StringHelper.empty;
		int flagCount = 0;
		for (long messageFlag : (Iterable<Long>)com.aspose.email.system.Enum.getValues(ResponseCodeFormatter.getType(MapiMessageFlags.class)))
		{
			if ((flags & messageFlag) != 0L)
			{
				String messageFlagKey;

				switch ((int)messageFlag)
				{
					case 1: messageFlagKey = StringDecoder.decode(new byte[] {});
							break;
					case 2: messageFlagKey = StringDecoder.decode(new byte[] {});
							break;
					case 8: messageFlagKey = StringDecoder.decode(new byte[] {});
							break;
					case 16: messageFlagKey = StringDecoder.decode(new byte[] {});
							 break;
					case 32: messageFlagKey = StringDecoder.decode(new byte[] {});
							 break;
					case 64: messageFlagKey = StringDecoder.decode(new byte[] {});
							 break;
					case 128: messageFlagKey = StringDecoder.decode(new byte[] {});
							  break;
					case 256: messageFlagKey = StringDecoder.decode(new byte[] {});
							  break;
					case 512: messageFlagKey = StringDecoder.decode(new byte[] {});
							  break;
					case 1024: messageFlagKey = StringDecoder.decode(new byte[] {});
							   break;
					default:
						throw new ArgumentOutOfRangeException();
				}

				String singleFlagQuery = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { messageFlagKey, Boolean.valueOf(isIncluded), "=" });
				getQueries().addItem(new MailQuery(singleFlagQuery, false));
				flagsQuery = StringHelper.concat(flagsQuery, (StringHelper.isNullOrEmpty(flagsQuery) ? singleFlagQuery : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { "&", singleFlagQuery })));
				++flagCount;
			}
		}

		return flagCount == 1 ? new MailQuery(flagsQuery, false) : new MailQuery(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { flagsQuery }), false);
	}
}
