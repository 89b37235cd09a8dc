/*
 * Pages through the attachment listings of the item named by a folder alias and turns each page
 * into a list of attachments. Each attachment's content is fetched on demand through a separate
 * encoded-content request. The parsed folder reference builds the request path. When that
 * reference carries nonzero flags, it also overrides the resource type and secondary id that the
 * base request would report.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class AttachmentListLoader extends PagedRequest<List<AttachmentBase>> {
    /**
     * Parsed once in the constructor; getPath, both resource overrides and readPage all read it.
     */
    private final ItemIdentifier folderRef;

    public AttachmentListLoader(GraphClientImpl client, String folderUri) {
        super(client);
        this.folderRef = ItemIdentifier.parseAlias(folderUri);
    }

    @Override
    public String getPath() {
        return StringHelper.concat(new String[]{folderRef.getPath(), "/", folderRef.getName(), ResourceStringReader.decodeString(new byte[]{})});
    }

    @Override
    public int getResourceType() {
        if (folderRef != null && folderRef.getFlags() != 0) {
            return folderRef.getFlags();
        }

        return super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        if (folderRef != null && folderRef.getFlags() != 0) {
            return folderRef.getExtra();
        }

        return super.getResourceId2();
    }

    @Override
    protected void readPage(ContactSourceEntry json) {
        // Callback handed to the mapper; each call issues a new request on the shared client for
        // the given permalink.
        AttachmentMapper.ContentLoader loader = new AttachmentMapper.ContentLoader() {
            @Override
            public byte[] loadContent(String permalink) {
                EncodedContentRequest req = new EncodedContentRequest((GraphClientImpl) client, permalink);
                return req.readContent();
            }
        };

        List<AttachmentBase> attachmentList = AttachmentMapper.toAttachmentList(json.getArray(ResourceStringReader.decodeString(new byte[]{})), folderRef, getPath(), loader);
        setResult(attachmentList);
    }
}
