/*
 * Uploads a contact photo. The constructor parses the photo id's Google value as a length-prefixed
 * value and puts the resulting entry name into the URL. It also keeps the photo and its bytes.
 * getBody sends those bytes as Base64 in a JSON object that has a second, fixed property.
 * processJson copies one string from the response back onto the photo's id.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

/** 
 Represents the Gmail contact photo request.
 */
class ContactPhotoRequest extends XmlResponseCommand
{
    
    ////#region Fields
    private final byte[] photoData;
    private final ContactPhoto photo;
    ////#endregion
    
    
    ////#region Constructors
    
    /**
     Creates instance of ContactPhotoRequest.
    */
    ContactPhotoRequest(IBaseGmailClient client, ContactPhoto photo)
    {
        super(client);
        String entryName = LengthPrefixedValue.parse(photo.getId().getGoogleId()).getValue();
        this.url = ResourceStringDecoder.decode(new byte[]{}) + entryName + ResourceStringDecoder.decode(new byte[]{});
        this.method = ResourceStringDecoder.decode(new byte[]{});
        this.photo = photo;
        // The bytes are taken here, and getBody reads this field rather than asking the photo
        // again.
        this.photoData = photo.getData();
    }
    
    
    ////#endregion
    
    ////#region Methods

    @Override
    protected byte[] getBody()
    {
        JsonReader json = new JsonReader();
        json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ByteStringConverter.toBase64(this.photoData));
        json.put(ResourceStringDecoder.decode(new byte[]{}), (Object) ResourceStringDecoder.decode(new byte[]{}));
        return Encodings.getDefault().encode(json.toString());
    }

    @Override
    protected void processJson(JsonReader json, TextBuffer e)
    {
    // If the expected object is missing from the response, the method returns and the photo id
    // keeps its previous value.
    if (json.getObject(ResourceStringDecoder.decode(new byte[]{})) == null) return;
        PropertyList list = json.getObject(ResourceStringDecoder.decode(new byte[]{})).getList(ResourceStringDecoder.decode(new byte[]{}));
        // An absent or empty list also leaves the id unchanged. Only the first element is read,
        // and any others are ignored.
        if (list == null || list.size() == 0) return;
        this.photo.getId().set(ResourceStringDecoder.decode(new byte[]{}), list.get(0).getString(ResourceStringDecoder.decode(new byte[]{})));
    }
    
    ////#endregion
}
