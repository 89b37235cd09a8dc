package com.aspose.email;

import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.AuthResult;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.net.HttpRequestFactory;
import com.aspose.email.internal.net.HttpResponse;
import com.aspose.email.internal.net.RequestOptions;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

/**
 * Provides methods and properties for Exchange Web Services.
 */
public abstract class EWSClient extends ExchangeClientBase {
	/**
	 * Factory for ews types
	 */
	protected static final ObjectFactory Factory = ObjectFactory.getInstance();

	/**
	 * Factory for ews messages types
	 */
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory
			.getInstance();

	/**
	 * CookieContainer for client requests
	 */
	protected ValueHolder cookieContainer;

	/**
	 * Notification request timeout
	 */
	protected int auto_NotificationTimeout;

	/**
	 * Interval for the notification requests
	 */
	protected int auto_NotificationsCheckInterval;

	protected EventHandler RootFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the root folder.
	 */
	public final Event RootFolderServerNotifications;

	protected EventHandler CalendarFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Calendar folder.
	 */
	public final Event CalendarFolderServerNotifications;

	protected EventHandler ContactsFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Contacts folder.
	 */
	public final Event ContactsFolderServerNotifications;

	protected EventHandler DeletedItemsFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Deleted Items
	 * folder.
	 */
	public final Event DeletedItemsFolderServerNotifications;

	protected EventHandler DraftsFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Drafts folder.
	 */
	public final Event DraftsFolderServerNotifications;

	protected EventHandler InboxFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Inbox folder.
	 */
	public final Event InboxFolderServerNotifications;

	protected EventHandler JournalFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Journal folder.
	 */
	public final Event JournalFolderServerNotifications;

	protected EventHandler NotesFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Notes folder.
	 */
	public final Event NotesFolderServerNotifications;

	protected EventHandler OutboxFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Outbox folder.
	 */
	public final Event OutboxFolderServerNotifications;

	protected EventHandler SentItemsFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Sent Items folder.
	 */
	public final Event SentItemsFolderServerNotifications;

	protected EventHandler TasksFolderServerNotificationsDelegate;

	/**
	 * Occurs when the server sends a notification from the Tasks folder.
	 */
	public final Event TasksFolderServerNotifications;

	protected int auto_RootFolderEventFilter;

	protected int auto_CalendarFolderEventFilter;

	protected int auto_ContactsFolderEventFilter;

	protected int auto_DeletedItemsFolderEventFilter;

	protected int auto_DraftsFolderEventFilter;

	protected int auto_InboxFolderEventFilter;

	protected int auto_JournalFolderEventFilter;

	protected int auto_NotesFolderEventFilter;

	protected int auto_OutboxFolderEventFilter;

	protected int auto_SentItemsFolderEventFilter;

	protected int auto_TasksFolderEventFilter;

	EWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy) {
		super(mailboxUri, credentials, proxy);
		this.RootFolderServerNotifications = new RootFolderEvent(this);
		this.CalendarFolderServerNotifications = new CalendarFolderEvent(this);
		this.ContactsFolderServerNotifications = new ContactsFolderEvent(this);
		this.DeletedItemsFolderServerNotifications = new DeletedItemsFolderEvent(this);
		this.DraftsFolderServerNotifications = new DraftsFolderEvent(this);
		this.InboxFolderServerNotifications = new InboxFolderEvent(this);
		this.JournalFolderServerNotifications = new JournalFolderEvent(this);
		this.NotesFolderServerNotifications = new NotesFolderEvent(this);
		this.OutboxFolderServerNotifications = new OutboxFolderEvent(this);
		this.SentItemsFolderServerNotifications = new SentItemsFolderEvent(this);
		this.TasksFolderServerNotifications = new TasksFolderEvent(this);
	}

	/**
	 * Returns Exchange client to perform Web Services operations.
	 *
	 * @param mailboxUri The url for Web Services.
	 * @param credentials The user's credentials.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials) {
		return getEWSClient(mailboxUri, credentials, null);
	}

	/**
	 * Returns Exchange client to perform Web Services operations.
	 *
	 * @param mailboxUri The url for Web Services.
	 * @param userName The name of the user.
	 * @param password The password of the user.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String userName, String password) {
		return getEWSClient(mailboxUri, new NetworkCredential(userName, password), null);
	}

	/**
	 * Returns Exchange client to perform Web Services operations.
	 *
	 * @param mailboxUri The url for Web Services.
	 * @param userName The name of the user.
	 * @param password The password of the user.
	 * @param proxy The instance of the WebProxy.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String userName, String password, WebProxy proxy) {
		return getEWSClient(mailboxUri, new NetworkCredential(userName, password), proxy);
	}

	/**
	 * Returns Exchange client to perform Web Services operations.
	 *
	 * @param mailboxUri The url for Web Services.
	 * @param domain The name of the domain.
	 * @param userName The name of the user.
	 * @param password The password of the user.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String domain, String userName, String password) {
		return getEWSClient(mailboxUri, new NetworkCredential(domain, userName, password), null);
	}

	/**
	 * Returns Exchange client to perform Web Services operations.
	 *
	 * @param mailboxUri The url for Web Services.
	 * @param domain The name of the domain.
	 * @param userName The name of the user.
	 * @param password The password of the user.
	 * @param proxy The instance of the WebProxy.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String domain, String userName, String password,
			WebProxy proxy) {
		return getEWSClient(mailboxUri, new NetworkCredential(domain, userName, password), proxy);
	}

	/**
	 * Returns specified by version Exchange client to perform Web Services operations.
	 *
	 * @param version The Exchange server version.
	 * @param mailboxUri The url for Web Services.
	 * @param credentials The user's credentials.
	 * @param proxy The instance of the WebProxy.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(int version, String mailboxUri, ICredentials credentials, WebProxy proxy) {
		return getEWSClient(version, false, null, mailboxUri, credentials, proxy);
	}

	/**
	 * Returns specified by version Exchange client to perform Web Services operations.
	 *
	 * @param version The Exchange server version.
	 * @param mailboxUri The url for Web Services.
	 * @param credentials The user's credentials.
	 * @param proxy The instance of the WebProxy.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(int version, boolean useExchangeVersionHeader, String mail, String mailboxUri,
			ICredentials credentials, WebProxy proxy) {
		if (credentials == null) {
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (mailboxUri == null) {
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (mailboxUri.length() == 0) {
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		ServerVersionInfo versionInfo = new ServerVersionInfo();
		switch (version) {
		case 0:
		case 1: {
			versionInfo.setMajorVersion(8);
			versionInfo.setMinorVersion(1);
			versionInfo.setMajorBuildNumber(240);
			versionInfo.setMinorBuildNumber(6);
			return new ExchangeClientImpl(mailboxUri, credentials, proxy, useExchangeVersionHeader, mail, versionInfo,
					new ValueHolder());
		}
		case 2:
		case 3:
		case 4: {
			versionInfo.setMajorVersion(14);
			versionInfo.setMinorVersion(2);
			versionInfo.setMajorBuildNumber(247);
			versionInfo.setMinorBuildNumber(5);
			return new EwsClient(mailboxUri, credentials, proxy, useExchangeVersionHeader, mail, versionInfo,
					new ValueHolder());
		}
		case 5: {
			versionInfo.setMajorVersion(15);
			versionInfo.setMinorVersion(0);
			versionInfo.setMajorBuildNumber(847);
			versionInfo.setMinorBuildNumber(32);
			return new EwsExchangeClient(mailboxUri, credentials, proxy, useExchangeVersionHeader, mail, versionInfo,
					new ValueHolder());
		}
		case 7: {
			ServerVersionInfo versionInfo1 = new ServerVersionInfo(); // 15.1.225.42
			versionInfo1.setMajorVersion(15);
			versionInfo1.setMinorVersion(1);
			versionInfo1.setMajorBuildNumber(225);
			versionInfo1.setMinorBuildNumber(42);
			return new Exchange2016Client(mailboxUri, credentials, proxy, useExchangeVersionHeader, mail, versionInfo1,
					new ValueHolder());
		}
		default:
			throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
		}

	}

	/**
	 * Returns Exchange client to perform Web Services operations.
	 *
	 * @param mailboxUri The url for Web Services.
	 * @param credentials The user's credentials.
	 * @param proxy The instance of the WebProxy.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy) {
		return getEWSClient(mailboxUri, credentials, proxy, 3 * 60 * 1000);
	}

	/**
	 * Returns Exchange client to perform Web Services operations.
	 *
	 * @param mailboxUri The url for Web Services.
	 * @param credentials The user's credentials.
	 * @param proxy The instance of the WebProxy.
	 * @param timeout Milliseconds of the timeout.
	 * @return Returns the EWS client.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy, int timeout) {
		if (credentials == null) {
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (mailboxUri == null) {
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (mailboxUri.length() == 0) {
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}

		EwsSoapClient client = new EwsSoapClient();
		client.setTimeout(timeout);
		ValueHolder cookies = new ValueHolder();
		client.setRequestContext(cookies);
		client.setCredentials(credentials);
		client.setEndpointUrl(mailboxUri);

		RequestServerVersion serverVersion = new RequestServerVersion();
		serverVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
		client.setServerVersion(serverVersion);

		if (proxy != null) {
			client.setProxy(proxy);
		}

		GetFolderType gfr = new GetFolderType();
		NonEmptyArrayOfBaseFolderIdsType folderIds = new NonEmptyArrayOfBaseFolderIdsType();
		DistinguishedFolderIdType dfid = new DistinguishedFolderIdType();
		dfid.setId(DistinguishedFolderIdNameType.INBOX);
		folderIds.getFolderIdOrDistinguishedFolderId().add(dfid);
		gfr.setFolderIds(folderIds);
		gfr.setFolderShape(new FolderResponseShapeType());
		gfr.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		PathToExtendedFieldType efuri = new PathToExtendedFieldType();
		efuri.setPropertyTag(XorStringDecoder.decode(new byte[] {}));
		efuri.setPropertyType(MapiPropertyTypeType.INTEGER);
		NonEmptyArrayOfPathsToElementType addProps = new NonEmptyArrayOfPathsToElementType();
		addProps.getPath().add(Factory.createExtendedFieldURI(efuri));
		gfr.getFolderShape().setAdditionalProperties(addProps);

		String authHeader = null;
		String authBody = null;
		boolean exchangeVersionHeaderSet = false;

		try {
			client.getFolder(gfr);
		} catch (WebException e) {
			if (e.getResponse() != null) {
				authHeader = e.getResponse().getHeaders().get(XorStringDecoder.decode(new byte[] {}));
				authBody = e.getResponse().getHeaders().get(XorStringDecoder.decode(new byte[] {}));
			}

			if ("Empty response was received".equals(e.getMessage()) && authHeader != null && authBody != null) {

				AuthResult authResult = logOn(authHeader, credentials.getCredential(null, null));
				client.getRequestContext().setValue(new RequestOptions());
				client.getRequestContext().getValue().add(authResult);
				client.getFolder(gfr);

				exchangeVersionHeaderSet = true;
			} else {
				throw e;
			}
		}

		if (client.getServerVersionInfo() == null) {
			throw new AsposeException("Server version hasn't been retrieved.");
		}
		ServerVersionInfo serverVersionInfo = client.getServerVersionInfo();

		switch (serverVersionInfo.getMajorVersion()) {
		case 8: {
			ExchangeClientImpl exchangeClient = new ExchangeClientImpl(mailboxUri, credentials, proxy,
					exchangeVersionHeaderSet, authHeader, serverVersionInfo, cookies);
			exchangeClient.setTimeout(timeout);
			return exchangeClient;
		}
		case 14: {
			EwsClient ewsClient = new EwsClient(mailboxUri, credentials, proxy, exchangeVersionHeaderSet, authHeader,
					serverVersionInfo, cookies);
			ewsClient.setTimeout(timeout);
			return ewsClient;
		}
		case 15: {
			switch (serverVersionInfo.getMinorVersion()) {
			case 0: {
				EwsExchangeClient ewsExchangeClient = new EwsExchangeClient(mailboxUri, credentials, proxy,
						exchangeVersionHeaderSet, authHeader, serverVersionInfo, cookies);
				ewsExchangeClient.setTimeout(timeout);
				return ewsExchangeClient;
			}
			default: {
				ServerVersionInfo versionInfo = new ServerVersionInfo();
				versionInfo.setMajorVersion(serverVersionInfo.getMajorVersion());
				versionInfo.setMinorVersion(serverVersionInfo.getMinorVersion());
				versionInfo.setMajorBuildNumber(serverVersionInfo.getMajorBuildNumber());
				versionInfo.setMinorBuildNumber(serverVersionInfo.getMinorBuildNumber());

				Exchange2016Client exchange2016Client = new Exchange2016Client(mailboxUri, credentials, proxy,
						exchangeVersionHeaderSet, authHeader, versionInfo, cookies);
				exchange2016Client.setTimeout(timeout);
				return exchange2016Client;
			}
			}
		}
		default:
			throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
		}

	}

	static AuthResult logOn(String url, NetworkCredential credential) {
		try {
			EncodingInfo encodingInfo = new EncodingInfo(url);
			String[] queryString = StringUtils.split(encodingInfo.getQuery(), '?');
			String[] queryParameters = new String[] {};
			if (queryString.length > 0) {
				queryParameters = StringUtils.split(queryString[queryString.length - 1], '&');
			}

			Dictionary<String, String> queryParametersDict = new Dictionary<String, String>();
			for (String s : queryParameters) {
				String[] p = StringUtils.split(s, '=');
				if (p.length == 2) {
					queryParametersDict.addItem(p[0], p[1]);
				}
			}

			String ctx = queryParametersDict.containsKey(XorStringDecoder.decode(new byte[] {}))
					? queryParametersDict.get_Item(XorStringDecoder.decode(new byte[] {}))
					: StringUtils.EMPTY;
			String flags = queryParametersDict.containsKey(XorStringDecoder.decode(new byte[] {}))
					? queryParametersDict.get_Item(XorStringDecoder.decode(new byte[] {}))
					: StringUtils.EMPTY;

			HttpRequest request = (HttpRequest) HttpRequestFactory
					.create(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {}));
			request.setMethod(XorStringDecoder.decode(new byte[] {}));
			request.setRequestOptions(new RequestOptions());
			request.setContentType(XorStringDecoder.decode(new byte[] {}));
			request.setReferer(url);

			String user = StringUtils.isNullOrEmpty(credential.getDomain())
					? credential.getUserName()
					: StringUtils.concat(new String[] {credential.getDomain(), "\\", credential.getUserName()});

			String form = StringUtils.format(StringUtils.concat(new String[] {}), new Object[] {ctx, Integer.valueOf(0),
					Integer.valueOf(0), flags, Integer.valueOf(0), user, credential.getPassword(), "Log On"});

			byte[] data = EncodingHelper.getEncoding().getBytes(form);

			request.setContentLength((long) data.length);
			request.setAllowAutoRedirect(false);
			Stream stream = request.getRequestStream();
			stream.write(data, 0, data.length);
			stream.close();

			HttpResponse response = (HttpResponse) request.getResponse();
			if (response.getAuthResult().size() <= 0) {
				throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
			}

			return response.getAuthResult();
		} catch (AsposeException AsposeException) {
			throw AsposeException;
		} catch (RuntimeException RuntimeException) {
			throw new AsposeException(StringUtils.concat(new String[] {}), RuntimeException);
		}
	}

	/**
	 * Gets Notification request timeout.
	 *
	 * @return Returns the Notification request timeout.
	 */
	public int getNotificationTimeout() {
		return auto_NotificationTimeout;
	}

	/**
	 * Sets Notification request timeout.
	 *
	 * @param value Sets the Notification request timeout.
	 */
	public void setNotificationTimeout(int value) {
		this.auto_NotificationTimeout = value;
	}

	/**
	 * Gets Interval for the notification requests.
	 *
	 * @return Returns the interval for the notification requests.
	 */
	public int getNotificationsCheckInterval() {
		return auto_NotificationsCheckInterval;
	}

	/**
	 * Sets Interval for the notification requests.
	 *
	 * @param value Sets the interval for the notification requests.
	 */
	public void setNotificationsCheckInterval(int value) {
		this.auto_NotificationsCheckInterval = value;
	}

	/**
	 * Gets Notification filter for the Root folder events (on mailboxes, where
	 * the flag set).
	 *
	 * @return Returns the Notification filter for the Root folder events.
	 */
	public int getRootFolderEventFilter() {
		return auto_RootFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Root folder events (on mailboxes, where
	 * the flag set).
	 *
	 * @param value The notification filter for the Root folder events.
	 */
	public void setRootFolderEventFilter(int value) {
		this.auto_RootFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Calendar folder events (on mailboxes,
	 * where the flag set).
	 *
	 * @return Returns the Notification filter for the Calendar folder events.
	 */
	public int getCalendarFolderEventFilter() {
		return auto_CalendarFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Calendar folder events (on mailboxes,
	 * where the flag set).
	 *
	 * @param value The notification filter for the Calendar folder events.
	 */
	public void setCalendarFolderEventFilter(int value) {
		this.auto_CalendarFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Contacts folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @return Returns the Notification filter for the Contacts folder events.
	 */
	public int getContactsFolderEventFilter() {
		return auto_ContactsFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Contacts folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @param value The notification filter for the Contacts folder events.
	 */
	public void setContactsFolderEventFilter(int value) {
		this.auto_ContactsFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Deleted messages folder events (on
	 * mailboxes, where the flag is set).
	 *
	 * @return Returns the Notification filter for the Deleted message folder
	 * events.
	 */
	public int getDeletedItemsFolderEventFilter() {
		return auto_DeletedItemsFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Deleted messages folder events (on
	 * mailboxes, where the flag is set).
	 *
	 * @param value The notification filter for the Deleted messages folder
	 * events.
	 */
	public void setDeletedItemsFolderEventFilter(int value) {
		this.auto_DeletedItemsFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Drafts folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @return Returns the Notification filter for the Drafts folder events.
	 */
	public int getDraftsFolderEventFilter() {
		return auto_DraftsFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Drafts folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @param value The notification filter for the Drafts messages folder
	 * events.
	 */
	public void setDraftsFolderEventFilter(int value) {
		this.auto_DraftsFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Inbox folder events (on mailboxes, where
	 * the flag is set).
	 *
	 * @return Returns the Notification filter for the Inbox folder events.
	 */
	public int getInboxFolderEventFilter() {
		return auto_InboxFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Inbox folder events (on mailboxes, where
	 * the flag is set).
	 *
	 * @param value The notification filter for the Inbox messages folder
	 * events.
	 */
	public void setInboxFolderEventFilter(int value) {
		this.auto_InboxFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Journal folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @return Returns the Notification filter for the Journal folder events.
	 */
	public int getJournalFolderEventFilter() {
		return auto_JournalFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Journal folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @param value Sets the notification filter for the Journal folder events.
	 */
	public void setJournalFolderEventFilter(int value) {
		this.auto_JournalFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Notes folder events (on mailboxes, where
	 * the flag is set).
	 *
	 * @return Returns the Notification filter for the Notes folder events.
	 */
	public int getNotesFolderEventFilter() {
		return auto_NotesFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Notes folder events (on mailboxes, where
	 * the flag is set).
	 *
	 * @param value The notification filter for the Notes folder events.
	 */
	public void setNotesFolderEventFilter(int value) {
		this.auto_NotesFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Outbox folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @return Returns the Notification filter for the Outbox folder events.
	 */
	public int getOutboxFolderEventFilter() {
		return auto_OutboxFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Outbox folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @param value The notification filter for the Outbox folder events.
	 */
	public void setOutboxFolderEventFilter(int value) {
		this.auto_OutboxFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Sent items folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @return Returns the Notification filter for the Sent items folder events.
	 */
	public int getSentItemsFolderEventFilter() {
		return auto_SentItemsFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Sent items folder events (on mailboxes,
	 * where the flag is set).
	 *
	 * @param value The notification filter for the Sent items folder events.
	 */
	public void setSentItemsFolderEventFilter(int value) {
		this.auto_SentItemsFolderEventFilter = value;
	}

	/**
	 * Gets Notification filter for the Tasks folder events (on mailboxes, where
	 * the flag is set).
	 *
	 * @return Returns the Notification filter for the Tasks folder events.
	 */
	public int getTasksFolderEventFilter() {
		return auto_TasksFolderEventFilter;
	}

	/**
	 * Sets Notification filter for the Tasks folder events (on mailboxes, where
	 * the flag is set).
	 *
	 * @param value The notification filter for the Tasks folder events.
	 */
	public void setTasksFolderEventFilter(int value) {
		this.auto_TasksFolderEventFilter = value;
	}

	protected static int folderClassToFolderType(String folderClass) {
		if (StringUtils.isNullOrEmpty(folderClass)) {
			return 0;
		}

		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 1;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 2;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 3;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 4;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 5;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 6;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 7;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 8;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 9;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 10;
		}
		if (StringUtils.matches(folderClass, XorStringDecoder.decode(new byte[] {}), (short) 5)) {
			return 11;
		}

		return 12;
	}

	protected static String folderTypeToFolderClass(int folderType) {
		return folderTypeToFolderClass(folderType, null);
	}

	protected static String folderTypeToFolderClass(int folderType, String unknownFolderClass) {
		switch (folderType) {
		case 0:
			return null;
		case 1:
			return XorStringDecoder.decode(new byte[] {});
		case 2:
			return XorStringDecoder.decode(new byte[] {});
		case 3:
			return XorStringDecoder.decode(new byte[] {});
		case 4:
			return XorStringDecoder.decode(new byte[] {});
		case 5:
			return XorStringDecoder.decode(new byte[] {});
		case 6:
			return XorStringDecoder.decode(new byte[] {});
		case 7:
			return XorStringDecoder.decode(new byte[] {});
		case 8:
			return XorStringDecoder.decode(new byte[] {});
		case 9:
			return XorStringDecoder.decode(new byte[] {});
		case 10:
			return XorStringDecoder.decode(new byte[] {});
		case 11:
			return XorStringDecoder.decode(new byte[] {});
		case 12:
			return unknownFolderClass;
		default:
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					Integer.valueOf(folderType));
		}
	}
}
