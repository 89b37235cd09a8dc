/*
 * A path that names a MAPI extended property through attributes rather than child elements;
 * ObjectFactory.getFactoryPath writes it as ExtendedFieldURI. Each attribute has a plain getter
 * and setter. Two attributes also have a Specified check, which is true when the field is
 * non-null. Only PropertyType is marked required, and null leaves any of the optional attributes
 * out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToExtendedFieldType")
public class PathToExtendedFieldType
        extends BasePathToElementType {

    @XmlAttribute(name = "DistinguishedPropertySetId")
    protected DistinguishedPropertySetType distinguishedPropertySetId;
    @XmlAttribute(name = "PropertySetId")
    protected String propertySetId;
    @XmlAttribute(name = "PropertyTag")
    protected String propertyTag;
    @XmlAttribute(name = "PropertyName")
    protected String propertyName;
    @XmlAttribute(name = "PropertyId")
    protected Integer propertyId;
    /**
     * Marked required, yet the setter takes null without a check, so set it before marshalling.
     */
    @XmlAttribute(name = "PropertyType", required = true)
    protected MapiPropertyTypeType propertyType;

    public DistinguishedPropertySetType getDistinguishedPropertySetId() {
        return distinguishedPropertySetId;
    }

    public void setDistinguishedPropertySetId(DistinguishedPropertySetType value) {
        this.distinguishedPropertySetId = value;
    }

    /**
     * True after a non-null value is set. Passing null to the setter makes it false again.
     */
    public boolean getDistinguishedPropertySetIdSpecified() {
        return distinguishedPropertySetId != null;
    }

    public String getPropertySetId() {
        return propertySetId;
    }

    public void setPropertySetId(String value) {
        this.propertySetId = value;
    }

    public String getPropertyTag() {
        return propertyTag;
    }

    public void setPropertyTag(String value) {
        this.propertyTag = value;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String value) {
        this.propertyName = value;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    /**
     * Takes a primitive int, so this setter cannot reset the id to null. Autoboxing stores the
     * value as an Integer.
     */
    public void setPropertyId(int value) {
        this.propertyId = value;
    }

    /**
     * Example: after setPropertyId(0) this returns true, since zero is a real value and only null
     * counts as unset.
     */
    public boolean getPropertyIdSpecified() {
        return propertyId != null;
    }

    public MapiPropertyTypeType getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(MapiPropertyTypeType value) {
        this.propertyType = value;
    }

}
