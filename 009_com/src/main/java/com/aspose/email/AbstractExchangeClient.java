/*
 * Provides the shared core of an Exchange Web Services client. It keeps connection settings under
 * syncRoot and copies them into a reused service binding before each request. It also turns server
 * replies into folder URIs, sizes and item ids. moveItem and deleteFolders follow the same path:
 * validate the arguments, build a request object, send it through createServiceBinding, then walk
 * the response messages and throw on a failure. The folder URIs of the caller's own mailbox come
 * from one batched GetFolder call and are cached in mailboxInfo; getMailboxInfo fills that cache
 * lazily and getMailboxSize reuses it. createItem3 and its shorter overloads turn a MailMessage
 * into a request item carrying MIME content, an item class, recipients and extended properties,
 * while subclasses supply the appointment and item-update operations.
 */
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
import com.belvovio.parser.internal.core.api.mail.internals.helpers.NumericConverter;
import com.belvovio.parser.internal.core.api.mail.internals.text.TiffEmptyFrame;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.DistinguishedPropertySet;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.DeleteType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExtendedFieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.FolderId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.ItemId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.belvovio.parser.internal.core.api.mail.ms.schemas.exchange.services._2006.types.PropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.specialized.StringList;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.core.api.mail.system.EnumHelper;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

// Base of the EWS clients: connection settings, service binding setup, mailbox folder lookup and
// the mapping from the server version to the requested Exchange version.
abstract class AbstractExchangeClient extends EWSClient {
    /**
     * Mailbox address placed in the impersonation header that createServiceBinding attaches while
     * connected is true.
     */
    protected String impersonatedAddress;
    /**
     * When true, every createServiceBinding call installs a fresh SoapHeaders holding an
     * impersonation header built from impersonatedAddress; when false, that step is skipped.
     */
    protected boolean connected;
    protected String serverVersion;
    protected String connectionUrl;
    /**
     * Cached folder URIs of the caller's own mailbox. The field is null until getMailboxInfo or
     * loadMailboxInfo runs, and loadMailboxInfo writes it under syncRoot.
     */
    private ExchangeMailboxInfo mailboxInfo;
    /**
     * createServiceBinding passes this to resolveExchangeVersion on every call, and its version
     * flags are read there without a null check, so it has to be set before the first request.
     */
    protected ServerVersionInfo serverVersionInfo;
    /**
     * Copied into the binding on each createServiceBinding call; the private accessors below read
     * and write it only under syncRoot.
     */
    private BindingState bindingState;
    /**
     * Read and written through getTimezoneId and setTimezoneId, both under syncRoot.
     */
    String currentFolderUri;
    String currentCalendarFolderUri;
    /**
     * When non-null, createServiceBinding wraps it in a new RequestOptionsHeader on every call;
     * when null, no options header is set there.
     */
    RequestOptions requestOptions;
    /**
     * Backs getEnableDecompression and setEnableDecompression, and createServiceBinding forwards
     * it to the binding's decompression setting.
     */
    private boolean dirty;
    protected Dictionary<String, String> customHeaders = new Dictionary<>();
    /**
     * Shared by all instances and loaded once, when the class is initialized.
     */
    static final KnownPropertyList knownPropertyList = KnownPropertyList.getValues();
    private boolean useSlashAsFolderSeparator;
    protected ResetEvent pollTimer = new ResetEvent(false);
    protected Dictionary<String, Integer> countsByFolder;
    private int batchSize = 1;
    /**
     * Created once per client and handed out by getByteArrayPool; the field is final, so every
     * caller of that getter receives the same pool.
     */
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();
    private Dictionary<String, PropertyUri> permissionCache = createPropertyMap();
    /**
     * These property paths are built once at class load by createPropertyPath, one per item or
     * message property URI. Request code can share them instead of building a new path for each
     * call.
     */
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
    /**
     * Built once at class load from decoded strings, a few empty literals and the six comparison
     * operator literals. The constructor arguments are positional, so inserting or removing one
     * shifts the meaning of every later argument.
     */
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

    /**
     * Passes the service URL, settings and callback straight to EWSClient. No other state is set
     * here beyond the field initializers above.
     */
    AbstractExchangeClient(String serviceUrl, ClientSettings mailClientSettings, ClientCallback callback) {
        super(serviceUrl, mailClientSettings, callback);
    }

    protected abstract void updateItemProperties(ObjectIdentifier identifier, String ifChangeKey, String actionName);

    public abstract void updateAppointment(Appointment appointment, String timeZoneId);

    public abstract String createAppointment(Appointment appointment, String timeZoneId);

    final ByteArrayPool getByteArrayPool() {
        return this.byteArrayPool;
    }

    /**
     * Scans the headers under syncRoot and returns true only when one entry matches both the
     * expected key and the expected value. A matching key with any other value, or an empty header
     * set, gives false.
     */
    public final boolean getReturnClientRequestId() {
        synchronized (this.syncRoot) {
            Iterator iterator = ((Iterable) this.getHeaders()).iterator();

            KeyValuePair entry;
            // The loop keeps advancing while either the key or the value differs. Running out of
            // entries returns false, and leaving the loop through the condition means a full match
            // was found.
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
            // The key is removed before the optional add, so passing false leaves the entry out.
            // Passing true writes it fresh instead of adding it beside an earlier entry.
            this.removeHeader(StringDecoder.decode(new byte[]{}));
            if (value) {
                this.addHeader(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

        }
    }

    /**
     * Returns currentFolderUri, the same field that setTimezoneId writes, under syncRoot.
     */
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

    /**
     * Guarded by syncRoot like the other settings, so a read on one thread sees the latest write
     * made on another.
     */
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

    /**
     * Same locking pattern as the other settings; the flag is only stored and returned here.
     */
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

    /**
     * Returns the dirty field, which createServiceBinding also forwards to the binding.
     */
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

    /**
     * These private accessors keep bindingState reads and writes under syncRoot, so
     * createServiceBinding always copies a consistent value.
     */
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

    /**
     * Returned without taking syncRoot, unlike the surrounding getters.
     */
    protected ServerVersionInfo getServerVersionInfo() {
        return this.serverVersionInfo;
    }

    public ExchangeMailboxInfo getMailboxInfo() {
        ExchangeMailboxInfo result = null;
        // Only the read of the cached value is locked.
        synchronized (this.syncRoot) {
            result = this.mailboxInfo;
        }

        // When nothing is cached, loadMailboxInfo runs outside syncRoot, so the lock is not held
        // during the server round trip. The loaded value is then stored and returned.
        if (result == null) {
            this.mailboxInfo = this.loadMailboxInfo();
        }

        return this.mailboxInfo;
    }

    /**
     * Reuses one binding object and reapplies every setting on each call. Changes made to headers,
     * credentials, URL, timeout, proxy or version between requests therefore take effect on the
     * next request without building a new binding.
     */
    protected ExchangeServiceBinding createServiceBinding() {
        // Created lazily on the first call; later calls update and return the same instance.
        if (this.serviceBinding == null) {
            this.serviceBinding = new ExchangeServiceBinding();
        }

        this.serviceBinding.setHeaders(this.getHeaders());
        this.serviceBinding.setCookieContainer(this.cookieContainer);
        this.serviceBinding.setCredentials(this.getCredentials());
        this.serviceBinding.setUrl(this.getMailboxUri());
        this.serviceBinding.setSaajUrl(this.saajUrl);
        this.serviceBinding.setTimeout(this.getTimeout());
        // The requested server version is recomputed from serverVersionInfo on each call;
        // resolveExchangeVersion holds the major and minor mapping.
        this.serviceBinding.setRequestServerVersion(resolveExchangeVersion(this.getServerVersionInfo()));
        // A proxy is applied only when one is configured; a null proxy leaves the binding's proxy
        // setting untouched.
        if (this.getProxy() != null) {
            this.serviceBinding.setProxy(this.getProxy());
        }

        this.serviceBinding.setBindingState(this.getBindingState());
        this.serviceBinding.setEnableDecompression(this.dirty);
        this.serviceBinding.setRequestVersion(this.getRequestVersion());
        // The options object is wrapped in a new header on every call, so a later change to
        // requestOptions reaches the next request.
        if (this.requestOptions != null) {
            RequestOptionsHeader itemsType = new RequestOptionsHeader();
            itemsType.setOptions(this.requestOptions);
            this.serviceBinding.setRequestOptionsHeader(itemsType);
        }

        // A new SoapHeaders is installed before the impersonation header is set on it, so each
        // call carries only the header built here.
        if (this.connected) {
            // The credential is fetched with null URI and authentication type arguments and passed
            // along with the impersonated address.
            ImpersonationHeader impersonationAction = this.createImpersonationHeader(this.impersonatedAddress, this.getCredentials().getCredential(null, null));
            this.serviceBinding.getSoapContext().setHeaders(new SoapHeaders());
            this.serviceBinding.getSoapContext().getHeaders().setImpersonation(impersonationAction);
        }

        this.serviceBinding.setReconnectCount(this.getReconnectCount());
        return this.serviceBinding;
    }

    /**
     * Always requests the caller's own mailbox, because the mailbox argument is null, and replaces
     * any cached value under syncRoot. The size figure it receives is not used here.
     */
    public ExchangeMailboxInfo loadMailboxInfo() {
        // Single-element arrays act as out parameters; fetchMailboxFolders fills slot 0 of each.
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
        // A null or empty name falls back to the cached own-mailbox path. Any other name triggers
        // a fresh request on every call, and its result is not cached.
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
        // The result object is allocated before the request is sent. A caller therefore gets a
        // MailboxFolderUris even when some folders fail, and the URIs of those folders stay unset.
        mailboxInfo[0] = new MailboxFolderUris();
        // Twelve well-known folders are requested in one GetFolder call. The order of this array
        // decides which response belongs to which folder.
        DistinguishedFolderId[] wellknows = new DistinguishedFolderId[12];

        for (int i = 0; i < wellknows.length; ++i) {
            wellknows[i] = new DistinguishedFolderId();
            // With a mailbox name, each id is scoped to that mailbox, so that mailbox's folders
            // are requested; with no name, the ids refer to the caller's own mailbox.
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
        // The ID_ONLY shape keeps the reply small. The one extra property requested is the message
        // size, which is read back below from each folder's first extended property.
        folderRequest.getFolderShape().setBaseShape(BaseShape.ID_ONLY);
        folderRequest.getFolderShape().setAdditionalPropertyPaths(new BasePropertyPath[]{toPropertyDefinition(KnownPropertyList.MESSAGE_SIZE)});
        GetFolderResponse folderResponse = this.createServiceBinding().getFolder(folderRequest);
        int errorsCount = 0;
        // Reset here so the out value starts from zero, whatever the caller placed in the slot.
        size[0] = 0L;
        // Collects one formatted line per failed folder; the text becomes the exception message
        // only when every folder fails.
        TextBuffer log = new TextBuffer(StringDecoder.decode(new byte[]{}));
        // k pairs the n-th response with wellknows[n], so the loop depends on the responses
        // arriving in request order.
        int k = -1;
        if (folderResponse.getResponseMessages().getItems() != null) {
            for (FolderResponseMessage message : (List<FolderResponseMessage>) (List) folderResponse.getResponseMessages().getItems()) {
                ++k;
                BaseExtendedDecoder distinguishedFolder = wellknows[k].getDistinguishedId();
                // A failed folder is logged and counted, but the loop goes on. One failed folder
                // leaves only its own URI unset instead of failing the whole call.
                if (message.getResponseClass() != ResponseClass.SUCCESS) {
                    log.appendFormat(StringDecoder.decode(new byte[]{}), EnumNames.getName(distinguishedFolder), message.getMessageText());
                    ++errorsCount;
                    continue;
                }

                // A successful response that carries no folders is skipped and is not counted as
                // an error.
                if (message.getFolders() == null || message.getFolderArray().length <= 0) {
                    continue;
                }

                // Only the first folder returned for each id is used, and its id is turned into a
                // URI string by formatFolderId.
                BaseFolder rootfolder = message.getFolderArray()[0];
                String folderUri = formatFolderId(rootfolder.getFolderId());
                // The size property arrives as an object, is converted to text, parsed as a long
                // and added to the running total in size[0].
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

        // Throws only when all twelve requests failed, with the collected log as the message. With
        // eleven failures the method returns normally and one URI set.
        if (errorsCount == wellknows.length) {
            throw new ExchangeException(log.toString());
        }
    }

    /**
     * Maps the server's major and minor version to the version requested in each call. Major 8
     * gives 2007 for minor 0 and 2007 SP1 for any other minor. Major 14 gives 2010, 2010 SP1 or
     * 2010 SP2 for minor 0, 1 or anything else. Major 15 gives 2013 for every minor; for example,
     * version 14.2 reaches the default branch and yields EXCHANGE_2010_SP_2.
     */
    private RequestServerVersion resolveExchangeVersion(ServerVersionInfo version) {
        RequestServerVersion result = null;
        ExchangeVersionType typeVersion = null;
        // If the major version is unset, its minor is unset, or the major is not 8, 14 or 15,
        // typeVersion stays null.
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

        // A RequestServerVersion is always returned, even when the version placed in it is null.
        result = new RequestServerVersion();
        result.setVersion(typeVersion);
        return result;
    }

/**
 * Base class for Exchange Web Services clients.
 */
    /**
     * Moves an item to a new folder.
     * 
     * @param itemUri The email message to move URI.
     * @param destinationFolderUri The destination folder URI, full path to the
     *            folder to move the message to.
     * 
     * @return returns the ID of the newly created item after move completed,
     *         or null if the server returned no item
     */
    public String moveItem(String itemUri, String destinationFolderUri) {
        // Both arguments must be non-empty before any request is built. A null or empty item URI
        // raises an argument-null exception, and a null or empty destination raises an argument
        // exception.
        if (InternalStrings.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        if (InternalStrings.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        ItemId id = new ItemId();
        id.setId(itemUri);

        MoveItem move = new MoveItem();
        move.setItemIds(new ItemId[] { id });
        move.setToFolderId(new TargetFolderId());
        // The destination URI is turned into a folder id by resolveFolder2 and wrapped as the move
        // target.
        move.getToFolderId().setFolder(resolveFolder2(destinationFolderUri));

        // only the first response message is evaluated
        for (ItemInfoResponseMessage rm : this.createServiceBinding().execute(move).getResponseMessages().getItems()) {

            // A response counts as failed when its class is Error, or when it carries a response
            // code other than NoError. Either case throws an invalid-operation exception.
            if (rm.getResponseClass() == ResponseClassType.ERROR
                    || (rm.hasResponseCode() && rm.getResponseCode() != ResponseCodeType.NO_ERROR))
                throw new AsposeInvalidOperationException(InternalStrings
                        .concatAll(new String[] {}));

            // The new item's id is read from the first returned item. A successful response with
            // no items returns null instead of throwing.
            if (rm.getItems() != null && rm.getItems().getItemArray() != null && rm.getItems().getItemArray().length >= 1)
                return rm.getItems().getItemArray()[0].getItemId().getId();
            else
                return null;
        }

        // Reached only when the response holds no messages at all.
        throw new AsposeInvalidOperationException(
                StringDecoder.decode(new byte[] {}));

    }

    /**
     * Create flag properties
     * 
     * @param opts The follow up options to transfer
     * 
     * @return A list of properties that defines the follow-up flags
     */
    private GenericList<ExtendedProperty> buildFollowUpProperties(FollowUpOptions opts) {
        // get the flag props
        GenericList mapiProps = new GenericList<>();
        // flags starts at zero and gains bits only for the requests that are present. With neither
        // a flag request nor a recipients flag request, it stays zero and none of the flag or
        // reminder properties below are written.
        long flags = 0;

        // determine which props are to be serialized
        if (opts.getFlagRequest() != null)
            flags = NumericConverter.shiftBits(
                    NumericConverter.shiftBits(flags, 10) | 1L, 10);
        if (opts.getRecipientsFlagRequest() != null)
            flags = NumericConverter.shiftBits(NumericConverter.shiftBits(flags, 10) | 8L, 10);
        // All the flag-related properties are added together, and only when the computed flags are
        // non-zero.
        if (NumericConverter.shiftBits(Long.valueOf(flags), 10) != 0L) {
            // now, map the props
            if (opts.getFlagRequest() != null)
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.SWAPPED_TO_DO_DATA,
                        ValueConverter.encodeBase64(opts.getSwappedToDoData(flags))));
            // The recipients flag request is stored as given, and only when it is non-null.
            if (opts.getRecipientsFlagRequest() != null)
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.FLAG_REQUEST, opts.getRecipientsFlagRequest()));
            // FLAG_STRING and FLAG_STATUS always get the fixed texts "0" and "2", while
            // TO_DO_ITEM_FLAGS gets the decimal text of flags.
            mapiProps.addItem(buildPropertyValue(KnownPropertyList.FLAG_STRING, "0"));
            mapiProps.addItem(buildPropertyValue(KnownPropertyList.TO_DO_ITEM_FLAGS, TiffEmptyFrame.toStringValue(flags, "")));
            mapiProps.addItem(buildPropertyValue(KnownPropertyList.FLAG_STATUS, "2"));

            // set the expiration props
            if (DateTimeValue.isEqual(opts.getFlagDate(), DateTimeValue.NONE)) {
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.REMINDER_SET, "1"));
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.REMINDER_TIME,
                        opts.formatDate(opts.getFlagDate().getTimestamp())));
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.REPLY_TIME,
                        opts.formatDate(opts.getFlagDate().getTimestamp())));
            } else {
                mapiProps.addItem(buildPropertyValue(KnownPropertyList.REMINDER_SET, "0"));
            }
        }

        // process custom voting buttons
        if (!InternalStrings.isNullOrEmpty(opts.getVotingButtons()))
            mapiProps
                    .addItem(buildPropertyValue(KnownPropertyList.VERB_STREAM, ValueConverter.encodeBase64(opts.getVotingButtonsBytes())));

        // process category
        if (!InternalStrings.isNullOrEmpty(opts.getCategories()))
            mapiProps.addItem(buildPropertyValue(KnownPropertyList.KEYWORDS, opts.getCategories()));

        // Voting buttons and categories are added whatever the flag bits are. The returned list
        // can therefore hold only those entries, or be empty when no option applies.
        return mapiProps;
    }

    /**
     * Creates an EWS message item from the given message.
     * 
     * @param source The source message to serialize
     * @param includeRecipients Defines whether the sender and the recipients
     *            are set on the item.
     */
    static Item createItem4(MailMessage source, boolean includeRecipients) {
        // Item type 2 selects a plain Message in createItem3's switch. The null class passed down
        // through createItem2 lets the item class be derived from the message.
        return createItem2(source, includeRecipients, 2);
    }

    /**
     * Creates an EWS item from the given message.
     * 
     * @param source The source message to serialize
     * @param includeRecipients Defines whether the sender and the recipients
     *            are set on the item.
     * @param itemType The type of the item to create
     */
    static Item createItem2(MailMessage source, boolean includeRecipients, int itemType) {
        // A null writeAsType makes createItem3 derive the item class by converting the message to
        // MAPI form.
        return createItem3(source, includeRecipients, null, itemType);
    }

    /**
     * Creates an EWS item from the given message.
     * 
     * @param source The source message to serialize
     * @param includeRecipients Defines whether the sender and the recipients
     *            are set on the item.
     * @param writeAsType The target item class (leave null to auto-detect)
     * @param itemType The type of the item to be serialized
     */
    static Item createItem3(MailMessage source, boolean includeRecipients, String writeAsType, int itemType) {
        // create the target item
        Item targetItem = null;
        // Item type codes are 0 forward, 1 reply-all, 2 message and 3 reply. Any other code throws
        // an out-of-range exception that carries the EwsItemType name for that code.
        switch (itemType) {
        case 0:
            targetItem = new ForwardItem();
            break;
        case 1:
            targetItem = new ReplyAllToItem();
            break;
        case 2:
            targetItem = new Message();
            break;
        case 3:
            targetItem = new ReplyToItem();
            break;
        default:
            throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
                    EnumHelper.toString(EwsItemType.class, itemType));
        }

        // set the message content
        MemoryObjectStream stream = new MemoryObjectStream();
        // The whole MailMessage is saved to a memory stream and stored base64-encoded. The finally
        // block disposes the stream even when saving throws.
        try {
            source.save(stream);
            targetItem.setMimeContent(new MimeContent());
            targetItem.getBody().setValue(ValueConverter.encodeBase64(stream.toArray()));
        } finally {
            if (stream != null)
                stream.dispose();
        }

        // sets the item class. By default, we check if the source of RFC2822
        // has an embedded MAPI message
        if (writeAsType == null) {
            MapiMessage sourceMapi = null;
            // When the message has exactly one attachment whose media type and name both match the
            // expected values, that attachment is converted directly as a MAPI message. Any other
            // message is converted whole, with its signature preserved, and either way the
            // resulting message class becomes the item class.
            if (source.attachments.size() == 1
                    && StringDecoder.decode(new byte[] {})
                            .equals(source.attachments.get_Item(0).getContentType().getMediaType())
                    && StringDecoder.decode(new byte[] {})
                            .equals(source.attachments.get_Item(0).getName()))
                sourceMapi = new MapiMessageConverter(source.attachments.get_Item(0).getContent()).toMapiMessage();
            else {
                MapiConversionOptions options = new MapiConversionOptions();
                options.setPreserveSignature(true);
                sourceMapi = MapiMessage.fromMailMessage(source, options);
            }
            writeAsType = sourceMapi.getMessageClass();
        }
        // An explicit writeAsType skips the conversion above and is written exactly as given.
        targetItem.setItemClass(writeAsType);
        
        // The sender and recipient block runs only when this cast gives a non-null Message.
        // Otherwise the item gets no From, sender or recipient lists here.
        Message messageType = NumericConverter.castTo(targetItem, Message.class);
        if (messageType != null) {
            // setup the from and sender
            if (source.getFrom() != null && includeRecipients) {
                messageType.setFrom(new SingleRecipient());
                messageType.getFrom().setMailbox(new EmailAddress());
                messageType.getFrom().getMailbox().setEmailAddress(source.getFrom().getAddress());

                if (messageType.getSender() == null) {
                    messageType.setSender(new SingleRecipient());
                    messageType.getSender().setMailbox(new EmailAddress());
                    messageType.getSender().getMailbox().setEmailAddress(source.getFrom().getAddress());
                }
            }

            // One counter serves all three recipient loops, and each loop resets it to 0.
            int i;
            // setup the to recipients
            if (source.getTo() != null && source.getTo().size() > 0 && includeRecipients) {
                messageType.setToRecipients(new EmailAddress[source.getTo().size()]);
                for (i = 0; i < source.getTo().size(); i++) {
                    messageType.getToRecipients().add(new EmailAddress());

                    // recipients without an EWS id are plain addresses, the others private distribution lists
                    if (InternalStrings.isNullOrEmpty(source.getTo().get_Item(i).getId().getEWSId())) {
                        messageType.getToRecipient(i).setEmailAddress(source.getTo().get_Item(i).getAddress());
                        // A routing type is set only on plain-address entries; distribution-list
                        // entries carry an item id instead.
                        messageType.getToRecipient(i).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        messageType.getToRecipient(i).setMailboxType(MailboxType.PRIVATE_DL);
                        ItemId id = new ItemId();
                        id.setId(source.getTo().get_Item(i).getId().getEWSId());
                        messageType.getToRecipient(i).setItemId(id);
                    }
                }
            }

            // setup the cc recipients
            if (source.getCC() != null && source.getCC().size() > 0 && includeRecipients) {
                messageType.setCcRecipientsArray(new EmailAddress[source.getCC().size()]);
                for (i = 0; i < source.getCC().size(); i++) {
                    messageType.getCcRecipients().add(new EmailAddress());

                    // recipients without an EWS id are plain addresses, the others private distribution lists
                    if (InternalStrings.isNullOrEmpty(source.getCC().get_Item(i).getId().getEWSId())) {
                        messageType.getCcRecipient(i).setEmailAddress(source.getCC().get_Item(i).getAddress());
                        messageType.getCcRecipient(i).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        messageType.getCcRecipient(i).setMailboxType(MailboxType.PRIVATE_DL);
                        ItemId id = new ItemId();
                        id.setId(source.getCC().get_Item(i).getId().getEWSId());
                        messageType.getCcRecipient(i).setItemId(id);
                    }
                }
            }

            // setup the bcc recipients
            if (source.getBcc() != null && source.getBcc().size() > 0 && includeRecipients) {
                messageType.setBccRecipientsArray(new EmailAddress[source.getBcc().size()]);
                for (i = 0; i < source.getBcc().size(); i++) {
                    messageType.getBccRecipients().add(new EmailAddress());

                    // recipients without an EWS id are plain addresses, the others private distribution lists
                    if (InternalStrings.isNullOrEmpty(source.getBcc().get_Item(i).getId().getEWSId())) {
                        messageType.getBccRecipient(i).setEmailAddress(source.getBcc().get_Item(i).getAddress());
                        messageType.getBccRecipient(i).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        messageType.getBccRecipient(i).setMailboxType(MailboxType.PRIVATE_DL);
                        ItemId id = new ItemId();
                        id.setId(source.getBcc().get_Item(i).getId().getEWSId());
                        messageType.getBccRecipient(i).setItemId(id);
                    }
                }
            }

        }
        
        // Extended properties from both the headers and the custom properties are collected here
        // and attached together once both loops finish.
        GenericList extendedProps = new GenericList<>();

        // Each header with a non-empty value becomes a string-typed extended property in the
        // internet-headers property set, named after the header. Null or empty values are skipped,
        // so they never reach the server.
        for(String headerName: source.getHeaders().getAllKeys()) {
        	String headerValue = NumericConverter.castTo(source.getHeaders().get(headerName), String.class);
        
            // sanity check
            if (InternalStrings.isNullOrEmpty(headerValue))
                continue;

            ExtendedFieldUri field = new ExtendedFieldUri();
            field.setDistinguishedPropertySetId(DistinguishedPropertySet.INTERNET_HEADERS);
            field.setPropertyName(headerName);
            field.setPropertyType(PropertyType.STRING);

            ExtendedProperty prop = new ExtendedProperty();
            prop.setExtendedFieldUri(field);
            prop.setRawValue(headerValue);

            extendedProps.addItem(prop);
        }

        // Custom property keys that the cast turns into null are skipped. Every other key becomes
        // an extended property through buildPropertyValue, using its stored value.
        for(Object propNameObj: source.getCustomProperties().getKeys())
        {
    	    PropertyDescriptor propName = NumericConverter.castTo(propNameObj, PropertyDescriptor.class);

            // some sanity checks
            if (propName == null)
                continue;

            extendedProps.addItem(buildPropertyValue(propName, source.getCustomProperties().get_Item(propName)));
        }

        // write down the extended properties
        if (extendedProps.size() > 0)
            targetItem.setExtendedProperties((ExtendedProperty[]) extendedProps.toArray(new ExtendedProperty[0]));

        // Extended properties are set only when at least one was collected, so an item with no
        // usable headers or custom properties carries none.
        return targetItem;
    }

    /**
     * Deletes existing folder by moving it to the Deleted Items folder.
     * 
     * @param folderUri Full path to the folder to delete.
     * 
     */
    public void deleteFolder(String folderUri) {
        // Delegates with deletePermanently set to false, so the folder is moved to Deleted Items
        // instead of being removed.
        deleteFolder(folderUri, false);
    }

    /**
     * Deletes existing folder.
     * 
     * @param folderUri Full path to the folder to delete.
     * @param deletePermanently True if the folder must be deleted
     *            <b>permanently</b>, false if you want to move the folder to
     *            the Deleted Items folder only.
     * 
     */
    public void deleteFolder(String folderUri, boolean deletePermanently) {
        // A null URI throws an argument-null exception, and a URI that trims to empty throws an
        // argument exception. For example, "   " passes the null check but fails the trim check.
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        if (InternalStrings.equalsNullSafe(InternalStrings.trim(folderUri), InternalStrings.Empty))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        // The single URI is wrapped in a list so it goes through the same batched request path as
        // a folder list.
        StringList collection = new StringList();
        collection.addItem(folderUri);

        deleteFolders(collection, deletePermanently);
    }

    /**
     * Deletes specified folders by moving them to the Deleted Items folder.
     * 
     * @param folders Folders to delete.
     * 
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders) {
        // A null collection throws; an empty one returns without contacting the server.
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0) {
            return;
        }

        deleteFolders(folders, false);
    }

    /**
     * Deletes specified folders.
     * 
     * @param folders Folders to delete.
     * @param deletePermanently True if the folder must be deleted
     *            <b>permanently</b>, false if you want to move the folder to
     *            the Deleted Items folder only.
     * 
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0) {
            return;
        }

        // Only each folder's URI is passed on; the rest of the folder info is not used for
        // deletion.
        StringList collection = new StringList();
        for (ExchangeFolderInfo folderInfo : folders)
            collection.addItem(folderInfo.getUri());

        deleteFolders(collection, deletePermanently);
    }

    /**
     * Deletes specified folders by moving them to the Deleted Items folder.
     * 
     * @param folderUris URI values of folders to delete.
     * 
     */
    public void deleteFolders(StringList folderUris) {
        // A null list throws; an empty one returns before any request is built.
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        deleteFolders(folderUris, false);
    }

    /**
     * Deletes specified folders.
     * 
     * @param folderUris URI values of folders to delete.
     * @param deletePermanently True if the folder must be deleted
     *            <b>permanently</b>, false if you want to move the folder to
     *            the Deleted Items folder only.
     * 
     */
    public void deleteFolders(StringList folderUris, boolean deletePermanently) {
        // Repeats the null and empty checks so direct callers get the same behavior. An empty list
        // makes no server call.
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder
                    .decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        // One request carries every folder. deletePermanently selects a hard delete; otherwise the
        // folders are moved to Deleted Items.
        DeleteFolderRequest sfDeleteFolder = new DeleteFolderRequest();
        sfDeleteFolder.setDeleteType(deletePermanently ? DeleteType.HARD_DELETE : DeleteType.MOVE_TO_DELETED_ITEMS);
        sfDeleteFolder.setFolderIds(new BaseFolderId[folderUris.size()]);

        // Each URI is resolved to a folder id by resolveFolder2 in list order, so any URI that
        // fails to resolve aborts the call before the request is sent.
        for (int i = 0; i < folderUris.size(); i++)
            sfDeleteFolder.getFolderIds().add(resolveFolder2(folderUris.get_Item(i)));

        // Every response message is checked in turn. The first one that is not Success throws an
        // ExchangeException formatted with its response code and message text, and any later
        // responses are not examined.
        for (ResponseMessage resp : this.createServiceBinding().execute(sfDeleteFolder).getResponseMessages().getItems()) {
            if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[] {}),
                        new Object[] { NumericConverter.toText(resp.getResponseCode()), resp.getMessageText() }));
            }
        }

    }

    /**
     * Formats three values into one string: the id's length, the id and the change key. For
     * example, a 12-character id supplies 12 as the first value.
     */
    private static String describeItem(FolderId item) {
        return InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] {
                NumericConverter.boxInt(item.getId().length()), item.getId(), item.getChangeKey() });
    }

    /**
     * Returns the size of the specified folder and all its subfolders.
     * 
     * @param folderUri Full URI of the folder, or null for the mailbox root
     * @return Total size of folder and all its subfolders in bytes
     */
    @Deprecated
    public long getMailboxSizeEx(String folderUri) {
        // Gives the same recursive total as calculateFolderSize; a null URI starts from the
        // mailbox root.
        return calculateFolderSize(folderUri);
    }

    /**
     * Returns the size of the whole Exchange mailbox (including all subfolders).
     * 
     * @param mailbox Mailbox name
     * 
     * @return Total size of mailbox + subfolders in bytes (without auxiliary
     *         MAPI-related data).
     */
    public long getMailboxSize(String mailbox) {
        // Returns the size total collected by fetchMailboxFolders instead of walking subfolders,
        // and discards the folder URIs fetched along with it. A null or empty mailbox name means
        // the caller's own mailbox, and the call throws when all twelve folder requests fail.
        long retval = 0;
        MailboxFolderUris mfuTemp = null;

        MailboxFolderUris[] mfuTempOut = new MailboxFolderUris[] { mfuTemp };
        long[] lTempOut = new long[] { retval };

        fetchMailboxFolders(mailbox, mfuTempOut, lTempOut);

        mfuTemp = mfuTempOut[0];
        retval = lTempOut[0];

        return retval;
    }

    /**
     * Returns the size of the whole Exchange mailbox (including all subfolders).
     * 
     * @return Total size of mailbox + subfolders in bytes (without auxiliary
     *         MAPI-related data).
     */
    public long getMailboxSize() {
        // Resolves the root URI, loading the mailbox info first when none is cached, then sums
        // folder sizes recursively from that root.
        String mailbox = this.getMailboxInfo().getRootUri();
        return calculateFolderSize(mailbox);
    }

    /**
     * Returns the size of the specified folder and all its subfolders.
     * 
     * @param folderUri Full URI of the folder
     * 
     * @return Total size of folder and all its subfolders in bytes (without
     *         auxiliary MAPI-related data).
     */
    long calculateFolderSize(String folderUri) {
        // Adds this folder's size to the totals of all its subfolders, recursing once per
        // subfolder. Each folder costs one getFolderInfo call and one listSubFolders call, and the
        // recursion depth follows the folder tree depth. For example, a root of 100 bytes with
        // subfolders of 20 and 30 bytes and no further children gives 100 + 20 + 30 = 150.
        long ret = 0;
        // Null stands for the mailbox root, taken from getMailboxInfo. Recursive calls always pass
        // a subfolder URI, so this branch applies only to the top-level call.
        if (folderUri == null) {
            folderUri = this.getMailboxInfo().getRootUri();
        }
        ExchangeFolderInfo fi = this.getFolderInfo(folderUri);
        long size = fi.getSize();
        ret += size;
        ExchangeFolderInfoCollection subFolders = this.listSubFolders(fi.getUri());
        for (ExchangeFolderInfo subFolder : subFolders) {
            ret += calculateFolderSize(subFolder.getUri());
        }
        return ret;
    }

    /**
     * A null single address becomes a null array, so the fallback rule of the array overload
     * applies to it.
     */
    private static MailAddressCollection toMailAddresses(EmailAddress address, String fallbackRecipient) {
        return toMailAddresses(address != null ? new EmailAddress[] { address } : null, fallbackRecipient);
    }

    private static MailAddressCollection toMailAddresses(EmailAddress[] addressEx, String fallbackRecipient) {
        MailAddressCollection outAddresses = new MailAddressCollection();

        // With no addresses, the result holds one entry built from fallbackRecipient when that is
        // non-null, and is empty otherwise.
        if (addressEx == null || addressEx.length == 0) {
            if (fallbackRecipient != null)
                outAddresses.addMailAddress(new MailAddress("", fallbackRecipient, true));
            return outAddresses;
        }

        int i;
        // Addresses are converted in array order; each entry takes the address's email address and
        // name as its first two constructor arguments.
        for (i = 0; i < addressEx.length; i++)
            outAddresses.addMailAddress(new MailAddress(addressEx[i].getEmailAddress(), addressEx[i].getName(), true));

        return outAddresses;
    }
}
