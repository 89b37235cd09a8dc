package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.system.collections.generic.Dictionary;

///  Base class for the EWS client operations
/// 
abstract class ExchangeOperations extends EWSClient
{

    static final Dictionary cache = new Dictionary();
    private ExchangeImpersonationType impersonation;


    /// 
    ///  Gets the folder information.
    /// 
    ///  The folder id.
    ///  Folder's information
    public ExchangeFolderInfo getFolderInfo(String folderId)
    {
        if (StringHelper.isNullOrEmpty(folderId))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        final GetFolderType folderRequest = new GetFolderType();
        folderRequest.setFolderIds(new BaseFolderIdType[]{
                resolveFolderId2(folderId)});

        folderRequest.setFolderShape(new FolderResponseShapeType());
        folderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        folderRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{});
        folderRequest.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));

        final GetFolderResponseType response = createRequest().getFolder(folderRequest);
        if ((((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS))
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        // got basic folder's information

        final FolderInfoResponseMessageType folderInfo = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
        return toExchangeFolderInfo(folderInfo.getFoldersArray()[0]);
    }

    ///  This request is used to impersonate users interacting with the EWSClient object.
    ///  To reset back to the caller's context, use resetImpersonation() method.
    /// 
    /// 
    ///  Kind of the user identifier: 0 - primary SMTP address, 1 - principal name,
    ///  2 - SID, 3 - SMTP address.
    /// 
    /// 
    ///  A user identifier to be used in the impersonation.
    ///  Implementation depends on the mailboxIdentifierType
    /// 
    public void impersonateUser(int mailboxIdentifierType, String userId)
    {
        final ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
        impersonation.setConnectingSID(new ConnectingSIDType());

        switch(mailboxIdentifierType)
        {
            case 1:
                impersonation.getConnectingSID().setPrincipalName(userId);
                break;

            case 0:
                impersonation.getConnectingSID().setPrimarySmtpAddress(userId);
                break;

            case 3:
                impersonation.getConnectingSID().setSmtpAddress(userId);
                break;

            case 2:
                impersonation.getConnectingSID().setSID(userId);
                break;

            default:
            {
                throw new AsposeException(beg.a(new byte[]{}));
            }
        }
        setImpersonation(impersonation);
    }

    ///  This method resets impersonation back to the caller's context.
    public void resetImpersonation()
    {
        setImpersonation((ExchangeImpersonationType)null);
    }

    // delegate access

    ///  Delegates access to the user.
    /// 
    ///  Address of the user to which the access is to be delegated.
    /// 
    /// 
    ///  Delegated user's options. You can OR the options to combine
    ///  delegate's options.1 - Recipient receives a copy of each meeting message sent to you.
    ///  2 - Recipient has full access to the delegator's private items.
    /// 
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void delegateAccess(String userId, int options, String mailboxAddress)
    {

        if (StringHelper.isNullOrEmpty(userId))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        this.delegateAccess(new ExchangeDelegateUser(userId, options), mailboxAddress);
    }

    ///  Delegates access to the user.
    /// 
    ///  User information.
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailboxAddress)
    {

        if (delegateUser == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        final ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);
        this.delegateAccess(users, mailboxAddress);
    }

    ///  Delegates access to list of users.
    /// 
    ///  Users to be delegated.
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailboxAddress)
    {

        if (delegateUsers == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailboxAddress))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(beg.a(new byte[]{}));

        final AddDelegateType addDelegateRequest = new AddDelegateType();

        if (!StringHelper.isNullOrEmpty(mailboxAddress))
        {
            addDelegateRequest.setMailbox(new EmailAddressType());
            addDelegateRequest.getMailbox().setEmailAddress(mailboxAddress);
        }

        addDelegateRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            addDelegateRequest.getDelegateUsers().add(this.toDelegateUserType((ExchangeDelegateUser)delegateUsers.get_Item(i)));
        }

        final AddDelegateResponseMessageType addDelegateResponse = createRequest().addDelegate(addDelegateRequest);
        if (addDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(addDelegateResponse.getResponseCode()), addDelegateResponse.getMessageText()}));
        }

        // parse response messages

        this.checkDelegateResponses(addDelegateResponse.getResponseMessagesArray(), addDelegateRequest.getDelegateUsersArray());
    }

    ///  Gets delegated users.
    /// 
    ///  E-mail address of the Exchange user.
    ///  Delegated users
    public ExchangeDelegateUserCollection listDelegates(String mailboxAddress)
    {

        if (StringHelper.isNullOrEmpty(mailboxAddress))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(beg.a(new byte[]{}));

        final GetDelegateType requestGetDelegate = new GetDelegateType();
        requestGetDelegate.setIncludePermissions(true);

        if (!StringHelper.isNullOrEmpty(mailboxAddress))
        {
            requestGetDelegate.setMailbox(new EmailAddressType());
            requestGetDelegate.getMailbox().setEmailAddress(mailboxAddress);
        }

        final GetDelegateResponseMessageType getDelegateResponse = createRequest().getDelegate(requestGetDelegate);
        if (getDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(getDelegateResponse.getResponseCode()), getDelegateResponse.getMessageText()}));
        }

        final ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        if (getDelegateResponse.getResponseMessages() == null || getDelegateResponse.getResponseMessages().size() < 0)
        {
            return delegates;
        }

        for (final DelegateUserResponseMessageType responseMessage : getDelegateResponse.getResponseMessagesArray())
        {
            if (responseMessage.getDelegateUser() != null)
            {
                delegates.addItem(this.parseDelegateUser(responseMessage.getDelegateUser()));
            }
        }

        return delegates;
    }

    private ExchangeDelegateUser parseDelegateUser(DelegateUserType delegateUser)
    {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        final ExchangeDelegateUser result = new ExchangeDelegateUser();
        if (delegateUser.getUserId() != null)
        {
            result.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        }

        if (delegateUser.getDelegatePermissions() != null)
        {
            result.setFolderPermissions(this.parsePermissions(delegateUser.getDelegatePermissions()));
        }

        if ((delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && (delegateUser.getReceiveCopiesOfMeetingMessages() == true)))
        {
            result.setOptions(result.getOptions() | 0x1);
        }

        if (delegateUser.getViewPrivateItemsSpecified() && delegateUser.getViewPrivateItems() == true)
        {
            result.setOptions(result.getOptions() | 0x2);
        }

        return result;
    }

    private ExchangeDelegatePermissions parsePermissions(DelegatePermissionsType delegatePermissions)
    {
        if (delegatePermissions == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        final ExchangeDelegatePermissions permissions = new ExchangeDelegatePermissions();
        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified())
        {
            permissions.setCalendarFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getCalendarFolderPermissionLevel()));
        }

        if (delegatePermissions.getContactsFolderPermissionLevelSpecified())
        {
            permissions.setContactsFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getContactsFolderPermissionLevel()));
        }

        if (delegatePermissions.getInboxFolderPermissionLevelSpecified())
        {
            permissions.setInboxFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getInboxFolderPermissionLevel()));
        }

        if (delegatePermissions.getJournalFolderPermissionLevelSpecified())
        {
            permissions.setJournalFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getJournalFolderPermissionLevel()));
        }

        if (delegatePermissions.getNotesFolderPermissionLevelSpecified())
        {
            permissions.setNotesFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getNotesFolderPermissionLevel()));
        }

        if (delegatePermissions.getTasksFolderPermissionLevelSpecified())
        {
            permissions.setTasksFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return permissions;
    }

    // maps the EWS permission level to the numeric delegate permission level
    private int parsePermissionLevel(DelegateFolderPermissionLevelType permissionLevel)
    {
        switch(permissionLevel)
        {
            case AUTHOR:
                return 2;

            case CUSTOM:
                return 4;

            case EDITOR:
                return 3;

            case NONE:
                return 0;

            case REVIEWER:
                return 1;

            default:
                throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(permissionLevel)}));
        }
    }

    ///  Updates delegated user settings.
    /// 
    ///  User information related to the delegation.
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailboxAddress)
    {

        if (delegateUser == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        final ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);
        this.updateDelegates(users, mailboxAddress);
    }

    ///  Updates delegated users settings.
    /// 
    ///  User information related to the delegation.
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailboxAddress)
    {

        if (delegateUsers == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailboxAddress))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(beg.a(new byte[]{}));

        final UpdateDelegateType updateDelegatesRequest = new UpdateDelegateType();

        if (!StringHelper.isNullOrEmpty(mailboxAddress))
        {
            updateDelegatesRequest.setMailbox(new EmailAddressType());
            updateDelegatesRequest.getMailbox().setEmailAddress(mailboxAddress);
        }

        updateDelegatesRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            updateDelegatesRequest.getDelegateUsers().add(this.toDelegateUserType((ExchangeDelegateUser)delegateUsers.get_Item(i)));
        }

        final UpdateDelegateResponseMessageType updateDelegateResponse = createRequest().updateDelegate(updateDelegatesRequest);
        if (updateDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(updateDelegateResponse.getResponseCode()), updateDelegateResponse.getMessageText()}));
        }

        // parse response messages

        this.checkDelegateResponses(updateDelegateResponse.getResponseMessagesArray(), updateDelegatesRequest.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] responseMessages, DelegateUserType[] delegateUsers)
    {
        final ItemTarget exceptionDetails = new ItemTarget();
        if ((responseMessages != null) && (responseMessages.length > 0))
        {
            for (int i = 0; i < responseMessages.length; i++)
            {
                final DelegateUserResponseMessageType responseMessage = responseMessages[i];
                if (responseMessage.getResponseClass() == ResponseClassType.ERROR)
                {
                    final DelegateUserType user = (responseMessage.getDelegateUser() != null) ? responseMessage.getDelegateUser() : delegateUsers[i];
                    String userName = StringHelper.EMPTY;
                    if (!StringHelper.isNullOrEmpty(user.getUserId().getPrimarySmtpAddress()))
                        userName = user.getUserId().getPrimarySmtpAddress();
                    else
                    {
                        if (!StringHelper.isNullOrEmpty(user.getUserId().getDisplayName()))
                            userName = user.getUserId().getDisplayName();
                        else
                        {
                            if (!StringHelper.isNullOrEmpty(user.getUserId().getSID()))
                                userName = user.getUserId().getSID();
                            else
                            {
                                if (user.getUserId().getDistinguishedUserSpecified())
                                    userName = user.getUserId().getDistinguishedUser().value();
                            }
                        }
                    }

                    exceptionDetails.appendFormat(beg.a(new byte[]{}), new Object[]{userName, ResponseCodeFormatter.box(i)});
                    exceptionDetails.appendFormat(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(responseMessage.getResponseCode()), responseMessage.getMessageText()});
                }
            }

        }

        if (exceptionDetails.length() > 0)
            throw new ExchangeException(exceptionDetails.toString());
    }

    private DelegateUserType toDelegateUserType(ExchangeDelegateUser delegateUser)
    {
        final DelegateUserType result = new DelegateUserType();
        result.setUserId((delegateUser.getUserInfo() == null) ? null : this.toUserIdType(delegateUser.getUserInfo()));
        result.setDelegatePermissions((delegateUser.getFolderPermissions() == null) ? null : this.toDelegatePermissions(delegateUser.getFolderPermissions()));
        result.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 0x1) == 0x1);
        result.setViewPrivateItems((delegateUser.getOptions() & 0x2) == 0x2);
        return result;
    }

}
