/*
 * Sends Exchange Web Services operations as SOAP calls and turns the replies back into typed
 * objects. Each public invoke method hands its request object and the expected response class to
 * sendRequest. sendRequest has wrapRequest pick the matching JAXB element, marshals it into a SOAP
 * body, and adds version, time zone and impersonation headers taken from the binding's fields. It
 * then posts the bytes through HttpWebRequest and unmarshals the reply body into the response
 * class. The setters fill shared state that every later call reads, so configure them before
 * invoking; a static block installs one certificate check for the whole process, and JAXB contexts
 * are cached per class in a static map.
 */
package com.aspose.email;

import com.aspose.email.internal.certificates.Certificate;
import com.aspose.email.internal.certificates.CertificateChain;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.net.ActivatorUtil;
import com.aspose.email.internal.net.ConnectionManager;
import com.aspose.email.internal.net.ContentNode;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.SoapResponse;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.internal.xml.XmlTextReader;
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
import java.util.Iterator;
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
import org.w3c.dom.Node;

/**
 * Instances keep mutable per-connection state with no locking. sendRequest writes to some of it
 * during a call: it creates requestContext when that is missing and fills serverVersionInfo on the
 * first reply. Sharing one binding across threads therefore lets calls see each other's writes.
 */
class ExchangeServiceBinding {
    /**
     * Factory for the types namespace; sendRequest uses it only to wrap the impersonation value
     * into a header element.
     */
    protected static final ObjectFactory typesFactory = ObjectFactory.getInstance();
    /**
     * Factory for the messages namespace; wrapRequest uses it to turn each bare request object
     * into the root element JAXB needs before it can marshal.
     */
    protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesFactory = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory
            .getInstance();
    /**
     * Endpoint passed to ActivatorUtil.create on every call; nothing here checks it, so a null or
     * malformed value surfaces as the IllegalStateException thrown by sendRequest.
     */
    private String serverUrl;
    private ICredentials credentials;
    private WebProxy proxy;
    /**
     * Created lazily by sendRequest when it is null. Its ContentNode is handed to every web
     * request this binding makes, so state kept in that node carries over from one call to the
     * next.
     */
    private ContentHolder requestContext;
    /**
     * Zero or negative selects the fixed 180000 default in sendRequest; any positive value is
     * passed through unchanged, for example 30000 stays 30000.
     */
    private int timeout;
    /**
     * When null, the version header carries EXCHANGE_2007_SP_1; otherwise it carries the value of
     * getVersion().
     */
    private RequestServerVersion serverVersion;
    /**
     * Filled at most once, from the header of the first reply that parses; later replies never
     * overwrite it.
     */
    private ServerVersionInfo serverVersionInfo;
    /**
     * When non-null, it is marshalled into the SOAP header of every request.
     */
    private ExchangeImpersonationType impersonation;
    /**
     * When non-null, every request gets a time zone header built from the id of its definition.
     */
    private TimeZoneContextType timeZoneContext;
    /**
     * Extra HTTP headers applied in list order to each request, each one replacing any header
     * already present with the same key.
     */
    private List<KeyValuePair<String, String>> headers;
    /**
     * Read on each call; when true, the request asks for automatic decompression and carries one
     * extra header.
     */
    private boolean useHeaderFlag = false;

    /**
     * Both writeLog and sendRequest test this for null, so with no logger set nothing is formatted
     * or written.
     */
    Logger getLogger() {
        return logger;
    }

    void setLogger(Logger value) {
        logger = value;
    }

    private Logger logger;
    private int mode = 1;

    /**
     * Clamps the value to at least 1: 0 or -5 becomes 1, while 4 stays 4.
     */
    public void setMode(int value) {
        mode = MathHelper.max(1, value);
    }

    static {
        // Runs once when the class loads and replaces ConnectionManager's global callback. Every
        // connection that goes through ConnectionManager, not just this binding's, is then judged
        // by validateCertificate.
        ConnectionManager.setCertificateValidationCallback(new CertificateValidationCallback() {
            @Override
            public boolean validate(Object sender, Certificate certificate, CertificateChain chain, int errors) {
                return ExchangeServiceBinding.validateCertificate(sender, certificate, chain, errors);
            }
        });
    }

    // Accepts a server certificate only when no policy errors were reported
    public static boolean validateCertificate(Object obj, Certificate certificate, CertificateChain chain, int error) {
        // The sender, certificate and chain are ignored; any non-zero error value makes the
        // connection fail.
        return error == 0;
    }

    /**
     * Returns the stored list itself, so changes made through it affect every later request.
     */
    List<KeyValuePair<String, String>> getHeaders() {
        return headers;
    }

    /**
     * Stores the reference without copying; entries added to the list afterwards are still applied
     * by later calls.
     */
    void setHeaders(List<KeyValuePair<String, String>> value) {
        headers = value;
    }

    /**
     * Passed to each HttpWebRequest just before the body is written; null is forwarded as is.
     */
    public void setCredentials(ICredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Takes effect on the next sendRequest, because the web request is created from this value on
     * every call.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * A null proxy leaves the web request's own proxy setting untouched, because sendRequest only
     * sets it when non-null.
     */
    public void setProxy(WebProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Supplying a holder lets the caller share its ContentNode with this binding; a holder whose
     * content is null is given a new ContentNode on the next call.
     */
    public void setRequestContext(ContentHolder requestContext) {
        this.requestContext = requestContext;
    }

    /**
     * See the timeout field: values of 0 or less fall back to the default.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Setting null reverts the version header to EXCHANGE_2007_SP_1.
     */
    public void setServerVersion(RequestServerVersion value) {
        this.serverVersion = value;
    }

    /**
     * Setting null stops the impersonation header from being sent on later calls.
     */
    public void setImpersonation(ExchangeImpersonationType value) {
        this.impersonation = value;
    }

    /**
     * The value must have a non-null time zone definition; otherwise the resulting
     * NullPointerException ends up wrapped in the IllegalStateException thrown by sendRequest.
     */
    public void setTimeZoneContext(TimeZoneContextType timeZoneContext) {
        this.timeZoneContext = timeZoneContext;
    }

    /**
     * Null until the first sendRequest runs, unless the caller set it beforehand.
     */
    public ContentHolder getRequestContext() {
        return this.requestContext;
    }

    /**
     * Returns only what was set; it does not reflect the EXCHANGE_2007_SP_1 value used when this
     * field is null.
     */
    public RequestServerVersion getServerVersion() {
        return this.serverVersion;
    }

    /**
     * Attaches host, session, thread and user properties to the message and writes a single log
     * entry. The isResponse flag chooses the thread value, which separates outgoing entries from
     * incoming ones. The user key holds the current time as text. The method returns early when no
     * logger is set, so it is harmless to call.
     */
    private void writeLog(String message, boolean isResponse) {
        if (getLogger() == null) {
            return;
        }

        Dictionary properties = new Dictionary();
        properties.addItem(ContextualLogFormatter.hostKey, com.aspose.email.internal.b.GenderHelper.format(0));
        properties.addItem(ContextualLogFormatter.sessionKey, StringDecoder.decode(new byte[]{}));
        properties.addItem(ContextualLogFormatter.threadKey, isResponse ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        properties.addItem(ContextualLogFormatter.userKey, DateTime.getNow().toString());
        LogEntry entry = new LogEntry(message, properties);
        getLogger().writeLine(entry);
    }

    /**
     * Static and shared by all instances, keyed by request or response class. Entries are never
     * removed, so the map grows to at most one context per class ever used.
     */
    private static final Map<Class<?>, JAXBContext> contextCache = new HashMap<Class<?>, JAXBContext>();

    /**
     * Looks the class up and, on a miss, builds and stores a new context, all under the map's lock
     * so two threads never build a context for the same class twice. Building a JAXBContext is
     * expensive, which is why each one is reused. A build failure is rethrown as
     * IllegalAccessError carrying the JAXB message and nothing is stored, so the next call tries
     * again.
     */
    private static JAXBContext getJaxbContext(Class<?> type) {
        synchronized (contextCache) {
            JAXBContext jCtx = contextCache.get(type);
            if (jCtx == null) {
                try {
                    jCtx = JAXBContext.newInstance(type);
                } catch (JAXBException e) {
                    throw new IllegalAccessError(e.getMessage());
                }
                contextCache.put(type, jCtx);
            }

            return jCtx;
        }
    }

    /**
     * Runs one complete round trip. It marshals the request, builds the SOAP envelope and headers,
     * serialises it once, posts the bytes and reads the reply as a string. It then rebuilds a SOAP
     * message from that string and unmarshals its body into responseType. Every checked or runtime
     * failure along the way, including from wrapRequest, is logged when a logger is set and
     * rethrown as IllegalStateException with the cause kept.
     */
    private Object sendRequest(Object request, Class<?> responseType) {
        try {
            // Building a request using JAXB
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // The context is keyed by the request's runtime class; wrapRequest returns the
            // JAXBElement for that same class, so the marshaller can emit the root element.
            JAXBContext jCtx = getJaxbContext(request.getClass());
            Marshaller marshaller = jCtx.createMarshaller();
            // The request is marshalled into a DOM document rather than a stream, so addDocument
            // below can move it straight into the SOAP body.
            marshaller.marshal(wrapRequest(request), document);

            // Making an Exchange SOAP request
            SOAPMessage soapMsg = MessageFactory.newInstance().createMessage();
            // The version header is always added. Its value comes from serverVersion, or from the
            // EXCHANGE_2007_SP_1 default when that is null.
            SOAPHeaderElement ver = (SOAPHeaderElement) soapMsg.getSOAPHeader()
                    .addHeaderElement(new QName(StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{})));

            if (this.serverVersion == null) {
                ver.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
            } else {
                ver.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), this.serverVersion.getVersion().value());
            }

            if (timeZoneContext != null) {

                // The time zone header gets one child element, and the definition id is set on it
                // as an attribute.
                SOAPHeaderElement timeZone = (SOAPHeaderElement) soapMsg.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})));
                SOAPElement tzd = timeZone.addChildElement(new QName("", StringDecoder.decode(new byte[]{})));
                tzd.addAttribute(new QName("", ""), timeZoneContext.getTimeZoneDefinition().getId());
            }

            if (impersonation != null) {
                // Impersonation is marshalled in its own context and document, then converted with
                // SOAPFactory.createElement. A SOAP header only accepts SOAPElement children, not
                // a plain DOM node.
                JAXBElement impElement = typesFactory.createExchangeImpersonation(impersonation);
                JAXBContext jCtxImp = getJaxbContext(ExchangeImpersonationType.class);
                Marshaller marshallerImp = jCtxImp.createMarshaller();
                Document docImp = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                marshallerImp.marshal(impElement, docImp);
                Node nd = SOAPFactory.newInstance().createElement(docImp.getDocumentElement());
                soapMsg.getSOAPHeader().addChildElement((SOAPElement) nd);
            }

            // The body is attached after all headers, and the whole message is serialised once
            // into out. The same bytes are then logged, used for the content length and written to
            // the request stream.
            soapMsg.getSOAPBody().addDocument(document);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            soapMsg.writeTo(out);

            if (getLogger() != null) {
                // The class name is shortened by removing a decoded substring before it is written
                // to the log, so outgoing entries are tagged with the operation name.
                writeLog("("
                                + request.getClass().getSimpleName().replace(StringDecoder.decode(new byte[]{}), "")
                                + ") " + new String(out.toByteArray()),
                        false);
            }

            // The cast assumes the activator returns an HttpWebRequest for this URL; if it does
            // not, the ClassCastException is caught and wrapped below.
            HttpWebRequest webRequest = (HttpWebRequest) ActivatorUtil.create(serverUrl);
            if (proxy != null) {
                webRequest.setProxy(proxy);
            }

            // For example, a timeout of 0 sends 180000, while 45000 sends 45000.
            if (timeout > 0) {
                webRequest.setTimeout(timeout);
            } else {
                webRequest.setTimeout(180000);
            }

            webRequest.setMethod(StringDecoder.decode(new byte[]{}));

            if (getHeaders() != null) {
                // Remove-then-add ensures a configured header replaces any earlier value instead
                // of adding a second one. If the list holds the same key twice, the later entry
                // wins.
                for (KeyValuePair<String, String> it : getHeaders()) {
                    webRequest.getHeaders().remove(it.getKey());
                    webRequest.getHeaders().add(it.getKey(), it.getValue());
                }
            }

            webRequest.setCredentials(this.credentials);
            webRequest.setContentType(StringDecoder.decode(new byte[]{}));
            // The length is taken from the same buffer that is written below; serialising the
            // message again would risk a mismatch.
            webRequest.setContentLength((long) out.size());
            if (useHeaderFlag) {
                // The automatic decompression value is fixed at 3.
                webRequest.setAutomaticDecompression(3);
                webRequest.getHeaders().add(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
            }

            // Creating the holder here, rather than per call, keeps one ContentNode for the life
            // of the binding, and that node is reused by every later request.
            if (requestContext == null) {
                requestContext = new ContentHolder();
            }
            if (requestContext.getContent() == null) {
                requestContext.setContent(new ContentNode());
            }

            webRequest.setContentNode(requestContext.getContent());
            // Keep-alive lets consecutive calls to the same server reuse the connection.
            webRequest.setKeepAlive(true);

            // The stream is closed in finally even if the write throws, and the response is
            // requested only after the body has been fully written and closed.
            Stream stream = webRequest.getRequestStream();
            try {
                stream.write(out.toByteArray(), 0, out.size());

            } finally {
                stream.close();
            }

            // The response is closed and disposed in finally whether parsing succeeds or throws,
            // so the connection is released either way.
            SoapResponse httpWebResponse = (SoapResponse) webRequest.getResponse();
            try {

                XmlTextReader xmlTextReader = new XmlTextReader(httpWebResponse.getResponseStream());

                // read then moveToContent skip the prolog and position the reader on the root
                // element. readOuterXml then returns the whole envelope as one string, and a regex
                // replacement with decoded arguments is applied to it.
                xmlTextReader.read();
                xmlTextReader.moveToContent();
                String responseAsString = xmlTextReader.readOuterXml().replaceAll(
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));

                if (getLogger() != null) {
                    writeLog("("
                                    + responseType.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "")
                                    + ") " + responseAsString,
                            true);
                }
                // The string is encoded again with a decoded charset name. The SOAP message is
                // rebuilt from those bytes, with null MIME headers.
                ByteArrayInputStream is = new ByteArrayInputStream(responseAsString.getBytes(StringDecoder.decode(new byte[]{})));
                SOAPMessage rspMsg = MessageFactory.newInstance().createMessage(null, is);
                JAXBContext jCtxResponse = getJaxbContext(responseType);
                Unmarshaller unmarshaller = jCtxResponse.createUnmarshaller();

                // extractContentAsDocument requires exactly one child element in the body, and the
                // result is cast to JAXBElement, so a reply without a single body element fails.
                // That failure is wrapped by the catch block below.
                JAXBElement obj = (JAXBElement) unmarshaller.unmarshal(rspMsg.getSOAPBody().extractContentAsDocument());

                // Only the first header element of the reply is taken and unmarshalled with the
                // response's unmarshaller. This happens only until serverVersionInfo is first set.
                if (serverVersionInfo == null) {
                    Iterator elements = rspMsg.getSOAPHeader().extractAllHeaderElements();
                    Node el = (SOAPHeaderElement) elements.next();
                    this.serverVersionInfo = (ServerVersionInfo) unmarshaller.unmarshal(el);
                }

                // The unwrapped value is returned; each invoke method casts it to its own response
                // class.
                return obj.getValue();

            } finally {
                httpWebResponse.close();
                httpWebResponse.dispose();
            }
        } catch (Exception e) {
            // The log entry is tagged with the response class name and records only the exception
            // message; the full exception is kept as the cause.
            if (getLogger() != null) {
                writeLog("("
                                + responseType.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "")
                                + ") " + e.getMessage(),
                        true);
            }
            throw new IllegalStateException(e);
        }
    }

    /**
     * Maps each supported request class to its root JAXB element through an instanceof chain. A
     * request class with no branch throws IllegalArgumentException, which sendRequest wraps as
     * IllegalStateException. So a new operation needs both a branch here and an invoke method.
     */
    private Object wrapRequest(Object request) {
        if (request instanceof GetFolderType) {
            return messagesFactory.createGetFolder((GetFolderType) request);
        } else if (request instanceof FindFolderType) {
            return messagesFactory.createFindFolder((FindFolderType) request);
        } else if (request instanceof CreateFolderType) {
            return messagesFactory.createCreateFolder((CreateFolderType) request);
        } else if (request instanceof MoveItemType) {
            return messagesFactory.createMoveItem((MoveItemType) request);
        } else if (request instanceof CreateItemType) {
            return messagesFactory.createCreateItem((CreateItemType) request);
        } else if (request instanceof UpdateItemType) {
            return messagesFactory.createUpdateItem((UpdateItemType) request);
        } else if (request instanceof FindItemType) {
            return messagesFactory.createFindItem((FindItemType) request);
        } else if (request instanceof CreateAttachmentType) {
            return messagesFactory.createCreateAttachment((CreateAttachmentType) request);
        } else if (request instanceof DeleteFolderType) {
            return messagesFactory.createDeleteFolder((DeleteFolderType) request);
        } else if (request instanceof GetItemType) {
            return messagesFactory.createGetItem((GetItemType) request);
        } else if (request instanceof DeleteItemType) {
            return messagesFactory.createDeleteItem((DeleteItemType) request);
        } else if (request instanceof CopyItemType) {
            return messagesFactory.createCopyItem((CopyItemType) request);
        } else if (request instanceof GetAttachmentType) {
            return messagesFactory.createGetAttachment((GetAttachmentType) request);
        } else if (request instanceof UpdateFolderType) {
            return messagesFactory.createUpdateFolder((UpdateFolderType) request);
        } else if (request instanceof ResolveNamesType) {
            return messagesFactory.createResolveNames((ResolveNamesType) request);
        } else if (request instanceof AddDelegateType) {
            return messagesFactory.createAddDelegate((AddDelegateType) request);
        } else if (request instanceof GetDelegateType) {
            return messagesFactory.createGetDelegate((GetDelegateType) request);
        } else if (request instanceof UpdateDelegateType) {
            return messagesFactory.createUpdateDelegate((UpdateDelegateType) request);
        } else if (request instanceof RemoveDelegateType) {
            return messagesFactory.createRemoveDelegate((RemoveDelegateType) request);
        } else if (request instanceof GetUserAvailabilityRequestType) {
            // Availability requests use the RequestType class and its own factory method; unlike
            // most other branches, the request class name does not end in Type alone.
            return messagesFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType) request);
        } else if (request instanceof SubscribeType) {
            return messagesFactory.createSubscribe((SubscribeType) request);
        } else if (request instanceof SendItemType) {
            return messagesFactory.createSendItem((SendItemType) request);
        } else if (request instanceof UnsubscribeType) {
            return messagesFactory.createUnsubscribe((UnsubscribeType) request);
        } else if (request instanceof GetEventsType) {
            return messagesFactory.createGetEvents((GetEventsType) request);
        } else if (request instanceof DeleteAttachmentType) {
            return messagesFactory.createDeleteAttachment((DeleteAttachmentType) request);
        } else if (request instanceof MarkAsJunkType) {
            return messagesFactory.createMarkAsJunk((MarkAsJunkType) request);
        } else if (request instanceof MarkAllItemsAsReadType) {
            return messagesFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType) request);
        } else if (request instanceof CreateFolderPathType) {
            return messagesFactory.createCreateFolderPath((CreateFolderPathType) request);
        } else if (request instanceof EmptyFolderType) {
            return messagesFactory.createEmptyFolder((EmptyFolderType) request);
        } else if (request instanceof UpdateInboxRulesRequestType) {
            // Both inbox rule operations use RequestType classes; they map to the update and get
            // factory methods.
            return messagesFactory.createUpdateInboxRules((UpdateInboxRulesRequestType) request);
        } else if (request instanceof GetInboxRulesRequestType) {
            return messagesFactory.createGetInboxRules((GetInboxRulesRequestType) request);
        } else if (request instanceof GetMailTipsType) {
            return messagesFactory.createGetMailTips((GetMailTipsType) request);
        } else if (request instanceof CreateUserConfigurationType) {
            return messagesFactory.createCreateUserConfiguration((CreateUserConfigurationType) request);
        } else if (request instanceof UpdateUserConfigurationType) {
            return messagesFactory.createUpdateUserConfiguration((UpdateUserConfigurationType) request);
        } else if (request instanceof GetUserConfigurationType) {
            return messagesFactory.createGetUserConfiguration((GetUserConfigurationType) request);
        } else if (request instanceof DeleteUserConfigurationType) {
            return messagesFactory.createDeleteUserConfiguration((DeleteUserConfigurationType) request);
        } else if (request instanceof FindMessageTrackingReportRequestType) {
            return messagesFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType) request);
        } else if (request instanceof GetMessageTrackingReportRequestType) {
            return messagesFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType) request);
        } else if (request instanceof ApplyConversationActionType) {
            return messagesFactory.createApplyConversationAction((ApplyConversationActionType) request);
        } else if (request instanceof FindConversationType) {
            return messagesFactory.createFindConversation((FindConversationType) request);
        } else if (request instanceof UploadItemsType) {
            return messagesFactory.createUploadItems((UploadItemsType) request);
        } else if (request instanceof DisconnectPhoneCallType) {
            return messagesFactory.createDisconnectPhoneCall((DisconnectPhoneCallType) request);
        } else if (request instanceof GetPhoneCallInformationType) {
            return messagesFactory.createGetPhoneCallInformation((GetPhoneCallInformationType) request);
        } else if (request instanceof GetServiceConfigurationType) {
            return messagesFactory.createGetServiceConfiguration((GetServiceConfigurationType) request);
        } else if (request instanceof PlayOnPhoneType) {
            return messagesFactory.createPlayOnPhone((PlayOnPhoneType) request);
        } else if (request instanceof ExportItemsType) {
            return messagesFactory.createExportItems((ExportItemsType) request);
        } else if (request instanceof GetServerTimeZonesType) {
            return messagesFactory.createGetServerTimeZones((GetServerTimeZonesType) request);
        } else if (request instanceof SyncFolderItemsType) {
            return messagesFactory.createSyncFolderItems((SyncFolderItemsType) request);
        } else if (request instanceof SyncFolderHierarchyType) {
            return messagesFactory.createSyncFolderHierarchy((SyncFolderHierarchyType) request);
        } else if (request instanceof ExpandDLType) {
            return messagesFactory.createExpandDL((ExpandDLType) request);
        } else if (request instanceof ConvertIdType) {
            return messagesFactory.createConvertId((ConvertIdType) request);
        } else if (request instanceof FindPeopleType) {
            return messagesFactory.createFindPeople((FindPeopleType) request);
        } else if (request instanceof ArchiveItemType) {
            return messagesFactory.createArchiveItem((ArchiveItemType) request);
        } else if (request instanceof GetSearchableMailboxesType) {
            return messagesFactory.createGetSearchableMailboxes((GetSearchableMailboxesType) request);
        }

        // Reached only when none of the branches above match; the message is a decoded string.
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Null until a call has completed and read the version header from the reply.
     */
    public ServerVersionInfo getServerVersionInfo() {
        return serverVersionInfo;
    }

    /**
     * Like every invoke method, it blocks for one round trip and does not retry. The cast holds
     * because sendRequest unmarshals with the class passed here.
     */
    public GetFolderResponseType invokeGetFolder(GetFolderType request) {
        return (GetFolderResponseType) sendRequest(request, GetFolderResponseType.class);
    }

    public FindFolderResponseType invokeFindFolder(FindFolderType request) {
        return (FindFolderResponseType) sendRequest(request, FindFolderResponseType.class);
    }

    public CreateFolderResponseType invokeCreateFolder(CreateFolderType request) {
        return (CreateFolderResponseType) sendRequest(request, CreateFolderResponseType.class);
    }

    public MoveItemResponseType invokeMoveItem(MoveItemType request) {
        return (MoveItemResponseType) sendRequest(request, MoveItemResponseType.class);
    }

    public CreateItemResponseType invokeCreateItem(CreateItemType request) {
        return (CreateItemResponseType) sendRequest(request, CreateItemResponseType.class);
    }

    public UpdateItemResponseType invokeUpdateItem(UpdateItemType request) {
        return (UpdateItemResponseType) sendRequest(request, UpdateItemResponseType.class);
    }

    /**
     * Sends one FindItem request and returns the parsed reply; errors come back as
     * IllegalStateException, not as a null result.
     */
    public FindItemResponseType invokeFindItem(FindItemType request) {
        return (FindItemResponseType) sendRequest(request, FindItemResponseType.class);
    }

    public CreateAttachmentResponseType invokeCreateAttachment(CreateAttachmentType request) {
        return (CreateAttachmentResponseType) sendRequest(request, CreateAttachmentResponseType.class);
    }

    public DeleteFolderResponseType invokeDeleteFolder(DeleteFolderType request) {
        return (DeleteFolderResponseType) sendRequest(request, DeleteFolderResponseType.class);
    }

    public GetItemResponseType invokeGetItem(GetItemType request) {
        return (GetItemResponseType) sendRequest(request, GetItemResponseType.class);
    }

    public DeleteItemResponseType invokeDeleteItem(DeleteItemType request) {
        return (DeleteItemResponseType) sendRequest(request, DeleteItemResponseType.class);
    }

    /**
     * ExpandDL requests are wrapped by the createExpandDL branch near the end of wrapRequest.
     */
    public ExpandDLResponseType invokeExpandDL(ExpandDLType request) {
        return (ExpandDLResponseType) sendRequest(request, ExpandDLResponseType.class);
    }

    public CopyItemResponseType invokeCopyItem(CopyItemType request) {
        return (CopyItemResponseType) sendRequest(request, CopyItemResponseType.class);
    }

    public GetAttachmentResponseType invokeGetAttachment(GetAttachmentType request) {
        return (GetAttachmentResponseType) sendRequest(request, GetAttachmentResponseType.class);
    }

    public UpdateFolderResponseType invokeUpdateFolder(UpdateFolderType request) {
        return (UpdateFolderResponseType) sendRequest(request, UpdateFolderResponseType.class);
    }

    public ResolveNamesResponseType invokeResolveNames(ResolveNamesType request) {
        return (ResolveNamesResponseType) sendRequest(request, ResolveNamesResponseType.class);
    }

    public ConvertIdResponseType invokeConvertId(ConvertIdType request) {
        return (ConvertIdResponseType) sendRequest(request, ConvertIdResponseType.class);
    }

    /**
     * The delegate operations, here and in the next three methods, unmarshal into
     * ResponseMessageType classes rather than ResponseType classes.
     */
    public AddDelegateResponseMessageType invokeAddDelegate(AddDelegateType request) {
        return (AddDelegateResponseMessageType) sendRequest(request, AddDelegateResponseMessageType.class);
    }

    public GetDelegateResponseMessageType invokeGetDelegate(GetDelegateType request) {
        return (GetDelegateResponseMessageType) sendRequest(request, GetDelegateResponseMessageType.class);
    }

    public UpdateDelegateResponseMessageType invokeUpdateDelegate(UpdateDelegateType request) {
        return (UpdateDelegateResponseMessageType) sendRequest(request, UpdateDelegateResponseMessageType.class);
    }

    public RemoveDelegateResponseMessageType invokeRemoveDelegate(RemoveDelegateType request) {
        return (RemoveDelegateResponseMessageType) sendRequest(request, RemoveDelegateResponseMessageType.class);
    }

    /**
     * Takes the RequestType form of the request, which wrapRequest wraps with
     * createGetUserAvailabilityRequest.
     */
    public GetUserAvailabilityResponseType invokeGetUserAvailability(GetUserAvailabilityRequestType request) {
        return (GetUserAvailabilityResponseType) sendRequest(request, GetUserAvailabilityResponseType.class);
    }

    /**
     * Subscribe, GetEvents and Unsubscribe are separate round trips; this binding keeps no
     * subscription state between them.
     */
    public SubscribeResponseType invokeSubscribe(SubscribeType request) {
        return (SubscribeResponseType) sendRequest(request, SubscribeResponseType.class);
    }

    public SendItemResponseType invokeSendItem(SendItemType request) {
        return (SendItemResponseType) sendRequest(request, SendItemResponseType.class);
    }

    public UnsubscribeResponseType invokeUnsubscribe(UnsubscribeType request) {
        return (UnsubscribeResponseType) sendRequest(request, UnsubscribeResponseType.class);
    }

    public GetEventsResponseType invokeGetEvents(GetEventsType request) {
        return (GetEventsResponseType) sendRequest(request, GetEventsResponseType.class);
    }

    public DeleteAttachmentResponseType invokeDeleteAttachment(DeleteAttachmentType request) {
        return (DeleteAttachmentResponseType) sendRequest(request, DeleteAttachmentResponseType.class);
    }

    public MarkAsJunkResponseType invokeMarkAsJunk(MarkAsJunkType request) {
        return (MarkAsJunkResponseType) sendRequest(request, MarkAsJunkResponseType.class);
    }

    public MarkAllItemsAsReadResponseType invokeMarkAllItemsAsRead(MarkAllItemsAsReadType request) {
        return (MarkAllItemsAsReadResponseType) sendRequest(request, MarkAllItemsAsReadResponseType.class);
    }

    public CreateFolderPathResponseType invokeCreateFolderPath(CreateFolderPathType request) {
        return (CreateFolderPathResponseType) sendRequest(request, CreateFolderPathResponseType.class);
    }

    public EmptyFolderResponseType invokeEmptyFolder(EmptyFolderType request) {
        return (EmptyFolderResponseType) sendRequest(request, EmptyFolderResponseType.class);
    }

    /**
     * Request and response use the InboxRules naming; the element is built by
     * createUpdateInboxRules.
     */
    public UpdateInboxRulesResponseType invokeUpdateInboxRules(UpdateInboxRulesRequestType request) {
        return (UpdateInboxRulesResponseType) sendRequest(request, UpdateInboxRulesResponseType.class);
    }

    public GetInboxRulesResponseType invokeGetInboxRules(GetInboxRulesRequestType request) {
        return (GetInboxRulesResponseType) sendRequest(request, GetInboxRulesResponseType.class);
    }

    public GetMailTipsResponseMessageType invokeGetMailTips(GetMailTipsType request) {
        return (GetMailTipsResponseMessageType) sendRequest(request, GetMailTipsResponseMessageType.class);
    }

    public CreateUserConfigurationResponseType invokeCreateUserConfiguration(CreateUserConfigurationType request) {
        return (CreateUserConfigurationResponseType) sendRequest(request, CreateUserConfigurationResponseType.class);
    }

    public UpdateUserConfigurationResponseType invokeUpdateUserConfiguration(UpdateUserConfigurationType request) {
        return (UpdateUserConfigurationResponseType) sendRequest(request, UpdateUserConfigurationResponseType.class);
    }

    public GetUserConfigurationResponseType invokeGetUserConfiguration(GetUserConfigurationType request) {
        return (GetUserConfigurationResponseType) sendRequest(request, GetUserConfigurationResponseType.class);
    }

    public DeleteUserConfigurationResponseType invokeDeleteUserConfiguration(DeleteUserConfigurationType request) {
        return (DeleteUserConfigurationResponseType) sendRequest(request, DeleteUserConfigurationResponseType.class);
    }

    /**
     * Message tracking requests use RequestType classes and return ResponseMessageType objects.
     */
    public FindMessageTrackingReportResponseMessageType invokeFindMessageTrackingReport(FindMessageTrackingReportRequestType request) {
        return (FindMessageTrackingReportResponseMessageType) sendRequest(request, FindMessageTrackingReportResponseMessageType.class);
    }

    public GetMessageTrackingReportResponseMessageType invokeGetMessageTrackingReport(GetMessageTrackingReportRequestType request) {
        return (GetMessageTrackingReportResponseMessageType) sendRequest(request, GetMessageTrackingReportResponseMessageType.class);
    }

    public ApplyConversationActionResponseType invokeApplyConversationAction(ApplyConversationActionType request) {
        return (ApplyConversationActionResponseType) sendRequest(request, ApplyConversationActionResponseType.class);
    }

    public FindConversationResponseMessageType invokeFindConversation(FindConversationType request) {
        return (FindConversationResponseMessageType) sendRequest(request, FindConversationResponseMessageType.class);
    }

    /**
     * Like every invoke method, the whole request is serialised into memory before sending, so
     * large uploads are held as one byte array.
     */
    public UploadItemsResponseType invokeUploadItems(UploadItemsType request) {
        return (UploadItemsResponseType) sendRequest(request, UploadItemsResponseType.class);
    }

    public DisconnectPhoneCallResponseMessageType invokeDisconnectPhoneCall(DisconnectPhoneCallType request) {
        return (DisconnectPhoneCallResponseMessageType) sendRequest(request, DisconnectPhoneCallResponseMessageType.class);
    }

    public GetPhoneCallInformationResponseMessageType invokeGetPhoneCallInformation(GetPhoneCallInformationType request) {
        return (GetPhoneCallInformationResponseMessageType) sendRequest(request, GetPhoneCallInformationResponseMessageType.class);
    }

    public GetServiceConfigurationResponseMessageType invokeGetServiceConfiguration(GetServiceConfigurationType request) {
        return (GetServiceConfigurationResponseMessageType) sendRequest(request, GetServiceConfigurationResponseMessageType.class);
    }

    public PlayOnPhoneResponseMessageType invokePlayOnPhone(PlayOnPhoneType request) {
        return (PlayOnPhoneResponseMessageType) sendRequest(request, PlayOnPhoneResponseMessageType.class);
    }

    public ExportItemsResponseType invokeExportItems(ExportItemsType request) {
        return (ExportItemsResponseType) sendRequest(request, ExportItemsResponseType.class);
    }

    public GetServerTimeZonesResponseType invokeGetServerTimeZones(GetServerTimeZonesType request) {
        return (GetServerTimeZonesResponseType) sendRequest(request, GetServerTimeZonesResponseType.class);
    }

    /**
     * Each sync call is a single request; any paging of sync state is left to the caller.
     */
    public SyncFolderItemsResponseType invokeSyncFolderItems(SyncFolderItemsType request) {
        return (SyncFolderItemsResponseType) sendRequest(request, SyncFolderItemsResponseType.class);
    }

    public SyncFolderHierarchyResponseType invokeSyncFolderHierarchy(SyncFolderHierarchyType request) {
        return (SyncFolderHierarchyResponseType) sendRequest(request, SyncFolderHierarchyResponseType.class);
    }

    public FindPeopleResponseMessageType invokeFindPeople(FindPeopleType request) {
        return (FindPeopleResponseMessageType) sendRequest(request, FindPeopleResponseMessageType.class);
    }

    public ArchiveItemResponseType invokeArchiveItem(ArchiveItemType request) {
        return (ArchiveItemResponseType) sendRequest(request, ArchiveItemResponseType.class);
    }

    /**
     * This is the final branch of wrapRequest; its response is unmarshalled into a
     * ResponseMessageType class.
     */
    public GetSearchableMailboxesResponseMessageType invokeGetSearchableMailboxes(GetSearchableMailboxesType request) {
        return (GetSearchableMailboxesResponseMessageType) sendRequest(request, GetSearchableMailboxesResponseMessageType.class);
    }

    /**
     * @param useHeaderFlag the useHeaderFlag to set
     */
    public void setUseHeaderFlag(boolean useHeaderFlag) {
        // Read at every later sendRequest; changing it affects only calls made afterwards.
        this.useHeaderFlag = useHeaderFlag;
    }

}
