/*
 * Holds time zone id strings, each written as an Id element. getId creates the list on first use
 * and returns the live list, so it is never null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfTimeZoneIdType", propOrder = {
        "id"
})
public class NonEmptyArrayOfTimeZoneIdType {

    @XmlElement(name = "Id")
    protected List<String> id;

    public List<String> getId() {
        if (id == null) {
            id = new ArrayList<String>();
        }
        return id;
    }

}
