package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFieldOrdersType", propOrder =
        {
                "fieldOrder"
        })
public class FieldOrderArray {

    @XmlElement(name = "FieldOrder", required = true)
    protected List<FieldOrder> fieldOrders;

    // The list is created on first use and returned as the live field, so callers fill it in
    // place.
    public List<FieldOrder> getFieldOrders() {
        if (fieldOrders == null) {
            fieldOrders = new ArrayList<>();
        }
        return this.fieldOrders;
    }

}
