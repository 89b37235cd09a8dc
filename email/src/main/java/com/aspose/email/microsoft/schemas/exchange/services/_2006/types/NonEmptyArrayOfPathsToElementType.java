/*
 * Holds a list of field paths for JAXB, each stored as a JAXBElement so the element name it is
 * written under stays with the path. addPath picks that name through ObjectFactory.getFactoryPath,
 * and getPath returns the live list for direct edits.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPathsToElementType", propOrder = {
        "path"
})
public class NonEmptyArrayOfPathsToElementType {

    // @XmlElementRef lets each entry carry its own element name, such as FieldURI or
    // ExtendedFieldURI, instead of one fixed name.
    @XmlElementRef(name = "Path", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected List<JAXBElement<? extends BasePathToElementType>> path;

    public List<JAXBElement<? extends BasePathToElementType>> getPath() {
        if (path == null) {
            path = new ArrayList<JAXBElement<? extends BasePathToElementType>>();
        }
        return path;
    }

    // The value must not be null, because getFactoryPath calls getClass() on it.
    public void addPath(BasePathToElementType value) {
        getPath().add(ObjectFactory.getFactoryPath(value));
    }

}
