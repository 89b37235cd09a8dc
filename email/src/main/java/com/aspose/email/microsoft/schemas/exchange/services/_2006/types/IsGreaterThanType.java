package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * There are no fields of its own; the class exists for its distinct XML type name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsGreaterThanType")
public class IsGreaterThanType extends TwoOperandExpressionType {

}
