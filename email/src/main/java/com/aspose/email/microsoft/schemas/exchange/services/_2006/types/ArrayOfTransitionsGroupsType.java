/*
 * JAXB holder for a list of ArrayOfTransitionsType groups, each written as one TransitionsGroup
 * element. A caller adds a group through addTransitionsGroup and then fills the returned object;
 * because the list stores that same reference, those later changes are marshalled too.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTransitionsGroupsType", propOrder = {
    "transitionsGroup"
})
public class ArrayOfTransitionsGroupsType {

    // This class does not enforce the required flag: an empty list marshals no TransitionsGroup
    // element at all.
    @XmlElement(name = "TransitionsGroup", required = true)
    protected List<ArrayOfTransitionsType> transitionsGroup;

    public List<ArrayOfTransitionsType> getTransitionsGroup() {
        if (transitionsGroup == null) {
            transitionsGroup = new ArrayList<ArrayOfTransitionsType>();
        }
        return this.transitionsGroup;
    }

    // The parameter shadows the field; it is appended and returned unchanged so the caller can
    // keep filling it.
    public ArrayOfTransitionsType addTransitionsGroup(ArrayOfTransitionsType transitionsGroup) {
        getTransitionsGroup().add(transitionsGroup);
        return transitionsGroup;
    }

}
