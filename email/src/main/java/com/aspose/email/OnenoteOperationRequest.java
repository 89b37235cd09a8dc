/*
 * Builds a request for one operation entity. The constructor parses the resource path into an
 * ItemIdentifier, and the getters derive the filter and resource type from it. onResponseText
 * turns the response JSON into the result and gives that result an encoded id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.ms.System.StringHelper;

class OnenoteOperationRequest extends AbstractRestRequest<GraphOnenoteOperation> {

	private final ItemIdentifier locator;

	public OnenoteOperationRequest(GraphClientImpl setOwner, String uniqueResourcePath) {
		super(setOwner);
		String path = uniqueResourcePath;
		// A null path is treated like an empty one, so null, empty and all-whitespace paths all
		// end in the same argument exception.
		if (path == null) {
			path = "";
		}
		if ("".equals(StringHelper.trim(path))) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					StringDecoder.decodeString(new byte[] { }));
		}
		locator = ItemIdentifier.parseAlias(uniqueResourcePath);
	}

	@Override
	public String getFilter() {
		String name = locator.getName();
		if (name == null) {
			name = "";
		}
		// With a blank name the identifier's own path is the filter; otherwise the filter is
		// entityType/name.
		if (StringHelper.trim(name).length() == 0) {
			return locator.getPath();
		}
		return StringHelper.concat(new String[] { GraphOnenoteOperation.entityType, "/", locator.getName() });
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
		com.aspose.email.internal.json.JsonReader json = new com.aspose.email.internal.json.JsonReader(value);
		setResult(GraphOnenoteOperation.fromJson(json));
		// The new identifier pairs the id read from the JSON with this request's resource type and
		// second id, and it is stored encoded as the result's id.
		ItemIdentifier identifier = new ItemIdentifier(13, json.getString(""), null, GraphOnenoteOperation.entityType, getResourceType(), getResourceId2());
		getResult().setId(ItemIdentifier.encodeOrNull(identifier));
	}
}
