/*
 * Sends Exchange Web Services operations as SOAP messages over HTTP and turns each reply back into
 * a typed object. Every public execute method passes its request object and the expected response
 * class to sendRequest. sendRequest wraps the request through toJaxbElement and marshals it into a
 * SOAP body, adding version, time-zone and impersonation headers. It then posts the envelope and
 * unmarshals the reply body into the given class. Connection settings such as url, credentials,
 * proxy, timeout, extra headers and state are plain fields read on every call, so they take effect
 * for the next request after they are set. The first reply that is parsed also fills
 * serverVersionInfo, and JAXB contexts are cached per class in a static map shared by all
 * instances.
 */
package com.aspose.email;

import com.aspose.email.internal.certificates.Certificate;
import com.aspose.email.internal.certificates.CertificateChain;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.RequestSettings;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.security.CertificateValidationCallback;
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
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/// <summary>
/// Exchange Web Services soap client.
/// </summary>
class ExchangeSoapClient
{

    /**
     * Gets the logger.
     * 
     * @return the logger.
     */
    Logger getLogger()
    {
        return _logger;
    }

    /**
     * Sets the logger.
     * 
     * @param value
     *            The logger value to set.
     */
    void setLogger(Logger value)
    {
        // A null logger turns off all request, response and error logging in sendRequest and
        // writeLog, because each log step checks getLogger() first.
        _logger = value;
    }

    /**
     * Request count retry.
     */
    public void setRetryCount(int value)
    {
        // Stores the larger of 1 and value, so for example 0 or -3 becomes 1 while 5 stays 5.
        _retryCount = ArrayOps.max(1, value);
    }

    // Object factory for creating instances of types (requests, responses, fault, etc...) of Request messages
    protected final static ObjectFactory typesFactory = ObjectFactory.getInstance();
    // Object factory for creating instances of types (requests, responses, fault, etc...) of Request messages
    protected final static com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();

    /**
     * Runs once, when the class is initialized, so the callback is handed to ServicePointManager
     * before any instance of this class can open a connection.
     */
    static
    {
        ServicePointManager.setServerCertificateValidationCallback(new CertificateValidationCallback()
        {
            @Override
            public boolean validate(final Object sender, final Certificate certificate, final CertificateChain chain, final int sslPolicyErrors)
            {
                // Forwards every check to the public static method, so the same accept rule can
                // also be called directly.
                return validateServerCertificate(sender, certificate, chain, sslPolicyErrors);
            }
        });
    }

    // Accepts a server certificate only when no SSL policy errors were reported.
    public static boolean validateServerCertificate(final Object sender, final Certificate certificate, final CertificateChain chain,
            final int sslPolicyErrors)
    {
        // The sender, certificate and chain arguments are not inspected; only the error flags
        // decide, so 0 is accepted and any nonzero value is rejected.
        return sslPolicyErrors == 0;
    }

	/**
     * Gets the headers.
     * 
     * @return the headers.
     */
    List<KeyValuePair<String, String>> getHeaders()
    {
        // May be null, which sendRequest treats as no custom headers.
        return _headers;
    }

    /**
     * Sets the headers.
     * 
     * @param value
     *            The headers value to set.
     */
    void setHeaders(List<KeyValuePair<String, String>> value)
    {
        // Each pair in this list replaces any header of the same name on the outgoing request.
        // Pairs are applied in list order, so when two entries share a key the later value wins.
        _headers = value;
    }
    
    
    /**
     * Endpoint passed to WebRequest.create on every call; nothing here checks it before use, so a
     * bad value fails inside sendRequest and comes back as an IllegalStateException.
     */
    private String url;
    /**
     * Handed unchanged to each HttpWebRequest; a null value is passed along as is.
     */
    private ICredentials credentials;
    /**
     * Applied to a request only when it is non-null.
     */
    private WebProxy proxy;
    /**
     * Created lazily by sendRequest when null; its RequestSettings object is given to every
     * request this client sends.
     */
    private ConnectionState state;
    /**
     * Values greater than 0 are used as the request timeout; 0 or any negative value selects the
     * 180000 default (3 * 60 * 1000) in sendRequest.
     */
    private int timeout;
    /**
     * When null, the version header falls back to EXCHANGE_2007_SP_1; otherwise
     * getVersion().value() of this object is written.
     */
    private RequestServerVersion requestServerVersion;
    /**
     * Filled once from the header of the first reply that is parsed and not replaced afterwards by
     * the code here.
     */
    private ServerVersionInfo serverVersionInfo;
    /**
     * When non-null, it is marshalled into its own SOAP header element on every request.
     */
    private ExchangeImpersonationType impersonation;
    /**
     * Only the id of its time zone definition reaches the request header, and that definition has
     * to be non-null whenever this field is set.
     */
    private TimeZoneContextType timeZoneContext;
	/**
	 * Custom HTTP headers applied by sendRequest; see setHeaders for the replace and ordering
	 * rule.
	 */
	private List<KeyValuePair<String, String>> _headers;

    public void setCredentials(ICredentials value)
    {
        credentials = value;
    }

    public void setUrl(String value)
    {
        url = value;
    }

    public void setProxy(WebProxy value)
    {
        proxy = value;
    }

    /**
     * The same ConnectionState, and with it the same RequestSettings object, is reused for every
     * later request; passing null lets sendRequest build a fresh one on the next call.
     */
    public void setState(ConnectionState value)
    {
        state = value;
    }

    /**
     * Read on every request, so a change applies to the next call; see the timeout field for the
     * default.
     */
    public void setTimeout(int value)
    {
        timeout = value;
    }

    /**
     * Controls the version attribute of the first SOAP header on the next request; null selects
     * the 2007 SP1 value.
     */
    public void setRequestServerVersion(RequestServerVersion value)
    {
        requestServerVersion = value;
    }

    /**
     * Setting null stops the impersonation header from being added on later requests.
     */
    public void setImpersonation(ExchangeImpersonationType value)
    {
        impersonation = value;
    }

    /**
     * Setting null drops the time-zone header; a non-null value needs a non-null time zone
     * definition, or building the header throws.
     */
    public void setTimeZoneContext(TimeZoneContextType value)
    {
        timeZoneContext = value;
    }

    /**
     * After any request has run this is non-null, because sendRequest creates a state when none
     * was set.
     */
    public ConnectionState getState()
    {
        return state;
    }

    public RequestServerVersion getRequestServerVersion()
    {
        return requestServerVersion;
    }
    
    /**
     * When true, sendRequest switches the request to connection mode 3 and adds one more fixed
     * header; it is read fresh on every request.
     */
    private boolean _extraHeaderEnabled = false;
    private Logger _logger;
    /**
     * Defaults to 1, and setRetryCount never lets it drop below 1.
     */
    private int _retryCount = 1;

    /**
     * Builds a context dictionary holding a thread value, a category, a level and the local time,
     * wraps the message in a LogEntry and writes it as one line. Returns at once when no logger is
     * set, so callers may call it without checking first.
     */
    private void writeLog(String message, boolean isResponse)
    {
        if (getLogger() == null)
        {
            return;
        }
        Dictionary context = new Dictionary<>();
        // The thread entry is always the formatted number 0, not an id taken from the running
        // thread.
        context.addItem(LogEntryKeys.KEY_THREAD, NumberParser.format(0));
        context.addItem(LogEntryKeys.KEY_CATEGORY, zbfi.a(new byte[]{}));
        // isResponse picks between two level values. sendRequest passes false for the outgoing
        // envelope and true both for replies and for exceptions.
        context.addItem(LogEntryKeys.KEY_LEVEL, isResponse ? zbfi.a(new byte[]{})
                : zbfi.a(new byte[]{}));
        // The context entry holds the local time at which the entry is built, formatted as a
        // string.
        context.addItem(LogEntryKeys.KEY_CONTEXT, DateTime.getNow().toString());
        LogEntry entry = new LogEntry(message, context);
        getLogger().writeLine(entry);
    }

    /**
     * Keyed by the exact class passed in, shared by all instances and every thread, and guarded by
     * its own monitor. It gains one entry per distinct class and is never cleared.
     */
    private final static Map<Class<?>, JAXBContext> contextCache = new HashMap<Class<?>, JAXBContext>();
    
    /**
     * Returns the cached JAXBContext for clazz, building and storing it on first use. The lookup
     * and the creation both happen inside the lock, so two threads asking for the same class
     * receive the same instance. While one thread builds a context, other threads wait for the
     * lock.
     */
    private static JAXBContext getJaxbContext(Class<?> clazz)
    {
    	JAXBContext ctx;
    	synchronized (contextCache)
    	{
    		ctx = contextCache.get(clazz);
    		if (ctx == null)
    		{
				try
				{
					ctx = JAXBContext.newInstance(clazz);
				} catch (JAXBException e)
				{
					// JAXBException becomes an IllegalAccessError carrying only the message.
					// Because that is an Error and not an Exception, it passes through the catch
					// block of sendRequest without being logged or wrapped.
					throw new IllegalAccessError(e.getMessage());
				}
    			// Stored only after a successful build, so a class that failed is tried again on
    			// the next call.
    			contextCache.put(clazz, ctx);
    		}
		}    	
        return ctx;
    }

    /**
     * Sends a request message to Exchange and returns the unmarshalled response.
     * 
     * @param request
     *            The request message.
     * @param responseClass
     *            The type that the response will take.
     * @return The response from the server.
     */
    @SuppressWarnings("unchecked")
    private Object sendRequest(Object request, Class<?> responseClass)
    {
        try
        {
        	// The request is first marshalled into a standalone DOM Document, so it can later be
        	// placed into the SOAP body as a whole with addDocument.
        	Document requestDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // The context comes from the runtime class of the request, for example GetFolderType,
            // so each request type gets its own cached context.
            Marshaller marshaller = getJaxbContext(request.getClass()).createMarshaller();            
            // toJaxbElement supplies the element wrapper and its name for the request type. An
            // unsupported type throws IllegalArgumentException here, and the catch below reports
            // it as an IllegalStateException.
            marshaller.marshal(toJaxbElement(request), requestDoc);
            
        	MessageFactory mf = MessageFactory.newInstance();
        	
            SOAPMessage soapReq = mf.createMessage();
            // This first header element is always added and carries the server version attribute,
            // whatever else is configured.
            SOAPHeaderElement rsvElements = soapReq.getSOAPHeader()
            		.addHeaderElement(new QName(zbfi.a(new byte[]{}), zbfi.a(new byte[]{})));
            
            // With no version set, the attribute is EXCHANGE_2007_SP_1.value(); otherwise the
            // configured version's value is written.
            if (requestServerVersion == null)
            {
            	rsvElements.addAttribute(new QName("", zbfi.a(new byte[]{})), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
			}
			else {
				rsvElements.addAttribute(new QName("", zbfi.a(new byte[]{})), requestServerVersion.getVersion().value());
			} 
            // The time-zone header appears only when a context is set. Its attribute value is the
            // time zone definition's id, so a null definition throws at this point and ends the
            // call.
            if (timeZoneContext != null)
            {
				soapReq.getSOAPHeader()
				.addHeaderElement(new QName(zbfi.a(new byte[]{}), zbfi.a(new byte[]{})))
				.addChildElement(new QName("", zbfi.a(new byte[]{})))
				.addAttribute(new QName("", ""), timeZoneContext.getTimeZoneDefinition().getId());
			}
		                       
            // Impersonation is marshalled on its own into a separate DOM document. It is then
            // turned into a SOAP element with SOAPFactory and appended after the version and
            // time-zone headers.
            if (impersonation != null)
            {
				final JAXBElement impersonationElement = typesFactory.createExchangeImpersonation(impersonation);
				final Marshaller imMarshaller = getJaxbContext(ExchangeImpersonationType.class).createMarshaller();
				Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				imMarshaller.marshal(impersonationElement, document);
				soapReq.getSOAPHeader().addChildElement(SOAPFactory.newInstance().createElement(document.getDocumentElement()));
			}            
            
            // The body is added last, after all header elements, so the header order is: version,
            // then time zone, then impersonation.
            soapReq.getSOAPBody().addDocument(requestDoc);
           	
            // The whole envelope is serialized to memory once. The same bytes are used for the log
            // text, the content length and the bytes written to the stream, so all three match.
            ByteArrayOutputStream soapRequest = new ByteArrayOutputStream();
            soapReq.writeTo(soapRequest);
        	// Holds the label for the log line. The same variable is reused later for the label of
        	// the response.
        	String logRequestText = "";
            if (getLogger() != null)
            {
                // The label is the request's simple class name with a fixed substring removed. It
                // is computed only when a logger is set.
                logRequestText = request.getClass().getSimpleName().replace(zbfi.a(new byte[]{}), "");
                // The bytes are decoded with the platform default charset, and the result is used
                // only for the log line.
                writeLog(String.format("(%s) %s", logRequestText, (new String(soapRequest.toByteArray()))), false);
            }
            
            final HttpWebRequest req = (HttpWebRequest) WebRequest.create(url);
            if (proxy != null)
            {
                req.setProxy(proxy);
            }
            // A positive timeout is used as given; otherwise 3 * 60 * 1000 = 180000 is set, which
            // is three minutes when read as milliseconds. For example, a timeout of 0 yields
            // 180000.
            if (timeout > 0)
            {
                req.setTimeout(timeout);
            }
            else
            {
                req.setTimeout(3 * 60 * 1000);
            }
            req.setContentType(zbfi.a(new byte[]{}));
            
            // Each custom header is removed before it is added, so its value replaces any header
            // of that name already on the request instead of adding a second one.
            if (getHeaders() != null)
            {
                for (KeyValuePair<String, String> item : getHeaders())
                {
                    req.getHeaders().remove(item.getKey());
                    req.getHeaders().add(item.getKey(), item.getValue());
                }
            }
            
            req.setCredentials(credentials);

            req.setMethod(zbfi.a(new byte[]{}));
            // The content length is the size of the serialized envelope, which is exactly the
            // number of bytes written to the stream below.
            req.setContentLength((long) soapRequest.size());
            
            // The extra header is added with add alone and no prior remove, after the custom
            // headers are applied.
            if (_extraHeaderEnabled)
            {
                req.setConnectionMode(3);

                req.getHeaders().add(
                        zbfi.a(new byte[]{}),
                        zbfi.a(new byte[]{}));
            }
            
            // A state is created once and kept on this client, and its RequestSettings are created
            // once as well. Every later request therefore receives the same settings object.
            if (state == null)
            {
                state = new ConnectionState();
            }
            if (state.getSettings() == null)
            {
                state.setSettings(new RequestSettings());
            }
            req.setSettings(state.getSettings());
            req.setBufferingEnabled(true);
            
            // The stream is closed in the finally block even when the write throws, and the
            // exception then still reaches the outer catch.
            Stream stream = req.getRequestStream();            
            try
            {
                stream.write(soapRequest.toByteArray(), 0, soapRequest.size());
            }
            finally
            {
                stream.close();
            }
            
            String xml;
            final HttpWebResponse resp = (HttpWebResponse) req.getResponse();
            try
            {
            	// fillBuffer runs before detectEncoding, so the encoding is detected from the
            	// first buffered bytes. Only after that does readToEnd decode the whole reply into
            	// text.
            	final StreamReader reader = new StreamReader(resp.getResponseStream());
                reader.fillBuffer();
                reader.detectEncoding();
                xml = reader.readToEnd();
                // replaceAll treats its first argument as a regular expression and rewrites the
                // whole reply text. This happens before both the log line and SOAP parsing, so
                // both see the rewritten text.
                xml = xml.replaceAll(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
                if (getLogger() != null)
                {
                    // The response label is taken from the expected response class, not from the
                    // class of the object that comes back.
                    logRequestText = responseClass.getSimpleName().replace(zbfi.a(new byte[]{}), "");
                    writeLog(String.format("(%s) %s", logRequestText, xml), true);
                }
                // The text is encoded back to bytes with a named charset and parsed as a SOAP
                // message, with null MIME headers.
                final SOAPMessage message = MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(xml.getBytes(zbfi.a(new byte[]{}))));                
                // One unmarshaller, built from the response class's context, reads both the body
                // and the version header below.
                final Unmarshaller unmarshaller = getJaxbContext(responseClass).createUnmarshaller();                                
                // extractContentAsDocument expects exactly one child element in the SOAP body and
                // throws otherwise. Whatever it throws, or a failed cast to JAXBElement, ends in
                // the catch block.
                final JAXBElement responseElem = (JAXBElement<?>) unmarshaller.unmarshal(message.getSOAPBody().extractContentAsDocument());
                // Only the first parsed reply fills serverVersionInfo. The first header element is
                // taken as the version info, so a reply with no header elements makes next() throw
                // and the whole call fails, even though the body was already read.
                if (serverVersionInfo == null) {
                	serverVersionInfo = (ServerVersionInfo) unmarshaller.unmarshal((SOAPHeaderElement) message.getSOAPHeader().extractAllHeaderElements().next());
				}
                
                // The element's value is returned untyped, and each execute method casts it to its
                // own response type.
                return responseElem.getValue();
            }
            finally
            {
                // close and then dispose run in the finally block, so the response is released
                // even when parsing or unmarshalling throws.
                resp.close();                
                resp.dispose();
            }
        }
        catch (Exception ex)
        {
            // Exceptions are logged with the response label and their message. When the message is
            // null, the log line contains the word null.
            if (getLogger() != null)
            {
                final String message = ex.getMessage();
                writeLog(String.format("(%s) %s",
                        responseClass.getSimpleName().replace(zbfi.a(new byte[]{}), ""), message),
                        true);
            }
            // Every Exception, checked or not, surfaces to execute callers as an
            // IllegalStateException with the original as its cause. Errors such as the one from
            // getJaxbContext pass through unchanged.
            throw new IllegalStateException(ex);
        }
    }

	/**
	 * Maps a request object to the JAXBElement that messagesFactory creates for that operation, by
	 * checking instanceof in a fixed order and returning on the first match. Supporting a new
	 * operation needs a branch here as well as an execute method.
	 */
	private Object toJaxbElement(Object request) {
		if (request instanceof GetFolderType) {
			return messagesFactory.createGetFolder((GetFolderType) request);
		}
		if (request instanceof FindFolderType) {
			return messagesFactory.createFindFolder((FindFolderType) request);
		}
		if (request instanceof CreateFolderType) {
			return messagesFactory.createCreateFolder((CreateFolderType) request);
		}
		if (request instanceof MoveItemType) {
			return messagesFactory.createMoveItem((MoveItemType) request);
		}
		if (request instanceof CreateItemType) {
			return messagesFactory.createCreateItem((CreateItemType) request);
		}
		if (request instanceof UpdateItemType) {
			return messagesFactory.createUpdateItem((UpdateItemType) request);
		}
		if (request instanceof FindItemType) {
			return messagesFactory.createFindItem((FindItemType) request);
		}
		if (request instanceof CreateAttachmentType) {
			return messagesFactory.createCreateAttachment((CreateAttachmentType) request);
		}
		if (request instanceof DeleteFolderType) {
			return messagesFactory.createDeleteFolder((DeleteFolderType) request);
		}
		if (request instanceof GetItemType) {
			return messagesFactory.createGetItem((GetItemType) request);
		}
		if (request instanceof DeleteItemType) {
			return messagesFactory.createDeleteItem((DeleteItemType) request);
		}
		if (request instanceof CopyItemType) {
			return messagesFactory.createCopyItem((CopyItemType) request);
		}
		if (request instanceof GetAttachmentType) {
			return messagesFactory.createGetAttachment((GetAttachmentType) request);
		}
		if (request instanceof UpdateFolderType) {
			return messagesFactory.createUpdateFolder((UpdateFolderType) request);
		}
		if (request instanceof ResolveNamesType) {
			return messagesFactory.createResolveNames((ResolveNamesType) request);
		}
		if (request instanceof AddDelegateType) {
			return messagesFactory.createAddDelegate((AddDelegateType) request);
		}
		if (request instanceof GetDelegateType) {
			return messagesFactory.createGetDelegate((GetDelegateType) request);
		}
		if (request instanceof UpdateDelegateType) {
			return messagesFactory.createUpdateDelegate((UpdateDelegateType) request);
		}
		if (request instanceof RemoveDelegateType) {
			return messagesFactory.createRemoveDelegate((RemoveDelegateType) request);
		}
		if (request instanceof GetUserAvailabilityRequestType) {
			// The factory method name differs from the class name here:
			// GetUserAvailabilityRequestType goes through createGetUserAvailabilityRequest.
			return messagesFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType) request);
		}
		if (request instanceof SubscribeType) {
			return messagesFactory.createSubscribe((SubscribeType) request);
		}
		if (request instanceof SendItemType) {
			return messagesFactory.createSendItem((SendItemType) request);
		}
		if (request instanceof UnsubscribeType) {
			return messagesFactory.createUnsubscribe((UnsubscribeType) request);
		}
		if (request instanceof GetEventsType) {
			return messagesFactory.createGetEvents((GetEventsType) request);
		}
		if (request instanceof DeleteAttachmentType) {
			return messagesFactory.createDeleteAttachment((DeleteAttachmentType) request);
		}
		if (request instanceof MarkAsJunkType) {
			return messagesFactory.createMarkAsJunk((MarkAsJunkType) request);
		}
		if (request instanceof MarkAllItemsAsReadType) {
			return messagesFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType) request);
		}
		if (request instanceof CreateFolderPathType) {
			return messagesFactory.createCreateFolderPath((CreateFolderPathType) request);
		}
		if (request instanceof EmptyFolderType) {
			return messagesFactory.createEmptyFolder((EmptyFolderType) request);
		}
		if (request instanceof UpdateInboxRulesRequestType) {
			// Request classes ending in RequestType, like this one and GetInboxRulesRequestType
			// below, map to create methods named without that suffix.
			return messagesFactory.createUpdateInboxRules((UpdateInboxRulesRequestType) request);
		}
		if (request instanceof GetInboxRulesRequestType) {
			return messagesFactory.createGetInboxRules((GetInboxRulesRequestType) request);
		}
		if (request instanceof GetMailTipsType) {
			return messagesFactory.createGetMailTips((GetMailTipsType) request);
		}
		if (request instanceof CreateUserConfigurationType) {
			return messagesFactory.createCreateUserConfiguration((CreateUserConfigurationType) request);
		}
		if (request instanceof UpdateUserConfigurationType) {
			return messagesFactory.createUpdateUserConfiguration((UpdateUserConfigurationType) request);
		}
		if (request instanceof GetUserConfigurationType) {
			return messagesFactory.createGetUserConfiguration((GetUserConfigurationType) request);
		}
		if (request instanceof DeleteUserConfigurationType) {
			return messagesFactory.createDeleteUserConfiguration((DeleteUserConfigurationType) request);
		}
		if (request instanceof FindMessageTrackingReportRequestType) {
			return messagesFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType) request);
		}
		if (request instanceof GetMessageTrackingReportRequestType) {
			return messagesFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType) request);
		}
		if (request instanceof ApplyConversationActionType) {
			return messagesFactory.createApplyConversationAction((ApplyConversationActionType) request);
		}
		if (request instanceof FindConversationType) {
			return messagesFactory.createFindConversation((FindConversationType) request);
		}
		if (request instanceof UploadItemsType) {
			return messagesFactory.createUploadItems((UploadItemsType) request);
		}
		if (request instanceof DisconnectPhoneCallType) {
			return messagesFactory.createDisconnectPhoneCall((DisconnectPhoneCallType) request);
		}
		if (request instanceof GetPhoneCallInformationType) {
			return messagesFactory.createGetPhoneCallInformation((GetPhoneCallInformationType) request);
		}
		if (request instanceof GetServiceConfigurationType) {
			return messagesFactory.createGetServiceConfiguration((GetServiceConfigurationType) request);
		}
		if (request instanceof PlayOnPhoneType) {
			return messagesFactory.createPlayOnPhone((PlayOnPhoneType) request);
		}
		if (request instanceof ExportItemsType) {
			return messagesFactory.createExportItems((ExportItemsType) request);
		}
		if (request instanceof GetServerTimeZonesType) {
			return messagesFactory.createGetServerTimeZones((GetServerTimeZonesType) request);
		}
		if (request instanceof SyncFolderItemsType) {
			return messagesFactory.createSyncFolderItems((SyncFolderItemsType) request);
		}
		if (request instanceof SyncFolderHierarchyType) {
			return messagesFactory.createSyncFolderHierarchy((SyncFolderHierarchyType) request);
		}
		if (request instanceof ExpandDLType) {
			return messagesFactory.createExpandDL((ExpandDLType) request);
		}
		if (request instanceof ConvertIdType) {
			return messagesFactory.createConvertId((ConvertIdType) request);
		}
		if (request instanceof FindPeopleType) {
			return messagesFactory.createFindPeople((FindPeopleType) request);
		}
		if (request instanceof ArchiveItemType) {
			return messagesFactory.createArchiveItem((ArchiveItemType) request);
		}
		if (request instanceof GetSearchableMailboxesType) {
			return messagesFactory.createGetSearchableMailboxes((GetSearchableMailboxesType) request);
		}
		// Reached for any object no branch matches, null included, since instanceof is false for
		// null. sendRequest turns this into an IllegalStateException.
		throw new IllegalArgumentException(zbfi.a(new byte[]{}));
	}

    /**
     * Returns null until a reply has been parsed through sendRequest; after that it holds whatever
     * the first reply's header produced.
     */
    public ServerVersionInfo getServerVersionInfo() {
		return serverVersionInfo;
	}

    public GetFolderResponseType executeGetFolder(GetFolderType request)
    {
    	// Pairs the request with the class the reply body is unmarshalled into. The cast works
    	// only when the reply's body element maps to GetFolderResponseType in that class's JAXB
    	// context.
    	return (GetFolderResponseType) sendRequest(request, GetFolderResponseType.class);
    }
    
    /**
     * Like the other execute methods, this blocks until the HTTP exchange finishes or times out.
     * Any failure comes back as IllegalStateException.
     */
    public FindFolderResponseType executeFindFolder(FindFolderType request)
    {
        return (FindFolderResponseType) sendRequest(request, FindFolderResponseType.class);
    }

    public CreateFolderResponseType executeCreateFolder(CreateFolderType request)
    {
        return (CreateFolderResponseType) sendRequest(request, CreateFolderResponseType.class);
    }

    public MoveItemResponseType executeMoveItem(MoveItemType request)
    {
        return (MoveItemResponseType) sendRequest(request, MoveItemResponseType.class);
    }

    /**
     * The request is sent with all headers configured at the time of the call, so set
     * impersonation or time zone before creating items for another mailbox or zone.
     */
    public CreateItemResponseType executeCreateItem(CreateItemType request)
    {
        return (CreateItemResponseType) sendRequest(request, CreateItemResponseType.class);
    }

    public UpdateItemResponseType executeUpdateItem(UpdateItemType request)
    {
        return (UpdateItemResponseType) sendRequest(request, UpdateItemResponseType.class);
    }

    public FindItemResponseType executeFindItem(FindItemType request)
    {
        return (FindItemResponseType) sendRequest(request, FindItemResponseType.class);
    }

    public CreateAttachmentResponseType executeCreateAttachment(CreateAttachmentType request)
    {
        return (CreateAttachmentResponseType) sendRequest(request, CreateAttachmentResponseType.class);
    }

    public DeleteFolderResponseType executeDeleteFolder(DeleteFolderType request)
    {
        return (DeleteFolderResponseType) sendRequest(request, DeleteFolderResponseType.class);
    }

    public GetItemResponseType executeGetItem(GetItemType request)
    {
        return (GetItemResponseType) sendRequest(request, GetItemResponseType.class);
    }

    public DeleteItemResponseType executeDeleteItem(DeleteItemType request)
    {
        return (DeleteItemResponseType) sendRequest(request, DeleteItemResponseType.class);
    }

    /**
     * ExpandDLType is accepted by toJaxbElement, so this call is wrapped and sent like the others.
     */
    public ExpandDLResponseType executeExpandDL(ExpandDLType request)
    {
        return (ExpandDLResponseType) sendRequest(request, ExpandDLResponseType.class);
    }

    public CopyItemResponseType executeCopyItem(CopyItemType request)
    {
        return (CopyItemResponseType) sendRequest(request, CopyItemResponseType.class);
    }

    public GetAttachmentResponseType executeGetAttachment(GetAttachmentType request)
    {
        return (GetAttachmentResponseType) sendRequest(request, GetAttachmentResponseType.class);
    }

    public UpdateFolderResponseType executeUpdateFolder(UpdateFolderType request)
    {
        return (UpdateFolderResponseType) sendRequest(request, UpdateFolderResponseType.class);
    }

    public ResolveNamesResponseType executeResolveNames(ResolveNamesType request)
    {
        return (ResolveNamesResponseType) sendRequest(request, ResolveNamesResponseType.class);
    }

    /**
     * Like every execute method, this uses the shared version header, which falls back to 2007 SP1
     * when no version is set.
     */
    public ConvertIdResponseType executeConvertId(ConvertIdType request)
    {
        return (ConvertIdResponseType) sendRequest(request, ConvertIdResponseType.class);
    }

    /**
     * The delegate operations expect response classes named ResponseMessageType rather than
     * ResponseType, and the class passed here must match that.
     */
    public AddDelegateResponseMessageType executeAddDelegate(AddDelegateType request)
    {
        return (AddDelegateResponseMessageType) sendRequest(request, AddDelegateResponseMessageType.class);
    }

    public GetDelegateResponseMessageType executeGetDelegate(GetDelegateType request)
    {
        return (GetDelegateResponseMessageType) sendRequest(request, GetDelegateResponseMessageType.class);
    }

    public UpdateDelegateResponseMessageType executeUpdateDelegate(UpdateDelegateType request)
    {
        return (UpdateDelegateResponseMessageType) sendRequest(request, UpdateDelegateResponseMessageType.class);
    }

    public RemoveDelegateResponseMessageType executeRemoveDelegate(RemoveDelegateType request)
    {
        return (RemoveDelegateResponseMessageType) sendRequest(request, RemoveDelegateResponseMessageType.class);
    }

    /**
     * The request class ends in RequestType, and toJaxbElement maps it to
     * createGetUserAvailabilityRequest.
     */
    public GetUserAvailabilityResponseType executeGetUserAvailability(GetUserAvailabilityRequestType request)
    {
        return (GetUserAvailabilityResponseType) sendRequest(request, GetUserAvailabilityResponseType.class);
    }

    public SubscribeResponseType executeSubscribe(SubscribeType request)
    {
        return (SubscribeResponseType) sendRequest(request, SubscribeResponseType.class);
    }

    /**
     * Sends an existing item through the same single-shot path; nothing here repeats the request
     * when it fails.
     */
    public SendItemResponseType executeSendItem(SendItemType request)
    {
        return (SendItemResponseType) sendRequest(request, SendItemResponseType.class);
    }

    public UnsubscribeResponseType executeUnsubscribe(UnsubscribeType request)
    {
        return (UnsubscribeResponseType) sendRequest(request, UnsubscribeResponseType.class);
    }

    public GetEventsResponseType executeGetEvents(GetEventsType request)
    {
        return (GetEventsResponseType) sendRequest(request, GetEventsResponseType.class);
    }

    public DeleteAttachmentResponseType executeDeleteAttachment(DeleteAttachmentType request)
    {
        return (DeleteAttachmentResponseType) sendRequest(request, DeleteAttachmentResponseType.class);
    }

    public MarkAsJunkResponseType executeMarkAsJunk(MarkAsJunkType request)
    {
        return (MarkAsJunkResponseType) sendRequest(request, MarkAsJunkResponseType.class);
    }

    public MarkAllItemsAsReadResponseType executeMarkAllItemsAsRead(MarkAllItemsAsReadType request)
    {
        return (MarkAllItemsAsReadResponseType) sendRequest(request, MarkAllItemsAsReadResponseType.class);
    }

    public CreateFolderPathResponseType executeCreateFolderPath(CreateFolderPathType request)
    {
        return (CreateFolderPathResponseType) sendRequest(request, CreateFolderPathResponseType.class);
    }

    public EmptyFolderResponseType executeEmptyFolder(EmptyFolderType request)
    {
        return (EmptyFolderResponseType) sendRequest(request, EmptyFolderResponseType.class);
    }

    /**
     * Uses the request type UpdateInboxRulesRequestType, which toJaxbElement maps to
     * createUpdateInboxRules.
     */
    public UpdateInboxRulesResponseType executeUpdateInboxRules(UpdateInboxRulesRequestType request)
    {
        return (UpdateInboxRulesResponseType) sendRequest(request, UpdateInboxRulesResponseType.class);
    }

    public GetInboxRulesResponseType executeGetInboxRules(GetInboxRulesRequestType request)
    {
        return (GetInboxRulesResponseType) sendRequest(request, GetInboxRulesResponseType.class);
    }

    public GetMailTipsResponseMessageType executeGetMailTips(GetMailTipsType request)
    {
        return (GetMailTipsResponseMessageType) sendRequest(request, GetMailTipsResponseMessageType.class);
    }

    public CreateUserConfigurationResponseType executeCreateUserConfiguration(CreateUserConfigurationType request)
    {
        return (CreateUserConfigurationResponseType) sendRequest(request, CreateUserConfigurationResponseType.class);
    }

    public UpdateUserConfigurationResponseType executeUpdateUserConfiguration(UpdateUserConfigurationType request)
    {
        // The second argument names the class the body is unmarshalled into, and it must match the
        // cast on the left.
        return (UpdateUserConfigurationResponseType) sendRequest(request,
                UpdateUserConfigurationResponseType.class);
    }

    public GetUserConfigurationResponseType executeGetUserConfiguration(GetUserConfigurationType request)
    {
        return (GetUserConfigurationResponseType) sendRequest(request, GetUserConfigurationResponseType.class);
    }

    public DeleteUserConfigurationResponseType executeDeleteUserConfiguration(DeleteUserConfigurationType request)
    {
        return (DeleteUserConfigurationResponseType) sendRequest(request,
                DeleteUserConfigurationResponseType.class);
    }

    /**
     * The request class is FindMessageTrackingReportRequestType, while the response class ends in
     * ResponseMessageType.
     */
    public FindMessageTrackingReportResponseMessageType executeFindMessageTrackingReport(
            FindMessageTrackingReportRequestType request)
    {
        return (FindMessageTrackingReportResponseMessageType) sendRequest(request,
                FindMessageTrackingReportResponseMessageType.class);
    }

    public GetMessageTrackingReportResponseMessageType executeGetMessageTrackingReport(
            GetMessageTrackingReportRequestType request)
    {
        return (GetMessageTrackingReportResponseMessageType) sendRequest(request,
                GetMessageTrackingReportResponseMessageType.class);
    }

    public ApplyConversationActionResponseType executeApplyConversationAction(ApplyConversationActionType request)
    {
        return (ApplyConversationActionResponseType) sendRequest(request,
                ApplyConversationActionResponseType.class);
    }

    public FindConversationResponseMessageType executeFindConversation(FindConversationType request)
    {
        return (FindConversationResponseMessageType) sendRequest(request,
                FindConversationResponseMessageType.class);
    }

    /**
     * The whole upload request is marshalled and held in memory as one envelope before it is sent.
     */
    public UploadItemsResponseType executeUploadItems(UploadItemsType request)
    {
        return (UploadItemsResponseType) sendRequest(request, UploadItemsResponseType.class);
    }

    public DisconnectPhoneCallResponseMessageType executeDisconnectPhoneCall(DisconnectPhoneCallType request)
    {
        return (DisconnectPhoneCallResponseMessageType) sendRequest(request,
                DisconnectPhoneCallResponseMessageType.class);
    }

    public GetPhoneCallInformationResponseMessageType executeGetPhoneCallInformation(
            GetPhoneCallInformationType request)
    {
        return (GetPhoneCallInformationResponseMessageType) sendRequest(request,
                GetPhoneCallInformationResponseMessageType.class);
    }

    public GetServiceConfigurationResponseMessageType executeGetServiceConfiguration(
            GetServiceConfigurationType request)
    {
        return (GetServiceConfigurationResponseMessageType) sendRequest(request,
                GetServiceConfigurationResponseMessageType.class);
    }

    public PlayOnPhoneResponseMessageType executePlayOnPhone(PlayOnPhoneType request)
    {
        return (PlayOnPhoneResponseMessageType) sendRequest(request, PlayOnPhoneResponseMessageType.class);
    }

    /**
     * The whole reply is read into a single string before it is parsed, so a large export is held
     * in memory more than once.
     */
    public ExportItemsResponseType executeExportItems(ExportItemsType request)
    {
        return (ExportItemsResponseType) sendRequest(request, ExportItemsResponseType.class);
    }

    public GetServerTimeZonesResponseType executeGetServerTimeZones(GetServerTimeZonesType request)
    {
        return (GetServerTimeZonesResponseType) sendRequest(request, GetServerTimeZonesResponseType.class);
    }

    /**
     * Sync state passes through untouched in the request and response objects; this method adds
     * nothing beyond the shared headers.
     */
    public SyncFolderItemsResponseType executeSyncFolderItems(SyncFolderItemsType request)
    {
        return (SyncFolderItemsResponseType) sendRequest(request, SyncFolderItemsResponseType.class);
    }

    public SyncFolderHierarchyResponseType executeSyncFolderHierarchy(SyncFolderHierarchyType request)
    {
        return (SyncFolderHierarchyResponseType) sendRequest(request, SyncFolderHierarchyResponseType.class);
    }

    public FindPeopleResponseMessageType executeFindPeople(FindPeopleType request)
    {
        return (FindPeopleResponseMessageType) sendRequest(request, FindPeopleResponseMessageType.class);
    }

    public ArchiveItemResponseType executeArchiveItem(ArchiveItemType request)
    {
        return (ArchiveItemResponseType) sendRequest(request, ArchiveItemResponseType.class);
    }

    public GetSearchableMailboxesResponseMessageType executeGetSearchableMailboxes(GetSearchableMailboxesType request)
    {
        // Same pattern as the other execute methods: the request goes through toJaxbElement, and
        // the reply is unmarshalled into GetSearchableMailboxesResponseMessageType and cast.
        return (GetSearchableMailboxesResponseMessageType) sendRequest(request,GetSearchableMailboxesResponseMessageType.class);
    }

	/**
	 * Read at the start of each sendRequest, so a change affects only requests sent after this
	 * call.
	 */
	public void setExtraHeaderEnabled(boolean value) {
		_extraHeaderEnabled = value;
	}
}
