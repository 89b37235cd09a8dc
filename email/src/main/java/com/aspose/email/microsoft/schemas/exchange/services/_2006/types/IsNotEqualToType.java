package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This adds nothing to SearchExpression except its own XML type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsNotEqualToType")
public class IsNotEqualToType extends TwoOperandExpressionType {

}
