package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;

/**
 * <p>Java class for GetMessageTrackingReportResponseMessageType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMessageTrackingReportResponseMessageType", propOrder = {
    "messageTrackingReport"
})
public class GetMessageTrackingReportResponseMessageType
    extends ResponseMessageType
{

    // Optional element, so it is null when the response carries no MessageTrackingReport.
    @XmlElement(name = "MessageTrackingReport")
    protected MessageTrackingReportType messageTrackingReport;

    /**
     * Gets the value of the messageTrackingReport property.
     * 
     * @return
     *     possible object is
     *     {@link MessageTrackingReport }
     *     
     */
    public MessageTrackingReportType getMessageTrackingReport() {
        // Returns the stored object or null, and callers must check before use.
        return messageTrackingReport;
    }


}
