/*
 * Binds the schema type RootItemIdType for JAXB, reusing BaseItemId unchanged and adding no fields
 * of its own.
 */
package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RootItemIdType")
public class RootItemId
    extends BaseItemId
{


}
