package com.aspose.email;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.AuthResult;
import com.aspose.email.internal.net.RequestOptions;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.ResourceHolder;
import com.aspose.email.internal.xml.TokenTable;
import com.aspose.email.internal.xml.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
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

abstract class ExchangeClientBase2 extends EWSClient {
	static final Dictionary cache = new Dictionary();
	protected String mailboxAddress;
	protected boolean enabled;
	protected String serverUrl;
	protected String watermark;
	private ExchangeMailboxInfo mailboxInfo;
	protected ServerVersionInfo serverVersion;
	private ExchangeImpersonationType impersonation;
	String timezoneId;
	String calendarFolder;
	TimeZoneDefinitionType timeZone;
	private boolean enableDecompression;
	protected Dictionary extendedProperties = new Dictionary();
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
	private boolean useSlashAsFolderSeparator;
	protected ResourceHolder requestSettings = new ResourceHolder(false);
	protected Dictionary folderCache;
	private int reconnectCount = 1;
	private static final PathToUnindexedFieldType isReadPath = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
	private static final PathToUnindexedFieldType isDraftPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_DRAFT);
	private static final PathToUnindexedFieldType isFromMePath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_FROM_ME);
	private static final PathToUnindexedFieldType dateTimeCreatedPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	private static final PathToUnindexedFieldType dateTimeReceivedPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	private static final PathToUnindexedFieldType dateTimeSentPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	private static final PathToUnindexedFieldType hasAttachmentsPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	private static final PathToUnindexedFieldType isUnmodifiedPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	private static final PathToUnindexedFieldType itemClassPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_ITEM_CLASS);
	private static final PathToUnindexedFieldType isSubmittedPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	private static final PathToUnindexedFieldType isResendPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_RESEND);
	private static final PathToUnindexedFieldType internetMessageIdPath = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	private static final PathToUnindexedFieldType ccRecipientsPath = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	private static final PathToUnindexedFieldType displayCcPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DISPLAY_CC);
	private static final PathToUnindexedFieldType messageToRecipients = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	private static final PathToUnindexedFieldType displayToPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DISPLAY_TO);
	private static final PathToUnindexedFieldType bccRecipientsPath = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	private static final PathToUnindexedFieldType fromPath = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_FROM);
	private static final PathToUnindexedFieldType itemLastModifiedTime = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	private static final PathToUnindexedFieldType itemSize = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_SIZE);
	private static final PathToUnindexedFieldType itemSubject = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_SUBJECT);
	private static final PathToUnindexedFieldType internetMessageHeadersPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	private static final PathToUnindexedFieldType messageSender = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_SENDER);
	private static final PathToUnindexedFieldType attachmentsPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_ATTACHMENTS);
	private EwsSoapClient serviceClient;
	protected CancellationSource cancellationToken;
	protected HttpSession requestContext;
	protected Object syncLock = new Object();
	private final AtomicBoolean closed = new AtomicBoolean(false);
	private static final TokenTable tokenTable = new TokenTable(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), "", XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), "",
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}));

	/**
	 * Hidden constructor
	 */
	ExchangeClientBase2(String serverUrl, ICredentials credentials, WebProxy proxy) {
		super(serverUrl, credentials, proxy);
	}

	protected abstract void updateItemProperty(ObjectIdentifier id, String folderUri, String propertyName);
	public abstract void updateAppointment(Appointment message, String folderUri);
	public abstract String createAppointment(Appointment message, String folderUri);

	static void registerHandlers() {
		cache.addItem(KnownPropertyList.BUSY_STATUS, new LegacyFreeBusyTypeParser());
		cache.addItem(KnownPropertyList.INTENDED_BUSY_STATUS, new LegacyFreeBusyTypeIndexParser());
		cache.addItem(KnownPropertyList.RESPONSE_STATUS, new ResponseTypeParser());
		cache.addItem(KnownPropertyList.FILE_UNDER_ID, new FileAsMappingParser());
		cache.addItem(KnownPropertyList.POSTAL_ADDRESS_ID, new PhysicalAddressIndexParser());
	}

	/**
	 * Specifies Microsoft Exchange service timezone identifier.
	 */
	public String getTimezoneId() {
		synchronized (this.lock) {
			return this.timezoneId;
		}
	}

	public void setTimezoneId(String value) {
		synchronized (this.lock) {
			this.timezoneId = value;
		}
	}

	/**
	 * Specifies current calendar folder URI.
	 */
	public String getCurrentCalendarFolderUri() {
		synchronized (this.lock) {
			return this.calendarFolder;
		}
	}

	public void setCurrentCalendarFolderUri(String value) {
		synchronized (this.lock) {
			this.calendarFolder = value;
		}
	}

	/**
	 * Specifies whether slash is used as folder separator in folder paths.
	 */
	public boolean getUseSlashAsFolderSeparator() {
		synchronized (this.lock) {
			return this.useSlashAsFolderSeparator;
		}
	}

	public void setUseSlashAsFolderSeparator(boolean value) {
		synchronized (this.lock) {
			this.useSlashAsFolderSeparator = value;
		}
	}

	public boolean getEnableDecompression() {
		synchronized (this.lock) {
			return this.enableDecompression;
		}
	}

	public void setEnableDecompression(boolean value) {
		synchronized (this.lock) {
			this.enableDecompression = value;
		}
	}

	private ExchangeImpersonationType getImpersonationType() {
		synchronized (this.lock) {
			return this.impersonation;
		}
	}

	private void setImpersonationType(ExchangeImpersonationType value) {
		synchronized (this.lock) {
			this.impersonation = value;
		}
	}

	/**
	 * Allows access to the information on the version of the server you connected to.
	 */
	protected ServerVersionInfo getServerVersion2() {
		return serverVersion;
	}

	/**
	 * Allows the user to get information on the mailbox folders.
	 */
	public ExchangeMailboxInfo getMailboxInfo() {
		ExchangeMailboxInfo info;
		synchronized (this.lock) {
			info = this.mailboxInfo;
		}
		if (info == null) {
			this.mailboxInfo = fetchMailboxInfo();
		}
		return this.mailboxInfo;
	}

	/**
	 * Create the request context.
	 */
	protected EwsSoapClient buildRequestContext() {
		EwsSoapClient client = new EwsSoapClient();
		client.setCustomHeaders(this.getHeaders());
		client.setCookieContainer(this.cookieContainer);
		client.setCredentials(this.getCredentials());
		client.setEndpointUrl(this.getMailboxUri());
		client.setTimeout(this.getTimeout());
		client.setServerVersion(this.createRequestServerVersion(this.getServerVersion2()));
		if (this.getProxy() != null) {
			client.setProxy(this.getProxy());
		}
		client.setImpersonation(this.getImpersonationType());
		client.setExtraHeaderEnabled(this.enableDecompression);
		client.setRequestContext(this.createRequestContext());
		if (this.timeZone != null) {
			TimeZoneContextType zoneType = new TimeZoneContextType();
			zoneType.setTimeZoneDefinition(this.timeZone);
			client.setTimeZoneContext(zoneType);
		}
		if (enabled) {
			AuthResult result = this.logOn(mailboxAddress, this.getCredentials().getCredential(null, null));
			client.getRequestContext().setRequestOptions(new RequestOptions());
			client.getRequestContext().getRequestOptions().setAuthResult(result);
		}
		client.setRetryCount(this.getReconnectCount());
		return client;
	}

	/**
	 * Fetches basic information of the mailbox and stores it.
	 */
	public ExchangeMailboxInfo fetchMailboxInfo() {
		ExchangeFolderUris[] folders = new ExchangeFolderUris[] { null };
		long[] folderSize = new long[] { 0 };
		this.loadDistinguishedFolders(null, folders, folderSize);
		synchronized (this.lock) {
			this.mailboxInfo = folders[0];
			return this.mailboxInfo;
		}
	}

	/**
	 * Fetches basic information of the specified mailbox.
	 */
	public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
		if (StringUtils.isNullOrEmpty(mailbox)) {
			return this.getMailboxInfo();
		}

		ExchangeFolderUris[] folders = new ExchangeFolderUris[] { null };
		this.loadDistinguishedFolders(mailbox, folders, new long[] { 0 });
		return folders[0];
	}

	/**
	 * Loads the URIs of the distinguished folders of the mailbox and the message size.
	 */
	private void loadDistinguishedFolders(String mailbox, ExchangeFolderUris[] folders, long[] folderSize) {
		folders[0] = new ExchangeFolderUris();
		DistinguishedFolderIdType[] folderIds = new DistinguishedFolderIdType[12];
		for (int i = 0; i < 12; i++) {
			folderIds[i] = new DistinguishedFolderIdType();
			if (!StringUtils.isNullOrEmpty(mailbox)) {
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

		GetFolderType getFolderType = new GetFolderType();
		getFolderType.setFolderIds(folderIds);
		getFolderType.setFolderShape(new FolderResponseShapeType());
		getFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		getFolderType.getFolderShape().setAdditionalProperties(new BasePathToElementType[] {
				toExtendedFieldType(KnownPropertyList.MESSAGE_SIZE) });
		EwsSoapClient client = this.buildRequestContext();
		GetFolderResponseType getFolderResponse = client.getFolder(getFolderType);
		int errCount = 0;
		folderSize[0] = 0;
		MessageBuilder builder = new MessageBuilder(XorStringDecoder.decode(new byte[]{}));
		int index = -1;
		if (getFolderResponse.getResponseMessages().getItems() != null) {
			for (FolderInfoResponseMessageType infoResponse : (List<FolderInfoResponseMessageType>) getFolderResponse
					.getResponseMessages().getItems()) {
				index++;
				DistinguishedFolderIdNameType idName = folderIds[index].getId();
				if (infoResponse.getResponseClass() != ResponseClassType.SUCCESS) {
					builder.add(XorStringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.toName(idName), infoResponse.getMessageText() });
					errCount++;
					continue;
				}
				if (infoResponse.getFolders() != null && infoResponse.getFoldersArray().length > 0) {
					String id = this.describeFolderId(infoResponse.getFoldersArray()[0].getFolderId());
					if (infoResponse.getFoldersArray()[0].getExtendedProperty() != null
							&& infoResponse.getFoldersArray()[0].getExtendedPropertyArray().length > 0) {
						folderSize[0] += LongParser
								.parseLong(infoResponse.getFoldersArray()[0].getExtendedPropertyArray()[0].getItem()
										.toString());
					}
					switch (idName) {
					case MSGFOLDERROOT:
						folders[0].setRootUri(id);
						break;
					case CALENDAR:
						folders[0].setCalendarUri(id);
						break;
					case CONTACTS:
						folders[0].setContactsUri(id);
						break;
					case DELETEDITEMS:
						folders[0].setDeletedItemsUri(id);
						break;
					case DRAFTS:
						folders[0].setDraftsUri(id);
						break;
					case INBOX:
						folders[0].setInboxUri(id);
						if (infoResponse.getFoldersArray()[0].getExtendedProperty() != null
								&& infoResponse.getFoldersArray()[0].getExtendedPropertyArray().length > 0) {
							folderSize[0] = LongParser
									.parseLong(infoResponse.getFoldersArray()[0].getExtendedPropertyArray()[0].getItem()
											.toString());
						}
						break;
					case JOURNAL:
						folders[0].setJournalUri(id);
						break;
					case NOTES:
						folders[0].setNotesUri(id);
						break;
					case OUTBOX:
						folders[0].setOutboxUri(id);
						break;
					case SENTITEMS:
						folders[0].setSentItemsUri(id);
						break;
					case TASKS:
						folders[0].setTasksUri(id);
						break;
					case JUNKEMAIL:
						folders[0].setJunkeMailsUri(id);
						break;
					default:
						break;
					}
				}
			}
		}
		if (errCount == 12) {
			throw new ExchangeException(builder.toString());
		}
	}

	/**
	 * Creates the required server version.
	 */
	private RequestServerVersion createRequestServerVersion(ServerVersionInfo info) {
		ExchangeVersionType requestVersion = null;
		if (info.getMajorVersionSpecified()) {
			switch (info.getMajorVersion()) {
			case 8:
				if (info.getMinorVersionSpecified()) {
					switch (info.getMinorVersion()) {
					case 0:
						requestVersion = ExchangeVersionType.EXCHANGE_2007;
						break;
					default:
						requestVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
						break;
					}
				}
				break;
			case 14:
				if (info.getMinorVersionSpecified()) {
					switch (info.getMinorVersion()) {
					case 0:
						requestVersion = ExchangeVersionType.EXCHANGE_2010;
						break;
					case 1:
						requestVersion = ExchangeVersionType.EXCHANGE_2010_SP_1;
						break;
					default:
						requestVersion = ExchangeVersionType.EXCHANGE_2010_SP_2;
						break;
					}
				}
				break;
			case 15:
				if (info.getMinorVersionSpecified()) {
					switch (info.getMinorVersion()) {
					default:
						requestVersion = ExchangeVersionType.EXCHANGE_2013;
						break;
					}
				}
				break;
			}
		}
		RequestServerVersion serverVersion = new RequestServerVersion();
		serverVersion.setVersion(requestVersion);
		return serverVersion;
	}
}
