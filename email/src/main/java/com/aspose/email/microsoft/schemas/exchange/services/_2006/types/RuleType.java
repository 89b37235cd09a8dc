package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One rule as read from or written to XML. Conditions and exceptions share the RulePredicates
 * type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleType", propOrder = {
    "ruleId",
    "displayName",
    "priority",
    "isEnabled",
    "isNotSupported",
    "isInError",
    "conditions",
    "exceptions",
    "actions"
})
public class RuleType
{

    @XmlElement(name = "RuleId")
    protected String ruleId;
    @XmlElement(name = "DisplayName", required = true)
    protected String displayName;
    // Primitive, so Priority is always written and reads as 0 when the element is absent.
    @XmlElement(name = "Priority")
    protected int priority;
    // Also primitive: always written, and false when absent on input.
    @XmlElement(name = "IsEnabled")
    protected boolean isEnabled;
    // These two have no setters here and are filled when XML is read; null means the element was
    // absent.
    @XmlElement(name = "IsNotSupported")
    protected Boolean isNotSupported;
    @XmlElement(name = "IsInError")
    protected Boolean isInError;
    @XmlElement(name = "Conditions")
    protected RulePredicatesType conditions;
    @XmlElement(name = "Exceptions")
    protected RulePredicatesType exceptions;
    @XmlElement(name = "Actions")
    protected RuleActionsType actions;

    public String getRuleId()
    {
        return ruleId;
    }

    public void setRuleId(String value)
    {
        this.ruleId = value;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String value)
    {
        this.displayName = value;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int value)
    {
        this.priority = value;
    }

    public boolean getIsEnabled()
    {
        return isEnabled;
    }

    public void setIsEnabled(boolean value)
    {
        this.isEnabled = value;
    }

    public Boolean getIsNotSupported()
    {
        return isNotSupported;
    }

    public Boolean getIsInError()
    {
        return isInError;
    }

    public RulePredicatesType getConditions()
    {
        return conditions;
    }

    public void setConditions(RulePredicatesType value)
    {
        this.conditions = value;
    }

    public RulePredicatesType getExceptions()
    {
        return exceptions;
    }

    public void setExceptions(RulePredicatesType value)
    {
        this.exceptions = value;
    }

    public RuleActionsType getActions()
    {
        return actions;
    }

    public void setActions(RuleActionsType value)
    {
        this.actions = value;
    }

    // Tests only for null, so a value of false still counts as set.
    public boolean isInErrorSet()
    {
        return (this.isInError!= null);
    }

    public boolean isNotSupportedSet()
    {
        return (this.isNotSupported!= null);
    }

    public boolean isInErrorSpecified() {
        return isInError != null;
    }

    public Boolean isIsInError() {
        return isInError;
    }

    public boolean isNotSupportedSpecified() {
        return isNotSupported != null;
    }

    public Boolean isIsNotSupported() {
        return isNotSupported;
    }
    public boolean isIsEnabled() {
        return isEnabled;
    }

}
