/*
 * Lists child folders of a folder alias as a paged request, defaulting to the known contact
 * folders. For each JSON entry, readPage builds a MapiPropertyCollection holding the display name,
 * a subfolder flag, unread and total counts, an optional container class chosen from the endpoint
 * path, and an encoded OBJECT_URI. It then wraps that collection in a GraphFolderInfo. The result
 * collection is created lazily on the first entry.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;

class FolderListRequest extends PagedRequest<GraphFolderInfoCollection>
{
	private final ItemIdentifier endpoint;

	public FolderListRequest(GraphClientImpl client, String alias)
	{
		this(client, alias, null);
	}

	public FolderListRequest(GraphClientImpl client, String alias, ODataQueryBuilder query)
	{
		super(client, query);

		// A null or blank alias becomes GraphKnownFolders.ContactFolders before parsing.
		if("".equals(StringHelper.trim((alias != null) ? alias : "")))
		{
			alias = GraphKnownFolders.ContactFolders;
		}

		this.endpoint = ItemIdentifier.parseAlias(alias);
	}

	@Override
	public String getPath()
	{
		String folderName;

		if (endpoint.getName() == null)
		{
			folderName = "";
		}
		else
		{
			folderName = endpoint.getName();
		}

		if (StringHelper.trim(folderName).length() == 0)
		{
			return endpoint.getPath();
		}
		else
		{
			return StringHelper.order(new String[]{endpoint.getPath() , "/" , endpoint.getName() , ResourceStringReader.decodeString(new byte[]{})});
		}
	}

	@Override
	public int getResourceType()
	{
		return endpoint != null && endpoint.getFlags() != 0 ? endpoint.getFlags() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return endpoint != null && endpoint.getFlags() != 0 ? endpoint.getExtra() : super.getResourceId2();
	}

	@Override
	protected void readPage(ContactSourceEntry data)
	{
		// A page without the array key adds nothing, so the result stays null if no page has
		// entries.
		if (data.containsKey(ResourceStringReader.decodeString(new byte[]{})))
		{
			for (ContactSourceEntry entry : (Iterable<ContactSourceEntry>) (Iterable) data.getArrayItems(ResourceStringReader.decodeString(new byte[]{})))
			{
				MapiPropertyCollection props = new MapiPropertyCollection();

				String displayName = entry.optString(ResourceStringReader.decodeString(new byte[]{}));
				// The display name is added only when it is present and non-empty.
				if (!StringHelper.isNullOrEmpty(displayName))
					props.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, displayName));

				int childFolderCount = entry.getInt(ResourceStringReader.decodeString(new byte[]{}));
				// Only a flag is kept: any count above zero maps to true, so 3 gives true and 0
				// gives false.
				props.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, Boolean.valueOf(childFolderCount > 0)));

				int unreadItemCount = entry.getInt(ResourceStringReader.decodeString(new byte[]{}));
				props.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, Integer.valueOf(unreadItemCount)));

				int itemCount = entry.getInt(ResourceStringReader.decodeString(new byte[]{}));
				props.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, Integer.valueOf(itemCount)));

				// The lower-cased endpoint path is checked for two markers in turn. The first
				// match wins, and a path that matches neither gets no container class.
				if (StringHelper.contains(StringHelper.toLower(endpoint.getPath()), ResourceStringReader.decodeString(new byte[]{})))
				{
					props.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringReader.decodeString(new byte[]{})));
				}
				else if (StringHelper.contains(StringHelper.toLower(endpoint.getPath()), ResourceStringReader.decodeString(new byte[]{})))
				{
					props.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringReader.decodeString(new byte[]{})));
				}

				// The id uses this request's full path rather than the endpoint path, so each
				// child is recorded under the listed folder.
				ItemIdentifier id = new ItemIdentifier(
						endpoint.getType(), entry.getString(""), null, this.getPath(), endpoint.getFlags(), endpoint.getExtra());

				props.setProperty(KnownPropertyList.OBJECT_URI, id.encode());

				// create collection on demand
				if (getResult() == null)
				{
					setResult(new GraphFolderInfoCollection());
				}

				// convert
				getResult().addItem(new GraphFolderInfo(props));
			}
		}
	}

}
