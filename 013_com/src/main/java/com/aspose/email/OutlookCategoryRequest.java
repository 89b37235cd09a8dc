/*
 * Builds a paged Graph request for Outlook categories and reads each JSON page into a list of
 * OutlookCategory objects. Each category is given an encoded identifier built from the request's
 * resource type and owner.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.collections.generic.List;

class OutlookCategoryRequest extends PagedGraphRequest<List<OutlookCategory>>
	{
		public OutlookCategoryRequest(SyncContext context)
		{
			this(context, null);
		}
		public OutlookCategoryRequest(SyncContext context, ODataQueryBuilder input)
		{
			super(context, input);
		}
		@Override
		public String getFilter()
		{
			return OutlookCategory.CATEGORY_KEY;
		}

		@Override
		protected void parsePage(JsonReader jReader)
		{
			// A fresh empty list is set first, so a page without the array still leaves a
			// non-null, empty result.
			setResult(new List<OutlookCategory>());
			PropertyList masterCategoryList = jReader.getArray(ResourceStringDecoder.decode(new byte[] {}));
			if (masterCategoryList != null)
			{
				for (JsonReader categoryReader : (Iterable<JsonReader>) (Iterable) masterCategoryList)
				{
					// Each category gets a type 4 identifier keyed by its own id under the
					// category key, and the encoded form of that identifier becomes the category
					// id.
					EntryIdentifier id = new EntryIdentifier(4, categoryReader.getString(""), null,	OutlookCategory.CATEGORY_KEY, getResourceType(), getResourceId2());
					OutlookCategory category = new OutlookCategory(categoryReader.getString( ResourceStringDecoder.decode(new byte[] {})), -1);
					category.setColor(categoryReader.getString(ResourceStringDecoder.decode(new byte[] {})).toUpperCase());
					category.setId(EntryIdentifier.encodeId(id));
					getResult().addItem(category);
				}
			}
		}
	}
