package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;

/// Represents request used to upload a contact photo.
class ContactPhotoRequest extends GmailXmlCommand
{
    /// Initializes new instance of contact photo request object.
    /// 
    /// <param name="client">Gmail client to use.</param>
    /// <param name="contactPhoto">Photo to send.</param>
    ContactPhotoRequest(
        IBaseGmailClient client, 
        ContactPhoto contactPhoto
    )
    {
        super(client);

        GoogleContactId id = GoogleContactId.fromString(contactPhoto.getId().getGoogleId());
        this.requestPath = StringDecoder.decodeString(new byte[]{}) + id.getValue() + StringDecoder.decodeString(new byte[]{});
        this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.contactPhoto = contactPhoto;
        this.photoData = contactPhoto.getData();
    }
    
    /// Current contact photo.
    private final ContactPhoto contactPhoto;
    
    /// Current contact photo data.
    private final byte[] photoData;
    
    /// Gets the request content.
    /// 
    /// <returns></returns>
    @Override
    protected byte[] getContent()
    {
        ContactSourceEntry cs = new ContactSourceEntry();
        cs.put(StringDecoder.decodeString(new byte[]{}), (Object) HexParser.encode(this.photoData));
        cs.put(StringDecoder.decodeString(new byte[]{}), (Object) StringDecoder.decodeString(new byte[]{}));
        String csString = cs.toString();
        return Encoding.getUTF8().getBytes(csString);
    }

    /// Parses the response.
    /// 
    /// <param name="resp">JSON object with response to contact request.</param>
    /// <param name="ct"></param>
    @Override
    protected void onParsed(ContactSourceEntry resp, TextBuilder ct)
    {
        if (resp.getObject(StringDecoder.decodeString(new byte[]{})) == null)
        {
            return;
        }
        JsonArray phoneItems = resp.getObject(StringDecoder.decodeString(new byte[]{})).getArray(StringDecoder.decodeString(new byte[]{}));
        if (phoneItems == null || phoneItems.size() == 0)
        {
            return;
        }
        this.contactPhoto.getId().setProperty(StringDecoder.decodeString(new byte[]{}), phoneItems.get(0).getString(StringDecoder.decodeString(new byte[]{})));
    }
}
