/*
 * Maps the GetServiceConfigurationType request through JAXB field binding, adding one optional
 * RequestedConfiguration element to what BaseRequestType sends.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The request for service configurations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceConfigurationType", propOrder = {
    "requestedConfiguration"
})
public class GetServiceConfigurationType extends BaseRequestType {

    // A null value leaves RequestedConfiguration out of the request. The setter stores the
    // reference it is given, so later changes to that object show up when marshalled.
    @XmlElement(name = "RequestedConfiguration")
    protected ArrayOfServiceConfigurationType requestedConfiguration;

    public ArrayOfServiceConfigurationType getRequestedConfiguration() {
        return requestedConfiguration;
    }

    public void setRequestedConfiguration(ArrayOfServiceConfigurationType value) {
        this.requestedConfiguration = value;
    }

}
