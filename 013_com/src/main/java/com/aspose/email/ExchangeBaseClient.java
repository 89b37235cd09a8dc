package com.aspose.email;

import com.aspose.email.internal.concurrent.StateFlag;
import com.aspose.email.internal.conversion.Operators;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.util.NumberFormatter2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.Utils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import java.util.List;

/// <summary>
/// Class for Microsoft Exchange Web Services
/// </summary>
abstract class ExchangeBaseClient extends EWSClient {

    protected String name;
    protected boolean flag;
    protected String value;
    protected String extraValue;
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersion;
    private ExchangeImpersonationType impersonationType;
    String timezoneId;
    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;
    private boolean enableDecompression;

    protected abstract void handleObject(ObjectIdentifier identifier, String first, String second);

    public abstract void updateAppointment(Appointment appointment, String folderUri);

    public abstract String createAppointment(Appointment appointment, String folderUri);

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    private boolean useSlashAsFolderSeparator;
    protected StateFlag stateFlag = new StateFlag(false);
    protected Dictionary<String, Integer> namedIndexes;
    private int counter = 1;
    private final ByteArrayPool bufferPool = ByteArrayPool.create();

    final ByteArrayPool getBufferPool() { return this.bufferPool; }

    public final boolean getReturnClientRequestId() {
        synchronized (lock) {
            for (com.aspose.email.system.collections.generic.KeyValuePair<String, String> header : getHeaders()) {
                if
                (
                (ResourceStringAttribute.get(new byte[]{}).equals(header.getKey()))
                &&
                (ResourceStringAttribute.get(new byte[]{}).equals(header.getValue()))
                ) {
                    return true;
                }
            }
            return false;
        }
    }

    public final void setReturnClientRequestId(boolean value) {
        synchronized (lock) {
            removeHeader(ResourceStringAttribute.get(new byte[]{}));
            if (value) {
                addHeader
                (
                ResourceStringAttribute.get(new byte[]{}),
                ResourceStringAttribute.get(new byte[]{})
                );
            }
        }
    }

    /** Gets User's time zone ID, for example, "Pacific Standard Time". */
    public String getTimezoneId() {
        synchronized (lock) {
            return timezoneId;
        }
    }

    /** Sets User's time zone ID, for example, "Pacific Standard Time". */
    public void setTimezoneId(String value) {
        synchronized (lock) {
            timezoneId = value;
        }
    }

    public String getCurrentCalendarFolderUri() {
        synchronized (lock) {
            return currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value) {
        synchronized (lock) {
            currentCalendarFolderUri = value;
        }
    }

    /** Set this property to 'true' to use '/' as folder delimiter, or to 'false' to use '\' as delimiter. */
    public boolean getUseSlashAsFolderSeparator() {
        synchronized (lock) {
            return useSlashAsFolderSeparator;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value) {
        synchronized (lock) {
            useSlashAsFolderSeparator = value;
        }
    }

    /** Gets a value indicating whether GZip compression enabled.
     * Default value is false. */
    public boolean getEnableDecompression() {
        synchronized (lock) {
            return enableDecompression;
        }
    }

    /** Sets a value indicating whether GZip compression enabled.
     * Default value is false. */
    public void setEnableDecompression(boolean value) {
        synchronized (lock) {
            enableDecompression = value;
        }
    }

    /** Returns currently selected user impersonation type name */
    private ExchangeImpersonationType getImpersonationType() {
        synchronized (lock) {
            return impersonationType;
        }
    }

    /** Sets user impersonation type name */
    private void setImpersonationType(ExchangeImpersonationType value) {
        synchronized (lock) {
            impersonationType = value;
        }
    }

    /** Returns Exchange Server version information */
    protected ServerVersionInfo getServerVersionInfo() {
        return this.serverVersion;
    }

    public ExchangeMailboxInfo getMailboxInfo() {
        ExchangeMailboxInfo info;
        synchronized (lock) {
            info = mailboxInfo;
        }
        if (info == null) {
            // Fetch mailbox information and cache it inside the instance
            mailboxInfo = fetchMailboxInfo();
        }
        return mailboxInfo;
    }

    protected SoapTransport2 createServiceBinding() {
        // Initialize service binding only if it is uninitialized and cache the result inside the object
        if (serviceBinding == null)
            serviceBinding = new SoapTransport2();
        serviceBinding.setHeaders(getHeaders());
        serviceBinding.setCredentials(getCredentials());
        serviceBinding.setMailboxUri(getMailboxUri());
        serviceBinding.setSaajUrl(saajUrl);
        serviceBinding.setTimeout(getTimeout());
        serviceBinding.setServerVersion(toRequestServerVersion(getServerVersionInfo()));
        serviceBinding.setImpersonationType(getImpersonationType());
        serviceBinding.setEnableDecompression(enableDecompression);
        serviceBinding.setHandler(getRequestHandler());
        if (timeZone != null) {
            TimeZoneContextType context = new TimeZoneContextType();
            context.setTimeZoneDefinition(timeZone);
            serviceBinding.setTimeZoneContext(context);
        }
        serviceBinding.setReconnectCount(getReconnectCount());
        return serviceBinding;
    }

    protected Dictionary<String, String> extraHeaders = new Dictionary<String, String>();

    public ExchangeMailboxInfo fetchMailboxInfo() {
        MailboxFolderInfo[] infos = {null};
        long[] lengths = {0L};
        loadFolderUris(null, infos, lengths);
        MailboxFolderInfo info = infos[0];
        long length = lengths[0];
        // Note: needs to be thread safe
        synchronized (lock) {
            mailboxInfo = info;
            return mailboxInfo;
        }
    }

    public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        if (StringHelper.isNullOrEmpty(mailbox)) {
            // Operates on own mailbox
            return getMailboxInfo();
        }
        else {
            // Other user's mailbox is accessed
            MailboxFolderInfo[] infos = {null};
            long[] lengths = {0L};
            loadFolderUris(mailbox, infos, lengths);
            MailboxFolderInfo info = infos[0];
            long length = lengths[0];
            return info;
        }
    }

    private void loadFolderUris(String mailbox, MailboxFolderInfo[] infos, long[] lengths) {
        infos[0] = new MailboxFolderInfo();

        // Populate the mailbox information
        DistinguishedFolderIdType[] distFolders = new DistinguishedFolderIdType[12];
        for (int i = 0; i < distFolders.length; i++) {
            distFolders[i] = new DistinguishedFolderIdType();
            if (!StringHelper.isNullOrEmpty(mailbox)) {
                distFolders[i].setMailbox(new EmailAddressType());
                distFolders[i].getMailbox().setEmailAddress(mailbox);
            }
        }

        // Update folder ID information
        distFolders[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
        distFolders[1].setId(DistinguishedFolderIdNameType.CALENDAR);
        distFolders[2].setId(DistinguishedFolderIdNameType.CONTACTS);
        distFolders[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
        distFolders[4].setId(DistinguishedFolderIdNameType.DRAFTS);
        distFolders[5].setId(DistinguishedFolderIdNameType.INBOX);
        distFolders[6].setId(DistinguishedFolderIdNameType.JOURNAL);
        distFolders[7].setId(DistinguishedFolderIdNameType.NOTES);
        distFolders[8].setId(DistinguishedFolderIdNameType.OUTBOX);
        distFolders[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
        distFolders[10].setId(DistinguishedFolderIdNameType.TASKS);
        distFolders[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

        GetFolderType request = new GetFolderType();
        request.setFolderIds(distFolders);

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{
                    toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE)
                });
        GetFolderResponseType response = createServiceBinding().execute(request);
        int failures = 0;
        lengths[0] = 0L;
        TextBuffer errors = new TextBuffer(ResourceStringAttribute.get(new byte[]{}));
        int i = -1;
        if (response.getResponseMessages().getItems() != null) {
            for (FolderInfoResponseMessageType resp : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
                i++;
                DistinguishedFolderIdNameType folderID = distFolders[i].getId();
                if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                    errors.appendFormat(ResourceStringAttribute.get(new byte[]{}), new Object[]{Operators.box(folderID), resp.getMessageText()});
                    failures++;
                }
                else {
                    if (resp.getFolders() != null && resp.getFoldersArray().length > 0) {
                        BaseFolderType folder = resp.getFoldersArray()[0];
                        String folderUri = describeFolderId(folder.getFolderId());
                        if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0) {
                            lengths[0] += LongParser.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
                        }
                        switch (folderID) {
                            case MSGFOLDERROOT:
                                infos[0].setRootUri(folderUri);
                                break;
                            case CALENDAR:
                                infos[0].setCalendarUri(folderUri);
                                break;
                            case CONTACTS:
                                infos[0].setContactsUri(folderUri);
                                break;
                            case DELETEDITEMS:
                                infos[0].setDeletedItemsUri(folderUri);
                                break;
                            case DRAFTS:
                                infos[0].setDraftsUri(folderUri);
                                break;
                            case INBOX:
                                infos[0].setInboxUri(folderUri);
                                if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
                                    lengths[0] = LongParser.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
                                break;
                            case JOURNAL:
                                infos[0].setJournalUri(folderUri);
                                break;
                            case NOTES:
                                infos[0].setNotesUri(folderUri);
                                break;
                            case OUTBOX:
                                infos[0].setOutboxUri(folderUri);
                                break;
                            case SENTITEMS:
                                infos[0].setSentItemsUri(folderUri);
                                break;
                            case TASKS:
                                infos[0].setTasksUri(folderUri);
                                break;
                            case JUNKEMAIL:
                                infos[0].setJunkeMailsUri(folderUri);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        if (failures == distFolders.length) {
            throw new ExchangeException(errors.toString());
        }
    }

    private RequestServerVersion toRequestServerVersion(ServerVersionInfo serverVersion) {
        ExchangeVersionType version = null;
        if (serverVersion.getMajorVersionSpecified()) {
            switch (serverVersion.getMajorVersion()) {
                case 8:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                version = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            case 1:
                            default:
                                version = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    }
                    break;
                case 14:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                version = ExchangeVersionType.EXCHANGE_2010;
                                break;
                            case 1:
                                version = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;
                            case 2:
                            default:
                                version = ExchangeVersionType.EXCHANGE_2010_SP_2;
                                break;
                        }
                    }
                    break;
                case 15:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            default:
                                version = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        RequestServerVersion requestServerVersion = new RequestServerVersion();
        requestServerVersion.setVersion(version);
        return requestServerVersion;
    }

    /** Moves an existing email message into a different folder.
     * @param itemUri Unique identifier of the object that has to be moved.
     * @param destinationFolderUri The folder where the object must be moved.
     * @return The unique identifier of the moved object. Some types of objects will receive a new value for this identifier. */
    public String moveItem(String itemUri, String destinationFolderUri) {
        if (StringHelper.isNullOrEmpty(itemUri))
            throw new AsposeArgumentNullException(ResourceStringAttribute.get(new byte[]{}), ResourceStringAttribute.get(new byte[]{}));
        if (StringHelper.isNullOrEmpty(destinationFolderUri))
            throw new AsposeArgumentException(ResourceStringAttribute.get(new byte[]{}));
        // Construct the request
        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);
        MoveItemType request = new MoveItemType();
        request.setItemIds(new ItemIdType[]{itemId});
        request.setToFolderId(new TargetFolderIdType());
        request.getToFolderId().setItem(resolveFolderId(destinationFolderUri));
        // Invoke the service; only the first response message is inspected
        ItemInfoResponseMessageType itemInfo;
        for (ItemInfoResponseMessageType item : (List<ItemInfoResponseMessageType>) (List) createServiceBinding().execute(request).getResponseMessages().getItems()) {
            itemInfo = item;
            if (itemInfo.getResponseClass() != ResponseClassType.ERROR && (!itemInfo.getResponseCodeSpecified() || itemInfo.getResponseCode() == ResponseCodeType.NO_ERROR)) {
                if (itemInfo.getItems() != null && itemInfo.getItems().getItems() != null && itemInfo.getItems().getItems().length >= 1)
                    return itemInfo.getItems().getItems()[0].getItemId().getId();
                else
                    return null;
            }
            throw new AsposeInvalidOperationException(StringHelper.concat(new String[]{}));
        }
        throw new AsposeInvalidOperationException(ResourceStringAttribute.get(new byte[]{}));
    }

    private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions options) {
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> props = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        long flags = 0;
        if (options.getFlagRequest() != null) {
            flags = Operators.castToInt64(Operators.castToInt64(flags, 10) | 1L, 10);
        }
        if (options.getRecipientsFlagRequest() != null) {
            flags = Operators.castToInt64(Operators.castToInt64(flags, 10) | 8L, 10);
        }
        if (Operators.unboxToInt64(Long.valueOf(flags), 10) != 0L) {
            if (options.getFlagRequest() != null) {
                props.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, Utils.toAsciiString(options.toPropertyBytes(flags))));
            }
            if (options.getRecipientsFlagRequest() != null) {
                props.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
            }
            props.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
            props.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, NumberFormatter2.format(flags, "")));
            props.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
            if
            (
            DateTime.op_Inequality(options.getReminderDate(), DateTime.MinValue)
            ) {
                props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
                props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, options.formatDateTime(options.getReminderDate().Clone())));
                props.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, options.formatDateTime(options.getReminderDate().Clone())));
            }
            else {
                props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
            }
        }
        if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) {
            props.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM, Utils.toAsciiString(options.encodeVotingButtons())));
        }
        if (!StringHelper.isNullOrEmpty(options.getCategories())) {
            props.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, options.getCategories()));
        }
        return props;
    }

    static ItemType toItemType(MailMessage message, boolean z) {
        return toItemType(message, z, 2);
    }

    static ItemType toItemType(MailMessage message, boolean z, int i) {
        return toItemType(message, z, null, i);
    }

    ExchangeBaseClient(String url, ICredentials credentials, WebProxy proxy) {
        super(url, credentials, proxy);
    }

}
