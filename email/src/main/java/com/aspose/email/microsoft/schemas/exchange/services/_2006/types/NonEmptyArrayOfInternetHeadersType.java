/*
 * Carries a list of Internet message headers for JAXB, with one InternetMessageHeader element per
 * entry. The getter, its alias and size all go through one lazily made list, so none of them sees
 * null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfInternetHeadersType", propOrder =
        {
                "internetMessageHeaders"
        })
public class NonEmptyArrayOfInternetHeadersType {

    // The schema marks this required, but nothing here rejects an empty list.
    @XmlElement(name = "InternetMessageHeader", required = true)
    protected List<InternetHeaderType> internetMessageHeaders;

    public List<InternetHeaderType> getInternetMessageHeaders() {
        if (internetMessageHeaders == null) {
            internetMessageHeaders = new ArrayList<>();
        }
        return this.internetMessageHeaders;
    }

    // This calls the getter, so asking a fresh object for its size creates an empty list and
    // returns 0 instead of failing.
    public int size() {return this.getInternetMessageHeaders().size();}

    // Alias that returns the same list as getInternetMessageHeaders.
    public List<InternetHeaderType> getInternetMessageHeader() {
        return getInternetMessageHeaders();
    }

}
