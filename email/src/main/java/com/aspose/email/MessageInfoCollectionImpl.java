package com.aspose.email;

/**
 * The messages a folder listing collects, page by page.
 */
class MessageInfoCollectionImpl extends ExchangeMessageInfoCollection
{
}
