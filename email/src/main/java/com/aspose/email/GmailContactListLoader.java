/*
 * Parses one page of a Gmail contacts JSON reply and keeps only the contacts whose first email
 * entry equals the given address. The next page token is stored for further paging. Each match is
 * converted through MapiContactConverter and added to the inherited contacts list.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

class GmailContactListLoader extends GmailContactList {
    private String email;

    public GmailContactListLoader(IBaseGmailClient api, String email) {
        super(api);
        this.email = email;
    }

    @Override
    protected void parseBody(JsonObject hashtable, TextBuilder output) {
        nextPageToken = hashtable.getString(StringDecoder.decode(new byte[]{}));
        JsonArray items = hashtable.getArray(StringDecoder.decode(new byte[]{}));
        // The page token is saved before this check, so paging continues even when a page has no
        // item array.
        if (items == null) return;

        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            JsonArray contEmail = item.getArray(StringDecoder.decode(new byte[]{}));

            // Items without email entries are skipped; only the first entry is compared, exactly
            // and case-sensitively.
            if (contEmail == null || contEmail.size() <= 0) {
                continue;
            }

            JsonObject emails = contEmail.get(0);
            if (emails.getObject(StringDecoder.decode(new byte[]{})) == null) continue;

            emails = emails.getObject(StringDecoder.decode(new byte[]{}));
            String em = emails.getString(StringDecoder.decode(new byte[]{}));
            if (email.equals(em)) {
                contacts.add(new MapiContactConverter(item).toContact());
            }
        }
    }
}
