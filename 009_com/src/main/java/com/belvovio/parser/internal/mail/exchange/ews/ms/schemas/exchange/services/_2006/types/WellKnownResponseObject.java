package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Class representing well known response object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WellKnownResponseObjectType")
@XmlSeeAlso(
        {
                // Registers these subclasses with the JAXB context, so they can be bound when only
                // this base type is referenced.
                TentativelyAcceptItem.class,
                ExchangeBase.class,
                EndChunk.class
        })
public class WellKnownResponseObject
        extends ResponseObject {

}
