package com.aspose.email;

import com.belvovio.parser.internal.core.common.mail.impl.helpers.EnumNames;
import com.belvovio.parser.internal.core.common.mail.impl.helpers.PixelSizeChunk;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.common.mail.impl.lang.LongConverter;
import com.belvovio.parser.internal.core.common.mail.impl.soap.ImpersonationHeader;
import com.belvovio.parser.internal.core.common.mail.impl.soap.SoapHeaders;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.core.common.mail.impl.threading.ResetEvent;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.messages.FolderResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.BaseExtendedDecoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.BasePropertyPath;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.BaseShape;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.BindingState;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.PropertyPath;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.PropertyUri;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.RequestOptions;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.RequestOptionsHeader;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.belvovio.parser.internal.core.common.mail.ms.schemas.exchange.services._2006.types.ResponseClass;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.belvovio.parser.internal.core.common.mail.system.ClientCallback;
import com.belvovio.parser.internal.core.common.mail.system.ClientSettings;
import com.belvovio.parser.internal.core.common.mail.system.collections.generic.Dictionary;
import com.belvovio.parser.internal.core.common.mail.system.collections.generic.KeyValuePair;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

// Base of the EWS clients: connection settings, service binding setup, mailbox folder lookup and
// the mapping from the server version to the requested Exchange version.
abstract class AbstractExchangeClient extends EWSClient {
    protected String impersonatedAddress;
    protected boolean connected;
    protected String serverVersion;
    protected String connectionUrl;
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersionInfo;
    private BindingState bindingState;
    String currentFolderUri;
    String currentCalendarFolderUri;
    RequestOptions requestOptions;
    private boolean dirty;
    protected Dictionary<String, String> customHeaders = new Dictionary<>();
    static final KnownPropertyList knownPropertyList = KnownPropertyList.getValues();
    private boolean useSlashAsFolderSeparator;
    protected ResetEvent pollTimer = new ResetEvent(false);
    protected Dictionary<String, Integer> countsByFolder;
    private int batchSize = 1;
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();
    private Dictionary<String, PropertyUri> permissionCache = createPropertyMap();
    private static final PropertyPath isReadProperty = createPropertyPath(PropertyUri.MESSAGE_IS_READ);
    private static final PropertyPath isDraftProperty = createPropertyPath(PropertyUri.ITEM_IS_DRAFT);
    private static final PropertyPath isFromMeProperty = createPropertyPath(PropertyUri.ITEM_IS_FROM_ME);
    private static final PropertyPath dateTimeCreatedProperty = createPropertyPath(PropertyUri.ITEM_DATE_TIME_CREATED);
    private static final PropertyPath dateTimeReceivedProperty = createPropertyPath(PropertyUri.ITEM_DATE_TIME_RECEIVED);
    private static final PropertyPath dateTimeSentProperty = createPropertyPath(PropertyUri.ITEM_DATE_TIME_SENT);
    private static final PropertyPath hasAttachmentsProperty = createPropertyPath(PropertyUri.ITEM_HAS_ATTACHMENTS);
    private static final PropertyPath isUnmodifiedProperty = createPropertyPath(PropertyUri.ITEM_IS_UNMODIFIED);
    private static final PropertyPath itemClassProperty = createPropertyPath(PropertyUri.ITEM_ITEM_CLASS);
    private static final PropertyPath isSubmittedProperty = createPropertyPath(PropertyUri.ITEM_IS_SUBMITTED);
    private static final PropertyPath isResendProperty = createPropertyPath(PropertyUri.ITEM_IS_RESEND);
    private static final PropertyPath internetMessageIdProperty = createPropertyPath(PropertyUri.MESSAGE_INTERNET_MESSAGE_ID);
    private static final PropertyPath CC_RECIPIENTS_PROPERTY = createPropertyPath(PropertyUri.MESSAGE_CC_RECIPIENTS);
    private static final PropertyPath displayCc = createPropertyPath(PropertyUri.ITEM_DISPLAY_CC);
    private static final PropertyPath messageToRecipientsProperty = createPropertyPath(PropertyUri.MESSAGE_TO_RECIPIENTS);
    private static final PropertyPath displayToProperty = createPropertyPath(PropertyUri.ITEM_DISPLAY_TO);
    private static final PropertyPath bccRecipientsProperty = createPropertyPath(PropertyUri.MESSAGE_BCC_RECIPIENTS);
    private static final PropertyPath fromProperty = createPropertyPath(PropertyUri.MESSAGE_FROM);
    private static final PropertyPath lastModifiedProperty = createPropertyPath(PropertyUri.ITEM_LAST_MODIFIED_TIME);
    private static final PropertyPath ITEM_SIZE_PROPERTY = createPropertyPath(PropertyUri.ITEM_SIZE);
    private static final PropertyPath subjectProperty = createPropertyPath(PropertyUri.ITEM_SUBJECT);
    private static final PropertyPath INTERNET_HEADERS_PROPERTY = createPropertyPath(PropertyUri.ITEM_INTERNET_MESSAGE_HEADERS);
    private static final PropertyPath senderProperty = createPropertyPath(PropertyUri.MESSAGE_SENDER);
    private static final PropertyPath attachmentsProperty = createPropertyPath(PropertyUri.ITEM_ATTACHMENTS);
    private ExchangeServiceBinding exchangeBinding;
    protected CancellationChecker cancelToken;
    protected ExchangeResponseHandler responseHandler;
    protected Object lock = new Object();
    private final AtomicBoolean disposed = new AtomicBoolean(false);
    private static final PixelSizeChunk soapNamespaces = new PixelSizeChunk(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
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
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    AbstractExchangeClient(String serviceUrl, ClientSettings mailClientSettings, ClientCallback callback) {
        super(serviceUrl, mailClientSettings, callback);
    }

    protected abstract void updateItemProperties(ObjectIdentifier identifier, String ifChangeKey, String actionName);

    public abstract void updateAppointment(Appointment appointment, String timeZoneId);

    public abstract String createAppointment(Appointment appointment, String timeZoneId);

    final ByteArrayPool getByteArrayPool() {
        return this.byteArrayPool;
    }

    public final boolean getReturnClientRequestId() {
        synchronized (this.syncRoot) {
            Iterator iterator = ((Iterable) this.getHeaders()).iterator();

            KeyValuePair entry;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                entry = (KeyValuePair) iterator.next();
            } while (!StringDecoder.decode(new byte[]{}).equals(entry.getKey()) || !StringDecoder.decode(new byte[]{}).equals(entry.getValue()));

            return true;
        }
    }

    public final void setReturnClientRequestId(boolean value) {
        synchronized (this.syncRoot) {
            this.removeHeader(StringDecoder.decode(new byte[]{}));
            if (value) {
                this.addHeader(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

        }
    }

    public String getTimezoneId() {
        synchronized (this.syncRoot) {
            return this.currentFolderUri;
        }
    }

    public void setTimezoneId(String value) {
        synchronized (this.syncRoot) {
            this.currentFolderUri = value;
        }
    }

    public String getCurrentCalendarFolderUri() {
        synchronized (this.syncRoot) {
            return this.currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value) {
        synchronized (this.syncRoot) {
            this.currentCalendarFolderUri = value;
        }
    }

    public boolean getUseSlashAsFolderSeparator() {
        synchronized (this.syncRoot) {
            return this.useSlashAsFolderSeparator;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value) {
        synchronized (this.syncRoot) {
            this.useSlashAsFolderSeparator = value;
        }
    }

    public boolean getEnableDecompression() {
        synchronized (this.syncRoot) {
            return this.dirty;
        }
    }

    public void setEnableDecompression(boolean value) {
        synchronized (this.syncRoot) {
            this.dirty = value;
        }
    }

    private BindingState getBindingState() {
        synchronized (this.syncRoot) {
            return this.bindingState;
        }
    }

    private void setBindingState(BindingState value) {
        synchronized (this.syncRoot) {
            this.bindingState = value;
        }
    }

    protected ServerVersionInfo getServerVersionInfo() {
        return this.serverVersionInfo;
    }

    public ExchangeMailboxInfo getMailboxInfo() {
        ExchangeMailboxInfo result = null;
        synchronized (this.syncRoot) {
            result = this.mailboxInfo;
        }

        if (result == null) {
            this.mailboxInfo = this.loadMailboxInfo();
        }

        return this.mailboxInfo;
    }

    protected ExchangeServiceBinding createServiceBinding() {
        if (this.serviceBinding == null) {
            this.serviceBinding = new ExchangeServiceBinding();
        }

        this.serviceBinding.setHeaders(this.getHeaders());
        this.serviceBinding.setCookieContainer(this.cookieContainer);
        this.serviceBinding.setCredentials(this.getCredentials());
        this.serviceBinding.setUrl(this.getMailboxUri());
        this.serviceBinding.setSaajUrl(this.saajUrl);
        this.serviceBinding.setTimeout(this.getTimeout());
        this.serviceBinding.setRequestServerVersion(resolveExchangeVersion(this.getServerVersionInfo()));
        if (this.getProxy() != null) {
            this.serviceBinding.setProxy(this.getProxy());
        }

        this.serviceBinding.setBindingState(this.getBindingState());
        this.serviceBinding.setEnableDecompression(this.dirty);
        this.serviceBinding.setRequestVersion(this.getRequestVersion());
        if (this.requestOptions != null) {
            RequestOptionsHeader itemsType = new RequestOptionsHeader();
            itemsType.setOptions(this.requestOptions);
            this.serviceBinding.setRequestOptionsHeader(itemsType);
        }

        if (this.connected) {
            ImpersonationHeader impersonationAction = this.createImpersonationHeader(this.impersonatedAddress, this.getCredentials().getCredential(null, null));
            this.serviceBinding.getSoapContext().setHeaders(new SoapHeaders());
            this.serviceBinding.getSoapContext().getHeaders().setImpersonation(impersonationAction);
        }

        this.serviceBinding.setReconnectCount(this.getReconnectCount());
        return this.serviceBinding;
    }

    public ExchangeMailboxInfo loadMailboxInfo() {
        MailboxFolderUris[] mailboxInfo = new MailboxFolderUris[]{null};
        long[] size = new long[]{0L};
        this.fetchMailboxFolders((String) null, mailboxInfo, size);
        MailboxFolderUris mailbox = mailboxInfo[0];
        long mailboxSize = size[0];
        synchronized (this.syncRoot) {
            this.mailboxInfo = mailbox;
            return this.mailboxInfo;
        }
    }

    public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        if (InternalStrings.isNullOrEmpty(mailbox)) {
            return this.getMailboxInfo();
        } else {
            MailboxFolderUris[] mailboxInfo = new MailboxFolderUris[]{null};
            long[] size = new long[]{0L};
            this.fetchMailboxFolders(mailbox, mailboxInfo, size);
            ExchangeMailboxInfo result = mailboxInfo[0];
            long mailboxSize = size[0];
            return result;
        }
    }

    // Resolves the URIs of the well-known folders; throws only when every folder request failed.
    private void fetchMailboxFolders(String mailbox, MailboxFolderUris[] mailboxInfo, long[] size) {
        mailboxInfo[0] = new MailboxFolderUris();
        DistinguishedFolderId[] wellknows = new DistinguishedFolderId[12];

        for (int i = 0; i < wellknows.length; ++i) {
            wellknows[i] = new DistinguishedFolderId();
            if (!InternalStrings.isNullOrEmpty(mailbox)) {
                wellknows[i].setMailbox(new EmailAddress());
                wellknows[i].getMailbox().setEmailAddress(mailbox);
            }
        }

        wellknows[0].setDistinguishedId(BaseExtendedDecoder.MSGFOLDERROOT);
        wellknows[1].setDistinguishedId(BaseExtendedDecoder.CALENDAR);
        wellknows[2].setDistinguishedId(BaseExtendedDecoder.CONTACTS);
        wellknows[3].setDistinguishedId(BaseExtendedDecoder.DELETEDITEMS);
        wellknows[4].setDistinguishedId(BaseExtendedDecoder.DRAFTS);
        wellknows[5].setDistinguishedId(BaseExtendedDecoder.INBOX);
        wellknows[6].setDistinguishedId(BaseExtendedDecoder.JOURNAL);
        wellknows[7].setDistinguishedId(BaseExtendedDecoder.NOTES);
        wellknows[8].setDistinguishedId(BaseExtendedDecoder.OUTBOX);
        wellknows[9].setDistinguishedId(BaseExtendedDecoder.SENTITEMS);
        wellknows[10].setDistinguishedId(BaseExtendedDecoder.TASKS);
        wellknows[11].setDistinguishedId(BaseExtendedDecoder.JUNKEMAIL);
        GetFolderRequest folderRequest = new GetFolderRequest();
        folderRequest.setFolderIds(wellknows);
        folderRequest.setFolderShape(new FolderResponseShape());
        folderRequest.getFolderShape().setBaseShape(BaseShape.ID_ONLY);
        folderRequest.getFolderShape().setAdditionalPropertyPaths(new BasePropertyPath[]{toPropertyDefinition(KnownPropertyList.MESSAGE_SIZE)});
        GetFolderResponse folderResponse = this.createServiceBinding().getFolder(folderRequest);
        int errorsCount = 0;
        size[0] = 0L;
        TextBuffer log = new TextBuffer(StringDecoder.decode(new byte[]{}));
        int k = -1;
        if (folderResponse.getResponseMessages().getItems() != null) {
            for (FolderResponseMessage message : (List<FolderResponseMessage>) (List) folderResponse.getResponseMessages().getItems()) {
                ++k;
                BaseExtendedDecoder distinguishedFolder = wellknows[k].getDistinguishedId();
                if (message.getResponseClass() != ResponseClass.SUCCESS) {
                    log.appendFormat(StringDecoder.decode(new byte[]{}), EnumNames.getName(distinguishedFolder), message.getMessageText());
                    ++errorsCount;
                    continue;
                }

                if (message.getFolders() == null || message.getFolderArray().length <= 0) {
                    continue;
                }

                BaseFolder rootfolder = message.getFolderArray()[0];
                String folderUri = formatFolderId(rootfolder.getFolderId());
                if (rootfolder.getExtendedProperty() != null && rootfolder.getExtendedPropertyArray().length > 0) {
                    size[0] += LongConverter.parse(rootfolder.getExtendedPropertyArray()[0].getItem().toString());
                }

                switch (distinguishedFolder) {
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
                        if (rootfolder.getExtendedProperty() != null && rootfolder.getExtendedPropertyArray().length > 0) {
                            size[0] = LongConverter.parse(rootfolder.getExtendedPropertyArray()[0].getItem().toString());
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

        if (errorsCount == wellknows.length) {
            throw new ExchangeException(log.toString());
        }
    }

    private RequestServerVersion resolveExchangeVersion(ServerVersionInfo version) {
        RequestServerVersion result = null;
        ExchangeVersionType typeVersion = null;
        if (version.isMajorVersionSet()) {
            switch (version.getMajorVersion()) {
                case 8:
                    if (version.isMinorVersionSet()) {
                        switch (version.getMinorVersion()) {
                            case 0:
                                typeVersion = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            default:
                                typeVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
                        }
                    }
                    break;
                case 14:
                    if (version.isMinorVersionSet()) {
                        switch (version.getMinorVersion()) {
                            case 0:
                                typeVersion = ExchangeVersionType.EXCHANGE_2010;
                                break;
                            case 1:
                                typeVersion = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;
                            default:
                                typeVersion = ExchangeVersionType.EXCHANGE_2010_SP_2;
                        }
                    }
                    break;
                case 15:
                    if (version.isMinorVersionSet()) {
                        switch (version.getMinorVersion()) {
                            default:
                                typeVersion = ExchangeVersionType.EXCHANGE_2013;
                        }
                    }
            }
        }

        result = new RequestServerVersion();
        result.setVersion(typeVersion);
        return result;
    }

}
