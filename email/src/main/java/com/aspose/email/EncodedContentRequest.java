/*
 * Fetches a resource's content as text through the Graph client and turns the response text into
 * bytes. The constructor parses the path into an identifier, which getFilter uses to build the
 * filter string.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;

class EncodedContentRequest extends AbstractRestRequest<byte[]> {

	private final ItemIdentifier locator;

	public EncodedContentRequest(GraphClientImpl setOwner, String uniqueResourcePath) {
		super(setOwner);
		locator = ItemIdentifier.parseAlias(uniqueResourcePath);
	}

	@Override
	public String getFilter() {
		return StringHelper.concat(new String[] { locator.getPath(), "/", locator.getName(), StringDecoder.decodeString(new byte[] { }) });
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
	protected void onResponseText(String value) {
		// The result is the response text encoded as ASCII, one byte per character.
		setResult(Encoding.getASCII().encode(value));
	}

}
