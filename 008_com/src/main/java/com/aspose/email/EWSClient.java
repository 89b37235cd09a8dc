package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.o.ActivatorUtil;
import com.aspose.email.internal.o.AuthenticationToken;
import com.aspose.email.internal.o.ContentNode;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.o.SoapResponse;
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
 * This class forms the basis of Exchange-type Web Services Client.
 */
public abstract class EWSClient extends ExchangeClientBase 
{
	protected final static ObjectFactory Factory = ObjectFactory.getInstance();
	protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
	
	protected ContentHolder cookieContainer;
	
	protected int auto_NotificationTimeout;
	public int getNotificationTimeout()
	{
		return this.auto_NotificationTimeout;
	}
	public void setNotificationTimeout(int value)
	{
		this.auto_NotificationTimeout = value;
	}
	
	protected int auto_NotificationsCheckInterval;
	public int getNotificationsCheckInterval()
	{
		return this.auto_NotificationsCheckInterval;
	}
	public void setNotificationsCheckInterval(int value)
	{
		this.auto_NotificationsCheckInterval = value;
	}


	EWSClient(String mailboxUri, ICredentials credentials, WebProxy webProxy)

	{
		super(mailboxUri, credentials, webProxy);
	}
	/**
	 * Creates and returns new instance of EWS web request handler.
	 *
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param credentials The user's credentials.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (String mailboxUri, ICredentials credentials)
	
	{
		return getEWSClient(mailboxUri, credentials, null);
	}
	
	
	/**
	 * Creates and returns new instance of EWS web request handler.
	 *
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param username The user's username.
	 * @param password The user's password.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (String mailboxUri, String username, String password)
	
	{
		return getEWSClient(mailboxUri, new NetworkCredential(username, password), null);
	}
	
	
	/**
	 * Creates and returns new instance of EWS web request handler.
	 *
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param username The user's username.
	 * @param password The user's password.
	 * @param proxy The proxy server.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (String mailboxUri, String username, String password, WebProxy proxy)
	
	{
		return getEWSClient(mailboxUri, new NetworkCredential(username, password), proxy);
	}
	
	
	/**
	 * Creates and returns new instance of EWS web request handler.
	 *
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param username The user's username.
	 * @param password The user's password.
	 * @param domain The user's domain.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (String mailboxUri, String username, String password, String domain)
	
	{
		return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), null);
	}
	
	
	/**
	 * Creates and returns new instance of EWS web request handler.
	 *
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param username The user's username.
	 * @param password The user's password.
	 * @param domain The user's domain.
	 * @param proxy The proxy server.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (String mailboxUri, String username, String password, String domain, WebProxy proxy)
	
	{
		return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), proxy);
	}
	
	
	/**
	 * Creates and returns new instance of EWS web request handler explicitly specifying
	 * EWS server version that will be used for the requests execution.
	 *
	 * @param ewsVersion EWS server version.
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param credentials The user's credentials.
	 * @param proxy The proxy server.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (int ewsVersion, String mailboxUri, ICredentials credentials, WebProxy proxy)
	
	{
		return getEWSClient(ewsVersion, false, null, mailboxUri, credentials, proxy);
	}
	
	
	/**
	 * Creates and returns new instance of EWS web request handler explicitly specifying
	 * EWS server version that will be used for the requests execution.
	 *
	 * @param ewsVersion EWS server version.
	 * @param formbasedAuthenticationRequired A value indicating whether forms based authentication is required.
	 * @param formbasedAuthenticationLocation The forms based authentication location.
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param credentials The user's credentials.
	 * @param proxy The proxy server.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (int ewsVersion, boolean formbasedAuthenticationRequired, String formbasedAuthenticationLocation, String mailboxUri, ICredentials credentials, WebProxy proxy)
	
	{
		if (credentials == null)
			throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
		
		if (mailboxUri == null)
			throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
		
		if (mailboxUri.length() == 0)
			throw new AsposeArgumentException(zbfb.a(new byte[]{}));
				
		ServerVersionInfo serverVersionInfo = new ServerVersionInfo();
		switch (ewsVersion)
		{
			case 0:
			case 1:
				serverVersionInfo.setMajorVersion(8);
				serverVersionInfo.setMinorVersion(1);
				serverVersionInfo.setMajorBuildNumber(240);
				serverVersionInfo.setMinorBuildNumber(6);
				
				return new EwsClientBase(mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, serverVersionInfo, new ContentHolder());				
			case 2:
			case 3:
			case 4:
				serverVersionInfo.setMajorVersion(14);
				serverVersionInfo.setMinorVersion(2);
				serverVersionInfo.setMajorBuildNumber(247);
				serverVersionInfo.setMinorBuildNumber(5);
				
				return new ExchangeEwsClient(mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, serverVersionInfo, new ContentHolder());

			case 5:
				serverVersionInfo.setMajorVersion(15);
				serverVersionInfo.setMinorVersion(0);
				serverVersionInfo.setMajorBuildNumber(847);
				serverVersionInfo.setMinorBuildNumber(32);

				return new EwsMailboxClient(mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, serverVersionInfo, new ContentHolder());
			case 7:
				serverVersionInfo = new ServerVersionInfo();
				serverVersionInfo.setMajorVersion(15);
				serverVersionInfo.setMinorVersion(1);
				serverVersionInfo.setMajorBuildNumber(225);
				serverVersionInfo.setMinorBuildNumber(42);
	
				return new Exchange2016Client(mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, serverVersionInfo, new ContentHolder());
			default:
				throw new AsposeException(zbfb.a(new byte[]{}));
		}
	}

	/**
	 * Creates and returns new instance of EWS web request handler.
	 *
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param credentials The user's credentials.
	 * @param proxyServer The proxy server.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (String mailboxUri, ICredentials credentials, WebProxy proxyServer)
	
	{
		return getEWSClient(mailboxUri, credentials, proxyServer, 180000);
	}
	
	
	/**
	 * Creates and returns new instance of EWS web request handler.
	 *
	 * @param mailboxUri The URI of the target mailbox.Usually this is the base url of Exchange server.
	 * @param credentials The user's credentials.
	 * @param proxyServer The proxy server.
	 * @param timeout The request execution timeout.
	 * @return Proper instance of IEWSClient.
	 */
	public static IEWSClient getEWSClient (String mailboxUri, ICredentials credentials, WebProxy proxyServer, int timeout)
	
	{
		if (credentials == null)
			throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
		
		if (mailboxUri == null)
			throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
		
		if (mailboxUri.length() == 0)
			throw new AsposeArgumentException(zbfb.a(new byte[]{}));
				
		ExchangeServiceBinding binding = new ExchangeServiceBinding();
		binding.setTimeout(timeout);
		ContentHolder localCookieContainer = new ContentHolder();
		binding.setRequestContext(localCookieContainer);
		binding.setCredentials(credentials);
		binding.setServerUrl(mailboxUri);
		
		RequestServerVersion requestVersion = new RequestServerVersion();		
		requestVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
		binding.setServerVersion(requestVersion);
		
		if (proxyServer != null)
		{
			binding.setProxy(proxyServer);
		}
		
		NonEmptyArrayOfBaseFolderIdsType arrayOfBaseFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
		DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
		distinguishedFolderId.setId(DistinguishedFolderIdNameType.INBOX);
		arrayOfBaseFolderIds.getFolderIdOrDistinguishedFolderId().add(distinguishedFolderId);
		GetFolderType getFolder = new GetFolderType();
		getFolder.setFolderIds(arrayOfBaseFolderIds);
		
		getFolder.setFolderShape(new FolderResponseShapeType());
		
		getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		PathToExtendedFieldType extendedField = new PathToExtendedFieldType();
		extendedField.setPropertyTag(zbfb.a(new byte[]{}));
		extendedField.setPropertyType(MapiPropertyTypeType.INTEGER);
		
		NonEmptyArrayOfPathsToElementType nonEmptyArrayOfPathsToElementType = new NonEmptyArrayOfPathsToElementType();				
		nonEmptyArrayOfPathsToElementType.getPath().add(Factory.createExtendedFieldURI(extendedField));
		getFolder.getFolderShape().setAdditionalProperties(nonEmptyArrayOfPathsToElementType);
		
		boolean isFormsBasedAuthenticationRequired = false;
		String formsBasedAuthenticationLocation = null;
		try
		{
			binding.invokeGetFolder(getFolder);
		}
		catch (WebException e)
		{
			String cookiesStr = null;
			if (e.getResponse() != null)
			{
				formsBasedAuthenticationLocation = e.getResponse().getHeaders().getHeader(zbfb.a(new byte[]{}));
				cookiesStr = e.getResponse().getHeaders().getHeader(zbfb.a(new byte[]{}));
			}

			if ("Empty response was received".equals(e.getMessage()) && formsBasedAuthenticationLocation != null && cookiesStr != null)
			{
				AuthenticationToken responseMessages = requestFormsAuthToken(formsBasedAuthenticationLocation, credentials.getCredential(null, null));
				
				binding.getRequestContext().setContent(new ContentNode());
				binding.getRequestContext().getContent().setAuthenticationToken(responseMessages);
				
				binding.invokeGetFolder(getFolder);
				isFormsBasedAuthenticationRequired = true;
			}
			else
			{
				throw e;
			}
		}
		
		IEWSClient client;
		if (binding.getServerVersionInfo() == null)
			throw new AsposeException("Server version hasn't been retrieved.");
		
		ServerVersionInfo serverVersionInfo = binding.getServerVersionInfo();
		switch (serverVersionInfo.getMajorVersion())
		{
			case 8:

				client = new EwsClientBase(mailboxUri, credentials, proxyServer, isFormsBasedAuthenticationRequired, formsBasedAuthenticationLocation, serverVersionInfo, localCookieContainer);
				client.setTimeout(timeout);
				
				return client;
			case 14:
				client = new ExchangeEwsClient(mailboxUri, credentials, proxyServer, isFormsBasedAuthenticationRequired, formsBasedAuthenticationLocation, serverVersionInfo, localCookieContainer);
				client.setTimeout(timeout);

				return client;
			case 15:
				switch (serverVersionInfo.getMinorVersion())
				{
					case 0:
						client = new EwsMailboxClient(mailboxUri, credentials, proxyServer, isFormsBasedAuthenticationRequired, formsBasedAuthenticationLocation, serverVersionInfo, localCookieContainer);
						client.setTimeout(timeout);

						return client;
					default:

						ServerVersionInfo info = new ServerVersionInfo();
						info.setMajorVersion(serverVersionInfo.getMajorVersion());
						info.setMinorVersion(serverVersionInfo.getMinorVersion());
						info.setMajorBuildNumber(serverVersionInfo.getMajorBuildNumber());
						info.setMinorBuildNumber(serverVersionInfo.getMinorBuildNumber());
					
						client = new Exchange2016Client(mailboxUri, credentials, proxyServer, isFormsBasedAuthenticationRequired, formsBasedAuthenticationLocation, info, localCookieContainer);
						client.setTimeout(timeout);

						return client;
				}
				
			default:
				throw new AsposeException(zbfb.a(new byte[]{}));
		}
	}
	
	static AuthenticationToken requestFormsAuthToken(String location, NetworkCredential credential)
	{
		try
		{
			// parse out the pieces
			ContentReference contentReference = new ContentReference(location);
			String[] parts = StringHelper.split(contentReference.getUrl(), '?');
			
			String[] vars = new String[0];
			if (parts.length > 0)
			{
				String param = parts[parts.length - 1];
				vars = StringHelper.split(param, '&');
			}
			Dictionary<String, String> formValues = new Dictionary<String, String>();
			
			for (String v : vars)
			{
				String[] aValues = StringHelper.split(v, '=');
				if (aValues.length == 2)
				{
					formValues.addItem(aValues[0], aValues[1]);
				}
			}
			
			// grab the parameters
			String logonName = formValues.containsKey(zbfb.a(new byte[]{})) ? formValues.get_Item(zbfb.a(new byte[]{})) : StringHelper.EMPTY;
			String flags = formValues.containsKey(zbfb.a(new byte[]{})) ? formValues.get_Item(zbfb.a(new byte[]{})) : StringHelper.EMPTY;
			
			// prepare the request
			HttpWebRequest request = (HttpWebRequest)ActivatorUtil.createInstance(StringHelper.format(zbfb.a(new byte[]{}), new Object[]{}));
			request.setMethod(zbfb.a(new byte[]{}));
						
			request.setContent(new ContentNode());
			request.setContentType(zbfb.a(new byte[]{}));
			request.setUrl(location);
			
			String user = StringHelper.isNullOrEmpty(credential.getDomain()) ? credential.getUserName() : StringHelper.concat(new String[]{credential.getDomain(), "\\", credential.getUserName()});
			String potentialData = StringHelper.concat(new String[]{});
			String formData = StringHelper.format(potentialData, new Object[]{logonName, Integer.valueOf(0), Integer.valueOf(0), flags, Integer.valueOf(0), user, credential.getPassword(), "Log On"});
			
			// transfer to the request stream
			byte[] buffer = EncodingProvider.getDefault().getBytes(formData);
			request.setContentLength((long)buffer.length);
			request.setBuffered(false);
			Stream stream = request.getRequestStream();
			stream.write(buffer, 0, buffer.length);
			stream.close();
			
			// perform the request and check the response
			SoapResponse response = (SoapResponse)request.getResponse();

			if (response.getResponseMessages().size() < 1)
			{
				throw new AsposeException(zbfb.a(new byte[]{}));
			}

			return response.getResponseMessages();
		}
		catch (AsposeException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new AsposeException(StringHelper.concat(new String[]{}), e);
		}		
	}
	
	
	public final Event<EventHandler<ServerNotificationEventArgs>> RootFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.RootFolderServerNotificationsDelegate = new NotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> RootFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> CalendarFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.CalendarFolderServerNotificationsDelegate = new CalendarNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> CalendarFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> ContactsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.ContactsFolderServerNotificationsDelegate = new ContactsNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> ContactsFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> DeletedItemsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.DeletedItemsFolderServerNotificationsDelegate = new DeletedItemsNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> DeletedItemsFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> DraftsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.DraftsFolderServerNotificationsDelegate = new DraftsNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> DraftsFolderServerNotificationsDelegate;
	
	/**
	 * Inbox folder server notifications.
	 */
	public final Event<EventHandler<ServerNotificationEventArgs>> InboxFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.InboxFolderServerNotificationsDelegate = new InboxNotificationRelay(this);
		}
	};
	
	/**
	 * Delegate for inbox folder server notifications handler.
	 */
	protected EventHandler<ServerNotificationEventArgs> InboxFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> JournalFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.JournalFolderServerNotificationsDelegate = new JournalNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> JournalFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> NotesFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.NotesFolderServerNotificationsDelegate = new NotesNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> NotesFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> OutboxFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.OutboxFolderServerNotificationsDelegate = new OutboxNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> OutboxFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> SentItemsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.SentItemsFolderServerNotificationsDelegate = new SentItemsNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> SentItemsFolderServerNotificationsDelegate;
	
	public final Event<EventHandler<ServerNotificationEventArgs>> TasksFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
	{
		{
			EWSClient.this.TasksFolderServerNotificationsDelegate = new TasksNotificationRelay(this);
		}
	};
	protected EventHandler<ServerNotificationEventArgs> TasksFolderServerNotificationsDelegate;
	
	protected int auto_RootFolderEventFilter;
	public int getRootFolderEventFilter()
	{
		return this.auto_RootFolderEventFilter;
	}
	public void setRootFolderEventFilter(int value)
	{
		this.auto_RootFolderEventFilter = value;
	}
	
	protected int auto_CalendarFolderEventFilter;
	public int getCalendarFolderEventFilter()
	{
		return this.auto_CalendarFolderEventFilter;
	}
	public void setCalendarFolderEventFilter(int value)
	{
		this.auto_CalendarFolderEventFilter = value;
	}
	
	protected int auto_ContactsFolderEventFilter;
	public int getContactsFolderEventFilter()
	{
		return this.auto_ContactsFolderEventFilter;
	}
	public void setContactsFolderEventFilter(int value)
	{
		this.auto_ContactsFolderEventFilter = value;
	}
	
	protected int auto_DeletedItemsFolderEventFilter;
	public int getDeletedItemsFolderEventFilter()
	{
		return this.auto_DeletedItemsFolderEventFilter;
	}
	public void setDeletedItemsFolderEventFilter(int value)
	{
		this.auto_DeletedItemsFolderEventFilter = value;
	}
	
	protected int auto_DraftsFolderEventFilter;
	public int getDraftsFolderEventFilter()
	{
		return this.auto_DraftsFolderEventFilter;
	}
	public void setDraftsFolderEventFilter(int value)
	{
		this.auto_DraftsFolderEventFilter = value;
	}
		
	protected int auto_InboxFolderEventFilter;
	
	/**
	 * Inbox folder notification events mask.
	 */
	public int getInboxFolderEventFilter()
	{
		return this.auto_InboxFolderEventFilter;
	}
	public void setInboxFolderEventFilter(int value)
	{
		this.auto_InboxFolderEventFilter = value;
	}
	
	protected int auto_JournalFolderEventFilter;
	public int getJournalFolderEventFilter()
	{
		return this.auto_JournalFolderEventFilter;
	}
	public void setJournalFolderEventFilter(int value)
	{
		this.auto_JournalFolderEventFilter = value;
	}
	
	protected int auto_NotesFolderEventFilter;
	public int getNotesFolderEventFilter()
	{
		return this.auto_NotesFolderEventFilter;
	}
	public void setNotesFolderEventFilter(int value)
	{
		this.auto_NotesFolderEventFilter = value;
	}
	
	protected int auto_OutboxFolderEventFilter;
	public int getOutboxFolderEventFilter()
	{
		return this.auto_OutboxFolderEventFilter;
	}
	public void setOutboxFolderEventFilter(int value)
	{
		this.auto_OutboxFolderEventFilter = value;
	}
	
	protected int auto_SentItemsFolderEventFilter;
	public int getSentItemsFolderEventFilter()
	{
		return this.auto_SentItemsFolderEventFilter;
	}
	public void setSentItemsFolderEventFilter(int value)
	{
		this.auto_SentItemsFolderEventFilter = value;
	}
	
	protected int auto_TasksFolderEventFilter;
	public int getTasksFolderEventFilter()
	{
		return this.auto_TasksFolderEventFilter;
	}
	public void setTasksFolderEventFilter(int value)
	{
		this.auto_TasksFolderEventFilter = value;
	}
	
	protected static int folderClassToFolderType(String folderClass)
	{
		if (StringHelper.isNullOrEmpty(folderClass))
			return 0;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 1;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 2;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 3;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 4;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 5;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 6;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 7;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 8;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 9;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 10;
	
		if (StringHelper.equalsWithFlags(folderClass, zbfb.a(new byte[]{}), (short) 5))
			return 11;
	
		return 12;
	}
	
	protected static String folderTypeToFolderClass(int type)
	{
		return folderTypeToFolderClass(type, null);
	}
	
	protected static String folderTypeToFolderClass(int type, String folderClass)
	{
		switch (type)
		{
			case 0:
				return null;
			case 1:
				return zbfb.a(new byte[]{});
			case 2:
				return zbfb.a(new byte[]{});
			case 3:
				return zbfb.a(new byte[]{});
			case 4:
				return zbfb.a(new byte[]{});
			case 5:
				return zbfb.a(new byte[]{});
			case 6:
				return zbfb.a(new byte[]{});
			case 7:
				return zbfb.a(new byte[]{});
			case 8:
				return zbfb.a(new byte[]{});
			case 9:
				return zbfb.a(new byte[]{});
			case 10:
				return zbfb.a(new byte[]{});
			case 11:
				return zbfb.a(new byte[]{});
			case 12:
				return folderClass;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(type));
		}
	}
	


	
}
