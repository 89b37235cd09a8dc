package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This adds no members beyond SearchExpression; it differs only in type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsLessThanType")
public class IsLessThanType extends TwoOperandExpressionType {

}
