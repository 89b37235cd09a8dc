/*
 * Lists classification overrides at the ClassificationOverride marker path. parseItem turns each
 * object in a decoded array of the response into a ClassificationOverride. Its id is the encoded
 * form of a type-10 EntryId built from that object's id, the marker, and this request's resource
 * type and second id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

class ClassificationOverridesQuery extends GraphCollectionRequest<List<ClassificationOverride>> {

	public ClassificationOverridesQuery(GraphApiClient client) {
		this(client, null);
	}

	public ClassificationOverridesQuery(GraphApiClient client, ODataQueryBuilder oprions) {
		super(client, oprions);
	}

	@Override
	public String getFilter() {
		return ClassificationOverride.marker;
	}
	
	@Override
	protected void parseItem(JsonObject obj) {
		// The result is reset to an empty list first, so a response without the array still yields
		// an empty list.
		setResult(new List<ClassificationOverride>());
		JsonArray items = obj.getArray(StringDecoder.decode(new byte[] {  }));
		
		if (items != null) {
			for (JsonObject classificationObj : items) {
				EntryId id = new EntryId(10, classificationObj.getId(""), null, ClassificationOverride.marker, getResourceType(), getResourceId2());
				ClassificationOverride classification = ClassificationOverride.fromProperties(classificationObj);
				classification.setId(EntryId.toEncodedString(id));
				getResult().addItem(classification);
			}
		}
	}
}
