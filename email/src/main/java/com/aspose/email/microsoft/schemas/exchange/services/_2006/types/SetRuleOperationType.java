package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class to set rule.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetRuleOperationType", propOrder = {"rule"})
public class SetRuleOperationType extends RuleOperationType
{
	// The element is marked required, but nothing here rejects null; setRule(null) leaves the Rule
	// element out of the output.
	@XmlElement(name = "Rule", required = true)
	protected RuleType rule;
	
	/**
	 * Sets rule.
	 *
	 * @param value - rule
	 */
	public void setRule(RuleType value)
	{
		rule = value;
	}	
}
