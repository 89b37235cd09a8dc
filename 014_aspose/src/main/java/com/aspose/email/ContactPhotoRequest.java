/*
 * Serves two request shapes in one class. Built with a contact photo, it sends the photo bytes
 * inside a JSON entry and, from the reply, stores the first item's string on the photo's
 * identifier. Built with an owner and a resource path, it resolves a locator and builds the
 * request path from it. When the content-type JSON arrives, it issues a second request for the raw
 * bytes and sets a MapiContactPhoto with a numeric format code. The two constructors fill separate
 * fields, so locator stays null for the upload shape.
 */
package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;

/// Represents request used to upload a contact photo.
class ContactPhotoRequest extends ApiRequest<MapiContactPhoto>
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

        // The contact's id string is parsed, and only its value is placed between the two fixed
        // path segments.
        GoogleContactId id = GoogleContactId.fromString(contactPhoto.getId().getGoogleId());
        this.requestPath = StringDecoder.decodeString(new byte[]{}) + id.getValue() + StringDecoder.decodeString(new byte[]{});
        this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.contactPhoto = contactPhoto;
        // photoData is what getContent encodes; contactPhoto is kept so onParsed can write back to
        // its identifier.
        this.photoData = contactPhoto.getData();
    }
    
    /// Current contact photo.
    private ContactPhoto contactPhoto;
    
    /// Current contact photo data.
    private byte[] photoData;
    
    /// Gets the request content.
    /// 
    /// <returns></returns>
    @Override
    protected byte[] getContent()
    {
        ContactSourceEntry cs = new ContactSourceEntry();
        // The photo bytes are turned into text by HexParser, so the whole body can be sent as
        // UTF-8 text.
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
        // A reply without the expected object leaves the photo identifier unchanged.
        if (resp.getObject(StringDecoder.decodeString(new byte[]{})) == null)
        {
            return;
        }
        JsonArray phoneItems = resp.getObject(StringDecoder.decodeString(new byte[]{})).getArray(StringDecoder.decodeString(new byte[]{}));
        // An absent or empty array also returns without changes; otherwise only the first item is
        // read.
        if (phoneItems == null || phoneItems.size() == 0)
        {
            return;
        }
        this.contactPhoto.getId().setProperty(StringDecoder.decodeString(new byte[]{}), phoneItems.get(0).getString(StringDecoder.decodeString(new byte[]{})));
    }


	/**
	 * Set only by the owner/path constructor and null for the upload constructor, which
	 * getResourceType and getResourceId2 check for.
	 */
	private ItemIdentifier locator;

	public ContactPhotoRequest(GraphClientImpl setOwner, String uniqueResourcePath) {
		super(setOwner);
		// A null or empty path falls back to the known contact-folders alias before parsing.
		locator = ItemIdentifier.parseAlias(StringHelper.isNullOrEmpty(uniqueResourcePath) ? GraphKnownFolders.ContactFolders : uniqueResourcePath);
		parameters.addItem(StringDecoder.decodeString(new byte[] { }));
	}

	@Override
	public String getPath() {
		// A null name is treated as empty so the trim below cannot fail.
		String name = locator.getName();
		if (name == null) {
			name = "";
		}
		// The result is the locator path, then "/" and the name only when the name is not blank,
		// then a fixed suffix: path P with name N gives P/N plus the suffix, and a blank name
		// gives P plus the suffix.
		return new TextBuilder().append(locator.getPath())
				.append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[] { "/", locator.getName() }))
				.append(StringDecoder.decodeString(new byte[] { })).toString();
	}

	@Override
	public int getResourceType() {
		// Nonzero locator flags become the resource type; zero flags or a missing locator defer to
		// the base class.
		return (locator != null && locator.getFlags() != 0) ? locator.getFlags() : super.getResourceType();
	}

	@Override
	public String getResourceId2() {
		// Same rule as getResourceType: the locator's extra value is used only when its flags are
		// nonzero.
		return (locator != null && locator.getFlags() != 0) ? locator.getExtra() : super.getResourceId2();
	}

	@Override
	protected void setContentType(String value) {
		// The incoming value is parsed as JSON, and one string property is read as the format
		// name.
		String formatName = new JsonObject(value)
				.getString(StringDecoder.decodeString(new byte[] { }));
		// The photo bytes are fetched with a separate request
		byte[] bytes = new BinaryContentRequest((GraphClientImpl) getClient(), ItemIdentifier.toIdString(locator)).execute();
		setResult(new MapiContactPhoto(bytes, getImageFormat(formatName)));
	}

	// Maps the format name to the photo format code, -1 when unknown
	private static int getImageFormat(String formatName) {
		// Null or empty names return -1 without a lookup.
		if (StringHelper.isNullOrEmpty(formatName)) {
			return -1;
		}
		// Positions 0 and 1 share code 0, and the codes do not follow position order: position 2
		// gives 3 and position 3 gives 1; any other result gives -1.
		switch (photoFormats.indexOf(formatName)) {
			case 0:
			case 1:
				return 0;
			case 2:
				return 3;
			case 3:
				return 1;
			case 4:
				return 4;
			case 5:
				return 2;
			case 6:
				return 5;
			default:
				return -1;
		}
	}

	/**
	 * Seven names whose order fixes the positions used by getImageFormat, so reordering them
	 * changes the returned codes.
	 */
	private static final StringSwitchMap photoFormats = new StringSwitchMap(StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }));
}
