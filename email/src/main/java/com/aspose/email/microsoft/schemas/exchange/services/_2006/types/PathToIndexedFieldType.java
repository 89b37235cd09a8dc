/*
 * A path that names an indexed field by a dictionary URI plus an index string, both written as
 * attributes. getFactoryPath writes it as IndexedFieldURI.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToIndexedFieldType")
public class PathToIndexedFieldType extends BasePathToElementType {

    @XmlAttribute(name = "FieldURI")
    protected DictionaryURIType fieldURI;
    /**
     * A free-form string with no format check. Null leaves the attribute out.
     */
    @XmlAttribute(name = "FieldIndex")
    protected String fieldIndex;

    public DictionaryURIType getFieldURI() {
        return fieldURI;
    }

    public void setFieldURI(DictionaryURIType value) {
        this.fieldURI = value;
    }

    public String getFieldIndex() {
        return fieldIndex;
    }

    public void setFieldIndex(String value) {
        this.fieldIndex = value;
    }

}
