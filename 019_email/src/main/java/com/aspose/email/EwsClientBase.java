/*
 * Provides the shared Exchange Web Services client layer: per-instance settings kept under `lock`,
 * a SOAP binding rebuilt from those settings before each request, discovery of the mailbox's
 * distinguished folders, and moving items between folders. Public calls go through
 * createServiceBinding, which reuses one binding object but copies every current setting onto it,
 * so setter changes apply to the next request. loadMailboxInfo fills the shared mailboxInfo cache,
 * and getMailboxInfo reads it, loading on first use. Subclasses supply appointment creation and
 * update and extended-property writes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.threading.ManualResetEvent;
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
import java.util.Iterator;
import java.util.List;

/**
 * Abstract layer over EWSClient; a concrete subclass must implement setExtendedProperty,
 * updateAppointment and createAppointment, while the settings and request plumbing here are
 * shared.
 */
abstract class EwsClientBase extends EWSClient {

    /**
     * Forwards the mailbox address, credentials and proxy unchanged to the superclass; no server
     * request is made during construction.
     */
    EwsClientBase(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        super(mailboxUri, credentials, proxy);
    }

    /**
     * Sets an extended property by tag and changes value of that property.
     *
     * @param uri The item unique identifier.
     * @param tag The property tag.
     * @param value The new value.
     */
    protected abstract void setExtendedProperty(ObjectIdentifier uri, String tag, String value);

    /**
     * Updates the specified item.
     *
     * @param item Appointment to be updated.
     * @param itemIdToUpdate ID of item that should be updated.
     */
    public abstract void updateAppointment(Appointment item, String itemIdToUpdate);

    /**
     * Creates new item.
     *
     * @param item New Appointment.
     * @param targetFolderName Target Folder Name.
     * @return The item unique identifier.
     */
    public abstract String createAppointment(Appointment item, String targetFolderName);

    protected String mailbox;
    protected boolean isSecure;
    protected String folderUri;
    protected String password;
    /**
     * Cached mailbox folder information; null until loadMailboxInfo runs, either directly or
     * through the first getMailboxInfo call.
     */
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersion;
    private ExchangeImpersonationType impersonation;
    /**
     * Holds the time zone identifier exposed by getTimezoneId and setTimezoneId.
     */
    String charsetName;
    String calendarFolderUri;
    /**
     * When non-null, wrapped in a TimeZoneContextType and attached to the binding each time
     * createServiceBinding runs.
     */
    TimeZoneDefinitionType timeZone;
    private boolean enableDecompression;
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    /**
     * Loaded once for the class and shared by every instance.
     */
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    /**
     * Use '/' as a folder separator in paths.
     */
    private boolean useSlashAsFolderSeparator;
    protected ManualResetEvent lookupCache = new ManualResetEvent(false);
    protected Dictionary<String, Integer> folderIdMap;
    private int reconnectCount = 1;

    /**
     * One pool per client, created with the instance and never replaced, so getBufferPool always
     * returns the same object.
     */
    private final ByteArrayPool bufferPool = ByteArrayPool.create();

    final ByteArrayPool getBufferPool() {
        return bufferPool;
    }

    /**
     * Gets or sets a value indicating whether the server returns the client request identifier in the response.
     */
    public final boolean getReturnClientRequestId() {
        // Scans the headers under the lock; it reports true only when a header's key and value
        // both match the expected strings, so a header with the matching name but another value
        // counts as off.
        synchronized (lock) {
            for (KeyValuePair<String, String> header : getHeaders()) {
                if ((XorStringDecoder.decode(new byte[] {}).equals(header.getKey())) && (XorStringDecoder.decode(new byte[] {}).equals(header.getValue()))) {
                    return true;
                }
            }
            return false;
        }
    }

    public final void setReturnClientRequestId(boolean value) {
        synchronized (lock) {
            // Any existing entry is removed before deciding, so after the call the header reflects
            // only the latest value, and false simply leaves it removed.
            removeHeader(XorStringDecoder.decode(new byte[] {}));

            if (value) {
                addHeader(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
            }

        }
    }

    /**
     * Gets the Time Zone ID.
     */
    public String getTimezoneId() {
        // The value lives in the charsetName field; reads and writes are serialized on the same
        // lock as the other settings.
        synchronized (lock) { return this.charsetName; } }

    /**
     * Sets the Time Zone ID.
     *
     * @param value The Time Zone ID.
     */
    public void setTimezoneId(String value) {
        synchronized (lock) { charsetName = value; } }

    /**
     * Gets an identifier of current Calendar Folder.
     */
    public String getCurrentCalendarFolderUri() {
        synchronized (lock) { return this.calendarFolderUri; } }

    /**
     * Sets an identifier of current Calendar Folder.
     *
     * @param value Folder identifier.
     */
    public void setCurrentCalendarFolderUri(String value) {
        synchronized (lock) { calendarFolderUri = value; } }

    /**
     * Use '/' as a folder separator in paths.
     */
    public boolean getUseSlashAsFolderSeparator() {
        synchronized (lock) { return this.useSlashAsFolderSeparator; } }

    /**
     * Use '/' as a folder separator in paths.
     *
     * @param value {@code true} to use '/' as a folder separator; otherwise, {@code false}. By default value is {@code false}.
     */
    public void setUseSlashAsFolderSeparator(boolean value) {
        synchronized (lock) { useSlashAsFolderSeparator = value; } }

    /**
     * Enables or disables support for gzip decompression.
     */
    public boolean getEnableDecompression() {
        synchronized (lock) { return this.enableDecompression; } }

    /**
     * Sets support for gzip decompression.
     *
     * @param value The value of support for gzip decompression.
     */
    public void setEnableDecompression(boolean value) {
        synchronized (lock) { enableDecompression = value; } }

    /**
     * Read under the lock by createServiceBinding every time a binding is prepared, so a new value
     * affects the next request.
     */
    private ExchangeImpersonationType getImpersonation() {
        synchronized (lock) { return this.impersonation; } }

    private void setImpersonation(ExchangeImpersonationType value) {
        synchronized (lock) { this.impersonation = value; } }

    /**
     * Unsynchronized read; its result feeds createRequestServerVersion when the binding is
     * prepared.
     */
    protected ServerVersionInfo getServerVersionInfo() {
        return serverVersion;
    }

    /**
     * Gets mailbox info
     */
    public ExchangeMailboxInfo getMailboxInfo() {
        // The cached reference is read under the lock; when it is null a GetFolder round trip is
        // made through loadMailboxInfo, which also stores the result for later calls.
        ExchangeMailboxInfo currentInfo;
        synchronized (lock) {
            currentInfo = this.mailboxInfo;
        }

        // check whether the current service instance cannot provide the exact info
        if (currentInfo == null) {
            this.mailboxInfo = loadMailboxInfo();
        }

        return this.mailboxInfo;
    }

    /**
     * One binding object is created lazily and reused; every call copies headers, credentials,
     * mailbox address, URL, timeout, version, impersonation, decompression and binding options
     * onto it, so it never lags behind the client's settings.
     */
    protected SoapMessageProcessor createServiceBinding() {
        if (serviceBinding == null) {
            serviceBinding = new SoapMessageProcessor();
        }

        serviceBinding.setHeaders(getHeaders());
        serviceBinding.setCredentials(getCredentials());
        serviceBinding.setMailboxUri(getMailboxUri());
        serviceBinding.setSaajUrl(saajUrl);
        serviceBinding.setTimeout(getTimeout());
        // The requested server version is derived anew on each call from serverVersion.
        serviceBinding.setRequestServerVersion(createRequestServerVersion(getServerVersionInfo()));
        serviceBinding.setImpersonation(getImpersonation());
        serviceBinding.setEnableDecompression(enableDecompression);
        serviceBinding.setBindingOptions(getBindingOptions());
        // The time zone context is only set when a time zone definition is configured.
        if (timeZone != null) {
            TimeZoneContextType context = new TimeZoneContextType();
            context.setTimeZoneDefinition(timeZone);
            serviceBinding.setTimeZoneContext(context);
        }

        // The reconnect count is taken from getReconnectCount each time, like the other settings.
        serviceBinding.setReconnectCount(getReconnectCount());

        return serviceBinding;
    }

    /**
     * Loads the information on current mailbox.
     */
    public ExchangeMailboxInfo loadMailboxInfo() {
        // One-element arrays act as out-parameters for fetchDistinguishedFolders, whose results
        // are read back from index 0.
        MailboxFolderUriStore mailboxInfo = null;
        long mailboxSize = 0;
        MailboxFolderUriStore[] mailboxInfoRef = { mailboxInfo };
        long[] mailboxSizeRef = { mailboxSize };
        // A null mailbox means the folder ids carry no explicit mailbox address.
        fetchDistinguishedFolders(null, mailboxInfoRef, mailboxSizeRef);
        mailboxInfo = mailboxInfoRef[0];
        mailboxSize = mailboxSizeRef[0];

        ExchangeMailboxInfo result;
        // The loaded store is published under the lock so concurrent readers of getMailboxInfo see
        // a complete reference.
        synchronized (lock) {
            this.mailboxInfo = mailboxInfo;
            result = this.mailboxInfo;
        }

        return result;
    }

    /**
     * Retrieves information on the specified mailbox.
     *
     * @param mailbox The mailbox name.
     * @return {@link ExchangeMailboxInfo} object initialized with information about the specified mailbox.
     */
    public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        // A null or empty name takes the cached path; a named mailbox triggers a fresh GetFolder
        // request on every call and the result is not stored in mailboxInfo.
        if (StringExtensions.isNullOrEmpty(mailbox))
        {
            return getMailboxInfo();
        } else {
            MailboxFolderUriStore mailboxInfo = null;
            long mailboxSize = 0;
            MailboxFolderUriStore[] mailboxInfoRef = { mailboxInfo };
            long[] mailboxSizeRef = { mailboxSize };
            fetchDistinguishedFolders(mailbox, mailboxInfoRef, mailboxSizeRef);
            mailboxInfo = mailboxInfoRef[0];
            mailboxSize = mailboxSizeRef[0];
            return mailboxInfo;
        }
    }

    /**
     * Fills the mailbox info with the URIs of the distinguished folders and computes the mailbox size.
     *
     * @param mailbox The mailbox name; the current mailbox when null or empty.
     * @param mailboxInfo Receives the folder URIs in its first element.
     * @param mailboxSize Receives the mailbox size in its first element.
     */
    private void fetchDistinguishedFolders(String mailbox, MailboxFolderUriStore[] mailboxInfo, long[] mailboxSize) {
        // The store is allocated before any request, so the caller receives a non-null object even
        // when some folders fail.
        mailboxInfo[0] = new MailboxFolderUriStore();

        // Twelve entries whose positions 0 to 11 are fixed by the assignments below; that same
        // order is used to map responses back to folder kinds.
        DistinguishedFolderIdType[] folderIds = new DistinguishedFolderIdType[12];
        for (int i = 0; i < folderIds.length; i++) {
            folderIds[i] = new DistinguishedFolderIdType();

            // When a mailbox address is given it is attached to every id, so all twelve folders
            // are looked up in that mailbox.
            if (!StringExtensions.isNullOrEmpty(mailbox)) {
                folderIds[i].setMailbox(new EmailAddressType());
                folderIds[i].getMailbox().setEmailAddress(mailbox);
            }
        }

        folderIds[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
        folderIds[1].setId(DistinguishedFolderIdNameType.CALENDAR);
        folderIds[2].setId(DistinguishedFolderIdNameType.CONTACTS);
        folderIds[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
        folderIds[4].setId(DistinguishedFolderIdNameType.DRAFTS);
        folderIds[5].setId(DistinguishedFolderIdNameType.INBOX);
        folderIds[6].setId(DistinguishedFolderIdNameType.JOURNAL);
        folderIds[7].setId(DistinguishedFolderIdNameType.NOTES);
        folderIds[8].setId(DistinguishedFolderIdNameType.OUTBOX);
        folderIds[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
        folderIds[10].setId(DistinguishedFolderIdNameType.TASKS);
        folderIds[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

        GetFolderType folderRequest = new GetFolderType();
        folderRequest.setFolderIds(folderIds);
        // The ID_ONLY base shape returns just folder identity, with the message-size extended
        // property requested as the only extra field.
        folderRequest.setFolderShape(new FolderResponseShapeType());
        folderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        folderRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[] {
                toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE)
        });

        // A single GetFolder call covers all twelve distinguished folders.
        GetFolderResponseType serverResponse = createServiceBinding().getFolder(folderRequest);

        int failed = 0;
        mailboxSize[0] = 0L;
        TextBuilder error = new TextBuilder(XorStringDecoder.decode(new byte[] {}));
        // Starts at -1 and is incremented before use, so the first response maps to folderIds[0];
        // this pairing relies on responses arriving in request order.
        int index = -1;

        if (serverResponse.getResponseMessages().getItems() != null) {
            for (FolderInfoResponseMessageType response : (List<FolderInfoResponseMessageType>) (List) serverResponse.getResponseMessages().getItems()) {
                index++;
                DistinguishedFolderIdNameType type = folderIds[index].getId();

                // A failure for one folder is appended to the error text and counted instead of
                // thrown, so other folders can still be resolved.
                if (response.getResponseClass() != ResponseClassType.SUCCESS) {
                    error.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.getName(type), response.getMessageText() });
                    failed++;
                } else {
                    // A successful response with no folders leaves that URI unset and is not
                    // counted as a failure.
                    if (response.getFolders() != null && response.getFoldersArray().length > 0) {
                        BaseFolderType folder = response.getFoldersArray()[0];
                        String folderUri = describeFolderId(folder.getFolderId());

                        if (folder.getExtendedProperty() != null &&
                                folder.getExtendedPropertyArray().length > 0) {
                            // Each successful folder carrying the size property adds its parsed
                            // value to the running total in mailboxSize[0].
                            mailboxSize[0] += LongParser.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
                        }

                        // Routes the folder URI to the setter matching the folder kind requested
                        // at this index.
                        switch (type) {
                            case MSGFOLDERROOT:
                                mailboxInfo[0].setRootUri(folderUri);
                                break;
                            case CALENDAR:
                                mailboxInfo[0].setCalendarUri(folderUri);
                                break;
                            case CONTACTS:
                                mailboxInfo[0].setContactsUri(folderUri);
                                break;
                            case DELETEDITEMS:
                                mailboxInfo[0].setDeletedItemsUri(folderUri);
                                break;
                            case DRAFTS:
                                mailboxInfo[0].setDraftsUri(folderUri);
                                break;
                            case INBOX:
                                mailboxInfo[0].setInboxUri(folderUri);
                                if (folder.getExtendedProperty() != null &&
                                        folder.getExtendedPropertyArray().length > 0) {
                                    mailboxSize[0] = LongParser.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
                                }

                                break;
                            case JOURNAL:
                                mailboxInfo[0].setJournalUri(folderUri);
                                break;
                            case NOTES:
                                mailboxInfo[0].setNotesUri(folderUri);
                                break;
                            case OUTBOX:
                                mailboxInfo[0].setOutboxUri(folderUri);
                                break;
                            case SENTITEMS:
                                mailboxInfo[0].setSentItemsUri(folderUri);
                                break;
                            case TASKS:
                                mailboxInfo[0].setTasksUri(folderUri);
                                break;
                            case JUNKEMAIL:
                                mailboxInfo[0].setJunkeMailsUri(folderUri);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        // Throws only when every folder failed: with 11 failures out of 12 the partly filled store
        // is returned, while 12 failures raise an ExchangeException carrying all the per-folder
        // messages.
        if (failed == folderIds.length) {
            throw new ExchangeException(error.toString());
        }
    }

    /**
     * Maps the server's major and minor numbers to a requested version; for example major 8 minor
     * 0 gives EXCHANGE_2007, 8 with any other minor gives EXCHANGE_2007_SP_1, 14 with minor 2
     * gives EXCHANGE_2010_SP_2, and 15 with any minor gives EXCHANGE_2013.
     */
    private RequestServerVersion createRequestServerVersion(ServerVersionInfo serverVersion) {
        ExchangeVersionType febVersion = null;

        // If the major number is unspecified or not 8, 14 or 15, or the minor number is
        // unspecified, febVersion stays null.
        if (serverVersion.getMajorVersionSpecified()) {
            switch (serverVersion.getMajorVersion()) {
                case 8:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                febVersion = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            default:
                                febVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    }

                    break;
                case 14:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                febVersion = ExchangeVersionType.EXCHANGE_2010;
                                break;
                            case 1:
                                febVersion = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;
                            default:
                                febVersion = ExchangeVersionType.EXCHANGE_2010_SP_2;
                                break;
                        }
                    }
                    break;
                case 15:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            default:
                                febVersion = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }

                    break;
                default:
                    break;
            }
        }

        // A new RequestServerVersion is always returned, even when its version is null.
        RequestServerVersion febRequest = new RequestServerVersion();
        febRequest.setVersion(febVersion);
        return febRequest;
    }

    /**
     * Moves the item to folder.
     *
     * @param itemUri The existing item unique identifier.
     * @param destinationFolderUri The Uri of the folder.
     * @return The new item UId
     */
    public String moveItem(String itemUri, String destinationFolderUri) {
        // Both identifiers are required; an empty item id and an empty destination raise different
        // exception types.
        if (StringExtensions.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        }

        if (StringExtensions.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        }

        ItemIdType itemToMove = new ItemIdType();
        itemToMove.setId(itemUri);
        MoveItemType moveRequest = new MoveItemType();
        moveRequest.setItemIds(new ItemIdType[] { itemToMove });
        moveRequest.setToFolderId(new TargetFolderIdType());
        // The destination string is turned into a folder id by parseFolderId and placed in the
        // target folder element.
        moveRequest.getToFolderId().setItem(parseFolderId(destinationFolderUri));
        ItemInfoResponseMessageType moveResponse = null;

        // only the first response message is examined
        Iterator<?> responseIterator = createServiceBinding().moveItem(moveRequest).getResponseMessages().getItems().iterator();
        // A response with no messages at all is treated as an invalid operation.
        if (responseIterator.hasNext()) {
            ItemInfoResponseMessageType response = (ItemInfoResponseMessageType) responseIterator.next();
            moveResponse = response;
        } else {
            throw new AsposeInvalidOperationException(XorStringDecoder.decode(new byte[] {}));
        }

        // Either an Error response class or a specified response code other than NO_ERROR fails
        // the move; a non-error class with no code, or with NO_ERROR, passes.
        if (moveResponse.getResponseClass() == ResponseClassType.ERROR ||
                (moveResponse.getResponseCodeSpecified() && moveResponse.getResponseCode() != ResponseCodeType.NO_ERROR)) {
            throw new AsposeInvalidOperationException(StringExtensions.concat(new String[] {}));
        }

        String newMessageUri = null;
        // Returns the id of the first returned item, or null when the server sends back no items,
        // so callers must accept a null result.
        if (moveResponse.getItems() != null && moveResponse.getItems().getItems() != null && moveResponse.getItems().getItems().length >= 1) {
            newMessageUri = moveResponse.getItems().getItems()[0].getItemId().getId();
        }

        return newMessageUri;
    }

    /**
     * Builds the extended properties for follow-up flags, reminders, voting buttons and categories
     * from the options; with nothing set the list comes back empty.
     */
    private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions options) {
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

        // Bitmask built from the options: 1 when a flag request is present and 8 when a recipients
        // flag request is present, so both give 9 and only the recipients request gives 8.
        long flags = 0;

        if (options.getFlagRequest() != null) {
            flags = TypeHelper.convert(TypeHelper.convert(flags, 10) | 1L, 10);
        }

        if (options.getRecipientsFlagRequest() != null) {
            flags = TypeHelper.convert(TypeHelper.convert(flags, 10) | 8L, 10);
        }

        // The flag, status and reminder properties are written only when at least one bit is set.
        if (TypeHelper.convert(Long.valueOf(flags), 10) != 0L) {
            if (options.getFlagRequest() != null) {
                // The to-do data property holds the Base64 text of the record bytes that the
                // options build from the flags.
                extendProperties.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, Base64Util.encode(options.buildRecordBytes(flags))));
            }

            if (options.getRecipientsFlagRequest() != null) {
                extendProperties.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
            }

            extendProperties.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
            // The same numeric flags are also stored as text in the to-do item flags property.
            extendProperties.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, LongFormatter.format(flags, "")));
            extendProperties.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));

            // DateTime.MinValue means no reminder; any other value sets the reminder flag to 1 and
            // writes that same date as both reminder time and reply time, otherwise the flag is
            // written as 0.
            if (DateTime.op_Inequality(options.recipientsReminderDateTime(), DateTime.MinValue)) {
                extendProperties.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
                extendProperties.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, options.formatDateTime(options.recipientsReminderDateTime().Clone())));
                extendProperties.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, options.formatDateTime(options.recipientsReminderDateTime().Clone())));
            } else {
                extendProperties.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
            }
        }

        // Voting buttons and categories do not depend on the flags, so options holding only
        // categories yield a one-element list.
        if (!StringExtensions.isNullOrEmpty(options.getVotingButtons())) {
            extendProperties.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM, Base64Util.encode(options.encodeVotingButtons())));
        }

        if (!StringExtensions.isNullOrEmpty(options.getCategories())) {
            extendProperties.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, options.getCategories()));
        }

        return extendProperties;
    }

    /**
     * Shortcut that always uses message disposition type 2.
     */
    static ItemType convertMessageToItem(MailMessage msg, boolean allowSending) {
        return convertMessageToItemWithType(msg, allowSending, 2);
    }

    /**
     * Passes null as the third argument to createItem and forwards the caller's disposition type
     * unchanged.
     */
    static ItemType convertMessageToItemWithType(MailMessage msg, boolean allowSending, int messageDispositionType) {
        return createItem(msg, allowSending, null, messageDispositionType);
    }

}
