/*
 * Builds a paged Graph request that lists the attachments of one item and reads each JSON page
 * into a list of AttachmentBase through MapiAttachmentConverter. Unlike the other requests here,
 * it takes no query builder. It also hands the converter a loader that can fetch attachment bytes
 * separately.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.collections.generic.List;

class AttachmentListRequest extends PagedGraphRequest<List<AttachmentBase>>
	{
		private final EntryIdentifier folder;

		public AttachmentListRequest(GraphClientImpl context, String folderId)
		{
			super(context);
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
			// For each attachment id it is asked for, the loader sends a separate
			// BinaryContentRequest with retries, using this request's client cast to
			// GraphClientImpl.
			final MapiAttachmentConverter.ByteArrayProvider loader = new MapiAttachmentConverter.ByteArrayProvider()
			{
				@Override
				public byte[] getBytes(String attachmentId)
				{				
					return new BinaryContentRequest((GraphClientImpl) AttachmentListRequest.this.client, attachmentId).executeWithRetry();
				}
			}; 			
			setResult(MapiAttachmentConverter.readAttachments(jReader.getArray(ResourceStringDecoder.decode(new byte[] {})),
				new EntryId(folder.getType(), folder.getItemId(), folder.getChangeKey(), folder.getEntityType(), folder.getVersion(), folder.getOwnerId()), this.getFilter(), loader));
		}
	}
