/*
 * Builds the MIME body tree of a mail message from its body text, HTML body, alternate views,
 * linked resources and attachments, stores it as the content of contentCache, and serialises it to
 * bytes. toBytesWithParts calls buildMessageParts, which picks a layout from the counts of views,
 * attachments and linked resources and from the parsed header value, then writes contentCache's
 * content through a MimeWriter. The builder relies on shared state: boundaries and bodyChanged
 * decide whether MultipartContainer draws boundaries from a pool or resets them, and alternateView
 * holds a generated body view that is disposed before each rebuild. Most new containers are passed
 * to registerBoundaries together with the list that is returned to the caller. dispatchByMediaType
 * routes a parsed entity node to one of three collectors by the index of its media type.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.EnumerableWrapper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

public class MailMessage extends CodecHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage> {
    private static final String defaultString = StringDecoder.decode(new byte[]{});

    /**
     * Views, attachments and linked resources supplied by the caller; buildMessageParts reads all
     * three collections to choose how the MIME tree is nested.
     */
    AlternateViewCollection alternateViews = new  AlternateViewCollection();
    AttachmentCollection attachments = new  AttachmentCollection();
    LinkedResourceCollection linkedResources = new  LinkedResourceCollection();
    /**
     * Plain body text; it becomes a plain-text view only while isBodyHtml() is false, otherwise
     * htmlBody is used.
     */
    String bodyText;
    String htmlBody;
    EncodingProvider bodyEncoding;
    boolean bodyHtml;
    /**
     * Supplies the header collection that holds the parsed ContentType, and receives the finished
     * tree through setContent; toBytesWithParts writes its content.
     */
    HeaderAddressReader contentCache;
    private String[] headerNames;

    EncodingProvider cachedContent;
    /**
     * Body view generated by buildMessageParts from bodyText, htmlBody or the original TNEF data;
     * disposed and cleared at the start of every rebuild.
     */
    private AlternateView alternateView;
    private TnefMessage mimeState;

    /**
     * Boundary strings handed to MultipartContainer as a pool when bodyChanged is set, so
     * containers built again can reuse them.
     */
    List<String> boundaries = new  List<String>();
    boolean bodyChanged;
    /**
     * While false, attachments whose part has a given media type get transfer encoding 3 when the
     * attachments container is filled.
     */
    boolean initialized = false;

    /**
     * Reads the parsed header value as a ContentType and reports whether its media type contains
     * mediaType using mode 5 of StringHelper.indexOf; false when the header is absent or has no
     * media type.
     */
    private boolean hasContentTypeOf(String mediaType) {
        ContentType contentType = (ContentType)
                contentCache.getHeaderCollection().
                        getParsedValue(StringDecoder.decode(new byte[]{}));
        return contentType != null && contentType.getMediaType() != null
                && StringHelper.indexOf(contentType.getMediaType(), mediaType, (short) 5) >= 0;
    }

    /**
     * Returns one named parameter of the parsed ContentType, or null when either the header or
     * that parameter is missing.
     */
    private String getContentTypeParameter() {
        ContentType contentType = (ContentType)
                contentCache.getHeaderCollection().
                        getParsedValue(StringDecoder.decode(new byte[]{}));
        if (contentType != null
                && contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{}))) {
            return contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
        }
        return null;
    }

    /**
     * Rebuilds contentCache's content and returns the boundaries registered on the way. Branches
     * are tried in order: one special attachment becomes the whole content; no views and no
     * attachments; attachments but no views; views that need a multipart; otherwise the single
     * view is copied into a plain part.
     */
    private List<String> buildMessageParts() {
        List<String> boundaryParts = new  List<String>();

        // With no attachments, a header whose parsed ContentDisposition has a given type is
        // removed along with a second header before the tree is built.
        if (getAttachments().size() == 0
                && getHeaders().contains(StringDecoder.decode(new byte[]{}))) {

            ContentDisposition cd = new  ContentDisposition(
                    getHeaders().get_Item(StringDecoder.decode(new byte[]{})));
            if (StringDecoder.decode(new byte[]{}).equals(cd.getDispositionType())) {
                getHeaders().remove(StringDecoder.decode(new byte[]{}));
                getHeaders().remove(StringDecoder.decode(new byte[]{}));
            }
        }

        // MultipartContainer keeps the boundary pool as static state, so it is set or reset here,
        // before any container is constructed in this method.
        if (bodyChanged) {
            MultipartContainer.setBoundaryPool(new  EnumerableWrapper<String>(boundaries));
        } else {
            MultipartContainer.resetBoundaries();
        }

        // Dispose the view generated by the previous build; the branches below may create a fresh
        // one and store it in the same field.
        if (alternateView != null) {
            alternateView.dispose();
            alternateView = null;
        }

        ContentType contentType = (ContentType) contentCache.getHeaderCollection().getParsedValue(StringDecoder.decode(new byte[]{}));

        // When the license check passes, the header's media type equals a given value and the only
        // attachment has a given name, that attachment's part replaces the whole body.
        if (isLicenseChecked() && contentType != null
                && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())
                && getAttachments().size() == 1 && StringDecoder.decode(new byte[]{}).equals(
                getAttachments().get_Item(0).getName())) {
            contentCache.setContent(getAttachments().get_Item(0).getPart());
        } else if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            // Without the license check, original TNEF data with flag set is serialised into a
            // binary view instead of using the body text.
            if (!isLicenseChecked() && getOriginalTnef() != null && getOriginalTnef().flag) {
                AlternateView alternateView = new  AlternateView();
                MemoryStream ms = new MemoryStream();
                getOriginalTnef().writeTo(ms);
                alternateView.setBinaryContent(ms.toArray());
                this.alternateView = alternateView;
            } else if (bodyText != null && !isBodyHtml()) {
                alternateView = AlternateView.createAlternateView(bodyText, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null)
                alternateView = AlternateView.createAlternateView(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);

            // Linked resources need a container: without a body view they alone fill
            // MultipartContainer(0); with one, the view comes first and each resource follows in
            // MultipartContainer(3).
            if (linkedResources.size() > 0) {
                if (alternateView == null) {
                    MultipartContainer mpr = new  MultipartContainer(0);
                    registerBoundaries(mpr, boundaryParts);
                    for (LinkedResource linkedResourceX : linkedResources) {
                        LinkedResource linkedResource = linkedResourceX;
                        if (linkedResource != null) {
                            linkedResource.prepare();
                            mpr.getChildren().addItem(linkedResource.getPart());
                        }
                    }
                    contentCache.setContent(mpr);
                } else {
                    MultipartContainer mpr = new  MultipartContainer(3);
                    registerBoundaries(mpr, boundaryParts);
                    mpr.getChildren().addItem(alternateView.getPart());
                    for (LinkedResource linkedResource : linkedResources) {
                        linkedResource.prepare();
                        mpr.getChildren().addItem(linkedResource.getPart());
                    }
                    contentCache.setContent(mpr);
                }
            } else if (alternateView != null) {
                contentCache.setContent(alternateView.getPart());
            } else if (contentType == null) {
                contentCache.getHeaderCollection().setParsedValue(KnownHeaderNames.getName(8), new  ContentType(StringDecoder.decode(new byte[]{})));
            }
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0) {
            String contentTypeString = contentCache.getHeaderCollection().get_Item(StringDecoder.decode(new byte[]{}));
            if (contentType != null && contentTypeString != null && (
                    StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) != -1 ||
                            StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) != -1) &&
                    StringHelper.indexOf(contentTypeString, StringDecoder.decode(new byte[]{}), (short) 4) != -1) {
                for (Attachment x : getAttachments()) {
                    if (x == null) continue;
                    if (StringDecoder.decode(new byte[]{}).equals(x.getContentType().getMediaType())
                            || StringDecoder.decode(new byte[]{}).equals(x.getContentType().getMediaType())) {
                        contentCache.setContent(x.getPart());
                        return boundaryParts;
                    }
                }
            }

            // Otherwise the body view comes first in MultipartContainer(0), followed by every
            // non-null attachment after prepare().
            MultipartContainer single = new  MultipartContainer(0);
            registerBoundaries(single, boundaryParts);

            if (bodyText != null && !isBodyHtml()) {
                alternateView = AlternateView.createAlternateView(bodyText, bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (htmlBody != null) {
                alternateView = AlternateView.createAlternateView(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
            } else {
                // With neither plain nor HTML text, an empty-text view still fills the first slot.
                alternateView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);
            }

            // The body view and the linked resources are grouped in their own container, which is
            // then nested as one child of the outer container.
            if (linkedResources.size() > 0) {
                MultipartContainer mpr = new  MultipartContainer(3);

                mpr.getChildren().addItem(alternateView.getPart());

                registerBoundaries(mpr, boundaryParts);
                for (LinkedResource res : linkedResources) {
                    res.prepare();
                    mpr.getChildren().addItem(res.getPart());
                }

                single.getChildren().addItem(mpr);
            } else {
                single.getChildren().addItem(alternateView.getPart());
            }

            for (Attachment x : getAttachments()) {
                if (x == null) continue;
                x.prepare();
                single.getChildren().addItem(x.getPart());
            }

            contentCache.setContent(single);
        } else if (contentType != null && StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) == 0
                || !(getAlternateViews().size() == 1 && getAlternateViews().get_Item(0).getLinkedResources().size() == 0
                && getAttachments().size() == 0 && getLinkedResources().size() == 0
                && (hasAlternateViewOfType(MediaTypeNames.Text.PLAIN) || hasAlternateViewOfType(MediaTypeNames.Text.HTML)
                || StringHelper.startsWith(getAlternateViews().get_Item(0).getContentType().getMediaType(),
                StringDecoder.decode(new byte[]{}))))
                ) {
            MultipartContainer mpr = null;
            Object o = null;
            MimePart messageBodyContainer = null;
            // If the header matches one media type but lacks a given parameter value, a matching
            // view may be removed and MultipartContainer(3) is used; otherwise
            // MultipartContainer(1).
            if (hasContentTypeOf(StringDecoder.decode(new byte[]{}))
                    && !StringDecoder.decode(new byte[]{}).equals(getContentTypeParameter())) {
                removeAlternateViewOfType();

                mpr = new  MultipartContainer(3);
            } else {
                mpr = new  MultipartContainer(1);
            }

            registerBoundaries(mpr, boundaryParts);
            for (AlternateView x : getAlternateViews()) {
                if (x == null) continue;
                x.prepare();
                // A view with its own linked resources gets a nested container holding the view
                // first and then its resources.
                if (x.getLinkedResources().size() > 0) {
                    MultipartContainer relatedVew = new  MultipartContainer(3);
                    registerBoundaries(relatedVew, boundaryParts);

                    // swap boundaries so the outer container keeps the freshly registered one
                    String relatedBoundary = mpr.getContentType().getBoundary();
                    mpr.getContentType().setBoundary(relatedVew.getContentType().getBoundary());
                    relatedVew.getContentType().setBoundary(relatedBoundary);

                    // The nested container's start value is the view's content ID, tying it to the
                    // view added next.
                    relatedVew.setStart(x.getPart().getContentId());
                    relatedVew.getChildren().addItem(x.getPart());
                    for (LinkedResource resource : x.getLinkedResources()) {
                        resource.prepare();
                        relatedVew.getChildren().addItem(resource.getPart());
                    }

                    mpr.getChildren().addItem(relatedVew);
                } else {
                    mpr.getChildren().addItem(x.getPart());
                }
            }

            // Message-level linked resources are appended directly when the outer media type
            // contains a given value; otherwise the tree is wrapped in a new
            // MultipartContainer(3), unwrapped first when it has just one child, and the resources
            // follow it.
            if (linkedResources.size() > 0) {
                if (StringHelper.indexOf(mpr.getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}),
                        (short) 5) >= 0) {
                    for (LinkedResource resource : linkedResources) {
                        resource.prepare();
                        mpr.getChildren().addItem(resource.getPart());
                    }
                } else {
                    MultipartContainer mpr2 = new  MultipartContainer(3);
                    registerBoundaries(mpr2, boundaryParts);

                    if (mpr.getChildren().size() == 1)
                        mpr2.getChildren().addItem(mpr.getChildren().get_Item(0));
                    else
                        mpr2.getChildren().addItem(mpr);

                    for (LinkedResource resource : linkedResources) {
                        resource.prepare();
                        mpr2.getChildren().addItem(resource.getPart());
                    }
                    mpr = mpr2;
                }
            }

            // Attachments, or a header of a given media type, mean the body must be wrapped
            // together with further parts.
            if (getAttachments().size() > 0 || hasContentTypeOf(StringDecoder.decode(new byte[]{}))) {
                MultipartContainer attachmentsPart = null;
                if (hasContentTypeOf(StringDecoder.decode(new byte[]{}))
                        && hasContentTypeOf(StringDecoder.decode(new byte[]{}))) {
                    attachmentsPart = new  MultipartContainer(4);

                    // The boundary generated for MultipartContainer(4) is saved and restored
                    // across the ContentType replacement, so only the media type changes.
                    String temp = attachmentsPart.getContentType().getBoundary();
                    attachmentsPart.setContentType(new  ContentType(StringDecoder.decode(new byte[]{})));
                    attachmentsPart.getContentType().setBoundary(temp);
                } else if (contentType == null
                        || StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) == -1) {
                    attachmentsPart = new  MultipartContainer(0, false);
                    registerBoundaries(attachmentsPart, boundaryParts);
                }

                // The preview container copies the original ContentType; with exactly one
                // attachment it holds the body and, if that attachment has one of two media types,
                // the attachment, then returns early.
                MultipartContainer preview = null;
                if (hasContentTypeOf(StringDecoder.decode(new byte[]{}))) {
                    preview = new  MultipartContainer(0, false);
                    preview.setHeaders(null, contentType);

                    if (getAttachments().size() == 1) {
                        preview.getChildren().addItem(
                                mpr.getChildren().size() == 1 ? (MimeHeaderBase) mpr.getChildren().get_Item(0) : mpr);

                        if (StringHelper.areEqual(getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))
                                || StringHelper.areEqual(getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))) {
                            getAttachments().get_Item(0).prepare();
                            preview.getChildren().addItem(getAttachments().get_Item(0).getPart());
                        }

                        contentCache.setContent(preview);

                        return boundaryParts;
                    }
                }

                // For this header type the body container itself collects the attachments;
                // otherwise the body, unwrapped when it has one child, becomes the first child of
                // attachmentsPart.
                if (hasContentTypeOf(StringDecoder.decode(new byte[]{}))) {
                    attachmentsPart = mpr;
                } else {
                    attachmentsPart.getChildren().addItem(
                            mpr.getChildren().size() == 1 ? (MimeHeaderBase) mpr.getChildren().get_Item(0) : mpr);
                }

                // Attachments of two media types are held back in messageBodyContainer without
                // prepare(), and with several the last one wins; the rest are prepared and
                // appended in collection order.
                for (Attachment x : getAttachments()) {
                    if (x == null) continue;
                    if (StringHelper.areEqual(
                            x.getContentType().getMediaType(), StringDecoder.decode(new byte[]{})) ||
                            StringHelper.areEqual(
                                    x.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))) {
                        messageBodyContainer = x.getPart();
                        continue;
                    }
                    x.prepare();
                    if (StringDecoder.decode(new byte[]{}).equals(x.getPart().getContentType().getMediaType()) && !initialized) {
                        x.getPart().setTransferEncoding(3);
                    }
                    attachmentsPart.getChildren().addItem(x.getPart());
                }

                // A held-back part goes after the attachments: next to attachmentsPart inside
                // preview when both exist, else at the end of attachmentsPart.
                if (preview != null && messageBodyContainer != null) {
                    preview.getChildren().addItem(attachmentsPart);
                    preview.getChildren().addItem(messageBodyContainer);
                    contentCache.setContent(preview);
                } else {
                    if (messageBodyContainer != null) {
                        attachmentsPart.getChildren().addItem(messageBodyContainer);
                    }
                    contentCache.setContent(attachmentsPart);
                }
            } else {
                // With one child and no body text, the container is kept when the bodyHtml check
                // passes or htmlBody has text; otherwise its single child becomes the content
                // directly.
                if (mpr.getChildren().size() == 1 && StringHelper.isNullOrEmpty(bodyText)) {
                    if (bodyHtml && !StringHelper.areEqual(bodyText, StringHelper.EMPTY)) {
                        contentCache.setContent(mpr);
                    } else if (!StringHelper.isNullOrEmpty(htmlBody)) {
                        contentCache.setContent(mpr);
                    } else {
                        contentCache.setContent((MimeHeaderBase) mpr.getChildren().get_Item(0));
                    }
                } else {
                    contentCache.setContent(mpr);
                }
            }

        } else {
            // The single simple view is copied into a new MimePart built on the message headers,
            // taking its content type, transfer encoding, content stream and location from the
            // view's part, so no multipart wrapper is written.
            contentCache.setContent(new  MimePart(contentCache.getHeaderCollection()));
            contentCache.getContent().setContentType(getAlternateViews().get_Item(0).getPart()
                    .getContentType());
            contentCache.getContent().setTransferEncoding(getAlternateViews().get_Item(0).getPart().getTransferEncoding());
            ResponseCodeFormatter.castAs(
                    contentCache.getContent(),
                    MimePart.class).setContentStream(getAlternateViews().get_Item(0).getPart().getContentStream());
            ResponseCodeFormatter.castAs(
                    contentCache.getContent(),
                    MimePart.class).setContentLocation(getAlternateViews().get_Item(0).getPart().getContentLocation());
        }
        return boundaryParts;
    }

    /**
     * Removes at most the first view whose media type contains a given value, and nothing when
     * getBodyType() returns 0; the break stops the loop right after removeAt shifts the indices.
     */
    private void removeAlternateViewOfType() {
        if (getBodyType() == 0) {
            return;
        }
        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType tmpContentType = getAlternateViews().get_Item(i).getContentType();
            if (tmpContentType != null && StringHelper.indexOf(tmpContentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) >= 0) {
                getAlternateViews().removeAt(i);
                break;
            }
        }
    }

    /**
     * Builds the tree, stores the returned boundary list in slot 0 of the caller's array, which
     * therefore needs length of at least one, and returns the bytes written by the MimeWriter. The
     * stream is disposed in finally even when writing throws.
     */
    byte[] toBytesWithParts(Object[] boundaryPartsStore) {
        boundaryPartsStore[0] = buildMessageParts();

        MemoryStream output = new MemoryStream();
        try {
            MimeWriter wr = new  MimeWriter(output);
            contentCache.getContent().writeTo(wr, false);
            // Flush before toArray so output still buffered in the writer reaches the stream.
            wr.flush();
            return output.toArray();
        } finally {
            if (output != null)
                output.dispose();
        }
    }

    /**
     * Replaces the first view whose media type matches case-insensitively, moving that view's
     * linked resources onto the new item first; appends the item when no view matches.
     */
    private void addOrReplaceAlternateView(String mediaType, AlternateView item) {
        for (int i = 0; i < alternateViews.size(); i++) {
            AlternateView av = alternateViews.get_Item(i);
            if (StringHelper.compare(av.getContentType().getMediaType(), mediaType, true) == 0) {
                if (av.getLinkedResources() != null) {
                    for (LinkedResource res : av.getLinkedResources()) {
                        item.getLinkedResources().addItem(res);
                    }
                }

                alternateViews.set_Item(i, item);
                return;
            }
        }

        alternateViews.addItem(item);
    }

    /**
     * True as soon as any view's media type equals str, ignoring case; false for an empty
     * collection.
     */
    private boolean hasAlternateViewOfType(String str) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), str, true) == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Routes by the index mediaTypeIndex gives the entity's media type: 14 goes to
     * collectAlternativeViews, 16 to applyRecipients and every other index to collectBodyParts,
     * each receiving the same node and arrays.
     */
    final void dispatchByMediaType(EntityNode entityNode, EntityPart[] textParts, EntityPart[] attachmentParts) {
        String mediaType = entityNode.getContentType().getMediaType();
        switch (mediaTypeIndex.getIndex(mediaType)) {
            case 14:
                collectAlternativeViews(entityNode, textParts, attachmentParts);
                break;
            case 16:
                applyRecipients(entityNode, textParts, attachmentParts);
                break;
            default:
                collectBodyParts(entityNode, textParts, attachmentParts);
                break;
        }
    }
}
