package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.propertyaccess.TypeConverter;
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

abstract class ExchangeBaseClient extends EWSClient {
    protected String mailboxAddress;
    protected boolean useAutodiscover;

    private ExchangeMailboxInfo mailboxInfo;
    TimeZoneDefinitionType timeZone;

    private static class MessageEntry {
        MailMessage message;
        Long flags;
    }

    /**
     * Returns list of delegates for the specified mailbox.
     *
     * @param mailbox Name or email of the mailbox in delegation.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox) {

        //Validate parameters
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        //Ensure compatible service version
        if (createServiceBinding().getServiceInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        GetDelegateType getDelegateType = new GetDelegateType();
        getDelegateType.setIncludePermissions(true);

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            getDelegateType.setMailbox(new EmailAddressType());
            getDelegateType.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType getDelegateResponseMessage = createServiceBinding().send(getDelegateType);

        //Check response
        if (getDelegateResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describe(getDelegateResponseMessage.getResponseCode()), getDelegateResponseMessage.getMessageText()}));

        ExchangeDelegateUserCollection delegateUserlist = new ExchangeDelegateUserCollection();

        if (getDelegateResponseMessage.getResponseMessages() != null && getDelegateResponseMessage.getResponseMessages().size() >= 0) {
            for (DelegateUserResponseMessageType delegateuserInfo : getDelegateResponseMessage.getResponseMessagesArray()) {
                if (delegateuserInfo.getDelegateUser() != null) {
                    delegateUserlist.addItem(readDelegateUser(delegateuserInfo.getDelegateUser()));
                }
            }
        }
        return delegateUserlist;
    }

    private ExchangeDelegateUser readDelegateUser(DelegateUserType from) {
        if (from == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegateUser delegatuser = new ExchangeDelegateUser();
        if (from.getUserId() != null)
            delegatuser.setUserInfo(toFolderUserInfo(from.getUserId()));

        if (from.getDelegatePermissions() != null)
            delegatuser.setFolderPermissions(readDelegatePermissions(from.getDelegatePermissions()));
        // Option bit 1: receive copies of meeting messages; bit 2: view private items
        if (from.getReceiveCopiesOfMeetingMessagesSpecified() && from.getReceiveCopiesOfMeetingMessages())
            delegatuser.setOptions(delegatuser.getOptions() | 1);
        if (from.getViewPrivateItemsSpecified() && from.getViewPrivateItems())
            delegatuser.setOptions(delegatuser.getOptions() | 2);

        return delegatuser;
    }

    private ExchangeDelegatePermissions readDelegatePermissions(DelegatePermissionsType from) {
        if (from == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegatePermissions permissions = new ExchangeDelegatePermissions();

        if (from.getCalendarFolderPermissionLevelSpecified())
            permissions.setCalendarFolderPermissionLevel(readPermissionLevel(from.getCalendarFolderPermissionLevel()));

        if (from.getContactsFolderPermissionLevelSpecified())
            permissions.setContactsFolderPermissionLevel(readPermissionLevel(from.getContactsFolderPermissionLevel()));

        if (from.getInboxFolderPermissionLevelSpecified())
            permissions.setInboxFolderPermissionLevel(readPermissionLevel(from.getInboxFolderPermissionLevel()));

        if (from.getJournalFolderPermissionLevelSpecified())
            permissions.setJournalFolderPermissionLevel(readPermissionLevel(from.getJournalFolderPermissionLevel()));

        if (from.getNotesFolderPermissionLevelSpecified())
            permissions.setNotesFolderPermissionLevel(readPermissionLevel(from.getNotesFolderPermissionLevel()));

        if (from.getTasksFolderPermissionLevelSpecified())
            permissions.setTasksFolderPermissionLevel(readPermissionLevel(from.getTasksFolderPermissionLevel()));

        return permissions;
    }

    private int readPermissionLevel(DelegateFolderPermissionLevelType from) {
        switch (from) {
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
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describe(from)}));
        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegateUserCollection delegateUserlist = new ExchangeDelegateUserCollection();
        delegateUserlist.addItem(delegateUser);
        updateDelegates(delegateUserlist, mailbox);
    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        //Validate paramaters
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        //Nothing to do
        if (delegateUsers.size() == 0)
            return;

        //Ensure compatible service version
        if (createServiceBinding().getServiceInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        UpdateDelegateType updateDelegateType = new UpdateDelegateType();

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            updateDelegateType.setMailbox(new EmailAddressType());
            updateDelegateType.getMailbox().setEmailAddress(mailbox);
        }

        updateDelegateType.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
            updateDelegateType.getDelegateUsers().add(writeDelegateUser(delegateUsers.get_Item(i)));

        UpdateDelegateResponseMessageType updateDelegateResponseMessage = createServiceBinding().send(updateDelegateType);

        //Check response
        if (updateDelegateResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describe(updateDelegateResponseMessage.getResponseCode()), updateDelegateResponseMessage.getMessageText()}));

        checkDelegateResponses(
                updateDelegateResponseMessage.getResponseMessagesArray(),
                updateDelegateType.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] responses, DelegateUserType[] requests) {
        TextBuffer sb = new TextBuffer();

        if (responses != null && responses.length > 0)
            for (int i = 0; i < responses.length; i++) {
                DelegateUserResponseMessageType response = responses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR) {
                    DelegateUserType delegateUser = response.getDelegateUser();

                    if (delegateUser == null)
                        delegateUser = requests[i];

                    String userName = StringHelper.EMPTY;

                    if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getPrimarySmtpAddress()))
                        userName = delegateUser.getUserId().getPrimarySmtpAddress();
                    else if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getDisplayName()))
                        userName = delegateUser.getUserId().getDisplayName();
                    else if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getSID()))
                        userName = delegateUser.getUserId().getSID();
                    else if (delegateUser.getUserId().getDistinguishedUserSpecified())
                        userName = delegateUser.getUserId().getDistinguishedUser().value();

                    sb.append(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{userName,
                            TypeConverter.describeInt(i)});
                    sb.append(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.describe(response.getResponseCode()),
                            response.getMessageText()});
                }
            }

        if (sb.length() > 0)
            throw new ExchangeException(sb.toString());
    }

    private DelegateUserType writeDelegateUser(ExchangeDelegateUser from) {
        DelegateUserType user = new DelegateUserType();
        user.setUserId(from.getUserInfo() == null ? null : toUserIdType(from.getUserInfo()));
        user.setDelegatePermissions(from.getFolderPermissions() == null ? null : writeDelegatePermissions(from.getFolderPermissions()));
        // Option bit 1: receive copies of meeting messages; bit 2: view private items
        user.setReceiveCopiesOfMeetingMessages((from.getOptions() & 1) == 1);
        user.setViewPrivateItems((from.getOptions() & 2) == 2);
        return user;
    }

    private DelegatePermissionsType writeDelegatePermissions(ExchangeDelegatePermissions from) {
        // -1 marks a level that is not set
        if (from.getCalendarFolderPermissionLevel() == -1
                && from.getContactsFolderPermissionLevel() == -1
                && from.getInboxFolderPermissionLevel() == -1
                && from.getJournalFolderPermissionLevel() == -1
                && from.getNotesFolderPermissionLevel() == -1
                && from.getTasksFolderPermissionLevel() == -1)
            return null;

        DelegatePermissionsType permissions = new DelegatePermissionsType();

        if (from.getCalendarFolderPermissionLevel() != -1)
            permissions.setCalendarFolderPermissionLevel(writePermissionLevel(from.getCalendarFolderPermissionLevel()));

        if (from.getContactsFolderPermissionLevel() != -1)
            permissions.setContactsFolderPermissionLevel(writePermissionLevel(from.getContactsFolderPermissionLevel()));

        if (from.getInboxFolderPermissionLevel() != -1)
            permissions.setInboxFolderPermissionLevel(writePermissionLevel(from.getInboxFolderPermissionLevel()));

        if (from.getJournalFolderPermissionLevel() != -1)
            permissions.setJournalFolderPermissionLevel(writePermissionLevel(from.getJournalFolderPermissionLevel()));

        if (from.getNotesFolderPermissionLevel() != -1)
            permissions.setNotesFolderPermissionLevel(writePermissionLevel(from.getNotesFolderPermissionLevel()));

        if (from.getTasksFolderPermissionLevel() != -1)
            permissions.setTasksFolderPermissionLevel(writePermissionLevel(from.getTasksFolderPermissionLevel()));

        return permissions;
    }

    private DelegateFolderPermissionLevelType writePermissionLevel(int from) {
        switch (from) {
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
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describeInt(from)}));
        }
    }

    //RemoveDelegate
    public void closeAccess(String delegateSmtpAddress, String mailbox) {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeFolderUserInfo exchangeFolderUserIdType = new ExchangeFolderUserInfo();
        exchangeFolderUserIdType.setPrimarySmtpAddress(delegateSmtpAddress);

        closeAccess(exchangeFolderUserIdType, mailbox);
    }

    //RemoveDelegate
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {
        if (userInfo == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);

        closeAccess(delegateUser, mailbox);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegateUserCollection delegateUserlist = new ExchangeDelegateUserCollection();
        delegateUserlist.addItem(delegateUser);

        closeAccess(delegateUserlist, mailbox);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        //Nothing to do
        if (delegateUsers.size() == 0)
            return;

        //Ensure compatible service version
        if (createServiceBinding().getServiceInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        RemoveDelegateType removeDelegateType = new RemoveDelegateType();

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            removeDelegateType.setMailbox(new EmailAddressType());
            removeDelegateType.getMailbox().setEmailAddress(mailbox);
        }

        removeDelegateType.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
            removeDelegateType.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));

        RemoveDelegateResponseMessageType removeDelegateResponseMessage = createServiceBinding().send(removeDelegateType);

        //Check response
        if (removeDelegateResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describe(removeDelegateResponseMessage.getResponseCode()), removeDelegateResponseMessage.getMessageText()}));
    }


    public void backup(ExchangeFolderInfoCollection folders, String fileName, final int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        PersonalStorage pst = PersonalStorage.create(fileName, 0);

        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (pst == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;

        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
            copyFolder((ExchangeFolderInfo) iterator.next(), pst, null, options);
    }

    /**
     * Performs backup of requested folders.
     *
     * @param folders - List of ExchangeFolderInfo objects.
     * @param stream  - Stream to write backup data.
     * @param options - Bitwise flags which control how folders will be exported.
     */
    public void backup(ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        DeferredWriter.write(new StreamCallback(stream) {
            @Override
            public void writeTo(Stream baseStream) {
                ExchangeBaseClient.this.exportFolders(folders, baseStream, options);
            }
        });
    }

}
