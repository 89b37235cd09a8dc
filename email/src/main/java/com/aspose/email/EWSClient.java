package com.aspose.email;

import com.aspose.email.internal.net.NetworkCredentials;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;

/** 
 Provides access to EWS based exchange servers.
*/
public abstract class EWSClient extends ExchangeClientBase
{
	/** 
	 ObjectFactory for ewsTypes
	*/
	protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory Factory = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory();
	/** 
	 ObjectFactory for ewsMessages
	*/
	protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory();
	/** 
	 Cookie container
	*/
	protected ExchangeCookieContainer cookieContainer;
	/** 
	 Gets or sets the time interval that is used for getting notifications from server.
	*/
	protected int auto_NotificationTimeout;
	
	public int getNotificationTimeout()
	{
		return auto_NotificationTimeout;
	}
	
	public void setNotificationTimeout(int value)
	{
		auto_NotificationTimeout = value;
	}
	
	/** 
	 Gets or sets the time interval between two up-to-date checks for notifications.
	*/
	protected int auto_NotificationsCheckInterval;
	
	public int getNotificationsCheckInterval()
	{
		return auto_NotificationsCheckInterval;
	}
	
	public void setNotificationsCheckInterval(int value)
	{
		auto_NotificationsCheckInterval = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> RootFolderServerNotificationsDelegate;
	/**
	 * Constructing RootFolderServerNotificationsEvent also stores the root folder relay in
	 * RootFolderServerNotificationsDelegate. The delegate field has no initializer of its own, so
	 * giving it one declared after this line would overwrite the relay. Every folder event below
	 * is wired the same way.
	 */
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> RootFolderServerNotifications = new RootFolderServerNotificationsEvent(this);
	
	protected int auto_RootFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getRootFolderEventFilter()
	{
		return auto_RootFolderEventFilter;
	}
	
	public void setRootFolderEventFilter(int value)
	{
		auto_RootFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> CalendarFolderServerNotificationsDelegate;
	/**
	 * Constructing CalendarFolderServerNotificationsEvent stores the calendar relay in
	 * CalendarFolderServerNotificationsDelegate.
	 */
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> CalendarFolderServerNotifications = new CalendarFolderServerNotificationsEvent(this);
	
	protected int auto_CalendarFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getCalendarFolderEventFilter()
	{
		return auto_CalendarFolderEventFilter;
	}
	
	public void setCalendarFolderEventFilter(int value)
	{
		auto_CalendarFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> ContactsFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> ContactsFolderServerNotifications = new ContactsFolderServerNotificationsEvent(this);
	
	protected int auto_ContactsFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getContactsFolderEventFilter()
	{
		return auto_ContactsFolderEventFilter;
	}
	
	public void setContactsFolderEventFilter(int value)
	{
		auto_ContactsFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> DeletedItemsFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> DeletedItemsFolderServerNotifications = new DeletedItemsFolderServerNotificationsEvent(this);
	
	protected int auto_DeletedItemsFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getDeletedItemsFolderEventFilter()
	{
		return auto_DeletedItemsFolderEventFilter;
	}
	
	public void setDeletedItemsFolderEventFilter(int value)
	{
		auto_DeletedItemsFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> DraftsFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> DraftsFolderServerNotifications = new DraftsFolderServerNotificationsEvent(this);
	
	protected int auto_DraftsFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getDraftsFolderEventFilter()
	{
		return auto_DraftsFolderEventFilter;
	}
	
	public void setDraftsFolderEventFilter(int value)
	{
		auto_DraftsFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> InboxFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> InboxFolderServerNotifications = new InboxFolderServerNotificationsEvent(this);
	
	protected int auto_InboxFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getInboxFolderEventFilter()
	{
		return auto_InboxFolderEventFilter;
	}
	
	public void setInboxFolderEventFilter(int value)
	{
		auto_InboxFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> JournalFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> JournalFolderServerNotifications = new JournalFolderServerNotificationsEvent(this);
	
	protected int auto_JournalFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getJournalFolderEventFilter()
	{
		return auto_JournalFolderEventFilter;
	}
	
	public void setJournalFolderEventFilter(int value)
	{
		auto_JournalFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> NotesFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> NotesFolderServerNotifications = new NotesFolderServerNotificationsEvent(this);
	
	protected int auto_NotesFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getNotesFolderEventFilter()
	{
		return auto_NotesFolderEventFilter;
	}
	
	public void setNotesFolderEventFilter(int value)
	{
		auto_NotesFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> OutboxFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> OutboxFolderServerNotifications = new OutboxFolderServerNotificationsEvent(this);
	
	protected int auto_OutboxFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getOutboxFolderEventFilter()
	{
		return auto_OutboxFolderEventFilter;
	}
	
	public void setOutboxFolderEventFilter(int value)
	{
		auto_OutboxFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> SentItemsFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> SentItemsFolderServerNotifications = new SentItemsFolderServerNotificationsEvent(this);
	
	protected int auto_SentItemsFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getSentItemsFolderEventFilter()
	{
		return auto_SentItemsFolderEventFilter;
	}
	
	public void setSentItemsFolderEventFilter(int value)
	{
		auto_SentItemsFolderEventFilter = value;
	}
	
	/** 
	 This event is raised for different server notification events/updates.
	*/
	protected com.aspose.email.system.EventHandler<ServerNotificationEventArgs> TasksFolderServerNotificationsDelegate;
	public final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> TasksFolderServerNotifications = new TasksFolderServerNotificationsEvent(this);
	
	protected int auto_TasksFolderEventFilter;
	
	/** 
	 EWS specific property. Specifies list of event for which notifications will be served/
	*/
	public int getTasksFolderEventFilter()
	{
		return auto_TasksFolderEventFilter;
	}
	
	public void setTasksFolderEventFilter(int value)
	{
		auto_TasksFolderEventFilter = value;
	}
	
		
	/** 
	 Login to OWA and get its cookie.
	 @return <dfn>Cookie</dfn>
	 @param location<dfn>System.String</dfn>
	 @param credentials<dfn>UserCredential</dfn>
	*/
	static com.aspose.email.internal.net.CookieCollection loginToOwa(String location, final com.aspose.email.internal.net.UserCredential credentials)
	{
		// An AsposeException raised inside passes through unchanged. Any other runtime failure is
		// wrapped into one login error that keeps the cause.
		try
		{
			com.aspose.email.internal.core.Uri uri = new com.aspose.email.internal.core.Uri(location);
			String uriQueryString = uri.getQuery();
			// Only the part after the last '?' is kept, whether or not the query text starts with
			// '?'. For ?curl=X&formdir=1 the pairs are curl=X and formdir=1.
			String[] queryStringParts = com.aspose.ms.System.StringHelper.split(uriQueryString,'?');
			String[] parameterPairs = new String[0];
			if (queryStringParts.length > 0)
			{
				parameterPairs = com.aspose.ms.System.StringHelper.split(queryStringParts[queryStringParts.length - 1],'&');
			}
			com.aspose.email.system.collections.generic.Dictionary<String, String> parameters = new Dictionary<String, String>();
			for(String s : parameterPairs)
			{
				String[] keyValue = com.aspose.ms.System.StringHelper.split(s,'=');
				// A pair without exactly one '=' is dropped, such as a=b=c or a bare flag. Values
				// are stored as they appear, with no decoding.
				if (keyValue.length == 2)
				{
					parameters.addItem(keyValue[0], keyValue[1]);
				}
			}
	
			// A missing curl or formdir parameter is posted as an empty value rather than raising
			// an error.
			String cUrl = parameters.containsKey("curl") ? parameters.get_Item("curl") : com.aspose.ms.System.StringHelper.EMPTY;
			String formDir = parameters.containsKey("formdir") ? parameters.get_Item("formdir") : com.aspose.ms.System.StringHelper.EMPTY;
			
			com.aspose.email.internal.net.CookieCollection authenticationCookie = null;
			// The logon address is built from the scheme and host alone, so the path of the login
			// location is not carried over.
			String owaAuthUri = com.aspose.ms.System.StringHelper.format("{0}://{1}/{2}", new Object[]{uri.getScheme(), uri.getHost(), "CookieAuth.dll?Logon"});
			com.aspose.email.internal.net.HttpWebRequest authenticationRequest = (com.aspose.email.internal.net.HttpWebRequest)com.aspose.email.internal.net.WebRequest.create(owaAuthUri);
	
			authenticationRequest.setMethod("POST");
			// The response cookies are what this method returns, so the request gets its own empty
			// container to collect them.
			authenticationRequest.setCookieContainer(new com.aspose.email.internal.net.CookieContainer());
			authenticationRequest.setContentType("application/x-www-form-urlencoded");
			authenticationRequest.setReferer(location);
	
			String domain = "";
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(credentials.getDomain()))
			{
				domain = credentials.getUserName();
			}
			else
			{
				domain = com.aspose.ms.System.StringHelper.concat(new String[]{credentials.getDomain(), "\\", credentials.getUserName()});
			}
	
			// flags, forcedownlevel and trusted are always sent as 0.
			String payloadTemplate = com.aspose.ms.System.StringHelper.format("curl={0}&" + 
					"flags={1}&" + 
					"forcedownlevel={2}&" + 
					"formdir={3}&" + 
					"trusted={4}&" + 
					"username={5}&" + 
					"password={6}&" + 
					"SubmitCreds={7}", 
					new Object[]{cUrl, com.aspose.email.internal.runtime.ObjectConverter.toObject(Integer.valueOf(0)),
					com.aspose.email.internal.runtime.ObjectConverter.toObject(Integer.valueOf(0)), formDir,
					com.aspose.email.internal.runtime.ObjectConverter.toObject(Integer.valueOf(0)), domain, credentials.getPassword(), "Log On"});
			// The content length is taken from the encoded bytes, not the string length, so
			// characters that encode to several bytes are counted correctly.
			byte[] payloadBytes = ByteEncoding.getEncoding().getBytes(payloadTemplate);
			authenticationRequest.setContentLength((long) payloadBytes.length);
			// Redirects are not followed, so the cookies read below belong to the logon response
			// itself rather than to a later page.
			authenticationRequest.setAllowAutoRedirect(false);
			com.aspose.email.system.io.Stream requestStream = authenticationRequest.getRequestStream();
			requestStream.write(payloadBytes, 0, payloadBytes.length);
			requestStream.close();
	
			com.aspose.email.internal.net.HttpWebResponse authenticationResponse = (com.aspose.email.internal.net.HttpWebResponse) authenticationRequest.getResponse();
			// A response that sets no cookie counts as a failed login, whatever else it carries.
			if (authenticationResponse.getCookies().size() >= 1)
			{
				authenticationCookie = authenticationResponse.getCookies();
			}
			else
			{
				throw new AsposeException("Failed to login to server. Be sure your user name, domain name and password are correct.");
			}
	
			return authenticationCookie;
		}
		catch (AsposeException exp)
		{
			throw exp;
		}
		catch (RuntimeException exp)
		{
			throw new AsposeException(com.aspose.ms.System.StringHelper.concat(new String[]{"Failed to login to OWA. The following error occured: ", exp.getMessage()}), exp);
		}
	}
	
	
	/** 
	 Creates and returns client appropriate to specified server version and credentials.
	 @param mailboxUri<dfn>System.String</dfn>
	 @param credentials<dfn>NetworkCredentials</dfn>
	 @return <dfn>IEWSClient</dfn>
	*/
	public static IEWSClient getEWSClient(String mailboxUri, NetworkCredentials credentials)
	{
		return getEWSClient(mailboxUri, credentials, null);
	}
	
	/** 
	 Creates client appropriate to specific OWA server version with specified authentication details.
	 @param mailboxUri<dfn>System.String</dfn>
	 @param username<dfn>System.String</dfn>
	 @param password<dfn>System.String</dfn>
	 @return <dfn>IEWSClient</dfn>
	*/
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password)
	{
		// No domain is given, so loginToOwa sends the bare user name.
		return getEWSClient(mailboxUri, new com.aspose.email.internal.net.UserCredential(username, password), null);
	}
	
	/** 
	 Creates client appropriate to specific OWA server version with specified authentication and proxy details.
	 @param mailboxUri<dfn>System.String</dfn>
	 @param username<dfn>System.String</dfn>
	 @param password<dfn>System.String</dfn>
	 @param proxy<dfn>ProxySettings</dfn>
	 @return <dfn>IEWSClient</dfn>
	*/
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, ProxySettings proxy)
	{
		return getEWSClient(mailboxUri, new com.aspose.email.internal.net.UserCredential(username, password), proxy);
	}
	
	/** 
	 Creates client appropriate to specific OWA server version with specified authentication details.
	 @param mailboxUri<dfn>System.String</dfn>
	 @param username<dfn>System.String</dfn>
	 @param password<dfn>System.String</dfn>
	 @param domain<dfn>System.String</dfn>
	 @return <dfn>IEWSClient</dfn>
	*/
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain)
	{
		return getEWSClient(mailboxUri, new com.aspose.email.internal.net.UserCredential(username, password, domain), null);
	}
	
	/** 
	 Creates client appropriate to specific OWA server version with specified authentication and proxy details.
	 @param mailboxUri<dfn>System.String</dfn>
	 @param username<dfn>System.String</dfn>
	 @param password<dfn>System.String</dfn>
	 @param domain<dfn>System.String</dfn>
	 @param proxy<dfn>ProxySettings</dfn>
	 @return <dfn>IEWSClient</dfn>
	*/
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain, ProxySettings proxy)
	{
		return getEWSClient(mailboxUri, new com.aspose.email.internal.net.UserCredential(username, password, domain), proxy);
	}
	
	/** 
	 Creates client appropriate to specific OWA server version.
	 @param mailboxUri<dfn>System.String</dfn>
	 @param credentials<dfn>NetworkCredentials</dfn>
	 @param proxy<dfn>ProxySettings</dfn>
	 @return <dfn>IEWSClient</dfn>
	*/
	public static IEWSClient getEWSClient(String mailboxUri, NetworkCredentials credentials, ProxySettings proxy)
	{
		// All arguments are checked before any network call. credentials is checked first, so a
		// call with both null reports credentials.
		if (credentials == null)
		{
			throw new ArgumentNullException("credentials");
		}
		
		if (mailboxUri == null)
		{
			throw new ArgumentNullException("mailboxUri");
		}
		
		if (mailboxUri.length() == 0)
		{
			throw new ArgumentException("mailboxUri should not be empty.");
		}
		
		// A temporary client probes the server, and the version it reports picks the
		// implementation returned. The same cookie container object is passed to that
		// implementation, so cookies gained during the probe, including any login cookies, go with
		// it.
		ExchangeSoapClient tempClient = new ExchangeSoapClient();
		ExchangeCookieContainer container = new ExchangeCookieContainer();
		tempClient.setCookieContainer(container);
		tempClient.setCredentials(credentials);
		tempClient.setEndpointUrl(mailboxUri);
		RequestServerVersion requestServerVersion = new RequestServerVersion();
		// The probe declares the 2007 SP1 request version so that servers of each major version
		// matched below can answer it.
		requestServerVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
		tempClient.setRequestServerVersion(requestServerVersion);
		
		if (proxy != null)
		{
			tempClient.setProxy(proxy);
		}
		
		NonEmptyArrayOfBaseFolderIdsType folderIds = new NonEmptyArrayOfBaseFolderIdsType();
		DistinguishedFolderIdType inbox = new DistinguishedFolderIdType();
		inbox.setId(DistinguishedFolderIdNameType.INBOX);
		folderIds.getFolderIdOrDistinguishedFolderId().add(inbox);
		GetFolderType request = new GetFolderType();
		request.setFolderIds(folderIds);
		request.setFolderShape(new FolderResponseShapeType());
		// Only the id and one extended property are requested. The reply itself is discarded, and
		// only the server version recorded by the client is used.
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		PathToExtendedFieldType folderProperty = new PathToExtendedFieldType();
		folderProperty.setPropertyTag("0x0e08");
		folderProperty.setPropertyType(MapiPropertyTypeType.INTEGER);
		NonEmptyArrayOfPathsToElementType additionalProperties = new NonEmptyArrayOfPathsToElementType();
		additionalProperties.getPath().add(Factory.createExtendedFieldURI(folderProperty));
		request.getFolderShape().setAdditionalProperties(additionalProperties);
		
		// These stay false and null unless the login path below is taken. They are passed to the
		// chosen implementation as they are.
		boolean redirect = false;
		String realUrl = null;
		
		try
		{
			tempClient.getFolder(request);
		}
		catch (WebException exc)
		{
			// A redirect to a login page appears as a WebException with an empty response. Its
			// Location and Set-Cookie headers are what identify it.
			realUrl = exc.getResponse().getHeaders().get("Location");
			String cookie = exc.getResponse().getHeaders().get("Set-Cookie");
			exc.getResponse().getHeaders().get("Domain");
			exc.getResponse().getHeaders().get("path");
			
			// Check for redirect
			if ("The request failed with an empty response.".equals(exc.getMessage()) && realUrl != null && cookie != null
					&& isRedirectToMailboxHost(mailboxUri, realUrl))
			{
				// The redirect is followed only to the mailbox's own host, and never from https to
				// http. Any other failure is rethrown unchanged.
				redirect = true;
				com.aspose.email.internal.net.CookieCollection authenticationCookie = loginToOwa(realUrl, credentials.getCredential(null, null));
				// The login cookies replace any cookies from the first attempt. The probe is then
				// retried once, and a second failure propagates to the caller.
				tempClient.getCookieContainer().setContainer(new com.aspose.email.internal.net.CookieContainer());
				tempClient.getCookieContainer().getContainer().add(authenticationCookie);
				
				tempClient.getFolder(request);
			}
			else
			{
				throw exc;
			}
		}
		
		// Without version info from the probe, no implementation can be chosen.
		if (tempClient.getServerVersionInfo() == null)
		{
			throw new AsposeException("Server version hasn't been retrieved.");
		}
		
		ServerVersionInfo serverVersion = tempClient.getServerVersionInfo();
		
		// Major version 8 maps to ExchangeClientImpl, 14 to ExchangeEwsClient and 15 to
		// EWSClientImpl. Any other value, for example 12 or 16, ends in the exception below.
		switch (serverVersion.getMajorVersion())
		{
			case 8: return new ExchangeClientImpl(mailboxUri, credentials, proxy, redirect, realUrl, serverVersion, container);
			case 14: return new ExchangeEwsClient(mailboxUri, credentials, proxy, redirect, realUrl, serverVersion, container);
			case 15 : return new EWSClientImpl(mailboxUri, credentials, proxy, redirect, realUrl, serverVersion, container);
			default: break;
		}
		
		throw new AsposeException("Server version is unknown.");
	}
	
	/** 
	 Checks that a login location points to the mailbox host and keeps https when the mailbox uses it.
	*/
	private static boolean isRedirectToMailboxHost(String mailboxUri, String location)
	{
		try
		{
			com.aspose.email.internal.core.Uri mailbox = new com.aspose.email.internal.core.Uri(mailboxUri);
			com.aspose.email.internal.core.Uri target = new com.aspose.email.internal.core.Uri(location);
			// The host match ignores case. A location without a host is rejected.
			if (target.getHost() == null || !target.getHost().equalsIgnoreCase(mailbox.getHost()))
			{
				return false;
			}
			// An https mailbox needs an https location, while an http mailbox accepts either
			// scheme. For example, mailbox https with location http gives false.
			return !"https".equalsIgnoreCase(mailbox.getScheme()) || "https".equalsIgnoreCase(target.getScheme());
		}
		catch (RuntimeException e)
		{
			// A location that cannot be parsed counts as no redirect, so the caller rethrows the
			// original WebException.
			return false;
		}
	}
}
