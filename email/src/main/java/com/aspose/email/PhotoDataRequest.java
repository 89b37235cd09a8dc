/*
 * Fetches raw image bytes for a parsed id; ContactPhotoRequest2 runs it to complete a contact
 * photo.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class PhotoDataRequest extends AbstractRestRequest<byte[]>
{
    private final EntryIdentifier resourceId;

    public PhotoDataRequest(GraphClientImpl clientToUse, String resourceId)
    {
        super(clientToUse);

        this.resourceId = EntryIdentifier.parseId(resourceId);
    }

    @Override
    public String getFilter()
    {
        // Unlike the other requests here, the separator and item id are added without checking for
        // a blank item id.
        return StringHelper.concat(new String[]{resourceId.getEntityType(), "/", resourceId.getItemId(), ByteStringHelper.decode(new byte[]{})});
    }

    @Override
    public int getResourceType()
    {
        return this.resourceId != null && this.resourceId.getVersion() != 0 ? this.resourceId.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return this.resourceId != null && this.resourceId.getVersion() != 0 ? this.resourceId.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected void onResponseBody(byte[] body)
    {
        // The binary body is kept as received, with no text decoding step.
        setResult(body);
    }

}
