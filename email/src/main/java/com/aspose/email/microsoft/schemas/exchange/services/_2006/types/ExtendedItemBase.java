/*
 * Declares a subclass that adds no fields or methods, so it behaves exactly like
 * FolderChangeDescriptionType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

public class ExtendedItemBase
    extends FolderChangeDescriptionType
{


}
