package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.runtime.StringSwitchMap;

class ContactPhotoRequest extends ApiRequest<MapiContactPhoto> {

	private final ItemIdentifier locator;

	public ContactPhotoRequest(GraphClientImpl setOwner, String uniqueResourcePath) {
		super(setOwner);
		locator = ItemIdentifier.parseAlias(StringHelper.isNullOrEmpty(uniqueResourcePath) ? GraphKnownFolders.ContactFolders : uniqueResourcePath);
		parameters.addItem(StringDecoder.decodeString(new byte[] { }));
	}

	@Override
	public String getPath() {
		String name = locator.getName();
		if (name == null) {
			name = "";
		}
		return new TextBuilder().append(locator.getPath())
				.append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[] { "/", locator.getName() }))
				.append(StringDecoder.decodeString(new byte[] { })).toString();
	}

	@Override
	public int getResourceType() {
		return (locator != null && locator.getFlags() != 0) ? locator.getFlags() : super.getResourceType();
	}

	@Override
	public String getResourceId2() {
		return (locator != null && locator.getFlags() != 0) ? locator.getExtra() : super.getResourceId2();
	}

	@Override
	protected void setContentType(String value) {
		String formatName = new JsonObject(value)
				.getString(StringDecoder.decodeString(new byte[] { }));
		// The photo bytes are fetched with a separate request
		byte[] bytes = new BinaryContentRequest((GraphClientImpl) getClient(), ItemIdentifier.toIdString(locator)).execute();
		setResult(new MapiContactPhoto(bytes, getImageFormat(formatName)));
	}

	// Maps the format name to the photo format code, -1 when unknown
	private static int getImageFormat(String formatName) {
		if (StringHelper.isNullOrEmpty(formatName)) {
			return -1;
		}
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

	private static final StringSwitchMap photoFormats = new StringSwitchMap(StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }),
			StringDecoder.decodeString(new byte[] { }));
}
