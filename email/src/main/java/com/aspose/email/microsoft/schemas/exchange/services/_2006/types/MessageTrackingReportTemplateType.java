/*
 * Names the two message tracking report templates, RecipientPath and Summary, each bound to its
 * XML text; value() returns that text for the chosen constant.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MessageTrackingReportTemplateType")
@XmlEnum
public enum MessageTrackingReportTemplateType {

    @XmlEnumValue("RecipientPath")
    RECIPIENT_PATH("RecipientPath"),
    @XmlEnumValue("Summary")
    SUMMARY("Summary");

    private final String value;

    MessageTrackingReportTemplateType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
