/*
 * Maps a FindPeople response element onto a JAXB class that adds one People child to the fields
 * inherited from ResponseMessage. JAXB sets the field during unmarshalling, and callers read it
 * through the getter.
 */
package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleResponseMessageType", propOrder = {
        "people"
})

/// 
/// The FindPeopleResponseMessageType complex type defines the contents of the response returned from a FindPeople operation.
/// 
public class FindPeopleResponseMessage extends ResponseMessage {
    // Stays null when the response carries no People element, because JAXB leaves an unmatched
    // field at its default.
    @XmlElement(name = "People")
    protected com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PersonaList people;


    public com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PersonaList getPeople() {
        return people;
    }


}
