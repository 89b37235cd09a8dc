/*
 * Binds a period whose bias, name and id are all written as attributes. It is set through its
 * setters, and JAXB reads the fields directly when writing.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeriodType")
public class PeriodType {

    /**
     * A javax.xml.datatype.Duration written in xs:duration lexical form; for example, a one-hour
     * bias prints as PT1H. It is set through setBias, and JAXB reads the field directly.
     */
    @XmlAttribute(name = "Bias")
    protected javax.xml.datatype.Duration bias;
    @XmlAttribute(name = "Name")
    protected String name;
    @XmlAttribute(name = "Id")
    protected String id;

    public void setBias(javax.xml.datatype.Duration value) {
        this.bias = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
