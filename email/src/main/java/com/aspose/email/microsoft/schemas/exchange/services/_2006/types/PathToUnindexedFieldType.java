package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Path that names a field through one URI attribute. It adds only that URI to BasePathToElement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PathToUnindexedFieldType")
public class PathToUnindexedFieldType
    extends BasePathToElementType
{

    /**
     * Marked required, yet a null value is just left out when written, so set it before
     * marshalling.
     */
    @XmlAttribute(name = "FieldURI", required = true)
    protected UnindexedFieldURIType fieldUri;

    public UnindexedFieldURIType getFieldUri()
    {
        return fieldUri;
    }

    public void setFieldUri(UnindexedFieldURIType value)
    {
        this.fieldUri = value;
    }

}
