/*
 * Builds and validates an immutable request body for importing an item into a folder, and writes
 * it with capitalised keys. Every field is set through the nested Builder, and build checks them
 * before the private constructor copies them. As a result, every instance has a folder, a mode and
 * data, and its itemId and changeKey agree with the mode.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.b.ByteEncoder;
import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Request body for importing an item into a mailbox folder.
 */
public final class ImportMailboxItemRequest
{
    private final String folderId;
    private final ImportMode mode;
    private final String data;
    private final String itemId;
    private final String changeKey;

    private ImportMailboxItemRequest(Builder b)
    {
        folderId = b.folderId;
        mode = b.mode;
        data = b.data;
        itemId = b.itemId;
        changeKey = b.changeKey;
    }

    public ContactSourceEntry toJson()
    {
        ContactSourceEntry json = new ContactSourceEntry();
        json.put("FolderId", folderId);
        // Writes the enum's string form, "create" or "update", not the constant name.
        json.put("Mode", mode.getValue());
        json.put("Data", data);
        // These two keys appear only for UPDATE, since build rejects them for CREATE and requires
        // both for UPDATE.
        if (itemId != null) json.put("ItemId", itemId);
        if (changeKey != null) json.put("ChangeKey", changeKey);
        return json;
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder
    {
        private String folderId;
        private ImportMode mode;
        private String data;
        private String itemId;
        private String changeKey;

        public Builder folderId(String v) { this.folderId = v; return this; }
        public Builder mode(ImportMode v) { this.mode = v; return this; }
        /**
         * Shares the data field with data(byte[]), so whichever of the two is called last wins.
         */
        public Builder dataBase64(String v) { this.data = v; return this; }

        /** Encode a `byte[]` to Base64. */
        public Builder data(byte[] rawBytes)
        {
            // A null array leaves data null, which build then rejects.
            this.data = rawBytes == null ? null
                : ByteEncoder.encode(rawBytes, 2);
            return this;
        }

        public Builder itemId(String v) { this.itemId = v; return this; }
        public Builder changeKey(String v) { this.changeKey = v; return this; }

        public ImportMailboxItemRequest build()
        {
            if (this.folderId == null || this.folderId.isEmpty())
                throw new IllegalStateException("folderId is required");
            if (this.mode == null)
                throw new IllegalStateException("mode is required (CREATE or UPDATE)");
            if (this.data == null || this.data.isEmpty())
                throw new IllegalStateException("data is required \u2014 call data(...) or dataBase64(...)");
            // For example, CREATE with an itemId set fails, UPDATE with an itemId but no changeKey
            // fails, and UPDATE with both set passes.
            if (this.mode == ImportMode.CREATE
                && (this.itemId != null || this.changeKey != null))
                throw new IllegalStateException("CREATE mode must not specify itemId/changeKey");
            if (this.mode == ImportMode.UPDATE
                && (this.itemId == null || this.changeKey == null))
                throw new IllegalStateException(
                    "UPDATE mode requires both itemId and changeKey");
            return new ImportMailboxItemRequest(this);
        }
    }
}
