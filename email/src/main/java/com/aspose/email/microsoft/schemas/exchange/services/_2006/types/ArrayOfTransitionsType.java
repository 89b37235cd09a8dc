package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfTransitionsType", propOrder = {
    "transition"
})
public class ArrayOfTransitionsType {

    // Entries are JAXBElement wrappers, so each carries its own element name alongside a value of
    // a Transition type.
    @XmlElementRef(name = "Transition", namespace = "http://schemas.microsoft.com/exchange/services/2006/types", type = JAXBElement.class)
    protected List<JAXBElement<? extends TransitionType>> transition;
    // Optional attribute; a null id leaves Id out of the output.
    @XmlAttribute(name = "Id")
    protected String id;

    public List<JAXBElement<? extends TransitionType>> getTransition() {
        if (transition == null) {
            transition = new ArrayList<JAXBElement<? extends TransitionType>>();
        }
        return this.transition;
    }
    
    // Only a setter exists for id.
    public void setId(String value) {
        this.id = value;
    }

}
