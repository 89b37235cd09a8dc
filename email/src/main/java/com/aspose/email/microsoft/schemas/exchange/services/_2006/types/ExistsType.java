/*
 * Search expression holding one Path element reference; setItem stores the JAXBElement, and JAXB
 * writes out its element name and concrete path type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExistsType")
public class ExistsType extends SearchExpressionType {

    /**
     * This is an element reference, so the wrapped JAXBElement, not this declaration, decides
     * which element name and path subtype are written.
     */
    @javax.xml.bind.annotation.XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = javax.xml.bind.JAXBElement.class)
    protected javax.xml.bind.JAXBElement<? extends BasePathToElementType> path;

    public void setItem(javax.xml.bind.JAXBElement<? extends BasePathToElementType> value) {
        this.path = value;
    }

}
