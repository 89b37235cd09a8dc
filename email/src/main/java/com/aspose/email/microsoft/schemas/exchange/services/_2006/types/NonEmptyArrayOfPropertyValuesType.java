/*
 * Holds string values that JAXB writes as repeated Value elements. getValue gives the live list,
 * and getItems and setItems give array copies of it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonEmptyArrayOfPropertyValuesType", propOrder = {
        "value"
})
public class NonEmptyArrayOfPropertyValuesType {

    @XmlElement(name = "Value", required = true)
    protected List<String> value;

    public List<String> getValue() {
        if (value == null) {
            value = new ArrayList<String>();
        }
        return value;
    }

    // Returns a fresh array, so editing it leaves the list unchanged.
    public String[] getItems() {
        return getValue().toArray(new String[0]);
    }

    // Copies the array into a new list, so later writes to the array do not reach this object.
    // Null drops the list, and the next getter call starts an empty one.
    public void setItems(String[] items) {
        this.value = items == null ? null : new ArrayList<String>(Arrays.asList(items));
    }

}
