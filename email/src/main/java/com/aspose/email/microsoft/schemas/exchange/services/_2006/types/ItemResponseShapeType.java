package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemResponseShapeType", propOrder =
        {
                "baseShape",
                "includeMimeContent",
                "additionalProperties"
        })
public class ItemResponseShapeType {

    @XmlElement(name = "BaseShape", required = true)
    protected DefaultShapeNamesType baseShape;
    @XmlElement(name = "IncludeMimeContent")
    protected Boolean includeMimeContent;

    @XmlElement(name = "AdditionalProperties")
    protected NonEmptyArrayOfPathsToElementType additionalProperties;

    // BaseShape is the one required element of this shape.
    public void setBaseShape(DefaultShapeNamesType value) {
        this.baseShape = value;
    }

    public void setIncludeMimeContent(Boolean value) {
        this.includeMimeContent = value;
    }

    public NonEmptyArrayOfPathsToElementType getAdditionalProperties() {
        return additionalProperties;
    }

    // A null array leaves any existing properties unchanged. A non-null array always replaces
    // them, even when it is empty, and null entries are skipped. For example, [p, null] gives one
    // path.
    public void setAdditionalPropertiesFromArray(BasePathToElementType[] paths) {
        if (paths == null) {
            return;
        }
        additionalProperties = new NonEmptyArrayOfPathsToElementType();

        for (BasePathToElementType basePathToElement : paths) {
            if (basePathToElement != null) {
                additionalProperties.addPath(basePathToElement);
            }
        }
    }

    public void setAdditionalProperties(BasePathToElementType[] paths) {
        setAdditionalPropertiesFromArray(paths);
    }

    public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType value) {
        this.additionalProperties = value;
    }

}
