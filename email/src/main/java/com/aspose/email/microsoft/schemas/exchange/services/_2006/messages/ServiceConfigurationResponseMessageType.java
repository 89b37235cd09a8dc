/*
 * Extends the base result message with one optional UnifiedMessagingConfiguration element. JAXB
 * places it after the inherited MessageText and ResponseCode elements when reading or writing. The
 * setter lets code build or replace the value without unmarshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The service configuration that the server answers with.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceConfigurationResponseMessageType", propOrder = {
    "unifiedMessagingConfiguration"
})
public class ServiceConfigurationResponseMessageType extends ResponseMessageType {

    // Stays null when the response carries no UnifiedMessagingConfiguration element, so callers
    // must check it before reading nested settings.
    @XmlElement(name = "UnifiedMessagingConfiguration")
    protected UnifiedMessageServiceConfiguration unifiedMessagingConfiguration;

    public UnifiedMessageServiceConfiguration getUnifiedMessagingConfiguration() {
        return unifiedMessagingConfiguration;
    }

    public void setUnifiedMessagingConfiguration(UnifiedMessageServiceConfiguration value) {
        this.unifiedMessagingConfiguration = value;
    }

}
