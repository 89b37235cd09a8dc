/*
 * Fetches the list of OutlookCategory objects: getFilter returns a fixed path, and parseItem turns
 * each element of the JSON array into a category with a display name, an uppercased color and an
 * encoded EntryId.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

/// 
	/// Represents a get request for the list of Outlook categories.
	/// 
	class CategoryListRequest extends GraphCollectionRequest<List<OutlookCategory>>
	{
		public CategoryListRequest(GraphClientImpl client)
		{
			this(client, null);
		}

		public CategoryListRequest(GraphClientImpl client, ODataQueryBuilder queryBuilder)
		{
			super(client, queryBuilder);
		}

		@Override
		public String getFilter()
		{
			return OutlookCategory.defaultValue;
		}

		@Override
		protected void parseItem(JsonObject jsonObject)
		{
			// The list is created before the array is read, so a response without the array yields
			// an empty list rather than null.
			setResult(new List<OutlookCategory>());
			JsonArray array = jsonObject.getArray(StringDecoder.decode(new byte[]{}));
			if (array != null)
			{
				for(JsonObject item : (Iterable<JsonObject>) (Iterable) array)
				{
					// Type 4 with the fixed category path as change key; resource type and
					// secondary id come from the superclass, as this class has no locator.
					EntryId category = new EntryId(4, item.getString(""), null, OutlookCategory.defaultValue, getResourceType(), getResourceId2());
					OutlookCategory outlookCategory = new OutlookCategory(item.getString(StringDecoder.decode(new byte[]{})), -1);
					outlookCategory.setColor(item.getString(StringDecoder.decode(new byte[]{})).toUpperCase());
					outlookCategory.setId(EntryId.toEncodedString(category));
					getResult().addItem(outlookCategory);
				}
			}
		}
	}
