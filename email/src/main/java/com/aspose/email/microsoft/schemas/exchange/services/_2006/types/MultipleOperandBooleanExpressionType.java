package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MultipleOperandBooleanExpressionType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultipleOperandBooleanExpressionType", propOrder = {  })
@XmlSeeAlso({
    // This class is abstract. These concrete subclasses are listed so JAXB can bind them when only
    // this base type is known.
    OrType.class,
    AndType.class
})
public abstract class MultipleOperandBooleanExpressionType
    extends SearchExpressionType
{

}
