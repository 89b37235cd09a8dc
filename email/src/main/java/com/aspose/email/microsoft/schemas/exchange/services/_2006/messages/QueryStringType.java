package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>QueryStringType complex type 的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryStringType", propOrder = {
    "value"
})
public class QueryStringType {

    // @XmlValue makes this string the element's text content. The resetCache field is the only
    // other mapped member, and it maps to an attribute.
    @XmlValue
    protected String value;
    // Boxed Boolean, so null leaves the ResetCache attribute off entirely. Only an explicit true
    // or false writes it.
    @XmlAttribute(name = "ResetCache")
    protected Boolean resetCache;

    /**
     * 设置 value 属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 设置 resetCache 属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setResetCache(Boolean value) {
        this.resetCache = value;
    }

}
