package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

/**
 * Adds no members or JAXB annotations of its own; everything comes from WellKnownResponseObject.
 */
public class SimpleFolderType extends WellKnownResponseObject {
}
