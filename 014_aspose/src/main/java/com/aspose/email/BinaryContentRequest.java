/*
 * Requests a resource's raw bytes through the Graph client: the constructor parses the path into
 * an identifier, which then supplies the request path, and the binary response becomes the result
 * unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class BinaryContentRequest extends ApiRequest<byte[]> {

	private final ItemIdentifier locator;

	public BinaryContentRequest(GraphClientImpl setOwner, String uniqueResourcePath) {
		super(setOwner);
		locator = ItemIdentifier.parseAlias(uniqueResourcePath);
	}

	@Override
	public String getPath() {
		return StringHelper.concat(new String[] { locator.getPath(), "/", locator.getName(),
				StringDecoder.decodeString(new byte[] { }) });
	}

	@Override
	public int getResourceType() {
		// Nonzero identifier flags override the base resource type; zero keeps the inherited one.
		return (locator != null && locator.getFlags() != 0) ? locator.getFlags() : super.getResourceType();
	}

	@Override
	public String getResourceId2() {
		return (locator != null && locator.getFlags() != 0) ? locator.getExtra() : super.getResourceId2();
	}

	@Override
	protected void onBinaryContent(byte[] bytes) {
		setResult((Object) bytes);
	}
}
