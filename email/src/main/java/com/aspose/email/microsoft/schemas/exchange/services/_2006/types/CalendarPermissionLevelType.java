/*
 * Binds the CalendarPermissionLevelType XML enumeration to twelve enum constants, one for each
 * permission level string. JAXB converts between each constant and the text named in its
 * @XmlEnumValue.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CalendarPermissionLevelType")
@XmlEnum
public enum CalendarPermissionLevelType {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Owner")
    OWNER("Owner"),
    @XmlEnumValue("PublishingEditor")
    PUBLISHING_EDITOR("PublishingEditor"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("PublishingAuthor")
    PUBLISHING_AUTHOR("PublishingAuthor"),
    @XmlEnumValue("Author")
    AUTHOR("Author"),
    /**
     * The XML text keeps a lowercase "editing", so it reads "NoneditingAuthor" and not
     * "NonEditingAuthor". The annotation has to match the schema string exactly, or values read
     * from XML will not map to this constant.
     */
    @XmlEnumValue("NoneditingAuthor")
    NONEDITING_AUTHOR("NoneditingAuthor"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer"),
    @XmlEnumValue("Contributor")
    CONTRIBUTOR("Contributor"),
    @XmlEnumValue("FreeBusyTimeOnly")
    FREE_BUSY_TIME_ONLY("FreeBusyTimeOnly"),
    @XmlEnumValue("FreeBusyTimeAndSubjectAndLocation")
    FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION("FreeBusyTimeAndSubjectAndLocation"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom");

    private final String value;

    CalendarPermissionLevelType(String v) {
        value = v;
    }

    /**
     * Returns the schema string, for example "FreeBusyTimeOnly" for FREE_BUSY_TIME_ONLY.
     */
    public String value() {
        return value;
    }

}
