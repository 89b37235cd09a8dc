package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an AND expression, which joins two search filters.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AndType", propOrder = {
    "existsOrExcludesOrIsEqualTo"
})
public class AndExpression
    extends MultipleOperandBooleanExpression
{

    // Each element name maps to one class. Unmarshalling picks the class by element name, and
    // marshalling picks the element name by the object's class. Conditions keep document order and
    // may mix kinds, including nested And, Or and Not.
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
    protected List<SearchExpression> conditions;

    /**
     * Gets the value of the conditions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conditions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConditions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IsLessThanOrEqualTo }
     * {@link ContainsExpression }
     * {@link ExistsExpression }
     * {@link NotExpression }
     * {@link OrExpression }
     * {@link IsLessThan }
     * {@link IsNotEqualTo }
     * {@link AndExpression }
     * {@link ExcludesExpression }
     * {@link IsEqualTo }
     * {@link IsGreaterThanOrEqualTo }
     * {@link IsGreaterThan }
     * 
     * 
     */
    public List<SearchExpression> getConditions() {
        if (conditions == null) {
            conditions = new ArrayList<SearchExpression>();
        }
        return this.conditions;
    }

    // Appends in array order after any existing conditions. A null array throws
    // NullPointerException, and null entries are added as they are.
    public void addConditions(SearchExpression[] _conditions) {
        for (SearchExpression item : _conditions) {
            getConditions().add(item);
        }
    }
}
