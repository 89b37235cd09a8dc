package com.aspose.email;

import com.belvovio.parser.internal.com.aspose.email.internal.security.Certificate;
import com.belvovio.parser.internal.com.aspose.email.internal.security.CertificateChain;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.com.aspose.email.internal.lang.StringExtensions;
import com.belvovio.parser.internal.com.aspose.email.internal.net.ServicePointCallbacks;
import com.belvovio.parser.internal.com.aspose.email.internal.net.WebResponse;
import com.belvovio.parser.internal.c.a.e.i.ssl.CertificateValidationCallback;
import com.belvovio.parser.internal.com.aspose.email.internal.compression.GzipContentStream;
import com.belvovio.parser.internal.com.aspose.email.internal.compression.DeflateContentStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.messages.CreateFolderRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.FindConversationResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.FindPeopleResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.DeleteFolderResponse;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.DeleteItemResponse;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.DeleteUserConfigurationRequest;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.DisconnectPhoneCallRequest;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.EmptyFolderResponse;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.AddDelegateRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.GetServiceConfigurationRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.GetConversationItemsRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.GetDelegateRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.GetMailTipsResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.messages.ObjectConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.messages.GetUserAvailabilityResponse;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.RemoveDelegate;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.SendItemResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.SendItem;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UnsubscribeResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.Unsubscribe;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateDelegate;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateFolderResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateFolder;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateInboxRulesRequest;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateInboxRulesResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateItemResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateItem;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateUserConfiguration;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UploadItemsResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UploadItems;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ApplyConversationAction;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExchangeVersion;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.types.ElementFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.com.aspose.email.system.collections.generic.KeyValuePair;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.StatusException;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.com.aspose.email.system.Credentials;
import com.belvovio.parser.internal.com.aspose.email.system.NetworkCredential;
import com.belvovio.parser.internal.com.aspose.email.system.ServiceSettings;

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
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

abstract class ExchangeServiceClient {    
    
    static boolean forceRequestData;

    static {
        forceRequestData = true;
    }

    protected static final ElementFactory elementFactory = ElementFactory.create();
    protected static final ObjectConverter objectConverter = ObjectConverter.getInstance();
    protected String endpointUrl;
    protected URL endpoint;
    protected Credentials credentials;
    protected ServiceSettings settings;
    protected ClientConfiguration serviceContext;
    protected int timeout;
    protected boolean loggingEnabled = false;
    protected RequestServerVersion serverVersion;
    protected ServerVersionInfo responseHeader;
    protected ExchangeImpersonation requestData;
    protected TimeZoneContext impersonationInfo;
    protected GenericList<KeyValuePair<String, String>> addressList;
    protected Logger logger;
    protected int traceLevel = 1;

    static
    {
        ServicePointCallbacks.register(
                new CertificateValidationCallback() {
                    @Override
                    public boolean validateCertificate(
                            Object sender,
                            Certificate certificate,
                            CertificateChain chain,
                            int sPPolicy) {
                        return checkCallback(sender, certificate, chain, sPPolicy);
                    }
                }                
                );            
    }
        
    Logger getLogger() {
        return logger;
    }

    void setLogger(Logger logger) {
        this.logger = logger;
    }
        
    public void setTraceLevel(int traceLevel) {
        this.traceLevel = MathHelper.max(1, traceLevel);
    }
    
    // Accepts the server certificate only when no policy errors were reported.
    public static boolean checkCallback(
            Object sender,
            Certificate certificate,
            CertificateChain chain,
            int sPPolicy) {            
        return sPPolicy == 0;
    }
    
    GenericList<KeyValuePair<String, String>> getAddressList() {
        return addressList;
    }

    void setAddressList(GenericList<KeyValuePair<String, String>> addressList) {
        this.addressList = addressList;
    }

    public void setCredentials(Credentials value) {
        credentials = value;
    }

    public void setEndpointUrl(String value) {
        endpointUrl = value;
    }

    public void setEndpoint(URL value) {
        endpoint = value;
    }

    public URL getEndpoint() {
        try {
            return null != endpoint ? endpoint : new URL(endpointUrl);
        } catch (MalformedURLException ex) {
            throw new RuntimeException(ex);
        }
    }

    public void setSettings(ServiceSettings value) {
        settings = value;
    }

    public void setServiceContext(ClientConfiguration value) {
        serviceContext = value;
    }

    public void setTimeout(int value) {
        timeout = value;
    }

    public void setServerVersion(RequestServerVersion value) {
        serverVersion = value;
    }

    public void setRequestData(ExchangeImpersonation requestData) {
        this.requestData = requestData;
    }

    private boolean hasOAuthUser() {
        return (null != credentials) && (credentials instanceof OAuthNetworkCredential) && !(StringExtensions.isNullOrEmpty(((OAuthNetworkCredential) credentials).getUserName()));
    }

    GenericList<KeyValuePair<String, String>> resolveAddresses() {
        if (hasOAuthUser()) {
            ExchangeImpersonation value = loadRequestData(true);
            if ((value != null) && (value.getConnectingSid() != null)) {
                String smtp = value.getConnectingSid().getSmtpAddress();
                if (!(StringExtensions.isNullOrEmpty(smtp))) {
                    GenericList<KeyValuePair<String, String>> addresses = new GenericList<KeyValuePair<String, String>>();
                    addresses.add(new KeyValuePair<String, String>(StringDecoder.decode(new byte[]{}), smtp));
                    return addresses;
                }
            }
        }
        return null;
    }

    private ExchangeImpersonation loadRequestData(boolean forceInit) {
        if (hasOAuthUser() && forceInit) {
            if (null != this.requestData) {
                return this.requestData;
            }
            ExchangeImpersonation exchangeImpersonation = new ExchangeImpersonation();
            exchangeImpersonation.setConnectingSid(new ConnectingSID());
            exchangeImpersonation.getConnectingSid().setSmtpAddress(((OAuthNetworkCredential) credentials).getUserName());
            return exchangeImpersonation;
        } else {
            return this.requestData;
        }
    }

    ExchangeImpersonation getCurrentRequestData() {
        return loadRequestData(forceRequestData);
    }

    public void setImpersonationInfo(TimeZoneContext value) {
        impersonationInfo = value;
    }

    public ClientConfiguration getServiceContext() {
        return serviceContext;
    }

    public RequestServerVersion getServerVersion() {
        return serverVersion;
    }
    
    protected void writeLog(String message, boolean isError) {
        if (getLogger() == null) {
            return;
        }
        ObjectDictionary keyValuePairs = new ObjectDictionary<>();
        keyValuePairs.addItem(LogKeys.CODE, IntFormatter.format(0));
        keyValuePairs.addItem(LogKeys.SOURCE, StringDecoder.decode(new byte[]{}));
        keyValuePairs.addItem(LogKeys.LEVEL, isError ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        keyValuePairs.addItem(LogKeys.TIMESTAMP, DateTimeValue.now().toString());
        if (credentials != null && credentials instanceof NetworkCredential) {
            NetworkCredential networkCredential = (NetworkCredential) credentials;            
            if (networkCredential.getUserName() != null) {
                keyValuePairs.addItem(LogKeys.USER_NAME, networkCredential.getUserName());
            }
        }
        LogEntry le = new LogEntry(message, keyValuePairs);                
        getLogger().writeLine(le);
    }

    abstract SOAPMessage sendMessage(SOAPMessage requestMessage) throws SOAPException, IOException;
    private static final Map<Class<?>, JAXBContext> contextCache;

    static {
        contextCache = new HashMap<Class<?>, JAXBContext>();
    }

    protected static JAXBContext getJaxbContext(Class<?> clazz) {
        synchronized (contextCache) {
            JAXBContext jaxbContext = contextCache.get(clazz);
            if (jaxbContext == null) {
                try {
                    jaxbContext = JAXBContext.newInstance(clazz);
                } catch (JAXBException jAXBException) {
                    throw new IllegalAccessError(jAXBException.getMessage());
                }
                contextCache.put(clazz, jaxbContext);
            }
            return jaxbContext;
        }
    }

    Object invokeService(Object requestObject, Class<?> clazz) {
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.newDocument();

            Marshaller m = getJaxbContext(requestObject.getClass()).createMarshaller();

            Object o = convertToSoap(requestObject);
            m.marshal(o, doc);

            SOAPMessage message = MessageFactory.newInstance().createMessage();

            SOAPHeaderElement requestHeader = message.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})));
                if (null == serverVersion) {
                requestHeader.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), 
                        ExchangeVersion.EXCHANGE_2007_SP_1.value());
                } else {
                    requestHeader.addAttribute(new QName("", StringDecoder.decode(new byte[]{})), 
                        serverVersion.getVersion().value());
                }
            if (impersonationInfo != null) {
                SOAPHeaderElement impersonationInfoHeader = (SOAPHeaderElement) message.getSOAPHeader().addHeaderElement(new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
                impersonationInfoHeader.addChildElement(new QName(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))).addAttribute(new QName(""), impersonationInfo.getTimeZoneDefinition().getId());
            }

            ExchangeImpersonation currentRequestData = this.getCurrentRequestData();
            if (currentRequestData != null) {
                JAXBElement<ExchangeImpersonation> eri = elementFactory.createExchangeImpersonation(currentRequestData);
                Marshaller marshaller = getJaxbContext(ExchangeImpersonation.class).createMarshaller();                

                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                docBuilderFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);                
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                Document doc2 = docBuilder.newDocument();

                marshaller.marshal(eri, doc2);

                message.getSOAPHeader().addChildElement(SOAPFactory.newInstance().createElement(doc2.getDocumentElement()));                
            }

            message.getSOAPBody().addDocument(doc);
            SOAPMessage response = sendMessage(message);

            if (response.getSOAPBody().hasFault()) {
                SOAPFault fault = response.getSOAPBody().getFault();                
                throw new RuntimeException(StringDecoder.decode(new byte[]{}) + fault.getFaultCode() + " " + fault.getFaultString());
            }

            javax.xml.bind.Unmarshaller um = getJaxbContext(clazz).createUnmarshaller();                        

            JAXBElement<?> responseObject = (JAXBElement<?>) um.unmarshal(response.getSOAPBody().extractContentAsDocument());

            if (responseHeader == null) {
                responseHeader = (ServerVersionInfo) um.unmarshal(((SOAPHeaderElement) response.getSOAPHeader().extractAllHeaderElements().next()));
            }            

            return responseObject.getValue();
        } catch (Exception e) {            
            if (getLogger() != null) {
                writeLog("(" + clazz.getSimpleName().replace(StringDecoder.decode(new byte[]{}), "") + ") " + e.getMessage(), true);
            }
            if (e instanceof StatusException) {
                handleServiceFault((StatusException) e);
            }
            throw new RuntimeException(e);
        }
    }

    private void handleServiceFault(StatusException e) {
        if (e.getErrorInfo() == null) {
            return;
        }

        AutodiscoverError error = null;
        try {
            WebResponse internalResponse = (WebResponse) e.getErrorInfo();
                if (internalResponse.getStatusCode() == 500) {
                MemoryObjectStream ms = new MemoryObjectStream();
                try {
                    ByteStream content = openResponseStream(internalResponse);
                    try {
                        StreamCopier.copyStream(content, ms);
                        ms.setPosition(0L);
                        error = AutodiscoverRequestBase.readErrorDetails(new XmlReaderWrapper(ms));
                    } finally {
                        content.dispose();
                    }
                } finally {
                    ms.dispose();
                }
            }
        } catch (RuntimeException ex) {
        }

        if (error != null) {
            throw new ExchangeException(error.getMessage());
        }
    }
    
    static ByteStream openResponseStream(WebResponse response) {
        String contentEncoding = response.getStatusDescription();
        if (contentEncoding == null) {
            contentEncoding = "";
        }

        ByteStream rawStream = response.getResponseStream();
        if (StringExtensions.containsIgnoreCase(StringExtensions.toLowerInvariant(contentEncoding), StringDecoder.decode(new byte[]{})) == true) {
            return new GzipContentStream(rawStream, 1);
        } else if (StringExtensions.containsIgnoreCase(StringExtensions.toLowerInvariant(contentEncoding), StringDecoder.decode(new byte[]{})) == true) {
            return new DeflateContentStream(rawStream, 1);
        } else {
            return rawStream;
        }
    }

    protected Object convertToSoap(Object requestObject) {
        if (requestObject instanceof GetFolderRequest) {
            return objectConverter.convert((GetFolderRequest) requestObject);
        } else if (requestObject instanceof FindFolderRequest) {
            return objectConverter.convert((FindFolderRequest) requestObject);
        } else if (requestObject instanceof CreateFolderRequest) {
            return objectConverter.convert((CreateFolderRequest) requestObject);
        } else if (requestObject instanceof MoveItem) {
            return objectConverter.convert((MoveItem) requestObject);
        } else if (requestObject instanceof CreateItemRequest) {
            return objectConverter.convert((CreateItemRequest) requestObject);
        } else if (requestObject instanceof UpdateItem) {
            return objectConverter.convert((UpdateItem) requestObject);
        } else if (requestObject instanceof FindItemRequest) {
            return objectConverter.convert((FindItemRequest) requestObject);
        } else if (requestObject instanceof CreateAttachmentRequest) {
            return objectConverter.convert((CreateAttachmentRequest) requestObject);
        } else if (requestObject instanceof DeleteFolderRequest) {
            return objectConverter.convert((DeleteFolderRequest) requestObject);
        } else if (requestObject instanceof GetItemRequest) {
            return objectConverter.convert((GetItemRequest) requestObject);
        } else if (requestObject instanceof DeleteItemRequest) {
            return objectConverter.convert((DeleteItemRequest) requestObject);
        } else if (requestObject instanceof CopyItemRequest) {
            return objectConverter.convert((CopyItemRequest) requestObject);
        } else if (requestObject instanceof GetAttachmentRequest) {
            return objectConverter.convert((GetAttachmentRequest) requestObject);
        } else if (requestObject instanceof UpdateFolder) {
            return objectConverter.convert((UpdateFolder) requestObject);
        } else if (requestObject instanceof ResolveNames) {
            return objectConverter.convert((ResolveNames) requestObject);
        } else if (requestObject instanceof AddDelegateRequest) {
            return objectConverter.convert((AddDelegateRequest) requestObject);
        } else if (requestObject instanceof GetDelegateRequest) {
            return objectConverter.convert((GetDelegateRequest) requestObject);
        } else if (requestObject instanceof UpdateDelegate) {
            return objectConverter.convert((UpdateDelegate) requestObject);
        } else if (requestObject instanceof RemoveDelegate) {
            return objectConverter.convert((RemoveDelegate) requestObject);
        } else if (requestObject instanceof GetUserAvailabilityRequest) {
            return objectConverter.convert((GetUserAvailabilityRequest) requestObject);
        } else if (requestObject instanceof Subscribe) {
            return objectConverter.convert((Subscribe) requestObject);
        } else if (requestObject instanceof SendItem) {
            return objectConverter.convert((SendItem) requestObject);
        } else if (requestObject instanceof Unsubscribe) {
            return objectConverter.convert((Unsubscribe) requestObject);
        } else if (requestObject instanceof GetEventsRequest) {
            return objectConverter.convert((GetEventsRequest) requestObject);
        } else if (requestObject instanceof DeleteAttachmentRequest) {
            return objectConverter.convert((DeleteAttachmentRequest) requestObject);
        } else if (requestObject instanceof MarkAsJunk) {
            return objectConverter.convert((MarkAsJunk) requestObject);
        } else if (requestObject instanceof MarkAllItemsAsRead) {
            return objectConverter.convert((MarkAllItemsAsRead) requestObject);
        } else if (requestObject instanceof CreateFolderPathRequest) {
            return objectConverter.convert((CreateFolderPathRequest) requestObject);
        } else if (requestObject instanceof EmptyFolderRequest) {
            return objectConverter.convert((EmptyFolderRequest) requestObject);
        } else if (requestObject instanceof UpdateInboxRulesRequest) {
            return objectConverter.convert((UpdateInboxRulesRequest) requestObject);
        } else if (requestObject instanceof GetInboxRulesRequest) {
            return objectConverter.convert((GetInboxRulesRequest) requestObject);
        } else if (requestObject instanceof GetMailTipsRequest) {
            return objectConverter.convert((GetMailTipsRequest) requestObject);
        } else if (requestObject instanceof CreateUserConfigurationRequest) {
            return objectConverter.convert((CreateUserConfigurationRequest) requestObject);
        } else if (requestObject instanceof UpdateUserConfiguration) {
            return objectConverter.convert((UpdateUserConfiguration) requestObject);
        } else if (requestObject instanceof GetUserConfiguration) {
            return objectConverter.convert((GetUserConfiguration) requestObject);
        } else if (requestObject instanceof DeleteUserConfigurationRequest) {
            return objectConverter.convert((DeleteUserConfigurationRequest) requestObject);
        } else if (requestObject instanceof FindMessageTrackingReportRequest) {
            return objectConverter.convert((FindMessageTrackingReportRequest) requestObject);
        } else if (requestObject instanceof GetMessageTrackingReportRequest) {
            return objectConverter.convert((GetMessageTrackingReportRequest) requestObject);
        } else if (requestObject instanceof ApplyConversationAction) {
            return objectConverter.convert((ApplyConversationAction) requestObject);
        } else if (requestObject instanceof FindConversationRequest) {
            return objectConverter.convert((FindConversationRequest) requestObject);
        } else if (requestObject instanceof UploadItems) {
            return objectConverter.convert((UploadItems) requestObject);
        } else if (requestObject instanceof DisconnectPhoneCallRequest) {
            return objectConverter.convert((DisconnectPhoneCallRequest) requestObject);
        } else if (requestObject instanceof GetPhoneCallInformationRequest) {
            return objectConverter.convert((GetPhoneCallInformationRequest) requestObject);
        } else if (requestObject instanceof GetServiceConfigurationRequest) {
            return objectConverter.convert((GetServiceConfigurationRequest) requestObject);
        } else if (requestObject instanceof PlayOnPhone) {
            return objectConverter.convert((PlayOnPhone) requestObject);
        } else if (requestObject instanceof ExportItemsRequest) {
            return objectConverter.convert((ExportItemsRequest) requestObject);
        } else if (requestObject instanceof GetServerTimeZonesRequest) {
            return objectConverter.convert((GetServerTimeZonesRequest) requestObject);
        } else if (requestObject instanceof SyncFolderItems) {
            return objectConverter.convert((SyncFolderItems) requestObject);
        } else if (requestObject instanceof SyncFolderHierarchy) {
            return objectConverter.convert((SyncFolderHierarchy) requestObject);
        } else if (requestObject instanceof ExpandDLRequest) {
            return objectConverter.convert((ExpandDLRequest) requestObject);
        } else if (requestObject instanceof ConvertIdRequest) {
            return objectConverter.convert((ConvertIdRequest) requestObject);
        } else if (requestObject instanceof FindPeopleRequest) {
            return objectConverter.convert((FindPeopleRequest) requestObject);
        } else if (requestObject instanceof ArchiveItem) {
            return objectConverter.convert((ArchiveItem) requestObject);
        } else if (requestObject instanceof GetSearchableMailboxesRequest) {
            return objectConverter.convert((GetSearchableMailboxesRequest) requestObject);
        } else if (requestObject instanceof GetConversationItemsRequest) {
            return objectConverter.convert((GetConversationItemsRequest) requestObject);
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
    }

    public ServerVersionInfo getResponseHeader() {
        return responseHeader;
    }

    public GetFolderResponse invokeOperation(GetFolderRequest parameters) {
        return (GetFolderResponse) invokeService(parameters, GetFolderResponse.class);
    }

    public FindFolderResponse invokeOperation(FindFolderRequest parameters) {
        return (FindFolderResponse) invokeService(parameters, FindFolderResponse.class);
    }

    public CreateFolderResponse invokeOperation(CreateFolderRequest parameters) {
        return (CreateFolderResponse) invokeService(parameters, CreateFolderResponse.class);
    }

    public MoveItemResponse invokeOperation(MoveItem parameters) {
        return (MoveItemResponse) invokeService(parameters, MoveItemResponse.class);
    }

    public CreateItemResponse invokeOperation(CreateItemRequest parameters) {
        return (CreateItemResponse) invokeService(parameters, CreateItemResponse.class);
    }

    public UpdateItemResponse invokeOperation(UpdateItem parameters) {
        return (UpdateItemResponse) invokeService(parameters, UpdateItemResponse.class);
    }

    public FindItemResponse invokeOperation(FindItemRequest parameters) {
        return (FindItemResponse) invokeService(parameters, FindItemResponse.class);
    }

    public CreateAttachmentResponse invokeOperation(CreateAttachmentRequest parameters) {
        return (CreateAttachmentResponse) invokeService(parameters, CreateAttachmentResponse.class);
    }

    public DeleteFolderResponse invokeOperation(DeleteFolderRequest parameters) {
        return (DeleteFolderResponse) invokeService(parameters, DeleteFolderResponse.class);
    }

    public GetItemResponse invokeOperation(GetItemRequest parameters) {
        return (GetItemResponse) invokeService(parameters, GetItemResponse.class);
    }

    public DeleteItemResponse invokeOperation(DeleteItemRequest parameters) {
        return (DeleteItemResponse) invokeService(parameters, DeleteItemResponse.class);
    }

    public ExpandDLResponse invokeOperation(ExpandDLRequest parameters) {
        return (ExpandDLResponse) invokeService(parameters, ExpandDLResponse.class);
    }

    public CopyItemResponse invokeOperation(CopyItemRequest parameters) {
        return (CopyItemResponse) invokeService(parameters, CopyItemResponse.class);
    }

    public GetAttachmentResponse invokeOperation(GetAttachmentRequest parameters) {
        return (GetAttachmentResponse) invokeService(parameters, GetAttachmentResponse.class);
    }

    public UpdateFolderResponse invokeOperation(UpdateFolder parameters) {
        return (UpdateFolderResponse) invokeService(parameters, UpdateFolderResponse.class);
    }

    public ResolveNamesResponse invokeOperation(ResolveNames parameters) {
        return (ResolveNamesResponse) invokeService(parameters, ResolveNamesResponse.class);
    }

    public ConvertIdResponse invokeOperation(ConvertIdRequest parameters) {
        return (ConvertIdResponse) invokeService(parameters, ConvertIdResponse.class);
    }

    public AddDelegateResponseMessage invokeOperation(AddDelegateRequest parameters) {
        return (AddDelegateResponseMessage) invokeService(parameters, AddDelegateResponseMessage.class);
    }

    public GetDelegateResponseMessage invokeOperation(GetDelegateRequest parameters) {
        return (GetDelegateResponseMessage) invokeService(parameters, GetDelegateResponseMessage.class);
    }

    public UpdateDelegateResponseMessage invokeOperation(UpdateDelegate parameters) {
        return (UpdateDelegateResponseMessage) invokeService(parameters, UpdateDelegateResponseMessage.class);
    }

    public RemoveDelegateResponseMessage invokeOperation(RemoveDelegate parameters) {
        return (RemoveDelegateResponseMessage) invokeService(parameters, RemoveDelegateResponseMessage.class);
    }

    public GetUserAvailabilityResponse invokeOperation(GetUserAvailabilityRequest parameters) {
        return (GetUserAvailabilityResponse) invokeService(parameters, GetUserAvailabilityResponse.class);
    }

    public SubscribeResponse invokeOperation(Subscribe parameters) {
        return (SubscribeResponse) invokeService(parameters, SubscribeResponse.class);
    }

    public SendItemResponse invokeOperation(SendItem parameters) {
        return (SendItemResponse) invokeService(parameters, SendItemResponse.class);
    }

    public UnsubscribeResponse invokeOperation(Unsubscribe parameters) {
        return (UnsubscribeResponse) invokeService(parameters, UnsubscribeResponse.class);
    }

    public GetEventsResponse invokeOperation(GetEventsRequest parameters) {
        return (GetEventsResponse) invokeService(parameters, GetEventsResponse.class);
    }

    public DeleteAttachmentResponse invokeOperation(DeleteAttachmentRequest parameters) {
        return (DeleteAttachmentResponse) invokeService(parameters, DeleteAttachmentResponse.class);
    }

    public MarkAsJunkResponse invokeOperation(MarkAsJunk parameters) {
        return (MarkAsJunkResponse) invokeService(parameters, MarkAsJunkResponse.class);
    }

    public MarkAllItemsAsReadResponse invokeOperation(MarkAllItemsAsRead parameters) {
        return (MarkAllItemsAsReadResponse) invokeService(parameters, MarkAllItemsAsReadResponse.class);
    }

    public CreateFolderPathResponse invokeOperation(CreateFolderPathRequest parameters) {
        return (CreateFolderPathResponse) invokeService(parameters, CreateFolderPathResponse.class);
    }

    public EmptyFolderResponse invokeOperation(EmptyFolderRequest parameters) {
        return (EmptyFolderResponse) invokeService(parameters, EmptyFolderResponse.class);
    }

    public UpdateInboxRulesResponse invokeOperation(UpdateInboxRulesRequest parameters) {
        return (UpdateInboxRulesResponse) invokeService(parameters, UpdateInboxRulesResponse.class);
    }

    public GetInboxRulesResponse invokeOperation(GetInboxRulesRequest parameters) {
        return (GetInboxRulesResponse) invokeService(parameters, GetInboxRulesResponse.class);
    }

    public GetMailTipsResponseMessage invokeOperation(GetMailTipsRequest parameters) {
        return (GetMailTipsResponseMessage) invokeService(parameters, GetMailTipsResponseMessage.class);
    }

    public CreateUserConfigurationResponse invokeOperation(CreateUserConfigurationRequest parameters) {
        return (CreateUserConfigurationResponse) invokeService(parameters, CreateUserConfigurationResponse.class);
    }

    public UpdateUserConfigurationResponse invokeOperation(UpdateUserConfiguration parameters) {
        return (UpdateUserConfigurationResponse) invokeService(parameters, UpdateUserConfigurationResponse.class);
    }

    public GetUserConfigurationResponse invokeOperation(GetUserConfiguration parameters) {
        return (GetUserConfigurationResponse) invokeService(parameters, GetUserConfigurationResponse.class);
    }

    public DeleteUserConfigurationResponse invokeOperation(DeleteUserConfigurationRequest parameters) {
        return (DeleteUserConfigurationResponse) invokeService(parameters, DeleteUserConfigurationResponse.class);
    }

    public FindMessageTrackingReportResponseMessage invokeOperation(FindMessageTrackingReportRequest parameters) {
        return (FindMessageTrackingReportResponseMessage) invokeService(parameters, FindMessageTrackingReportResponseMessage.class);
    }

    public GetMessageTrackingReportResponseMessage invokeOperation(GetMessageTrackingReportRequest parameters) {
        return (GetMessageTrackingReportResponseMessage) invokeService(parameters, GetMessageTrackingReportResponseMessage.class);
    }

    public ApplyConversationActionResponse invokeOperation(ApplyConversationAction parameters) {
        return (ApplyConversationActionResponse) invokeService(parameters, ApplyConversationActionResponse.class);
    }

    public FindConversationResponseMessage invokeOperation(FindConversationRequest parameters) {
        return (FindConversationResponseMessage) invokeService(parameters, FindConversationResponseMessage.class);
    }

    public UploadItemsResponse invokeOperation(UploadItems parameters) {
        return (UploadItemsResponse) invokeService(parameters, UploadItemsResponse.class);
    }

    public DisconnectPhoneCallResponseMessage invokeOperation(DisconnectPhoneCallRequest parameters) {
        return (DisconnectPhoneCallResponseMessage) invokeService(parameters, DisconnectPhoneCallResponseMessage.class);
    }

    public GetPhoneCallInformationResponseMessage invokeOperation(GetPhoneCallInformationRequest parameters) {
        return (GetPhoneCallInformationResponseMessage) invokeService(parameters, GetPhoneCallInformationResponseMessage.class);
    }

    public GetServiceConfigurationResponseMessage invokeOperation(GetServiceConfigurationRequest parameters) {
        return (GetServiceConfigurationResponseMessage) invokeService(parameters, GetServiceConfigurationResponseMessage.class);
    }

    public PlayOnPhoneResponseMessage invokeOperation(PlayOnPhone parameters) {
        return (PlayOnPhoneResponseMessage) invokeService(parameters, PlayOnPhoneResponseMessage.class);
    }

    public ExportItemsResponse invokeOperation(ExportItemsRequest parameters) {
        return (ExportItemsResponse) invokeService(parameters, ExportItemsResponse.class);
    }

    public GetServerTimeZonesResponse invokeOperation(GetServerTimeZonesRequest parameters) {
        return (GetServerTimeZonesResponse) invokeService(parameters, GetServerTimeZonesResponse.class);
    }

    public SyncFolderItemsResponse invokeOperation(SyncFolderItems parameters) {
        return (SyncFolderItemsResponse) invokeService(parameters, SyncFolderItemsResponse.class);
    }

    public SyncFolderHierarchyResponse invokeOperation(SyncFolderHierarchy parameters) {
        return (SyncFolderHierarchyResponse) invokeService(parameters, SyncFolderHierarchyResponse.class);
    }

    public FindPeopleResponseMessage invokeOperation(FindPeopleRequest parameters) {
        return (FindPeopleResponseMessage) invokeService(parameters, FindPeopleResponseMessage.class);
    }

    public ArchiveItemResponse invokeOperation(ArchiveItem parameters) {
        return (ArchiveItemResponse) invokeService(parameters, ArchiveItemResponse.class);
    }

    public GetSearchableMailboxesResponseMessage invokeOperation(GetSearchableMailboxesRequest parameters) {
        return (GetSearchableMailboxesResponseMessage) invokeService(parameters, GetSearchableMailboxesResponseMessage.class);
    }

    public GetConversationItemsResponse invokeOperation(GetConversationItemsRequest parameters) {
        return (GetConversationItemsResponse) invokeService(parameters, GetConversationItemsResponse.class);
    }

    public void setLoggingEnabled(boolean value) {
        loggingEnabled = value;
    }
}
