/*
 * Builds a paged Graph request that lists the attachments of one item and converts each JSON page
 * into a MapiAttachmentCollection through AttachmentConverter. The id is parsed exactly as given,
 * with no default, and getFilter always includes its item id. When the parsed identifier's version
 * is non-zero, its version and owner replace the base resource type and owner.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class AttachmentCollectionRequest extends PagedGraphRequest<MapiAttachmentCollection>
	{
		protected final EntryIdentifier folder;

		public AttachmentCollectionRequest(GraphClientImpl context, String folderId)
		{
			this(context, folderId, null);
		}

		public AttachmentCollectionRequest(GraphClientImpl context, String folderId, ODataQueryBuilder input)
		{
			super(context, input);
			folder = EntryIdentifier.parseId(folderId);
		}

		@Override
		public String getFilter()
		{
			return StringHelper.concat(new String[] {folder.getEntityType(), "/", folder.getItemId(), ResourceStringDecoder.decode(new byte[] {})});
		}

		@Override
		public int getResourceType()
		{
			return folder != null && folder.getVersion() !=0 ? folder.getVersion() : super.getResourceType();
		}


		@Override
		public String getResourceId2()
		{
			return folder != null && folder.getVersion() !=0 ? folder.getOwnerId() : super.getResourceId2();
		}

		@Override
		protected void parsePage(JsonReader jReader)
		{
			// The parent is passed as an ItemIdentifier copied field by field from folder, with
			// getFilter as its path.
			this.setResult(AttachmentConverter.buildAttachmentCollection(
				jReader.getArray(ResourceStringDecoder.decode(new byte[] {})),
				new ItemIdentifier(folder.getType(), folder.getItemId(), folder.getChangeKey(), folder.getEntityType(), folder.getVersion(), folder.getOwnerId()), this.getFilter()));
		}
}
