package com.aspose.email;

import com.aspose.email.internal.core.ByteEncoder;
import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.core.LongUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.enums.EnumUtil;
import com.aspose.email.internal.sync.SyncFlag;
import com.aspose.email.internal.text.TextBuilder;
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

abstract class AbstractExchangeClient extends EWSClient
{
    protected String userName;
    protected String password;
    protected String domain;
    protected boolean useImpersonation;

    AbstractExchangeClient(String calendarPath, ICredentials credentials, WebProxy proxy)
    {
        super(calendarPath, credentials, proxy);
    }

    protected abstract void updateFolderProperties(ObjectIdentifier objectIdentifier, String folderUri, String operation);
    public abstract void updateAppointment(Appointment appointment, String newTime);
    public abstract String createAppointment(Appointment currentAppointment, String calendarFolderUri);

    private boolean enableDecompression;

    protected SyncFlag syncFlag = new SyncFlag(false);
    protected Dictionary<String, Integer> namedValues;
    private int counter = 1;
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    final ByteArrayPool getByteArrayPool()
    {
        return byteArrayPool;
    }

    public final boolean getReturnClientRequestId()
    {
        synchronized (syncRoot)
        {
            for (KeyValuePair<String, String> p : getHeaders())
            {
                if (EncodedStrings.decode(new byte[] { }).equals(p.getKey())
                        && EncodedStrings.decode(new byte[] { }).equals(p.getValue()))
                {
                    return true;
                }
            }

            return false;
        }
    }

    public final void setReturnClientRequestId(boolean value)
    {
        synchronized (syncRoot)
        {
            removeHeader(EncodedStrings.decode(new byte[] { }));

            if (value)
            {
                addHeader(EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }));
            }
        }

    }

    String defaultCharset;

    public String getTimezoneId()
    {
        synchronized (syncRoot)
        {
            return this.defaultCharset;
        }
    }

    public void setTimezoneId(String value)
    {
        synchronized (syncRoot)
        {
            this.defaultCharset = value;
        }
    }

    String currentCalendarFolderUri;

    public String getCurrentCalendarFolderUri()
    {
        synchronized (syncRoot)
        {
            return currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value)
    {
        synchronized (syncRoot)
        {
            currentCalendarFolderUri = value;
        }
    }

    public boolean getUseSlashAsFolderSeparator()
    {
        synchronized (syncRoot)
        {
            return hasSearchFilter;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value)
    {
        synchronized (syncRoot)
        {
            hasSearchFilter = value;
        }
    }

    public boolean getEnableDecompression()
    {
        synchronized (syncRoot)
        {
            return enableDecompression;
        }
    }

    public void setEnableDecompression(boolean value)
    {
        synchronized (syncRoot)
        {
            enableDecompression = value;
        }
    }

    private ExchangeImpersonationType getImpersonation()
    {
        synchronized (syncRoot)
        {
            return impersonation;
        }
    }

    private void setImpersonation(ExchangeImpersonationType value)
    {
        synchronized (syncRoot)
        {
            impersonation = value;
        }
    }

    /**
     * Holds the server version info that service supports
     */
    protected ServerVersionInfo serverVersion;

    protected ServerVersionInfo getServerVersionInfo()
    {
        return serverVersion;
    }

    private ExchangeMailboxInfo mailboxInfo;

    public ExchangeMailboxInfo getMailboxInfo()
    {
        ExchangeMailboxInfo info;
        synchronized (syncRoot)
        {
            info = mailboxInfo;
        }

        if (info == null)
        {
            mailboxInfo = fetchMailboxInfo();
        }

        return mailboxInfo;
    }

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    private ExchangeImpersonationType impersonation;

    TimeZoneDefinitionType timeZone;

    /**
     * Configures the service binding with the current client settings.
     *
     * @return the configured service binding
     */
    protected SoapRequestHandler createServiceBinding()
    {
        if (this.serviceBinding == null)
        {
            this.serviceBinding = new SoapRequestHandler();
        }

        this.serviceBinding.setHeaders(getHeaders());
        this.serviceBinding.setCredentials(getCredentials());
        this.serviceBinding.setMailboxUri(getMailboxUri());
        this.serviceBinding.setSaajUrl(saajUrl);
        this.serviceBinding.setTimeout(getTimeout());
        this.serviceBinding.setRequestServerVersion(toRequestServerVersion(getServerVersionInfo()));
        this.serviceBinding.setImpersonation(getImpersonation());
        this.serviceBinding.setEnableDecompression(enableDecompression);
        this.serviceBinding.setRequestOptions(getRequestOptions());

        // Attach the time zone context when one is set
        if (timeZone != null)
        {
            TimeZoneContextType timeZone = new TimeZoneContextType();
            timeZone.setTimeZoneDefinition(this.timeZone);
            this.serviceBinding.setTimeZoneContext(timeZone);
        }

        this.serviceBinding.setReconnectCount(getReconnectCount());

        return this.serviceBinding;
    }

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    private boolean hasSearchFilter;

    // Load the folder name into mailboxinfo structure
    public ExchangeMailboxInfo fetchMailboxInfo()
    {
        MailboxInfoImpl mailboxInfo = null;
        long totalSize = 0;

        MailboxInfoImpl[] mailboxInfoRef = new MailboxInfoImpl[] {mailboxInfo };
        long[] totalSizeRef = new long[] {totalSize };

        loadFolderUris(null, mailboxInfoRef, totalSizeRef);

        mailboxInfo = mailboxInfoRef[0];
        totalSize = totalSizeRef[0];

        ExchangeMailboxInfo result;
        synchronized (syncRoot)
        {
            this.mailboxInfo = mailboxInfo;
            result = this.mailboxInfo;
        }

        return result;
    }

    public ExchangeMailboxInfo getMailboxInfo(String mailbox)
    {
        if (StringUtil.isNullOrEmpty(mailbox))
        {
            return this.getMailboxInfo();
        }

        MailboxInfoImpl mailboxInfo = null;
        long totalSize = 0;

        MailboxInfoImpl[] mailboxInfoRef = new MailboxInfoImpl[] {mailboxInfo };
        long[] totalSizeRef = new long[] {totalSize };

        loadFolderUris(mailbox, mailboxInfoRef, totalSizeRef);

        mailboxInfo = mailboxInfoRef[0];
        totalSize = totalSizeRef[0];

        return mailboxInfo;
    }

    private void loadFolderUris(String mailboxOwner, MailboxInfoImpl[] mailboxInfoRef, long[] totalSizeRef)
    {
        mailboxInfoRef[0] = new MailboxInfoImpl();

        DistinguishedFolderIdType[] folders = new DistinguishedFolderIdType[12];
        for (int i = 0; i < folders.length; i++)
        {
            folders[i] = new DistinguishedFolderIdType();

            if (!StringUtil.isNullOrEmpty(mailboxOwner))
            {
                folders[i].setMailbox(new EmailAddressType());
                folders[i].getMailbox().setEmailAddress(mailboxOwner);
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

        // request all distinguished folders in one call, with their message size
        GetFolderType gf2 = new GetFolderType();
        gf2.setFolderIds(folders);
        gf2.setFolderShape(new FolderResponseShapeType());
        gf2.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        gf2.getFolderShape().setAdditionalProperties(new BasePathToElementType[] {toPathToExtendedField(knownProperties.MESSAGE_SIZE) });

        GetFolderResponseType gfr2 = this.createServiceBinding().getFolder(gf2);
        int errorCount = 0;
        totalSizeRef[0] = 0;
        TextBuilder errors = new TextBuilder(EncodedStrings.decode(new byte[] { }));

        int i = -1;
        if (gfr2.getResponseMessages().getItems() != null)
        {
            for (FolderInfoResponseMessageType fr : (List<FolderInfoResponseMessageType>) (List) gfr2.getResponseMessages().getItems())
            {
                i++;
                DistinguishedFolderIdNameType folderName = folders[i].getId();

                if (fr.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
                {
                    errors.appendFormat(EncodedStrings.decode(new byte[] { }), new Object[] { EnumUtil.getName(folderName), fr.getMessageText() });
                    errorCount++;
                    continue;
                }

                if (fr.getFolders() == null || fr.getFoldersArray().length <= 0)
                {
                    continue;
                }

                BaseFolderType bft = fr.getFoldersArray()[0];

                String folderId = describeFolderId(bft.getFolderId());
                if (bft.getExtendedProperty() != null && bft.getExtendedPropertyArray().length > 0)
                {
                    totalSizeRef[0] += LongUtil.parse(bft.getExtendedPropertyArray()[0].getItem().toString());
                }

                switch (folderName)
                {
                    case MSGFOLDERROOT:
                        mailboxInfoRef[0].setRootUri(folderId);
                        break;
                    case CALENDAR:
                        mailboxInfoRef[0].setCalendarUri(folderId);
                        break;
                    case CONTACTS:
                        mailboxInfoRef[0].setContactsUri(folderId);
                        break;
                    case DELETEDITEMS:
                        mailboxInfoRef[0].setDeletedItemsUri(folderId);
                        break;
                    case DRAFTS:
                        mailboxInfoRef[0].setDraftsUri(folderId);
                        break;
                    case INBOX:
                        mailboxInfoRef[0].setInboxUri(folderId);
                        if (bft.getExtendedProperty() != null && bft.getExtendedPropertyArray().length > 0)
                        {
                            totalSizeRef[0] = LongUtil.parse(bft.getExtendedPropertyArray()[0].getItem().toString());
                        }
                        break;
                    case JOURNAL:
                        mailboxInfoRef[0].setJournalUri(folderId);
                        break;
                    case NOTES:
                        mailboxInfoRef[0].setNotesUri(folderId);
                        break;
                    case OUTBOX:
                        mailboxInfoRef[0].setOutboxUri(folderId);
                        break;
                    case SENTITEMS:
                        mailboxInfoRef[0].setSentItemsUri(folderId);
                        break;
                    case TASKS:
                        mailboxInfoRef[0].setTasksUri(folderId);
                        break;
                    case JUNKEMAIL:
                        mailboxInfoRef[0].setJunkeMailsUri(folderId);
                        break;
                }
            }
        }

        if (errorCount == folders.length)
        {
            throw new ExchangeException(errors.toString());
        }
    }

    private RequestServerVersion toRequestServerVersion(ServerVersionInfo serverVersionInfo)
    {
        ExchangeVersionType exchangeVersion = null;

        if (serverVersionInfo.getMajorVersionSpecified())
        {
            switch (serverVersionInfo.getMajorVersion())
            {
                case 8:
                    if (serverVersionInfo.getMinorVersionSpecified())
                    {
                        switch (serverVersionInfo.getMinorVersion())
                        {
                            case 0:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    }
                    break;
                case 14:
                    if (serverVersionInfo.getMinorVersionSpecified())
                    {
                        switch (serverVersionInfo.getMinorVersion())
                        {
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
                    }
                    break;
                case 15:
                    if (serverVersionInfo.getMinorVersionSpecified())
                    {
                        switch (serverVersionInfo.getMinorVersion())
                        {
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }
                    break;
            }
        }

        RequestServerVersion version = new RequestServerVersion();
        version.setVersion(exchangeVersion);

        return version;
    }

    public String moveItem(String itemUri, String destinationFolderUri)
    {
        if (StringUtil.isNullOrEmpty(itemUri))
        {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }));
        }

        if (StringUtil.isNullOrEmpty(destinationFolderUri))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[] { }));
        }

        // item id
        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        MoveItemType moveItem = new MoveItemType();
        moveItem.setItemIds(new ItemIdType[] { itemId });
        moveItem.setToFolderId(new TargetFolderIdType());
        moveItem.getToFolderId().setItem(toFolderId(destinationFolderUri));

        Iterator iterator = createServiceBinding().moveItem(moveItem).getResponseMessages().getItems().iterator();

        if (iterator.hasNext())
        {
            ItemInfoResponseMessageType messageType = (ItemInfoResponseMessageType) iterator.next();

            if (messageType.getResponseClass() != ResponseClassType.ERROR
                    && (!messageType.getResponseCodeSpecified() || messageType.getResponseCode() == ResponseCodeType.NO_ERROR))
            {
                if (messageType.getItems() != null && messageType.getItems().getItems() != null &&
                    messageType.getItems().getItems().length >= 1)
                {
                    ItemIdType id = messageType.getItems().getItems()[0].getItemId();
                    return id.getId();
                }

                return null;
            }

            throw new AsposeInvalidOperationException(StringUtil.concat(new String[] { }));
        }

        throw new AsposeInvalidOperationException(EncodedStrings.decode(new byte[] { }));
    }

    private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions options)
    {
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

        long formFlags = 0;
        if (options.getFlagRequest() != null)
        {
            formFlags = EnumUtil.convertValue(EnumUtil.convertValue(formFlags, 10) | 1L, 10);
        }
        if (options.getRecipientsFlagRequest() != null)
        {
            formFlags = EnumUtil.convertValue(EnumUtil.convertValue(formFlags, 10) | 8L, 10);
        }

        if ((EnumUtil.convertObject(Long.valueOf(formFlags), 10) != 0L))
        {
            if (options.getFlagRequest() != null)
            {
                extProps.addItem(toExtendedProperty(knownProperties.SWAPPED_TO_DO_DATA,
                        ByteEncoder.encode(options.toFollowUpBytes(formFlags))));
            }

            if (options.getRecipientsFlagRequest() != null)
            {
                extProps.addItem(toExtendedProperty(knownProperties.FLAG_REQUEST,
                        options.getRecipientsFlagRequest()));
            }

            extProps.addItem(toExtendedProperty(knownProperties.FLAG_STRING, "0"));
            extProps.addItem(toExtendedProperty(knownProperties.TO_DO_ITEM_FLAGS, LongFormatter.format(formFlags, "")));
            extProps.addItem(toExtendedProperty(knownProperties.FLAG_STATUS, "2"));

            if (DateTime.op_Inequality(options.getRecipientsReminderDateTime(), DateTime.MinValue))
            {
                extProps.addItem(toExtendedProperty(knownProperties.REMINDER_SET, "1"));
                extProps.addItem(toExtendedProperty(knownProperties.REMINDER_TIME, options.formatDateTime(options.getRecipientsReminderDateTime().Clone())));
                extProps.addItem(toExtendedProperty(knownProperties.REPLY_TIME, options.formatDateTime(options.getRecipientsReminderDateTime().Clone())));
            }
            else
            {
                extProps.addItem(toExtendedProperty(knownProperties.REMINDER_SET, "0"));
            }
        }

        if (!StringUtil.isNullOrEmpty(options.getVotingButtons()))
        {
            extProps.addItem(toExtendedProperty(knownProperties.VERB_STREAM, ByteEncoder.encode(options.encodeVotingButtons())));
        }

        if (!StringUtil.isNullOrEmpty(options.getCategories()))
        {
            extProps.addItem(toExtendedProperty(knownProperties.KEYWORDS, options.getCategories()));
        }

        return extProps;
    }

    static ItemType toItemType(MailMessage message, boolean isDraft)
    {
        return toItemTypeWithBodyType(message, isDraft, 2);
    }

    static ItemType toItemTypeWithBodyType(MailMessage message, boolean isDraft, int bodyType)
    {
        return buildItemType(message, isDraft, null, bodyType);
    }
}
