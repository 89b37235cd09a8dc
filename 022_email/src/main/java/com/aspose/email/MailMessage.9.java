/*
 * Turns a message's text bodies, alternate views, linked resources and attachments into a MIME
 * entity tree and serialises it to bytes. buildMimeLines picks a layout from which parts are
 * present, nests parts inside multipart entities, hands each new multipart and its result list to
 * registerBoundary, and installs the finished tree as the body of mimeDocument. toMimeBytes and
 * toMimeBytesWithNewline clear mimeEntity, call buildMimeLines, return its list through the
 * caller's one-slot array, and write the document body to a memory stream. setAlternateView
 * replaces or appends a view, and processPart sends a parsed node to one of three handlers by its
 * media type.
 */
package com.aspose.email;
import com.aspose.email.internal.collections.ListWrapper;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;

@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    /**
     * Built once per instance from a new GUID, the current time as a long time string and a
     * formatted value from a fresh EntropySource, joined with two decoded strings between them.
     */
    private final String uniqueId = StringUtil.concat(new String[]{GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}), Formatter.format(new EntropySource().nextValue())});
    private static final String defaultMarker = StringDecoder.decode(new byte[]{});
    private static final String alternateMarker = StringDecoder.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Used by buildMimeLines for the main view only while isBodyHtml() returns false; otherwise
     * htmlBody is tried.
     */
    String plainBody;
    String htmlBody;
    TextEncoding bodyEncoding;
    /**
     * When true and plainBody is not equal to the empty string, a multipart with a single child is
     * kept whole instead of being unwrapped to that child.
     */
    boolean bodyChecked;
    /**
     * When not null and holding parts, buildMimeLines reuses it instead of rebuilding; the byte
     * writers and setAlternateView set it to null so the tree is rebuilt from current parts.
     */
    private MimeEntity mimeEntity;
    MimeDocument mimeDocument;
    /**
     * Rebuilt on every buildMimeLines call; the previous view is disposed first.
     */
    private AlternateView mainView;
    /**
     * Handed to MultipartEntity.setBoundaryIds before any multipart is created, and returned
     * unchanged on the reuse path.
     */
    List<String> references = new List<String>();
    /**
     * Set to null when setAlternateView replaces an existing view.
     */
    Stream cachedStream;

    private boolean isLoaded;
    private boolean charsetOverride;
    /**
     * When true, buildMimeLines skips the reuse path and leaves attachment transfer encodings
     * unchanged.
     */
    boolean isClosed = false;
    MessageSigner mimeListener;

    /**
     * Returns references when the parsed entity is reused, or a new list filled by
     * registerBoundary for each multipart created during the rebuild.
     */
    List<String> buildMimeLines() {
        // Reuse path: a parsed multipart entity is kept only if the message is open, unsigned,
        // unencrypted and that entity is not a TNEF part.
        if (!isClosed && !isSigned() && !isEncrypted() && mimeEntity != null
                && mimeEntity.getParts().size() > 0 && !isTnefPart(mimeEntity)) {
            // The raw lines of the reused entity are cleared before it becomes the document body
            // again.
            mimeEntity.getRawLines().clear();
            mimeDocument.setBody(mimeEntity);
            return references;
        }

        // Stays empty when no multipart is built, for example when a single attachment becomes the
        // whole body and the method returns early.
        List<String> result = new List<String>();
        // With no attachments, a leftover disposition header of a matching type is removed before
        // the rebuild.
        if (getAttachments().size() == 0 && getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
            ContentDisposition currentContentDisposition = new ContentDisposition(getHeaders().get_Item(StringDecoder.decode(new byte[]{})));
            if (StringDecoder.decode(new byte[]{}).equals(currentContentDisposition.getDispositionType())) {
                getHeaders().remove(StringDecoder.decode(new byte[]{}));
                getHeaders().remove(StringDecoder.decode(new byte[]{}));
            }
        }

        // URI attachments add this header again below, so clearing it first keeps repeated builds
        // from piling up values.
        getHeaders().remove(ReferenceAttachment.HEADER_NAME);

        if (mainView != null) {
            mainView.dispose();
            mainView = null;
        }

        // May be null when the document headers carry no content type; each branch below checks
        // for that.
        ContentType contentType = TypeCaster.cast(mimeDocument.buildHeaders().getFirstObject(StringDecoder.decode(new byte[]{})), ContentType.class);

        MultipartEntity.setBoundaryIds(new ListWrapper<String>(references));

        // deals with body as 1 part when no attachments
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            // Plain text wins only when isBodyHtml() is false; if both bodies are null, mainView
            // stays null.
            if (plainBody != null && isBodyHtml() == false)
                mainView = AlternateView.createFromBody(plainBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            else if (htmlBody != null)
                mainView = AlternateView.createFromBody(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);

            // Linked resources with no text body get a multipart that holds only the resources,
            // and null entries are skipped.
            if (linkedResources.size() > 0) {
                if (mainView == null) {
                    MultipartEntity t = new MultipartEntity(0);

                    registerBoundary(t, result);

                    for (LinkedResource resource : linkedResources) {
                        if (resource != null) {
                            resource.flush();
                            t.getChildren().addItem(resource.getBodyPart());
                        }
                    }

                    mimeDocument.setBody(t);
                } else {
                    // With a text body, the view goes first and each linked resource follows it in
                    // the same multipart.
                    MultipartEntity t = new MultipartEntity(3);

                    registerBoundary(t, result);

                    t.getChildren().addItem(mainView.getBodyPart());

                    for (LinkedResource resource : linkedResources) {
                        resource.flush();
                        t.getChildren().addItem(resource.getBodyPart());
                    }

                    mimeDocument.setBody(t);
                }
            } else {
                if (mainView != null) {
                    mimeDocument.setBody(mainView.getBodyPart());
                } else {
                    // Nothing to write and no content type: a default content type is stored under
                    // NameTable.nameAt(8).
                    if (contentType == null) {
                        mimeDocument.buildHeaders().setObject(NameTable.nameAt(8), new ContentType(StringDecoder.decode(new byte[]{})));
                    }
                }
            }
        }
        // deals with body as 1 part when there are attachments
        else if (getAlternateViews().size() == 0 && getAttachments().size() > 0 && getAttachments().resolveSyncRoot() < getAttachments().size()) {
            // Attachments present but no alternate views; this header value decides whether one
            // attachment can stand in for the whole body.
            String headerValue = mimeDocument.buildHeaders().get_Item(StringDecoder.decode(new byte[]{}));

            // The media type must contain one of two decoded substrings and the header value a
            // third, searched with StringUtil.indexOf mode 4.
            if (contentType != null && headerValue != null &&
                    (StringUtil.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) != -1 || StringUtil.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) != -1)
                    && StringUtil.indexOf(headerValue, StringDecoder.decode(new byte[]{}), (short) 4) != -1) {
                // The first attachment whose media type equals one of two decoded values becomes
                // the whole body, and the method returns before any boundary is registered.
                for (Attachment att : getAttachments()) {
                    if (att != null && (StringDecoder.decode(new byte[]{}).equals(att.getContentType().getMediaType()) ||
                            StringDecoder.decode(new byte[]{}).equals(att.getContentType().getMediaType()))) {
                        mimeDocument.setBody(att.getBodyPart());
                        return result;
                    }
                }
            }

            // Body comes first in this multipart, then every embeddable attachment.
            MultipartEntity t = new MultipartEntity(0);

            registerBoundary(t, result);

            if (plainBody != null && isBodyHtml() == false)
                mainView = AlternateView.createFromBody(plainBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
            else if (htmlBody != null)
                mainView = AlternateView.createFromBody(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            else {
                // With neither body set, an empty view is made so the multipart still starts with
                // a body part.
                mainView = AlternateView.createAlternateViewFromString(StringUtil.EMPTY);
            }

            // Linked resources are grouped with the body in a nested multipart, which then sits as
            // one child of t.
            if (linkedResources.size() > 0) {
                MultipartEntity t2 = new MultipartEntity(3);
                t2.getChildren().addItem(mainView.getBodyPart());

                registerBoundary(t2, result);
                for (LinkedResource linkedResource : linkedResources) {
                    linkedResource.flush();
                    t2.getChildren().addItem(linkedResource.getBodyPart());
                }

                t.getChildren().addItem(t2);
            } else {
                t.getChildren().addItem(mainView.getBodyPart());
            }

            // URI attachments are not embedded; each adds one reference header instead. Two file
            // attachments and one URI give t three children and one added header.
            for (Attachment attachment : getAttachments()) {
                if (attachment != null && !attachment.isUri()) {
                    attachment.flush();
                    t.getChildren().addItem(attachment.getBodyPart());
                } else if (attachment != null && attachment.isUri()) {
                    getHeaders().add(ReferenceAttachment.HEADER_NAME, TypeCaster.cast(attachment, ReferenceAttachment.class).getHeaderValue());
                }

            }

            mimeDocument.setBody(t);
        }

        else if (contentType != null && StringUtil.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) == 0 ||
                (getAlternateViews().size() != 1 || getAlternateViews().get_Item(0).getLinkedResources().size() != 0) ||
                getAttachments().size() != 0 || getLinkedResources().size() != 0 ||
                (!hasAlternateView(MediaTypeNames.Text.PLAIN) && !hasAlternateView(MediaTypeNames.Text.HTML) && !StringUtil.matches(getAlternateViews().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[]{})))) {
            // Reached when the media type starts with a decoded prefix, or there is not exactly
            // one view free of linked resources, or any attachment or message-level resource
            // exists, or the one view is neither plain nor HTML and does not match a decoded
            // pattern; otherwise the final branch copies that one view into a single part.
            MultipartEntity outer = null;
            Object targetDoc = null;
            MultipartEntity t;

            // When a header is present with a matching boundary parameter, a matching view is
            // removed first and a multipart built with argument 3 holds the views.
            if (containsHeader(StringDecoder.decode(new byte[]{})) && StringDecoder.decode(new byte[]{}).equals(getBoundaryParameter())) {
                removeMatchingAlternateView();
                t = new MultipartEntity(3);
            } else if (getAttachments().size() == 0 && getLinkedResources().size() == 0 && !containsHeader(StringDecoder.decode(new byte[]{})) || this.references
                    .size() == 1 && (getAlternateViews().size() == 0 || getAlternateViews().size() == 1)) {
                // Chosen when there are no attachments or message-level resources and a header is
                // absent, or when references holds one entry and at most one view exists.
                t = new MultipartEntity(1, true);
            } else {
                t = new MultipartEntity(1);
            }

            registerBoundary(t, result);

            // Each view is flushed before its body part is taken; a view with its own resources is
            // wrapped in a nested multipart together with them.
            for (AlternateView alternate : getAlternateViews()) {
                if (alternate == null)
                    continue;
                alternate.flush();
                if (alternate.getLinkedResources().size() > 0) {
                    MultipartEntity t2 = new MultipartEntity(3);

                    registerBoundary(t2, result);

                    //swap boundary
                    String temp = t.getContentType().getBoundary();
                    // After t2 is registered, t and t2 exchange boundary strings, so the outer
                    // entity ends up with the boundary t2 was given and t2 with the one t held.
                    t.getContentType().setBoundary(t2.getContentType().getBoundary());
                    t2.getContentType().setBoundary(temp);

                    // The wrapper takes the Content-ID of the view it wraps.
                    t2.setContentId(alternate.getBodyPart().getContentId());

                    t2.getChildren().addItem(alternate.getBodyPart());

                    for (LinkedResource linkedResource : alternate.getLinkedResources()) {
                        linkedResource.flush();
                        t2.getChildren().addItem(linkedResource.getBodyPart());
                    }
                    t.getChildren().addItem(t2);
                } else {
                    t.getChildren().addItem(alternate.getBodyPart());
                }
            }

            // Message-level resources join t directly when its media type contains a decoded
            // substring (mode 5); otherwise t is wrapped with them in a new multipart.
            if (linkedResources.size() > 0) {
                if (StringUtil.indexOf(t.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) >= 0) {
                    for (LinkedResource linkedResource : linkedResources) {
                        linkedResource.flush();
                        t.getChildren().addItem(linkedResource.getBodyPart());
                    }
                } else {
                    MultipartEntity t2 = new MultipartEntity(3);
                    registerBoundary(t2, result);

                    // A lone child is lifted out so the wrapper does not nest a multipart that
                    // holds one part.
                    if (t.getChildren().size() == 1)
                        t2.getChildren().addItem(t.getChildren().get_Item(0));
                    else
                        t2.getChildren().addItem(t);

                    for (LinkedResource linkedResource : linkedResources) {
                        linkedResource.flush();
                        t2.getChildren().addItem(linkedResource.getBodyPart());
                    }
                    // From here on t refers to the wrapper, so the attachment handling below sees
                    // resources and views together.
                    t = t2;
                }
            }


            // No embeddable attachments (none at all, or resolveSyncRoot() not below the count)
            // and a header absent: the body is t or its lone child.
            if ((getAttachments().size() <= 0 || getAttachments().resolveSyncRoot() >= getAttachments().size())
                    && !containsHeader(StringDecoder.decode(new byte[]{}))) {

                // With one child and plainBody null or empty: bodyChecked with plainBody null
                // keeps t; plainBody "" with htmlBody empty sets only the child as body.
                if (t.getChildren().size() == 1 && StringUtil.isNullOrEmpty(plainBody)) {

                    for (Attachment attach : getAttachments())
                        if (attach != null && attach.isUri())
                            getHeaders().add(ReferenceAttachment.HEADER_NAME, TypeCaster.cast(attach, ReferenceAttachment.class).getHeaderValue());

                    if (bodyChecked && !StringUtil.areEqual(plainBody, StringUtil.EMPTY))
                        mimeDocument.setBody(t);
                    else {
                        if (!StringUtil.isNullOrEmpty(htmlBody))
                            mimeDocument.setBody(t);
                        else {
                            mimeDocument.setBody((EntityBase) t.getChildren().get_Item(0));
                        }
                    }
                } else {

                    // URI attachments still add their reference headers before t becomes the body.
                    for (Attachment attach : getAttachments()) {
                        if (attach != null && attach.isUri()) {
                            getHeaders().add(ReferenceAttachment.HEADER_NAME, TypeCaster.cast(attach, ReferenceAttachment.class).getHeaderValue());

                        }
                    }

                    mimeDocument.setBody(t);
                }

            } else {
                // Holds an attachment of one of two decoded media types, set aside to be added
                // after all other attachments.
                SinglePartEntity attachBody = null;
                // outer is picked by headers and the content type; if none of these branches
                // match, it stays null here.
                if (containsHeader(StringDecoder.decode(new byte[]{}))) {
                    outer = new MultipartEntity(4);

                    // The boundary made by the constructor is saved and put back after the content
                    // type is replaced.
                    String boundary = outer.getContentType().getBoundary();
                    outer.setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
                    outer.getContentType().setBoundary(boundary);
                } else if (containsHeader(StringDecoder.decode(new byte[]{}))) {
                    outer = new MultipartEntity(0, false);
                    // Takes the message's own content type, then gets a boundary registered like
                    // the other multiparts.
                    outer.setContentType(contentType);

                    registerBoundary(outer, result);
                } else if (contentType == null || StringUtil.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) == -1
                        || contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{})) != null
                        && StringDecoder.decode(new byte[]{}).equals(contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                    outer = new MultipartEntity(0, false);

                    registerBoundary(outer, result);
                }

                MultipartEntity t3 = null;

                // t3 is built from the message content type when a header is present; with exactly
                // one attachment, it gets the body (lone child unwrapped) and that attachment only
                // if its media type equals one of two decoded values, then the method returns.
                if (containsHeader(StringDecoder.decode(new byte[]{}))) {
                    t3 = new MultipartEntity(0, false);
                    t3.applyContentType(null, contentType);
                    if (getAttachments().size() == 1) {
                        t3.getChildren().addItem(t.getChildren().size() == 1 ? (EntityBase) t.getChildren().get_Item(0) : t);

                        if (StringUtil.areEqual(getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))
                                || StringUtil.areEqual(getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))) {
                            getAttachments().get_Item(0).flush();
                            t3.getChildren().addItem(getAttachments().get_Item(0).getBodyPart());
                        }

                        mimeDocument.setBody(t3);
                        return result;
                    }
                }

                // With the header present and no outer chosen, t itself becomes the container;
                // with the header absent, the body is added to outer as its first child.
                if (containsHeader(StringDecoder.decode(new byte[]{})) && outer == null) {
                    outer = t;
                } else if (!containsHeader(StringDecoder.decode(new byte[]{})))
                    outer.getChildren().addItem(t.getChildren().size() == 1 ? (EntityBase) t.getChildren().get_Item(0) : t);


                // URI attachments only add headers, set-aside types go to attachBody (a later
                // match overwrites an earlier one), and every other attachment is flushed and
                // appended to outer.
                for (Attachment attachment : getAttachments()) {
                    if (attachment == null)
                        continue;

                    if (attachment.isUri()) {
                        getHeaders().add(ReferenceAttachment.HEADER_NAME, TypeCaster.cast(attachment, ReferenceAttachment.class).getHeaderValue());
                        continue;
                    }

                    if (StringUtil.areEqual(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))
                            || StringUtil.areEqual(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))) {
                        attachBody = attachment.getBodyPart();
                        continue;
                    }

                    attachment.flush();

                    // One decoded media type gets transfer encoding 3 while the message is not
                    // closed.
                    if (StringDecoder.decode(new byte[]{}).equals(attachment.getBodyPart().getContentType().getMediaType()) && !isClosed)
                        attachment.getBodyPart().setTransferEncoding(3);

                    // An inline attachment of a decoded media type that has a file name gets its
                    // media type changed to another decoded value.
                    if (attachment.getContentType() != null && StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()) &&
                            attachment.getContentDisposition() != null && attachment.getContentDisposition().getInline() && !StringUtil.isNullOrEmpty(attachment.getContentDisposition().getFileName()))
                        attachment.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));


                    outer.getChildren().addItem(attachment.getBodyPart());
                }

                // With both t3 and a set-aside attachment, t3 holds outer and then that
                // attachment; otherwise the set-aside attachment, if any, is appended last to
                // outer.
                if (t3 != null && attachBody != null) {
                    t3.getChildren().addItem(outer);
                    t3.getChildren().addItem(attachBody);
                    mimeDocument.setBody(t3);
                } else {
                    if (attachBody != null) outer.getChildren().addItem(attachBody);
                    mimeDocument.setBody(outer);
                }
            }

        } else {
            // Single view, single part: the part is built from the document headers, then takes
            // the view's content type, transfer encoding, content and encoded content.
            mimeDocument.setBody(new SinglePartEntity(mimeDocument.buildHeaders()));

            mimeDocument.getBody().setContentType(getAlternateViews().get_Item(0).getBodyPart().getContentType());

            mimeDocument.getBody().setTransferEncoding(getAlternateViews().get_Item(0).getBodyPart().getTransferEncoding());

            TypeCaster.cast(mimeDocument.getBody(), SinglePartEntity.class).setContent(getAlternateViews().get_Item(0).getBodyPart().getContent());

            TypeCaster.cast(mimeDocument.getBody(), SinglePartEntity.class).setEncodedContent(getAlternateViews().get_Item(0).getBodyPart().getEncodedContent());

        }

        return result;
    }

    /**
     * Does nothing when getBodyType() is 0; otherwise removes only the first view whose media type
     * contains a decoded substring (mode 5).
     */
    private void removeMatchingAlternateView() {
        if (getBodyType() == 0)
            return;
        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType tempContentType = getAlternateViews().get_Item(i).getContentType();
            if (tempContentType != null && StringUtil.indexOf(tempContentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) >= 0) {
                getAlternateViews().removeAt(i);
                break;
            }
        }
    }

    /**
     * Writes a byte array containing the message content that conforms to the MIME standard, allowing newline information to be specified.
     *
     * @param mimeLines   Receives the list returned by buildMimeLines.
     * @param isNewLineLF A value indicating whether line feed(\n) is used instead of carriage return line feed(\r\n).
     * @return A byte array that is formatted according to the MIME standard.
     */
    final byte[] toMimeBytesWithNewline(Object[] mimeLines, boolean isNewLineLF) {
        // Clearing this sends buildMimeLines off its reuse path, so the bytes reflect the current
        // bodies and parts.
        this.mimeEntity = null;

        // mimeLines works as a one-slot out parameter and must have at least one element.
        mimeLines[0] = buildMimeLines();

        MemoryStream stream = new MemoryStream();
        try {
            EntityWriter saver = new EntityWriter(stream);
            // Without this call the writer uses its default line ending.
            if (isNewLineLF)
                saver.setNewLine(new byte[]{'\n'});
            // convert to mime;
            mimeDocument.getBody().writeTo(saver, false, false, null, null);
            // The writer is completed before the stream is read, so all buffered output is in the
            // array.
            saver.complete();
            return stream.toArray();
        } finally {
            // The stream is disposed on every exit, including when writing throws.
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Converts the message to a byte array containing the complete MIME message.
     *
     * @param mimeLines Receives the list returned by buildMimeLines.
     * @return E-mail Message as a Byte Array.
     */
    final byte[] toMimeBytes(Object[] mimeLines) {
        // Same rebuild as the newline variant; this one writes through a header-encoding writer.
        this.mimeEntity = null;

        mimeLines[0] = buildMimeLines();

        MemoryStream stream = new MemoryStream();
        try {
            HeaderEncodingWriter saver = new HeaderEncodingWriter(stream);
            // Header text is encoded with the message's header encoding.
            saver.setEncoding(getHeaderEncoding());
            // convert to mime;
            mimeDocument.getBody().writeTo(saver, true, true, null, null);
            saver.complete();
            return stream.toArray();
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Replaces the first view with the same media type, moving the old view's linked resources
     * onto the new one and resetting mimeEntity and cachedStream; with no match the view is
     * appended and neither cache is reset.
     */
    final void setAlternateView(String contentType, AlternateView alternateView) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringUtil.compare(alternateViews.get_Item(i).getContentType().getMediaType(), contentType, true) == 0) {
                if (alternateViews.get_Item(i).getLinkedResources() != null)
                    for (LinkedResource resource : alternateViews.get_Item(i).getLinkedResources())
                        alternateView.getLinkedResources().addItem(resource);
                alternateViews.set_Item(i, alternateView);
                mimeEntity = null;
                cachedStream = null;
                return;
            }
        }
        alternateViews.addItem(alternateView);
    }

    /**
     * Returns true as soon as one view's media type compares equal to the given type.
     */
    private boolean hasAlternateView(String contentType) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringUtil.compare(alternateViews.get_Item(i).getContentType().getMediaType(), contentType, true) == 0)
                return true;
        }
        return false;
    }


    /**
     * Looks up the node's media type: code 14 goes to processAlternativeParts, 16 to mergeHeaders,
     * any other to extractParts, each getting the same body arrays.
     */
    final void processPart(ContentNode t, TextContent[] plainBody, TextContent[] htmlBody) {

        String mimePartType = t.getContentType().getMediaType();

        switch (MEDIA_TYPE_SWITCH.lookup(mimePartType)) {
            case 14:
                processAlternativeParts(t, plainBody, htmlBody);
                break;
            case 16:
                mergeHeaders(t, plainBody, htmlBody);

                break;
            default:
                extractParts(t, plainBody, htmlBody);
                break;
        }
    }
}
