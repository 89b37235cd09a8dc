/*
 * Lists messages in one folder through the paged request base. The constructor parses the folder
 * id once. getPath builds the folder path, a fixed segment, the separator and a URL-encoded
 * ordering clause. The resource overrides take the level and mailbox from the id when its level is
 * nonzero. parsePage rebuilds the folder path without the query part and hands it, with a
 * CompositeEntryId of the folder, to the collection parser.
 */
package com.aspose.email;

import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.ms.System.StringHelper;

class GraphMessageInfoListTask extends PagedGraphHttpRequest<GraphMessageInfoCollection>
{
	private static final String separator = StringHelper.join(",", new String[]{});

	private final FolderId folderId;

	public GraphMessageInfoListTask(GraphClientImpl graphClient, String folderId)
	{
		super(graphClient);
		// A null or blank id defaults to GraphKnownFolders.Inbox.
		if ("".equals(StringHelper.trim(folderId != null ? folderId : "")))
		{
			folderId = GraphKnownFolders.Inbox;
		}

		this.folderId = FolderId.fromString(folderId);
	}

	@Override
	public String getPath()
	{
		String itemId = folderId.getItemId() != null ? folderId.getItemId() : "";

		StringBuilderWrapper builder = new StringBuilderWrapper();
		builder.append(folderId.getFolderName());
		// The "/itemId" segment is added only when the item id is non-blank, so a name-only id
		// gives just the folder name.
		String postfix = StringHelper.trim(itemId).length() == 0 ? "" : StringHelper.concat(new String[] { "/", folderId.getItemId() });
		builder.append(postfix);
		builder.append(StringDecoder.decode(new byte[]{}));
		builder.append(separator);
		// The ordering value is URL-encoded before it is appended, so it can sit in the query
		// text.
		String order = StringDecoder.decode(new byte[]{}) + HttpUtility.urlEncodeDefault(StringDecoder.decode(new byte[]{}));
		builder.append(order);
		return builder.toString();
	}

	@Override
	public int getResourceType()
	{
		if (folderId != null && folderId.getLevel() != 0)
		{
			return folderId.getLevel();
		}
		return super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		if (folderId != null && folderId.getLevel() != 0)
		{
			return folderId.getMailbox();
		}
		return super.getResourceId2();
	}

	@Override
	protected void parsePage(DataNode jobj)
	{
		// This repeats the first steps of getPath but stops before the separator and ordering, so
		// parsed items get the bare folder path. Both builders must be changed together.
		String itemId = folderId.getItemId() != null ? folderId.getItemId() : "";
		StringBuilderWrapper builder = new com.aspose.email.internal.text.StringBuilderWrapper();
		builder.append(folderId.getFolderName());
		String postfix = StringHelper.trim(itemId).length() == 0 ? "" : StringHelper.concat(new String[] { "/", folderId.getItemId() });
		builder.append(postfix);
		builder.append(StringDecoder.decode(new byte[]{}));
		String path = builder.toString();

		setResult(GraphMessageInfoCollection.fromJson(jobj, new CompositeEntryId(folderId.getKind(), folderId.getItemId(), folderId.getKey(), folderId.getFolderName(), folderId.getLevel(), folderId.getMailbox()), path));
	}
}
