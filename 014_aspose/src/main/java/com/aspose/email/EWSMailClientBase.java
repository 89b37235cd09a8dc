package com.aspose.email;

import com.aspose.email.internal.common.HexParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.threading.ResetEvent;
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

/// <summary>
/// Web Service based client.
/// </summary>
abstract class EWSMailClientBase extends EWSClient
{
	///#region Fields
	/**
	 * Web service URL.
	 */
	protected String serverUrl;

	protected boolean useImpersonation;

	/**
	 * Name of an account used for access to the server
	 */
	protected String userName;

	/**
	 * Password of an account used for access to the server
	 */
	protected String password;

	private ExchangeMailboxInfo mailboxInfo;

	/**
	 * Server version info
	 */
	protected ServerVersionInfo serverVersion;
	///#endregion Fields

	EWSMailClientBase(String s, ICredentials credentials, WebProxy proxy)
	{
		super(s, credentials, proxy);
	}

	///#region ByteArrayPool
	private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

	final ByteArrayPool getByteArrayPool()
	{
		return this.byteArrayPool;
	}

	///#endregion ByteArrayPool

	///#region Impersonation
	private ExchangeImpersonationType impersonation;

	/**
	 * Impersonation settings.
	 */
	private ExchangeImpersonationType getImpersonation()
	{
		synchronized (syncRoot)
		{
			return this.impersonation;
		}
	}
	/**
	 * Impersonation settings.
	 */
    private void setImpersonation(ExchangeImpersonationType value)
    {
        synchronized (syncRoot)
        {
            this.impersonation = value;
        }
    }

	///#endregion Impersonation

    /**
     * Header dictionary
     */
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    protected ResetEvent resetEvent = new ResetEvent(false);

    protected Dictionary<String, Integer> integerMap;

    /**
     * Whether the client request id is returned by the server.
     *
     */
    public final boolean getReturnClientRequestId()
    {
        synchronized (syncRoot)
        {
            for (KeyValuePair<String, String> pair : getHeaders())
	        {
                if (StringDecoder.decodeString(new byte[] {}).equals(pair.getKey()) && StringDecoder.decodeString(new byte[] {}).equals(pair.getValue()))
		        {
			        return true;
                }
            }
	        return false;
        }
    }
	/**
	 * Whether the client request id is returned by the server.
	 * 
	*/
    public final void setReturnClientRequestId(boolean value)
    {
        synchronized (syncRoot)
        {
            removeHeader(StringDecoder.decodeString(new byte[] {}));
        	if (value)
        	{
        		addHeader(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        	}

        }
    }

	/**
	 * Current time zone identifier.
	 */
	String mailbox;

	/**
	 * Specifies current calendar folder URI.
	 */
	String currentCalendarFolderUri;

    /**
     * Time Zone
     */
	TimeZoneDefinitionType timeZone;

	/**
	 * Current time zone identifier.
	 */
	public String getTimezoneId()
	{
		synchronized (syncRoot)
		{
			return this.mailbox;
		}
	}
	/**
	 * Current time zone identifier.
	 */
	public void setTimezoneId(String value)
	{
		synchronized (syncRoot)
		{
			this.mailbox = value;
		}
	}

	/**
	 * Specifies current calendar folder URI.
	 */
	public String getCurrentCalendarFolderUri()
	{
		synchronized (syncRoot)
		{
			return this.currentCalendarFolderUri;
		}
	}
	/**
	 * Specifies current calendar folder URI.
	 */
	public void setCurrentCalendarFolderUri(String value)
	{
		synchronized (syncRoot)
		{
			this.currentCalendarFolderUri = value;
		}
	}

	/**
	 * Specifies whether slash is used as folder separator in folder URIs.
	 */
    private boolean useSlashAsFolderSeparator;

	public boolean getUseSlashAsFolderSeparator()
	{
		synchronized (syncRoot)
		{
			return this.useSlashAsFolderSeparator;
		}
	}
	public void setUseSlashAsFolderSeparator(boolean value)
	{
		synchronized (syncRoot)
		{
			this.useSlashAsFolderSeparator = value;
		}
	}

	/*
	 * Specifies whether Exchange server sends compressed responses.
	 */
	private boolean enableDecompression;

	/**
	 * Specifies whether Exchange server sends compressed responses.
	 */
	public boolean getEnableDecompression()
	{
		synchronized (syncRoot)
		{
			return this.enableDecompression;
		}
	}
	/**
	 * Specifies whether Exchange server sends compressed responses.
	 * 
	 * @value If you set True, response compression will be enabled.
	 */
	public void setEnableDecompression(boolean value)
	{
		synchronized (syncRoot)
		{
			this.enableDecompression = value;
		}
	}

	/*
	 * Server version info.
	 */
	protected ServerVersionInfo getServerVersionInfo()
	{
		return serverVersion;
	}

    private int reconnectCount = 1;

    /**
     * Gets information about the mailbox, loading it on first use.
     */
    public ExchangeMailboxInfo getMailboxInfo()
	{			
		ExchangeMailboxInfo mailboxToReturn = null;
		synchronized (syncRoot)
		{
			mailboxToReturn = this.mailboxInfo;
		}

		if (mailboxToReturn == null)
		{
			this.mailboxInfo = loadMailboxInfo();
		}

		return this.mailboxInfo;
	}

	/// <summary>
	/// Creates Service binding.
	/// </summary>
	protected SoapMessageHandler createServiceBinding()
	{
		if (serviceBinding == null)
			serviceBinding = new SoapMessageHandler();

		serviceBinding.setHeaders(getHeaders());
		serviceBinding.setCredentials(getCredentials());
		serviceBinding.setMailboxUri(getMailboxUri());
		serviceBinding.setSaajUrl(saajUrl);
		serviceBinding.setTimeout(getTimeout());
		serviceBinding.setRequestServerVersion(toRequestServerVersion(getServerVersionInfo()));
		serviceBinding.setImpersonation(getImpersonation());
		serviceBinding.setEnableDecompression(this.enableDecompression);
		serviceBinding.setBindingOptions(getBindingOptions());
		
		// add time zone context when a time zone is set
		if (timeZone != null)
		{
			TimeZoneContextType timeZoneContextType = new TimeZoneContextType();
			timeZoneContextType.setTimeZoneDefinition(timeZone);
			serviceBinding.setTimeZoneContext(timeZoneContextType);
		}
        // add reconnect count
        serviceBinding.setReconnectCount(getReconnectCount());

		return serviceBinding;
	}

	/**
	 * Loads information about mailbox used for connection with the server
	 * @return Information about mailbox
	 */
	public ExchangeMailboxInfo loadMailboxInfo()
	{
		MutableMailboxInfo[] mbxInfo = new MutableMailboxInfo[]{null};
		long[] inboxFolderSize = new long[]{0};
		fetchFolderUris(null, mbxInfo, inboxFolderSize);
		
		synchronized (syncRoot)
		{
			mailboxInfo = mbxInfo[0];
			return this.mailboxInfo;
		}
	}

	/**
	 * Loads information about the given mailbox
	 * @return Information about mailbox
	 */
	public ExchangeMailboxInfo getMailboxInfo(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			return getMailboxInfo();
		}
		else
		{
			MutableMailboxInfo[] mbxInfo = new MutableMailboxInfo[]{null};
			long[] inboxFolderSize = new long[]{0};
			fetchFolderUris(mailbox, mbxInfo, inboxFolderSize);
			return mbxInfo[0];
		}
	}

	private void fetchFolderUris(String mailbox, MutableMailboxInfo[] mailboxInfo, long[] inboxFolderSize)
	{

		mailboxInfo[0] = new MutableMailboxInfo();
		DistinguishedFolderIdType[] folderIds = new DistinguishedFolderIdType[12];
		for (int i = 0; i < folderIds.length; i++)
		{
			folderIds[i] = new DistinguishedFolderIdType();

			if (!StringHelper.isNullOrEmpty(mailbox))
			{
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

		GetFolderType request = new GetFolderType();
		request.setFolderIds(folderIds);

		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE)});
		

		GetFolderResponseType response = createServiceBinding().getFolder(request);
		int errorCounter = 0;
		inboxFolderSize[0] = 0;
		TextBuilder allErrors = new TextBuilder(StringDecoder.decodeString(new byte[] {}));

		int index = -1;
		if (response.getResponseMessages().getItems() != null)
		{
			for (FolderInfoResponseMessageType one : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages()
				.getItems())
			{
				index++;
				DistinguishedFolderIdNameType folderId = folderIds[index].getId();
				if (one.getResponseClass() != ResponseClassType.SUCCESS)
				{
					allErrors.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[]{TypeCast.boxEnum(folderId), one.getMessageText()});
					errorCounter++;
					continue;
				}
				else
				{
					if (one.getFolders() == null || one.getFoldersArray().length <= 0)
					{
						continue;
					}
				}

				String folderUri;
				BaseFolderType folder = one.getFoldersArray()[0];
				folderUri = describeFolderId(folder.getFolderId());

				if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
				{
					inboxFolderSize[0] += NumberFormatter.parseLong(folder.getExtendedPropertyArray()[0].getItem().toString());
				}

				switch (folderId)
				{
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
						if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
						{
								inboxFolderSize[0] = NumberFormatter.parseLong(folder.getExtendedPropertyArray()[0].getItem().toString());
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

		if (errorCounter == folderIds.length)
		{
			throw new ExchangeException(allErrors.toString());
		}

	}

	private RequestServerVersion toRequestServerVersion(ServerVersionInfo versionInfo)
	{
		ExchangeVersionType version = null;

		if (versionInfo.getMajorVersionSpecified())
		{
			switch (versionInfo.getMajorVersion())
			{
			case 8:
				if (versionInfo.getMinorVersionSpecified())
				{
					switch (versionInfo.getMinorVersion())
					{
					case 0:
						version = ExchangeVersionType.EXCHANGE_2007;
						break;
					default:
						version = ExchangeVersionType.EXCHANGE_2007_SP_1;
						break;
					}
				}
				break;
			case 14:
				if (versionInfo.getMinorVersionSpecified())
				{
					switch (versionInfo.getMinorVersion())
					{
					case 0:
						version = ExchangeVersionType.EXCHANGE_2010;
						break;
					case 1:
						version = ExchangeVersionType.EXCHANGE_2010_SP_1;
						break;
					default:
						version = ExchangeVersionType.EXCHANGE_2010_SP_2;
						break;
					}
				}
				break;
			case 15:
				if (versionInfo.getMinorVersionSpecified())
				{
					switch (versionInfo.getMinorVersion())
					{
					case 0:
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

		RequestServerVersion rsv = new RequestServerVersion();
		rsv.setVersion(version);
		return rsv;
	}

	public String moveItem(String itemUri, String destinationFolderUri)
	{
		if (StringHelper.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
		}

		ItemIdType fromItem = new ItemIdType();
		fromItem.setId(itemUri);

		MoveItemType request = new MoveItemType();
		request.setItemIds(new ItemIdType[]{fromItem});

		request.setToFolderId(new TargetFolderIdType());
		request.getToFolderId().setItem(toFolderId(destinationFolderUri));

		Iterator iterator = createServiceBinding().moveItem(request).getResponseMessages().getItems().iterator();
		if (iterator.hasNext())
		{
			ItemInfoResponseMessageType one = (ItemInfoResponseMessageType) iterator.next();
			if (one.getResponseClass() != ResponseClassType.ERROR && (!one.getResponseCodeSpecified() || one.getResponseCode() == ResponseCodeType.NO_ERROR))
			{
				if (one.getItems() == null || one.getItems().getItems() == null || one.getItems().getItems().length < 1)
				{
					return null;
				}
				else
				{
					return one.getItems().getItems()[0].getItemId().getId();
				}
			}
			else
			{
				throw new AsposeInvalidOperationException(StringHelper.concat(new String[] {}));
			}
		}

		throw new AsposeInvalidOperationException(StringDecoder.decodeString(new byte[] {}));
	}

    protected abstract void updateItemProperty(ObjectIdentifier itemId, String propertyName, String propertyValue);

    public abstract void updateAppointment(Appointment appointment, String folder);

	/**
	 * Creates the appointment.
	 *
	 */
	public abstract String createAppointment(Appointment appointment, String folder);

	private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions followUp)
	{
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> props = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		long flagStatus = 0;
		if (followUp.getFlagRequest() != null) {
			flagStatus = TypeCast.castToUInt64(TypeCast.castToUInt64(flagStatus, 10) | 1L, 10);
        }
		if (followUp.getRecipientsFlagRequest() != null)
        {
			flagStatus = TypeCast.castToUInt64(TypeCast.castToUInt64(flagStatus, 10) | 8L, 10);
        }

		if (TypeCast.unboxToUInt64(Long.valueOf(flagStatus), 10) != 0L)
		{
			if (followUp.getFlagRequest() != null)
            {
				props.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, HexParser.toHexString(followUp.toMapiBytes(flagStatus))));
            }

			if (followUp.getRecipientsFlagRequest() != null)
            {
				props.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, followUp.getRecipientsFlagRequest()));
            }

			props.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
			props.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, LongParser.format(flagStatus, "")));
			props.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
			if (DateTime.op_Inequality(followUp.getRecipientsReminderDateTime(),DateTime.MinValue))
			{
				props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
				props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, followUp.formatDateTime(followUp.getRecipientsReminderDateTime().Clone())));
				props.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, followUp.formatDateTime(followUp.getRecipientsReminderDateTime().Clone())));
			}
			else
			{
				props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
			}
		}

		if (!StringHelper.isNullOrEmpty(followUp.getVotingButtons()))
		{
			props.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM, HexParser.toHexString(followUp.serializeVotingButtons())));
		}

		if (!StringHelper.isNullOrEmpty(followUp.getCategories()))
		{
			props.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, followUp.getCategories()));
		}

		return props;
	}

	static ItemType toItemType(MailMessage message, boolean draft)
	{
		return toItemType(message, draft, 2);
	}
	
	static ItemType toItemType(MailMessage message, boolean draft, int draftsTreatmentFormat)
	{
		return toItemType(message, draft, null, draftsTreatmentFormat);
	}
}
