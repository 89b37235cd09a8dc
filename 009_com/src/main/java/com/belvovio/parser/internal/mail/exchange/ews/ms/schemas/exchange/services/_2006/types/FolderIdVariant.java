package com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types;

/**
 * Class representing folder ID.
 */
public class FolderIdVariant extends BaseFolderId {
}
