/*
 * Sends a mail message, converted to a JSON property tree, to the path built from its parsed
 * unique id. It then rebuilds a MailMessage from the JSON response and sets its item id from a
 * re-encoded identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class GraphMessageItem extends AbstractRestRequest<MailMessage>
{
	private final MailMessage message;
	private final EntryIdentifier uniqueIdParts;

	public GraphMessageItem(SyncContext context, MailMessage message)
	{
		super(context);
		this.message = message;
		this.uniqueIdParts = EntryIdentifier.parseId(message.getItemId().getUniqueId());
	}

	@Override
	public String getFilter()
	{
		String itemId = uniqueIdParts.getItemId();
		itemId = itemId == null ? "" : itemId;

		// A null or whitespace-only item id leaves just the entity type; otherwise the id follows
		// a slash.
		return new TextBuffer()
				.append(uniqueIdParts.getEntityType())
				.append((StringHelper.trim(itemId).length() == 0) ? "" : StringHelper.concat(new String[]{"/", uniqueIdParts.getItemId()}))
				.toString();
	}

	@Override
	protected int getOffset()
	{
		return 2;
	}

	@Override
	public int getResourceType()
	{
		return uniqueIdParts != null && uniqueIdParts.getVersion() != 0 ? uniqueIdParts.getVersion() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return uniqueIdParts == null || uniqueIdParts.getVersion() == 0 ? super.getResourceId2() : uniqueIdParts.getOwnerId();
	}

	@Override
	protected String getBaseNamespace()
	{
		return GraphMessageInfo.toPropertyTree(message, true).toString();
	}

	@Override
	protected void onResponseText(String text)
	{
		// The result is cleared first and set again only after both the message and its identifier
		// are built.
		setResult((MailMessage)(null));
		JsonReader reader = new JsonReader(text);
		// Type, entity type, version and owner come from the request's id; the other two parts are
		// read from the response.
		EntryIdentifier identifier = new EntryIdentifier(uniqueIdParts.getType(), reader.getString(""),
				reader.getString(StringExtensions.decode(new byte[]{})), uniqueIdParts.getEntityType(), uniqueIdParts.getVersion(), uniqueIdParts.getOwnerId());
		MailMessage msg = GraphMessageInfo.toMailMessage(reader);
		msg.setItemId(new MailboxInfo(identifier.encode()));
		setResult(msg);
	}
}
