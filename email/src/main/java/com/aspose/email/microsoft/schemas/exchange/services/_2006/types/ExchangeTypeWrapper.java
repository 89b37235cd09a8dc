/*
 * Adds nothing to ReferenceItemResponseType and is only a named subclass of it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

public class ExchangeTypeWrapper
    extends ReferenceItemResponseType
{


}
