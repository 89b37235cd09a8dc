package com.aspose.email;
import com.aspose.email.internal.conversion.ValueConverter;
import com.aspose.email.internal.net.AuthenticationToken;
import com.aspose.email.internal.net.ContentNode;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ByteArrayHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.OctetFormatter;
import com.aspose.email.internal.convert.StringUtil;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeSyncBase extends EWSClient
{
	protected String serviceUrl;
	protected boolean useSsl;
	protected String mailboxAddress;
	protected String watermark;
	private ExchangeMailboxInfo cachedMailboxInfo;
	String timezoneId;
	/** 
	 Current calendar folder.
	 
	*/
	String currentCalendarFolderUri;
	private boolean useSlashAsFolderSeparator;
	protected com.aspose.email.internal.threading.EventWaitHandle eventWaitHandle = new com.aspose.email.internal.threading.EventWaitHandle(false);
	TimeZoneDefinitionType timeZone;
	/** 
	 Converters from EWS enumeration values to their ordinal numbers.
	 
	*/
	static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();
	static final KnownPropertyList knownPropertyValues = KnownPropertyList.getValues();
	
	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
	protected Dictionary<String, Integer> indexByName;
	private int stateCode = 1;
	protected ServerVersionInfo serverVersion;
	private boolean enableDecompression;

	abstract static class PropertyHandler
	{
		abstract int lookup(String value);
	}
	
	static void registerPropertyHandlers()
	{
		propertyHandlers.addItem(KnownPropertyList.BUSY_STATUS, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return LegacyFreeBusyType.fromValue(value).ordinal();
					}
				});
		propertyHandlers.addItem(KnownPropertyList.INTENDED_BUSY_STATUS, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return LegacyFreeBusyType.fromValue(value).ordinal();
					}
				});
		propertyHandlers.addItem(KnownPropertyList.RESPONSE_STATUS, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return ResponseTypeType.fromValue(value).ordinal();
					}
				});
		propertyHandlers.addItem(KnownPropertyList.FILE_UNDER_ID, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return FileAsMappingType.fromValue(value).ordinal();
					}
				});
		propertyHandlers.addItem(KnownPropertyList.POSTAL_ADDRESS_ID, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return PhysicalAddressIndexType.fromValue(value).ordinal();
					}
				});
	}
	
	ExchangeSyncBase(String serviceUrl, ICredentials credentials, WebProxy proxy)
	{
		super(serviceUrl, credentials, proxy);
	}

	protected abstract void processObjectIdentifier(ObjectIdentifier identifier, String value1, String value2);

	public abstract void updateAppointment(Appointment appointment, String folderUri);

	public abstract String createAppointment(Appointment appointment, String folderUri);

	public String getTimezoneId()
	{
		synchronized (stateLock)
		{
			return timezoneId;
		}
	}
	public void setTimezoneId(String value)
	{
		synchronized (stateLock)
		{
			timezoneId = value;
		}
	}

	public String getCurrentCalendarFolderUri()
	{
		synchronized (stateLock)
		{
			return currentCalendarFolderUri;
		}
	}
	public void setCurrentCalendarFolderUri(String value)
	{
		synchronized (stateLock)
		{
			currentCalendarFolderUri = value;
		}
	}

	public boolean getUseSlashAsFolderSeparator()
	{
		synchronized (stateLock)
		{
			return useSlashAsFolderSeparator;
		}
	}
	public void setUseSlashAsFolderSeparator(boolean value)
	{
		synchronized (stateLock)
		{
			useSlashAsFolderSeparator = value;
		}
	}

	public boolean getEnableDecompression()
	{
		synchronized (stateLock)
		{
			return enableDecompression;
		}
	}
	public void setEnableDecompression(boolean value)
	{
		synchronized (stateLock)
		{
			enableDecompression = value;
		}
	}

	/** 
	 Allows to execute operations as another user.
	 
	*/
	private ExchangeImpersonationType impersonation;
	
	private ExchangeImpersonationType getImpersonation()
	{
		synchronized (stateLock)
		{
			return impersonation;
		}
	}
	
	private void setImpersonation(ExchangeImpersonationType value)
	{
		synchronized (stateLock)
		{
			impersonation = value;
		}
	}


	protected ServerVersionInfo getServerVersion2()
	{
		return serverVersion;
	}

	/** 
	 Obtains information of the current Exchange account.
	 
	*/
	public ExchangeMailboxInfo getMailboxInfo()
	{
		ExchangeMailboxInfo info;
		synchronized (stateLock)
		{
			info = cachedMailboxInfo;
		}

		if (info == null)
		{
			cachedMailboxInfo = fetchMailboxInfo();
		}

		return cachedMailboxInfo;
	}



	protected ExchangeServiceBinding createServiceContext()
	{
		ExchangeServiceBinding s = new ExchangeServiceBinding();
		s.setHeaders(getHeaders());
		s.setCookieContainer(cookieContainer);
		s.setCredentials(getCredentials());
		s.setServerUrl(getMailboxUri());
		s.setTimeout(getTimeout());
		s.setServerVersion(buildRequestServerVersion(getServerVersion2()));
		if (getProxy() != null)
		{
			s.setProxy(getProxy());
		}

		s.setImpersonation(getImpersonation());
		s.setUseHeaderFlag(enableDecompression);
		s.setRequestContext(createRequestContext());
		if (timeZone != null)
		{
			TimeZoneContextType ts = new TimeZoneContextType();
			ts.setTimeZoneDefinition(timeZone);
			s.setTimeZoneContext(ts);
		}

		if (useSsl)
		{
			AuthenticationToken token = requestFormsAuthToken(serviceUrl,
					getCredentials().getCredential(null, null));
			s.getRequestContext().setContentNode(new ContentNode());
			s.getRequestContext().getContentNode().add(token);
		}

		s.setMode(getReconnectCount());
		return s;
	}

	/** 
	 Loads the distinguished folder URIs of the current mailbox and caches them.
	 
	*/
	public ExchangeMailboxInfo fetchMailboxInfo()
	{
		DistinguishedFolderUris[] rootRef = { null };
		long[] sizeRef = { 0 };
		loadDistinguishedFolders(null, rootRef, sizeRef);
		DistinguishedFolderUris info = rootRef[0];
		long inboxFolderSize = sizeRef[0];
		synchronized (stateLock)
		{
			this.cachedMailboxInfo = info;
			return this.cachedMailboxInfo;
		}
	}

	public ExchangeMailboxInfo getMailboxInfo(String mailbox)
	{
		if (StringUtil.isNullOrEmpty(mailbox))
		{
			return getMailboxInfo();
		}

		DistinguishedFolderUris[] rootRef = { null };
		long[] sizeRef = { 0 };
		loadDistinguishedFolders(mailbox, rootRef, sizeRef);
		DistinguishedFolderUris info = rootRef[0];
		long inboxFolderSize = sizeRef[0];
		return info;
	}

	private void loadDistinguishedFolders(String emailAddress, DistinguishedFolderUris[] info, long[] inboxFolderSize)
	{
		info[0] = new DistinguishedFolderUris();

		DistinguishedFolderIdType[] folderIds = new DistinguishedFolderIdType[12];

		for (int i = 0; i < folderIds.length; i++)
		{
			folderIds[i] = new DistinguishedFolderIdType();

			if (!StringUtil.isNullOrEmpty(emailAddress))
			{
				folderIds[i].setMailbox(new EmailAddressType());
				folderIds[i].getMailbox().setEmailAddress(emailAddress);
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
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{
		        toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE)
		    });
		GetFolderResponseType res = createServiceContext().invokeGetFolder(request);
		int errorCount = 0;
		inboxFolderSize[0] = 0;
		TextBuilder errMsg = new TextBuilder(StringDecoder.decode(new byte[]{}));
		int i = -1;
		if (res.getResponseMessages().getItems() != null)
		{
			for (FolderInfoResponseMessageType m : (List<FolderInfoResponseMessageType>) (List) res.getResponseMessages()
					.getItems())
			{
				i++;
				DistinguishedFolderIdNameType id = folderIds[i].getId();

				if (m.getResponseClass() != ResponseClassType.SUCCESS)
				{
					errMsg.appendFormat(StringDecoder.decode(new byte[]{}),
							new Object[]{ValueConverter.format(id), m.getMessageText()});
					errorCount++;
					continue;
				}

				if (m.getFolders() != null && m.getFoldersArray().length > 0)
				{
					BaseFolderType folder = m.getFoldersArray()[0];
					String folderUrl = formatFolderId2(folder.getFolderId());

					if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
					{
						inboxFolderSize[0] += LongParser.parse(folder.getExtendedPropertyArray()[0].getItem()
								.toString());
					}

					switch (id)
					{
						case MSGFOLDERROOT:
							info[0].setRootUri(folderUrl);
							break;
						case CALENDAR:
							info[0].setCalendarUri(folderUrl);
							break;
						case CONTACTS:
							info[0].setContactsUri(folderUrl);
							break;
						case DELETEDITEMS:
							info[0].setDeletedItemsUri(folderUrl);
							break;
						case DRAFTS:
							info[0].setDraftsUri(folderUrl);
							break;
						case INBOX:
							info[0].setInboxUri(folderUrl);
							if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
							{
								inboxFolderSize[0] = LongParser.parse(folder.getExtendedPropertyArray()[0].getItem()
										.toString());
							}
							break;
						case JOURNAL:
							info[0].setJournalUri(folderUrl);
							break;
						case NOTES:
							info[0].setNotesUri(folderUrl);
							break;
						case OUTBOX:
							info[0].setOutboxUri(folderUrl);
							break;
						case SENTITEMS:
							info[0].setSentItemsUri(folderUrl);
							break;
						case TASKS:
							info[0].setTasksUri(folderUrl);
							break;
						case JUNKEMAIL:
							info[0].setJunkeMailsUri(folderUrl);
							break;
						default:
							break;
					}
				}
			}
		}

		if (errorCount == folderIds.length)
		{
			throw new ExchangeException(errMsg.toString());
		}
	}

	private RequestServerVersion buildRequestServerVersion(ServerVersionInfo version)
	{
		ExchangeVersionType v = null;
		if (version.getMajorVersionSpecified())
		{
			switch (version.getMajorVersion())
			{
				case 8:
					if (version.getMinorVersionSpecified())
					{
						switch (version.getMinorVersion())
						{
							case 0:
								v = ExchangeVersionType.EXCHANGE_2007;
								break;
							default:
								v = ExchangeVersionType.EXCHANGE_2007_SP_1;
								break;
						}
					}

					break;
				case 14:
					if (version.getMinorVersionSpecified())
					{
						switch (version.getMinorVersion())
						{
							case 0:
								v = ExchangeVersionType.EXCHANGE_2010;
								break;
							case 1:
								v = ExchangeVersionType.EXCHANGE_2010_SP_1;
								break;
							default:
								v = ExchangeVersionType.EXCHANGE_2010_SP_2;
								break;
						}
					}

					break;
				case 15:
					if (version.getMinorVersionSpecified())
					{
						switch (version.getMinorVersion())
						{
							default:
								v = ExchangeVersionType.EXCHANGE_2013;
								break;
						}
					}

					break;
				default:
					break;
			}
		}

		RequestServerVersion serverVersion = new RequestServerVersion();
		serverVersion.setVersion(v);
		return serverVersion;
	}

	public String moveItem(String itemUri, String destinationFolderUri)
	{
		if (StringUtil.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (StringUtil.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ItemIdType itemId = new ItemIdType();
		itemId.setId(itemUri);
		MoveItemType request = new MoveItemType();
		request.setItemIds(new ItemIdType[]{ itemId });
		request.setToFolderId(new TargetFolderIdType());
		request.getToFolderId().setItem(parseFolderId(destinationFolderUri));

		// Only the first response message is examined
		Iterator iterator = createServiceContext().invokeMoveItem(request).getResponseMessages().getItems().iterator();
		if (iterator.hasNext())
		{
			ItemInfoResponseMessageType m = (ItemInfoResponseMessageType) iterator.next();
			if (m.getResponseClass() != ResponseClassType.ERROR
					&& (!m.getResponseCodeSpecified() || m.getResponseCode() == ResponseCodeType.NO_ERROR))
			{
				return m.getItems() != null && m.getItems().getItems() != null
						&& m.getItems().getItems().length >= 1 ? m.getItems().getItems()[0].getItemId().getId()
						: null;
			}

			throw new AsposeInvalidOperationException(StringUtil.concat(new String[]{}));
		}

		throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Builds Extended Properties for the MailMessage regarding FollowUp semantics.
	 
	 @param options Provided options
	 @return Extended Properties as a list.
	*/
	private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpExtendedProperties(
			FollowUpOptions options)
	{
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> list = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		long flags = 0;

		if (options.getFlagRequest() != null)
		{
			flags = ValueConverter.shiftBits(ValueConverter.shiftBits(flags, 10) | 1L, 10);
		}

		if (options.getRecipientsFlagRequest() != null)
		{
			flags = ValueConverter.shiftBits(ValueConverter.shiftBits(flags, 10) | 8L, 10);
		}

		if (ValueConverter.shiftBoxed(Long.valueOf(flags), 10) != 0L)
		{
			if (options.getFlagRequest() != null)
			{
				list.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, ByteArrayHelper.toBytes(options
						.toFollowUpBytes(flags))));
			}

			if (options.getRecipientsFlagRequest() != null)
			{
				list.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
			}

			list.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, String.valueOf((int)0)));
			list.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, OctetFormatter.format(flags, "")));
			list.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, String.valueOf((int)2)));

			if (DateTime.op_Inequality(options.getRecipientsReminderDateTime(), DateTime.MinValue))
			{
				list.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
				list.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, options
						.formatDateTime(options.getRecipientsReminderDateTime().Clone())));
				list.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, options.formatDateTime(options
						.getRecipientsReminderDateTime().Clone())));
			}
			else
			{
				list.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, String.valueOf((int)0)));
			}
		}

		if (!StringUtil.isNullOrEmpty(options.getVotingButtons()))
		{
			list.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM,
					ByteArrayHelper.toBytes(options.serializeVotingButtons())));
		}

		if (!StringUtil.isNullOrEmpty(options.getCategories()))
		{
			list.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, options.getCategories()));
		}

		return list;
	}

	ItemType convertMailMessage(MailMessage message, boolean resolveContentIds)
	{
		return toItemType(message, resolveContentIds, 2);
	}
}
