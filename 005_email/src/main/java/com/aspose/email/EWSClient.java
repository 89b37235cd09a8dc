package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.net.CookieCollection;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.text.Encoding;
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

/// <summary>
/// EWS client class.
/// </summary>
public abstract class EWSClient extends ExchangeClientBase
{
	/// <summary>
	/// Static objects factory
	/// </summary> 
	protected final static ObjectFactory Factory = ObjectFactory.getInstance();

	/// <summary>
	/// Static objects factory
	/// </summary> 	
	protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();	
	
	/// <summary>
	/// Cookie container to persist cookie on requests
	/// </summary>
	protected SettingsHolder cookieContainer;
	
	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="credentials">Network credentials to login to Exchange server.</param>
	/// <param name="webProxy">Web proxy credentials for connect through proxy server.E.g.null if not needed.</param>
	EWSClient(String mailboxUri, ICredentials credentials, WebProxy webProxy)
	{
		// call base constructor
		super(mailboxUri, credentials, webProxy);
	}
	
	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="credentials">Network credentials to login to Exchange server.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials)
	{
		return EWSClient.getEWSClient(mailboxUri, credentials, null);
	}
	
	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="username">Username to login.</param>
	/// <param name="password">Password to login.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password)
	{
		return EWSClient.getEWSClient(mailboxUri, new NetworkCredential(username, password), null);
	}
	
	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="username">Username to login.</param>
	/// <param name="password">Password to login.</param>
	/// <param name="webProxy">Web proxy credentials for connect through proxy server.E.g.null if not needed.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, WebProxy webProxy)
	{
		return EWSClient.getEWSClient(mailboxUri, new NetworkCredential(username, password), webProxy);
	}
	
	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="domain">Domain to login.</param>
	/// <param name="username">Username to login.</param>
	/// <param name="password">Password to login.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain)
	{
		return EWSClient.getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), null);
	}
	
	/// <summary>Create a new instance of EwsClient class.</summary>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="domain">Domain to login.</param>
	/// <param name="username">Username to login.</param>
	/// <param name="password">Password to login.</param>
	/// <param name="webProxy">Web proxy credentials for connect through proxy server.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain, WebProxy webProxy)
	{
		return EWSClient.getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), webProxy);
	}

	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="serverVersion">version of Exchange server.</param>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="credentials">Network credentials to login to Exchange server.</param>
	/// <param name="webProxy">Web proxy credentials for connect through proxy server.E.g.null if not needed.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(int serverVersion, String mailboxUri, ICredentials credentials, WebProxy webProxy)
	{
		return EWSClient.getEWSClient(serverVersion, false, null, mailboxUri, credentials, webProxy);
	}

	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="serverVersion">version of Exchange server.</param>
	/// <param name="formbasedAuthenticationRequired">is form based logon used.</param>
	/// <param name="formbasedAuthenticationLocation">form based authentication url.</param>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="credentials">Network credentials to login to Exchange server.</param>
	/// <param name="webProxy">Web proxy credentials for connect through proxy server.E.g.null if not needed.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(int serverVersion, boolean formbasedAuthenticationRequired, String formbasedAuthenticationLocation, String mailboxUri, ICredentials credentials, WebProxy webProxy)
	{
		if (credentials == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (mailboxUri.length() == 0)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ServerVersionInfo versionInfo = new ServerVersionInfo();

		switch (serverVersion)
		{
		case 0:
		case 1:
			{
				// transfer Exchange version
				versionInfo.setMajorVersion(8);
				versionInfo.setMinorVersion(1);

				// transfer build numbers
				versionInfo.setMajorBuildNumber(240);
				versionInfo.setMinorBuildNumber(6);

				// return EwsClient instances
				IEWSClient client = new EwsClient(mailboxUri, credentials, webProxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo, new SettingsHolder());

				// return EwsClient instance
				return client;
			}
		case 2:
		case 3:
		case 4:
			{
				// transfer Exchange version
				versionInfo.setMajorVersion(14);
				versionInfo.setMinorVersion(2);

				// transfer build numbers
				versionInfo.setMajorBuildNumber(247);
				versionInfo.setMinorBuildNumber(5);

				// return EwsClient instances
				IEWSClient client = new ExchangeEwsClient(mailboxUri, credentials, webProxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo, new SettingsHolder());

				// return EwsClient instance
				return client;
			}
		case 5:
		{
			// transfer Exchange version
			versionInfo.setMajorVersion(15);
			versionInfo.setMinorVersion(0);

			// transfer build numbers
			versionInfo.setMajorBuildNumber(847);
			versionInfo.setMinorBuildNumber(32);

			// return EwsClient instances
			IEWSClient client = new ExchangeEwsClient2(mailboxUri, credentials, webProxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo, new SettingsHolder());

			// return EwsClient instance
			return client;
		}
		case 7:
			{
				// transfer Exchange version
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo versionInfo2 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo();
				versionInfo2.setMajorVersion(15);
				versionInfo2.setMinorVersion(1);

				// transfer build numbers
				versionInfo2.setMajorBuildNumber(225);
				versionInfo2.setMinorBuildNumber(42);

				// return EwsClient instances
				IEWSClient client = new ExchangeEwsClient3(mailboxUri, credentials, webProxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo2, new SettingsHolder());

				// return EwsClient instance
				return client;
			}
		default:
			throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}
	
	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="credentials">Network credentials to login to Exchange server.</param>
	/// <param name="webProxy">Web proxy credentials for connect through proxy server.E.g.null if not needed.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy webProxy)
	{
		return getEWSClient(mailboxUri, credentials, webProxy, 180000);
	}

	/// <summary>
	/// Create a new instance of EwsClient class.
	/// </summary>
	/// <param name="mailboxUri">Exchange server main url</param>
	/// <param name="credentials">Network credentials to login to Exchange server.</param>
	/// <param name="webProxy">Web proxy credentials for connect through proxy server.E.g.null if not needed.</param>
	/// <param name="timeout">Amount of time in milliseconds that first request to the server will wait for a response before timing out.</param>
	/// <returns>Class to provide access to Exchange Web Services.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy webProxy, int timeout)
	{
		if (credentials == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (mailboxUri.length() == 0)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// get exchange soap client
		ExchangeSoapClient soapClient = new ExchangeSoapClient();
		soapClient.setTimeout(timeout);
		SettingsHolder cookeContainer = new SettingsHolder();
		soapClient.setState(cookeContainer);

		// set credentials
		soapClient.setCredentials(credentials);
		soapClient.setUrl(mailboxUri);

		// set server version
		RequestServerVersion requestServerVersion = new RequestServerVersion();
		requestServerVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
		soapClient.setRequestServerVersion(requestServerVersion);

		// set web proxy
		if (webProxy != null)
		{
			soapClient.setProxy(webProxy);
		}

		// create inbox folder request
		NonEmptyArrayOfBaseFolderIdsType baseFolderIds = new NonEmptyArrayOfBaseFolderIdsType();

		// create distinguished folder id
		DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
		distinguishedFolderId.setId(DistinguishedFolderIdNameType.INBOX);

		// add folder ID to paretn folder IDs
		baseFolderIds.getFolderIdOrDistinguishedFolderId().add(distinguishedFolderId);

		// create get folder request
		GetFolderType getFolderRequest = new GetFolderType();
		getFolderRequest.setFolderIds(baseFolderIds);
		getFolderRequest.setFolderShape(new FolderResponseShapeType());

		// set base shape
		getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		// request an extended integer property
		PathToExtendedFieldType extendedFieldPath = new PathToExtendedFieldType();
		extendedFieldPath.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
		extendedFieldPath.setPropertyType(MapiPropertyTypeType.INTEGER);

		// create NonEmptyArrayOfPathsToElementType
		NonEmptyArrayOfPathsToElementType extendedProperties = new NonEmptyArrayOfPathsToElementType();
		extendedProperties.getPath().add(Factory.createExtendedFieldURI(extendedFieldPath));

		// add extended property set
		getFolderRequest.getFolderShape().setAdditionalProperties(extendedProperties);

		// create required variables
		boolean formBasedLogon = false;
		String formbasedAuthenticationLocation = null;

		try
		{
			// invoke Exchange soap client
			soapClient.executeGetFolder(getFolderRequest);
		}
		catch (WebException wex)
		{
			String secondHeaderValue = null;

			// read the response headers
			if (wex.getResponse() != null)
			{
				// get log on url
				formbasedAuthenticationLocation = wex.getResponse().getHeaders().get(ResourceStringDecoder.decode(new byte[]{}));
				secondHeaderValue = wex.getResponse().getHeaders().get(ResourceStringDecoder.decode(new byte[]{}));
			}

			if ("Empty response was received".equals(wex.getMessage()) && formbasedAuthenticationLocation != null)
			{
				// both headers are required for the form based logon
				if (secondHeaderValue != null)
				{
					// log on through the form and repeat the request with the received cookies
					CookieCollection logonCookies = performFormsLogon(formbasedAuthenticationLocation, credentials.getCredential(null, null));
					soapClient.getState().setCookieContainer(new CookieContainer());
					soapClient.getState().getCookieContainer().add(logonCookies);
					soapClient.executeGetFolder(getFolderRequest);
					formBasedLogon = true;
				}
				else
				{
					// throw exception
					throw wex;
				}
			}
			else
			{
				// throw exception
				throw wex;
			}
		}

		if (soapClient.getServerVersionInfo() == null)
		{
			throw new AsposeException("Server version hasn't been retrieved.");
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo versionInfo = soapClient.getServerVersionInfo();

		// check exchange server version
		switch (versionInfo.getMajorVersion())
		{
		case 8:
			{
				// return EwsClient instances
				IEWSClient client = new EwsClient(mailboxUri, credentials, webProxy, formBasedLogon, formbasedAuthenticationLocation, versionInfo, cookeContainer);
				client.setTimeout(timeout);
				// return EwsClient instance
				return client;
			}
		case 14:
			{
				// return EwsClient instances
				IEWSClient client = new ExchangeEwsClient(mailboxUri, credentials, webProxy, formBasedLogon, formbasedAuthenticationLocation, versionInfo, cookeContainer);
				client.setTimeout(timeout);
				// return EwsClient instance
				return client;
			}
		case 15:{
			switch (versionInfo.getMinorVersion()){
				case 0:{
					// return EwsClient instances
					IEWSClient client = new ExchangeEwsClient2(mailboxUri, credentials, webProxy, formBasedLogon, formbasedAuthenticationLocation, versionInfo, cookeContainer);
					client.setTimeout(timeout);
					// return EwsClient instance
					return client;
				}
				default:{
					// transfer Exchange version
					com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo versionInfo2 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo();
					versionInfo2.setMajorVersion(versionInfo.getMajorVersion());
					versionInfo2.setMinorVersion(versionInfo.getMinorVersion());
					// transfer build numbers
					versionInfo2.setMajorBuildNumber(versionInfo.getMajorBuildNumber());
					versionInfo2.setMinorBuildNumber(versionInfo.getMinorBuildNumber());
					// return EwsClient instances
					IEWSClient client = new ExchangeEwsClient3(mailboxUri, credentials, webProxy, formBasedLogon, formbasedAuthenticationLocation, versionInfo2, cookeContainer);
					client.setTimeout(timeout);
					// return EwsClient instance
					return client;
				}
			}
		}
		default:
			throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}
	
	static CookieCollection performFormsLogon(String formsLogonUrl, NetworkCredential networkCredential)
	{
		try
		{
			// create uri from forms logon url
			Uri fbaUri = new Uri(formsLogonUrl);

			// split off the query part
			String[] urlParts = StringExtensions.split(fbaUri.getPathAndQuery(), '?');
			String[] query = new String[] { };

			if (urlParts.length > 0)
			{
				query = StringExtensions.split(urlParts[urlParts.length - 1], '&');
			}

			// collect the query parameters
			Dictionary<String, String> queryParameters = new Dictionary<String, String>();

			for (String pair : query)
			{
				String[] keyValue = StringExtensions.split(pair, '=');

				if (keyValue.length == 2)
				{
					queryParameters.addItem(keyValue[0], keyValue[1]);
				}
			}

			// take the first query value
			String primaryQueryValue = StringExtensions.EMPTY;

			if (queryParameters.containsKey(ResourceStringDecoder.decode(new byte[]{})))
			{
				primaryQueryValue = (String)queryParameters.get_Item(ResourceStringDecoder.decode(new byte[]{}));
			}

			// take the second query value
			String secondaryQueryValue = StringExtensions.EMPTY;

			if (queryParameters.containsKey(ResourceStringDecoder.decode(new byte[]{})))
			{
				secondaryQueryValue = (String)queryParameters.get_Item(ResourceStringDecoder.decode(new byte[]{}));
			}

			// create request for the logon
			HttpWebRequest fbaAuthRequest = (HttpWebRequest)WebRequest.create(StringExtensions.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{}));
			fbaAuthRequest.setContentType(ResourceStringDecoder.decode(new byte[]{}));
			fbaAuthRequest.setCookieContainer(new CookieContainer());
			fbaAuthRequest.setMethod(ResourceStringDecoder.decode(new byte[]{}));

			// set the referring url
			fbaAuthRequest.setReferer(formsLogonUrl);

			// create log on data
			String password = networkCredential.getPassword();
			String username = StringExtensions.isNullOrEmpty(networkCredential.getDomain()) ? networkCredential.getUserName() : StringExtensions.concat(new String[] { networkCredential.getDomain(), "\\", networkCredential.getUserName() });
			String logonData = StringExtensions.format(StringExtensions.concat(new String[] { }), new Object[] { primaryQueryValue, Integer.valueOf(0), Integer.valueOf(0), secondaryQueryValue, Integer.valueOf(0), username, password, "Log On" });

			// create request stream to execute the request
			byte[] bodyBuffer = Encoding.getASCII().getBytes(logonData);
			fbaAuthRequest.setContentLength((long) bodyBuffer.length);
			fbaAuthRequest.setAllowAutoRedirect(false);
			Stream requestStream = fbaAuthRequest.getRequestStream();
			requestStream.write(bodyBuffer, 0, bodyBuffer.length);
			requestStream.close();

			// execute the request and read the response
			HttpWebResponse fbaAuthResponse = (HttpWebResponse)fbaAuthRequest.getResponse();

			// check for the response cookies
			if (fbaAuthResponse.getCookies().size() < 1)
			{
				throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
			}

			return fbaAuthResponse.getCookies();
		}
		catch (RuntimeException ex)
		{
			if (ex instanceof AsposeException)
			{
				throw (AsposeException)ex;
			}
			else
			{
				throw new AsposeException(StringExtensions.concat(new String[] { }), ex);
			}
		}
	}

	// ** notifications ** //
	/// <summary>
	/// Notification timeout property
	/// </summary>
	protected int auto_NotificationTimeout;
	/// <summary>
	/// Gets or sets the timeout for getting notifications.
	/// </summary>
	public int getNotificationTimeout() 
	{
		return auto_NotificationTimeout;
	}
	/// <summary>
	/// Gets or sets the timeout for getting notifications.
	/// </summary>
	public void setNotificationTimeout(int value) 
	{
		auto_NotificationTimeout = value;
	}

	/// <summary>
	/// Notification checking interval property
	/// </summary>
	protected int auto_NotificationsCheckInterval;
	/// <summary>
	/// Gets or sets interval in milliseconds between two consecutive checks at EWS server for new notifications.
	/// </summary>
	public int getNotificationsCheckInterval() 
	{
		return auto_NotificationsCheckInterval;
	}
	/// <summary>
	/// Gets or sets interval in milliseconds between two consecutive checks at EWS server for new notifications.
	/// </summary>
	public void setNotificationsCheckInterval(int value) 
	{
		auto_NotificationsCheckInterval = value;
	}

	/// <summary>
	/// Occurs when the polling loop successfully receives a notification for the Root folder.
	/// </summary>
	 protected EventHandler<ServerNotificationEventArgs> RootFolderServerNotificationsDelegate;
	/// <summary>
	/// Occurs when the polling loop successfully receives a notification for the Root folder.
	/// </summary>
	public final Event<EventHandler<ServerNotificationEventArgs>> RootFolderServerNotifications = new EwsNotificationSource1(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Calendar folder.
/// </summary>
 protected EventHandler<ServerNotificationEventArgs> CalendarFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Calendar folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> CalendarFolderServerNotifications = new EwsNotificationSource4(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Contacts folder.
/// </summary>
 protected EventHandler<ServerNotificationEventArgs> ContactsFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Contacts folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> ContactsFolderServerNotifications = new EwsNotificationSource5(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Deleted Items folder.
/// </summary>
 protected EventHandler<ServerNotificationEventArgs> DeletedItemsFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Deleted Items folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> DeletedItemsFolderServerNotifications = new EwsNotificationSource6(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Drafts folder.
/// </summary>
 protected EventHandler<ServerNotificationEventArgs> DraftsFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Drafts folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> DraftsFolderServerNotifications = new EwsNotificationSource7(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Inbox folder.
/// </summary>
 protected  EventHandler<ServerNotificationEventArgs> InboxFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Inbox folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> InboxFolderServerNotifications = new EwsNotificationSource8(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Journal folder.
/// </summary>
 protected EventHandler<ServerNotificationEventArgs> JournalFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Journal folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> JournalFolderServerNotifications = new EwsNotificationSource9(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Notes folder.
/// </summary>
protected EventHandler<ServerNotificationEventArgs> NotesFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Notes folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> NotesFolderServerNotifications = new EwsNotificationSource10(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Outbox folder.
/// </summary>
protected EventHandler<ServerNotificationEventArgs> OutboxFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Outbox folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> OutboxFolderServerNotifications = new EwsNotificationSource11(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the SentItems folder.
/// </summary>
 protected EventHandler<ServerNotificationEventArgs> SentItemsFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the SentItems folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> SentItemsFolderServerNotifications = new EwsNotificationSource2(this);
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Tasks folder.
/// </summary>
 protected EventHandler<ServerNotificationEventArgs> TasksFolderServerNotificationsDelegate;
/// <summary>
/// Occurs when the polling loop successfully receives a notification for the Tasks folder.
/// </summary>
public final Event<EventHandler<ServerNotificationEventArgs>> TasksFolderServerNotifications = new EwsNotificationSource3(this);


	// ** folders ** //

	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_RootFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getRootFolderEventFilter() 
	{
		return auto_RootFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setRootFolderEventFilter(int value) 
	{
		auto_RootFolderEventFilter = value;
	}
	
	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_CalendarFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getCalendarFolderEventFilter() 
	{
		return auto_CalendarFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setCalendarFolderEventFilter(int value) 
	{
		auto_CalendarFolderEventFilter = value;
	}

	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_ContactsFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getContactsFolderEventFilter() 
	{
		return auto_ContactsFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setContactsFolderEventFilter(int value) 
	{
		auto_ContactsFolderEventFilter = value;
	}

	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_DeletedItemsFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getDeletedItemsFolderEventFilter() 
	{
		return auto_DeletedItemsFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setDeletedItemsFolderEventFilter(int value) 
	{
		auto_DeletedItemsFolderEventFilter = value;
	}

	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_DraftsFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getDraftsFolderEventFilter() 
	{
		return auto_DraftsFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setDraftsFolderEventFilter(int value) 
	{
		auto_DraftsFolderEventFilter = value;
	}

	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_InboxFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getInboxFolderEventFilter() 
	{
		return auto_InboxFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setInboxFolderEventFilter(int value) 
	{
		auto_InboxFolderEventFilter = value;
	}

	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_JournalFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getJournalFolderEventFilter() 
	{
		return auto_JournalFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setJournalFolderEventFilter(int value) 
	{
		auto_JournalFolderEventFilter = value;
	}
		/// <summary>
	/// filter on current EWS
	/// </summary>
protected int auto_NotesFolderEventFilter;
/// <summary>
/// filter on current EWS
/// </summary>
public int getNotesFolderEventFilter() 
{
	return auto_NotesFolderEventFilter;
}
/// <summary>
/// filter on current EWS
/// </summary>
public void setNotesFolderEventFilter(int value) 
{
	auto_NotesFolderEventFilter = value;
}
/// <summary>
/// filter on current EWS
/// </summary>
protected int auto_OutboxFolderEventFilter;
/// <summary>
/// filter on current EWS
/// </summary>
public int getOutboxFolderEventFilter() 
{
	return auto_OutboxFolderEventFilter;
}
/// <summary>
/// filter on current EWS
/// </summary>
public void setOutboxFolderEventFilter(int value) 
{
	auto_OutboxFolderEventFilter = value;
}

	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_SentItemsFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getSentItemsFolderEventFilter() 
	{
		return auto_SentItemsFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setSentItemsFolderEventFilter(int value) 
	{
		auto_SentItemsFolderEventFilter = value;
	}

	/// <summary>
	/// filter on current EWS
	/// </summary>
	protected int auto_TasksFolderEventFilter;
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public int getTasksFolderEventFilter() 
	{
		return auto_TasksFolderEventFilter;
	}
	/// <summary>
	/// filter on current EWS
	/// </summary>
	public void setTasksFolderEventFilter(int value) 
	{
		auto_TasksFolderEventFilter = value;
	}

	/// <summary>
	/// Convert MAPI folder class value into proprietary folder type value
	/// </summary>
	/// <param name="folderClass">MAPI folder class name</param>
	/// <returns>Proprietary folder type</returns>
	protected static int folderClassToFolderType(String folderClass)
	{
		// compare by mask
		if (StringExtensions.isNullOrEmpty(folderClass))
		{
			return 0;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 1;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 2;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 3;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 4;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 5;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 6;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 7;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 8;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 9;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 10;
		}
		else if (StringExtensions.startsWith(folderClass, ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			return 11;
		}
		else
		{
			// return other type
			return 12;
		}
	}
	
	/// <summary>
	/// Convert proprietary folder type value into MAPI folder class value
	/// </summary>
	/// <param name="folderType">Proprietary folder type</param>
	/// <returns>MAPI folder class</returns>
	protected static String folderTypeToFolderClass(int folderType) 
	{
		return EWSClient.folderTypeToFolderClass(folderType, null);
	}
	
	/// <summary>
	/// Convert proprietary folder type value into MAPI folder class value
	/// </summary>
	/// <param name="folderType">Proprietary folder type</param>
	/// <param name="folderClass"> MAPI folder class</param>
	/// <returns>MAPI folder class</returns>
	protected static String folderTypeToFolderClass(int folderType, String folderClass)
	{
		// compare folder type
		switch (folderType)
		{
			case 0:
			{
				return null;
			}
			case 1:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 2:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 3:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 4:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 5:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 6:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 7:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 8:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 9:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 10:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 11:
			{
				return ResourceStringDecoder.decode(new byte[]{});
			}
			case 12:
			{
				return folderClass;
			}
			default:
			{
				// throw an exception
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (int)folderType);
			}
		}
	}
}
