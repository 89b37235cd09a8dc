package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

class AttachmentBodyTask extends AbstractRestRequest<AttachmentBase> {
    private final EntryIdentifier path;
    private final AttachmentBase attachment;

    public AttachmentBodyTask(SyncContext context, String messagePath, AttachmentBase attachment) {
        super(context);
        path = EntryIdentifier.parseId(messagePath);
        this.attachment = attachment;
    }

    @Override
    public String getFilter() {
        String y = path.getItemId();
        if (y == null) {
            y = "";
        }
        if (y.trim().isEmpty() || path.getEntityType().endsWith(y)) {
            return StringHelper.concat();
        } else {
            return StringHelper.concat(path.getEntityType(), "/", path.getItemId(), ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        return AttachmentConverter.describeAttachment(attachment);
    }

    @Override
    protected void onResponseText(String response) {
        AttachmentConverter.AttachmentContentLoader loader = new AttachmentConverter.AttachmentContentLoader() {
            @Override
            public byte[] loadContent(String uri) {
                return new BinaryContentRequest((SyncContext) AttachmentBodyTask.this.context, uri).executeWithRetry();
            }
        };

        setResult(AttachmentConverter.toAttachment(new JsonReader(response), path, getFilter(), loader));
    }
}
