/*
 * Implements message download, read-flag updates, item copying and attachment retrieval against an
 * EWS server by building EWS request objects and sending them through the binding that
 * createServiceBinding() returns. Item ids flow from caller URIs through parseItemId or
 * parseFolderId into GetItem, UpdateItem or CopyItem requests. Replies are checked per response
 * message, and failures are raised as ExchangeException, InvalidOperationException or argument
 * exceptions. Each conversation, inbox-rule, user-configuration, streaming, tracking, mail-tip and
 * folder-emptying operation here throws an ExchangeException naming the minimum server version and
 * quoting getVersionInfo(). Fetching, id parsing, attachment loading and version lookup come from
 * members defined outside this class.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract base that supplies the shared EWS request logic; concrete clients derive from it and
 * inherit both the working operations and the version-gated ones that only throw.
 */
abstract class ExchangeClientBase2 extends EWSClient {
    protected String mailbox;
    protected boolean isSecure;
    protected String folderUri;
    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Pairs a MailMessage with a boxed Long, so the flags value can be null as well as a number.
     */
    private static class PendingMessage {
        MailMessage message;
        Long flags;
    }

    /**
     * Builds a version string from the parts of ServerVersionInfo that are flagged as specified,
     * taken in the order major, minor, major build, minor build, and stops at the first part that
     * is unspecified. For example, with major 14, minor 1 and a major build present but no minor
     * build, the three-argument branch is used and the minor build is ignored.
     */
    private String formatVersion(ServerVersionInfo info) {
        String result = StringHelper.EMPTY;
        if (info.getMajorVersionSpecified()) {
            // When only the major version is specified, it is rendered as text with the default
            // code page, and any build numbers flagged after it are not used.
            if (!info.getMinorVersionSpecified()) {
                result = com.aspose.email.internal.lang.IntHelper.toText(info.getMajorVersion().intValue(),
                        com.aspose.email.internal.encoding.CodePageSpec.getDefault());
            } else if (!info.getMajorBuildNumberSpecified()) {
                // Major and minor are both present but the major build is not, so two values are
                // formatted.
                result = StringHelper.format(zblm.a(new byte[]{}),
                        new Object[]{com.aspose.email.internal.types.TypeHelper.asObject(info.getMajorVersion()),
                        com.aspose.email.internal.types.TypeHelper.asObject(info.getMinorVersion())});
            } else if (!info.getMinorBuildNumberSpecified()) {
                // The major build is present but the minor build is not, so three values are
                // formatted.
                result = StringHelper.format(zblm.a(new byte[]{}),
                        new Object[]{com.aspose.email.internal.types.TypeHelper.asObject(info.getMajorVersion()),
                        com.aspose.email.internal.types.TypeHelper.asObject(info.getMinorVersion()),
                        com.aspose.email.internal.types.TypeHelper.asObject(info.getMajorBuildNumber())});
            } else {
                // All four parts are specified, so all four values go into the format call.
                result = StringHelper.format(zblm.a(new byte[]{}),
                        new Object[]{com.aspose.email.internal.types.TypeHelper.asObject(info.getMajorVersion()),
                        com.aspose.email.internal.types.TypeHelper.asObject(info.getMinorVersion()),
                        com.aspose.email.internal.types.TypeHelper.asObject(info.getMajorBuildNumber()),
                        com.aspose.email.internal.types.TypeHelper.asObject(info.getMinorBuildNumber())});
            }
        }
        // If the major version is not specified, none of the branches run and the initial
        // StringHelper.EMPTY is returned.
        return result;
    }

    /**
     * Adapts the caller's java.io.OutputStream to the library's Stream type through a StreamAction
     * run by ActionRunner. The actual work is delegated to saveMessageInternal with the wrapped
     * stream.
     */
    public void saveMessage(String messageUri, OutputStream stream) {
        com.aspose.email.internal.io.ActionRunner.execute(new com.aspose.email.internal.io.StreamAction(stream) {
            @Override
            public void invoke(Stream target) {
                // The qualified this is needed because the call is made from inside the anonymous
                // StreamAction subclass.
                ExchangeClientBase2.this.saveMessageInternal(messageUri, target);
            }
        });
    }

    /**
     * Checks the URI and the stream before any server call, so a bad argument fails without
     * network traffic.
     */
    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // When fetchMessage returns null, nothing is written and the stream is left exactly as it
        // was passed in.
        MailMessage message = fetchMessage(messageUri);
        if (message != null) {
            message.writeTo(stream);
        }
    }

    /**
     * Validates both strings before the FileStream is opened, so an empty URI or path never
     * touches the file system.
     */
    public void saveMessage(String messageUri, String path) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        FileStream stream = new FileStream(path, 2, 2);
        try {
            saveMessageInternal(messageUri, stream);
            // Stream usage is reported for metering only when a license is active, and only after
            // the message has been written without an exception.
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(stream);
            }
        } finally {
            // The finally block disposes the file stream even when saveMessageInternal throws.
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Requests only the id shape, which is enough for callers such as setReadFlag that need the
     * server's current id and change key but no item content.
     */
    private ItemType[] fetchItems(Iterable<ItemIdType> iterable) {
        return fetchItemsByShape(iterable, DefaultShapeNamesType.ID_ONLY);
    }

    /**
     * Sends one GetItem request covering every id in the iterable. A null or empty iterable
     * returns an empty array without contacting the server. Each non-error response message
     * contributes its first item, so results follow the order of the response messages.
     */
    private ItemType[] fetchItemsByShape(Iterable<ItemIdType> iterable, DefaultShapeNamesType shape) {
        if (iterable == null) {
            return new ItemType[0];
        }
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List<>();
        for (ItemIdType itemId : iterable) {
            // This clears the change key on the caller's own ItemIdType objects, so each id goes
            // to the server without one.
            itemId.setChangeKey(null);
            list.addItem(itemId);
        }
        // An iterable that yields no elements produces an empty array here, and no request is
        // sent.
        if (list.size() == 0) {
            return new ItemType[0];
        }
        GetItemType request = new GetItemType();
        request.setItemIds((BaseItemIdType[]) list.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shape);
        GetItemResponseType response = createServiceBinding().executeGetItem(request);
        com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List<>();
        com.aspose.email.internal.text.TextBuilder errors = new com.aspose.email.internal.text.TextBuilder();
        // The raw response list is cast to ItemInfoResponseMessageType. This relies on GetItem
        // replies carrying only that message type.
        for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages()
                .getItems()) {
            if (responseMessage.getResponseClass() == ResponseClassType.ERROR) {
                // The builder is cleared before each append, so if several messages fail, only the
                // text of the last failure reaches the exception.
                if (errors.length() > 0) {
                    errors.clear();
                }
                errors.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[]{com.aspose.email.internal.types.TypeHelper.asObject(responseMessage.getResponseCode()), responseMessage.getMessageText()});
                continue;
            }
            // Only element 0 of each successful message's item array is kept; further items in the
            // same message are ignored.
            result.addItem(responseMessage.getItems().getItems()[0]);
        }
        // The exception is thrown only after every response has been scanned, and any items
        // fetched successfully in the same call are discarded.
        if (errors.length() > 0) {
            throw new ExchangeException(errors.toString());
        }
        return (ItemType[]) result.toArray(new ItemType[0]);
    }

    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    /**
     * Makes two server calls. The first fetches the item to get its current id and change key. The
     * second sends an UpdateItem that sets only the message IsRead property. A single read or
     * unread state is applied, and the call fails on an empty URI before any request is made.
     */
    public void setReadFlag(String messageUri, boolean isRead) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    zblm.a(new byte[]{}));
        }
        // fetchItems throws ExchangeException if the server reports an error for this id.
        // Otherwise element 0 carries the id and change key as returned by the server.
        ItemIdType itemId = fetchItems(Array.toGenericList(new ItemIdType[]{parseItemId(messageUri)}))[0].getItemId();
        SetItemFieldType update = new SetItemFieldType();
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        MessageType message = new MessageType();
        // The MessageType carries only the new IsRead value. The field path set below tells the
        // server that this is the one property to change.
        message.setRead(isRead);
        update.setItem1(message);
        path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        update.setItem(path);
        // Exactly one change entry is built, targeting the fetched item by its id and current
        // change key.
        ItemChangeType[] types = new ItemChangeType[1];
        types[0] = new ItemChangeType();
        types[0].setUpdates(new ItemChangeDescriptionType[1]);
        types[0].getUpdates().add(update);
        types[0].setItem(new ItemIdType());
        types[0].getItem().setId(itemId.getId());
        types[0].getItem().setChangeKey(itemId.getChangeKey());
        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(types);
        // AUTO_RESOLVE lets the server settle conflicts with concurrent changes, and SAVE_ONLY
        // stores the update without sending the message.
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        UpdateItemResponseType response = createServiceBinding().executeUpdateItem(request);
        // Only the first response message is checked. On failure, its response code and message
        // text are formatted into the exception.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
                != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zblm.a(new byte[]{}),
                    new Object[]{com.aspose.email.internal.types.TypeHelper.asObject(((ResponseMessageType) response.getResponseMessages()
                    .getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) response.getResponseMessages()
                    .getItems().get(0)).getMessageText()}));
        }
    }

    /**
     * Always throws, quoting getVersionInfo() in the message. Most of the methods below that take
     * no action follow the same pattern, naming either build 14 or build 14.1.
     */
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Forwards with a null mailbox to the two-argument overload, which throws, so this call also
     * ends in an ExchangeException.
     */
    public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

    public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

    public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Converts a MailAddress into the EWS address type. The address must be non-null because its
     * id is read straight away. With no EWS id, the SMTP address and display name are copied. With
     * an EWS id, the result is marked as a private distribution list and referenced only by item
     * id, and no address or name is set.
     */
    protected EmailAddressType toEmailAddressType(MailAddress address) {
        EmailAddressType emailAddress = new EmailAddressType();
        if (StringHelper.isNullOrEmpty(address.getId().getEWSId())) {
            emailAddress.setEmailAddress(address.getAddress());
            emailAddress.setName(address.getDisplayName());
        } else {
            emailAddress.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType itemId = new ItemIdType();
            itemId.setId(address.getId().getEWSId());
            emailAddress.setItemId(itemId);
        }
        return emailAddress;
    }

    /**
     * Forwards with a null mailbox, so the result is the same exception as the two-argument form.
     */
    public void deleteInboxRule(String ruleId) {
        deleteInboxRule(ruleId, null);
    }

    public void deleteInboxRule(String ruleId, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Passes a null mailbox to the overload below, which throws instead of returning rules.
     */
    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * The varargs ids are never read, because the method throws before any export request is
     * built.
     */
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Forwards with a null context folder to the three-argument form, which throws.
     */
    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    public void deleteConversationItems(String conversationId, String contextFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Unlike its neighbours, this method names build 15.0 as the minimum server version.
     */
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Inserts a null context folder between the conversation id and the destination, then calls
     * the throwing overload.
     */
    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Same forwarding shape as moveConversationItems: a null context folder, then the throwing
     * overload.
     */
    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Forwards with a null context folder, keeping the isRead argument.
     */
    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Copies a single item into the destination folder and returns the id of the new copy that the
     * server created. Both arguments are checked for null or empty before any request is sent.
     */
    public String copyItem(String itemUri, String destinationFolderUri) {
        if (StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    zblm.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    zblm.a(new byte[]{}));
        }
        // The item is identified by the raw URI with no change key, unlike setReadFlag, which
        // first fetches the current change key.
        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);
        ItemIdType[] itemIds = {itemId};
        CopyItemType request = new CopyItemType();
        request.setItemIds(itemIds);
        request.setToFolderId(new TargetFolderIdType());
        request.getToFolderId().setItem(parseFolderId(destinationFolderUri));
        List items = createServiceBinding().executeCopyItem(request).getResponseMessages().getItems();
        MessageType copied = null;
        // Each response must be a non-error message with at least one item. Any other response
        // throws at once. If several responses succeed, the last one's first item wins.
        for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) items) {
            if (responseMessage.getResponseClass() != ResponseClassType.ERROR && responseMessage.getItems() != null
                    && responseMessage.getItems().getItems() != null && responseMessage.getItems().getItems().length >= 1) {
                // The first returned item is cast to MessageType, and its id is what the method
                // returns.
                copied = com.aspose.email.internal.types.TypeHelper.castTo(responseMessage.getItems().getItems()[0], MessageType.class);
                continue;
            }
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        // This covers a reply with no response messages at all, where the loop never assigns
        // copied.
        if (copied == null) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        return copied.getItemId().getId();
    }

    /**
     * Uses 0 as the default options value, then calls the two-argument form, which always throws.
     */
    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }

    public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches one attachment with its content. Returns the first entry, or null if the collection
     * comes back empty.
     */
    public Attachment fetchAttachment(String attachmentUri) {
        AttachmentCollection collection = fetchAttachments(Array.toGenericList(new String[]{attachmentUri}), true);
        return collection.size() > 0 ? collection.get_Item(0) : null;
    }

    /**
     * Wraps each string in the iterable as an attachment id. A null iterable throws; an iterable
     * with no elements returns an empty collection without a server call; otherwise all ids are
     * loaded together.
     */
    public AttachmentCollection fetchAttachments(Iterable<String> iterable, boolean includeContent) {
        if (iterable == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List<>();
        for (String s : iterable) {
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(s);
            list.addItem(attachmentId);
        }
        RequestAttachmentIdType[] types = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (types.length < 1) {
            return new AttachmentCollection();
        }
        return fetchAttachmentsByIds(types, includeContent);
    }

    /**
     * Copies only the values of the KeyValuePair entries returned by loadAttachments into a new
     * collection and drops the keys. The entries keep the order of iteration.
     */
    protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] types, boolean includeContent) {
        AttachmentCollection collection = new AttachmentCollection();
        Iterator iterator = loadAttachments(types, includeContent).iterator();
        while (iterator.hasNext()) {
            collection.addItem(((KeyValuePair) iterator.next()).getValue());
        }
        return collection;
    }
}
