/*
 * Fetches a MAPI item like its base request, but parses the JSON response into an item whose id,
 * rebuilt from the request's identifier with the response's own id, is also stored as its object
 * URI property.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

class ParsedMapiItemRequest extends MapiItemRequest {

	public ParsedMapiItemRequest(GraphClientImpl setOwner, String uniqueResourcePath) {
		super(setOwner, uniqueResourcePath);
	}

	@Override
	protected void setContentType(String value) {
		JsonObject json = new JsonObject(value);
		setResult(MapiItemReader.fromJson(json));
		ItemIdentifier identifier = new ItemIdentifier(locator.getType(), json.getString(""), null, locator.getPath(), locator.getFlags(), locator.getExtra());
		getResult().setItemId(identifier.toUriString());
		getResult().setProperty(KnownPropertyList.OBJECT_URI, getResult().getItemId());
	}
}
