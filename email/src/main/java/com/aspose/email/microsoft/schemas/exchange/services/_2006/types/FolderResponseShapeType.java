/*
 * Describes how folders should be shaped in a response, as a required base shape plus an optional
 * list of extra property paths. The extra paths can be passed either as a ready-made container or
 * as an array that this class wraps one element at a time.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FolderResponseShapeType", propOrder = {
    "baseShape",
    "additionalProperties"
})
public class FolderResponseShapeType {

    // BaseShape is marked required, but it has only a setter here, so code that builds this object
    // must call setBaseShape itself.
    @XmlElement(name = "BaseShape", required = true)
    protected DefaultShapeNamesType baseShape;
    @XmlElement(name = "AdditionalProperties")
    protected NonEmptyArrayOfPathsToElementType additionalProperties;

    public void setBaseShape(DefaultShapeNamesType value) {
        this.baseShape = value;
    }

    public NonEmptyArrayOfPathsToElementType getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType value) {
        this.additionalProperties = value;
    }

    // Discards any earlier additionalProperties. Every element must be an ExtendedFieldUri or the
    // cast throws, and a null array throws NullPointerException.
    public void setAdditionalPropertyPaths(BasePathToElementType[] value) {
        this.additionalProperties = new NonEmptyArrayOfPathsToElementType();
        for (BasePathToElementType i : value) {
            // Each path is cast and then wrapped through the shared ObjectFactory instance, which
            // gives it its element name before it goes into the path list.
            additionalProperties.getPath().add(ObjectFactory.getInstance().createExtendedFieldUriElement(((PathToExtendedFieldType) i)));
        }
    }
}
