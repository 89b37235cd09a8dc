/*
 * Maps the ten levels that the PermissionLevel element of PermissionType can hold to Java
 * constants, and JAXB uses each @XmlEnumValue string as the XML text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PermissionLevelType")
@XmlEnum
public enum PermissionLevelType {

    @XmlEnumValue("Author")
    AUTHOR("Author"),
    @XmlEnumValue("Contributor")
    CONTRIBUTOR("Contributor"),
    @XmlEnumValue("Custom")
    CUSTOM("Custom"),
    @XmlEnumValue("Editor")
    EDITOR("Editor"),
    @XmlEnumValue("None")
    NONE("None"),
    /**
     * The constant name splits the word with an underscore, but the XML text stays
     * NoneditingAuthor, so use value() rather than name() to get the wire form.
     */
    @XmlEnumValue("NoneditingAuthor")
    NONEDITING_AUTHOR("NoneditingAuthor"),
    @XmlEnumValue("Owner")
    OWNER("Owner"),
    @XmlEnumValue("PublishingAuthor")
    PUBLISHING_AUTHOR("PublishingAuthor"),
    @XmlEnumValue("PublishingEditor")
    PUBLISHING_EDITOR("PublishingEditor"),
    @XmlEnumValue("Reviewer")
    REVIEWER("Reviewer");

    private final String value;

    PermissionLevelType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

}
