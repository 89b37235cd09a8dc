/*
 * Sends typed request objects to an Exchange SOAP service and returns the typed responses. Each
 * execute method passes its request and expected response class to invokeService. invokeService
 * wraps the request in a JAXBElement through createRequestElement and marshals it into a SOAP
 * body. It adds header elements for the requested server version, an optional time zone context
 * and an optional impersonation, then hands the message to the subclass's sendSoapMessage. The
 * reply is checked for a SOAP fault and unmarshalled into the response class, and the server
 * version header of the first reply is kept. Setters configure the instance before calls, and JAXB
 * contexts are cached per class in one static map shared by all instances.
 */
package com.aspose.email;

import com.aspose.email.internal.util.IntHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

abstract class ExchangeRequestBase {
    /**
     * Static and shared by every instance, so changing it affects all of them.
     * getEffectiveImpersonation passes it to resolveImpersonation. When true, OAuth credentials
     * with a user name get an implicit impersonation if none is set. When false, only the explicit
     * impersonation field is used and it may be null.
     */
    static boolean impersonationDefault = true;
	/**
	 * Shared factory for JAXB elements of the types namespace; invokeService uses it to wrap the
	 * impersonation object so it can be marshalled as an element of its own.
	 */
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory typesFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory
			.getInstance();
	/**
	 * Shared factory that createRequestElement uses to wrap each request object in its named
	 * message element before marshalling.
	 */
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory
			.getInstance();

	/**
	 * Used by getServerUrl only when serverUrl is null; it is parsed again on every such call
	 * rather than being cached.
	 */
	protected String serverUrlString;
	/**
	 * Takes precedence over serverUrlString whenever it is non-null.
	 */
	protected URL serverUrl;
	/**
	 * Inspected by type. An OAuthNetworkCredential with a non-empty user name enables implicit
	 * impersonation, and a NetworkCredential with a user name adds that name to log entries.
	 */
	protected ICredentials credentials;
	/**
	 * Only stored here; this class never reads it, so it is available to the transport that
	 * extends this class.
	 */
	protected int connectionTimeout;
	/**
	 * When null, invokeService writes the 2007 SP1 version value into the version header;
	 * otherwise it writes the value of getVersion().
	 */
	protected RequestServerVersion requestServerVersion;
	/**
	 * Null until the first successful invokeService, which fills it from the first header element
	 * of the reply. It is written only while still null, so later replies do not change it.
	 */
	protected ServerVersionInfo serverVersionInfo;
	/**
	 * Explicit impersonation. When set, it is sent as-is, and for OAuth credentials it overrides
	 * the implicit impersonation built from the user name.
	 */
	protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType impersonation;
	/**
	 * When non-null, the id of its time zone definition is written into a header element on every
	 * request. The definition itself must then be non-null, or building the header throws and the
	 * call fails.
	 */
	protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType timeZoneContext;
	/**
	 * Held as the reference passed to setHeaderPairs; this class only stores and returns it.
	 */
	protected List<KeyValuePair<String, String>> headerPairs;
	/**
	 * Defaults to false and is changed only through setTraceEnabled.
	 */
	protected boolean traceEnabled = false;

	/**
	 * When null, writeLogEntry returns at once and failures in invokeService are rethrown without
	 * any log entry.
	 */
	protected Logger logger;

	Logger getLogger() {
		return logger;
	}

	void setLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * Starts at 1; setParallelism keeps it at 1 or more.
	 */
	protected int parallelism = 1;

	/**
	 * Sets the number of connections that can be processed in parallel
	 */
	public void setParallelism(int value) {
		// The value stored is IntRange.max(1, value), so 0 or a negative count is stored as 1,
		// while 4 is stored as 4.
		parallelism = IntRange.max(1, value);
	}

	List<KeyValuePair<String, String>> getHeaderPairs() {
		return headerPairs;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getHeaderPairs.
	 */
	void setHeaderPairs(List<KeyValuePair<String, String>> value) {
		headerPairs = value;
	}

	public void setCredentials(ICredentials credentials) {
		this.credentials = credentials;
	}

	/**
	 * Has no effect while a URL object is also set, because getServerUrl checks serverUrl first.
	 */
	public void setServerUrlString(String serverUrl) {
		this.serverUrlString = serverUrl;
	}

	/**
	 * Setting this back to null makes getServerUrl fall back to parsing serverUrlString.
	 */
	public void setServerUrl(URL serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * Returns the URL object when one was set. Otherwise it builds a new URL from the string on
	 * each call. A string that does not parse raises MalformedURLException, which is rethrown
	 * unchecked as a RuntimeException, so callers need no throws clause.
	 */
	public URL getServerUrl() {
		if (serverUrl != null)
			return serverUrl;

		try {
			return new URL(serverUrlString);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Only stores the value; no check is made on zero or negative numbers here.
	 */
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	/**
	 * Passing null restores the 2007 SP1 default that invokeService writes into the version
	 * header.
	 */
	public void setRequestServerVersion(RequestServerVersion requestServerVersion) {
		this.requestServerVersion = requestServerVersion;
	}

	/**
	 * Passing null leaves OAuth callers with the implicit impersonation derived from the
	 * credential's user name, provided that behaviour is enabled.
	 */
	public void setImpersonation(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType impersonation) {
		this.impersonation = impersonation;
	}

	/**
	 * The instanceof test already fails for null, so the result is true only for an
	 * OAuthNetworkCredential whose user name is non-null and non-empty.
	 */
	private boolean hasOAuthUserName() {
		return (credentials != null) && (credentials instanceof OAuthNetworkCredential)
				&& !StringHelper.isNullOrEmpty(((OAuthNetworkCredential) credentials).getUserName());
	}

	/**
	 * Returns a one-entry list that pairs a decoded header name with the impersonated SMTP
	 * address, or null. It calls resolveImpersonation(true) directly instead of using
	 * impersonationDefault, so for OAuth users it applies even when the static default is false.
	 * Null comes back for non-OAuth credentials, for an impersonation without a ConnectingSID, or
	 * for an empty SMTP address.
	 */
	List<KeyValuePair<String, String>> getImpersonationHeaders() {
		// adding impersonation headers only for OAuth credentials
		if (hasOAuthUserName()) {
			// getting effective impersonation settings by accountName
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType effectiveImpersonation = resolveImpersonation(true);

			// An explicit impersonation may identify the user without a ConnectingSID; in that
			// case no header is produced and the method falls through to null.
			if (effectiveImpersonation != null && effectiveImpersonation.getConnectingSID() != null) {
				String impersonatedUser = effectiveImpersonation.getConnectingSID().getSmtpAddress();

				if (!StringHelper.isNullOrEmpty(impersonatedUser)) {
					List<KeyValuePair<String, String>> impersonationHeaders = new List<KeyValuePair<String, String>>();
					// Each call builds a fresh list, so callers may change it without touching
					// shared state.
					impersonationHeaders.add(new KeyValuePair<String, String>(StringDecoder.decode(new byte[]{}), impersonatedUser));
					return impersonationHeaders;
				}
			}
		}
		return null;
	}


	/**
	 * There are two cases. With an OAuth user name and a true flag, the explicit impersonation is
	 * returned if set; otherwise a new one is built whose ConnectingSID SMTP address is the
	 * credential's user name. In every other case the explicit field is returned, possibly null.
	 * The built object is not stored, so a change of credentials is picked up on the next call.
	 */
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType resolveImpersonation(boolean impersonationIfNeeded) {
		if (hasOAuthUserName() && impersonationIfNeeded) {
			// using explicit impersonation if defined
			if (impersonation != null) {
				return impersonation;
			} else {
				// or create a new implicit impersonation using credential's
				// account name (SMTP address)
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType localImpersonation = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType();
				// The ConnectingSID must be created before getConnectingSID() is called on the
				// next line, since a new impersonation starts without one.
				localImpersonation.setConnectingSID(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType());
				localImpersonation.getConnectingSID().setSmtpAddress(((OAuthNetworkCredential) credentials).getUserName());
				return localImpersonation;
			}
		}

		return impersonation;
	}

	/**
	 * Uses the static impersonationDefault as the flag, so one switch controls implicit
	 * impersonation for every instance when invokeService builds its headers.
	 */
	com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType getEffectiveImpersonation() {
		return resolveImpersonation(impersonationDefault);
	}

	/**
	 * Passing null stops invokeService from adding the time zone header.
	 */
	public void setTimeZoneContext(com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType timeZoneContext) {
		this.timeZoneContext = timeZoneContext;
	}

	public RequestServerVersion getRequestServerVersion() {
		return requestServerVersion;
	}
	
	/**
	 * Returns quietly when no logger is set. Otherwise it builds a header dictionary and writes
	 * one entry with the message. The thread key is always 0 formatted as text, and the level is
	 * one of two decoded strings chosen by isError. The source key carries the current local time,
	 * and the extra key holds the user name only for a NetworkCredential whose name is non-null.
	 */
	protected void writeLogEntry(String message, boolean isError)
	{
		if(getLogger() == null)
			return;
		
		Dictionary<String, String> headers = new Dictionary<String, String>();
		// Always 0 rather than a real thread id, so entries cannot be told apart by thread.
		headers.addItem(LogFormatter.KEY_THREAD, IntHelper.format(0));
		headers.addItem(LogFormatter.KEY_CATEGORY, StringDecoder.decode(new byte[]{}));
		headers.addItem(LogFormatter.KEY_LEVEL, isError ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		headers.addItem(LogFormatter.KEY_SOURCE, DateTime.getNow().toString());

		// The instanceof test already excludes null; for other credential types the extra key is
		// simply left out.
		if (credentials != null && credentials instanceof NetworkCredential) {
			NetworkCredential nc = (NetworkCredential) credentials;
			if(nc.getUserName() != null)
				headers.addItem(LogFormatter.KEY_EXTRA, nc.getUserName());
		}
		LogEntry entry = new LogEntry(message, headers);

		getLogger().writeLine(entry);		
	}

	/**
	 * Maps each class to its JAXBContext. It is static, so all instances and threads share it. It
	 * is guarded by synchronizing on the map itself, and only this class adds entries.
	 */
	private static final Map<Class<?>, JAXBContext> jaxbContextCache = new HashMap<Class<?>, JAXBContext>();
	/**
	 * Looks up and, on a miss, creates the context while holding the map lock. Two threads asking
	 * for the same new class therefore build it once and then share it. A JAXBException is
	 * rethrown as IllegalAccessError carrying only the message. That is an Error, so
	 * invokeService's catch of Exception does not intercept it, and it reaches the caller without
	 * a log entry.
	 */
	protected static JAXBContext getJaxbContext(Class<?> c) {
		synchronized (jaxbContextCache) {
			JAXBContext result = jaxbContextCache.get(c);
			if (result == null)
			{
				try {
					result = JAXBContext.newInstance(c);
				} catch (JAXBException e) {
					throw new IllegalAccessError(e.getMessage());
				}
				// Stored only after successful creation, so a class that failed once is tried
				// again on the next request.
				jaxbContextCache.put(c, result);
			}
			return result;
		}
	}

	/**
	 * Implemented by subclasses to deliver the fully built request over their transport and return
	 * the reply. Any SOAPException or IOException from it is caught in invokeService, logged and
	 * rethrown wrapped in a RuntimeException.
	 */
	abstract SOAPMessage sendSoapMessage(SOAPMessage soapMessage) throws SOAPException, IOException;



	/**
	 * Performs one round trip. It marshals the request into a DOM document and builds a SOAP
	 * message with version, time zone and impersonation headers. After sending, it rejects faults,
	 * unmarshals the body with the context of resultType, and caches the server version on first
	 * use. The returned object is the JAXBElement's value, which the execute methods cast to their
	 * response class. Every checked or runtime exception leaves as a RuntimeException wrapping the
	 * original.
	 */
	Object invokeService(Object req, Class<?> resultType) {
		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// Turns on the JAXP secure processing feature for the factory whose builder creates
			// the request document.
			documentBuilderFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);

			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			// An empty DOM document that receives the marshalled request; it becomes the SOAP body
			// content later.
			org.w3c.dom.Document requestBody = documentBuilder.newDocument();
			// The context is keyed by the request's runtime class, so each request type is cached
			// on its first use.
			JAXBContext jaxbContext = getJaxbContext(req.getClass());
			Marshaller marshaller = jaxbContext.createMarshaller();
			// JAXB only marshals root elements, and the request classes are plain types. The
			// request therefore has to be wrapped first, and an unknown type fails here with
			// IllegalArgumentException before anything is sent.
			marshaller.marshal(createRequestElement(req), requestBody);

			MessageFactory messageFactory;
				// The default MessageFactory produces SOAP 1.1 messages.
				messageFactory = MessageFactory.newInstance();
			SOAPMessage soapMessage = messageFactory.createMessage();

			// Added first, so the version header precedes the time zone and impersonation headers
			// in the header block.
			SOAPHeaderElement requestServerVersionElement = soapMessage.getSOAPHeader().addHeaderElement(
					new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));

			// Null means no version was chosen, and the 2007 SP1 value is sent in that case.
			if (requestServerVersion == null)
				requestServerVersionElement.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
			else
				requestServerVersionElement.addAttribute(new QName("", StringDecoder.decode(new byte[]{})),
						requestServerVersion.getVersion().value());

			// Builds a header element with one child element and puts the time zone definition id
			// into an attribute of that child. The chained calls throw if getTimeZoneDefinition()
			// is null, and that exception is wrapped like any other failure.
			if (timeZoneContext != null) {
				soapMessage.getSOAPHeader()
						.addHeaderElement(
								new QName(StringDecoder.decode(new byte[]{}),
										StringDecoder.decode(new byte[]{}))).addChildElement(new QName(StringDecoder.decode(new byte[]{}),
								StringDecoder.decode(new byte[]{}))).addAttribute(new QName(""),
								timeZoneContext.getTimeZoneDefinition().getId());
			}

			// Resolved again on each call, so changes to credentials, the impersonation field or
			// the static default apply to the next request.
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType localImpersonation = getEffectiveImpersonation();

			if (localImpersonation != null) {
				// ExchangeImpersonationType is a type rather than a root element, so it is wrapped
				// in its named element before marshalling.
				JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType> imp = typesFactory
						.createExchangeImpersonation(localImpersonation);
				// Uses the cached context for the impersonation type, separate from the request
				// context, because the two objects are marshalled independently.
				Marshaller marshaller1 = getJaxbContext(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType.class)
						.createMarshaller();

				// The impersonation gets its own DOM document. SOAPFactory.createElement can then
				// turn that document's root into a SOAPElement and append it to the header.
				DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
				f1.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
				DocumentBuilder documentBuilder1 = f1.newDocumentBuilder();
				org.w3c.dom.Document requestBody1 = documentBuilder1.newDocument();
				marshaller1.marshal(imp, requestBody1);

				soapMessage.getSOAPHeader().addChildElement(
						SOAPFactory.newInstance().createElement(requestBody1.getDocumentElement()));
			}
			
			// The body is filled only after all headers are in place. addDocument moves the
			// request document's root element into the SOAP body.
			soapMessage.getSOAPBody().addDocument(requestBody);

			SOAPMessage resp = sendSoapMessage(soapMessage);

			// A fault is turned into a RuntimeException built from a decoded prefix, the fault
			// code and the fault string. It is thrown inside the try block, so the catch below
			// logs it and wraps it again, and the caller sees it as the cause.
			if (resp.getSOAPBody().hasFault()) {
				SOAPFault fault = resp.getSOAPBody().getFault();
				throw new RuntimeException(StringDecoder.decode(new byte[]{}) + fault.getFaultCode() +
						" " + fault.getFaultString());
			}

			// The unmarshaller comes from the context of the expected response class. The cast
			// requires a JAXBElement, and any other result raises ClassCastException, which is
			// caught and wrapped. extractContentAsDocument removes the content from the reply
			// body.
			Unmarshaller unmarshaller = getJaxbContext(resultType).createUnmarshaller();
			JAXBElement<?> ret = (JAXBElement<?>) unmarshaller.unmarshal(resp.getSOAPBody().extractContentAsDocument());

			// Only the first header element of the first successful reply is read, with the same
			// unmarshaller, and cast to ServerVersionInfo. A reply without a header element fails
			// here, after the body was already parsed, and that failure is wrapped too.
			if (serverVersionInfo == null) {
				SOAPHeaderElement responseServerVersionElement = resp.getSOAPHeader()
						.extractAllHeaderElements().next();
				serverVersionInfo = (ServerVersionInfo) unmarshaller.unmarshal(responseServerVersionElement);
			}

			// The unwrapped value is returned as Object. The caller's cast to the response class
			// happens outside this try block, so a mismatch there surfaces as an unwrapped
			// ClassCastException.
			return ret.getValue();
		} catch (Exception ex) {
			// The entry is prefixed with the simple name of the response class, with a decoded
			// substring removed, in parentheses, followed by the exception message.
			if(getLogger() != null)
				writeLogEntry("(" + resultType.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "") + ") " + ex.getMessage(), true);
			// The original exception, including a fault exception built above, is kept as the
			// cause.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Maps each supported request class to the element factory method of the same operation
	 * through an instanceof chain, and the first match wins. Supporting a new operation needs a
	 * branch here as well as an execute method. Without the branch, invokeService fails before
	 * sending. The method is protected, so a subclass can override it to add types.
	 */
	protected Object createRequestElement(Object req) {
		if (req instanceof GetFolderType)
			return messagesFactory.createGetFolder((GetFolderType) req);
		if (req instanceof FindFolderType)
			return messagesFactory.createFindFolder((FindFolderType) req);
		if (req instanceof CreateFolderType)
			return messagesFactory.createCreateFolder((CreateFolderType) req);
		if (req instanceof MoveItemType)
			return messagesFactory.createMoveItem((MoveItemType) req);
		if (req instanceof CreateItemType)
			return messagesFactory.createCreateItem((CreateItemType) req);
		if (req instanceof UpdateItemType)
			return messagesFactory.createUpdateItem((UpdateItemType) req);
		if (req instanceof FindItemType)
			return messagesFactory.createFindItem((FindItemType) req);
		if (req instanceof CreateAttachmentType)
			return messagesFactory.createCreateAttachment((CreateAttachmentType) req);
		if (req instanceof DeleteFolderType)
			return messagesFactory.createDeleteFolder((DeleteFolderType) req);
		if (req instanceof GetItemType)
			return messagesFactory.createGetItem((GetItemType) req);
		if (req instanceof DeleteItemType)
			return messagesFactory.createDeleteItem((DeleteItemType) req);
		if (req instanceof CopyItemType)
			return messagesFactory.createCopyItem((CopyItemType) req);
		if (req instanceof GetAttachmentType)
			return messagesFactory.createGetAttachment((GetAttachmentType) req);
		if (req instanceof UpdateFolderType)
			return messagesFactory.createUpdateFolder((UpdateFolderType) req);
		if (req instanceof ResolveNamesType)
			return messagesFactory.createResolveNames((ResolveNamesType) req);
		if (req instanceof AddDelegateType)
			return messagesFactory.createAddDelegate((AddDelegateType) req);
		if (req instanceof GetDelegateType)
			return messagesFactory.createGetDelegate((GetDelegateType) req);
		if (req instanceof UpdateDelegateType)
			return messagesFactory.createUpdateDelegate((UpdateDelegateType) req);
		if (req instanceof RemoveDelegateType)
			return messagesFactory.createRemoveDelegate((RemoveDelegateType) req);
		// The request class carries a Request suffix that the factory method keeps, unlike most
		// other operations here.
		if (req instanceof GetUserAvailabilityRequestType)
			return messagesFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType) req);
		if (req instanceof SubscribeType)
			return messagesFactory.createSubscribe((SubscribeType) req);
		if (req instanceof SendItemType)
			return messagesFactory.createSendItem((SendItemType) req);
		if (req instanceof UnsubscribeType)
			return messagesFactory.createUnsubscribe((UnsubscribeType) req);
		if (req instanceof GetEventsType)
			return messagesFactory.createGetEvents((GetEventsType) req);
		if (req instanceof DeleteAttachmentType)
			return messagesFactory.createDeleteAttachment((DeleteAttachmentType) req);
		if (req instanceof MarkAsJunkType)
			return messagesFactory.createMarkAsJunk((MarkAsJunkType) req);
		if (req instanceof MarkAllItemsAsReadType)
			return messagesFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType) req);
		if (req instanceof CreateFolderPathType)
			return messagesFactory.createCreateFolderPath((CreateFolderPathType) req);
		if (req instanceof EmptyFolderType)
			return messagesFactory.createEmptyFolder((EmptyFolderType) req);
		// The class names its type with a RequestType suffix, while the factory method drops the
		// word Request.
		if (req instanceof UpdateInboxRulesRequestType)
			return messagesFactory.createUpdateInboxRules((UpdateInboxRulesRequestType) req);
		if (req instanceof GetInboxRulesRequestType)
			return messagesFactory.createGetInboxRules((GetInboxRulesRequestType) req);
		if (req instanceof GetMailTipsType)
			return messagesFactory.createGetMailTips((GetMailTipsType) req);
		if (req instanceof CreateUserConfigurationType)
			return messagesFactory.createCreateUserConfiguration((CreateUserConfigurationType) req);
		if (req instanceof UpdateUserConfigurationType)
			return messagesFactory.createUpdateUserConfiguration((UpdateUserConfigurationType) req);
		if (req instanceof GetUserConfigurationType)
			return messagesFactory.createGetUserConfiguration((GetUserConfigurationType) req);
		if (req instanceof DeleteUserConfigurationType)
			return messagesFactory.createDeleteUserConfiguration((DeleteUserConfigurationType) req);
		// Both message tracking requests follow the same naming pattern as the inbox rules
		// requests: RequestType classes and factory methods without Request.
		if (req instanceof FindMessageTrackingReportRequestType)
			return messagesFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType) req);
		if (req instanceof GetMessageTrackingReportRequestType)
			return messagesFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType) req);
		if (req instanceof ApplyConversationActionType)
			return messagesFactory.createApplyConversationAction((ApplyConversationActionType) req);
		if (req instanceof FindConversationType)
			return messagesFactory.createFindConversation((FindConversationType) req);
		if (req instanceof UploadItemsType)
			return messagesFactory.createUploadItems((UploadItemsType) req);
		if (req instanceof DisconnectPhoneCallType)
			return messagesFactory.createDisconnectPhoneCall((DisconnectPhoneCallType) req);
		if (req instanceof GetPhoneCallInformationType)
			return messagesFactory.createGetPhoneCallInformation((GetPhoneCallInformationType) req);
		if (req instanceof GetServiceConfigurationType)
			return messagesFactory.createGetServiceConfiguration((GetServiceConfigurationType) req);
		if (req instanceof PlayOnPhoneType)
			return messagesFactory.createPlayOnPhone((PlayOnPhoneType) req);
		if (req instanceof ExportItemsType)
			return messagesFactory.createExportItems((ExportItemsType) req);
		if (req instanceof GetServerTimeZonesType)
			return messagesFactory.createGetServerTimeZones((GetServerTimeZonesType) req);
		if (req instanceof SyncFolderItemsType)
			return messagesFactory.createSyncFolderItems((SyncFolderItemsType) req);
		if (req instanceof SyncFolderHierarchyType)
			return messagesFactory.createSyncFolderHierarchy((SyncFolderHierarchyType) req);
		if (req instanceof ExpandDLType)
			return messagesFactory.createExpandDL((ExpandDLType) req);
		if (req instanceof ConvertIdType)
			return messagesFactory.createConvertId((ConvertIdType) req);
		if (req instanceof FindPeopleType)
			return messagesFactory.createFindPeople((FindPeopleType) req);
		if (req instanceof ArchiveItemType)
			return messagesFactory.createArchiveItem((ArchiveItemType) req);
		if (req instanceof GetSearchableMailboxesType)
			return messagesFactory.createGetSearchableMailboxes((GetSearchableMailboxesType) req);
		if (req instanceof GetConversationItemsType)
			return messagesFactory.createGetConversationItems((GetConversationItemsType) req);
		// Reached only for a request of none of the listed classes. The exception is thrown inside
		// invokeService's try, so the caller sees it wrapped in a RuntimeException after it is
		// logged.
		throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Null until one invokeService call has completed successfully, even though the configuration
	 * setters have all been called.
	 */
	public ServerVersionInfo getServerVersionInfo() {
		return serverVersionInfo;
	}

    /**
     * Every execute method follows this form. It passes its request and its response class to
     * invokeService and casts the result. The response class selects the JAXB context used to read
     * the reply, so it must be the class bound to that operation's reply element.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType executeGetFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType executeFindFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType executeCreateFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType executeMoveItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType.class);
    }

    /**
     * Failures inside invokeService, including SOAP faults, arrive here as RuntimeException. A
     * reply of the wrong class arrives as ClassCastException from this cast.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType executeCreateItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType executeUpdateItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType executeFindItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType executeCreateAttachment(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType executeDeleteFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType executeGetItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType executeDeleteItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType.class);
    }

    /**
     * Execute methods may be declared in any order, since dispatch depends only on the matching
     * instanceof branch in createRequestElement.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType executeExpandDL(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType executeCopyItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType executeGetAttachment(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType executeUpdateFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType executeResolveNames(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType.class);
    }

    /**
     * Like the others, this call also fixes the cached server version the first time any operation
     * succeeds.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType executeConvertId(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType.class);
    }

    /**
     * The delegate operations name their replies as ResponseMessageType classes. The class passed
     * to invokeService must be exactly that one so that unmarshalling and the cast agree.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType executeAddDelegate(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType executeGetDelegate(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType executeUpdateDelegate(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType executeRemoveDelegate(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType.class);
    }

    /**
     * The request class has a RequestType suffix, and createRequestElement maps it with
     * createGetUserAvailabilityRequest.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType executeGetUserAvailability(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType.class);
    }

    /**
     * Each call builds and sends a complete new SOAP message; no message or connection state is
     * kept between execute calls in this class.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType executeSubscribe(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType executeSendItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType executeUnsubscribe(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType executeGetEvents(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType executeDeleteAttachment(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType executeMarkAsJunk(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType executeMarkAllItemsAsRead(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType executeCreateFolderPath(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType executeEmptyFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType.class);
    }

    /**
     * The request class carries a RequestType suffix while the reply class does not; both names
     * have to be written exactly as declared.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType executeUpdateInboxRules(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType executeGetInboxRules(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType.class);
    }

    /**
     * The reply class is a ResponseMessageType, like the delegate, tracking, conversation search
     * and phone operations.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType executeGetMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType executeCreateUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType executeUpdateUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType executeGetUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType executeDeleteUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType.class);
    }

    /**
     * The request class has a RequestType suffix and the reply class is a ResponseMessageType, so
     * neither follows the plain Type and ResponseType pairing.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType executeFindMessageTrackingReport(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType executeGetMessageTrackingReport(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType executeApplyConversationAction(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType executeFindConversation(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType executeUploadItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType executeDisconnectPhoneCall(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType executeGetPhoneCallInformation(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType.class);
    }

    /**
     * The reply class is a ResponseMessageType, and the cast depends on invokeService
     * unmarshalling with exactly that class.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType executeGetServiceConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType executePlayOnPhone(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType executeExportItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType executeGetServerTimeZones(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType.class);
    }

    /**
     * The same impersonation and time zone headers that apply to every other operation are added
     * to this request as well.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType executeSyncFolderItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType executeSyncFolderHierarchy(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType.class);
    }

    /**
     * A reply class passed here that does not match the server's reply leads to failures in
     * unmarshalling or in the cast.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType executeFindPeople(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType executeArchiveItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType.class);
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType executeGetSearchableMailboxes(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType.class);
    }

    /**
     * Each new operation added after this needs a request branch in createRequestElement and a
     * reply class bound to the reply element.
     */
    public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType executeGetConversationItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType req) {
        return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType) invokeService(req, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType.class);
    }


    /**
     * Only stores the flag, which starts as false; nothing in this class reads it.
     */
    public void setTraceEnabled(boolean traceEnabled)
    {
        this.traceEnabled = traceEnabled;
    }
}
