/*
 * Wraps one MapiContact as a REST request whose result is also a MapiContact. The constructor
 * parses the contact's item id into an EntryIdentifier. That identifier then supplies the filter
 * path, the resource type and owner id, and the id stamped onto the returned contact. The request
 * body is the contact's property bag as JSON with one key removed, and the response text is
 * converted back into a MapiContact.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

/// <summary>
/// Represents a contact item request
/// </summary>
class ContactItem extends AbstractRestRequest<MapiContact> {
    private final MapiContact contact;
    private final EntryIdentifier identifier; // info

    public ContactItem(SyncContext syncContext, MapiContact contact) {
        super(syncContext);
        this.contact = contact;
        identifier = EntryIdentifier.parseId(contact.getItemId());
    }

    @Override
    public String getFilter() {
        String filter = identifier.getItemId();
        if (filter == null) {
            filter = "";
        }
        // When the item id is null or blank after trimming, the filter is the entity type alone;
        // otherwise it is the entity type, a slash and the item id.
        return new TextBuffer().append(identifier.getEntityType()).append(StringHelper.trim(filter).length() == 0 ? "" : StringHelper.concat(new String[]{"/", identifier.getItemId()})).toString();
    }

    @Override
    protected int getOffset() {
        return 2;
    }

    @Override
    public int getResourceType() {
        // A non-zero identifier version overrides the inherited resource type; a zero version or a
        // null identifier falls back to the base class, and getResourceId2 follows the same rule.
        return identifier != null && identifier.getVersion() != 0 ? identifier.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return identifier != null && identifier.getVersion() != 0 ? identifier.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        JsonReader node = ContactConverter3.toPropertyBag(contact);
        if (node == null) {
            // A null property bag from the converter stops the request with
            // AsposeInvalidOperationException instead of sending an empty body.
            throw new AsposeInvalidOperationException(zbpb.a(new byte[]{}));
        }
        node.remove(zbpb.a(new byte[]{}));
        return node.toString();
    }

    @Override
    protected void onResponseText(String text) {
        setResult(ContactConverter3.fromPropertyBag(new JsonReader(text)));
        // After conversion the result's item id is replaced by the re-encoded request identifier,
        // whatever id the conversion produced.
        getResult().updateItemId(identifier.encode());
    }
}
