package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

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
                TentativelyAcceptItemType.class,
        })
public class WellKnownResponseObjectType
        extends ResponseObjectType {

}
