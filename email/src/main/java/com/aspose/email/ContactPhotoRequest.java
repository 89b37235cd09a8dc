/*
 * Uploads a contact photo as a JSON request and records the id that comes back. The URL prefix
 * comes from the photo's id. The photo bytes are captured at construction. parseBody writes the
 * returned id into the same photo object that was passed in.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

class ContactPhotoRequest extends XmlResponseCommand {
    private final ContactPhoto photo;
    private final byte[] photoData;

    ContactPhotoRequest(IBaseGmailClient client, ContactPhoto contactPhoto) {
        super(client);
        PrefixedPair prefixedPair = PrefixedPair.create(contactPhoto.getId().getGoogleId());
        baseUrl = XorStringDecoder.decode(new byte[] {}) + prefixedPair.getPrefix() + XorStringDecoder.decode(new byte[] {});
        httpMethod = XorStringDecoder.decode(new byte[] {});
        photo = contactPhoto;
        // The data is taken once here, so changes made to the photo after construction are not
        // sent.
        photoData = photo.getData();
    }

    @Override
    protected byte[] getBody() {
        // The body is a JSON object holding the Base64 form of the captured bytes and one fixed
        // field, encoded to bytes with the default TextEncoding.
        JsonObject obj = new JsonObject();
        obj.put(XorStringDecoder.decode(new byte[] {}), (Object)Base64Util.toBase64(photoData));
        obj.put(XorStringDecoder.decode(new byte[] {}), (Object)XorStringDecoder.decode(new byte[] {}));
        return TextEncoding.getEncoding().getBytes(obj.toString());
    }

    @Override
    protected void parseBody(JsonObject obj, TextBuilder resultSoFar) {
        // Each missing piece ends parsing quietly: a missing object, a null array or an empty
        // array leaves the photo id unchanged.
        if (obj.getObject(XorStringDecoder.decode(new byte[] {})) == null)
            return;
        JsonArray photoIds = obj.getObject(XorStringDecoder.decode(new byte[] {})).getArray(XorStringDecoder.decode(new byte[] {}));
        if (photoIds == null || photoIds.size() == 0)
            return;
        // Only the first array element is used; any further ids are ignored.
        photo.getId().setValue(XorStringDecoder.decode(new byte[] {}), photoIds.getObjectAt(0).getString(XorStringDecoder.decode(new byte[] {})));
    }
}
