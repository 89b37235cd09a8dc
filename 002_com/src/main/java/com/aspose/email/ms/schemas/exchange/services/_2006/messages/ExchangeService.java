/*
 * Builds a JAX-WS client for the Exchange web service. A static block builds the WSDL URL once,
 * when the class loads, and the no-argument constructor pairs that URL with the SERVICE name. The
 * getExchangeService methods ask the Service base class for an ExchangeServicePortType proxy,
 * bound to the port named by the ExchangeService QName. The other constructors let callers supply
 * their own WSDL URL or service name.
 */
package com.aspose.email.ms.schemas.exchange.services._2006.messages;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ExchangeService", targetNamespace = "http://schemas.microsoft.com/exchange/services/2006/messages", wsdlLocation = "file:/C:/java/workspace/example-project/trunk/target/checkout/core-bc/composites/schema/src/main/resources/wsdl/services.wsdl")
public class ExchangeService
        extends Service {

    /**
     * Holds null when the URL string fails to parse.
     */
    public final static URL WSDL_LOCATION;
    /**
     * SERVICE names the service given to the base constructor, while ExchangeService below names
     * the port passed to getPort.
     */
    public final static QName SERVICE = new QName(ClientExtensionResponseType$SyncFolderHierarchyResponseType.j(""), ClientExtensionResponseType$SyncFolderHierarchyResponseType.j(""));
    public final static QName ExchangeService = new QName(ClientExtensionResponseType$SyncFolderHierarchyResponseType.j(""), ClientExtensionResponseType$SyncFolderHierarchyResponseType.j(""));

    static {
        // Starting at null means a malformed string leaves WSDL_LOCATION null instead of stopping
        // class loading.
        URL url = null;
        try {
            url = new URL(ClientExtensionResponseType$SyncFolderHierarchyResponseType.j(""));
        } catch (MalformedURLException e) {
            // The failure is only logged at INFO level, so the class still loads.
            Logger.getLogger(ExchangeService.class.getName())
                    .log(Level.INFO,
                            ClientExtensionResponseType$SyncFolderHierarchyResponseType.j(""),
                            ClientExtensionResponseType$SyncFolderHierarchyResponseType.j(""));
        }
        // Assigned after the try so the final field is set exactly once on both the success and
        // failure paths.
        WSDL_LOCATION = url;
    }

    public ExchangeService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ExchangeService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the URL built when the class loaded, which may be null.
     */
    public ExchangeService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * @return returns ExchangeServicePortType
     */
    @WebEndpoint(name = "ExchangeService")
    public ExchangeServicePortType getExchangeService() {
        return super.getPort(ExchangeService, ExchangeServicePortType.class);
    }

    /**
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns ExchangeServicePortType
     */
    @WebEndpoint(name = "ExchangeService")
    public ExchangeServicePortType getExchangeService(WebServiceFeature... features) {
        return super.getPort(ExchangeService, ExchangeServicePortType.class, features);
    }

}
