/*
 * JAXB binding for a sequence of ResolutionType values, each read or written as one Resolution
 * element in document order.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfResolutionType", propOrder = {
    "resolution"
})
public class ArrayOfResolutionType {

    // Field access means JAXB fills this list directly while unmarshalling, without going through
    // the getter.
    @XmlElement(name = "Resolution")
    protected List<ResolutionType> resolution;

    // Never null; when no Resolution elements were read, an empty mutable list is created here.
    public List<ResolutionType> getResolution() {
        if (resolution == null) {
            resolution = new ArrayList<ResolutionType>();
        }
        return this.resolution;
    }

}
