package com.aspose.email;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

abstract class EwsFolderClientBase extends EWSClient
{
	private static class MessageItemPair
	{
		private MailMessage message;

		public final MailMessage getMessage()
		{
			return message;
		}

		private void setMessage(MailMessage value)
		{
			message = value;
		}

		private ItemType item;

		public final ItemType getItem()
		{
			return item;
		}

		private void setItem(ItemType value)
		{
			item = value;
		}

		public MessageItemPair(MailMessage message, ItemType item)
		{
			setMessage(message);
			setItem(item);
		}
	}

	protected String userName;

	protected Dictionary<String, String> customHeaders = new Dictionary<>();

	private ExchangeImpersonationType impersonation;

	protected boolean trackingEnabled;

	protected String serverUrl;

	/**
	 Lists the delegates for the specified mailbox.
	 
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	 @return The collection of ExchangeDelegateUser containing information about delegates.
	*/
	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (createServiceBinding().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		GetDelegateType request = new GetDelegateType();
		request.setIncludePermissions(true);
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		GetDelegateResponseMessageType response = createServiceBinding().getDelegate(request);

		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseCode()), response.getMessageText()}));
		}

		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0)
		{
			for (DelegateUserResponseMessageType user : response.getResponseMessagesArray())
			{
				if (user.getDelegateUser() != null)
				{
					users.addItem(toDelegateUser(user.getDelegateUser()));
				}
			}
		}

		return users;
	}

	/** <summary>
	 Transforms from <see cref="DelegateUserType"/> to <see cref="ExchangeDelegateUser"/>.
	 </summary>
	 @param serviceUser A <see cref="DelegateUserType"/> defining delegate user.
	 @return An instance of <see cref="ExchangeDelegateUser"/>.
	 @throws AsposeArgumentNullException
	 serviceUser parameter is null.
	*/
	private ExchangeDelegateUser toDelegateUser(DelegateUserType serviceUser)
	{
		if (serviceUser == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUser user = new ExchangeDelegateUser();

		if (serviceUser.getUserId() != null)
		{
			user.setUserInfo(toExchangeFolderUserInfo(serviceUser.getUserId()));
		}

		if (serviceUser.getDelegatePermissions() != null)
		{
			user.setFolderPermissions(toDelegatePermissions(serviceUser.getDelegatePermissions()));
		}

		// option bit 1: receive copies of meeting messages
		if (serviceUser.getReceiveCopiesOfMeetingMessagesSpecified() && serviceUser.getReceiveCopiesOfMeetingMessages())
		{
			user.setOptions(user.getOptions() | 1);
		}

		// option bit 2: view private items
		if (serviceUser.getViewPrivateItemsSpecified() && serviceUser.getViewPrivateItems())
		{
			user.setOptions(user.getOptions() | 2);
		}

		return user;
	}

	/** <summary>
	 Transforms from <see cref="DelegatePermissionsType"/> to <see cref="ExchangeDelegatePermissions"/>.
	 </summary>
	 @param serviceFolderPermissions A <see cref="DelegatePermissionsType"/> defining delegate permissions.
	 @return An instance of <see cref="ExchangeDelegatePermissions"/>.
	 @throws AsposeArgumentNullException
	 serviceFolderPermissions parameter is null.
	*/
	private ExchangeDelegatePermissions toDelegatePermissions(DelegatePermissionsType serviceFolderPermissions)
	{
		if (serviceFolderPermissions == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegatePermissions folderPermissions = new ExchangeDelegatePermissions();

		if (serviceFolderPermissions.getCalendarFolderPermissionLevelSpecified())
		{
			folderPermissions.setCalendarFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getCalendarFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getContactsFolderPermissionLevelSpecified())
		{
			folderPermissions.setContactsFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getContactsFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getInboxFolderPermissionLevelSpecified())
		{
			folderPermissions.setInboxFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getInboxFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getJournalFolderPermissionLevelSpecified())
		{
			folderPermissions.setJournalFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getJournalFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getNotesFolderPermissionLevelSpecified())
		{
			folderPermissions.setNotesFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getNotesFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getTasksFolderPermissionLevelSpecified())
		{
			folderPermissions.setTasksFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getTasksFolderPermissionLevel()));
		}

		return folderPermissions;
	}

	/** <summary>
	 Transforms from <see cref="DelegateFolderPermissionLevelType"/> to integer value.
	 </summary>
	 @param permissions A <see cref="DelegateFolderPermissionLevelType"/> defining delegate permissions.
	 @return The integer permission level.
	 @throws AsposeException
	 Permission level is not supported.
	*/
	private int toPermissionLevel(DelegateFolderPermissionLevelType permissions)
	{
		switch (permissions)
		{
			case NONE:
				return 0;
			case REVIEWER:
				return 1;
			case AUTHOR:
				return 2;
			case EDITOR:
				return 3;
			case CUSTOM:
				return 4;
			default:
				throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(permissions)}));
		}
	}

	/**
	 Updates the delegates for the specified mailbox.
	 
	 @param delegateUser A delegate user to add or update.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		users.addItem(delegateUser);

		updateDelegates(users, mailbox);
	}

	/**
	 Updates the delegates for the specified mailbox.
	 
	 @param delegateUsers A collection of delegate users.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (delegateUsers.size() == 0)
		{
			return;
		}

		if (createServiceBinding().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		UpdateDelegateType request = new UpdateDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);

		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getDelegateUsers().add(fromDelegateUser(delegateUsers.get_Item(i)));
		}

		UpdateDelegateResponseMessageType response = createServiceBinding().updateDelegate(request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseCode()), response.getMessageText()}));
		}

		checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
	}

	/** <summary>
	 Handles delegate responses
	 </summary>
	 @param responses An array of <see cref="DelegateUserResponseMessageType"/> defining user responses.
	 @param delegateUsers An array of <see cref="DelegateUserType"/> defining delgate users.
	 @throws ExchangeException
	 There are erroneous user responses.
	*/
	private void checkDelegateResponses(DelegateUserResponseMessageType[] responses, DelegateUserType[] delegateUsers)
	{
		int i;
		MessageBuilder errorResponse = new MessageBuilder();
		if (responses != null && responses.length > 0)
		{
			for (i = 0; i < responses.length; i++)
			{
				DelegateUserResponseMessageType resp = responses[i];
				if (resp.getResponseClass() == ResponseClassType.ERROR)
				{
					DelegateUserType user = resp.getDelegateUser();
					if (user == null)
					{
						user = delegateUsers[i];
					}
					String userId;
					if (!StringHelper.isNullOrEmpty(user.getUserId().getPrimarySmtpAddress()))
					{
						userId = user.getUserId().getPrimarySmtpAddress();
					}
					else if (!StringHelper.isNullOrEmpty(user.getUserId().getDisplayName()))
					{
						userId = user.getUserId().getDisplayName();
					}
					else if (!StringHelper.isNullOrEmpty(user.getUserId().getSID()))
					{
						userId = user.getUserId().getSID();
					}
					else if (user.getUserId().getDistinguishedUserSpecified())
					{
						userId = user.getUserId().getDistinguishedUser().value();
					}
					else
					{
						userId = StringHelper.EMPTY;
					}

					errorResponse.append(ResourceStringDecoder.decode(new byte[]{}), new Object[]{userId, TypeCaster.box(i)});
					errorResponse.append(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(resp.getResponseCode()), resp.getMessageText()});
				}
			}
		}

		if (errorResponse.length() > 0)
		{
			throw new ExchangeException(errorResponse.toString());
		}
	}

	/** <summary>
	 Transforms from <see cref="ExchangeDelegateUser"/> to <see cref="DelegateUserType"/>.
	 </summary>
	 @param delegateUser A <see cref="ExchangeDelegateUser"/> defining delegate user.
	 @return An instance of <see cref="DelegateUserType"/>.
	*/
	private DelegateUserType fromDelegateUser(ExchangeDelegateUser delegateUser)
	{
		DelegateUserType user = new DelegateUserType();

		user.setUserId((delegateUser.getUserInfo() == null) ? null : toUserIdType(delegateUser.getUserInfo()));
		user.setDelegatePermissions((delegateUser.getFolderPermissions() == null) ? null : fromDelegatePermissions(delegateUser.getFolderPermissions()));

		user.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
		user.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);

		return user;
	}

	/** <summary>
	 Transforms from <see cref="ExchangeDelegatePermissions"/> to <see cref="DelegatePermissionsType"/>.
	 </summary>
	 @param folderPermissions An <see cref="ExchangeDelegatePermissions"/> defining delegate permissions.
	 @return An instance of<see cref="DelegatePermissionsType"/>, or null if no permission level is set.
	*/
	private DelegatePermissionsType fromDelegatePermissions(ExchangeDelegatePermissions folderPermissions)
	{
		if (folderPermissions.getCalendarFolderPermissionLevel() == -1 && folderPermissions.getContactsFolderPermissionLevel() == -1 && folderPermissions.getInboxFolderPermissionLevel() == -1 && folderPermissions.getJournalFolderPermissionLevel() == -1 && folderPermissions.getNotesFolderPermissionLevel() == -1 && folderPermissions.getTasksFolderPermissionLevel() == -1)
		{
			return null;
		}

		else
		{
			DelegatePermissionsType permissions = new DelegatePermissionsType();
			if (folderPermissions.getCalendarFolderPermissionLevel() != -1)
			{
				permissions.setCalendarFolderPermissionLevel(toPermissionLevelType(folderPermissions.getCalendarFolderPermissionLevel()));
			}
			if (folderPermissions.getContactsFolderPermissionLevel() != -1)
			{
				permissions.setContactsFolderPermissionLevel(toPermissionLevelType(folderPermissions.getContactsFolderPermissionLevel()));
			}
			if (folderPermissions.getInboxFolderPermissionLevel() != -1)
			{
				permissions.setInboxFolderPermissionLevel(toPermissionLevelType(folderPermissions.getInboxFolderPermissionLevel()));
			}
			if (folderPermissions.getJournalFolderPermissionLevel() != -1)
			{
				permissions.setJournalFolderPermissionLevel(toPermissionLevelType(folderPermissions.getJournalFolderPermissionLevel()));
			}
			if (folderPermissions.getNotesFolderPermissionLevel() != -1)
			{
				permissions.setNotesFolderPermissionLevel(toPermissionLevelType(folderPermissions.getNotesFolderPermissionLevel()));
			}
			if (folderPermissions.getTasksFolderPermissionLevel() != -1)
			{
				permissions.setTasksFolderPermissionLevel(toPermissionLevelType(folderPermissions.getTasksFolderPermissionLevel()));
			}

			return permissions;
		}
	}

	/** <summary>
	 Transforms from integer to <see cref="DelegateFolderPermissionLevelType"/>.
	 </summary>
	 @param permisionLevel An integer value defining permisson level.
	 @return An instance of <see cref="DelegateFolderPermissionLevelType"/>.
	 @throws AsposeException
	 Unsupported permission level.
	*/
	private DelegateFolderPermissionLevelType toPermissionLevelType(int permisionLevel)
	{
		switch (permisionLevel)
		{
			case -1:
			case 0:
				return DelegateFolderPermissionLevelType.NONE;
			case 1:
				return DelegateFolderPermissionLevelType.REVIEWER;
			case 2:
				return DelegateFolderPermissionLevelType.AUTHOR;
			case 3:
				return DelegateFolderPermissionLevelType.EDITOR;
			case 4:
				return DelegateFolderPermissionLevelType.CUSTOM;
			default:
				throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(permisionLevel)}));
		}
	}

	/**
	 Closes mailbox access for a delegate.
	 
	 @param delegateSmtpAddress Delegate primary SMTP address.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void closeAccess(String delegateSmtpAddress, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
		userInfo.setPrimarySmtpAddress(delegateSmtpAddress);

		closeAccess(userInfo, mailbox);
	}

	/**
	 Closes mailbox access for a delegate.
	 
	 @param userInfo The <see cref="ExchangeFolderUserInfo"/> defining a delegate.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
	{
		if (userInfo == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUser user = new ExchangeDelegateUser();
		user.setUserInfo(userInfo);

		closeAccess(user, mailbox);
	}

	/**
	 Closes mailbox access for a delegate.
	 
	 @param delegateUser Delegate user information.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		users.addItem(delegateUser);

		closeAccess(users, mailbox);
	}

	/**
	 Closes access to mailbox for delegates.
	 
	 @param delegateUsers The collection of <see cref="ExchangeDelegateUser"/>[s] defining delegate information.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (delegateUsers.size() == 0)
		{
			return;
		}

		if (createServiceBinding().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		RemoveDelegateType request = new RemoveDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		request.setUserIds(new UserIdType[delegateUsers.size()]);

		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));
		}

		RemoveDelegateResponseMessageType response = createServiceBinding().removeDelegate(request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseCode()), response.getMessageText()}));
		}
	}

	/**
	 Backups specified folders to a pst file.
	 
	 @param folders List of folders to backup.
	 @param fileName Output pst file path.
	 @param options Backup options.
	*/
	public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		PersonalStorage storage = PersonalStorage.create(fileName, 0);

		try
		{
			backupFolders(folders, storage, options);
		}
		finally
		{
			if (storage != null)
			{
				storage.dispose();
			}
		}
	}

	private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (storage == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (folders.size() == 0)
		{
			return;
		}
		Iterator iterator = folders.iterator();
		while (iterator.hasNext())
		{
			exportFolder((ExchangeFolderInfo) iterator.next(), storage, null, options);
		}
	}

	/**
	 Backups specified folders to a pst file.
	 
	 @param folders The folders to backup.
	 @param stream The output stream.
	 @param options Backup options.
	*/
	public void backup(ExchangeFolderInfoCollection folders, OutputStream stream, int options)
	{
		SaveDispatcher.dispatch(new SaveAction(stream)
				{
					@Override
					public void execute(Stream s)
					{
						EwsFolderClientBase.this.exportFolders(folders, s, options);
					}
				});
	}
}
