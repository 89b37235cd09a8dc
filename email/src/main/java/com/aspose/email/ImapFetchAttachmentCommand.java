/*
 * Fetches one attachment of a message in two phases driven by a state stack. In state 2 the
 * response must be a multipart body structure, and the part whose name, or else whose id, equals
 * attachmentId is chosen. executeStep then takes partName and encoding from that part and pushes
 * state 1. The response body in state 1 becomes the Attachment that readBody returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

// 获得指定附件的命令内容
class ImapFetchAttachmentCommand extends FetchBodyCommand
{
    // 附件ID
    private final String attachmentId;

    /**
     * Volatile because processResponse writes these fields while executeStep or readBody reads
     * them, possibly on another thread.
     */
    private volatile BodyStructurePart attachmentSource;

    private volatile Attachment attachment;

    // 参数构造(附件索引/附件ID)
    public ImapFetchAttachmentCommand(CompletableImapOperation op, int attachmentIndex, String myAttachmentId)
    {
        super(op);
        // The id is required, since it is the only key used to find the part.
        if (StringHelper.isNullOrEmpty(myAttachmentId))
        {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        section = attachmentIndex;
        attachmentId = myAttachmentId;
    }

    public final Attachment readBody()
    {
        return attachment;
    }

    // 按当前状态推进命令
    @Override
    public void executeStep()
    {
        switch (topState())
        {
            case 0:
                readyEvent.reset();
                bottomState();
                pushState(2);
                break;

            case 1:
                readyEvent.waitOne();
                bottomState();
                break;

            case 2:
                // attachmentSource is filled in by processResponse in this state, so it is read
                // only after waiting on readyEvent.
                readyEvent.waitOne();
                bottomState();
                readyEvent.reset();
                partName = attachmentSource.getId();

                // 通过附件编码设置
                encoding = attachmentSource.getEncodingKind();
                pushState(1);
                break;

            case Integer.MAX_VALUE:
                complete();
                break;
        }
    }

    @Override
    public void processResponse()
    {
        try {
            super.processResponse();

            switch (topState())
            {
                case 1:
                    // Without a content type, the part id is passed to the Attachment constructor
                    // instead.
                    attachment = attachmentSource.getContentType() == null ? new
                            Attachment(body, attachmentSource.getId()) : new
                            Attachment(body, attachmentSource.getContentType());
                    bottomState();
                    break;

                case 2:
                    BodyStructureMultipart mimes = TypeHelper.tryCast(part, BodyStructureMultipart.class);
                    if (mimes == null)
                    {
                        throw new ImapException(zblm.a(new byte[]{}),
                                zblm.a(new byte[]{}));
                    }

                    attachmentSource = mimes.findChildByName(attachmentId);
                    // Lookup by name is tried first and the id is the fallback; if neither
                    // matches, the command throws.
                    if (attachmentSource == null)
                    {
                        attachmentSource = mimes.findChildById(attachmentId);
                        if (attachmentSource == null)
                        {
                            throw new ImapException(StringHelper
                                    .format(zblm.a(new byte[]{}),
                                            new Object[]{attachmentId}));
                        }
                    }

                    break;
            }
        } catch (RuntimeException e) {
            // Every runtime error, including the ImapExceptions thrown above, is rewrapped with
            // the same fixed message.
            throw new ImapException(
                    "An error has arisen while command is sent.", e);
        }
    }
}
