/*
 * Lists Outlook categories as a paged request against a fixed path. An OutlookCategory is built
 * for each entry in the page's array, with its id encoded from a type-4 identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.generic.List;

class CategoryListRequest extends PagedRequest<List<OutlookCategory>>
{
	public CategoryListRequest(GraphClientImpl client)
	{
		this(client, null);
	}

	public CategoryListRequest(GraphClientImpl client, ODataQueryBuilder query)
	{
		super(client, query);
	}

	@Override
	public String getPath()
	{
		return OutlookCategory.defaultValue;
	}

	@Override
	protected void readPage(ContactSourceEntry data)
	{
		// A fresh list is set each time a page is read, so a page without the array yields an
		// empty list rather than null.
		setResult(new List<OutlookCategory>());

		JsonArray arr = data.getArray(ResourceStringReader.decodeString(new byte[]{}));

		if (arr != null)
		{
			for (ContactSourceEntry entry : (Iterable<ContactSourceEntry>) (Iterable) arr)
			{
				// Each id carries this request's resource type and id under the fixed category
				// path.
				ItemIdentifier id = new ItemIdentifier(4,
						entry.getString(""), null, OutlookCategory.defaultValue, this.getResourceType(), this.getResourceId2());

				OutlookCategory cat = new OutlookCategory(entry.getString(ResourceStringReader.decodeString(new byte[]{})), -1);
				// Colors are stored upper-cased.
				cat.setColor(entry.getString(ResourceStringReader.decodeString(new byte[]{})).toUpperCase());
				cat.setId(ItemIdentifier.encodeOrNull(id));

				getResult().addItem(cat);
			}
		}
	}

}
