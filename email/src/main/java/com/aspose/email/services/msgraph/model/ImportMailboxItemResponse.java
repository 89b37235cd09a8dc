/*
 * Holds the itemId and changeKey returned by an import, read from lowercase keys that differ from
 * the capitalised ones the request writes.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Response of a mailbox item import: {@code {itemId, changeKey}}.
 */
public final class ImportMailboxItemResponse
{
    private String itemId;
    private String changeKey;

    public String getItemId() { return itemId; }
    public String getChangeKey() { return changeKey; }

    /**
     * Expects a non-null object; absent keys leave the values null.
     */
    public static ImportMailboxItemResponse fromJson(ContactSourceEntry json)
    {
        ImportMailboxItemResponse r = new ImportMailboxItemResponse();
        r.itemId = json.getString("itemId", null);
        r.changeKey = json.getString("changeKey", null);
        return r;
    }
}
