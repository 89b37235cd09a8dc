package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
    "conditions"
})
public class AndType
    extends MultipleOperandBooleanExpressionType
{

    // Each element name maps to one class. Unmarshalling picks the class by element name, and
    // marshalling picks the element name by the object's class. Conditions keep document order and
    // may mix kinds, including nested And, Or and Not.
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
    protected List<SearchExpressionType> conditions;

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
    public List<SearchExpressionType> getConditions() {
        if (conditions == null) {
            conditions = new ArrayList<SearchExpressionType>();
        }
        return this.conditions;
    }

    // Appends in array order after any existing conditions. A null array throws
    // NullPointerException, and null entries are added as they are.
    public void addConditions(SearchExpressionType[] _conditions) {
        for (SearchExpressionType item : _conditions) {
            getConditions().add(item);
        }
    }


    public List<SearchExpressionType> getExistsOrExcludesOrIsEqualTo() {
        return getConditions();
    }

    public void setItems(SearchExpressionType[] value) {
        getConditions().clear();
        addConditions(value);
    }

}
