/*
 * Turns typed request objects into SOAP calls over HTTP and maps the replies back into typed
 * response objects. Each public operation method passes its request and its expected response
 * class to invoke. invoke wraps the request with wrapRequest and marshals it with a cached JAXB
 * context from getJaxbContext. It then adds SOAP headers for the requested version, an optional
 * time zone and an optional impersonation, posts the bytes to endpointUrl, and unmarshals the body
 * of the reply. Settings such as credentials, proxy, timeout, custom headers and cookies live in
 * fields that invoke reads on every call, so they must be set before the calls that should use
 * them. The cookie holder and the server version info are filled in by invoke and reused by later
 * calls on the same instance, and writeLog records traffic and failures when a logger is set.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/**
 * Holds the connection settings for one endpoint and the state learned from its replies; the JAXB
 * context cache and the two object factories are the only state shared between instances.
 */
class ServiceInvoker
{
	/**
	 * Shared factory for the types schema; invoke uses it only to wrap the impersonation object in
	 * a JAXBElement before marshalling it into its own header.
	 */
	protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory typesFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getInstance();
	/**
	 * Shared factory for the messages schema; wrapRequest uses it to give each request object the
	 * root element it needs to be marshalled as a whole document.
	 */
	protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();

	/**
	 * Passed to WebRequestFactory.create on every invoke and read at call time, so a change
	 * affects only calls that start afterwards.
	 */
	private String endpointUrl;
	/**
	 * Passed unchanged to each HTTP request built by invoke; a null value is forwarded as is.
	 */
	private ICredentials credentials;
	/**
	 * Applied to a request only when non-null; otherwise setProxy is never called on that request.
	 */
	private WebProxy proxy;
	/**
	 * Created lazily by invoke when still null, and its container is created too if missing, so
	 * all calls on one instance share a single cookie container and any cookies the server
	 * returns.
	 */
	private CookieContainerHolder cookies;
	/**
	 * Zero or a negative value makes invoke apply 180000 instead; a positive value is passed to
	 * the request unchanged.
	 */
	private int timeout;
	/**
	 * When null, invoke puts EXCHANGE_2007_SP_1.value() into the version header; otherwise it uses
	 * getVersion().value() of this object.
	 */
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion requestServerVersion;
	/**
	 * Filled from the first header element of the first reply that gets past body unmarshalling
	 * while this field is null; there is no setter, and later replies never replace it.
	 */
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo serverVersionInfo;	
	/**
	 * When non-null, marshalled into an extra SOAP header on every request sent by invoke.
	 */
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType impersonation;
	/**
	 * When non-null, invoke adds a header whose child element carries the id of its time zone
	 * definition; getTimeZoneDefinition must then be non-null, or the call fails with a wrapped
	 * NullPointerException.
	 */
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType timeZoneContext;

	/**
	 * invoke casts each item to KeyValuePair and its key and value to String; any other element
	 * type makes the call fail with a ClassCastException wrapped in IllegalStateException.
	 */
	private List customHeaders;
	/**
	 * A null logger makes writeLog return at once, and invoke skips building log text entirely.
	 */
	Logger getLogger()
	{
		return logger;
	}
	/**
	 * The logger is read again before every log write, so replacing or clearing it also affects a
	 * call already in progress.
	 */
	void setLogger(Logger value)
	{
		logger = value;
	}
	/**
	 * Null by default, so nothing is logged until setLogger is called.
	 */
	private Logger logger;

	/**
	 * Clamps the value to at least 1: 0 or -3 becomes 1, and 5 stays 5.
	 */
	public void setMaxConnections(int value)
	{
		maxConnections = com.aspose.email.internal.lang.MathUtils.max(1, value);
	}
	/**
	 * Starts at 1, the same floor that setMaxConnections enforces.
	 */
	private int maxConnections = 1;

	/**
	 * Static and independent of any instance state; sender, certificate and chain are not
	 * consulted, and only the error flags value decides the result.
	 */
	public static boolean validateCertificate(Object sender, com.aspose.email.internal.security.Certificate certificate, com.aspose.email.internal.security.CertificateChain chain, int sslPolicyErrors)
	{
		// Accepts only certificates that passed validation without policy errors
		return sslPolicyErrors == 0;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
	 * later calls.
	 */
	List getCustomHeaders()
	{
		return customHeaders;
	}
	/**
	 * Stores the reference without copying; null turns custom headers off for later calls.
	 */
	void setCustomHeaders(List value)
	{
		customHeaders = value;
	}	

	/**
	 * Read only when a request is built, so it takes effect from the next invoke.
	 */
	public void setCredentials(ICredentials value)
	{
		this.credentials = value;
	}

	/**
	 * Takes effect from the next invoke; a call already running keeps the request it created from
	 * the old address.
	 */
	public void setEndpointUrl(String value)
	{
		this.endpointUrl = value;
	}

	/**
	 * Null means later requests get no setProxy call at all.
	 */
	public void setProxy(WebProxy value)
	{
		this.proxy = value;
	}

	/**
	 * Replacing the holder means later requests use the new holder's container, so cookies
	 * gathered in the old one are no longer sent unless both share a container.
	 */
	public void setCookieContainer(CookieContainerHolder value)
	{
		this.cookies = value;
	}

	/**
	 * Stored as given; invoke chooses between this value and its fixed default on each call.
	 */
	public void setTimeout(int value)
	{
		this.timeout = value;
	}	

	/**
	 * Kept as given and read on each call; passing null returns later calls to the default version
	 * header.
	 */
	public void setRequestServerVersion(com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion value)
	{
		this.requestServerVersion = value;
	}

	/**
	 * Null removes the impersonation header from later calls.
	 */
	public void setImpersonation(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType value)
	{
		this.impersonation = value;
	}

	/**
	 * Null removes the time zone header from later calls.
	 */
	public void setTimeZoneContext(com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType value)
	{
		this.timeZoneContext = value;
	}
	

	/**
	 * Returns null until setCookieContainer is called or the first invoke creates a holder; after
	 * that, it returns the holder whose container every request uses.
	 */
	public CookieContainerHolder getCookieContainer()
	{
		return this.cookies;
	}

	/**
	 * Returns only what was set; the default version used when this is null is chosen inside
	 * invoke and is never stored here.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion getRequestServerVersion()
	{
		return this.requestServerVersion;
	}

	/**
	 * Builds a LogEntry from the given text and a property dictionary and hands it to the logger
	 * on the calling thread. It returns at once without a logger, yet invoke checks first so that
	 * no message string is built when logging is off.
	 */
	private void writeLog(String xml, boolean isResponse)
	{
		if (getLogger() == null)
		{
			return;
		}
		Dictionary properties;
		properties=new Dictionary();
        properties.addItem(LogEntryFormatter.threadKey, com.aspose.email.internal.lang.ThreadUtils.describe(0));
        properties.addItem(LogEntryFormatter.categoryKey, StringDecoder.decode(new byte[]{}));
        properties.addItem(LogEntryFormatter.levelKey, isResponse ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        // The current time, as text, is stored under sourceKey when the entry is written, which is
        // after the request was serialized or the reply was read.
        properties.addItem(LogEntryFormatter.sourceKey, DateTime.getNow().toString());
		
        // The text passed in becomes the entry's message, and the dictionary supplies its
        // properties.
        LogEntry entry = new LogEntry(xml, properties);
		// A direct synchronous call, so a slow logger delays the invoke that produced the entry.
		getLogger().writeLine(entry); 
	}

    /**
     * Maps a Class to its JAXBContext for all instances and is guarded by synchronizing on the map
     * itself; the shown code only reads and adds entries, so each context built here stays cached.
     */
    private static final Map jaxbContextCache = new HashMap();

	/**
	 * Looks up or creates the context while holding the lock, so two threads asking for the same
	 * new class cannot both build it, at the cost of blocking other lookups while one context is
	 * created. A JAXBException becomes IllegalAccessError, an Error, which invoke's catch of
	 * Exception does not intercept, so it reaches the caller unwrapped.
	 */
	private static JAXBContext getJaxbContext(Class type)
	{    
		synchronized(jaxbContextCache)
		{
			// Keys are Class objects compared by identity, so the same class name loaded by two
			// class loaders gets two separate entries.
			JAXBContext result=(JAXBContext)jaxbContextCache.get(type);
			if (result == null)
			{
				try
				{
					result=JAXBContext.newInstance(type);
				}
				catch(JAXBException e)
				{
					throw new IllegalAccessError(e.getMessage());
				}
				// Stored only after creation succeeds; a failed creation leaves no entry, so the
				// next request for that class tries again.
				jaxbContextCache.put(type, result);
			}
			return result;
		}
	}

	/**
	 * Runs one complete request-reply cycle: it builds the envelope, logs it, sends it, reads and
	 * logs the reply, and unmarshals the body into an object of resultType. Every Exception thrown
	 * along the way is logged when a logger is set and rethrown wrapped in IllegalStateException.
	 * This includes the IllegalArgumentException from wrapRequest and a NullPointerException for a
	 * null request.
	 */
	private Object invoke(Object request, Class resultType)
	{
		try
		{
			// A fresh DOM document per call holds the marshalled request until its root element is
			// moved into the SOAP body below.
			Document document=DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // request.getClass() is evaluated before wrapRequest runs, so a null request fails
            // here; the context comes from the request's own class, while the JAXBElement from
            // wrapRequest supplies the root element name.
            getJaxbContext(request.getClass()).createMarshaller().marshal(wrapRequest(request), document);
            // MessageFactory.newInstance creates messages for the default SOAP 1.1 protocol.
            SOAPMessage message=MessageFactory.newInstance().createMessage();
			// The first header element is added on every call and carries the requested server
			// version as an attribute.
			SOAPHeaderElement elem=message.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{})));
			// For example, with no version set, the attribute holds EXCHANGE_2007_SP_1.value();
			// after setRequestServerVersion(v), it holds v.getVersion().value(), and a null
			// getVersion result fails the whole call.
			if (requestServerVersion == null)
			{
				elem.addAttribute(new QName("",StringDecoder.decode(new byte[]{})),
					com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007_SP_1.value());
			}
			else
			{
				elem.addAttribute(new QName("",StringDecoder.decode(new byte[]{})),
					requestServerVersion.getVersion().value());
			}
	
			// The time zone goes into a second header element; elem is reused because the version
			// element is already complete.
			if (this.timeZoneContext != null)
			{
				elem = message.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{})));
				SOAPElement element = elem.addChildElement(new QName("",StringDecoder.decode(new byte[]{})));
				element.addAttribute(new QName("",""),
					this.timeZoneContext.getTimeZoneDefinition().getId());
			}
			
			// The impersonation object is marshalled alone into its own DOM document, and its root
			// element is turned into a SOAPElement, because the header accepts only SOAP elements,
			// not JAXB objects.
			if (impersonation != null)
			{
				JAXBElement el = typesFactory.createExchangeImpersonation(impersonation);
				Marshaller impersonationMarshaller = getJaxbContext(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType.class).createMarshaller();
				Document impersonationDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				impersonationMarshaller.marshal(el, impersonationDocument);
				message.getSOAPHeader().addChildElement(SOAPFactory.newInstance().createElement(impersonationDocument.getDocumentElement()));
			}
			// addDocument takes the root element of the marshalled request as the body's child, so
			// the envelope is complete before it is serialized.
			message.getSOAPBody().addDocument(document);

			// Serializing the whole message to memory first gives the exact byte count for the
			// content length and the same bytes for the log, at the cost of holding the full
			// envelope in the heap.
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            message.writeTo(baos);
			if (this.getLogger() != null)
			{
                // The log text is "(", then the request's simple class name with one fixed piece
                // of text removed, then ") ", then the whole envelope; it is marked as not a
                // response.
                writeLog(new StringBuilder("(").append(request.getClass().getSimpleName().replace(StringDecoder.decode(new byte[]{}), "")).append(") ").append(new String(baos.toByteArray())).toString(), false);
			}
			// A new HTTP request is created for every call; if the factory returns something other
			// than an HttpRequest, the cast fails and is wrapped like any other failure.
			com.aspose.email.internal.net.HttpRequest rootWebRequest=(com.aspose.email.internal.net.HttpRequest)com.aspose.email.internal.net.WebRequestFactory.create(endpointUrl);
			
			if (this.proxy != null)
				rootWebRequest.setProxy(proxy);
			// For example, a timeout of 30000 is passed on unchanged, while 0 or -1 gives 180000.
			if (timeout > 0)
				rootWebRequest.setTimeout(timeout);
			else
				rootWebRequest.setTimeout(180000);
			rootWebRequest.setMethod(StringDecoder.decode(new byte[]{}));
			// Each custom header first removes any header of the same name, so it replaces an
			// existing value instead of adding a second one; with the pairs ("A","1") then
			// ("A","2") in the list, the request is sent with A set to "2".
			if (this.getCustomHeaders() != null)
			{	for (KeyValuePair pair : (Iterable<KeyValuePair>) this.getCustomHeaders())
				{
					rootWebRequest.getHeaders().remove((String) pair.getKey());
					rootWebRequest.getHeaders().add((String) pair.getKey(), (String) pair.getValue());
				}
			}

			// Set on every call, so changes made through setCredentials between calls take effect
			// on the next request.
			rootWebRequest.setCredentials(credentials);
			rootWebRequest.setContentType(StringDecoder.decode(new byte[]{}));
			// The length comes from the buffered bytes, which are exactly the bytes written to the
			// request stream below, so the two always agree.
			rootWebRequest.setContentLength((long) baos.size());

            // Mode 3 is applied only after setAuthenticate(true); with the default false, the
            // request's mode is left untouched.
            if(authenticate)
            {
                rootWebRequest.setMode(3);
            }

			// Storing the lazily created holder and container in the field means cookies set by
			// one reply are sent with the next request on this instance; a holder given through
			// setCookieContainer without a container gets one here, which its owner also sees.
			if (cookies == null)
            {
                cookies = new CookieContainerHolder();
            }
			if (cookies.getContainer() == null)
            { 
                cookies.setContainer(new com.aspose.email.internal.net.CookieContainer()); 
            }
			rootWebRequest.setCookieContainer(cookies.getContainer());
			rootWebRequest.setKeepAlive(true);
			
			// The request stream is closed in the finally block, so it is released even when the
			// write fails; the response is requested only after the body has been written and the
			// stream closed.
			Stream os = rootWebRequest.getRequestStream();
			try
			{
				os.write(baos.toByteArray(), 0, baos.size());
			}
			finally
			{
				os.close();
			}

			// Any failure while waiting for or receiving the reply is caught by the outer handler,
			// logged, and rethrown wrapped.
			com.aspose.email.internal.net.HttpResponse response = (com.aspose.email.internal.net.HttpResponse)rootWebRequest.getResponse();            
			
			// The finally block closes and disposes the response whether reading, logging or
			// unmarshalling succeeds or throws.
			try
			{
				com.aspose.email.internal.xml.XmlStreamReader reader = null;			
				
				reader = new com.aspose.email.internal.xml.XmlStreamReader(response.getResponseStream());
				reader.read();
				
				reader.moveToContent();
				
				// The root element is read as one string and rewritten by a regular expression
				// replacement, and only that rewritten text is logged and parsed, never the raw
				// reply bytes.
				String result = reader.readOuterXml().replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				if (this.getLogger() != null)
				{
                    // Uses the same log format as the request, but names the expected response
                    // class and is marked as a response.
                    writeLog(new StringBuilder("(").append(resultType.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "")).append(") ").append(result).toString(), true);
				}
				
				// The text is turned back into bytes with a fixed charset name and parsed as a
				// SOAP message with no MIME headers.
				SOAPMessage soapResult = MessageFactory.newInstance().createMessage(null, new java.io.ByteArrayInputStream(result.getBytes(StringDecoder.decode(new byte[]{}))));            
				// The unmarshaller comes from the context of resultType, so the class passed by
				// each public method decides which elements can be read.
				Unmarshaller unmarshaller = getJaxbContext(resultType).createUnmarshaller();
				// extractContentAsDocument removes the single body child into its own document; a
				// body holding a fault or more than one child makes it throw SOAPException, which
				// ends as IllegalStateException, and the cast expects the body to unmarshal as a
				// JAXBElement.
				JAXBElement<?> resultMessage = (JAXBElement<?>)unmarshaller.unmarshal(soapResult.getSOAPBody().extractContentAsDocument());
				// Runs only after the body has been unmarshalled, so a reply whose body fails
				// leaves the field null and the next call tries again.
				if (this.serverVersionInfo == null)
				{
					// Takes the first header element of the reply; a reply with no header elements
					// makes next() throw NoSuchElementException, which fails the call even though
					// the body was already read.
					this.serverVersionInfo = (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo)unmarshaller.unmarshal(
						(SOAPHeaderElement)soapResult.getSOAPHeader().extractAllHeaderElements().next());
				}

				// Returns the JAXBElement's value; the public method that called invoke then casts
				// it to its response type.
				return resultMessage.getValue();			
			}
			finally
			{
				// The response is closed and then disposed, releasing the connection resources for
				// this call.
				response.close();
				response.dispose();
			}
		}
		catch (Exception e)
		{
			// Appends e.getMessage(), which StringBuilder writes as "null" when the exception has
			// no message; the entry is marked as a response.
			if (this.getLogger() != null)
			{
                writeLog(new StringBuilder("(").append(resultType.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "")).append(") ").append(e.getMessage()).toString(), true);
			}
			// Keeps the original exception as the cause, so callers see one unchecked type for
			// every Exception from invoke; Errors such as IllegalAccessError from getJaxbContext
			// pass through unwrapped.
			throw new IllegalStateException(e);
		}
		
	}

	/**
	 * Wraps a request in the JAXBElement for its root element by testing its type against each
	 * request class in turn, and the first match wins, so a subclass of a listed type is wrapped
	 * as that type. Each request type taken by the public methods below has a branch here.
	 * Anything else, including null, reaches the IllegalArgumentException at the end.
	 */
	private Object wrapRequest(Object value)
	{
		if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType)
			return messagesFactory.createGetFolder((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType)
			return messagesFactory.createFindFolder((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType)
			return messagesFactory.createCreateFolder((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType)
			return messagesFactory.createMoveItem((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType)
			return messagesFactory.createCreateItem((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType)
			return messagesFactory.createUpdateItem((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType)
			return messagesFactory.createFindItem((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType)
			return messagesFactory.createCreateAttachment((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType)
			return messagesFactory.createDeleteFolder((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType)
			return messagesFactory.createGetItem((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType)
			return messagesFactory.createDeleteItem((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType)
			return messagesFactory.createCopyItem((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType)
			return messagesFactory.createGetAttachment((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType)
			return messagesFactory.createUpdateFolder((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType)
			return messagesFactory.createResolveNames((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType)
			return messagesFactory.createAddDelegate((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType)
			return messagesFactory.createGetDelegate((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType)
			return messagesFactory.createUpdateDelegate((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType)
			return messagesFactory.createRemoveDelegate((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType)
			return messagesFactory.createGetUserAvailabilityRequest((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType)
			return messagesFactory.createSubscribe((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType)
			return messagesFactory.createSendItem((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType)
			return messagesFactory.createUnsubscribe((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType)
			return messagesFactory.createGetEvents((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType)
			return messagesFactory.createDeleteAttachment((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType)
			return messagesFactory.createMarkAsJunk((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType)
			return messagesFactory.createMarkAllItemsAsRead((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType)
			return messagesFactory.createCreateFolderPath((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType)
			return messagesFactory.createEmptyFolder((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType)
			return messagesFactory.createUpdateInboxRules((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType)
			return messagesFactory.createGetInboxRules((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType)
			return messagesFactory.createGetMailTips((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType)
			return messagesFactory.createCreateUserConfiguration((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType)
			return messagesFactory.createUpdateUserConfiguration((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType)
			return messagesFactory.createGetUserConfiguration((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType)
			return messagesFactory.createDeleteUserConfiguration((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType)
			return messagesFactory.createFindMessageTrackingReport((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType)
			return messagesFactory.createGetMessageTrackingReport((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType)
			return messagesFactory.createApplyConversationAction((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType)
			return messagesFactory.createFindConversation((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType)
			return messagesFactory.createUploadItems((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType)
			return messagesFactory.createDisconnectPhoneCall((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType)
			return messagesFactory.createGetPhoneCallInformation((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType)
			return messagesFactory.createGetServiceConfiguration((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType)
			return messagesFactory.createPlayOnPhone((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType)
			return messagesFactory.createExportItems((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType)
			return messagesFactory.createGetServerTimeZones((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType)
			return messagesFactory.createSyncFolderItems((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType)
			return messagesFactory.createSyncFolderHierarchy((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType)
			return messagesFactory.createExpandDL((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType)
			return messagesFactory.createConvertId((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType)value);
		else if (value instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType)
			return messagesFactory.createFindPeople((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType)value);
		
		// Thrown inside invoke's try block, so callers receive it wrapped in
		// IllegalStateException.
		throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Returns null until a call has gotten through reading the reply header in invoke; after that,
	 * it returns the value from the first such reply on this instance.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo getServerVersionInfo()
	{
		return this.serverVersionInfo;
	}

	/**
	 * Each public operation below has this form: it passes its request and a response class to
	 * invoke and casts the result to that class, so the class literal and the cast must name the
	 * same type or the returned value fails the cast.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType getFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType findFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType createFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType moveItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType createItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType updateItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType findItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType.class);
	}
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType createAttachment(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType deleteFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType getItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType deleteItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType expandDl(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType copyItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType getAttachment(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType updateFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType resolveNames(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType convertId(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType.class);
	}

	/**
	 * The delegate operations use ResponseMessageType classes as their result, so the reply body
	 * must unmarshal to a JAXBElement whose value is of that class.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType addDelegate(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType getDelegate(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType updateDelegate(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType removeDelegate(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType.class);
	}

	/**
	 * The request class here ends in RequestType, and wrapRequest maps it to
	 * createGetUserAvailabilityRequest rather than to a name ending in Type.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType getUserAvailability(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType.class);
	}

	/**
	 * Subscription calls use the same HTTP settings, headers and cookie container as every other
	 * operation, because invoke reads those shared fields on each call.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType subscribe(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType sendItem(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType unsubscribe(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType getEvents(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType deleteAttachment(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType markAsJunk(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType markAllItemsAsRead(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType createFolderPath(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType emptyFolder(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType.class);
	}

	/**
	 * The inbox rule requests use UpdateInboxRulesRequestType and GetInboxRulesRequestType, which
	 * wrapRequest maps to createUpdateInboxRules and createGetInboxRules.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType updateInboxRules(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType getInboxRules(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType	 getMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType	 createUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType	 updateUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType	 getUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType	 deleteUserConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType	 findMessageTrackingReport(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType	 getMessageTrackingReport(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType	 applyConversationAction(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType	 findConversation(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType.class);
	}

	/**
	 * invoke buffers every request fully before sending it and reads every reply into one string
	 * before parsing it, so large uploads need heap for the whole envelope; with a logger set, the
	 * full envelope is also written to the log.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType	 uploadItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType	 disconnectPhoneCall(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType getPhoneCallInformation(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType getServiceConfiguration(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType playOnPhone(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType.class);
	}

	/**
	 * The export reply is read whole into a string by readOuterXml before unmarshalling, so its
	 * full size is held in memory, possibly twice, once as text and once as the parsed message.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType exportItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType getServerTimeZones(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType.class);
	}

	/**
	 * Sync calls take part in the one-time capture of the server version like any other call; only
	 * the first qualifying reply on an instance fills serverVersionInfo.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType	 syncFolderItems(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType.class);
	}

	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType	 syncFolderHierarchy(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType.class);
	}

	/**
	 * Like the other operations, a failure here surfaces as IllegalStateException with the
	 * original exception as its cause.
	 */
	public com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType	 findPeople(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType parameters)
	{
		return (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType)invoke(parameters, com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType.class);
	}

	/**
	 * Read by invoke on every call; false by default, which leaves the request mode unchanged.
	 */
	private boolean authenticate = false;

	/**
	 * Takes effect from the next invoke, because the flag is read only while a request is being
	 * built.
	 */
	public void setAuthenticate(boolean value)
	{
		authenticate = value;
	}

	/**
	 * Runs once when the class is initialized, so the callback is registered before any instance
	 * can send its first request.
	 */
	static
	{
		// Registers the callback that checks server certificates of HTTPS requests
		com.aspose.email.internal.net.ServicePointManager.setServerCertificateValidationCallback(new ServerCertificateValidator());
	}
}
