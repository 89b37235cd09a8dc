package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.text.FormatStringBuilder;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import com.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfDelegateUserType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfUserIdType;
import com.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

/**
 * Exchange client operations for delegates, PST backup of mailbox folders, folder lookup and
 * contact deletion. Delegate operations require Exchange 2007 SP1 or later.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient
{
	protected String serviceUrl;
	protected Object lock = new Object();

	/**
	 * Adds delegates to the specified mailbox.
	 *
	 * @param delegateUsers Delegation access rights and permissions of the delegate.
	 * @param mailbox The mailbox to delegate.
	 */
	@Override
	public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new ArgumentNullException("delegateUsers");
		}
		if (StringExtensions.isNullOrEmpty(mailbox))
		{
			throw new ArgumentException("Mailbox is not specified");
		}
		// An empty collection is a no-op, but only after the null and mailbox checks, so an empty
		// collection with no mailbox still throws.
		if (delegateUsers.size() == 0)
		{
			return;
		}
		// The version check comes after the empty-collection return, so an empty request never
		// consults the server version. Only Exchange 2007 without SP1 is rejected.
		if (getRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringExtensions.format(
					"This operation was introduced in Exchange 2007 SP1. The server is Exchange 2007", new Object[0]));
		}

		AddDelegateType info = new AddDelegateType();
		if (!StringExtensions.isNullOrEmpty(mailbox))
		{
			info.setMailbox(new EmailAddressType());
			info.getMailbox().setEmailAddress(mailbox);
		}
		info.setDelegateUsers(new ArrayOfDelegateUserType());
		for (ExchangeDelegateUser delegateUser : delegateUsers)
		{
			info.getDelegateUsers().getDelegateUser().add(toDelegateUserType(delegateUser));
		}

		AddDelegateResponseMessageType resp = getRequestContext().addDelegate(info);
		// The overall response class is checked first. Per-delegate results are only examined when
		// the request as a whole succeeded.
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					"Delegate access failed. Response Code: {0}, MessageText: {1}",
					new Object[]{ObjectConverter.box(resp.getResponseCode()), resp.getMessageText()}));
		}

		// The request's delegate list is passed along as the fallback source of identities for
		// error messages, in the same order it was built.
		checkDelegateResponses((DelegateUserResponseMessageType[]) resp.getResponseMessages()
				.getDelegateUserResponseMessageType().toArray(new DelegateUserResponseMessageType[0]),
				(DelegateUserType[]) info.getDelegateUsers().getDelegateUser().toArray(new DelegateUserType[0]));
	}

	/**
	 * Retrieves a list of delegate users on the specified mailbox.
	 *
	 * @param mailbox The mailbox to list delegates on.
	 * @return The collection of delegates of the mailbox.
	 */
	@Override
	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringExtensions.isNullOrEmpty(mailbox))
		{
			throw new ArgumentException("Mailbox is not specified");
		}
		if (getRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringExtensions.format(
					"This operation was introduced in Exchange 2007 SP1. The server is Exchange 2007", new Object[0]));
		}

		GetDelegateType info = new GetDelegateType();
		// Permissions are requested so each returned delegate can have its folder permission
		// levels filled in.
		info.setIncludePermissions(true);
		if (!StringExtensions.isNullOrEmpty(mailbox))
		{
			info.setMailbox(new EmailAddressType());
			info.getMailbox().setEmailAddress(mailbox);
		}

		GetDelegateResponseMessageType resp = getRequestContext().getDelegate(info);
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					"Listing delegates failed. Response Code: {0}, MessageText: {1}",
					new Object[]{ObjectConverter.box(resp.getResponseCode()), resp.getMessageText()}));
		}

		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		if (resp.getResponseMessages() != null && resp.getResponseMessages().getDelegateUserResponseMessageType().size() >= 0)
		{
			for (DelegateUserResponseMessageType delegateUser : resp
					.getResponseMessages().getDelegateUserResponseMessageType())
			{
				// Response entries without a delegate user are skipped rather than converted.
				if (delegateUser.getDelegateUser() != null)
				{
					delegateUsers.addItem(toExchangeDelegateUser(delegateUser.getDelegateUser()));
				}
			}
		}
		return delegateUsers;
	}

	/**
	 * Converts a server delegate into the library type. A missing user id or missing permissions
	 * leaves those properties at their defaults.
	 */
	ExchangeDelegateUser toExchangeDelegateUser(DelegateUserType delegateUserType)
	{
		if (delegateUserType == null)
		{
			throw new ArgumentNullException("delegateUserType");
		}

		ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
		if (delegateUserType.getUserId() != null)
		{
			delegateUser.setUserInfo(toFolderUserInfo(delegateUserType.getUserId()));
		}
		if (delegateUserType.getDelegatePermissions() != null)
		{
			delegateUser.setFolderPermissions(toExchangeDelegatePermissions(delegateUserType.getDelegatePermissions()));
		}
		// option flag 1: receive copies of meeting messages
		if (delegateUserType.isReceiveCopiesOfMeetingMessages() != null
				&& delegateUserType.isReceiveCopiesOfMeetingMessages())
		{
			// Options is a bitmask: bit 1 means receive copies of meeting messages and bit 2 means
			// view private items. Both set gives 3. A null Boolean counts as false.
			delegateUser.setOptions(delegateUser.getOptions() | 1);
		}
		// option flag 2: view private items
		if (delegateUserType.isViewPrivateItems() != null && delegateUserType.isViewPrivateItems())
		{
			delegateUser.setOptions(delegateUser.getOptions() | 2);
		}
		return delegateUser;
	}

	ExchangeDelegatePermissions toExchangeDelegatePermissions(DelegatePermissionsType delegatePermissionsType)
	{
		if (delegatePermissionsType == null)
		{
			throw new ArgumentNullException("delegatePermissionsType");
		}

		ExchangeDelegatePermissions delegatePermissions = new ExchangeDelegatePermissions();
		if (delegatePermissionsType.getCalendarFolderPermissionLevel() != null)
		{
			delegatePermissions.setCalendarFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getCalendarFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getContactsFolderPermissionLevel() != null)
		{
			delegatePermissions.setContactsFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getContactsFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getInboxFolderPermissionLevel() != null)
		{
			delegatePermissions.setInboxFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getInboxFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getJournalFolderPermissionLevel() != null)
		{
			delegatePermissions.setJournalFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getJournalFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getNotesFolderPermissionLevel() != null)
		{
			delegatePermissions.setNotesFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getNotesFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getTasksFolderPermissionLevel() != null)
		{
			delegatePermissions.setTasksFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getTasksFolderPermissionLevel()));
		}

		return delegatePermissions;
	}

	/**
	 * Maps the five levels to codes 0 through 4; toPermissionLevelType is the inverse. NONE
	 * becomes 0 and 0 becomes NONE again.
	 */
	int toPermissionLevelCode(DelegateFolderPermissionLevelType permissionLevelType)
	{
		switch (permissionLevelType)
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
				// Any level outside the five handled cases is rejected rather than mapped to a
				// default.
				throw new AsposeException(StringExtensions.format("Unknown DelegateFolderPermissionLevelType value {0}",
						new Object[]{ObjectConverter.box(permissionLevelType)}));
		}
	}

	/**
	 * Updates delegate information on a mailbox including access rights and receiving options.
	 *
	 * @param delegateUser Delegation access rights and permissions of the delegate.
	 * @param mailbox The mailbox to update delegates on.
	 */
	@Override
	public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new ArgumentNullException("delegateUser");
		}
		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		delegateUsers.addItem(delegateUser);
		// A single delegate is wrapped in a one-item collection, so it goes through the same
		// checks as a batch update.
		updateDelegates(delegateUsers, mailbox);
	}

	/**
	 * Updates delegate information on a mailbox including access rights and receiving options.
	 *
	 * @param delegateUsers Delegation access rights and permissions of the delegates.
	 * @param mailbox The mailbox to update delegates on.
	 */
	@Override
	public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new ArgumentNullException("delegateUsers");
		}
		if (StringExtensions.isNullOrEmpty(mailbox))
		{
			throw new ArgumentException("Mailbox is not specified");
		}
		if (delegateUsers.size() == 0)
		{
			return;
		}
		if (getRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringExtensions.format(
					"This operation was introduced in Exchange 2007 SP1. The server is Exchange 2007", new Object[0]));
		}

		UpdateDelegateType info = new UpdateDelegateType();
		if (!StringExtensions.isNullOrEmpty(mailbox))
		{
			info.setMailbox(new EmailAddressType());
			info.getMailbox().setEmailAddress(mailbox);
		}
		info.setDelegateUsers(new ArrayOfDelegateUserType());
		for (ExchangeDelegateUser delegateUser : delegateUsers)
		{
			info.getDelegateUsers().getDelegateUser().add(toDelegateUserType(delegateUser));
		}
		UpdateDelegateResponseMessageType resp = getRequestContext().updateDelegate(info);
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					"Updating delegates failed. Response Code: {0}, MessageText: {1}",
					new Object[]{ObjectConverter.box(resp.getResponseCode()), resp.getMessageText()}));
		}

		checkDelegateResponses((DelegateUserResponseMessageType[]) resp.getResponseMessages()
				.getDelegateUserResponseMessageType().toArray(new DelegateUserResponseMessageType[0]),
				(DelegateUserType[]) info.getDelegateUsers().getDelegateUser().toArray(new DelegateUserType[0]));
	}

	void checkDelegateResponses(DelegateUserResponseMessageType[] delegateUserResponseMessageList,
			DelegateUserType[] delegateUserList)
	{
		FormatStringBuilder errors = new FormatStringBuilder();

		if (delegateUserResponseMessageList != null && delegateUserResponseMessageList.length > 0)
		{
			DelegateUserResponseMessageType delegateUserResponseMessage;
			for (int i = 0; i < delegateUserResponseMessageList.length; i++)
			{
				delegateUserResponseMessage = delegateUserResponseMessageList[i];
				if (delegateUserResponseMessage.getResponseClass() == ResponseClassType.ERROR)
				{
					DelegateUserType delegateUser = delegateUserResponseMessage.getDelegateUser();
					if (delegateUser == null)
					{
						// If the response entry carries no delegate user, the request entry at the
						// same index is used. This relies on responses coming back in the same
						// order as the request list.
						delegateUser = delegateUserList[i];
					}
					// Identity falls back from primary SMTP address to display name, then SID,
					// then the distinguished user value, and finally the empty string.
					String identity = delegateUser.getUserId().getPrimarySmtpAddress();
					if (StringExtensions.isNullOrEmpty(identity))
					{
						identity = delegateUser.getUserId().getDisplayName();
					}
					if (StringExtensions.isNullOrEmpty(identity))
					{
						identity = delegateUser.getUserId().getSID();
					}
					if (StringExtensions.isNullOrEmpty(identity))
					{
						if (delegateUser.getUserId().getDistinguishedUser() != null)
						{
							identity = delegateUser.getUserId().getDistinguishedUser().value();
						}
						else
						{
							identity = StringExtensions.EMPTY;
						}
					}

					// The number shown is the zero-based position in the response list, so the
					// first delegate is reported as "user 0".
					errors.appendFormat("Delegate access for \"{0}\" (user {1}) failed.",
							new Object[]{identity, ObjectConverter.box(i)});
					errors.appendFormat("Response Code: {0}, MessageText: {1}\r\n",
							new Object[]{ObjectConverter.box(delegateUserResponseMessage.getResponseCode()),
							delegateUserResponseMessage.getMessageText()});
				}
			}
		}

		// Errors from every failed entry are collected first, so a single exception lists all of
		// them. Entries that did not report an error are not mentioned.
		if (errors.length() > 0)
		{
			throw new ExchangeException(errors.toString());
		}
	}

	DelegateUserType toDelegateUserType(ExchangeDelegateUser delegateUser)
	{
		DelegateUserType delegateUserType = new DelegateUserType();

		// A delegate without user info is sent with a null user id.
		delegateUserType.setUserId(delegateUser.getUserInfo() == null ? null : toUserIdType(delegateUser.getUserInfo()));
		delegateUserType.setDelegatePermissions(delegateUser.getFolderPermissions() == null ? null
				: toDelegatePermissionsType(delegateUser.getFolderPermissions()));
		// Both flags are always set explicitly from the bitmask, so options 0 turns both off on
		// update rather than leaving them null.
		delegateUserType.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
		delegateUserType.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);

		return delegateUserType;
	}

	DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions folderPermissions)
	{
		// -1 marks a level that is not set
		if (folderPermissions.getCalendarFolderPermissionLevel() == -1
				&& folderPermissions.getContactsFolderPermissionLevel() == -1
				&& folderPermissions.getInboxFolderPermissionLevel() == -1
				&& folderPermissions.getJournalFolderPermissionLevel() == -1
				&& folderPermissions.getNotesFolderPermissionLevel() == -1
				&& folderPermissions.getTasksFolderPermissionLevel() == -1)
		{
			return null;
		}

		DelegatePermissionsType delegatePermissions = new DelegatePermissionsType();
		if (folderPermissions.getCalendarFolderPermissionLevel() != -1)
		{
			delegatePermissions.setCalendarFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getCalendarFolderPermissionLevel()));
		}
		if (folderPermissions.getContactsFolderPermissionLevel() != -1)
		{
			delegatePermissions.setContactsFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getContactsFolderPermissionLevel()));
		}
		if (folderPermissions.getInboxFolderPermissionLevel() != -1)
		{
			delegatePermissions.setInboxFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getInboxFolderPermissionLevel()));
		}
		if (folderPermissions.getJournalFolderPermissionLevel() != -1)
		{
			delegatePermissions.setJournalFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getJournalFolderPermissionLevel()));
		}
		if (folderPermissions.getNotesFolderPermissionLevel() != -1)
		{
			delegatePermissions.setNotesFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getNotesFolderPermissionLevel()));
		}
		if (folderPermissions.getTasksFolderPermissionLevel() != -1)
		{
			delegatePermissions.setTasksFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getTasksFolderPermissionLevel()));
		}

		return delegatePermissions;
	}

	DelegateFolderPermissionLevelType toPermissionLevelType(int permissionLevelCode)
	{
		switch (permissionLevelCode)
		{
			case 0:
			// An unset level (-1) also becomes NONE here. toDelegatePermissionsType never passes
			// -1, because it skips unset levels before calling.
			case -1:

				return DelegateFolderPermissionLevelType.NONE;
			case 1:

				return DelegateFolderPermissionLevelType.REVIEWER;
			case 2:

				return DelegateFolderPermissionLevelType.AUTHOR;
			case 3:

				return DelegateFolderPermissionLevelType.EDITOR;
			case 4:

				return DelegateFolderPermissionLevelType.CUSTOM;
			// Codes outside -1 through 4 are rejected.
			default:
				throw new AsposeException(StringExtensions.format(
						"Unknown ExchangeDelegateFolderPermissionLevel value {0}",
						new Object[]{ObjectConverter.box(permissionLevelCode)}));
		}
	}

	/**
	 * Removes a delegate from the specified mailbox. The delegate is specified by its smtp email address.
	 *
	 * @param delegateSmtpAddress The delegate's smtp email address.
	 * @param mailbox The mailbox used as context for closing delegate access.
	 */
	@Override
	public void closeAccess(String delegateSmtpAddress, String mailbox)
	{
		// Builds a user info holding only the SMTP address and removes that delegate through the
		// collection overload.
		if (StringExtensions.isNullOrEmpty(delegateSmtpAddress))
		{
			throw new ArgumentException("Delegate is not specified");
		}
		ExchangeFolderUserInfo delegateUserInfo = new ExchangeFolderUserInfo();
		delegateUserInfo.setPrimarySmtpAddress(delegateSmtpAddress);
		closeAccess(delegateUserInfo, mailbox);
	}

	/**
	 * Removes a delegate from the specified mailbox.
	 *
	 * @param userInfo The delegate user info.
	 * @param mailbox The mailbox used as context for closing delegate access.
	 */
	@Override
	public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
	{
		if (userInfo == null)
		{
			throw new ArgumentNullException("userInfo");
		}
		ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
		delegateUser.setUserInfo(userInfo);
		closeAccess(delegateUser, mailbox);
	}

	/**
	 * Removes a delegate from the specified mailbox.
	 *
	 * @param delegateUser The delegate user.
	 * @param mailbox The mailbox used as context for closing delegate access.
	 */
	@Override
	public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new ArgumentNullException("delegateUser");
		}
		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		delegateUsers.addItem(delegateUser);
		closeAccess(delegateUsers, mailbox);
	}

	/**
	 * Removes delegates from the specified mailbox.
	 *
	 * @param delegateUsers The delegate users.
	 * @param mailbox The mailbox used as context for closing delegate access.
	 */
	@Override
	public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new ArgumentNullException("delegateUsers");
		}
		if (StringExtensions.isNullOrEmpty(mailbox))
		{
			throw new ArgumentException("Mailbox is not specified");
		}
		if (delegateUsers.size() == 0)
		{
			return;
		}
		if (getRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringExtensions.format(
					"This operation was introduced in Exchange 2007 SP1. The server is Exchange 2007", new Object[0]));
		}

		RemoveDelegateType info = new RemoveDelegateType();
		if (!StringExtensions.isNullOrEmpty(mailbox))
		{
			info.setMailbox(new EmailAddressType());
			info.getMailbox().setEmailAddress(mailbox);
		}
		info.setUserIds(new ArrayOfUserIdType());

		for (ExchangeDelegateUser delegateUser : delegateUsers)
		{
			// Only the user info is sent for removal; folder permissions and options on the
			// delegate are ignored.
			info.getUserIds().getUserId().add(toUserIdType(delegateUser.getUserInfo()));
		}
		RemoveDelegateResponseMessageType resp = getRequestContext().removeDelegate(info);
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					"Closing access failed. Response Code: {0}, MessageText: {1}",
					new Object[]{ObjectConverter.box(resp.getResponseCode()), resp.getMessageText()}));
		}
	}

	/**
	 * Backs up selected folders and their messages to a personal storage file.
	 *
	 * @param folders Folders to backup
	 * @param fileName PST filename
	 * @param options Backup options.
	 */
	@Override
	public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
	{
		if (StringExtensions.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("A personal storage file is not specified");
		}
		// The store is disposed in finally, so the file is released even when the backup throws
		// part way through.
		PersonalStorage pst = PersonalStorage.create(fileName, 0);
		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options)
	{
		if (folders == null)
		{
			throw new ArgumentNullException("folders");
		}
		if (pst == null)
		{
			throw new ArgumentNullException("pst");
		}

		// An empty folder collection writes nothing into the store.
		if (folders.size() == 0)
		{
			return;
		}

		// Each top-level folder is passed a null root, so it rebuilds its own server ancestry in
		// the PST.
		for (ExchangeFolderInfo folder : (Iterable<ExchangeFolderInfo>) folders)
		{
			backupFolderTree(folder, pst, null, options);
		}
	}

	/**
	 * Backs up selected folders and their messages to a stream in PST format.
	 *
	 * @param folders Folders to backup
	 * @param stream Stream to write to.
	 * @param options Backup options.
	 */
	@Override
	public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options)
	{
		if (folders == null)
		{
			throw new ArgumentNullException("folders");
		}
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		// Writability is checked before the store is created on the stream.
		if (!stream.canWrite())
		{
			throw new NotSupportedException("The given stream does not support writting");
		}
		PersonalStorage pst = PersonalStorage.createOnStream(stream, 0);
		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	void backupFolderTree(ExchangeFolderInfo folder, PersonalStorage pst, FolderInfo rootFolder, int options)
	{
		if (folder == null)
		{
			throw new ArgumentNullException("folder");
		}
		if (pst == null)
		{
			throw new ArgumentNullException("pst");
		}

		FolderInfo pstFolder = null;
		StringCollection folderPath = new StringCollection();
		if (rootFolder == null)
		{
			// collect the names of the folder and its parents up to the mailbox root
			folderPath.addItem(folder.getDisplayName());
			ExchangeFolderInfo currentFolder = folder;
			ExchangeFolderInfo parentFolder = null;
			String mailboxRootUri = getMailboxInfo().getRootUri();
			// Walks up from the folder one parent at a time, fetching each parent from the server.
			// It stops at the mailbox root, at a folder that is its own parent, or when a parent
			// reports the same parent URI as the folder before it. Without these stops a
			// self-referencing or repeating chain would loop forever.
			while (!StringExtensions.isNullOrEmpty(currentFolder.getParentUri()))
			{
				String previousFolderParentUri = currentFolder.getParentUri();
				parentFolder = getFolderInfo(currentFolder.getParentUri());
				currentFolder = parentFolder;
				// Breaks before adding the name, so the mailbox root's own name never becomes a
				// folder in the PST.
				if (StringExtensions.equals(mailboxRootUri, currentFolder.getUri())
						|| StringExtensions.equals(currentFolder.getUri(), currentFolder.getParentUri())
						|| StringExtensions.equals(previousFolderParentUri, currentFolder.getParentUri()))
				{
					break;
				}
				folderPath.addItem(currentFolder.getDisplayName());
			}
			pstFolder = pst.getRootFolder();
			// The path was collected child first, so it is walked backwards to create parents
			// before children. For "Reports" under "Projects" under "Inbox", folderPath is
			// [Reports, Projects, Inbox] and the PST gets Inbox, then Inbox/Projects, then
			// Inbox/Projects/Reports.
			for (int i = folderPath.size() - 1; i >= 0; i--)
			{
				// An existing subfolder of the same name is reused, so sibling folders backed up
				// in one call share their common parents instead of duplicating them.
				FolderInfo f = pstFolder.getSubFolder(folderPath.get_Item(i));
				if (f == null)
				{
					f = pstFolder.addSubFolder(folderPath.get_Item(i));
				}
				pstFolder = f;
			}
		}
		else
		{
			// A non-null rootFolder means this is a recursive call for a subfolder. It is placed
			// directly under its parent's PST folder without asking the server for its ancestry
			// again.
			pstFolder = rootFolder.getSubFolder(folder.getDisplayName());
			if (pstFolder == null)
			{
				pstFolder = rootFolder.addSubFolder(folder.getDisplayName());
			}
		}
		// All messages of the folder are fetched into one collection before any are written.
		MailMessageCollection messages = fetchMessages(listMessages(folder.getUri()));

		for (MailMessage message : (Iterable<MailMessage>) messages)
		{
			// Each message is converted to a Unicode-format MAPI message before being added to the
			// PST folder.
			pstFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
		}
		// option flag 1: include subfolders
		if ((options & 1) == 1)
		{
			ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
			for (ExchangeFolderInfo subFolder : (Iterable<ExchangeFolderInfo>) subFolders)
			{
				backupFolderTree(subFolder, pst, pstFolder, options);
			}
		}
	}

	/**
	 * Determines whether the specified folder exists.
	 *
	 * @param parentFolderUri The uri of the parent folder.
	 * @param folderName The name of the folder.
	 * @param folder [out] Pointer to the found folder info.
	 * @return True if the folder is found; otherwise false.
	 */
	@Override
	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringExtensions.isNullOrEmpty(parentFolderUri))
		{
			throw new ArgumentException("Parent folder is not specified");
		}
		if (StringExtensions.isNullOrEmpty(folderName))
		{
			throw new ArgumentException("Folder name is not specified");
		}

		// Only the first match is reported. The folder array must have at least one element,
		// because it is written to in both outcomes.
		ExchangeFolderInfoCollection subFolders = listFolders(parentFolderUri, folderName);
		if (subFolders.size() == 0)
		{
			// Set to null so a caller reusing the array cannot read a stale folder.
			folder[0] = null;
			return false;
		}
		else
		{
			folder[0] = subFolders.get_Item(0);

			return true;
		}
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param contact MapiContact to delete.
	 */
	@Override
	public void deleteContact(MapiContact contact)
	{
		// Defaults to a non-permanent delete.
		deleteContact(contact, false);
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param contact MapiContact to delete.
	 * @param deletePermanently Specifies whether to delete permanently or not.
	 */
	@Override
	public void deleteContact(MapiContact contact, boolean deletePermanently)
	{
		// Only contacts with an Exchange id can be deleted, because deletion goes through the id
		// overload.
		if (StringExtensions.isNullOrEmpty(contact.getExchangeId()))
		{
			throw new ExchangeException(
					"MapiContact can be deleted only in case if contact has been created or retrieved by ExchangeWebServiceClient.");
		}
		deleteContact(contact.getExchangeId(), deletePermanently);
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param contact Contact to delete.
	 */
	@Override
	public void deleteContact(Contact contact)
	{
		deleteContact(contact, false);
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param contact Contact to delete.
	 * @param deletePermanently Specifies whether to delete permanently or not.
	 */
	@Override
	public void deleteContact(Contact contact, boolean deletePermanently)
	{
		// The contact's id must hold an EWS id; deletion then goes through the id overload.
		if (StringExtensions.isNullOrEmpty(contact.getId().getEWSId()))
		{
			throw new ExchangeException(
					"Contact can be deleted only in case if contact has been created or retrieved by ExchangeWebServiceClient.");
		}
		deleteContact(contact.getId().getEWSId(), deletePermanently);
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param id The id of the contact to be deleted.
	 */
	@Override
	public void deleteContact(String id)
	{
		// Defaults to a non-permanent delete.
		deleteContact(id, false);
	}
}
