package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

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
public class TransitionsGroupList {

    @XmlElement(name = "TransitionsGroup", required = true)
    protected List<TransitionsList> transitionsGroup;

    public List<TransitionsList> getTransitionsGroup() {
        if (transitionsGroup == null) {
            transitionsGroup = new ArrayList<TransitionsList>();
        }
        return this.transitionsGroup;
    }

    // The parameter shadows the field; it is appended and returned unchanged so the caller can
    // keep filling it.
    public TransitionsList addTransitionsGroup(TransitionsList transitionsGroup) {
        getTransitionsGroup().add(transitionsGroup);
        return transitionsGroup;
    }

}
