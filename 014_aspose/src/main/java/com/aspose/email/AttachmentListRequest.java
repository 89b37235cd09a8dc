/*
 * Lists the attachments of one item named by an alias as a paged request. Each page becomes a
 * MapiAttachmentCollection through AttachmentMapper.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;

class AttachmentListRequest extends PagedRequest<MapiAttachmentCollection>
{
	protected final ItemIdentifier endpoint;

	public AttachmentListRequest(GraphClientImpl client, String alias)
	{
		this(client, alias, null);
	}

	public AttachmentListRequest(GraphClientImpl client, String alias, ODataQueryBuilder query)
	{
		super(client, query);

		// There is no fallback for an empty alias here, unlike the appointment and contact lists;
		// parseAlias alone decides the endpoint.
		this.endpoint = ItemIdentifier.parseAlias(alias);
	}

	@Override
	public String getPath()
	{
		// The name is appended without the null or blank check that the folder-level requests
		// make.
		return StringHelper.order(new String[]{endpoint.getPath() , "/" , endpoint.getName() , ResourceStringReader.decodeString(new byte[]{})});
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
		// Only one array of the page is mapped, and the endpoint and path are passed along with
		// it.
		setResult(AttachmentMapper.toAttachmentCollection(data.getArray(ResourceStringReader.decodeString(new byte[]{})), endpoint, getPath()));
	}

}
