/*
 * JAXB binding for a message tracking report request. It adds six optional elements to
 * BaseRequestType, each held in a field and reached through a plain getter and setter with no
 * checks. Any field left null is left out of the marshalled request.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB binds every non-static, non-transient field, starting with Scope on the
 * class line. No propOrder is given, so this annotation does not fix the element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMessageTrackingReportRequestType")
public class GetMessageTrackingReportRequestType extends BaseRequestType {    @XmlElement(name = "Scope")
    protected String scope;
    @XmlElement(name = "ReportTemplate")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType reportTemplate;
    @XmlElement(name = "RecipientFilter")
    protected com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType recipientFilter;
    @XmlElement(name = "MessageTrackingReportId")
    protected String messageTrackingReportId;
    /**
     * A Boolean rather than a boolean, so null means the element is left out instead of being
     * written as false. isReturnQueueEvents can therefore return null.
     */
    @XmlElement(name = "ReturnQueueEvents")
    protected Boolean returnQueueEvents;
    /**
     * A plain String with no enum, so any text is stored and sent as given.
     */
    @XmlElement(name = "DiagnosticsLevel")
    protected String diagnosticsLevel;

    public String getScope() {
        return scope;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType getReportTemplate() {
        return reportTemplate;
    }

    public void setReportTemplate(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType value) {
        this.reportTemplate = value;
    }

    public com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType getRecipientFilter() {
        return recipientFilter;
    }

    public void setRecipientFilter(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType value) {
        this.recipientFilter = value;
    }

    public String getMessageTrackingReportId() {
        return messageTrackingReportId;
    }

    public void setMessageTrackingReportId(String value) {
        this.messageTrackingReportId = value;
    }

    /**
     * Unboxing this result into a boolean throws NullPointerException when the value was never
     * set.
     */
    public Boolean isReturnQueueEvents() {
        return returnQueueEvents;
    }

    public void setReturnQueueEvents(Boolean value) {
        this.returnQueueEvents = value;
    }

    public String getDiagnosticsLevel() {
        return diagnosticsLevel;
    }

    public void setDiagnosticsLevel(String value) {
        this.diagnosticsLevel = value;
    }

}
