/*
 * Builds a version 2 request whose JSON body is a flat object made from a string map. The path and
 * resource fields come from a composite id parsed from the given id, and the constructor adds one
 * extra header.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

import java.util.Map;

class ParameterizedItemId extends GraphRequestExecutor<Boolean> {
    private final com.aspose.email.CompositeEntryId itemId;
    private final java.util.Map<java.lang.String, java.lang.String> parameters;

	public ParameterizedItemId(GraphClientImpl client, String id, Map<String, String> parameters) {
		super(client);
		this.extraHeaders.put(EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));
		this.parameters = parameters;
		itemId = com.aspose.email.CompositeEntryId.tryParse(id);
	}

	@Override
	public String getPathSuffix() {
		String id = itemId.getId() != null ? itemId.getId() : "";
		// For prefix p and id x the suffix is "p/x". For a null, empty or all-whitespace id it is
		// just "p", because trimEnd leaves such an id with length 0.
		return new TextBuilder().append(itemId.getPrefix())
				.append(StringHelper.trimEnd(id).length() == 0 ? ""
						: StringHelper.concat(new String[] { "/", itemId.getId() }))
				.toString();
	}

	@Override
	protected int getVersion() {
		return 2;
	}

	@Override
	public int getResourceType() {
		return itemId != null && itemId.getGeneration() != 0 ? itemId.getGeneration()
				: super.getResourceType();
	}

	@Override
	public String getResourceId2() {
		return itemId != null && itemId.getGeneration() != 0 ? itemId.getExtra()
				: super.getResourceId2();
	}

	@Override
	protected String getPayload() {
		JsonObject jsonObject = new JsonObject();
		// Each map entry becomes one string property. The map is not copied in the constructor, so
		// its contents at the time the payload is built are what get sent.
		for (String s : parameters.keySet()) {
			jsonObject.put(s, (Object) parameters.get(s));
		}
		return jsonObject.toString();
	}
}
