package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class ResolutionList {

    @XmlElement(name = "Resolution")
    protected List<Resolution> resolution;

    // Never null; when no Resolution elements were read, an empty mutable list is created here.
    public List<Resolution> getResolution() {
        if (resolution == null) {
            resolution = new ArrayList<Resolution>();
        }
        return this.resolution;
    }

}
