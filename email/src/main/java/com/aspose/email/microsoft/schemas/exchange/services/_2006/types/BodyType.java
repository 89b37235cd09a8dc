package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for BodyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BodyType", propOrder = {
        "value"
})
public class BodyType {

    // With @XmlValue the string becomes the element's text content. JAXB then allows only
    // attributes beside it, so BodyType has to stay an @XmlAttribute.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "BodyType", required = true)
    protected BodyTypeType bodyType;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the bodyType property.
     *
     * @return possible object is {@link BodyType }
     */
    public BodyTypeType getBodyType() {
        return bodyType;
    }

    /**
     * Sets the value of the bodyType property.
     *
     * @param value allowed object is {@link BodyType }
     */
    public void setBodyType(BodyTypeType value) {
        this.bodyType = value;
    }

    /**
     * Same as {@link #setBodyType(BodyType)}.
     */
    public void withBodyType(final BodyTypeType value) {
        // This delegates to the setter so that any logic added to setBodyType also applies here.
        setBodyType(value);
    }
}
