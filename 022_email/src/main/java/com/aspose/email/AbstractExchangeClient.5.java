package com.aspose.email;

import com.aspose.email.internal.convert.TypeCaster;
import com.aspose.email.internal.io.SaveAction;
import com.aspose.email.internal.io.SaveRunner;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Provides access to EWS web services.
 */
abstract class AbstractExchangeClient extends EWSClient
{
	private ExchangeMailboxInfo mailboxInfo;
	protected boolean useImpersonation;
	protected String userName;
    TimeZoneDefinitionType timeZone;
	private static class MessageEntry
    {
        MailMessage message;
        Long flags;
    }

	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringUtil.isNullOrEmpty(mailbox))
			throw new AsposeArgumentException(zbny.a(new byte[]{}));
		
		if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(zbny.a(new byte[]{}));

        GetDelegateType getDelegate = new GetDelegateType();
		getDelegate.setIncludePermissions(true);

        if (!StringUtil.isNullOrEmpty(mailbox))
        {
        	getDelegate.setMailbox(new EmailAddressType());
        	getDelegate.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType response = createServiceBinding().getDelegate(getDelegate);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{TypeCaster.boxEnum(response.getResponseCode()), response.getMessageText()}));

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0)
        {
        	for (DelegateUserResponseMessageType responseMessage :
						response.getResponseMessagesArray())
        	{
				if (responseMessage.getDelegateUser() != null)
					delegates.addItem(readDelegateUser(responseMessage.getDelegateUser()));
			}
           
        }

        return delegates;
	}

	private ExchangeDelegateUser readDelegateUser(DelegateUserType delegateUser)
    {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        ExchangeDelegateUser ret = new ExchangeDelegateUser();
        if (delegateUser.getUserId() != null)
            ret.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        if (delegateUser.getDelegatePermissions() != null)
            ret.setFolderPermissions(readDelegatePermissions(delegateUser.getDelegatePermissions()));

        // option bit 1: receive copies of meeting messages, bit 2: view private items
        if (delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && delegateUser.getReceiveCopiesOfMeetingMessages())
            ret.setOptions(ret.getOptions() | 1);
        if (delegateUser.getViewPrivateItemsSpecified() && delegateUser.getViewPrivateItems())
            ret.setOptions(ret.getOptions() | 2);

        return ret;
    }

	private ExchangeDelegatePermissions readDelegatePermissions(DelegatePermissionsType permissions)
    {
        if (permissions == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        ExchangeDelegatePermissions ret = new ExchangeDelegatePermissions();
        if (permissions.getCalendarFolderPermissionLevelSpecified())
            ret.setCalendarFolderPermissionLevel(readPermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        if (permissions.getContactsFolderPermissionLevelSpecified())
            ret.setContactsFolderPermissionLevel(readPermissionLevel(permissions.getContactsFolderPermissionLevel()));
        if (permissions.getInboxFolderPermissionLevelSpecified())
            ret.setInboxFolderPermissionLevel(readPermissionLevel(permissions.getInboxFolderPermissionLevel()));
        if (permissions.getJournalFolderPermissionLevelSpecified())
            ret.setJournalFolderPermissionLevel(readPermissionLevel(permissions.getJournalFolderPermissionLevel()));
        if (permissions.getNotesFolderPermissionLevelSpecified())
            ret.setNotesFolderPermissionLevel(readPermissionLevel(permissions.getNotesFolderPermissionLevel()));
        if (permissions.getTasksFolderPermissionLevelSpecified())
            ret.setTasksFolderPermissionLevel(readPermissionLevel(permissions.getTasksFolderPermissionLevel()));

        return ret;
    }

	private int readPermissionLevel(DelegateFolderPermissionLevelType delegateFolderPermissionLevel)
    {
        switch (delegateFolderPermissionLevel)
        {
            case NONE:
                return 0;
            case AUTHOR:
                return 2;
            case EDITOR:
                return 3;
            case REVIEWER:
                return 1;
            case CUSTOM:
                return 4;
            default:
                throw new AsposeException(StringUtil.format(zbny.a(new byte[]{}), new Object[] { TypeCaster.boxEnum(delegateFolderPermissionLevel) }));
        }
    }

	public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		
		ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        delegates.addItem(delegateUser);
        updateDelegates(delegates, mailbox);
	}

	public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        if (StringUtil.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(zbny.a(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(zbny.a(new byte[]{}));

        UpdateDelegateType updateDelegates = new UpdateDelegateType();

        if (!StringUtil.isNullOrEmpty(mailbox))
        {
        	updateDelegates.setMailbox(new EmailAddressType());
        	updateDelegates.getMailbox().setEmailAddress(mailbox);
        }

        updateDelegates.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        	updateDelegates.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));

        UpdateDelegateResponseMessageType response = createServiceBinding().updateDelegate(updateDelegates);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{TypeCaster.boxEnum(response.getResponseCode()), response.getMessageText()}));

        checkDelegateUserResponses(response.getResponseMessagesArray(), updateDelegates.getDelegateUsersArray());
    }

	private void checkDelegateUserResponses(DelegateUserResponseMessageType[] responses, DelegateUserType[] delegates)
    {
        TextBuilder sb = new TextBuilder();

        if (responses != null && responses.length > 0)
        {
            for (int i = 0; i < responses.length; i++)
            {
                DelegateUserResponseMessageType response = responses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR)
                {
                    DelegateUserType delegate = response.getDelegateUser();

                    if (delegate == null)
                        delegate = delegates[i];

                    // Try to find the best description of the user we can
                    String userTitle;

                    if (!StringUtil.isNullOrEmpty(delegate.getUserId().getPrimarySmtpAddress()))
                        userTitle = delegate.getUserId().getPrimarySmtpAddress();
                    else if (!StringUtil.isNullOrEmpty(delegate.getUserId().getDisplayName()))
                        userTitle = delegate.getUserId().getDisplayName();
                    else if (!StringUtil.isNullOrEmpty(delegate.getUserId().getSID()))
                        userTitle = delegate.getUserId().getSID();
                    else if (delegate.getUserId().getDistinguishedUserSpecified())
                        userTitle = delegate.getUserId().getDistinguishedUser().value();
                    else
                        userTitle = StringUtil.EMPTY;

                    sb.appendFormat(zbny.a(new byte[]{}),
                        new Object[]{
                            userTitle,
                            TypeCaster.boxInt(i)
                        });
                    sb.appendFormat(zbny.a(new byte[]{}), new Object[] {TypeCaster.boxEnum(response.getResponseCode()), response.getMessageText() });
                }
            }
        }

        if (sb.getLength() > 0)
            throw new ExchangeException(sb.toString());
    }

	private DelegateUserType toDelegateUserType(ExchangeDelegateUser delegateUser)
    {
        DelegateUserType delegateUserType = new DelegateUserType();

        delegateUserType.setUserId(delegateUser.getUserInfo() == null ?
            null : toUserIdType(delegateUser.getUserInfo()));

        delegateUserType.setDelegatePermissions(delegateUser.getFolderPermissions() == null ?
            null : toDelegatePermissionsType(delegateUser.getFolderPermissions()));

        delegateUserType.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
        delegateUserType.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);

        return delegateUserType;
    }

	private DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions folderPermissions)
    {
        // -1 marks a permission level that is not set
        if (folderPermissions.getCalendarFolderPermissionLevel() == -1
            && folderPermissions.getContactsFolderPermissionLevel() == -1
            && folderPermissions.getInboxFolderPermissionLevel() == -1
            && folderPermissions.getJournalFolderPermissionLevel() == -1
            && folderPermissions.getNotesFolderPermissionLevel() == -1
            && folderPermissions.getTasksFolderPermissionLevel() == -1)
        {
            return null;
        }

        DelegatePermissionsType delegatePermissionsType = new DelegatePermissionsType();
        if (folderPermissions.getCalendarFolderPermissionLevel() != -1)
            delegatePermissionsType.setCalendarFolderPermissionLevel(toPermissionLevelType(folderPermissions.getCalendarFolderPermissionLevel()));
        if (folderPermissions.getContactsFolderPermissionLevel() != -1)
            delegatePermissionsType.setContactsFolderPermissionLevel(toPermissionLevelType(folderPermissions.getContactsFolderPermissionLevel()));
        if (folderPermissions.getInboxFolderPermissionLevel() != -1)
            delegatePermissionsType.setInboxFolderPermissionLevel(toPermissionLevelType(folderPermissions.getInboxFolderPermissionLevel()));
        if (folderPermissions.getJournalFolderPermissionLevel() != -1)
            delegatePermissionsType.setJournalFolderPermissionLevel(toPermissionLevelType(folderPermissions.getJournalFolderPermissionLevel()));
        if (folderPermissions.getNotesFolderPermissionLevel() != -1)
            delegatePermissionsType.setNotesFolderPermissionLevel(toPermissionLevelType(folderPermissions.getNotesFolderPermissionLevel()));
        if (folderPermissions.getTasksFolderPermissionLevel() != -1)
            delegatePermissionsType.setTasksFolderPermissionLevel(toPermissionLevelType(folderPermissions.getTasksFolderPermissionLevel()));

        return delegatePermissionsType;
    }

	private DelegateFolderPermissionLevelType toPermissionLevelType(int level)
    {
        switch (level)
        {
            case 0:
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
            default:
                throw new AsposeException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{ TypeCaster.boxInt(level) }));
        }
    }

	public void closeAccess(String delegateSmtpAddress, String mailbox)
    {
        if (StringUtil.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(zbny.a(new byte[]{}));

        ExchangeFolderUserInfo folderUserInfo = new ExchangeFolderUserInfo();
        folderUserInfo.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(folderUserInfo, mailbox);
    }

	public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
    {
        if (userInfo == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);
        closeAccess(delegateUser, mailbox);
    }

	public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        closeAccess(delegateUsers, mailbox);
    }

	public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        if (StringUtil.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(zbny.a(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(zbny.a(new byte[]{}));

        RemoveDelegateType removeDelegate = new RemoveDelegateType();

        if (!StringUtil.isNullOrEmpty(mailbox)) {
        	removeDelegate.setMailbox(new EmailAddressType());
        	removeDelegate.getMailbox().setEmailAddress(mailbox);
        }

		removeDelegate.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
			removeDelegate.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));

        RemoveDelegateResponseMessageType response = createServiceBinding().removeDelegate(removeDelegate);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{TypeCaster.boxEnum(response.getResponseCode()), response.getMessageText()}));
    }

    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
    {
        if (StringUtil.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(zbny.a(new byte[]{}));

        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, storage, options);
        }
        finally {
        	if (storage != null)
				storage.dispose();
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options)
    {
        if (folders == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        if (storage == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        if (folders.size() == 0)
            return;
        
        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
            copyFolderToStorage((ExchangeFolderInfo) iterator.next(), storage, null, options);
    }

    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options)
    {
    	SaveRunner.run(new SaveAction(stream) {			
			
			@Override
			public void save(Stream destinationStream) {
				exportFolders(folders, destinationStream, options);
				
			}
		});
    }
}
