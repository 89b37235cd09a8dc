package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfInternetHeadersType", propOrder =
        {
                "internetMessageHeader"
        })
public class InternetHeaderArray {

    @XmlElement(name = "InternetMessageHeader", required = true)
    protected List<InternetHeader> internetMessageHeaders;

    public List<InternetHeader> getInternetMessageHeaders() {
        if (internetMessageHeaders == null) {
            internetMessageHeaders = new ArrayList<>();
        }
        return this.internetMessageHeaders;
    }

    // This calls the getter, so asking a fresh object for its size creates an empty list and
    // returns 0 instead of failing.
    public int size() {return this.getInternetMessageHeaders().size();}

}
