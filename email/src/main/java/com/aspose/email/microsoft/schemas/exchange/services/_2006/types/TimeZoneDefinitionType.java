package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing time zone definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeZoneDefinitionType", propOrder =
        {
                "periods",
                "transitionsGroups",
                "transitions"
        })
public class TimeZoneDefinitionType {

    // Periods, transition groups and transitions are optional child elements.
    @XmlElement(name = "Periods")
    protected NonEmptyArrayOfPeriodsType periods;

    @XmlElement(name = "TransitionsGroups")
    protected ArrayOfTransitionsGroupsType transitionsGroups;
    @XmlElement(name = "Transitions")
    protected ArrayOfTransitionsType transitions;
    // Id and Name are mapped as XML attributes, not child elements.
    @XmlAttribute(name = "Id")
    protected String id;
    @XmlAttribute(name = "Name")
    protected String name;

    /**
     * Gets the value of the periods property.
     */
    public NonEmptyArrayOfPeriodsType getPeriods() {
        return periods;
    }

    /**
     * Gets the value of the transitionsGroups property.
     */
    public ArrayOfTransitionsGroupsType getTransitionsGroups() {
        return transitionsGroups;
    }

    /**
     * Sets the value of the transitionsGroups property.
     */
    public void setTransitionsGroups(ArrayOfTransitionsGroupsType value) {
        this.transitionsGroups = value;
    }

    /**
     * Gets the value of the transitions property.
     */
    public ArrayOfTransitionsType getTransitions() {
        return transitions;
    }

    /**
     * Sets the value of the transitions property.
     */
    public void setTransitions(ArrayOfTransitionsType value) {
        this.transitions = value;
    }

    /**
     * Gets the value of the id property.
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        this.name = value;
    }

    public void setPeriods(PeriodType[] value) {
        this.periods = new NonEmptyArrayOfPeriodsType();
    }

    public void setPeriods(NonEmptyArrayOfPeriodsType value) {
        this.periods = value;
    }

    public void setTransitionsArray(ArrayOfTransitionsType[] value) {
        // Always replaces the existing groups with a new list, even if value is empty. A null
        // array throws NullPointerException.
        this.transitionsGroups = new ArrayOfTransitionsGroupsType();
        for (ArrayOfTransitionsType t : value) {
            // Null entries are skipped. For example, three entries with one null add two groups.
            if (t != null) {
                this.transitionsGroups.addTransitionsGroup(t);
            }
        }
    }
}
