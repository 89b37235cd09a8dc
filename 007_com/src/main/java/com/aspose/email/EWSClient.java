package com.aspose.email;

import com.aspose.email.internal.net.CookieCollection;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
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

/**
 * EWS access operations. The class include a static factory methods to create an instance of particular EWS service implementation.
 * 
 */
public abstract class EWSClient extends ExchangeClientBase
{
	protected final static ObjectFactory Factory = ObjectFactory.getInstance();
	protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 =
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
	
	protected CookieJar cookieContainer;

	/**
	 * Creates a new instance of EWS service implementation. If the instance has been successfully created an implementation
	 * of EW service supported by the server is used.
	 * 
	 * @param uri EWS server uri.
	 * @param credentials Credentials which will be passed to the service.
	 * 
	 * @return EWS service implementation.
	 */
	public static IEWSClient getEWSClient(String uri, ICredentials credentials) {
		return getEWSClient(uri, credentials, null);
	}
	
	/**
	 * Creates a new instance of EWS service implementation. If the instance has been successfully created an implementation
	 * of EW service supported by the server is used.
	 * 
	 * @param uri EWS server uri.
	 * @param userName User name.
	 * @param password User password.
	 * 
	 * @return EWS service implementation.
	 */
	public static IEWSClient getEWSClient(String uri, String userName, String password) {
		return getEWSClient(uri, new NetworkCredential(userName, password), null);
	}
	
	/**
	 * Creates a new instance of EWS service implementation. If the instance has been successfully created an implementation
	 * of EW service supported by the server is used.
	 * 
	 * @param uri EWS server uri.
	 * @param userName User name.
	 * @param password User password.
	 * @param proxy The proxy server to be used.
	 */
	public static IEWSClient getEWSClient(String uri, String userName, String password, WebProxy proxy) {
		return getEWSClient(uri, new NetworkCredential(userName, password), proxy);
	}
	
	/**
	 * Creates a new instance of EWS service implementation. If the instance has been successfully created an implementation
	 * of EW service supported by the server is used.
	 * 
	 * @param uri EWS server uri.
	 * @param userName User name.
	 * @param password User password.
	 * @param domain The domain name to login on.
	 * @return EWS service implementation.
	 */
	public static IEWSClient getEWSClient(String uri, String userName, String password, String domain) {
		return getEWSClient(uri, new NetworkCredential(userName, password, domain), null);
	}
	
	/**
	 * Creates a new instance of EWS service implementation. If the instance has been successfully created an implementation
	 * of EW service supported by the server is used.
	 * 
	 * @param uri EWS server uri.
	 * @param userName User name.
	 * @param password User password.
	 * @param domain The domain name to login on.
	 * @param proxy The proxy server to be used.
	 * @return EWS service implementation.
	 */
	public static IEWSClient getEWSClient(String uri, String userName, String password, String domain, WebProxy proxy) {
		return getEWSClient(uri, new NetworkCredential(userName, password, domain), proxy);
	}
	
	/**
	 * Creates a new instance of EWS service of particular version. 
	 * 
	 * @param version Service version. 
	 * @param uri EWS server uri.
	 * 
	 * @return EWS service implementation.
	 */
	public static IEWSClient getEWSClient(int version, String uri, ICredentials credentials, WebProxy proxy) {
		return getEWSClient(version, false, null, uri, credentials, proxy);
	}
	
	/**
	 * Creates a new instance of EWS service of particular version.
	 * 
	 * @param uri EWS server uri.
	 * @param credentials Credentials which will be passed to the service.
	 * @param proxy The proxy server to be used.
	 * @param authenticate Whether the session was authenticated with cookies.
	 * @param cookie Sessions cookie.
	 * @return EWS service implementation.
	 */
    public static IEWSClient getEWSClient(int version, boolean authenticate, String cookie, String uri, ICredentials credentials, WebProxy proxy)
    {
        if (credentials == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (uri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (uri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

		ServerVersionInfo serverVersion = null; 

        switch (version) {
			case 0:
			case 1:
				serverVersion = new ServerVersionInfo();
				serverVersion.setMajorVersion(8);
				serverVersion.setMinorVersion(1);
				serverVersion.setMajorBuildNumber(240);
				serverVersion.setMinorBuildNumber(6);
	            return new EwsClient(uri, credentials, proxy, authenticate, cookie, serverVersion, new CookieJar());
			case 2:
			case 3:
			case 4:
				serverVersion = new ServerVersionInfo();
				serverVersion.setMajorVersion(14);
				serverVersion.setMinorVersion(2);
				serverVersion.setMajorBuildNumber(247);
				serverVersion.setMinorBuildNumber(5);
	            return new EwsClientOperations(uri, credentials, proxy, authenticate, cookie, serverVersion, new CookieJar());
			case 5:
				serverVersion = new ServerVersionInfo();
				serverVersion.setMajorVersion(15);
				serverVersion.setMinorVersion(0);
				serverVersion.setMajorBuildNumber(847);
				serverVersion.setMinorBuildNumber(32);
	            return new EwsClient2(uri, credentials, proxy, authenticate, cookie, serverVersion, new CookieJar());
			case 7:
				serverVersion = new ServerVersionInfo();
				serverVersion.setMajorVersion(15);
				serverVersion.setMinorVersion(1);
				serverVersion.setMajorBuildNumber(225);
				serverVersion.setMinorBuildNumber(42);
				return new EwsOnlineClient(uri, credentials, proxy, authenticate, cookie, serverVersion, new CookieJar());
        }

        throw new AsposeException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Creates a new instance of EWS service implementation. If the instance has been successfully created an implementation
     * of EW service supported by the server is used.
     *
     * @param uri EWS server uri.
     * @param credentials Credentials which will be passed to the service.
     * @param proxy The proxy server to be used.
     */
    public static IEWSClient getEWSClient(String uri, ICredentials credentials, WebProxy proxy) {
    	return getEWSClient(uri, credentials, proxy, 180 * 1000);
    }
    
    /**
     * Creates a new instance of EWS service implementation. If the instance has been successfully created an implementation
     * of EW service supported by the server is used.
     * 
     * @param uri EWS server uri.
     * @param credentials Credentials which will be passed to the service.
     * @param proxy The proxy server to be used.
     * @param timeout the value specifying the server response timeout. The value is used for each supported request.
     */
	public static IEWSClient getEWSClient(String uri, ICredentials credentials, WebProxy proxy, int timeout) {
		if (credentials == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
				
		if (uri == null) {
	    	throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));	        	
	    }
	    
		if (uri.length() == 0) {
	    	throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));	        	
	    }
		
		ServiceInvoker serviceInvoker = new ServiceInvoker();
		serviceInvoker.setTimeout(timeout);

		CookieJar jar = new CookieJar();
		serviceInvoker.setCookieJar(jar);
		serviceInvoker.setCredentials(credentials);
		serviceInvoker.setUrl(uri);
		RequestServerVersion requestServerVersion = new RequestServerVersion();
		requestServerVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
		serviceInvoker.setRequestServerVersion(requestServerVersion);
		
		if (proxy != null) {
			serviceInvoker.setProxy(proxy);
		}
		
		GetFolderType getFolderRequest = new GetFolderType();
		NonEmptyArrayOfBaseFolderIdsType baseFolderIdsType = new NonEmptyArrayOfBaseFolderIdsType();
		
		DistinguishedFolderIdType distinguishedFolderIdType = new DistinguishedFolderIdType();
		distinguishedFolderIdType.setId(DistinguishedFolderIdNameType.INBOX);
		baseFolderIdsType.getFolderIdOrDistinguishedFolderId().add(distinguishedFolderIdType);
		getFolderRequest.setFolderIds(baseFolderIdsType);
		
		getFolderRequest.setFolderShape(new FolderResponseShapeType());		
		getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		
		PathToExtendedFieldType extendedFieldType = new PathToExtendedFieldType();
		extendedFieldType.setPropertyTag(StringDecoder.decode(new byte[]{}));  
		extendedFieldType.setPropertyType(MapiPropertyTypeType.INTEGER);
		
        NonEmptyArrayOfPathsToElementType arrayOfPathsToElementType = new NonEmptyArrayOfPathsToElementType();
        arrayOfPathsToElementType.getPath().add(Factory.createExtendedFieldURI(extendedFieldType));            

		getFolderRequest.getFolderShape().setAdditionalProperties(arrayOfPathsToElementType);

		String output = null;
		String authResponseHeader = null;
		boolean useHttps = false;
		
		try {
			serviceInvoker.getFolder(getFolderRequest);
		} catch (WebException e) {
			if (e.getResponse() != null) {
				authResponseHeader = e.getResponse().getHeaders().get(StringDecoder.decode(new byte[]{}));
				output = e.getResponse().getHeaders().get(StringDecoder.decode(new byte[]{}));
			}
			
			if ("Empty response was received".equals(e.getMessage()) && authResponseHeader != null && output != null) {
				CookieCollection c = authenticate(authResponseHeader, credentials.getCredential(null, null));
				
				// replace the cookie container with one that holds the authentication cookies
				serviceInvoker.getHttpClient().setCookieContainer(new CookieContainer());
				serviceInvoker.getHttpClient().getCookieContainer().add(c);

				serviceInvoker.getFolder(getFolderRequest);
				useHttps = true;
			} else {
				throw e;
			}
		}
		
		if (serviceInvoker.getServerVersion() == null) {
            throw new AsposeException("Server version hasn't been retrieved.");
        }

		ServerVersionInfo serverVersion = serviceInvoker.getServerVersion();
		
		int serverMajorVersion = serverVersion.getMajorVersion();
		switch (serverMajorVersion) {
			case 8:
	            EwsClient ewsClient = new EwsClient(uri, credentials, proxy, useHttps, authResponseHeader, serverVersion, jar);
	            ewsClient.setTimeout(timeout);
	            return ewsClient;
			case 14:
	            EwsClientOperations ewsClient2 = new EwsClientOperations(uri, credentials, proxy, useHttps, authResponseHeader, serverVersion, jar);
	            ewsClient2.setTimeout(timeout);
	            return ewsClient2;
			case 15:
	            switch (serverVersion.getMinorVersion()) {
	            	case 0:
	    	            EwsClient2 ewsClient15 = new EwsClient2(uri, credentials, proxy, useHttps, authResponseHeader, serverVersion, jar);
	    	            ewsClient15.setTimeout(timeout);
	    	            return ewsClient15;
					default:
						ServerVersionInfo onlineServerVersion = new ServerVersionInfo();
			  			onlineServerVersion.setMajorVersion(serverVersion.getMajorVersion());
			  			onlineServerVersion.setMinorVersion(serverVersion.getMinorVersion());
			  			onlineServerVersion.setMajorBuildNumber(serverVersion.getMajorBuildNumber());
			  			onlineServerVersion.setMinorBuildNumber(serverVersion.getMinorBuildNumber());
			  			
                        EwsOnlineClient ewsCns2 = new EwsOnlineClient(uri, credentials, proxy, useHttps, authResponseHeader, onlineServerVersion, jar);
                        ewsCns2.setTimeout(timeout);
                        return ewsCns2;
					}
		}
		
		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}
	
	static CookieCollection authenticate(String headerValue, NetworkCredential networkCredential) {
		try {
			String[] parts = StringHelper.split(new Uri(headerValue).getPathAndQuery(), '?');

			String[] params = new String[0];

			if (parts.length > 0) {
				String lastPart = parts[parts.length - 1];
				params = StringHelper.split(lastPart, '&');
			}
			
			Dictionary paramsMap = new Dictionary();
			
			for (String param : params) {
				String[] keyVal;
				if ((keyVal = StringHelper.split(param, '=')).length == 2) {
					paramsMap.addItem(keyVal[0], keyVal[1]);
				}
			}
			
			String firstParamValue = paramsMap.containsKey(StringDecoder.decode(new byte[]{})) ? (String) paramsMap.get_Item(StringDecoder.decode(new byte[]{})) : StringHelper.EMPTY;
			String secondParamValue = paramsMap.containsKey(StringDecoder.decode(new byte[]{})) ? (String) paramsMap.get_Item(StringDecoder.decode(new byte[]{})) : StringHelper.EMPTY;
			
			String templateString = StringHelper.concat(new String[]{});
			String cookieString = StringHelper.format(templateString, new Object[] { firstParamValue, 0, 0, secondParamValue, 0, 
					StringHelper.isNullOrEmpty(networkCredential.getDomain()) ? networkCredential.getUserName() : StringHelper.concat(new String[]{networkCredential.getDomain(), "\\", networkCredential.getUserName()}), 
					networkCredential.getPassword(), "Log On" });

			byte[] buffer = Encoding.getUTF8().getBytes(cookieString);
			String soapAction = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {});
			HttpWebRequest request = (HttpWebRequest) WebRequest.create(soapAction);
			request.setMethod(StringDecoder.decode(new byte[]{}));
			request.setCookieContainer(new CookieContainer());
			request.setContentType(StringDecoder.decode(new byte[]{}));
			request.setReferer(headerValue);
			request.setContentLength(buffer.length);
			request.setAllowAutoRedirect(false);
			Stream stream = request.getRequestStream();
			stream.write(buffer, 0, buffer.length);
			stream.close();
			HttpWebResponse response = (HttpWebResponse) request.getResponse();

			if (response.getCookies().size() > 0) {
				return response.getCookies();
			} else {
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
			}
		} catch (AsposeException e) {
			throw e;
		} catch (RuntimeException e) {
			throw new AsposeException(StringHelper.concat(new String[]{}), e);
		}
	}
	
	protected int auto_NotificationTimeout;
	
	/** Gets the timeout period for notification requests. */
	public int getNotificationTimeout() { return auto_NotificationTimeout; }
	
	/** Sets the timeout period for notification requests. */
	public void setNotificationTimeout(int value) { auto_NotificationTimeout = value; }
	
	protected int auto_NotificationsCheckInterval;
	
	/** Gets the interval for checking notifications. */
	public int getNotificationsCheckInterval() { return auto_NotificationsCheckInterval; }
	
	/** Sets the interval for checking notifications. */
	public void setNotificationsCheckInterval(int value) { auto_NotificationsCheckInterval = value; }
	
	/**
	 * Occurs when an event in the root folder is detected.
	 */
	public final Event RootFolderServerNotifications;
	
	protected EventHandler RootFolderServerNotificationsDelegate;
	
	protected int auto_RootFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the root folder. */
	public int getRootFolderEventFilter() { return auto_RootFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the root folder. */
	public void setRootFolderEventFilter(int value) { auto_RootFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the calendar folder is detected.
	 */
	public final Event CalendarFolderServerNotifications;
	
	protected EventHandler CalendarFolderServerNotificationsDelegate;
	
	protected int auto_CalendarFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the calendar folder. */
	public int getCalendarFolderEventFilter() { return auto_CalendarFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the calendar folder. */
	public void setCalendarFolderEventFilter(int value) { auto_CalendarFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the contacts folder is detected.
	 */
	public final Event ContactsFolderServerNotifications;
	
	protected EventHandler ContactsFolderServerNotificationsDelegate;
	
	protected int auto_ContactsFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the contacts folder. */
	public int getContactsFolderEventFilter() { return auto_ContactsFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the contacts folder. */
	public void setContactsFolderEventFilter(int value) { auto_ContactsFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the deleted items folder is detected.
	 */
	public final Event DeletedItemsFolderServerNotifications;
	
	protected EventHandler DeletedItemsFolderServerNotificationsDelegate;
	
	protected int auto_DeletedItemsFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the deleted items folder. */
	public int getDeletedItemsFolderEventFilter() { return auto_DeletedItemsFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the deleted items folder. */
	public void setDeletedItemsFolderEventFilter(int value) { auto_DeletedItemsFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the drafts folder is detected.
	 */
	public final Event DraftsFolderServerNotifications;
	
	protected EventHandler DraftsFolderServerNotificationsDelegate;
	
	protected int auto_DraftsFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the drafts folder. */
	public int getDraftsFolderEventFilter() { return auto_DraftsFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the drafts folder. */
	public void setDraftsFolderEventFilter(int value) { auto_DraftsFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the inbox folder is detected.
	 */
	public final Event InboxFolderServerNotifications;
	
	protected EventHandler InboxFolderServerNotificationsDelegate;
	
	protected int auto_InboxFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the inbox folder. */
	public int getInboxFolderEventFilter() { return auto_InboxFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the inbox folder. */
	public void setInboxFolderEventFilter(int value) { auto_InboxFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the journal folder is detected.
	 */
	public final Event JournalFolderServerNotifications;
	
	protected EventHandler JournalFolderServerNotificationsDelegate;
	
	protected int auto_JournalFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the journal folder. */
	public int getJournalFolderEventFilter() { return auto_JournalFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the journal folder. */
	public void setJournalFolderEventFilter(int value) { auto_JournalFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the notes folder is detected.
	 */
	public final Event NotesFolderServerNotifications;
	
	protected EventHandler NotesFolderServerNotificationsDelegate;
	
	protected int auto_NotesFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the notes folder. */
	public int getNotesFolderEventFilter() { return auto_NotesFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the notes folder. */
	public void setNotesFolderEventFilter(int value) { auto_NotesFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the outbox folder is detected.
	 */
	public final Event OutboxFolderServerNotifications;
	
	protected EventHandler OutboxFolderServerNotificationsDelegate;
	
	protected int auto_OutboxFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the outbox folder. */
	public int getOutboxFolderEventFilter() { return auto_OutboxFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the outbox folder. */
	public void setOutboxFolderEventFilter(int value) { auto_OutboxFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the sent items folder is detected.
	 */
	public final Event SentItemsFolderServerNotifications;
	
	protected EventHandler SentItemsFolderServerNotificationsDelegate;
	
	protected int auto_SentItemsFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the sent items folder. */
	public int getSentItemsFolderEventFilter() { return auto_SentItemsFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the sent items folder. */
	public void setSentItemsFolderEventFilter(int value) { auto_SentItemsFolderEventFilter = value; }
	
	/**
	 * Occurs when an event in the tasks folder is detected.
	 */
	public final Event TasksFolderServerNotifications;
	
	protected EventHandler TasksFolderServerNotificationsDelegate;
	
	protected int auto_TasksFolderEventFilter;
	
	/** Gets the list of event types to receive notifications about from the tasks folder. */
	public int getTasksFolderEventFilter() { return auto_TasksFolderEventFilter; }
	
	/** Sets the list of event types to receive notifications about from the tasks folder. */
	public void setTasksFolderEventFilter(int value) { auto_TasksFolderEventFilter = value; }
	
	/** Maps a folder class name to a folder type value; 0 when no class matches. */
	protected static int folderClassToFolderType(String folderClass) {
		if (StringHelper.isNullOrEmpty(folderClass)) {
			return 0;
		} else if (StringHelper.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1) {
			return 4;
		} else if (StringHelper.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1) {
			return 1;
		} else if (StringHelper.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1) {
			return 2;
		} else if (StringHelper.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1) {
			return 6;
		} else if (StringHelper.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1) {
			return 5;
		} else if (StringHelper.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1) {
			return 3;
		} else if (StringHelper.indexOf(folderClass, StringDecoder.decode(new byte[]{}), (short) 5) != -1) {
			return 7;
		} else {
			return 0;
		}
	}
	
	protected static String folderTypeToFolderClass(int folderType) {
		switch (folderType) {
        case 0: return null;
		case 1: return StringDecoder.decode(new byte[]{});
		case 2: return StringDecoder.decode(new byte[]{});
		case 3: return StringDecoder.decode(new byte[]{});
		case 4: return StringDecoder.decode(new byte[]{});
		case 5: return StringDecoder.decode(new byte[]{});
		case 6: return StringDecoder.decode(new byte[]{});
		case 7: return StringDecoder.decode(new byte[]{});
		default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", folderType);
		}
	}
	
	EWSClient(String uri, ICredentials credentials, WebProxy proxy) {
		super(uri, credentials, proxy);
		
		RootFolderServerNotifications = new RootFolderNotificationEvent(this);
		CalendarFolderServerNotifications = new CalendarFolderNotificationEvent(this);
		ContactsFolderServerNotifications = new ContactsFolderNotificationEvent(this);
		DeletedItemsFolderServerNotifications = new DeletedItemsFolderNotificationEvent(this);
		DraftsFolderServerNotifications = new DraftsFolderNotificationEvent(this);
		InboxFolderServerNotifications = new InboxFolderNotificationEvent(this);
		JournalFolderServerNotifications = new JournalFolderNotificationEvent(this);
		NotesFolderServerNotifications = new NotesFolderNotificationEvent(this);
		OutboxFolderServerNotifications = new OutboxFolderNotificationEvent(this);
		SentItemsFolderServerNotifications = new SentItemsFolderNotificationEvent(this);
		TasksFolderServerNotifications = new TasksFolderNotificationEvent(this);
	}
}
