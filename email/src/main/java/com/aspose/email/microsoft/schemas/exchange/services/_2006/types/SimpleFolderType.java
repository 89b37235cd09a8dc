/*
 * Declares SimpleFolderType as a WellKnownResponseObjectType subtype with no added members.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

public class SimpleFolderType extends WellKnownResponseObjectType {
}
