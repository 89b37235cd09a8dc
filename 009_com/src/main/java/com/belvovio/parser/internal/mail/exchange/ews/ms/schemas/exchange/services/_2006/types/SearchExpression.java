package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SearchExpressionType")
@XmlSeeAlso({
    ContainsExpression.class,
    ExcludesExpression.class,
    NotExpression.class,
    ExistsExpression.class,
    MultipleOperandBooleanExpression.class,
    TwoOperandExpression.class
})
public abstract class SearchExpression
{


}
