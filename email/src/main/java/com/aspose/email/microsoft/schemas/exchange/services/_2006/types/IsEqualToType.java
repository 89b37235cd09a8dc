package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Equality comparison; its operands come from ComparisonExpression.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsEqualToType")
public class IsEqualToType
    extends TwoOperandExpressionType
{


}
