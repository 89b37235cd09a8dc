package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * All content comes from SearchExpression; only the type name differs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsLessThanOrEqualToType")
public class IsLessThanOrEqualToType extends TwoOperandExpressionType {

}
