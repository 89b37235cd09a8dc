package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

import java.util.Map;

class ParameterizedItemId extends GraphRequest<Boolean> {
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
	public String getBody() {
		String id = itemId.getId() != null ? itemId.getId() : "";
		return new TextBuilder().append(itemId.getPrefix())
				.append(StringHelper.trimEnd(id).length() == 0 ? ""
						: StringHelper.concat(new String[] { "/", itemId.getId() }))
				.toString();
	}

	@Override
	protected int getFlags() {
		return 2;
	}

	@Override
	public int getResource2() {
		return itemId != null && itemId.getGeneration() != 0 ? itemId.getGeneration()
				: super.getResource2();
	}

	@Override
	public String getResourceId2() {
		return itemId != null && itemId.getGeneration() != 0 ? itemId.getExtra()
				: super.getResourceId2();
	}

	@Override
	protected String getPayload() {
		JsonObject jsonObject = new JsonObject();
		for (String s : parameters.keySet()) {
			jsonObject.put(s, (Object) parameters.get(s));
		}
		return jsonObject.toString();
	}
}
