/*
 * Lists the attachments of one item named by an EntryId string. parseItem reads a decoded array
 * from the response through MapiAttachmentConverter.readAttachments. It supplies a provider that
 * fetches an attachment's raw bytes by id with a retried RawContentRequest.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

class AttachmentsQuery extends GraphCollectionRequest<List<AttachmentBase>> {
	private final EntryId folderLocator;
	
	public AttachmentsQuery(GraphClientImpl client, String folderLocatorStr) {
		super(client);
		// There is no blank-string fallback here: the string is always parsed, and getFilter needs
		// both its change key and item id.
		this.folderLocator = EntryId.fromString(folderLocatorStr);
	}

	@Override
	public String getFilter() {
		return StringUtil.concat(new String[] { folderLocator.getChangeKey(), "/",
				folderLocator.getItemId(), StringDecoder.decode(new byte[] {  }) });
	}

	@Override
	public int getResourceType() {
		if (folderLocator != null && folderLocator.getFlags() != 0)
			return folderLocator.getFlags();
		
		return super.getResourceType();
	}
	
	@Override
	public String getResourceId2() {
		if (folderLocator != null && folderLocator.getFlags() != 0)
			return folderLocator.getParentId();
		
		return super.getResourceId2();
	}
	
	@Override
	protected void parseItem(JsonObject obj) {
		// The provider runs only when the converter calls getBytes, so each attachment id costs a
		// separate request.
		MapiAttachmentConverter.ByteArrayProvider bodyProvider = new MapiAttachmentConverter.ByteArrayProvider() {							
			
			@Override
			public byte[] getBytes(String itemId) {
				return new RawContentRequest((GraphClientImpl)client, itemId).executeWithRetry();
			}
		};
		
		setResult(MapiAttachmentConverter.readAttachments(obj.getArray(StringDecoder.decode(new byte[] {  })), folderLocator, getFilter(), bodyProvider));
	}
}
