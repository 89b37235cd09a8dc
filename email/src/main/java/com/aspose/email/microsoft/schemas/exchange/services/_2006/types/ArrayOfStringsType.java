/*
 * JAXB holder that maps a list of strings to repeated String elements, with add as a shortcut onto
 * the list the getter creates on first use.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfStringsType", propOrder = {
    "string"
})
public class ArrayOfStringsType {

    @XmlElement(name = "String")
    protected List<String> string;

    // Never null, and it returns the field itself, so edits made here and calls to add change the
    // same list.
    public List<String> getString() {
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }

    // Shorthand for getString().add; order is kept and each entry becomes one String element.
    public void add(String v) {
        getString().add(v);
    }

}
