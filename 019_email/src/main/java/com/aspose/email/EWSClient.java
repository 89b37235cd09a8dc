/*
 * Creates EWS clients, either by sending one probe request to learn the server's version or by
 * mapping a caller-given version number to a fixed version description, and then builds the
 * matching client subclass. createClient configures a throwaway ServerVersionProbe binding, sends
 * a GetFolder request for the inbox, reads the version info the binding holds afterward, and hands
 * that same binding to the new client. The class also holds process-wide switches that write
 * static fields, per-folder notification events and filters, and a two-way mapping between folder
 * class strings and folder type numbers. dispose releases the shared binding after the base class.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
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
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;

import java.net.URL;

/**
 * Base of the version-specific clients; its package-private constructor means only classes in this
 * package can extend it, and the static getEWSClient overloads all end in createClient or
 * createClientForVersion.
 */
public abstract class EWSClient extends ExchangeClientBase
{
	/**
	 * Static and package-visible, so one setting applies to every client in the process rather
	 * than to a single instance.
	 */
	static boolean listItemsWithChangeKeyEnabled = false;
	/**
	 * Writes the shared static flag above, so the change affects all clients, including ones
	 * created before the call.
	 */
	public static void listItemsWithChangeKey(boolean value)
	{
		listItemsWithChangeKeyEnabled = value;
	}
	
	/**
	 * Sets a static field on SoapMessageProcessor, so it applies to every binding in the process,
	 * not only to this client's binding.
	 */
	public static void useSAAJAPI(boolean value)
	{
		SoapMessageProcessor.useSaajApi = value;
	}

	/**
	 * Like useSAAJAPI, this writes a static SoapMessageProcessor field shared by all bindings.
	 */
	public static void useOAUTHImpersonation(boolean value)
	{
		SoapMessageProcessor.useOAuthImpersonation = value;
	}	
	
	/**
	 * The body is empty, so a call changes no state.
	 */
	@Deprecated
	public static void disableSAAJCertificateValidation()
	{
		
	}
	
	/// <summary>An instance of a class that creates necessary instances of classes.</summary>
	protected static final ObjectFactory Factory = ObjectFactory.getInstance();
	/**
	 * Shared static factory for the messages schema, used beside Factory, which builds the types
	 * schema objects such as the extended field URI in createClient.
	 */
	protected static final  com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 =  
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
    
    /**
     * Assigned only by the URL-taking getEWSClient overloads, after the client has been created;
     * clients built from a String keep null here.
     */
    protected URL saajUrl;
    /**
     * Plain backing field for get/setNotificationTimeout; it starts at 0 and nothing in this class
     * sets it otherwise.
     */
    protected int auto_NotificationTimeout;
    protected int auto_NotificationsCheckInterval;


	/**
	 * resetLogSettings runs after the base constructor, so the base setup is complete before
	 * logging is reset.
	 */
	EWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		super(mailboxUri, credentials, proxy);
		resetLogSettings();
	}
	
	/**
	 * Probes the server through createClient with a blank NetworkCredential, no proxy and a
	 * timeout of 0 instead of the 180000 used by the String overloads, then casts the result to
	 * EwsClient.
	 */
	public static IEWSClient getEWSClient(URL mailboxUrl)
	{
		EwsClient ewsClient = (EwsClient)EWSClient.createClient(mailboxUrl, new NetworkCredential("",""), null, 0);
		ewsClient.saajUrl = mailboxUrl;
		return ewsClient;
	}
	
	public static IEWSClient getEWSClient(URL mailboxUrl, int serverVersion)
	{
		// Skips the probe: the requested version goes to createClientForVersion through the
		// six-argument overload with form-based authentication off, and the URL is passed as its
		// string form.
		EwsClient ewsClient = (EwsClient)EWSClient.getEWSClient(serverVersion, false, null, mailboxUrl.toString(), new NetworkCredential("",""), null);
		ewsClient.saajUrl = mailboxUrl;
		return ewsClient;
	}
	
    /// <summary>
    /// Returns a new <see cref="IEWSClient"/> instance for a specific mailbox and credentials pair.
    /// </summary>
    /// <param name="mailboxUri">A URI pointing to a mailbox to access.</param>
    /// <param name="credentials">Credentials to access an account.</param>
    /// <returns>EWSClient object configured for the specific server version.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials)
	{
		// Adds a null proxy; the chain then goes through the three-argument overload to
		// createClient with the default timeout.
		return EWSClient.getEWSClient(mailboxUri, credentials, null);
	}
	
	/**
	 * Wraps the user name and password in a NetworkCredential with no domain; the overloads below
	 * add a domain, a proxy, or both.
	 */
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password)
	{
		return EWSClient.getEWSClient(mailboxUri, new NetworkCredential(username, password), null);
	}
	
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, WebProxy proxy)
	{
		return EWSClient.getEWSClient(mailboxUri, new NetworkCredential(username, password), proxy);
	}
	
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain)
	{
		return EWSClient.getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), null);
	}
	
	public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain, WebProxy proxy)
	{
		return EWSClient.getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), proxy);
	}
	
	/// <summary>
	/// Returns a new <see cref="IEWSClient"/> instance for a specific mailbox, server version and credentials pair.
	/// </summary>
	/// <param name="serverVersion">The server version that defines required EWS schema.</param>
	/// <param name="mailboxUri">A URI pointing to a mailbox to access.</param>
	/// <param name="username">An account user name.</param>
	/// <param name="password">An account password.</param>
	/// <returns>EWSClient object configured for the specific server version.
	/// The type of final component depends on the server version.</returns>
	public static IEWSClient getEWSClient(int serverVersion, String mailboxUri, String username, String password)
	{
		return EWSClient.getEWSClient(serverVersion, false, null, mailboxUri, new NetworkCredential(username, password), null);
	}
	
	public static IEWSClient getEWSClient(int serverVersion, String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		return EWSClient.getEWSClient(serverVersion, false, null, mailboxUri, credentials, proxy);
	}
	
	/**
	 * Every explicit-version overload ends here; no request is sent, and the client type comes
	 * only from serverVersion.
	 */
	public static IEWSClient getEWSClient(int serverVersion, boolean formbasedAuthenticationRequired, String formbasedAuthenticationLocation, String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		return createClientForVersion(serverVersion, formbasedAuthenticationRequired, formbasedAuthenticationLocation, mailboxUri, credentials, proxy);
	}
	

	/// <summary>
	/// Returns a new <see cref="IEWSClient"/> instance for a specific mailbox and credentials pair.
	/// </summary>
	/// <param name="mailboxUri">A URI pointing to a mailbox to access.</param>
	/// <param name="credentials">Credentials to access an account.</param>
	/// <param name="proxy">Proxy settings for connection to the EWS server.</param>
	/// <returns>EWSClient object configured for the specific server version.</returns>
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		// Supplies the default timeout value 180000, which createClient passes to the probe
		// binding's connection timeout and then to the created client's setTimeout.
		return getEWSClient(mailboxUri, credentials, proxy, 180000);
	}
	
	public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy,  int timeout)
	{
		return createClient(mailboxUri, credentials, proxy, timeout);
	}

	/**
	 * Takes an Object so that both String and URL mailbox addresses can share this path; any other
	 * type leaves value empty and triggers the argument exception below.
	 */
	static IEWSClient createClient(Object mailboxUri, ICredentials credentials, WebProxy proxy, int timeout)
	{
		if (credentials == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}
		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}
		String value = "";
		URL urlValue = null;
		
		// A String is used as is, and urlValue stays null, so the binding receives only the string
		// form.
		if(mailboxUri instanceof String)
		{
			value = (String)mailboxUri;
		}
		// A URL is kept both as an object and as its toString form, and both are given to the
		// binding below.
		if(mailboxUri instanceof URL)
		{
			
			urlValue = (URL)mailboxUri;
			value = urlValue.toString();
		}
		
		// Covers an empty String and a mailboxUri of an unsupported type, since in both cases
		// value is still "".
		if (value.length() == 0)
		{
			throw new AsposeArgumentException(zblm.a(new byte[]{}));
		}
		
		// Create and send a dummy request to retrieve server version
		
		EWSClient.ServerVersionProbe client = new EWSClient.ServerVersionProbe();
		// The probe binding gets the caller's timeout, credentials and address; this same binding
		// is later given to the created client, so these settings carry over.
		client.serviceBinding.setConnectionTimeout(timeout);
		client.serviceBinding.setCredentials(credentials);
		client.serviceBinding.setServerUrlString(value);
		client.serviceBinding.setServerUrl(urlValue);
		RequestServerVersion requestServerVersion = new RequestServerVersion();
		// The probe asks with EXCHANGE_2007_SP_1 so that one request format is used for every
		// server, whatever version later comes back.
		requestServerVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
		client.serviceBinding.setRequestServerVersion(requestServerVersion);
		
		// Builds a GetFolder request for the distinguished inbox folder with ID_ONLY shape, which
		// keeps the response small because only the version info is needed.
		NonEmptyArrayOfBaseFolderIdsType folderids =  new NonEmptyArrayOfBaseFolderIdsType();
	    	
		DistinguishedFolderIdType distinguishedFolderId =  new DistinguishedFolderIdType();
    	distinguishedFolderId.setId(DistinguishedFolderIdNameType.INBOX);
    
    	folderids.getFolderIdOrDistinguishedFolderId().add(distinguishedFolderId);
    
    	GetFolderType getFolderType = new GetFolderType();
    	getFolderType.setFolderIds(folderids);
    	getFolderType.setFolderShape(new FolderResponseShapeType());
    	getFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
	    // Adds one integer-typed extended property, by property tag, to the folder shape as an
	    // additional property.
	    PathToExtendedFieldType propertyTag = new PathToExtendedFieldType();
	    propertyTag.setPropertyTag(zblm.a(new byte[]{}));
	    propertyTag.setPropertyType(MapiPropertyTypeType.INTEGER);
	    
	    NonEmptyArrayOfPathsToElementType nonEmptyArrayOfPathsToElementType = new NonEmptyArrayOfPathsToElementType();
	    nonEmptyArrayOfPathsToElementType.getPath().add(Factory.createExtendedFieldURI(propertyTag));
	    getFolderType.getFolderShape().setAdditionalProperties(nonEmptyArrayOfPathsToElementType);
	    
	    // Form-based authentication is always off on this path; these locals only feed the client
	    // constructors below.
	    boolean formbasedAuthenticationRequired = false;
	    String formbasedAuthenticationLocation = null;
	    // The folder result is discarded; the code uses only the server version info the binding
	    // holds after the call.
	    client.serviceBinding.executeGetFolder(getFolderType);
	    
		// Instantiate required exchange client according the specific version of Exchange Server
	    ServerVersionInfo versionInfo;
	    // A null here means the call returned no version info, so no client type can be chosen and
	    // construction stops.
	    if (client.serviceBinding.getServerVersionInfo() == null)
		{
			throw new AsposeException("Server version hasn\'t been retrieved.");
		}
		versionInfo = client.serviceBinding.getServerVersionInfo();
		IEWSClient result;
		// Chooses by major version: 8 gives EwsClient and 14 gives EwsClient2, both breaking to
		// the shared tail below; 15 branches again on the minor version; any other major version
		// throws.
		switch (versionInfo.getMajorVersion())
		{
			case 8:
			{
				result = new EwsClient(mailboxUri.toString(), credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo);
				break;
			}
			case 14:
			{
				result = new EwsClient2(mailboxUri.toString(), credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo);
				break;
			}
			case 15:
			{
				// Both inner branches return directly, so case 15 never falls through into the
				// default case below it. For example, 15.0 gives ExchangeWebClient with the probed
				// info as is.
				switch (versionInfo.getMinorVersion())
				{
					case 0:
					{
						result = new ExchangeWebClient(mailboxUri.toString(), credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo);
						result.setTimeout(timeout);
						((EWSClient)result).serviceBinding = client.serviceBinding;
						return result;
					}
					default:
					{
						// Any other 15.x minor version, for example 15.1, gets Exchange2016Client
						// with a new ServerVersionInfo holding the four copied version and build
						// fields.
						ServerVersionInfo versionMappedTo2013SP = new ServerVersionInfo();
						versionMappedTo2013SP.setMajorVersion(versionInfo.getMajorVersion());
						versionMappedTo2013SP.setMinorVersion(versionInfo.getMinorVersion());
						versionMappedTo2013SP.setMajorBuildNumber(versionInfo.getMajorBuildNumber());
						versionMappedTo2013SP.setMinorBuildNumber(versionInfo.getMinorBuildNumber());
						result = new Exchange2016Client(mailboxUri.toString(), credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionMappedTo2013SP);
						result.setTimeout(timeout);
						((EWSClient)result).serviceBinding = client.serviceBinding;
						return result;
					}
				}
			}
			// Reached for major versions other than 8, 14 and 15, for example 6 or 16.
			default:
			{
				throw new AsposeException("Server version is unknown.");
			}
		}
		// Tail for the 8 and 14 cases: the timeout is applied, then the probe binding replaces the
		// client's own, so the client keeps the credentials, address and request version set
		// above.
		result.setTimeout(timeout);
		((EWSClient)result).serviceBinding = client.serviceBinding;
		return result;
		
	}
	
	/**
	 * Validates the same arguments as createClient but does no network work; the client is built
	 * from a fixed version description per serverVersion, and this method does not touch
	 * serviceBinding or the timeout.
	 */
	private static IEWSClient createClientForVersion(int serverVersion, boolean formbasedAuthenticationRequired, String formbasedAuthenticationLocation, String mailboxUri, ICredentials credentials, WebProxy proxy)
	{
		if (credentials == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}
		if (mailboxUri == null)
		{
			throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
		}
		if (mailboxUri.toString().length() == 0)
		{
			throw new AsposeArgumentException(zblm.a(new byte[]{}));
		}
		
		IEWSClient result;
		ServerVersionInfo versionInfo = new ServerVersionInfo();
		int serverVersionToCompare = serverVersion;
		
		// Each requested version gets a fixed server version description
		switch (serverVersionToCompare)
		{
			// Values 0 and 1 both give 8.1 with build 0xf0.6, that is 240.6, and an EwsClient; for
			// example, serverVersion 1 yields version 8.1.240.6.
			case 0:
			case 1:
			{
				versionInfo.setMajorVersion(8);
				versionInfo.setMinorVersion(1);
				versionInfo.setMajorBuildNumber(0xf0);
				versionInfo.setMinorBuildNumber(6);
				result = new EwsClient(mailboxUri.toString(), credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo);
				break;
			}
			case 2:
			case 3:
			case 4:
			{
				versionInfo.setMajorVersion(14);
				versionInfo.setMinorVersion(2);
				versionInfo.setMajorBuildNumber(247);
				versionInfo.setMinorBuildNumber(5);
				result = new EwsClient2(mailboxUri.toString(), credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo);
				break;
			}
			case 5:
			case 6:
			{
				versionInfo.setMajorVersion(15);
				versionInfo.setMinorVersion(0);
				versionInfo.setMajorBuildNumber(847);
				versionInfo.setMinorBuildNumber(32);
				result = new ExchangeWebClient(mailboxUri.toString(), credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo);
				break;
			}
			// Only 7 reaches Exchange2016Client, described as 15.1.225.42.
			case 7:
			{
				versionInfo.setMajorVersion(15);
				versionInfo.setMinorVersion(1);
				versionInfo.setMajorBuildNumber(225);
				versionInfo.setMinorBuildNumber(42);
				result = new Exchange2016Client(mailboxUri.toString(), credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo);
				break;
			}
			// Negative values and values above 7 throw instead of falling back to some client.
			default:
			{
				throw new AsposeException("Server version is unknown.");
			}
		}
		return result;
	}
	
	// Client used only to query the server version
	private static class ServerVersionProbe extends EWSClient
	{
		/**
		 * A client built with an empty address and null credentials that exists only to carry a
		 * SoapMessageProcessor; createClient fills in the real credentials and address on the
		 * binding.
		 */
		public ServerVersionProbe()
		{
			super("", null, null);
			// The binding gets this probe's logger, and the logger stays attached when
			// createClient hands the binding to the real client.
			serviceBinding = new SoapMessageProcessor();
			serviceBinding.setLogger(getLogger());
		}
	
		/**
		 * The override does not call EWSClient.dispose, so disposing a probe leaves open the
		 * binding that createClient has given to the created client.
		 */
		@Override
		public void dispose()
		{
			
		}
	}
	
	/**
	 * Value comes from the setter or stays 0; this class does not check a range.
	 */
	public int getNotificationTimeout() {
		return auto_NotificationTimeout;
	}

	public void setNotificationTimeout(int value) {
		this.auto_NotificationTimeout = value;
	}

	public int getNotificationsCheckInterval() {
		return auto_NotificationsCheckInterval;
	}

	public void setNotificationsCheckInterval(int value) {
		this.auto_NotificationsCheckInterval = value;
	}

    /**
     * Each folder has a delegate field and an Event field; the delegate is filled in by the
     * Event's initializer, so the delegate fields must keep no initializer of their own or
     * construction would overwrite them with null.
     */
    protected EventHandler<ServerNotificationEventArgs> RootFolderServerNotificationsDelegate;
    
    /**
     * Inside the anonymous Event subclass, this means the Event itself, so each dispatcher is
     * built around its own Event and then stored in the outer client's delegate field as this
     * instance is constructed.
     */
    public final Event<EventHandler<ServerNotificationEventArgs>> RootFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
		{
			RootFolderServerNotificationsDelegate = new ServerNotificationDispatcher1(this);
		}
	};
	
    protected EventHandler<ServerNotificationEventArgs> CalendarFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> CalendarFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
		{
			CalendarFolderServerNotificationsDelegate = new ServerNotificationDispatcher4(this);
		}
	};
    
    protected EventHandler<ServerNotificationEventArgs> ContactsFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> ContactsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
		{
			ContactsFolderServerNotificationsDelegate = new ServerNotificationDispatcher5(this);
		}
	};

    protected EventHandler<ServerNotificationEventArgs> DeletedItemsFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> DeletedItemsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
		{
			DeletedItemsFolderServerNotificationsDelegate = new ServerNotificationDispatcher6(this);
		}
	};
    
    protected EventHandler<ServerNotificationEventArgs> DraftsFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> DraftsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
		{
			DraftsFolderServerNotificationsDelegate = new ServerNotificationDispatcher7(this);
		}
	};
    
    protected EventHandler<ServerNotificationEventArgs> InboxFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> InboxFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
		{
			InboxFolderServerNotificationsDelegate = new NotificationDispatcher8(this);
		}
	};

    protected EventHandler<ServerNotificationEventArgs> JournalFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> JournalFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
		{
			JournalFolderServerNotificationsDelegate = new NotificationDispatcher9(this);
		}
	};
    
    protected EventHandler<ServerNotificationEventArgs> NotesFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> NotesFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
			{
				NotesFolderServerNotificationsDelegate = new NotificationDispatcher10(this);
			}
		};

    protected EventHandler<ServerNotificationEventArgs> OutboxFolderServerNotificationsDelegate;
    /**
     * Same pattern as the other folders: building the Outbox event also sets
     * OutboxFolderServerNotificationsDelegate to a dispatcher around that event.
     */
    public final Event<EventHandler<ServerNotificationEventArgs>> OutboxFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
			{
				OutboxFolderServerNotificationsDelegate = new NotificationDispatcher11(this);
			}
    };
    
    protected EventHandler<ServerNotificationEventArgs> SentItemsFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> SentItemsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
			{
				SentItemsFolderServerNotificationsDelegate = new ServerNotificationDispatcher2(this);
			}
		};

    protected EventHandler<ServerNotificationEventArgs> TasksFolderServerNotificationsDelegate;
    
    public final Event<EventHandler<ServerNotificationEventArgs>> TasksFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>()
    {
			{
				TasksFolderServerNotificationsDelegate = new ServerNotificationDispatcher3(this);
			}		
		};
	
    /**
     * Filter values for each folder are plain ints that start at 0; the getters and setters below
     * store them without validation.
     */
    protected int auto_RootFolderEventFilter;
    
    public int getRootFolderEventFilter()
    {
		return auto_RootFolderEventFilter;
    }

	public void setRootFolderEventFilter(int value)
	{
		this.auto_RootFolderEventFilter = value;
	}
	
    protected int auto_CalendarFolderEventFilter;

	public int getCalendarFolderEventFilter() {
		return auto_CalendarFolderEventFilter;
	}

	public void setCalendarFolderEventFilter(int value) {
		this.auto_CalendarFolderEventFilter = value;
	}

    protected int auto_ContactsFolderEventFilter;

	public int getContactsFolderEventFilter() {
		return auto_ContactsFolderEventFilter;
	}

	public void setContactsFolderEventFilter(int value) {
		this.auto_ContactsFolderEventFilter = value;
	}

    protected int auto_DeletedItemsFolderEventFilter;
    
    public int getDeletedItemsFolderEventFilter() {
		return auto_DeletedItemsFolderEventFilter;
	}

	public void setDeletedItemsFolderEventFilter(int value) {
		this.auto_DeletedItemsFolderEventFilter = value;
	}

    protected int auto_DraftsFolderEventFilter;
    
	public int getDraftsFolderEventFilter() {
		return auto_DraftsFolderEventFilter;
	}

	public void setDraftsFolderEventFilter(int value) {
		this.auto_DraftsFolderEventFilter = value;
	}

    protected int auto_InboxFolderEventFilter;

	public int getInboxFolderEventFilter() {
		return auto_InboxFolderEventFilter;
	}

	public void setInboxFolderEventFilter(int value) {
		this.auto_InboxFolderEventFilter = value;
	}

    protected int auto_JournalFolderEventFilter;
    
	public int getJournalFolderEventFilter() {
		return auto_JournalFolderEventFilter;
	}

	public void setJournalFolderEventFilter(int value) {
		this.auto_JournalFolderEventFilter = value;
	}
	
    protected int auto_NotesFolderEventFilter;

	public int getNotesFolderEventFilter() {
		return auto_NotesFolderEventFilter;
	}

	public void setNotesFolderEventFilter(int value) {
		this.auto_NotesFolderEventFilter = value;
	}
	
    protected int auto_OutboxFolderEventFilter;
    
	public int getOutboxFolderEventFilter() {
		return auto_OutboxFolderEventFilter;
	}

	public void setOutboxFolderEventFilter(int value) {
		this.auto_OutboxFolderEventFilter = value;
	}

    protected int auto_SentItemsFolderEventFilter;
    
    public int getSentItemsFolderEventFilter() {
		return auto_SentItemsFolderEventFilter;
	}
    
	public void setSentItemsFolderEventFilter(int value) {
		this.auto_SentItemsFolderEventFilter = value;
	}
	
    protected int auto_TasksFolderEventFilter;

	public int getTasksFolderEventFilter() {
		return auto_TasksFolderEventFilter;
	}

	public void setTasksFolderEventFilter(int value) {
		this.auto_TasksFolderEventFilter = value;
	}
	
    /**
     * Maps a folder class string to a folder type number: 0 for null or empty, 1 to 11 for the
     * first matching known class, and 12 for any other class string.
     */
    protected static int folderClassToFolderType(String folderClass)
    {
		if (StringHelper.isNullOrEmpty(folderClass))
		{
			return 0;
		}
		// Each test compares with the same StringHelper mode value 5, and the tests run in order,
		// so the first match wins.
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 1;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 2;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 3;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 4;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 5;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 6;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 7;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 8;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 9;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 10;
		}
		if (StringHelper.isEqual(folderClass, zblm.a(new byte[]{}), (short) 5))
		{
			return 11;
		}
		// Unknown classes collapse to 12, so the original string is lost; folderTypeToFolderClass
		// can give it back only through its customFolderClass argument.
		return 12;
    }
    
    /**
     * With no custom class, type 12 maps back to null.
     */
    protected static String folderTypeToFolderClass(int folderType)
    {
    	return folderTypeToFolderClass(folderType, null);
    }

	/**
	 * Inverse of folderClassToFolderType: types 1 to 11 return fixed class strings, 12 returns
	 * customFolderClass, 0 returns null, and other values throw.
	 */
	protected static String folderTypeToFolderClass(int folderType, String customFolderClass)
	{
		switch (folderType)
		{

			case 1:
			{
				return zblm.a(new byte[]{});
			}
			case 2:
			{
				return zblm.a(new byte[]{});
			}
			case 3:
			{
				return zblm.a(new byte[]{});
			}
			case 4:
			{
				return zblm.a(new byte[]{});
			}
			case 5:
			{
				return zblm.a(new byte[]{});
			}
			case 6:
			{
				return zblm.a(new byte[]{});
			}
			case 7:
			{
				return zblm.a(new byte[]{});
			}
			case 8:
			{
				return zblm.a(new byte[]{});
			}
			case 9:
			{
				return zblm.a(new byte[]{});
			}
			case 10:
			{
				return zblm.a(new byte[]{});
			}
			case 11:
			{
				return zblm.a(new byte[]{});
			}
			// Type 12 has no fixed string, so the caller's class is returned, which may be null.
			case 12:
			{
				return customFolderClass;
			}
			// 0 is the type that folderClassToFolderType gives for a null or empty class, so it
			// maps back to null.
			case 0:
			{
				return null;
			}
		}
		// Reached for values outside 0 to 12, for example 13; the message names the value through
		// ExchangeFolderType.
		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ExchangeFolderType.class, folderType));
	}
	/**
	 * Assigned by createClient from the probe, by ServerVersionProbe's constructor, or by
	 * subclasses; it may stay null, which dispose allows for.
	 */
	protected SoapMessageProcessor serviceBinding;
	
	/**
	 * The base class is disposed first, then the binding; the null check covers clients whose
	 * binding was never assigned.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (serviceBinding != null) {
			serviceBinding.dispose();
		}
	}
}
