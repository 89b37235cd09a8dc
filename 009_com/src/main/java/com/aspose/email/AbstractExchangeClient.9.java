package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.S;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cI;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dq;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Y;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.am;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bI;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.be;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bf;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bg;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bp;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bs;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bw;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cK;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ci;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cz;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ep;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fd;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fs;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.g;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class AbstractExchangeClient extends EWSClient {
    private static final dv ITEM_SIZE_PROPERTY = createPropertyPath(fs.ITEM_SIZE);
    private ExchangeMailboxInfo info;
    protected boolean connected;
    protected String mailbox;
    private bs requestHeader;
    String currentFolderUri;
    private static final dv subjectProperty = createPropertyPath(fs.ITEM_SUBJECT);
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    private static class MessageRecord {
        MailMessage message;
        Long flags;
    }

    /**
     * Delete multiple elements
     *
     * @param itemUris Ids of elements to delete
     * @param options  Options of item removing, can be null
     * @throws ExchangeException           in case of error
     * @throws AsposeArgumentNullException itemUris parameter is null
     */
    public void deleteItems(Iterable<String> itemUris, DeletionOptions options) {
        if (itemUris == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    EncodedStrings.decode(new byte[]{}));
        }

        i<ci> itemsIds = new i<>();
        for (String item : (Iterable<String>) itemUris) {
            itemsIds.addItem(parseItemId(item));
        }

        if (itemsIds.size() == 0) {
            // no elements in array
            return;
        }
        options = ((options == null) ? DeletionOptions.getDefault() : options);

        // create request
        ExchangeServiceBinding svc = createServiceBinding();
        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.aj request = new com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.aj();

        // set move to deleted or Delete forever (shift+del)
        switch (options.getType()) {
            case 0:
                request.a(be.HARD_DELETE);
                break;
            case 1:
                request.a(be.MOVE_TO_DELETED_ITEMS);
                break;
            case 2: {
                request.a(be.HARD_DELETE);
                break;
            }
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        b.sp(options.getType()).intValue());
        }

        request.a((ci[]) itemsIds.toArray(new ci[0]));
        request.a(com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.types.g.ALL_OCCURRENCES);
        CalendarDeletionOptions calOptions = b.a(options, CalendarDeletionOptions.class);
        if (calOptions != null) {
            switch (calOptions.getNotyficationType()) {
                case 0:
                    break;
                case 1:
                    request.b(am.SEND_TO_NONE);
                    break;
                case 2:
                    request.b(am.SEND_ONLY_TO_ALL);
                    break;
                case 3:
                    request.b(am.SEND_TO_ALL_AND_SAVE_COPY);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            b.sp(calOptions.getNotyficationType()).intValue());
            }
        }

        // send request and check responses
        com.belvovio.parser.internal.c.a.e.ms.schemas.exchange.services._2006.messages.ai response = svc.deleteItem(request);
        for (int index = 0; index < response.bpA().getItems().size(); index++) {
            dq responseMessage = (dq) response.bpA().getItems().get(index);
            if (responseMessage.bqI() != ep.SUCCESS) {
                throw new ExchangeException(r.a("Deletion failed. Response code: {0}, Message text: {1}",
                        new Object[]{b.a(responseMessage.bqG()), responseMessage.en()}));
            }
        }
    }

    /**
     * Appends a <see cref="MailMessage"/> to the Inbox of the current user mailbox.
     *
     * @param message A <see cref="MailMessage"/> to add.
     */
    public String appendMessage(MailMessage message) {
        return appendMessage(getMailboxInfo().getInboxUri(), message);
    }

    public String appendMessage(String folderUri, MailMessage message) {
        return appendMessages(folderUri, message)[0];
    }

    @Deprecated
    public String appendMessage(String folderUri, MailMessage message, boolean markAsSent) {
        message.isDraft(!markAsSent);
        return appendMessages(folderUri, message)[0];
    }

    /**
     * Appends messages to the Inbox of the current user mailbox
     *
     * @param messages Messages to add
     * @return Ids of all successfully added messages
     */
    public String[] appendMessages(MailMessage... messages) {
        return appendMessages(getMailboxInfo().getInboxUri(), com.belvovio.parser.internal.c.a.e.s.b.f(messages));
    }

    public String[] appendMessages(Iterable<MailMessage> messages) {
        return appendMessages(getMailboxInfo().getInboxUri(), messages);
    }

    /**
     * Appends messages to the specified by folderUri folder.
     *
     * @param folderUri Folder uri to append to
     * @param messages  Messages to add
     * @return Ids of all successfully added messages
     */
    public String[] appendMessages(String folderUri, MailMessage... messages) {
        return appendMessages(folderUri, com.belvovio.parser.internal.c.a.e.s.b.f(messages));
    }

    public String[] appendMessages(String folderUri, Iterable<MailMessage> messages) {
        i<Long> flags = new i<>();
        for (MailMessage message : messages) {
            long flagsTmp = 0;
            if (message.isDraft()) {
                flagsTmp |= 8;
            } else {
                flagsTmp |= 4;
            }

            if (message.isRead()) {
                flagsTmp |= 1;
            }

            flags.add(Long.valueOf(flagsTmp));
        }
        return appendMessagesInBatches(folderUri, messages, flags);
    }

    /**
     * Appends messages to the specified by folderUri folder.
     *
     * @param folderUri Folder uri to append to
     * @param messages  Messages to add
     * @return Ids of all successfully added messages
     */
    public String[] appendMapiMessages(String folderUri, Iterable<MapiMessage> messages) {
        i<MailMessage> msgs = new i<>();
        i<Long> flags = new i<>();
        for (MapiMessage message : messages) {
            msgs.add(message.toMailMessage(new MailConversionOptions()));
            flags.add(Long.valueOf(message.getFlags()));
        }

        return appendMessagesInBatches(folderUri, msgs, flags);
    }

    private String[] appendMessagesInBatches(String folderUri, Iterable<MailMessage> messages, i<Long> flags) {
        if (r.a(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    EncodedStrings.decode(new byte[]{}));
        }

        if (messages == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        i<cl> itemsList = new i<>();
        i<MessageRecord> msgsList = new i<>();

        // enumerate messages
        i<MailMessage> list = new i<>();
        for (MailMessage message : messages) {
            list.add(message);
        }
        i<String> items = new i<>();

        int chunkSize = 500;

        for (int index = 0; index < list.size(); index += 1) {
            MessageRecord tmp = new MessageRecord();
            tmp.message = list.get_Item(index);
            tmp.flags = flags.get_Item(index);
            msgsList.addItem(tmp);
            if (msgsList.size() >= chunkSize || index + 1 >= list.size()) {
                // create request to ExchangeClient
                com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T request = createSaveItemRequest(folderUri);

                // create messages and set them to request
                for (MessageRecord record : msgsList) {
                    MailMessage message = record.message;
                    cl item = createItem4(message, false);

                    // setup extended properties
                    List<bw> propertiesList = item.brL();
                    if (propertiesList == null) {
                        propertiesList = new ArrayList<bw>();
                    }

                    i<bw> propertyList = new i<>();
                    propertyList.addAll(propertiesList);

                    long flagValue = record.flags;
                    propertyList.addItem(buildPropertyValue(KnownPropertyList.MESSAGE_FLAGS,
                            com.belvovio.parser.internal.c.a.e.i.b.b.b(flagValue)));

                    String timeValue = (g.i(message.getInternalDate(), g.dRe) ? message.getInternalDate() : g.bAM()).bAY()
                            .toString(EncodedStrings.decode(new byte[]{}));

                    propertyList.addItem(buildPropertyValue(KnownPropertyList.MESSAGE_DELIVERY_TIME, timeValue));

                    // set email headers if present
                    for (final PropertyDescriptor propertyDescriptor : message.getExtendedPropertyMap().getKeys()) {
                        if (isExcludedProperty(propertyDescriptor)) {
                            continue;
                        }
                        if (null == propertyDescriptor) {
                            continue;
                        }

                        propertyList.addItem(buildPropertyValue(propertyDescriptor,
                                message.getExtendedPropertyMap().get_Item(propertyDescriptor)));
                    }

                    item.a((bw[]) propertyList.toArray(new bw[0]));

                    itemsList.addItem(item);

                    // assign the items in the request
                    request.bpH().a((cl[]) itemsList.toArray(new cl[0]));
                }

                // call CreateItem
                ExchangeServiceBinding svc = createServiceBinding();
                S response = svc.createItem(request);

                // check for error
                t errorCache = new t();

                for (cI responseMessage : (List<cI>) (List) response.bpA().getItems()) {
                    if (responseMessage.bqI() != ep.SUCCESS) {
                        errorCache.d(r.a(new String[]{"Operation failed. Response code: {0}, Message text: {1}",
                                EncodedStrings.decode(new byte[]{})}), b.a(responseMessage.bqG()), responseMessage.en());
                        continue;
                    }
                    // get info about created item
                    items.addItem(responseMessage.bqz().brn()[0].bpM().getId());
                }

                // if error occurred
                if (errorCache.b() > 0) {
                    throw new ExchangeException(r.b(errorCache.toString()));
                }

                // clear cache
                msgsList.clear();
                itemsList.clear();
            }
        }

        // set result
        return (String[]) items.toArray(new String[0]);
    }

    /**
     * Appends <see cref="MapiMessage"/> to the Inbox of the current user account.
     *
     * @param mapiMessage A <see cref="MapiMessage"/> to add.
     */
    public String appendMessage(MapiMessage mapiMessage) {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, false);
    }

    /**
     * Appends <see cref="MapiMessage"/> to the Inbox of the current user account.
     *
     * @param mapiMessage The <see cref="MapiMessage"/> to add.
     * @param markAsSent  true to mark the appended message as sent; otherwise it is saved as a draft.
     */
    public String appendMessage(MapiMessage mapiMessage, boolean markAsSent) {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
    }

    /**
     * Appends <see cref="MapiMessage"/> to the specified folder.
     *
     * @param folderUri   The mail folder uri to append the <see cref="MapiMessage"/> to.
     * @param mapiMessage A <see cref="MapiMessage"/> to add.
     * @param markAsSent  true to mark the appended message as sent; otherwise it is saved as a draft.
     */
    public String appendMessage(String folderUri, MapiMessage mapiMessage, boolean markAsSent) {
        if (r.a(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    EncodedStrings.decode(new byte[]{}));
        }

        if (mapiMessage == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // convert to message information
        MailMessage message = mapiMessage.toMailMessage(new MailConversionOptions());
        if (message.isDraft() == markAsSent) {
            message = message.deepClone();
            message.isDraft(!markAsSent);
        }

        final String messageClass = mapiMessage.getMessageClass();
        final int itemClass = 2;
        cl item = createItem3(message, false, messageClass, itemClass);

        final class ExcludedPropertyCollection implements PropertyFilter {
            @Override
            public String getDelegateId() {
                return EncodedStrings.decode(new byte[]{});
            }

            @Override
            public boolean matches(PropertyDescriptor property) {
                return isExcludedProperty(property);
            }

        }

        final ExcludedPropertyCollection propertyCollection

                = new ExcludedPropertyCollection();

        MapiConverter2.addCustomProperties(mapiMessage, null, item, propertyCollection);

        // set flag status
        long flagValue = markAsSent ? (long) 4 : (long) 8;
        createPropertyValue(KnownPropertyList.MESSAGE_FLAGS,
                com.belvovio.parser.internal.c.a.e.i.b.b.b(flagValue), currentFolderUri);
        String timeValue = (g.i(message.getInternalDate(), g.dRe) ? message.getInternalDate() : g.bAM()).bAY()
                .toString(EncodedStrings.decode(new byte[]{}));
        buildPropertyValue(KnownPropertyList.MESSAGE_DELIVERY_TIME, timeValue);


        // create request
        com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T request = createSaveItemRequest(folderUri);
        request.bpH().a(new cl[]{item});

        // call CreateItem
        ExchangeServiceBinding svc = createServiceBinding();
        S response = svc.createItem(request);

        // check for error
        if (((dq) response.bpA().getItems().get(0)).bqI() != ep.SUCCESS) {
            throw new ExchangeException(r.a(EncodedStrings.decode(new byte[]{}),
                    new Object[]{b.a(((dq) response.bpA().getItems().get(0)).bqG()),
                            ((dq) response.bpA().getItems().get(0)).en()}));
        }
        // get info about created item
        return ((cI) response.bpA().getItems().get(0)).bqz().brn()[0].bpM().getId();
    }

    protected final boolean isExcludedProperty(PropertyDescriptor property) {
        return PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY) ||
                PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY_HTML);
    }

    private com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T createSaveItemRequest(String folderUri) {
        com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T request = new com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T();
        request.a(cz.SAVE_ONLY);
        request.d(new fd());
        request.bpG().a(resolveFolder2(folderUri));
        request.a(new cK());
        return request;
    }

    private boolean tryResolveFolderId(String folderUri, Y[] resolvedFolder) {
        try {
            resolvedFolder[0] = resolveFolder2(folderUri);
            return true;
        } catch (AsposeArgumentException e) {
            resolvedFolder[0] = null;
            return false;
        }
    }

    protected Y resolveFolder2(String folderUri) {
        return resolveFolderIdentifier((String) null, folderUri);
    }

    // Resolves a folder uri either to a distinguished folder or to a folder id encoded as "<id length>:<id><change key>".
    protected Y resolveFolderIdentifier(String mailboxAddress, String folderId) {
        if (r.a(folderId)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // strip spaces for alias encoded
        folderId = r.a(folderId, " ", "");

        Y resolvedFolderId = null;
        if (r.e(r.d(folderId), EncodedStrings.decode(new byte[]{}))) {
            bg tmp = new bg();
            tmp.a(bf.MSGFOLDERROOT);

            if (r.b((mailboxAddress == null) ? "" : mailboxAddress).length() > 0) {
                tmp.b(new bp());
                tmp.bpy().setEmailAddress(mailboxAddress);
            }

            resolvedFolderId = tmp;
        } else if (bf.mP(r.d(folderId))) {
            bg tmp = new bg();
            tmp.a(bf.mO(folderId.toLowerCase()));

            if (r.b((mailboxAddress == null) ? "" : mailboxAddress).length() > 0) {
                tmp.b(new bp());
                tmp.bpy().setEmailAddress(mailboxAddress);
            }

            resolvedFolderId = tmp;
        } else {
            bI tmp = new bI();
            // e.g.  13:BgD0AAA
            int indx = r.d(folderId, ':');
            if (indx < 0) {
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            }
            int[] intValue = {0};
            boolean invalidUid = !ab.a(r.b(folderId, 0, indx), intValue);
            int totalLen = intValue[0];
            if (invalidUid) {
                // invalid uid
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            }

            // set Id and ChangeKey
            tmp.setId(r.b(folderId, indx + 1, totalLen));
            tmp.setChangeKey(r.b(folderId, indx + 1 + totalLen));

            resolvedFolderId = tmp;
        }

        return resolvedFolderId;
    }

    protected String toItemReference(bI folderId) {
        if (folderId == null || r.a(folderId.getId())) {
            return null;
        } else {
            return r.a(EncodedStrings.decode(new byte[]{}),
                    new Object[]{b.sp(folderId.getId().length()), folderId.getId(), folderId.getChangeKey()});
        }
    }

    /**
     * Creates a public folder in the public folders root.
     *
     * @param name        Name of the folder.
     * @param permissions The folder permissions.
     */
    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
        if (r.a(name)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        bg tmp = new bg();
        tmp.a(bf.PUBLICFOLDERSROOT);

        return createFolderPath(tmp, name, permissions, null);
    }

    /**
     * Creates a public folder of the given type in the public folders root.
     *
     * @param name        Name of the folder.
     * @param permissions The folder permissions.
     * @param folderType  Type of the folder.
     */
    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions,
            int folderType) {
        if (r.a(name)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        bg tmp = new bg();
        tmp.a(bf.PUBLICFOLDERSROOT);

        return createFolderPath(tmp, name, permissions, folderTypeToFolderClass(folderType));
    }

    /**
     * Creates a public folder in the given parent folder.
     *
     * @param parentFolderUri The parent folder uri.
     * @param name            Name of the folder.
     * @param permissions     The folder permissions.
     */
    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name,
            ExchangeFolderPermissionCollection permissions) {
        if (r.a(name)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (r.a(parentFolderUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        return createFolderPath(resolveFolder2(parentFolderUri), name, permissions, null);
    }

    /**
     * Creates new mail folder at the root level of mailbox
     *
     * @param name The folder name
     * @return Instance of created folder
     */
    public ExchangeFolderInfo createFolder(String name) {
        // validate user input
        if (r.a(name)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // create folder at the root tree
        return createFolder(getMailboxInfo().getRootUri(), name, null);
    }

    /**
     * Creates new mail folder at the root level of mailbox
     *
     * @param name       The folder name
     * @param folderType Type of the folder
     * @return Instance of created folder
     */
    public ExchangeFolderInfo createFolder(String name, int folderType) {
        // validate user input
        if (r.a(name)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // create folder at the root tree
        return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
    }
}
