package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * All content comes from SearchExpression; only the type name differs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IsLessThanOrEqualToType")
public class IsLessThanOrEqualTo extends SearchExpression {

}
