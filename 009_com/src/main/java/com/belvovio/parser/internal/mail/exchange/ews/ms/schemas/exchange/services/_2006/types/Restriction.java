package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestrictionType", propOrder = {"existsOrExcludesOrIsEqualTo"})
public class Restriction {
    // Each element name maps to one SearchExpression subclass. On output JAXB picks the element
    // name from the runtime class, and on input it picks the class from the name.
    @XmlElements({
            @XmlElement(name = "Excludes", type = ExcludesExpression.class),
            @XmlElement(name = "And", type = AndExpression.class),
            @XmlElement(name = "Or", type = OrExpression.class),
            @XmlElement(name = "Not", type = NotExpression.class),
            @XmlElement(name = "IsLessThanOrEqualTo", type = IsLessThanOrEqualTo.class),
            @XmlElement(name = "IsGreaterThan", type = IsGreaterThan.class),
            @XmlElement(name = "Exists", type = ExistsExpression.class),
            @XmlElement(name = "IsGreaterThanOrEqualTo", type = IsGreaterThanOrEqualTo.class),
            @XmlElement(name = "IsEqualTo", type = IsEqualTo.class),
            @XmlElement(name = "IsLessThan", type = IsLessThan.class),
            @XmlElement(name = "IsNotEqualTo", type = IsNotEqualTo.class),
            @XmlElement(name = "Contains", type = ContainsExpression.class)
    })
    protected List<SearchExpression> existsOrExcludesOrIsEqualTo;

    public List<SearchExpression> getExistsOrExcludesOrIsEqualTo() {
        // The list is created lazily, so the getter never returns null and callers may add to the
        // returned list directly.
        if (existsOrExcludesOrIsEqualTo == null) {
            existsOrExcludesOrIsEqualTo = new ArrayList<SearchExpression>();
        }
        return this.existsOrExcludesOrIsEqualTo;
    }

    public void addExpression(SearchExpression value)
    {
        // Null expressions are dropped silently instead of being stored in the list.
        if (value != null) {
            getExistsOrExcludesOrIsEqualTo().add(value);
        }        
    }

}
