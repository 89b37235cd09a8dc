package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

/**
 * Class representing folder ID.
 */
public class FolderIdVariant extends BaseFolderIdType {
}
