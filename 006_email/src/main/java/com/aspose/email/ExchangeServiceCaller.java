/*
 * Sends Exchange Web Services operations as SOAP over HTTP and turns each reply back into a typed
 * response object. Every public operation method hands its request and expected response class to
 * sendRequest. sendRequest uses createRequestElement to wrap the request as a JAXB root element,
 * marshals it into a SOAP envelope with a version header and optional time zone and impersonation
 * headers, posts it, then unmarshals the SOAP body. Connection settings live in fields that must
 * be set before calling and are shared by every call on the instance. The first successful reply
 * also fills serverVersionInfo, and JAXB contexts are cached per class in a static map shared by
 * all instances.
 */
package com.aspose.email;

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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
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
 * JAX-WS like Exchange Web Services caller
 */
class ExchangeServiceCaller {
	/**
	 * Shared factory for the types schema; sendRequest uses it only to wrap the impersonation
	 * object as a header element.
	 */
	protected static final ObjectFactory typesFactory 			= ObjectFactory.getInstance();
	/**
	 * Shared factory for the messages schema; createRequestElement uses it to give each request
	 * object its root element name so it can be marshaled on its own.
	 */
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesFactory= com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
	/**
	 * When true, sendRequest sets option flags 3 on the HTTP request and adds one extra fixed
	 * header; false unless setExtraHeaderEnabled changes it.
	 */
	private boolean extraHeaderEnabled=false;
	/**
	 * Read afresh by every sendRequest call, so a new value takes effect on the next operation.
	 */
	private String endpointUrl;
	/**
	 * Passed unchanged to every HTTP request, including when null.
	 */
	private ICredentials credentials;
	/**
	 * Created lazily by sendRequest if null, and its value is filled with a RequestOptions object
	 * that is then reused by every later request on this instance.
	 */
	private ValueHolder requestContext;
	/**
	 * Values of zero or below make sendRequest fall back to 180000.
	 */
	private int timeout;
	/**
	 * When null, the version header carries the Exchange 2007 SP1 value instead.
	 */
	private RequestServerVersion serverVersion;
	/**
	 * Filled from the header of the first successful response and never cleared by this class, so
	 * later replies do not update it.
	 */
	private ServerVersionInfo serverVersionInfo;
	/**
	 * Optional; when null no impersonation header is written.
	 */
	private ExchangeImpersonationType impersonation;
	/**
	 * Optional; when set only the id of its time zone definition is written into the SOAP header.
	 */
	private TimeZoneContextType timeZoneContext;
	/**
	 * Expected to hold KeyValuePair items with String keys and values; each one overrides a
	 * same-named HTTP header on every request.
	 */
	private List customHeaders;
	/**
	 * When null no proxy is set on the HTTP request.
	 */
	private WebProxy proxy;
	/**
	 * Null disables all logging in writeLog and sendRequest.
	 */
	private Logger logger;
	/**
	 * Kept at 1 or more by setRetryCount.
	 */
	private int retryCount = 1;

	/**
	 * Installs a CertificateValidationCallback into the internal server certificate policy once,
	 * when the class is first loaded, so it is in place before any instance sends a request.
	 */
	static
	{
		com.aspose.email.internal.net.ServerCertificatePolicy.setValidationCallback(new CertificateValidationCallback());
	}
	
	Logger getLogger() 
	{
		return this.logger;
	}
	/**
	 * Setting null switches off request, response and error logging for every later call.
	 */
	void setLogger(Logger value)
	{
		this.logger = value;
	}
	
	/**
	 * Clamps the value to at least 1: for example 0 or -5 are stored as 1, while 3 stays 3.
	 */
	public void setRetryCount(int retryCount)
	{
		this.retryCount = com.aspose.email.internal.lang.MathUtils.max(1, retryCount);
	}

        /**
         * The sender, certificate and chain are not consulted; only the error count matters, so 0
         * yields true and any non-zero value yields false.
         */
        public static boolean validateServerCertificate(Object sender, com.aspose.email.internal.security.X509Certificate certificate,
        com.aspose.email.internal.security.X509Chain chain, int policyErrors)
        {
            // accept the certificate only when no policy errors were reported
            return policyErrors == 0;
        }

        /**
         * Returns the stored list itself, so changes made to it through this reference affect the
         * next request.
         */
        List getCustomHeaders()
        {
            return customHeaders;
        }

        /**
         * Stores the reference as given; null makes sendRequest skip custom headers entirely.
         */
        void setCustomHeaders(List value)
        {
            customHeaders = value;
        }
	
	public void setCredentials(ICredentials credentials) {
		this.credentials = credentials;
	}

	/**
	 * The URL is only used when a request is sent, so it may be changed between operations.
	 */
	public void setEndpointUrl(String endpointUrl) {
		this.endpointUrl = endpointUrl;
	}
	
	public void setProxy(WebProxy proxy)
	{
		this.proxy = proxy;
	}
	
	/**
	 * Passing null is allowed: sendRequest then creates a new holder and stores it here.
	 */
	public void setRequestContext(ValueHolder requestContext) {
		this.requestContext = requestContext;
	}

	/**
	 * Zero or a negative value selects the 180000 default in sendRequest; a positive value is
	 * passed through as is.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Null makes the version header fall back to the Exchange 2007 SP1 value.
	 */
	public void setServerVersion(RequestServerVersion serverVersion) {
		this.serverVersion = serverVersion;
	}

	/**
	 * Null removes the impersonation header from subsequent requests.
	 */
	public void setImpersonation(ExchangeImpersonationType impersonation) {
		this.impersonation = impersonation;
	}

	/**
	 * The time zone definition must be non-null when this is set, or sendRequest fails on the next
	 * call with a wrapped exception.
	 */
	public void setTimeZoneContext(TimeZoneContextType timeZoneContext) {
		this.timeZoneContext = timeZoneContext;
	}

	/**
	 * May return a holder that sendRequest created lazily rather than one set by the caller.
	 */
	public ValueHolder getRequestContext() {
		return requestContext;
	}

	/**
	 * Returns only what was set; it does not reflect the Exchange 2007 SP1 fallback used when this
	 * is null.
	 */
	public RequestServerVersion getServerVersion() {
		return serverVersion;
	}

	/**
	 * Builds a LogEntry from the message plus four context values: a formatted number 0, a fixed
	 * value, a direction value chosen by isIncoming, and the current time as text; then writes it
	 * to the logger.
	 */
	private void writeLog(String message, boolean isIncoming)
	{
		// Without a logger nothing is built, so callers may call this freely.
		if (this.getLogger() == null)
		{
			return;
		}

		Dictionary<String,String> dic;
		(dic = new Dictionary<String,String>()).addItem(ContextualFormatter.thirdContextKey, com.aspose.email.internal.b.NumberFormatter.format(0));
		dic.addItem(ContextualFormatter.firstContextKey, XorStringDecoder.decode(new byte[] {}));
		dic.addItem(ContextualFormatter.secondContextKey, isIncoming ? XorStringDecoder.decode(new byte[] {}): XorStringDecoder.decode(new byte[] {}));
		// The timestamp is taken when the entry is written, after the exchange has happened, not
		// when the request started.
		dic.addItem(ContextualFormatter.fourthContextKey, DateTime.getNow().toString());
		
		LogEntry log = new LogEntry(message, dic);
		this.getLogger().writeLine(log);
	}

	/**
	 * Raw map from Class to JAXBContext, shared by all instances and guarded by synchronizing on
	 * the map itself.
	 */
	private static final Map jaxbContextCache=new HashMap();
	
	/**
	 * Returns the cached context for a class, building and storing it on a miss so each class is
	 * built at most once; a JAXBException becomes an IllegalAccessError, which is an Error and
	 * therefore is not caught by the Exception handler in sendRequest.
	 */
	private static JAXBContext getCachedContext(Class clazz)
	{
		JAXBContext context;
		// The lock is held while the context is built, so concurrent first calls for the same
		// class build it once, but lookups for other classes wait meanwhile.
		synchronized (jaxbContextCache)
		{
			if ((context = (JAXBContext)jaxbContextCache.get(clazz)) == null)
			{
				try
				{
					context = JAXBContext.newInstance(clazz);
				}
				catch (JAXBException e)
				{
					throw new IllegalAccessError(e.getMessage());
				}
				jaxbContextCache.put(clazz,context);
			}
		}

		return context;
	}

	/**
	 * Runs one full round trip: marshal request, wrap in SOAP with headers, log, post over HTTP,
	 * read and clean the reply, log, unmarshal the body into responseType, and capture server
	 * version info on the first success; any Exception is logged and rethrown wrapped in
	 * IllegalStateException.
	 */
	private Object sendRequest(Object request, Class responseType)
	{
		try
		{
			// A fresh DOM document per call holds the marshaled request before it is moved into
			// the SOAP body.
			Document requestDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Class requestType = request.getClass();
			// The context is keyed by the runtime request class; createRequestElement throws
			// IllegalArgumentException for unsupported classes, which the handler below wraps.
			Marshaller marshaller = getCachedContext(requestType).createMarshaller();
			marshaller.marshal(createRequestElement(request), requestDocument);

			// create SOAP message
			SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
			// The version header is always added, whatever the other settings are.
			SOAPHeaderElement requestServerVersionElement = soapMessage.getSOAPHeader().addHeaderElement(
				new QName(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})));

			// Null serverVersion falls back to the Exchange 2007 SP1 value; otherwise the
			// configured version's value is written.
			if (serverVersion == null) {
				requestServerVersionElement.addAttribute(
					new QName("", XorStringDecoder.decode(new byte[] {})), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
			} else {
				requestServerVersionElement.addAttribute(
					new QName("", XorStringDecoder.decode(new byte[] {})), serverVersion.getVersion().value());
			}

			// The time zone header is only present when a context was set; it holds one child
			// element whose attribute carries the definition id.
			if (timeZoneContext != null)
			{
                SOAPElement timeZoneContextElement = null;

				SOAPHeaderElement timeZoneContextHeaderElement = soapMessage.getSOAPHeader().addHeaderElement(
					new QName(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})));

                timeZoneContextElement = timeZoneContextHeaderElement.addChildElement(new QName("", XorStringDecoder.decode(new byte[] {})));

				timeZoneContextElement.addAttribute(new QName("", ""), timeZoneContext.getTimeZoneDefinition().getId());
			}

			// The impersonation object is marshaled into its own DOM document and converted with
			// SOAPFactory, because the SOAP header accepts only SOAPElement children.
			if (impersonation != null) {
				JAXBElement<ExchangeImpersonationType> impersonationElement = typesFactory.createExchangeImpersonation(impersonation);
				Marshaller impersonationMarshaller = getCachedContext(ExchangeImpersonationType.class).createMarshaller();

				Document impesonationDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				impersonationMarshaller.marshal(impersonationElement, impesonationDocument);
				SOAPElement importanceElement = SOAPFactory.newInstance().createElement(impesonationDocument.getDocumentElement());
				soapMessage.getSOAPHeader().addChildElement(importanceElement);
			}

			// The request document becomes the body content only after all headers are in place.
			soapMessage.getSOAPBody().addDocument(requestDocument);

			// The envelope is serialized once into memory; the same bytes serve for logging, the
			// content length and the write to the request stream.
			OutputStream outStream = new ByteArrayOutputStream();
			soapMessage.writeTo(outStream);

			if (getLogger() != null)
			{
				// Log line shape is "(Name) envelope", where Name is the request class's simple
				// name with a fixed substring removed and the envelope bytes are decoded with the
				// platform default charset.
				String msg = new StringBuilder().append("(").append(request.getClass().getSimpleName().replace(XorStringDecoder.decode(new byte[] {}), "")).append(") ").append(new String(((ByteArrayOutputStream)outStream).toByteArray())).toString();
				writeLog(msg, false);
			}

            // send http request
			com.aspose.email.internal.net.HttpRequest httpRequest = (com.aspose.email.internal.net.HttpRequest)com.aspose.email.internal.net.WebRequestFactory.create(endpointUrl);
			if(this.proxy!=null)
			{
				httpRequest.setProxy(this.proxy);
			}
			// Example: timeout 0 or -1 gives 180000; timeout 30000 stays 30000.
			if(timeout>0)
			{
				httpRequest.setTimeout(timeout);
			}
			else
			{
				httpRequest.setTimeout(180000);
			}
			httpRequest.setMethod(XorStringDecoder.decode(new byte[] {}));
            
			// Each header is removed and then set, so the configured value replaces any existing
			// one; if two entries share a key, the later one wins. A non-KeyValuePair item or
			// non-String key or value raises ClassCastException, which is wrapped below.
			if (this.getCustomHeaders() != null)
            {
                for (Object item : getCustomHeaders())
                {
                    httpRequest.getHeaders().remove((String)((KeyValuePair)item).getKey());
                    httpRequest.getHeaders().set((String)((KeyValuePair)item).getKey(), (String)((KeyValuePair)item).getValue());
                }
            }
			httpRequest.setCredentials(this.credentials);
			httpRequest.setContentType(XorStringDecoder.decode(new byte[] {}));
			// Must equal the number of bytes written to the request stream, which is why both come
			// from the same buffer.
			httpRequest.setContentLength((long)((ByteArrayOutputStream)outStream).size());
			// Applied after the custom headers, so this fixed header overrides a custom header
			// with the same name.
			if (extraHeaderEnabled)
            {
                httpRequest.setOptionFlags(3);
                httpRequest.getHeaders().set(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
            }

			// Creating the holder and its RequestOptions here and storing them back into the field
			// makes later calls reuse the same options object, which getRequestContext also
			// exposes.
			if (requestContext == null)
			{
				requestContext = new ValueHolder();
			}
			if (requestContext.getValue() == null)
			{
				requestContext.setValue(new com.aspose.email.internal.net.RequestOptions());
			}
			httpRequest.setRequestOptions(requestContext.getValue());
			httpRequest.setKeepAlive(true);

			// The request stream is closed in finally, even if the write fails, and before the
			// response is requested.
			Stream dataStream = httpRequest.getRequestStream();
			try
			{
				dataStream.write(((ByteArrayOutputStream)outStream).toByteArray(), 0, ((ByteArrayOutputStream)outStream).size());
			}
			finally
			{
				dataStream.close();
			}

			// The response is closed and disposed in finally, whether parsing succeeds or throws.
			com.aspose.email.internal.net.HttpResponse response = (com.aspose.email.internal.net.HttpResponse)httpRequest.getResponse();
			try
			{
				// The reader moves to the content and reads it as text; the replaceAll that
				// follows runs before both logging and parsing, so the log shows the
				// already-altered text.
				com.aspose.email.internal.xml.ResponseReader reader = new com.aspose.email.internal.xml.ResponseReader(response.getResponseStream());
				reader.read();
				reader.skipToContent();
				String responseText = reader.readContent();
				responseText = responseText.replaceAll(XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
				if (getLogger() != null)
				{
					String msg = new StringBuilder().append("(").append(
						responseType.getSimpleName().replace(XorStringDecoder.decode(new byte[] {}), "")).append(") ").append(responseText).toString();
					writeLog(msg, true);
				}
				// The text is re-encoded with a fixed charset name and parsed as a SOAP message
				// with no MIME headers.
				SOAPMessage responseMessage = MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(responseText.getBytes(XorStringDecoder.decode(new byte[] {}))));
				// This same unmarshaller later reads the version header, so that step works only
				// when the response class's context can bind ServerVersionInfo.
				Unmarshaller unmarshaller = getCachedContext(responseType).createUnmarshaller();
				// The body is extracted as its own document and unmarshaled into a JAXBElement
				// whose value is the typed response.
				JAXBElement result = (JAXBElement)unmarshaller.unmarshal(responseMessage.getSOAPBody().extractContentAsDocument());

				// Only the first successful reply is inspected; it takes the first header element,
				// so a reply without any header elements makes next() throw and the call fail even
				// though the body parsed.
				if (serverVersionInfo == null) {
					SOAPHeaderElement serverVersionHeaderElement = (SOAPHeaderElement)responseMessage.getSOAPHeader().extractAllHeaderElements().next();

					serverVersionInfo = (ServerVersionInfo)unmarshaller.unmarshal(serverVersionHeaderElement);
				}

				return result.getValue();
			}
			finally
			{
				response.close();
				response.dispose();
			}
		}
		catch (Exception e)
		{
			// Catches any Exception from building, sending, reading or parsing, logs its message
			// as an incoming entry tagged with the response class name, and rethrows it wrapped in
			// IllegalStateException; Errors pass through unlogged.
			if (getLogger() != null)
			{
				String msg = new StringBuilder().append("(").append(
					responseType.getSimpleName().replace(XorStringDecoder.decode(new byte[] {}), "")).append(") ").append(e.getMessage()).toString();
				writeLog(msg, true);
			}
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Checks the request's class in order and wraps it with the matching messagesFactory creator,
	 * so the first matching branch wins; any other class throws IllegalArgumentException. A new
	 * operation needs a branch here as well as a public method.
	 */
	private Object createRequestElement(Object request) {
		if (request instanceof GetFolderType) {
			return messagesFactory.createGetFolder((GetFolderType)request);
		}else if (request instanceof FindFolderType) {
			return messagesFactory.createFindFolder((FindFolderType)request);
		}else if (request instanceof CreateFolderType) {
			return messagesFactory.createCreateFolder((CreateFolderType)request);
		}else if (request instanceof MoveItemType) {
			return messagesFactory.createMoveItem((MoveItemType)request);
		}else if (request instanceof CreateItemType) {
			return messagesFactory.createCreateItem((CreateItemType)request);
		}else if (request instanceof UpdateItemType) {
			return messagesFactory.createUpdateItem((UpdateItemType)request);
		}else if (request instanceof FindItemType) {
			return messagesFactory.createFindItem((FindItemType)request);
		}else if (request instanceof CreateAttachmentType) {
			return messagesFactory.createCreateAttachment((CreateAttachmentType)request);
		}else if (request instanceof DeleteFolderType) {
			return messagesFactory.createDeleteFolder((DeleteFolderType)request);
		}else if (request instanceof GetItemType) {
			return messagesFactory.createGetItem((GetItemType)request);
		}else if (request instanceof DeleteItemType) {
			return messagesFactory.createDeleteItem((DeleteItemType)request);
		}else if (request instanceof CopyItemType) {
			return messagesFactory.createCopyItem((CopyItemType)request);
		}else if (request instanceof GetAttachmentType) {
			return messagesFactory.createGetAttachment((GetAttachmentType)request);
		}else if (request instanceof UpdateFolderType) {
			return messagesFactory.createUpdateFolder((UpdateFolderType)request);
		}else if (request instanceof ResolveNamesType) {
			return messagesFactory.createResolveNames((ResolveNamesType)request);
		}else if (request instanceof AddDelegateType) {
			return messagesFactory.createAddDelegate((AddDelegateType)request);
		}else if (request instanceof GetDelegateType) {
			return messagesFactory.createGetDelegate((GetDelegateType)request);
		}else if (request instanceof UpdateDelegateType) {
			return messagesFactory.createUpdateDelegate((UpdateDelegateType)request);
		}else if (request instanceof RemoveDelegateType) {
			return messagesFactory.createRemoveDelegate((RemoveDelegateType)request);
		}else if (request instanceof GetUserAvailabilityRequestType) {
			return messagesFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType)request);
		}else if (request instanceof SubscribeType) {
			return messagesFactory.createSubscribe((SubscribeType)request);
		}else if (request instanceof SendItemType) {
			return messagesFactory.createSendItem((SendItemType)request);
		}else if (request instanceof UnsubscribeType) {
			return messagesFactory.createUnsubscribe((UnsubscribeType)request);
		}else if (request instanceof GetEventsType) {
			return messagesFactory.createGetEvents((GetEventsType)request);
		}else if (request instanceof DeleteAttachmentType) {
			return messagesFactory.createDeleteAttachment((DeleteAttachmentType)request);
		}else if (request instanceof MarkAsJunkType) {
			return messagesFactory.createMarkAsJunk((MarkAsJunkType)request);
		}else if (request instanceof MarkAllItemsAsReadType) {
			return messagesFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType)request);
		}else if (request instanceof CreateFolderPathType) {
			return messagesFactory.createCreateFolderPath((CreateFolderPathType)request);
		}else if (request instanceof EmptyFolderType) {
			return messagesFactory.createEmptyFolder((EmptyFolderType)request);
		}else if (request instanceof UpdateInboxRulesRequestType) {
			return messagesFactory.createUpdateInboxRules((UpdateInboxRulesRequestType)request);
		}else if (request instanceof GetInboxRulesRequestType) {
			return messagesFactory.createGetInboxRules((GetInboxRulesRequestType)request);
		}else if (request instanceof GetMailTipsType) {
			return messagesFactory.createGetMailTips((GetMailTipsType)request);
		}else if (request instanceof CreateUserConfigurationType) {
			return messagesFactory.createCreateUserConfiguration((CreateUserConfigurationType)request);
		}else if (request instanceof UpdateUserConfigurationType) {
			return messagesFactory.createUpdateUserConfiguration((UpdateUserConfigurationType)request);
		}else if (request instanceof GetUserConfigurationType) {
			return messagesFactory.createGetUserConfiguration((GetUserConfigurationType)request);
		}else if (request instanceof DeleteUserConfigurationType) {
			return messagesFactory.createDeleteUserConfiguration((DeleteUserConfigurationType)request);
		}else if (request instanceof FindMessageTrackingReportRequestType) {
			return messagesFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType)request);
		}else if (request instanceof GetMessageTrackingReportRequestType) {
			return messagesFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType)request);
		}else if (request instanceof ApplyConversationActionType) {
			return messagesFactory.createApplyConversationAction((ApplyConversationActionType)request);
		}else if (request instanceof FindConversationType) {
			return messagesFactory.createFindConversation((FindConversationType)request);
		}else if (request instanceof UploadItemsType) {
			return messagesFactory.createUploadItems((UploadItemsType)request);
		}else if (request instanceof DisconnectPhoneCallType) {
			return messagesFactory.createDisconnectPhoneCall((DisconnectPhoneCallType)request);
		}else if (request instanceof GetPhoneCallInformationType) {
			return messagesFactory.createGetPhoneCallInformation((GetPhoneCallInformationType)request);
		}else if (request instanceof GetServiceConfigurationType) {
			return messagesFactory.createGetServiceConfiguration((GetServiceConfigurationType)request);
		}else if (request instanceof PlayOnPhoneType) {
			return messagesFactory.createPlayOnPhone((PlayOnPhoneType)request);
		}else if (request instanceof ExportItemsType) {
			return messagesFactory.createExportItems((ExportItemsType)request);
		}else if (request instanceof GetServerTimeZonesType) {
			return messagesFactory.createGetServerTimeZones((GetServerTimeZonesType)request);
		}else if (request instanceof SyncFolderItemsType) {
			return messagesFactory.createSyncFolderItems((SyncFolderItemsType)request);
		}else if (request instanceof SyncFolderHierarchyType) {
			return messagesFactory.createSyncFolderHierarchy((SyncFolderHierarchyType)request);
		}else if (request instanceof ExpandDLType) {
			return messagesFactory.createExpandDL((ExpandDLType)request);
		}else if (request instanceof ConvertIdType) {
			return messagesFactory.createConvertId((ConvertIdType)request);
		}else if (request instanceof FindPeopleType) {
			return messagesFactory.createFindPeople((FindPeopleType)request);
		}else if (request instanceof ArchiveItemType) {
			return messagesFactory.createArchiveItem((ArchiveItemType)request);
		}else if (request instanceof GetSearchableMailboxesType) {
			return messagesFactory.createGetSearchableMailboxes((GetSearchableMailboxesType)request);
		}
		else {
			throw new IllegalArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Null until the first successful response has been parsed; after that it keeps the first
	 * server's values.
	 */
	public ServerVersionInfo getServerVersionInfo() {
		return serverVersionInfo;
	}

	/**
	 * Each operation method has this shape: the response class passed to sendRequest is the one
	 * that is unmarshaled, so the cast matches it, and any failure arrives as
	 * IllegalStateException.
	 */
	public GetFolderResponseType getFolder(GetFolderType request) {
		return (GetFolderResponseType) sendRequest(request, GetFolderResponseType.class);
	}

	public FindFolderResponseType findFolder(FindFolderType request) {
		return (FindFolderResponseType) sendRequest(request, FindFolderResponseType.class);
	}

	public CreateFolderResponseType createFolder(CreateFolderType request) {
		return (CreateFolderResponseType) sendRequest(request, CreateFolderResponseType.class);
	}

	public MoveItemResponseType moveItem(MoveItemType request) {
		return (MoveItemResponseType) sendRequest(request, MoveItemResponseType.class);
	}

	public CreateItemResponseType createItem(CreateItemType request) {
		return (CreateItemResponseType) sendRequest(request, CreateItemResponseType.class);
	}

	public UpdateItemResponseType updateItem(UpdateItemType request) {
		return (UpdateItemResponseType) sendRequest(request, UpdateItemResponseType.class);
	}

	public FindItemResponseType findItem(FindItemType request) {
		return (FindItemResponseType) sendRequest(request, FindItemResponseType.class);
	}

	public CreateAttachmentResponseType createAttachment(CreateAttachmentType request) {
		return (CreateAttachmentResponseType) sendRequest(request, CreateAttachmentResponseType.class);
	}

	public DeleteFolderResponseType deleteFolder(DeleteFolderType request) {
		return (DeleteFolderResponseType) sendRequest(request, DeleteFolderResponseType.class);
	}

	public GetItemResponseType getItem(GetItemType request) {
		return (GetItemResponseType) sendRequest(request, GetItemResponseType.class);
	}

	public DeleteItemResponseType deleteItem(DeleteItemType request) {
		return (DeleteItemResponseType) sendRequest(request, DeleteItemResponseType.class);
	}

	/**
	 * Same pattern; the request class must have a branch in createRequestElement or the call fails
	 * with a wrapped IllegalArgumentException.
	 */
	public ExpandDLResponseType expandDL(ExpandDLType request) {
		return (ExpandDLResponseType) sendRequest(request, ExpandDLResponseType.class);
	}
	
	public CopyItemResponseType copyItem(CopyItemType request) {
		return (CopyItemResponseType) sendRequest(request, CopyItemResponseType.class);
	}

	public GetAttachmentResponseType getAttachment(GetAttachmentType request) {
		return (GetAttachmentResponseType) sendRequest(request, GetAttachmentResponseType.class);
	}

	public UpdateFolderResponseType updateFolder(UpdateFolderType request) {
		return (UpdateFolderResponseType) sendRequest(request, UpdateFolderResponseType.class);
	}

	public ResolveNamesResponseType resolveNames(ResolveNamesType request) {
		return (ResolveNamesResponseType) sendRequest(request, ResolveNamesResponseType.class);
	}
	
	public ConvertIdResponseType convertId(ConvertIdType request) {
		return (ConvertIdResponseType) sendRequest(request, ConvertIdResponseType.class);
	}

	/**
	 * The delegate operations unmarshal into ResponseMessage classes rather than Response classes,
	 * so each must be passed exactly as declared here.
	 */
	public AddDelegateResponseMessageType addDelegate(AddDelegateType request) {
		return (AddDelegateResponseMessageType) sendRequest(request, AddDelegateResponseMessageType.class);
	}

	public GetDelegateResponseMessageType getDelegate(GetDelegateType request) {
		return (GetDelegateResponseMessageType) sendRequest(request, GetDelegateResponseMessageType.class);
	}

	public UpdateDelegateResponseMessageType updateDelegate(UpdateDelegateType request) {
		return (UpdateDelegateResponseMessageType) sendRequest(request, UpdateDelegateResponseMessageType.class);
	}

	public RemoveDelegateResponseMessageType removeDelegate(RemoveDelegateType request) {
		return (RemoveDelegateResponseMessageType) sendRequest(request, RemoveDelegateResponseMessageType.class);
	}

	/**
	 * The request class here is GetUserAvailabilityRequestType, matching its own branch in
	 * createRequestElement.
	 */
	public GetUserAvailabilityResponseType getUserAvailability(GetUserAvailabilityRequestType request) {
		return (GetUserAvailabilityResponseType) sendRequest(request, GetUserAvailabilityResponseType.class);
	}
	
	public SubscribeResponseType subscribe(SubscribeType request) {
		return (SubscribeResponseType) sendRequest(request, SubscribeResponseType.class);
	}
	
	public SendItemResponseType sendItem(SendItemType request) {
		return (SendItemResponseType) sendRequest(request, SendItemResponseType.class);
	}
	
	public UnsubscribeResponseType unsubscribe(UnsubscribeType request) {
		return (UnsubscribeResponseType) sendRequest(request, UnsubscribeResponseType.class);
	}

	public GetEventsResponseType getEvents(GetEventsType request) {
		return (GetEventsResponseType) sendRequest(request, GetEventsResponseType.class);
	}
	
	public DeleteAttachmentResponseType deleteAttachment(DeleteAttachmentType request) {
		return (DeleteAttachmentResponseType) sendRequest(request, DeleteAttachmentResponseType.class);
	}
	
	public MarkAsJunkResponseType markAsJunk(MarkAsJunkType request) {
		return (MarkAsJunkResponseType) sendRequest(request, MarkAsJunkResponseType.class);
	}

	public MarkAllItemsAsReadResponseType markAllItemsAsRead(MarkAllItemsAsReadType request) {
		return (MarkAllItemsAsReadResponseType) sendRequest(request, MarkAllItemsAsReadResponseType.class);
	}
	
	/**
	 * Every operation goes through the shared configuration, so headers, impersonation and time
	 * zone set earlier apply here too.
	 */
	public CreateFolderPathResponseType createFolderPath(CreateFolderPathType request)	{
		return (CreateFolderPathResponseType) sendRequest(request, CreateFolderPathResponseType.class);
	}

	public EmptyFolderResponseType emptyFolder(EmptyFolderType request) {
		return (EmptyFolderResponseType) sendRequest(request, EmptyFolderResponseType.class);
	}

	/**
	 * Inbox rule requests use RequestType classes, each matched by its own branch in
	 * createRequestElement.
	 */
	public UpdateInboxRulesResponseType updateInboxRules(UpdateInboxRulesRequestType request) {
		return (UpdateInboxRulesResponseType) sendRequest(request, UpdateInboxRulesResponseType.class);
	}
	
	public GetInboxRulesResponseType getInboxRules(GetInboxRulesRequestType request) {
		return (GetInboxRulesResponseType) sendRequest(request, GetInboxRulesResponseType.class);
	}
	
	public GetMailTipsResponseMessageType getMailTips(GetMailTipsType request) {
		return (GetMailTipsResponseMessageType) sendRequest(request, GetMailTipsResponseMessageType.class);
	}

	public CreateUserConfigurationResponseType createUserConfiguration(CreateUserConfigurationType request) {
		return (CreateUserConfigurationResponseType) sendRequest(request, CreateUserConfigurationResponseType.class);
	}

	public UpdateUserConfigurationResponseType updateUserConfiguration(UpdateUserConfigurationType request) {
		return (UpdateUserConfigurationResponseType) sendRequest(request, UpdateUserConfigurationResponseType.class);
	}
	
	public GetUserConfigurationResponseType getUserConfiguration(GetUserConfigurationType request) {
		return (GetUserConfigurationResponseType) sendRequest(request, GetUserConfigurationResponseType.class);
	}

	public DeleteUserConfigurationResponseType deleteUserConfiguration(DeleteUserConfigurationType request) {
		return (DeleteUserConfigurationResponseType) sendRequest(request, DeleteUserConfigurationResponseType.class);
	}

	/**
	 * The tracking report operations pair RequestType inputs with ResponseMessageType outputs.
	 */
	public FindMessageTrackingReportResponseMessageType findMessageTrackingReport(FindMessageTrackingReportRequestType request) {
		return (FindMessageTrackingReportResponseMessageType) sendRequest(request, FindMessageTrackingReportResponseMessageType.class);
	}
	
	public GetMessageTrackingReportResponseMessageType getMessageTrackingReport(GetMessageTrackingReportRequestType request) {
		return (GetMessageTrackingReportResponseMessageType) sendRequest(request, GetMessageTrackingReportResponseMessageType.class);
	}
	
	public ApplyConversationActionResponseType applyConversationAction(ApplyConversationActionType request) {
		return (ApplyConversationActionResponseType) sendRequest(request, ApplyConversationActionResponseType.class);
	}
	/**
	 * The conversation search unmarshals into a ResponseMessage class, unlike the conversation
	 * action just above.
	 */
	public FindConversationResponseMessageType findConversation(FindConversationType request) {
		return (FindConversationResponseMessageType) sendRequest(request, FindConversationResponseMessageType.class);
	}
	
	public UploadItemsResponseType uploadItems(UploadItemsType request) {
		return (UploadItemsResponseType) sendRequest(request, UploadItemsResponseType.class);
	}
	
	public DisconnectPhoneCallResponseMessageType disconnectPhoneCall(DisconnectPhoneCallType request) {
		return (DisconnectPhoneCallResponseMessageType) sendRequest(request, DisconnectPhoneCallResponseMessageType.class);
	}
	
	public GetPhoneCallInformationResponseMessageType getPhoneCallInformation(GetPhoneCallInformationType request) {
		return (GetPhoneCallInformationResponseMessageType) sendRequest(request, GetPhoneCallInformationResponseMessageType.class);
	}
	
	public GetServiceConfigurationResponseMessageType getServiceConfiguration(GetServiceConfigurationType request) {
		return (GetServiceConfigurationResponseMessageType) sendRequest(request, GetServiceConfigurationResponseMessageType.class);
	}
	
	public PlayOnPhoneResponseMessageType playOnPhone(PlayOnPhoneType request) {
		return (PlayOnPhoneResponseMessageType) sendRequest(request, PlayOnPhoneResponseMessageType.class);
	}
	
	/**
	 * Export, like every operation here, buffers the whole request and reads the whole reply as
	 * text before parsing.
	 */
	public ExportItemsResponseType exportItems(ExportItemsType request) {
		return (ExportItemsResponseType) sendRequest(request, ExportItemsResponseType.class);
	}
	
	public GetServerTimeZonesResponseType getServerTimeZones(GetServerTimeZonesType request) {
		return (GetServerTimeZonesResponseType) sendRequest(request, GetServerTimeZonesResponseType.class);
	}
	
	public SyncFolderItemsResponseType syncFolderItems(SyncFolderItemsType request) {
		return (SyncFolderItemsResponseType) sendRequest(request, SyncFolderItemsResponseType.class);
	}
	
	public SyncFolderHierarchyResponseType syncFolderHierarchy(SyncFolderHierarchyType request) {
		return (SyncFolderHierarchyResponseType) sendRequest(request, SyncFolderHierarchyResponseType.class);
	}

	public FindPeopleResponseMessageType findPeople(FindPeopleType request) {
		return (FindPeopleResponseMessageType) sendRequest(request, FindPeopleResponseMessageType.class);
	}
	
	public ArchiveItemResponseType archiveItem(ArchiveItemType request) {
		return (ArchiveItemResponseType) sendRequest(request, ArchiveItemResponseType.class);
	}
	
	/**
	 * The last operation; like the others, it also fills serverVersionInfo if it is the first
	 * reply to succeed.
	 */
	public GetSearchableMailboxesResponseMessageType getSearchableMailboxes(GetSearchableMailboxesType request) {
		return (GetSearchableMailboxesResponseMessageType) sendRequest(request, GetSearchableMailboxesResponseMessageType.class);
	}
	
	/**
	 * Affects every later request on this instance until it is changed again.
	 */
	public void setExtraHeaderEnabled(boolean isHeaderEnabled)
    {
        this.extraHeaderEnabled = isHeaderEnabled;
    }
    
}
