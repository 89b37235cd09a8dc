package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Size bounds for a rule predicate. Either bound may be set alone, and nothing here compares the
 * two.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicateSizeRangeType", propOrder = {
    "minimumSize",
    "maximumSize"
})
public class RulePredicateSizeRangeType
{

    // Boxed so an unset bound stays null and its element is omitted on output.
    @XmlElement(name = "MinimumSize")
    protected Integer minimumSize;
    @XmlElement(name = "MaximumSize")
    protected Integer maximumSize;

    public Integer getMinimumSize()
    {
        return minimumSize;
    }

    public void setMinimumSize(Integer value)
    {
        this.minimumSize = value;
    }

    public Integer getMaximumSize()
    {
        return maximumSize;
    }

    public void setMaximumSize(Integer value)
    {
        this.maximumSize = value;
    }

    // Tests only for null, so a bound of zero still counts as set.
    public boolean isMaximumSizeSet()
    {
        return (this.maximumSize!= null);
    }

    public boolean isMinimumSizeSet()
    {
        return (this.minimumSize!= null);
    }

}
