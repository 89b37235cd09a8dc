/*
 * A search expression that joins any number of child expressions under an Or element, bound by
 * JAXB through field access. The children live in one list, and each entry is written under the
 * name listed for its class, so Or, And, Not and comparisons can be mixed. setItems replaces the
 * list from an array, and getExistsOrExcludesOrIsEqualTo returns the live list, creating it if
 * needed.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrType", propOrder = {
        "items"
})
public class OrType
        extends SearchExpressionType {

    @XmlElements({
            @XmlElement(name = "Exists", type = ExistsType.class),
            @XmlElement(name = "Contains", type = ContainsExpressionType.class),
            @XmlElement(name = "Not", type = NotType.class),
            @XmlElement(name = "And", type = AndType.class),
            @XmlElement(name = "Or", type = OrType.class),
            @XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
            @XmlElement(name = "IsNotEqualTo", type = IsNotEqualToType.class),
            @XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
            @XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
            @XmlElement(name = "IsLessThan", type = IsLessThanType.class),
            @XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class)
    })
    protected List<SearchExpressionType> items;

    public void setItems(SearchExpressionType[] value) {
        // Copies the array into a fresh list, so later changes to the array don't reach it. Null
        // clears the list, and the getter then starts an empty one. Example: two IsEqualTo
        // expressions yield two IsEqualTo children in array order.
        this.items = value == null ? null : new ArrayList<SearchExpressionType>(Arrays.asList(value));
    }

    // Returns the items list live, so entries appended here are marshalled along with any set
    // through setItems.
    public java.util.List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo() {
        if (items == null) {
            items = new java.util.ArrayList<SearchExpressionType>();
        }
        return items;
    }

}
