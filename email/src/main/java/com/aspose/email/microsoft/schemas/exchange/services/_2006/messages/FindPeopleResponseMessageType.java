package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPeopleType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The FindPeopleResponseMessageType complex type defines the contents of the response returned from a FindPeople operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleResponseMessageType", propOrder = {
        "people",
        "totalNumberOfPeopleInView"
})
public class FindPeopleResponseMessageType extends ResponseMessageType {

    @XmlElement(name = "People")
    protected ArrayOfPeopleType people;
    @XmlElement(name = "TotalNumberOfPeopleInView")
    protected Integer totalNumberOfPeopleInView;

    // Never returns null: a response without a People element reads as an empty list.
    public ArrayOfPeopleType getPeople() {
        if (people == null) {
            people = new ArrayOfPeopleType();
        }
        return people;
    }

    public Integer getTotalNumberOfPeopleInView() {
        return totalNumberOfPeopleInView;
    }

}
