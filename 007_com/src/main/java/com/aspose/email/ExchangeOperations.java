package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class ExchangeOperations extends EWSClient {
    static final Dictionary cache = new Dictionary();

    protected String username;
    protected boolean preAuthenticate;
    protected String subscriptionId;
    protected String watermark;
    protected ServerVersionInfo serverVersion;
    String mailboxAddress;
    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;
    protected Dictionary customHeaders = new Dictionary();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected com.aspose.email.internal.threading.EventWaitHandle eventWaitHandle = new com.aspose.email.internal.threading.EventWaitHandle(false);
    protected Dictionary folderEventIds;

    ExchangeOperations(String endpointUrl, ICredentials credentials, WebProxy proxy) {
        super(endpointUrl, credentials, proxy);
    }

    protected abstract void updateObject(ObjectIdentifier objectId, String changedPropertyName, String lastChangeKey);

    public abstract void updateAppointment(Appointment appointment, String occurrenceId);

    public abstract String createAppointment(Appointment appointment, String folderUri);

    static void registerPropertyHandlers() {
        cache.addItem(KnownPropertyList.BUSY_STATUS, new BusyStatusHandler());
        cache.addItem(KnownPropertyList.INTENDED_BUSY_STATUS, new IntendedBusyStatusHandler());
        cache.addItem(KnownPropertyList.RESPONSE_STATUS, new ResponseStatusHandler());
        cache.addItem(KnownPropertyList.FILE_UNDER_ID, new FileUnderIdHandler());
        cache.addItem(KnownPropertyList.POSTAL_ADDRESS_ID, new PostalAddressIdHandler());
    }

    public String getTimezoneId() {
        synchronized (syncLock) {
            return mailboxAddress;
        }
    }

    public void setTimezoneId(String value) {
        synchronized (syncLock) {
            mailboxAddress = value;
        }
    }

    public String getCurrentCalendarFolderUri() {
        synchronized (syncLock) {
            return currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value) {
        synchronized (syncLock) {
            currentCalendarFolderUri = value;
        }
    }

    private boolean useSlashAsFolderSeparator;

    public boolean getUseSlashAsFolderSeparator() {
        synchronized (syncLock) {
            return useSlashAsFolderSeparator;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value) {
        synchronized (syncLock) {
            useSlashAsFolderSeparator = value;
        }
    }

    private boolean enableDecompression;

    public boolean getEnableDecompression() {
        synchronized (syncLock) {
            return enableDecompression;
        }
    }

    public void setEnableDecompression(boolean value) {
        synchronized (syncLock) {
            enableDecompression = value;
        }
    }

    private ExchangeImpersonationType impersonation;

    private ExchangeImpersonationType getImpersonation() {
        synchronized (syncLock) {
            return impersonation;
        }
    }

    private void setImpersonation(ExchangeImpersonationType value) {
        synchronized (syncLock) {
            impersonation = value;
        }
    }

    protected ServerVersionInfo getServerVersionInfo() {
        return serverVersion;
    }

    private ExchangeMailboxInfo mailboxInfo;

    public ExchangeMailboxInfo getMailboxInfo() {
        synchronized (syncLock) {
            if (mailboxInfo != null) {
                return mailboxInfo;
            }
        }
        mailboxInfo = fetchMailboxInfo();
        return mailboxInfo;
    }

    protected ExchangeSoapClient createRequest() {
        ExchangeSoapClient request = new ExchangeSoapClient();
        request.setCustomHeaders(getHeaders());
        request.setCookieContainer(cookieContainer);
        request.setCredentials(getCredentials());
        request.setEndpointUrl(getMailboxUri());
        request.setTimeout(getTimeout());
        request.setRequestServerVersion(buildRequestServerVersion(getServerVersionInfo()));
        if (getProxy() != null)
            request.setProxy(getProxy());
        request.setImpersonation(getImpersonation());
        request.setAuthenticate(enableDecompression);
        request.setMaxConnections(getMaxConnections());
        if (timeZone != null) {
            TimeZoneContextType timeZoneContext = new TimeZoneContextType();
            timeZoneContext.setTimeZoneDefinition(timeZone);
            request.setTimeZoneContext(timeZoneContext);
        }

        if (preAuthenticate) {
            com.aspose.email.internal.net.Cookie authCookie = createAuthCookie(username, getCredentials().getCredential(null, null));
            request.getCookieContainer().setCookies(new com.aspose.email.internal.net.CookieCollection());
            request.getCookieContainer().getCookies().add(authCookie);
        }
        request.setMaxConnections(this.getReconnectCount());
        return request;
    }

    private int reconnectAttempts = 1;

    public ExchangeMailboxInfo fetchMailboxInfo() {
        MailboxInfoBuilder[] builderResult = new MailboxInfoBuilder[]{null};
        long[] maxSizeResult = new long[]{0L};
        loadDistinguishedFolders(null, builderResult, maxSizeResult);
        MailboxInfoBuilder builder = builderResult[0];
        synchronized (syncLock) {
            mailboxInfo = builder;
            return mailboxInfo;
        }
    }

    public ExchangeMailboxInfo getMailboxInfo(String name) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(name))
            return getMailboxInfo();
        MailboxInfoBuilder[] builderResult = new MailboxInfoBuilder[]{null};
        long[] maxSizeResult = new long[]{0L};
        loadDistinguishedFolders(name, builderResult, maxSizeResult);
        MailboxInfoBuilder builder = builderResult[0];
        return builder;
    }

    private void loadDistinguishedFolders(String mailboxName, MailboxInfoBuilder[] mailboxInfoBuilder, long[] maxSizeHeap) {
        mailboxInfoBuilder[0] = new MailboxInfoBuilder();
        DistinguishedFolderIdType[] folders = new DistinguishedFolderIdType[12];
        for (int i = 0; i < 12; i++) {
            folders[i] = new DistinguishedFolderIdType();
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mailboxName)) {
                folders[i].setMailbox(new EmailAddressType());
                folders[i].getMailbox().setEmailAddress(mailboxName);
            }
        }
        folders[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
        folders[1].setId(DistinguishedFolderIdNameType.CALENDAR);
        folders[2].setId(DistinguishedFolderIdNameType.CONTACTS);
        folders[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
        folders[4].setId(DistinguishedFolderIdNameType.DRAFTS);
        folders[5].setId(DistinguishedFolderIdNameType.INBOX);
        folders[6].setId(DistinguishedFolderIdNameType.JOURNAL);
        folders[7].setId(DistinguishedFolderIdNameType.NOTES);
        folders[8].setId(DistinguishedFolderIdNameType.OUTBOX);
        folders[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
        folders[10].setId(DistinguishedFolderIdNameType.TASKS);
        folders[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);
        maxSizeHeap[0] = 0;
        GetFolderType request = new GetFolderType();
        request.setFolderIds(folders);
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE)});
        ExchangeSoapClient ewsRequester = this.createRequest();
        GetFolderResponseType response = ewsRequester.getFolder(request);
        int counter = -1;
        int fail = 0;
        com.aspose.email.internal.text.TextBuilder errors = new com.aspose.email.internal.text.TextBuilder(StringDecoder.decode(new byte[]{}));
        if (response.getResponseMessages().getItems() != null) {
            for (FolderInfoResponseMessageType folder : (List<FolderInfoResponseMessageType>) response.getResponseMessages().getItems()) {
                counter++;
                DistinguishedFolderIdNameType folderId = folders[counter].getId();
                if (folder.getResponseClass() != ResponseClassType.SUCCESS) {
                    errors.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.ews.EnumFormatter.format(folderId), folder.getMessageText()});
                    fail++;
                    continue;
                }
                if (folder.getFolders() != null && folder.getFoldersArray().length > 0) {
                    String folderUri;
                    BaseFolderType baseFolder = folder.getFoldersArray()[0];
                    folderUri = toFolderUri(baseFolder.getFolderId());
                    if (baseFolder.getExtendedProperty() != null && baseFolder.getExtendedPropertyArray().length > 0)
                        maxSizeHeap[0] += com.aspose.email.internal.lang.NumberHelper.parse(baseFolder.getExtendedPropertyArray()[0].getItem().toString());
                    switch (folderId) {
                        case MSGFOLDERROOT:
                            mailboxInfoBuilder[0].setRootUri(folderUri);
                            break;
                        case CALENDAR:
                            mailboxInfoBuilder[0].setCalendarUri(folderUri);
                            break;
                        case CONTACTS:
                            mailboxInfoBuilder[0].setContactsUri(folderUri);
                            break;
                        case DELETEDITEMS:
                            mailboxInfoBuilder[0].setDeletedItemsUri(folderUri);
                            break;
                        case DRAFTS:
                            mailboxInfoBuilder[0].setDraftsUri(folderUri);
                            break;
                        case INBOX:
                            mailboxInfoBuilder[0].setInboxUri(folderUri);
                            if (baseFolder.getExtendedProperty() != null && baseFolder.getExtendedPropertyArray().length > 0)
                                maxSizeHeap[0] = com.aspose.email.internal.lang.NumberHelper.parse(baseFolder.getExtendedPropertyArray()[0].getItem().toString());
                            break;
                        case JOURNAL:
                            mailboxInfoBuilder[0].setJournalUri(folderUri);
                            break;
                        case NOTES:
                            mailboxInfoBuilder[0].setNotesUri(folderUri);
                            break;
                        case OUTBOX:
                            mailboxInfoBuilder[0].setOutboxUri(folderUri);
                            break;
                        case SENTITEMS:
                            mailboxInfoBuilder[0].setSentItemsUri(folderUri);
                            break;
                        case TASKS:
                            mailboxInfoBuilder[0].setTasksUri(folderUri);
                            break;
                        case JUNKEMAIL:
                            mailboxInfoBuilder[0].setJunkeMailsUri(folderUri);
                            break;
                    }
                }
            }
        }
        // Only fails when every distinguished folder could not be read.
        if (fail == folders.length)
            throw new ExchangeException((errors.toString()));
    }

    private RequestServerVersion buildRequestServerVersion(ServerVersionInfo serverVersion) {
        ExchangeVersionType exchangeVersion = null;
        if (serverVersion.getMajorVersionSpecified())
            switch (serverVersion.getMajorVersion()) {
                case 8:
                    if (serverVersion.getMinorVersionSpecified())
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    break;
                case 14:
                    if (serverVersion.getMinorVersionSpecified())
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2010;
                                break;
                            case 1:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2010_SP_2;
                                break;
                        }
                    break;
                case 15:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }
                    break;
            }
        RequestServerVersion requestServerVersion = new RequestServerVersion();
        requestServerVersion.setVersion(exchangeVersion);
        return requestServerVersion;
    }

    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
    private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
    private static final PathToUnindexedFieldType isFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
    private static final PathToUnindexedFieldType dateTimeCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
    private static final PathToUnindexedFieldType dateTimeReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
    private static final PathToUnindexedFieldType dateTimeSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
    private static final PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
    private static final PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
    private static final PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);
    private static final PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
    private static final PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);
    private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
    private static final PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
    private static final PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);
    private static final PathToUnindexedFieldType messageToRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
    private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
    private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
    private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);

    private static final PathToUnindexedFieldType itemLastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
    private static final PathToUnindexedFieldType itemSizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);
    private static final PathToUnindexedFieldType itemSubjectPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
    private static final PathToUnindexedFieldType itemInternetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
    private static final PathToUnindexedFieldType messageSenderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
    private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);


    private ExchangeSoapClient ewsRequestSender;

    protected CancellationState cancellationState;

    protected NotificationPoller notificationPoller;

    protected Object lockObject = new Object();

    private final AtomicBoolean closed = new AtomicBoolean(false);

    private static final com.aspose.email.internal.collections.KeywordLookup searchFieldNames = new com.aspose.email.internal.collections.KeywordLookup(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "<",
            "<=",
            ">",
            ">=",
            "=",
            "!=",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
