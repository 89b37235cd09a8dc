package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfFieldOrdersType", propOrder =
        {
                "fieldOrders"
        })
public class NonEmptyArrayOfFieldOrdersType {

    @XmlElement(name = "FieldOrder", required = true)
    protected List<FieldOrderType> fieldOrders;

    // The list is created on first use and returned as the live field, so callers fill it in
    // place.
    public List<FieldOrderType> getFieldOrders() {
        if (fieldOrders == null) {
            fieldOrders = new ArrayList<>();
        }
        return this.fieldOrders;
    }

    public List<FieldOrderType> getFieldOrder() {
        return getFieldOrders();
    }

}
