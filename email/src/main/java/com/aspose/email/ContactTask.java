/*
 * Creates a contact. MapiContactConverter2 turns the MapiContact into a JSON property bag for the
 * request and turns the reply back into a MapiContact. A blank or null item id targets
 * GraphKnownFolders.Contacts; otherwise the caller's encoded id is parsed. getFilter builds the
 * path from that identifier, and the same path plus two strings from the reply form the OBJECT_URI
 * stored on the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuffer;

class ContactTask extends AbstractRestRequest<MapiContact> {
    private final EntryIdentifier path;
    private final MapiContact contact;

    public ContactTask(GraphClientImpl context, String itemId, MapiContact contact) {
        super(context);
        if (itemId == null) {
            itemId = "";
        }
        // The id is trimmed first, so a whitespace-only id such as "  " also falls back to
        // Contacts.
        this.path = EntryIdentifier.parseId(StringHelper.trim(itemId).isEmpty() ? GraphKnownFolders.Contacts : itemId);

        this.contact = contact;
    }

    @Override
    public String getFilter() {
        // For entity type "F" and item id "9", this builds "F/9" and then the suffix. With a null
        // or blank item id it is just "F" plus the suffix.
        TextBuffer builder = new TextBuffer();
        builder.append(path.getEntityType());
        String iid = path.getItemId();
        if (iid == null) {
            iid = "";
        }
        builder.append(StringHelper.trim(iid).length() == 0 ? "" : StringHelper.concat("/", path.getItemId()));
        String type = path.getEntityType();
        if (type == null) {
            type = "";
        }
        // The suffix is appended only when the entity type does not already contain it, so it is
        // never doubled.
        if (!StringHelper.contains(type, ResourceStringDecoder.decode(new byte[] {}))) {
            builder.append(ResourceStringDecoder.decode(new byte[] {}));
        }
        return builder.toString();
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        com.aspose.email.internal.json.JsonObject result = MapiContactConverter2.toPropertyBag(contact);
        return result.toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader result = new JsonReader(response);
        // The result must exist before OBJECT_URI is written through getResult below.
        this.setResult(MapiContactConverter2.fromPropertyBag(result));
        //Parse response to get item id
        EntryIdentifier id = new EntryIdentifier(this.path.getType(), result.getString(""), result.getString(ResourceStringDecoder.decode(new byte[] {})), getFilter(), path.getVersion(), path.getOwnerId());
        this.getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, id.encode());
    }
}
