/*
 * Sends a request that copies one folder under another. Both identifiers are parsed into FolderId
 * references once, in the constructor. The item reference supplies the path and the resource
 * routing, the new parent's item id forms the JSON body, and the response is turned into a
 * GraphFolderInfo.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;

class CopyFolderRequest extends GraphHttpRequest<GraphFolderInfo>
{
	final FolderId itemRef;
    final FolderId newParentRef;
	
	public CopyFolderRequest(GraphClientImpl graphClientImpl, String newParentId,  String itemId)
	{
		super (graphClientImpl);
		itemRef = FolderId.fromString(itemId);
		newParentRef = FolderId.fromString(newParentId);
	}

  @Override
  public String getPath()
  {
      return StringHelper.concat(this.itemRef.getFolderName(), "/", this.itemRef.getItemId(), StringDecoder.decode(new byte[] {}));

  }

	@Override
		protected int getHttpMethod()
		{
			return 1;
		}
		
	@Override
	public int getResourceType()
	{
		// A null reference or level 0 falls back to the base class value; any other level is
		// itself used as the resource type.
		return itemRef == null || itemRef.getLevel() == 0 ? super.getResourceType() : itemRef.getLevel();
	}
	
	@Override
	public String getResourceId2()
	{
		return itemRef == null || itemRef.getLevel() == 0 ? super.getResourceId2() : itemRef.getMailbox();
	}
	
		
		@Override
		protected String getPayload()
		{	
			DataNode body = new DataNode(); 			
			body.put(StringDecoder.decode(new byte[] {}), (Object) this.newParentRef.getItemId());
			return body.toString();
		}
		

		@Override
		protected void parseResponse(String responseText)
		{
			DataNode node = new DataNode(responseText);
			// The result's entry id is rebuilt from the source folder reference's kind, item id,
			// key, folder name, level and mailbox, not from the new parent.
			setResult(GraphFolderInfo.fromJson(node, new CompositeEntryId(itemRef.getKind(), itemRef.getItemId(), itemRef.getKey(), itemRef.getFolderName(), itemRef.getLevel(), itemRef.getMailbox()), itemRef.getFolderName()));
		}

}
