package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestrictionType", propOrder = {"existsOrExcludesOrIsEqualTo"})
public class RestrictionType {
    // Each element name maps to one SearchExpression subclass. On output JAXB picks the element
    // name from the runtime class, and on input it picks the class from the name.
    @XmlElements({
            @XmlElement(name = "And", type = AndType.class),
            @XmlElement(name = "Or", type = OrType.class),
            @XmlElement(name = "Not", type = NotType.class),
            @XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualToType.class),
            @XmlElement(name = "IsGreaterThan", type = IsGreaterThanType.class),
            @XmlElement(name = "Exists", type = ExistsType.class),
            @XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualToType.class),
            @XmlElement(name = "IsEqualTo", type = IsEqualToType.class),
            @XmlElement(name = "IsLessThan", type = IsLessThanType.class),
            @XmlElement(name = "IsNotEqualTo", type = IsNotEqualToType.class),
            @XmlElement(name = "Contains", type = ContainsExpressionType.class)
    })
    protected List<SearchExpressionType> existsOrExcludesOrIsEqualTo;

    public List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo() {
        // The list is created lazily, so the getter never returns null and callers may add to the
        // returned list directly.
        if (existsOrExcludesOrIsEqualTo == null) {
            existsOrExcludesOrIsEqualTo = new ArrayList<SearchExpressionType>();
        }
        return this.existsOrExcludesOrIsEqualTo;
    }

    public void addExpression(SearchExpressionType value)
    {
        // Null expressions are dropped silently instead of being stored in the list.
        if (value != null) {
            getExistsOrExcludesOrIsEqualTo().add(value);
        }        
    }

    public void setItem(IsEqualToType value) {
        getExistsOrExcludesOrIsEqualTo().clear();
        getExistsOrExcludesOrIsEqualTo().add(value);
    }

}
