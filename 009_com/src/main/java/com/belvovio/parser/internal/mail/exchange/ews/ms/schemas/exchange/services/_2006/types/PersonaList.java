/*
 * JAXB binding for the ArrayOfPeopleType schema type, a wrapper around repeated Persona elements
 * bound directly to a field.
 */
package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPeopleType", propOrder = {
    "persona"
})
public class PersonaList {

    @XmlElement(name = "Persona")
    protected List<Persona> persona;

    public List<Persona> getPersona() {
        // The list is built on first call, so callers always get a live list to add to or read,
        // even when no Persona elements were unmarshalled.
        if (persona == null) {
            persona = new ArrayList<Persona>();
        }
        return this.persona;
    }

}
