/*
 * Scans a parsed contacts response and collects into the inherited contacts list every contact
 * whose first email value equals the address given at construction. It also stores a string read
 * from the response in the inherited continuationToken field before looking at any contacts.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

class ContactGroupCommand extends GoogleContactsRequest {
    private String address;

    public ContactGroupCommand(IBaseGmailClient client, String address) {
        super(client);
        this.address = address;
    }

    @Override
    protected void onParsed(ContactSourceEntry source, TextBuilder builder) {
        this.continuationToken = source.getString(StringDecoder.decodeString
                (new byte[] {}));
        JsonArray contacts = source.getArray(StringDecoder.decodeString
                (new byte[] {}));
        // A response without the contacts array adds nothing, but the token has already been
        // stored.
        if (contacts == null) {
            return;
        }
        String emailPath = StringDecoder.decodeString
                (new byte[] {});
        String valPath = StringDecoder.decodeString
                (new byte[] {});

        for (int i = 0; i < contacts.length(); ++i) {
            ContactSourceEntry sourceEntry = contacts.getEntry(i);
            JsonArray emails = sourceEntry.getArray(StringDecoder.decodeString
                    (new byte[] {}));
            if (emails != null && emails.length() > 0) {
                // Only the first email entry of each contact is compared, so an address held in a
                // later entry never matches.
                ContactSourceEntry emailEntry = emails.getEntry(0).getObject(emailPath);
                if (emailEntry != null) {
                    String email = emailEntry.getString(valPath);
                    // Exact, case-sensitive comparison; a null email never matches, while a null
                    // address throws NullPointerException here.
                    if (this.address.equals(email)) {
                        ContactMapper mapper = new ContactMapper(sourceEntry);
                        this.contacts.add(mapper.buildContact());
                    }
                }
            }
        }
    }
}
