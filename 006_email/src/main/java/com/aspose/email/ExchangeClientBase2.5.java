package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.util.StringUtils;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.collections.generic.Dictionary;

abstract class ExchangeClientBase2 extends com.aspose.email.EWSClient {

    final static Dictionary cache = new Dictionary();

    protected boolean enabled;

    private ExchangeImpersonationType impersonation;

    TimeZoneDefinitionType timeZoneDefinition;

    /**
     Gets folder info.

     @param path the folder id or path.
     */
    public ExchangeFolderInfo getFolderInfo(String path) {

        if (StringUtils.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        GetFolderType request = new GetFolderType();

        request.setFolderIds(new BaseFolderIdType[]{parseFolderId(path)});

        request.setFolderShape(new FolderResponseShapeType());

        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);

        request.getFolderShape().getAdditionalProperties().add(toExtendedFieldType(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = buildRequestContext().getFolder(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        FolderInfoResponseMessageType info = (FolderInfoResponseMessageType)
                response.getResponseMessages().getItems().get(0);

        return toFolderInfo(info.getFoldersArray()[0]);
    }

    /**
     Impersonate the user using his unique id on exchange server.

     @param options    the impersonation type.
     @param identifier the identifier, user smtp or principal name or SID.
     */
    public void impersonateUser(int options, String identifier) {

        ExchangeImpersonationType impersonationType = new ExchangeImpersonationType();

        impersonationType.setConnectingSID(new ConnectingSIDType());

        switch (options) {
            case 0:
                impersonationType.getConnectingSID().setPrimarySmtpAddress(identifier);
                break;
            case 1:
                impersonationType.getConnectingSID().setPrincipalName(identifier);
                break;
            case 2:
                impersonationType.getConnectingSID().setSID(identifier);
                break;
            case 3:
                impersonationType.getConnectingSID().setSmtpAddress(identifier);
                break;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));

        }

        this.setImpersonationType(impersonationType);
    }

    /**
     Resets the impersonation.
     */
    public void resetImpersonation() {

        setImpersonationType((ExchangeImpersonationType) null);
    }

    /**
     Delegates access to single user for a specified mailbox id.

     @param identity  the delegate user's identity.
     @param options   the access value for the delegate user.
     @param mailboxid the mailbox id email address.
     */
    public void delegateAccess(String identity, int options, String mailboxid) {

        if (StringUtils.isNullOrEmpty(identity)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        delegateAccess(new ExchangeDelegateUser(identity, options), mailboxid);
    }

    /**
     Delegates access to single user for a specified mailbox id.

     @param user      the delegate user.
     @param mailboxId the mailbox id email address.
     */
    public void delegateAccess(ExchangeDelegateUser user, String mailboxId) {

        if (user == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();

        collection.addItem(user);

        delegateAccess(collection, mailboxId);
    }

    /**
     Delegates access to a set of users account for a specified mailbox id.

     @param users     the delegate users.
     @param mailboxId the mailbox id email address.
     */
    public void delegateAccess(ExchangeDelegateUserCollection users, String mailboxId) {

        if (users == null) {

            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(mailboxId)) {

            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (users.size() == 0) {

            return;
        }
        if (buildRequestContext().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {

            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        AddDelegateType request = new AddDelegateType();

        if (!StringUtils.isNullOrEmpty(mailboxId)) {

            request.setMailbox(new EmailAddressType());

            request.getMailbox().setEmailAddress(mailboxId);
        }

        request.setDelegateUsers(new DelegateUserType[users.size()]);

        for (int i = 0; i < users.size(); ++i) {

            request.getDelegateUsers().add(toDelegateUserType((ExchangeDelegateUser) users.get_Item(i)));
        }

        AddDelegateResponseMessageType response = buildRequestContext().addDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(response.getResponseCode()), response.getMessageText()}));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    /**
     Lists all the delegates for a specified mailboxId.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailboxId) {

        if (StringUtils.isNullOrEmpty(mailboxId)) {

            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (buildRequestContext().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {

            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        GetDelegateType request = new GetDelegateType();

        request.setIncludePermissions(true);

        if (!StringUtils.isNullOrEmpty(mailboxId)) {

            request.setMailbox(new EmailAddressType());

            request.getMailbox().setEmailAddress(mailboxId);
        }

        GetDelegateResponseMessageType response = buildRequestContext().getDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(response.getResponseCode()), response.getMessageText()}));
        }

        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();

        if (response.getResponseMessages() == null || response.getResponseMessages().size() < 0) {
            return collection;
        }

        for (DelegateUserResponseMessageType user : response.getResponseMessagesArray()) {

            if (user.getDelegateUser() != null) {

                collection.addItem(toExchangeDelegateUser(user.getDelegateUser()));
            }
        }

        return collection;
    }

    private ExchangeDelegateUser toExchangeDelegateUser(DelegateUserType user) {

        if (user == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUser result = new ExchangeDelegateUser();

        if (user.getUserId() != null) {

            result.setUserInfo(toUserInfo(user.getUserId()));
        }
        if (user.getDelegatePermissions() != null) {

            result.setFolderPermissions(toDelegatePermissions(user.getDelegatePermissions()));
        }
        if (user.getReceiveCopiesOfMeetingMessagesSpecified() && user.getReceiveCopiesOfMeetingMessages()) {

            result.setOptions(result.getOptions() | 1);
        }
        if (user.getViewPrivateItemsSpecified() && user.getViewPrivateItems()) {

            result.setOptions(result.getOptions() | 2);
        }

        return result;
    }

    private ExchangeDelegatePermissions toDelegatePermissions(DelegatePermissionsType delegatePermissions) {

        if (delegatePermissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegatePermissions result = new ExchangeDelegatePermissions();

        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified()) {

            result.setCalendarFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getCalendarFolderPermissionLevel()));
        }

        if (delegatePermissions.getContactsFolderPermissionLevelSpecified()) {

            result.setContactsFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getContactsFolderPermissionLevel()));
        }

        if (delegatePermissions.getInboxFolderPermissionLevelSpecified()) {

            result.setInboxFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getInboxFolderPermissionLevel()));
        }

        if (delegatePermissions.getJournalFolderPermissionLevelSpecified()) {

            result.setJournalFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getJournalFolderPermissionLevel()));
        }

        if (delegatePermissions.getNotesFolderPermissionLevelSpecified()) {

            result.setNotesFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getNotesFolderPermissionLevel()));
        }

        if (delegatePermissions.getTasksFolderPermissionLevelSpecified()) {

            result.setTasksFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private int toPermissionLevelValue(DelegateFolderPermissionLevelType level) {

        switch (level) {

            case NONE:
                return 0;

            case AUTHOR:
                return 2;

            case CUSTOM:
                return 4;

            case EDITOR:
                return 3;

            case REVIEWER:
                return 1;
            default:
                throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.toStringValue(level)}));
        }
    }

    /**
     Updates the permission and options for a delegate user on a mailbox.

     @param user      The user with new folder permission and options.
     @param mailboxId The mailbox id email address.
     */
    public void updateDelegate(ExchangeDelegateUser user, String mailboxId) {

        if (user == null) {

            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();

        collection.addItem(user);

        updateDelegates(collection, mailboxId);
    }

    /**
     Updates the permission and options for a set of delegate user on a mailbox.

     @param users     The user with new folder permission and options.
     @param mailboxId The mailbox id email address.
     */
    public void updateDelegates(ExchangeDelegateUserCollection users, String mailboxId) {

        if (users == null) {

            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(mailboxId)) {

            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (users.size() == 0) {

            return;
        }
        if (buildRequestContext().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {

            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        UpdateDelegateType request = new UpdateDelegateType();

        if (!StringUtils.isNullOrEmpty(mailboxId)) {

            request.setMailbox(new EmailAddressType());

            request.getMailbox().setEmailAddress(mailboxId);
        }

        request.setDelegateUsers(new DelegateUserType[users.size()]);

        for (int i = 0; i < users.size(); ++i) {

            request.getDelegateUsers().add(toDelegateUserType((ExchangeDelegateUser) users.get_Item(i)));
        }

        UpdateDelegateResponseMessageType response = buildRequestContext().updateDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(response.getResponseCode()), response.getMessageText()}));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] response, DelegateUserType[] userList) {

        MessageBuilder builder = new MessageBuilder();

        if (response != null && response.length > 0) {

            for (int i = 0; i < response.length; i++) {

                DelegateUserResponseMessageType item = response[i];

                if (item.getResponseClass() == ResponseClassType.ERROR) {

                    DelegateUserType readUser = item.getDelegateUser();

                    if (readUser == null) {

                        readUser = userList[i];
                    }

                    DelegateUserType user = readUser;

                    String userInfo = !StringUtils.isNullOrEmpty(readUser.getUserId().getPrimarySmtpAddress())
                            ? user.getUserId().getPrimarySmtpAddress() : !StringUtils.isNullOrEmpty(user.getUserId().getDisplayName())
                            ? user.getUserId().getDisplayName() : !StringUtils.isNullOrEmpty(user.getUserId().getSID())
                            ? user.getUserId().getSID() : user.getUserId().getDistinguishedUserSpecified() ?
                            user.getUserId().getDistinguishedUser().value() : StringUtils.EMPTY;

                    builder.append(StringDecoder.decode(new byte[]{}), new Object[]{userInfo, TypeCast.toStringValue(i)});

                    builder.append(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.toStringValue(item.getResponseCode()),
                            item.getMessageText()});
                }
            }
        }

        if (builder.getCount() > 0) {
            throw new ExchangeException(builder.toString());
        }
    }

    private DelegateUserType toDelegateUserType(ExchangeDelegateUser user) {

        DelegateUserType result = new DelegateUserType();

        result.setUserId(user.getUserInfo() == null ? null : toUserId(user.getUserInfo()));

        result.setDelegatePermissions(user.getFolderPermissions() == null ? null : toDelegatePermissionsType(user.getFolderPermissions()));

        result.setReceiveCopiesOfMeetingMessages((user.getOptions() & 1) == 1);

        result.setViewPrivateItems((user.getOptions() & 2) == 2);

        return result;
    }

}
