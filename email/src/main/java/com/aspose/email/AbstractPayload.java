package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/**
 * One item of a SEARCH request: the criteria text built so far. PayloadBlock is the item that
 * carries a literal data block instead.
 */
class AbstractPayload
{
    private final TextBuilder builder = new TextBuilder();

    /**
     * The text of this item; search terms are appended to it and it is sent as is.
     */
    TextBuilder getBuilder()
    {
        return this.builder;
    }
}
