/*
 * Converts one attachment item's JSON into an attachment and gives it an encoded EntryId, built
 * from the JSON id plus the inherited path's type, change key, flags and parent id, stored as both
 * item id and object URI.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/// 
	/// Represents a get request for an attachment item.
	/// 
	class GenericItemRequest extends AttachmentXmlUri
	{
		public GenericItemRequest(GraphApiClient client, String xmlUri)
		{
			super(client, xmlUri);
		}

		@Override
		protected void setRequestPath(String json)
		{
			JsonObject obj = new JsonObject(json);

			setResult(AttachmentConverter.toAttachment(obj));
			EntryId eid = new EntryId(path.getType(), obj.getString(""), null, path.getChangeKey(), path.getFlags(), path.getParentId());
			getResult().setItemId(eid.encode());
			getResult().setProperty(KnownPropertyList.OBJECT_URI, getResult().getItemId());
		}
	}
