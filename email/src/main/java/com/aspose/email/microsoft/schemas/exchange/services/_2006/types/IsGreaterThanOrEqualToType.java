package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This adds no members. Only its XML type name sets it apart from SearchExpression.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsGreaterThanOrEqualToType")
public class IsGreaterThanOrEqualToType extends TwoOperandExpressionType {

}
