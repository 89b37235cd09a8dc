/*
 * Turns typed request objects into SOAP calls to a mail web service and returns typed response
 * objects. Each public operation passes its request and the expected response class to invoke.
 * invoke wraps the request through wrapRequest, marshals it with a cached JAXBContext, and builds
 * an envelope with a version header, plus optional time-zone and impersonation headers. It then
 * hands the envelope to the abstract sendMessage that a subclass implements. The reply is checked
 * for a SOAP fault and unmarshalled, and the first reply's header is kept as serverVersionInfo.
 * Credentials, version, impersonation and time zone are shared fields read on every call, so set
 * them before invoking operations.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.o.HttpResponse;
import com.aspose.email.internal.o.CertificateValidation;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/**
 * Base for clients that supply the transport through sendMessage; all request building, header
 * choice, reply decoding and error conversion happen here.
 */
abstract class ExchangeServiceBase
{
	/**
	 * Shared across all instances; used to wrap the impersonation object in a JAXB element for the
	 * SOAP header.
	 */
	protected static final ObjectFactory objectFactory = ObjectFactory.getInstance();
	/**
	 * Shared factory that wraps each request type in the JAXB element that wrapRequest returns.
	 */
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messageObjectFactory =
			com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
	/**
	 * Endpoint as text; getServiceUrl parses it only when serviceUrl is null.
	 */
	protected String serviceUrlText;
	/**
	 * Endpoint as a URL object; when set, it wins over serviceUrlText.
	 */
	protected java.net.URL serviceUrl;
	protected com.aspose.email.system.ICredentials credentials;

	protected com.aspose.email.system.WebProxy proxy;
	protected CookieContainer connectionSettings;
	/**
	 * Stored as given by setTimeout, with no range check or unit conversion here.
	 */
	protected int timeout;
	/**
	 * When null, invoke sends the EXCHANGE_2007_SP_1 version value in the version header instead.
	 */
	protected RequestServerVersion requestVersion;
	/**
	 * Null until the first successful invoke fills it from the reply header; it is not refreshed
	 * by later calls.
	 */
	protected ServerVersionInfo serverVersionInfo;
	/**
	 * Explicit impersonation; getImpersonationType returns it when set, and otherwise may build
	 * one from OAuth credentials.
	 */
	protected ExchangeImpersonationType impersonation;
	/**
	 * When non-null, every invoke adds a header carrying the id of its time-zone definition.
	 */
	protected TimeZoneContextType timeZoneContext;
	/**
	 * Name/value pairs held for subclasses; getHeaders hands out this same list instance, not a
	 * copy.
	 */
	protected com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.KeyValuePair<String, String>>
			headers;
	protected boolean loggingEnabled = false;
	/**
	 * When null, logMessage returns at once and invoke skips its error logging.
	 */
	protected Logger logger;
	/**
	 * Starts at 1 and, when set through setMaxConnections, never drops below 1.
	 */
	protected int maxConnections = 1;

	Logger getLogger()
	{
		return this.logger;
	}

	void setLogger(Logger logger)
	{
		this.logger = logger;
	}

	/**
	 * Sets the maximum connections; values below 1 are raised to 1.
	 * 
	 */
	public void setMaxConnections(int maxConnections)
	{
		// For example, 0 and -3 both store 1, while 8 stores 8.
		this.maxConnections = MathUtils.max(1, maxConnections);
	}

	/**
	 * Runs once when the class is initialized and registers a callback with CertificateValidation
	 * that forwards every check it receives to validateCertificate, so the rule below is in place
	 * from first use of any subclass.
	 */
	static
	{
		CertificateValidation.addCertificateValidator(new com.aspose.email.internal.r.CertificateValidationCallback()
		{
			@Override
			public boolean validate(Object sender, com.aspose.email.internal.aa.Certificate certificate,
					com.aspose.email.internal.aa.CertificateChain chain, int sslPolicyErrors)
			{
				return validateCertificate(sender, certificate, chain, sslPolicyErrors);
			}
		});
	}

	/**
	 * Accepts a server certificate only when no policy errors were reported.
	 * 
	 */
	public static boolean validateCertificate(Object sender, com.aspose.email.internal.aa.Certificate certificate,
			com.aspose.email.internal.aa.CertificateChain chain, int sslPolicyErrors)
	{
		// The sender, certificate and chain are not examined; only the error code decides. Zero
		// accepts, and any nonzero value rejects, whatever its bits mean.
		return sslPolicyErrors == 0;
	}

	/**
	 * May be null until setHeaders has been called.
	 */
	List<KeyValuePair<String, String>> getHeaders()
	{
		return headers;
	}

	void setHeaders(List<com.aspose.email.system.collections.generic.KeyValuePair<String, String>> list)
	{
		this.headers = list;
	}

	/**
	 * Sets credentials to be used for validating user access.
	 * 
	 */
	public void setCredentials(ICredentials credentials)
	{
		// The credential type changes behaviour elsewhere: an OAuthNetworkCredential with a user
		// name turns on automatic impersonation, and a NetworkCredential's user name is added to
		// log entries.
		this.credentials = credentials;
	}

	/**
	 * Sets the URL of the service endpoint as text.
	 * 
	 */
	public void setServiceUrlText(String _serviceUrlText)
	{
		// Used only while serviceUrl is null, since getServiceUrl checks the URL object first.
		this.serviceUrlText = _serviceUrlText;
	}

	/**
	 * Takes priority over the text form in getServiceUrl.
	 */
	public void setServiceUrl(URL _serviceUrl)
	{
		this.serviceUrl = _serviceUrl;
	}

	/**
	 * Returns the stored URL when present; otherwise parses serviceUrlText again on each call, so
	 * each call yields a new URL object.
	 */
	public URL getServiceUrl()
	{
		if (serviceUrl != null)
		{
			return serviceUrl;
		}
		try
		{
			return new URL(serviceUrlText);
		}
		catch (MalformedURLException ex)
		{
			// Malformed text surfaces as an unchecked exception wrapping MalformedURLException, so
			// callers need no throws clause.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Sets the proxy for this client.
	 * 
	 */
	public void setProxy(WebProxy _proxy)
	{
		this.proxy = _proxy;
	}

	/**
	 * Sets the client's connection settings.
	 * 
	 */
	public void setConnectionSettings(CookieContainer value)
	{
		this.connectionSettings = value;
	}

	/**
	 * Sets the request time-out.
	 * 
	 */
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	/**
	 * Sets the request version to use.
	 * 
	 */
	public void setRequestVersion(RequestServerVersion requestVersion)
	{
		// Passing null makes later requests fall back to the EXCHANGE_2007_SP_1 version again.
		this.requestVersion = requestVersion;
	}

	/**
	 * Sets the type of impersonation to use for requests issued by this client.
	 * 
	 */
	public void setImpersonation(ExchangeImpersonationType impersonation)
	{
		// An explicit value here takes precedence over the impersonation that getImpersonationType
		// would derive from OAuth credentials.
		this.impersonation = impersonation;
	}

	// True when OAuth credentials with a user name are set.
	private boolean hasOAuthUser()
	{
		// A plain NetworkCredential, an OAuthNetworkCredential with a null or empty user name, or
		// no credentials at all all give false.
		return credentials != null && (credentials instanceof OAuthNetworkCredential)
				&& !StringHelper.isNullOrEmpty(((OAuthNetworkCredential) credentials).getUserName());
	}

	/**
	 * Returns a one-entry list pairing a fixed header name with the SMTP address of the
	 * impersonated user, or null when any condition fails. With OAuth user name U and no explicit
	 * impersonation, getImpersonationType builds a connecting SID from U, so the list holds one
	 * pair with value U.
	 */
	List<KeyValuePair<String, String>> getImpersonationHeaders()
	{
		if (hasOAuthUser())
		{
			ExchangeImpersonationType impersonationType = getImpersonationType();
			if (impersonationType != null && impersonationType.getConnectingSID() != null)
			{
				String user = impersonationType.getConnectingSID().getSmtpAddress();
				if (!StringHelper.isNullOrEmpty(user))
				{
					List<KeyValuePair<String, String>> headers = new List<KeyValuePair<String, String>>();
					// The header name is a constant string from zbmn.a; the value is the SMTP
					// address taken from the connecting SID.
					headers.add(new KeyValuePair<String, String>(zbmn.a(new byte[]{}), user));
					return headers;
				}
			}
		}
		// Null, not an empty list, signals that no header applies, so callers must check for null.
		return null;
	}

	/**
	 * Decides which impersonation invoke puts in the SOAP header: the explicit field wins, OAuth
	 * credentials with a user name supply a fallback, and otherwise the field is returned as is,
	 * possibly null.
	 */
	ExchangeImpersonationType getImpersonationType()
	{
		if (hasOAuthUser())
		{
			if (impersonation != null)
			{
				return impersonation;
			}
			else
			{
				// Impersonate the OAuth user by its SMTP address.
				ExchangeImpersonationType impersonationType = new ExchangeImpersonationType();
				// A new object is built on each call and not stored, so the impersonation field
				// stays null and later credential changes take effect at once.
				impersonationType.setConnectingSID(new ConnectingSIDType());
				impersonationType.getConnectingSID().setSmtpAddress(((OAuthNetworkCredential) credentials).getUserName());
				return impersonationType;
			}
		}
		// Without OAuth credentials, the stored value is returned even when null, and invoke then
		// adds no impersonation header.
		return this.impersonation;
	}

	/**
	 * Passing null stops the time-zone header from being added to later requests.
	 */
	public void setTimeZoneContext(TimeZoneContextType timeZoneContext)
	{
		this.timeZoneContext = timeZoneContext;
	}

	/**
	 * Gets the client's connection settings.
	 * 
	 */
	public CookieContainer getConnectionSettings()
	{
		return connectionSettings;
	}

	/**
	 * Gets the request version to use.
	 * 
	 */
	public RequestServerVersion getRequestVersion()
	{
		// May return null even though requests are then sent with the default version.
		return requestVersion;
	}

	/**
	 * Builds one log entry of the message plus a property dictionary and writes it to the logger;
	 * does nothing without a logger.
	 */
	protected void logMessage(String message, boolean traceFault)
	{
		if (getLogger() == null)
		{
			return;
		}
		Dictionary<String, String> dict = new Dictionary<String, String>();
		// The event id is always zero; entries are told apart by status and message.
		dict.addItem(LogPropertyNames.eventId, IntHolder.toString(0));
		dict.addItem(LogPropertyNames.source, zbmn.a(new byte[]{}));
		// traceFault selects between two constant status strings; invoke passes true when it logs
		// a failure.
		dict.addItem(LogPropertyNames.status,
				traceFault ? zbmn.a(new byte[]{})
						: zbmn.a(new byte[]{}));
		// The timestamp is the local time at which the entry is built, not when the event
		// happened.
		dict.addItem(LogPropertyNames.timestamp, DateTime.getNow().toString());
		// The user name is added only for NetworkCredential instances whose name is non-null;
		// other credentials log no user.
		if (this.credentials != null && this.credentials instanceof NetworkCredential)
		{
			NetworkCredential nc = (NetworkCredential) this.credentials;
			if (nc.getUserName() != null)
			{
				dict.addItem(LogPropertyNames.userName, nc.getUserName());
			}
		}
		LogEntry logentry = new LogEntry(message, dict);
		getLogger().writeLine(logentry);
	}

	/**
	 * Holds one JAXBContext per class for the life of the process, because creating a context is
	 * costly and each call needs two of them, one for the request and one for the reply. Access is
	 * guarded by synchronizing on this map.
	 */
	private static final Map<java.lang.Class<?>, JAXBContext> contextCache =
			new HashMap<java.lang.Class<?>, JAXBContext>();

	/**
	 * Looks up or creates the context while holding the map lock, so two threads asking for the
	 * same class create it only once. A failed creation is not cached, so the next call tries
	 * again.
	 */
	protected static JAXBContext getJaxbContext(java.lang.Class<?> clazz)
	{
		JAXBContext context;
		synchronized (contextCache)
		{
			context = contextCache.get(clazz);
			if (context == null)
			{
				try
				{
					context = JAXBContext.newInstance(clazz);
				}
				catch (JAXBException ex)
				{
					// This is an Error, not an Exception, so invoke's catch block neither logs nor
					// wraps it, and it reaches the caller unchanged.
					throw new IllegalAccessError(ex.getMessage());
				}
				contextCache.put(clazz, context);
			}
		}
		return context;
	}

	/**
	 * Subclasses send the built envelope over their transport and return the reply. Any
	 * SOAPException, IOException or WebException they throw is caught by invoke.
	 */
	abstract SOAPMessage sendMessage(SOAPMessage message) throws SOAPException, IOException;

	/**
	 * Builds the envelope, sends it, and returns the unmarshalled reply value, which callers cast
	 * to clazz. Every failure inside the try comes out as a RuntimeException, or as an
	 * ExchangeException when parseFault can read a server error body.
	 */
	Object invoke(Object input, java.lang.Class<?> clazz)
	{
		try
		{
			SOAPMessage request;
			{
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// Secure processing is switched on for the DOM builder that receives the
				// marshalled request.
				dbf.setFeature(javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING, true);
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.newDocument();
				// The request context is keyed by the request's runtime class, while the reply
				// context further down is keyed by clazz; both go through the same cache.
				JAXBContext jaxbCtx = getJaxbContext(input.getClass());
				Marshaller marshaller = jaxbCtx.createMarshaller();
				// wrapRequest supplies the root element name, so the document's root is the
				// request element that is later placed in the body.
				marshaller.marshal(this.wrapRequest(input), doc);
				request = MessageFactory.newInstance().createMessage();

				SOAPHeaderElement header;
				// The version header is always added. Its element and attribute names are constant
				// strings.
				header = request.getSOAPHeader().addHeaderElement(
						new QName(zbmn.a(new byte[]{}),
								zbmn.a(new byte[]{})));
				// A null requestVersion sends the EXCHANGE_2007_SP_1 value; otherwise the value of
				// the version it holds is sent.
				if (requestVersion == null)
				{
					header.addAttribute(new QName("", zbmn.a(new byte[]{})), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
				}
				else
				{
					// requestVersion.getVersion() must be non-null here; a null throws inside the
					// try and comes back wrapped in a RuntimeException.
					header.addAttribute(new QName("", zbmn.a(new byte[]{})), requestVersion.getVersion().value());
				}
				if (timeZoneContext != null)
				{
					// Adds a header element with one child element that carries the time-zone
					// definition id; getTimeZoneDefinition() must be non-null.
					SOAPElement timeZoneContextElement =
						request
							.getSOAPHeader()
							.addHeaderElement(
							new QName(
								zbmn.a(new byte[]{}),
								zbmn.a(new byte[]{})))
							.addChildElement(new QName(
							zbmn.a(new byte[]{}),
							zbmn.a(new byte[]{})));
					timeZoneContextElement.addAttribute(new QName(""), timeZoneContext.getTimeZoneDefinition().getId());
				}
				// Recomputed on each call, so changes to credentials or impersonation apply to the
				// next request.
				ExchangeImpersonationType impersonationType = getImpersonationType();
				if (impersonationType != null)
				{
					// The impersonation is marshalled into its own DOM document, then copied into
					// the header through SOAPFactory.createElement, because the SOAP header
					// accepts SOAPElements rather than JAXB objects.
					JAXBElement element = objectFactory.createExchangeImpersonation(impersonationType);
					JAXBContext impersonationCtx =
							getJaxbContext(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType.class);
					Marshaller impersonationMarshaller = impersonationCtx.createMarshaller();
					DocumentBuilderFactory dbf2 = DocumentBuilderFactory.newInstance();
					dbf2.setFeature(javax.xml.XMLConstants.FEATURE_SECURE_PROCESSING, true);
					DocumentBuilder db2 = dbf2.newDocumentBuilder();
					Document doc2 = db2.newDocument();
					impersonationMarshaller.marshal(element, doc2);
					request.getSOAPHeader().addChildElement(SOAPFactory.newInstance().createElement(doc2.getDocumentElement()));
				}
				// The body is filled only after all headers are in place.
				request.getSOAPBody().addDocument(doc);
			}
			SOAPMessage response = sendMessage(request);
			// A SOAP fault is thrown inside the try, so the catch below logs it and wraps it
			// again; callers then see a RuntimeException whose cause carries the fault code and
			// fault string.
			if (response.getSOAPBody().hasFault())
			{
				SOAPFault fault = response.getSOAPBody().getFault();
				throw new RuntimeException(zbmn.a(new byte[]{})
						+ fault.getFaultCode() + " " + fault.getFaultString());
			}
			// The reply context comes from clazz, so the reply element must be one that this
			// context can unmarshal.
			Unmarshaller resUnmarshaller = getJaxbContext(clazz).createUnmarshaller();
			// extractContentAsDocument expects the body to hold a single element; the result is a
			// JAXBElement whose getValue is the typed response.
			JAXBElement result = (JAXBElement) resUnmarshaller.unmarshal(response.getSOAPBody().extractContentAsDocument());
			// Only the first successful reply sets this. It unmarshals the first header element
			// with the same unmarshaller. A reply with no header element makes next() throw, which
			// fails the whole call even though the body was already read.
			if (serverVersionInfo == null)
			{
				serverVersionInfo =
					(ServerVersionInfo) resUnmarshaller.unmarshal((SOAPHeaderElement) response.getSOAPHeader()
						.extractAllHeaderElements().next());
			}
			return result.getValue();
		}
		catch (Exception ex)
		{
			// The log text is the response class's simple name, with a constant substring removed,
			// in parentheses, followed by the exception message; traceFault is true.
			if (getLogger() != null)
			{
				this.logMessage(
						"(" + clazz.getSimpleName().replace(zbmn.a(new byte[]{}), "") + ") "
								+ ex.getMessage(), true);
			}
			// For a WebException, parseFault may throw an ExchangeException built from the
			// server's error body; if it returns, the generic wrap below applies.
			if (ex instanceof WebException)
			{
				this.parseFault((WebException) ex);
			}
			// Checked and unchecked failures alike leave as a RuntimeException with the original
			// as cause.
			throw new RuntimeException(ex);
		}
	}

	// Throws an ExchangeException built from the body of a server error response, if it can be parsed.
	private void parseFault(com.aspose.email.system.exceptions.WebException ex)
	{
		// No response object, as when no connection was made, means there is no body to read; the
		// caller then wraps the WebException as usual.
		if (ex.getResponse() == null)
		{
			return;
		}
		// Stays null unless a 500 body is read and parsed, and only then is an ExchangeException
		// thrown below.
		ImapBodyPart bodyPart = null;
		try
		{
			// A response that is not an HttpResponse throws ClassCastException, which the
			// RuntimeException catch absorbs, so the method just returns.
			HttpResponse response = (HttpResponse) ex.getResponse();
			// Only status 500 responses are parsed; any other status leaves bodyPart null.
			if (response.getStatusCode() == 500)
			{
				// The body is copied fully into memory first, and the position is reset to 0 so
				// the XML reader starts at the first byte.
				MemoryStream ms = new MemoryStream();
				try
				{
					Stream content = wrapResponseStream(response);
					try
					{
						StreamCopyHelper.copy(content, ms);
						ms.setPosition(0L);
						bodyPart = ResponseParser.parse(new XmlElementReader(ms));
					}
					finally
					{
						// The response stream is disposed even when copying or parsing fails; the
						// memory buffer is disposed after it in the outer finally.
						content.dispose();
					}
				}
				finally
				{
					ms.dispose();
				}
			}
		}
		catch (RuntimeException e)
		{}
		// getAddress of the parsed part supplies the exception's text; this ExchangeException
		// replaces the generic wrap that invoke would otherwise throw.
		if (bodyPart != null)
		{
			throw new ExchangeException(bodyPart.getAddress());
		}
	}

	// Wraps the response stream in a decoding stream chosen by the content encoding.
	static com.aspose.email.system.io.Stream wrapResponseStream(HttpResponse response)
	{
		// A null encoding becomes empty so the lowercase and contains checks below cannot fail; an
		// empty string matches neither check.
		String contentEncoding = response.getContentEncoding();
		if (contentEncoding == null)
		{
			contentEncoding = "";
		}
		com.aspose.email.system.io.Stream content = response.getResponseStream();
		// The match is case-insensitive because the header is lowercased, and this first check
		// wins if both substrings occur in the header.
		if (StringHelper.contains(StringHelper.toLower(contentEncoding), zbmn.a(new byte[]{})))
		{
			return new com.aspose.email.internal.a.ContentDecoderStream(content, 1);
		}
		if (StringHelper.contains(StringHelper.toLower(contentEncoding), zbmn.a(new byte[]{})))
		{
			return new com.aspose.email.internal.a.ContentInflaterStream(content, 1);
		}
		// Without a matching encoding, the raw response stream is returned unwrapped.
		return content;
	}

	/**
	 * Picks the messages-factory method that matches the request's runtime class and returns the
	 * JAXB element that invoke marshals. The first matching instanceof wins, so a new request type
	 * needs its own branch here as well as an operation method below.
	 */
	protected Object wrapRequest(Object input)
	{
		if (input instanceof GetFolderType)
		{
			return messageObjectFactory.createGetFolder((GetFolderType) input);
		}

		if (input instanceof FindFolderType)
		{
			return messageObjectFactory.createFindFolder((FindFolderType) input);
		}

		if (input instanceof CreateFolderType)
		{
			return messageObjectFactory.createCreateFolder((CreateFolderType) input);
		}

		if (input instanceof MoveItemType)
		{
			return messageObjectFactory.createMoveItem((MoveItemType) input);
		}

		if (input instanceof CreateItemType)
		{
			return messageObjectFactory.createCreateItem((CreateItemType) input);
		}

		if (input instanceof UpdateItemType)
		{
			return messageObjectFactory.createUpdateItem((UpdateItemType) input);
		}

		if (input instanceof FindItemType)
		{
			return messageObjectFactory.createFindItem((FindItemType) input);
		}

		if (input instanceof CreateAttachmentType)
		{
			return messageObjectFactory.createCreateAttachment((CreateAttachmentType) input);
		}

		if (input instanceof DeleteFolderType)
		{
			return messageObjectFactory.createDeleteFolder((DeleteFolderType) input);
		}

		if (input instanceof GetItemType)
		{
			return messageObjectFactory.createGetItem((GetItemType) input);
		}

		if (input instanceof DeleteItemType)
		{
			return messageObjectFactory.createDeleteItem((DeleteItemType) input);
		}

		if (input instanceof CopyItemType)
		{
			return messageObjectFactory.createCopyItem((CopyItemType) input);
		}

		if (input instanceof GetAttachmentType)
		{
			return messageObjectFactory.createGetAttachment((GetAttachmentType) input);
		}

		if (input instanceof UpdateFolderType)
		{
			return messageObjectFactory.createUpdateFolder((UpdateFolderType) input);
		}

		if (input instanceof ResolveNamesType)
		{
			return messageObjectFactory.createResolveNames((ResolveNamesType) input);
		}

		if (input instanceof AddDelegateType)
		{
			return messageObjectFactory.createAddDelegate((AddDelegateType) input);
		}

		if (input instanceof GetDelegateType)
		{
			return messageObjectFactory.createGetDelegate((GetDelegateType) input);
		}

		if (input instanceof UpdateDelegateType)
		{
			return messageObjectFactory.createUpdateDelegate((UpdateDelegateType) input);
		}

		if (input instanceof RemoveDelegateType)
		{
			return messageObjectFactory.createRemoveDelegate((RemoveDelegateType) input);
		}

		// Factory method names do not always mirror the type names: this request type maps to
		// createGetUserAvailabilityRequest, and the inbox-rules request types map to methods
		// without the Request suffix.
		if (input instanceof GetUserAvailabilityRequestType)
		{
			return messageObjectFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType) input);
		}

		if (input instanceof SubscribeType)
		{
			return messageObjectFactory.createSubscribe((SubscribeType) input);
		}

		if (input instanceof SendItemType)
		{
			return messageObjectFactory.createSendItem((SendItemType) input);
		}

		if (input instanceof UnsubscribeType)
		{
			return messageObjectFactory.createUnsubscribe((UnsubscribeType) input);
		}

		if (input instanceof GetEventsType)
		{
			return messageObjectFactory.createGetEvents((GetEventsType) input);
		}

		if (input instanceof DeleteAttachmentType)
		{
			return messageObjectFactory.createDeleteAttachment((DeleteAttachmentType) input);
		}

		if (input instanceof MarkAsJunkType)
		{
			return messageObjectFactory.createMarkAsJunk((MarkAsJunkType) input);
		}

		if (input instanceof MarkAllItemsAsReadType)
		{
			return messageObjectFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType) input);
		}

		if (input instanceof CreateFolderPathType)
		{
			return messageObjectFactory.createCreateFolderPath((CreateFolderPathType) input);
		}

		if (input instanceof EmptyFolderType)
		{
			return messageObjectFactory.createEmptyFolder((EmptyFolderType) input);
		}

		// Request types ending in RequestType still use the factory method named after the
		// operation alone.
		if (input instanceof UpdateInboxRulesRequestType)
		{
			return messageObjectFactory.createUpdateInboxRules((UpdateInboxRulesRequestType) input);
		}

		if (input instanceof GetInboxRulesRequestType)
		{
			return messageObjectFactory.createGetInboxRules((GetInboxRulesRequestType) input);
		}

		if (input instanceof GetMailTipsType)
		{
			return messageObjectFactory.createGetMailTips((GetMailTipsType) input);
		}

		if (input instanceof CreateUserConfigurationType)
		{
			return messageObjectFactory.createCreateUserConfiguration((CreateUserConfigurationType) input);
		}

		if (input instanceof UpdateUserConfigurationType)
		{
			return messageObjectFactory.createUpdateUserConfiguration((UpdateUserConfigurationType) input);
		}

		if (input instanceof GetUserConfigurationType)
		{
			return messageObjectFactory.createGetUserConfiguration((GetUserConfigurationType) input);
		}

		if (input instanceof DeleteUserConfigurationType)
		{
			return messageObjectFactory.createDeleteUserConfiguration((DeleteUserConfigurationType) input);
		}

		if (input instanceof FindMessageTrackingReportRequestType)
		{
			return messageObjectFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType) input);
		}

		if (input instanceof GetMessageTrackingReportRequestType)
		{
			return messageObjectFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType) input);
		}

		if (input instanceof ApplyConversationActionType)
		{
			return messageObjectFactory.createApplyConversationAction((ApplyConversationActionType) input);
		}

		if (input instanceof FindConversationType)
		{
			return messageObjectFactory.createFindConversation((FindConversationType) input);
		}

		if (input instanceof UploadItemsType)
		{
			return messageObjectFactory.createUploadItems((UploadItemsType) input);
		}

		if (input instanceof DisconnectPhoneCallType)
		{
			return messageObjectFactory.createDisconnectPhoneCall((DisconnectPhoneCallType) input);
		}

		if (input instanceof GetPhoneCallInformationType)
		{
			return messageObjectFactory.createGetPhoneCallInformation((GetPhoneCallInformationType) input);
		}

		if (input instanceof GetServiceConfigurationType)
		{
			return messageObjectFactory.createGetServiceConfiguration((GetServiceConfigurationType) input);
		}

		if (input instanceof PlayOnPhoneType)
		{
			return messageObjectFactory.createPlayOnPhone((PlayOnPhoneType) input);
		}

		if (input instanceof ExportItemsType)
		{
			return messageObjectFactory.createExportItems((ExportItemsType) input);
		}

		if (input instanceof GetServerTimeZonesType)
		{
			return messageObjectFactory.createGetServerTimeZones((GetServerTimeZonesType) input);
		}

		if (input instanceof SyncFolderItemsType)
		{
			return messageObjectFactory.createSyncFolderItems((SyncFolderItemsType) input);
		}

		if (input instanceof SyncFolderHierarchyType)
		{
			return messageObjectFactory.createSyncFolderHierarchy((SyncFolderHierarchyType) input);
		}

		if (input instanceof ExpandDLType)
		{
			return messageObjectFactory.createExpandDL((ExpandDLType) input);
		}

		if (input instanceof ConvertIdType)
		{
			return messageObjectFactory.createConvertId((ConvertIdType) input);
		}

		if (input instanceof FindPeopleType)
		{
			return messageObjectFactory.createFindPeople((FindPeopleType) input);
		}

		if (input instanceof ArchiveItemType)
		{
			return messageObjectFactory.createArchiveItem((ArchiveItemType) input);
		}

		if (input instanceof GetSearchableMailboxesType)
		{
			return messageObjectFactory.createGetSearchableMailboxes((GetSearchableMailboxesType) input);
		}

		if (input instanceof GetConversationItemsType)
		{
			return messageObjectFactory.createGetConversationItems((GetConversationItemsType) input);
		}

		// Any other class ends here. invoke catches this exception, logs it if a logger is set,
		// and rethrows it wrapped, so callers see a RuntimeException.
		throw new IllegalArgumentException(zbmn.a(new byte[]{}));

	}

	/**
	 * Gets information about the server version.
	 * 
	 */
	public ServerVersionInfo getServerVersionInfo()
	{
		// Returns null until one invoke has fully succeeded, because the value is read from the
		// first reply's header.
		return serverVersionInfo;
	}

	/**
	 * Like every operation below, passes the request together with the response class that selects
	 * the reply's JAXB context, then casts the returned value to that class.
	 */
	public GetFolderResponseType getFolder(GetFolderType request)
	{
		return (GetFolderResponseType) invoke(request, GetFolderResponseType.class);
	}

	public FindFolderResponseType findFolder(FindFolderType request)
	{
		return (FindFolderResponseType) invoke(request, FindFolderResponseType.class);
	}

	public CreateFolderResponseType createFolder(CreateFolderType request)
	{
		return (CreateFolderResponseType) invoke(request, CreateFolderResponseType.class);
	}

	public MoveItemResponseType moveItem(MoveItemType request)
	{
		return (MoveItemResponseType) invoke(request, MoveItemResponseType.class);
	}

	public CreateItemResponseType createItem(CreateItemType request)
	{
		return (CreateItemResponseType) invoke(request, CreateItemResponseType.class);
	}

	public UpdateItemResponseType updateItem(UpdateItemType request)
	{
		return (UpdateItemResponseType) invoke(request, UpdateItemResponseType.class);
	}

	public FindItemResponseType findItem(FindItemType request)
	{
		return (FindItemResponseType) invoke(request, FindItemResponseType.class);
	}

	public CreateAttachmentResponseType createAttachment(CreateAttachmentType request)
	{
		return (CreateAttachmentResponseType) invoke(request, CreateAttachmentResponseType.class);
	}

	public DeleteFolderResponseType deleteFolder(DeleteFolderType request)
	{
		return (DeleteFolderResponseType) invoke(request, DeleteFolderResponseType.class);
	}

	public GetItemResponseType getItem(GetItemType request)
	{
		// The cast is outside invoke's try, so a reply that unmarshals to another class throws
		// ClassCastException unwrapped and is not logged.
		return (GetItemResponseType) invoke(request, GetItemResponseType.class);
	}

	public DeleteItemResponseType deleteItem(DeleteItemType request)
	{
		return (DeleteItemResponseType) invoke(request, DeleteItemResponseType.class);
	}

	public ExpandDLResponseType expandDL(ExpandDLType request)
	{
		// The matching branch sits near the end of wrapRequest; the order of these methods has no
		// effect on dispatch.
		return (ExpandDLResponseType) invoke(request, ExpandDLResponseType.class);
	}

	public CopyItemResponseType copyItem(CopyItemType request)
	{
		return (CopyItemResponseType) invoke(request, CopyItemResponseType.class);
	}

	public GetAttachmentResponseType getAttachment(GetAttachmentType request)
	{
		return (GetAttachmentResponseType) invoke(request, GetAttachmentResponseType.class);
	}

	public UpdateFolderResponseType updateFolder(UpdateFolderType request)
	{
		return (UpdateFolderResponseType) invoke(request, UpdateFolderResponseType.class);
	}

	public ResolveNamesResponseType resolveNames(ResolveNamesType request)
	{
		return (ResolveNamesResponseType) invoke(request, ResolveNamesResponseType.class);
	}

	public ConvertIdResponseType convertId(ConvertIdType request)
	{
		return (ConvertIdResponseType) invoke(request, ConvertIdResponseType.class);
	}

	public AddDelegateResponseMessageType addDelegate(AddDelegateType request)
	{
		// The delegate operations expect ResponseMessageType classes rather than ResponseType; the
		// class passed here must match the element the server returns.
		return (AddDelegateResponseMessageType) invoke(request, AddDelegateResponseMessageType.class);
	}

	public GetDelegateResponseMessageType getDelegate(GetDelegateType request)
	{
		return (GetDelegateResponseMessageType) invoke(request, GetDelegateResponseMessageType.class);
	}

	public UpdateDelegateResponseMessageType updateDelegate(UpdateDelegateType request)
	{
		return (UpdateDelegateResponseMessageType) invoke(request, UpdateDelegateResponseMessageType.class);
	}

	public RemoveDelegateResponseMessageType removeDelegate(RemoveDelegateType request)
	{
		return (RemoveDelegateResponseMessageType) invoke(request, RemoveDelegateResponseMessageType.class);
	}

	public GetUserAvailabilityResponseType getUserAvailability(GetUserAvailabilityRequestType request)
	{
		// The request type carries a RequestType suffix, which wrapRequest checks by its exact
		// class.
		return (GetUserAvailabilityResponseType) invoke(request, GetUserAvailabilityResponseType.class);
	}

	public SubscribeResponseType subscribe(SubscribeType request)
	{
		// subscribe, getEvents and unsubscribe each make one separate round trip; no subscription
		// state is kept in this class.
		return (SubscribeResponseType) invoke(request, SubscribeResponseType.class);
	}

	public SendItemResponseType sendItem(SendItemType request)
	{
		return (SendItemResponseType) invoke(request, SendItemResponseType.class);
	}

	public UnsubscribeResponseType unsubscribe(UnsubscribeType request)
	{
		return (UnsubscribeResponseType) invoke(request, UnsubscribeResponseType.class);
	}

	public GetEventsResponseType getEvents(GetEventsType request)
	{
		return (GetEventsResponseType) invoke(request, GetEventsResponseType.class);
	}

	public DeleteAttachmentResponseType deleteAttachment(DeleteAttachmentType request)
	{
		return (DeleteAttachmentResponseType) invoke(request, DeleteAttachmentResponseType.class);
	}

	public MarkAsJunkResponseType markAsJunk(MarkAsJunkType request)
	{
		return (MarkAsJunkResponseType) invoke(request, MarkAsJunkResponseType.class);
	}

	public MarkAllItemsAsReadResponseType markAllItemsAsRead(MarkAllItemsAsReadType request)
	{
		// Goes through the same invoke path, so the impersonation and time-zone headers apply to
		// it as to every other call.
		return (MarkAllItemsAsReadResponseType) invoke(request, MarkAllItemsAsReadResponseType.class);
	}

	public CreateFolderPathResponseType createFolderPath(CreateFolderPathType request)
	{
		return (CreateFolderPathResponseType) invoke(request, CreateFolderPathResponseType.class);
	}

	public EmptyFolderResponseType emptyFolder(EmptyFolderType request)
	{
		return (EmptyFolderResponseType) invoke(request, EmptyFolderResponseType.class);
	}

	public UpdateInboxRulesResponseType updateInboxRules(UpdateInboxRulesRequestType request)
	{
		return (UpdateInboxRulesResponseType) invoke(request, UpdateInboxRulesResponseType.class);
	}

	public GetInboxRulesResponseType getInboxRules(GetInboxRulesRequestType request)
	{
		// The reply is read with a context built from GetInboxRulesResponseType, cached after its
		// first use.
		return (GetInboxRulesResponseType) invoke(request, GetInboxRulesResponseType.class);
	}

	public GetMailTipsResponseMessageType getMailTips(GetMailTipsType request)
	{
		return (GetMailTipsResponseMessageType) invoke(request, GetMailTipsResponseMessageType.class);
	}

	public CreateUserConfigurationResponseType createUserConfiguration(CreateUserConfigurationType request)
	{
		return (CreateUserConfigurationResponseType) invoke(request, CreateUserConfigurationResponseType.class);
	}

	public UpdateUserConfigurationResponseType updateUserConfiguration(UpdateUserConfigurationType request)
	{
		return (UpdateUserConfigurationResponseType) invoke(request, UpdateUserConfigurationResponseType.class);
	}

	public GetUserConfigurationResponseType getUserConfiguration(GetUserConfigurationType request)
	{
		return (GetUserConfigurationResponseType) invoke(request, GetUserConfigurationResponseType.class);
	}

	public DeleteUserConfigurationResponseType deleteUserConfiguration(DeleteUserConfigurationType request)
	{
		return (DeleteUserConfigurationResponseType) invoke(request, DeleteUserConfigurationResponseType.class);
	}

	public FindMessageTrackingReportResponseMessageType findMessageTrackingReport(
			FindMessageTrackingReportRequestType request)
	{
		// The response class name differs from the request name by more than its suffix, so both
		// must be kept in step with wrapRequest.
		return (FindMessageTrackingReportResponseMessageType) invoke(request,
				FindMessageTrackingReportResponseMessageType.class);
	}

	public GetMessageTrackingReportResponseMessageType getMessageTrackingReport(
			GetMessageTrackingReportRequestType request)
	{
		return (GetMessageTrackingReportResponseMessageType) invoke(request,
				GetMessageTrackingReportResponseMessageType.class);
	}

	public ApplyConversationActionResponseType applyConversationAction(ApplyConversationActionType request)
	{
		return (ApplyConversationActionResponseType) invoke(request, ApplyConversationActionResponseType.class);
	}

	public FindConversationResponseMessageType findConversation(FindConversationType request)
	{
		return (FindConversationResponseMessageType) invoke(request, FindConversationResponseMessageType.class);
	}

	public UploadItemsResponseType uploadItems(UploadItemsType request)
	{
		// Uses the same request pipeline; no special handling is given to upload requests here.
		return (UploadItemsResponseType) invoke(request, UploadItemsResponseType.class);
	}

	public DisconnectPhoneCallResponseMessageType disconnectPhoneCall(DisconnectPhoneCallType request)
	{
		return (DisconnectPhoneCallResponseMessageType) invoke(request, DisconnectPhoneCallResponseMessageType.class);
	}

	public GetPhoneCallInformationResponseMessageType getPhoneCallInformation(GetPhoneCallInformationType request)
	{
		return (GetPhoneCallInformationResponseMessageType) invoke(request,
				GetPhoneCallInformationResponseMessageType.class);
	}

	public GetServiceConfigurationResponseMessageType getServiceConfiguration(GetServiceConfigurationType request)
	{
		return (GetServiceConfigurationResponseMessageType) invoke(request,
				GetServiceConfigurationResponseMessageType.class);
	}

	public PlayOnPhoneResponseMessageType playOnPhone(PlayOnPhoneType request)
	{
		return (PlayOnPhoneResponseMessageType) invoke(request, PlayOnPhoneResponseMessageType.class);
	}

	public ExportItemsResponseType exportItems(ExportItemsType request)
	{
		return (ExportItemsResponseType) invoke(request, ExportItemsResponseType.class);
	}

	public GetServerTimeZonesResponseType getServerTimeZones(GetServerTimeZonesType request)
	{
		// This call, like any other, can be the first successful one that fills serverVersionInfo.
		return (GetServerTimeZonesResponseType) invoke(request, GetServerTimeZonesResponseType.class);
	}

	public SyncFolderItemsResponseType syncFolderItems(SyncFolderItemsType request)
	{
		// Each call is independent; any sync state the reply carries must be kept by the caller
		// and put into the next request.
		return (SyncFolderItemsResponseType) invoke(request, SyncFolderItemsResponseType.class);
	}

	public SyncFolderHierarchyResponseType syncFolderHierarchy(SyncFolderHierarchyType request)
	{
		return (SyncFolderHierarchyResponseType) invoke(request, SyncFolderHierarchyResponseType.class);
	}

	public FindPeopleResponseMessageType findPeople(FindPeopleType request)
	{
		// FindPeople replies use a ResponseMessageType class, in line with the delegate and phone
		// operations.
		return (FindPeopleResponseMessageType) invoke(request, FindPeopleResponseMessageType.class);
	}

	public ArchiveItemResponseType archiveItem(ArchiveItemType request)
	{
		return (ArchiveItemResponseType) invoke(request, ArchiveItemResponseType.class);
	}

	public GetSearchableMailboxesResponseMessageType getSearchableMailboxes(GetSearchableMailboxesType request)
	{
		return (GetSearchableMailboxesResponseMessageType) invoke(request,
				GetSearchableMailboxesResponseMessageType.class);
	}

	public GetConversationItemsResponseType getConversationItems(GetConversationItemsType request)
	{
		// The last operation method; its request type is also the last branch checked in
		// wrapRequest.
		return (GetConversationItemsResponseType) invoke(request, GetConversationItemsResponseType.class);
	}

	public void setLoggingEnabled(boolean value)
	{
		this.loggingEnabled = value;
	}
}
