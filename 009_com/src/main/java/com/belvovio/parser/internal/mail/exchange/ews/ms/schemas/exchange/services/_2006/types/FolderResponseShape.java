package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderResponseShapeType", propOrder = {
    "baseShape",
    "additionalProperties"
})
public class FolderResponseShape {

    @XmlElement(name = "BaseShape", required = true)
    protected BaseShape baseShape;
    @XmlElement(name = "AdditionalProperties")
    protected PathsToElementArray additionalProperties;

    public void setBaseShape(BaseShape value) {
        this.baseShape = value;
    }

    public PathsToElementArray getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperties(PathsToElementArray value) {
        this.additionalProperties = value;
    }

    // Discards any earlier additionalProperties. Every element must be an ExtendedFieldUri or the
    // cast throws, and a null array throws NullPointerException.
    public void setAdditionalPropertyPaths(BasePathToElement[] value) {
        this.additionalProperties = new PathsToElementArray();
        for (BasePathToElement i : value) {
            additionalProperties.getPath().add(PathElementFactory.getInstance().createExtendedFieldUriElement(((ExtendedFieldUri) i)));
        }
    }
}
