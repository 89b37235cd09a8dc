/*
 * Builds the MIME body tree of a mail message before it is written, choosing a layout from its
 * alternate views, attachments, linked resources, plain or HTML text and the current Content-Type
 * header. prepareForSave picks the layout, installs the result as the body of mimeEntity and
 * returns the boundaries gathered through collectBoundaries; writeToBytes calls it first and then
 * serializes that body. Boundary generation in MultipartEntity is reached through static calls, so
 * each save either seeds it from the stored boundaries or resets it. Helpers find, replace or
 * remove alternate views by media type, and dispatchByMediaType sends a parsed container to one of
 * three collectors.
 */
package com.aspose.email;
import com.aspose.email.internal.collections.ElementStack;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * <p>Represents an e-mail message.</p>
 */
public class MailMessage extends EncodingHolder2 implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage> {
    private static final String RESOURCE_TEXT = ResourceStringDecoder.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Plain and HTML text used to build the single body view when no explicit alternate views
     * exist; plainBody wins only while bodyHtml is false.
     */
    String plainBody;
    String htmlBody;
    /**
     * Encoding passed to AlternateView.createAlternateView for the text built from plainBody or
     * htmlBody.
     */
    TextEncoding bodyEncoding;
    boolean bodyHtml;
    /**
     * Its headers supply the main Content-Type read by prepareForSave, and its body is replaced on
     * every save.
     */
    MimeEntity mimeEntity;
    TextEncoding preferredTextEncoding;
    /**
     * View built from the text or TNEF body during a save; it is disposed and rebuilt on the next
     * save.
     */
    private AlternateView alternateView;
    private TnefData tnefData;
    /**
     * Queued into MultipartEntity when bodyModified is true, so new containers take these
     * boundaries in order.
     */
    List<String> boundaries = new List<String>();
    boolean bodyModified;
    /**
     * While false, an attachment of one particular media type is forced to transfer encoding 3
     * when saved.
     */
    boolean closed = false;


    /**
     * Reads one named parameter from the Content-Type header of mimeEntity, returning null when
     * the header or the parameter is absent.
     */
    private String getTypeParameter() {
        ContentType ct = (ContentType) this.mimeEntity.getHeaders().getValue(ResourceStringDecoder.decode(new byte[]{}));

        if (ct != null && ct.getParameters().containsKey(ResourceStringDecoder.decode(new byte[]{})))
            return ct.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
        return null;
    }

    /**
     * Chooses one of several layouts from the counts of alternate views, attachments and linked
     * resources, builds MultipartEntity containers as needed and sets the result as the body of
     * mimeEntity. Each new container is passed to collectBoundaries together with the returned
     * list. The method returns early in the two cases where a single attachment or a
     * single-attachment container is enough.
     */
    private List<String> prepareForSave() {
        List<String> boundries_to_keep = new List<String>();

        // With no attachments, the header parsed into a ContentDisposition is dropped, together
        // with a second header, when its disposition type equals one decoded value.
        if (this.getAttachments().size() == 0 && this.getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}))) {
            ContentDisposition cd = new ContentDisposition(this.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{})));
            if (ResourceStringDecoder.decode(new byte[]{}).equals(cd.getDispositionType())) {
                this.getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));
                this.getHeaders().remove(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        // Boundary generation is shared state: a modified body reuses the stored boundaries in
        // order, otherwise generation starts fresh.
        if (bodyModified) {
            MultipartEntity.setBoundaryQueue(new ElementStack<String>(boundaries));
        } else
            MultipartEntity.resetBoundaries();

        // body handling
        if (alternateView != null) {
            // The view from the previous save is released so the next steps rebuild it from the
            // current text fields.
            alternateView.dispose();
            alternateView = null;
        }

        // Main Content-Type of the message, or null; several branches below test its media type
        // and parameters.
        ContentType mainCT = (ContentType) this.mimeEntity.getHeaders().getValue(ResourceStringDecoder.decode(new byte[]{}));

        // Shortcut: when the license flag is set, the main media type matches and the only
        // attachment has one specific name, that attachment's part becomes the whole body.
        if (this.isLicenseChecked() && mainCT != null && ResourceStringDecoder.decode(new byte[]{}).equals(mainCT.getMediaType())
                && this.getAttachments().size() == 1 && ResourceStringDecoder.decode(new byte[]{}).equals(this.getAttachments().get_Item(0).getName())) {
            this.mimeEntity.setBody(this.getAttachments().get_Item(0).getPart());
        } else {

            // First layout: neither alternate views nor attachments, so the body is the text or
            // TNEF view, optionally with linked resources.
            if (this.getAlternateViews().size() == 0 && this.getAttachments().size() == 0) {
                /*
                 * The body comes from the TNEF data or from the plain/html
                 * text, optionally together with inline resources.
                 */
                if (!this.isLicenseChecked() && this.getTnefData() != null && this.getTnefData().modified) {
                    // The TNEF path is taken only when the license flag is unset and the TNEF data
                    // was changed; the data is written to memory and its bytes become the view
                    // content.
                    AlternateView av = new AlternateView();

                    MemoryStream memoryStream = new MemoryStream();
                    this.getTnefData().writeToStream(memoryStream);

                    av.setContentFromBytes(memoryStream.toArray());

                    alternateView = av;
                } else if (this.plainBody != null && !this.isBodyHtml()) {
                    // Plain text is used only when bodyHtml is false; otherwise htmlBody is used
                    // if present, and with both absent no view is made.
                    alternateView = AlternateView.createAlternateView(this.plainBody, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
                } else if (htmlBody != null) {
                    alternateView = AlternateView.createAlternateView(this.htmlBody, this.bodyEncoding, MediaTypeNames.Text.HTML);
                }

                // inline resources
                if (this.linkedResources.size() > 0) {
                    // No body view exists, so a kind-0 container holds only the linked resources,
                    // skipping null entries.
                    if (alternateView == null) {
                        MultipartEntity container = new MultipartEntity(0);
                        this.collectBoundaries(container, boundries_to_keep);
                        // add linked resources
                        for (LinkedResource value : this.linkedResources) {
                            // check that resource is not null
                            if (value == null)
                                continue;
                            value.reset();
                            container.getChildren().addItem(value.getPart());
                        }
                        this.mimeEntity.setBody(container);
                    } else {
                        // we have to create a new parent
                        MultipartEntity container = new MultipartEntity(3);
                        // The body view goes first and each linked resource after it in a kind-3
                        // container.
                        this.collectBoundaries(container, boundries_to_keep);
                        container.getChildren().addItem(this.alternateView.getPart());
                        // and add linked resources
                        for (LinkedResource value : this.linkedResources) {
                            value.reset();
                            container.getChildren().addItem(value.getPart());
                        }
                        this.mimeEntity.setBody(container);
                    }
                } else {
                    // Without linked resources the view's part is the body itself; with no view
                    // and no Content-Type, a default Content-Type is written under
                    // KnownHeaders.getName(8).
                    if (alternateView != null)
                        this.mimeEntity.setBody(alternateView.getPart());
                    else if (mainCT == null) {
                        // if no alternate views and main content-type isn't set
                        // then set a default one
                        this.mimeEntity.getHeaders().setValue(KnownHeaders.getName(8), new ContentType(ResourceStringDecoder.decode(new byte[]{})));
                    }
                }
            } else if (this.getAlternateViews().size() == 0 && this.getAttachments().size() > 0) {
                // Second layout: attachments but no alternate views.
                ContentType  ct = null;
                String mterStatus = null;
                // Content-Type and some content, but no alternate views
                ct = mainCT;
                // A second header of mimeEntity is read as text and tested together with the main
                // media type below.
                mterStatus = (String) this.mimeEntity.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{}));

                // When the main media type contains either of two decoded substrings and the
                // header text contains a third, the first attachment whose media type equals one
                // of two decoded values becomes the whole body. If no attachment matches, control
                // falls through to the wrapper below.
                if (ct != null && mterStatus != null && (StringHelper.indexOf(ct.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 4) != -1 || StringHelper.indexOf(ct.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 4) != -1) && StringHelper.indexOf(mterStatus, ResourceStringDecoder.decode(new byte[]{}), (short) 4) != -1) {
                    // no need to create additional container,
                    // just export a matching attachment itself
                    for (Attachment a : this.getAttachments()) {
                        if (a == null)
                            continue;
                        if (ResourceStringDecoder.decode(new byte[]{}).equals(a.getContentType().getMediaType()) || ResourceStringDecoder.decode(new byte[]{}).equals(a.getContentType().getMediaType())) {
                            MimePart part = a.getPart();
                            mimeEntity.setBody(part);
                            return boundries_to_keep;
                        }
                    }
                }
                // create a new wrapper container
                MultipartEntity wrapper = new MultipartEntity(0);
                // The wrapper is a kind-0 container whose first child is the body and whose later
                // children are the attachments.
                this.collectBoundaries(wrapper, boundries_to_keep);

                // A body view is always created here, from an empty string when neither text is
                // set, so the wrapper always starts with a body part.
                if (this.plainBody != null && !this.isBodyHtml())
                    alternateView = AlternateView.createAlternateView(plainBody, bodyEncoding, MediaTypeNames.Text.PLAIN);
                else if (htmlBody != null)
                    alternateView = AlternateView.createAlternateView(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
                else
                    alternateView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);

                // Linked resources are grouped with the body view in a kind-3 container, which
                // then sits in the wrapper ahead of the attachments.
                if (this.linkedResources.size() > 0) {
                    MultipartEntity rel = new MultipartEntity(3);
                    rel.getChildren().addItem(this.alternateView.getPart());

                    this.collectBoundaries(rel, boundries_to_keep);

                    for (LinkedResource linkedResource : this.linkedResources) {
                        linkedResource.reset();
                        rel.getChildren().addItem(linkedResource.getPart());
                    }

                    wrapper.getChildren().addItem(rel);
                } else
                    wrapper.getChildren().addItem(this.alternateView.getPart());

                // add attachments
                for (Attachment a : this.getAttachments()) {
                    // Attachments are appended in collection order; null entries are skipped and
                    // each is reset before its part is taken.
                    if (a == null)
                        continue;
                    a.reset();
                    wrapper.getChildren().addItem(a.getPart());
                }

                this.mimeEntity.setBody(wrapper);

            } else if (!(mainCT != null && StringHelper.indexOf(mainCT.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 4) == 0) && this.getAlternateViews().size() == 1 && this.getAlternateViews().get_Item(0).getLinkedResources().size() == 0 && this.getAttachments().size() == 0 && this.getLinkedResources().size() == 0 && (this.hasAlternateViewOfType(MediaTypeNames.Text.PLAIN) || this.hasAlternateViewOfType(MediaTypeNames.Text.HTML) || StringHelper.startsWith(this.getAlternateViews().get_Item(0).getContentType().getMediaType(),
                    ResourceStringDecoder.decode(new byte[]{})))) {
                /*
                 * The only alternate view becomes the body part itself,
                 * keeping its content type and content.
                 */

                this.mimeEntity.setBody(new MimePart(this.mimeEntity.getHeaders()));
                // Third layout: one plain, HTML or prefix-matched view with no resources or
                // attachments. A new MimePart sharing mimeEntity's headers receives the view's
                // content type, transfer encoding, content and encoding, so no container is
                // written.
                this.mimeEntity.getBody().setContentType(this.getAlternateViews().get_Item(0).getPart().getContentType());
                this.mimeEntity.getBody().setTransferEncoding(this.getAlternateViews().get_Item(0).getPart().getTransferEncoding());
                TypeCast.a(this.mimeEntity.getBody(), MimePart.class).setContent(this.getAlternateViews().get_Item(0).getPart().getContent());
                TypeCast.a(this.mimeEntity.getBody(), MimePart.class).setEncoding(this.getAlternateViews().get_Item(0).getPart().getEncoding());


            } else {
                // General layout for every remaining case: alternate views go into a parent
                // container, then linked resources and attachments are layered around it.
                MultipartEntity mixedContainer = null;
                Object o = null;
                MultipartEntity parent;

                // When the main media type matches and the type parameter differs from a decoded
                // value, one view is removed and the parent is kind 3; otherwise the parent is
                // kind 1.
                if (this.isMediaType(ResourceStringDecoder.decode(new byte[]{}))
                        && !ResourceStringDecoder.decode(new byte[]{}).equals(this.getTypeParameter())) {
                    this.removeAlternateViewByType();
                    parent = new MultipartEntity(3);
                } else
                    parent = new MultipartEntity(1);

                this.collectBoundaries(parent, boundries_to_keep);

                // Each view is reset before its part is taken; null views are skipped.
                for (AlternateView av : this.getAlternateViews()) {
                    if (av == null)
                        continue;
                    av.reset();
                    // A view with its own linked resources is nested in a kind-3 container holding
                    // the view part first and its resources after it.
                    if (av.getLinkedResources().size() > 0) {
                        MultipartEntity wrapper = new MultipartEntity(3);

                        collectBoundaries(wrapper, boundries_to_keep);

                        // the parent and the wrapper exchange their boundaries
                        String boundary = parent.getContentType().getBoundary();
                        // After this swap the parent carries the boundary that was on the wrapper
                        // and the wrapper carries the parent's former one.
                        parent.getContentType().setBoundary(wrapper.getContentType().getBoundary());
                        wrapper.getContentType().setBoundary(boundary);

                        // The wrapper takes the Content-Type header of the view it wraps.
                        wrapper.setContentTypeHeader(av.getPart().getContentTypeHeader());

                        wrapper.getChildren().addItem(av.getPart());
                        for (LinkedResource linkedResource : av.getLinkedResources()) {
                            linkedResource.reset();
                            wrapper.getChildren().addItem(linkedResource.getPart());
                        }
                        parent.getChildren().addItem(wrapper);
                    }
                    else {
                        parent.getChildren().addItem(av.getPart());
                    }
                }

                // Message-level linked resources are added to the parent directly when its media
                // type contains a decoded substring. Otherwise a new kind-3 container holds the
                // parent, or its single child, followed by the resources, and replaces the parent.
                if (this.linkedResources.size() > 0) {
                    if (StringHelper.indexOf(parent.getContentType().getMediaType(),
                            ResourceStringDecoder.decode(new byte[]{}), (short) 5) >= 0) {
                        // put resources to the first entity
                        for (LinkedResource linkedResource : this.linkedResources) {
                            linkedResource.reset();
                            parent.getChildren().addItem(linkedResource.getPart());
                        }
                    } else {
                        MultipartEntity mixed2 = new MultipartEntity(3);
                        collectBoundaries(mixed2, boundries_to_keep);

                        // a single child goes to the new container by itself
                        if (parent.getChildren().size() == 1)
                            mixed2.getChildren().addItem(parent.getChildren().get_Item(0));
                        else
                            mixed2.getChildren().addItem(parent);
                        for (LinkedResource linkedResource : this.linkedResources) {
                            linkedResource.reset();
                            mixed2.getChildren().addItem(linkedResource.getPart());
                        }
                        parent = mixed2;
                    }
                }

                // No attachments and the main media type does not match: decide whether the parent
                // or its only child becomes the body.
                if (this.getAttachments().size() <= 0
                        && !this.isMediaType(ResourceStringDecoder.decode(new byte[]{}))) {
                    // With one child and empty plain text, the parent is kept when bodyHtml is
                    // true and plainBody is null or when htmlBody is set. Example: plainBody ""
                    // and htmlBody null give the single child as body.
                    if (parent.getChildren().size() == 1 && StringHelper.isNullOrEmpty(this.plainBody)) {
                        if (this.bodyHtml && !StringHelper.areEqual(this.plainBody, StringHelper.EMPTY))
                            mimeEntity.setBody(parent);
                        else if (StringHelper.isNullOrEmpty(this.htmlBody))
                            mimeEntity.setBody((MailHeaderSupport) (parent.getChildren().get_Item(0)));
                        else
                            mimeEntity.setBody(parent);
                    } else
                        this.mimeEntity.setBody(parent);
                } else {
                    // Holds the part of an attachment that matches either of two decoded media
                    // types; it is added after every other attachment.
                    MimePart attENtity = null;

                    // When both media-type checks pass, a kind-4 container is used whose
                    // Content-Type is replaced by a decoded value.
                    if (this.isMediaType(ResourceStringDecoder.decode(new byte[]{})) && this.isMediaType(ResourceStringDecoder.decode(new byte[]{}))) {
                        mixedContainer = new MultipartEntity(4);

                        // keep the boundary when the content type is replaced
                        String boundary = mixedContainer.getContentType().getBoundary();
                        mixedContainer.setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
                        mixedContainer.getContentType().setBoundary(boundary);
                    } else if (mainCT == null || StringHelper.indexOf(mainCT.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) == -1
                            || mainCT.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})) != null
                            && ResourceStringDecoder.decode(new byte[]{}).equals(mainCT.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})))) {
                        // A kind-0 container is made when the main type is missing, lacks a
                        // decoded substring or has a parameter equal to a decoded value; otherwise
                        // mixedContainer stays null here.
                        mixedContainer = new MultipartEntity(0, false);
                        collectBoundaries(mixedContainer, boundries_to_keep);
                    }

                    MultipartEntity aattch = null;
                    // For one matching main media type, a kind-0 container configured with mainCT
                    // is prepared to hold the rest and the held-back attachment.
                    if (this.isMediaType(ResourceStringDecoder.decode(new byte[]{}))) {
                        aattch = new MultipartEntity(0, false);
                        aattch.configure(null, mainCT);
                        // With one attachment, the container holds the body and, only when its
                        // media type matches either decoded value, that attachment; this is the
                        // body and the method returns.
                        if (this.getAttachments().size() == 1) {
                            // a single-part body is saved as that part itself
                            aattch.getChildren().addItem(parent.getChildren().size() == 1 ? (MailHeaderSupport) parent.getChildren().get_Item(0) : parent);
                            if (StringHelper.areEqual(
                                    this.getAttachments().get_Item(0).getContentType().getMediaType(),
                                    ResourceStringDecoder.decode(new byte[]{}))
                                    || StringHelper.areEqual(
                                    this.getAttachments().get_Item(0).getContentType().getMediaType(),
                                    ResourceStringDecoder.decode(new byte[]{}))) {
                                this.getAttachments().get_Item(0).reset();
                                aattch.getChildren().addItem(this.getAttachments().get_Item(0).getPart());
                            }
                            this.mimeEntity.setBody(aattch);
                            return boundries_to_keep;
                        }
                    }

                    // For a matching main media type with no mixed container yet, the parent
                    // itself receives the attachments; otherwise the parent, or its single child,
                    // is added first.
                    if (this.isMediaType(ResourceStringDecoder.decode(new byte[]{}))
                            && mixedContainer == null) {
                        mixedContainer = parent;
                    } else {
                        mixedContainer.getChildren().addItem(parent.getChildren().size() == 1 ? (MailHeaderSupport) parent.getChildren().get_Item(0) : parent);
                    }

                    // Attachments not matching the two decoded media types are reset and appended
                    // in order; a matching one is held back, and when several match the last one
                    // is kept.
                    for (Attachment att : this.getAttachments()) {
                        if (att == null)
                            continue;
                        if (!StringHelper.areEqual(
                                att.getContentType().getMediaType(),
                                ResourceStringDecoder.decode(new byte[]{}))
                                && !StringHelper.areEqual(
                                att.getContentType().getMediaType(),
                                ResourceStringDecoder.decode(new byte[]{}))) {
                            att.reset();
                            // Only when closed is false does an attachment of this media type get
                            // transfer encoding 3.
                            if (ResourceStringDecoder.decode(new byte[]{}).equals(att.getPart()
                                    .getContentType().getMediaType()) && this.closed == false) {
                                att.getPart().setTransferEncoding(3);
                            }

                            mixedContainer.getChildren().addItem(att.getPart());
                            continue;
                        }
                        // this attachment is added after all the others
                        attENtity = att.getPart();
                    }

                    // With both the prepared container and a held-back part, the container holds
                    // the mixed container and then that part; otherwise the part is appended last
                    // to the mixed container.
                    if (aattch != null && attENtity != null) {
                        aattch.getChildren().addItem(mixedContainer);
                        aattch.getChildren().addItem(attENtity);
                        this.mimeEntity.setBody(aattch);
                    } else {
                        if (attENtity != null)
                            mixedContainer.getChildren().addItem(attENtity);
                        this.mimeEntity.setBody(mixedContainer);
                    }
                }
            }
        }

        // Boundaries gathered from every container made in this call.
        return boundries_to_keep;
    }

    /**
     * Returns at once for body type 0; otherwise removes the first alternate view whose media type
     * contains a decoded substring. The break ends the loop right after removeAt, so later indexes
     * are never read after the shift.
     */
    private void removeAlternateViewByType() {
        if (this.getBodyType() == 0)
            return;

        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType ct = (ContentType) this.getAlternateViews().get_Item(i)
                    .getContentType();
            if (ct != null) {
                if (StringHelper.indexOf(ct.getMediaType(),
                        ResourceStringDecoder.decode(new byte[]{}), (short) 5) >= 0) {
                    this.getAlternateViews().removeAt(i);
                    break;
                }
            }
        }
    }

    private String[] boundaryValue;

    /**
     * Slot 0 of the caller's array receives the boundary list from prepareForSave, so the array
     * needs at least one element. The prepared body is then written through a HeaderWriter into
     * memory.
     */
    final byte[] writeToBytes(Object[] boundary) {
        boundary[0] = prepareForSave();
        MemoryStream mstream = null;
        try {
            mstream = new MemoryStream();
            HeaderWriter br = new HeaderWriter(mstream);
            this.mimeEntity.getBody().writeTo(br, false, null, null);
            // Buffered writer output is flushed so the returned array holds everything written.
            br.flushBuffer();
            return mstream.toArray();
        } finally {
            // The stream is disposed in the finally block even when writing throws.
            if (mstream != null)
                mstream.dispose();
        }
    }

    /**
     * Replaces the first view whose media type matches, moving that view's linked resources onto
     * the new view; with no match the view is appended.
     */
    private void addOrReplaceAlternateView(String mediaType, AlternateView view) {
        for (int i = 0; i < alternateViews.size(); i++) {
            // The true argument to StringHelper.compare marks a case-insensitive match, as in
            // hasAlternateViewOfType.
            if (StringHelper.compare(this.alternateViews.get_Item(i) .getContentType() .getMediaType(), mediaType, true) == 0) {
                if (this.alternateViews.get_Item(i).getLinkedResources() != null)
                    for (LinkedResource lr : this.alternateViews.get_Item(i).getLinkedResources())
                        view.getLinkedResources().addItem(lr);
                this.alternateViews.set_Item(i, view);
                return;
            }
        }
        // if not to replace, then add another
        this.alternateViews.addItem(view);
    }

    /**
     * True when any alternate view's media type matches, using the same comparison as
     * addOrReplaceAlternateView.
     */
    private boolean hasAlternateViewOfType(String mediaType) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (StringHelper.compare(this.alternateViews.get_Item(i) .getContentType() .getMediaType(), mediaType, true) == 0)
                return true;
        }
        return false;
    }

    /**
     * Looks up the container's media type in headerTypeMap: index 14 goes to
     * collectAlternateViews, 16 to collectMixedParts, and any other index to distributeParts. The
     * same two arrays are passed unchanged to whichever handler runs.
     */
    final void dispatchByMediaType(MimePartContainer foundationPart, MimePart2[] alternativeForms, MimePart2[] binaryContent) {
        String mediaType = foundationPart.getContentType().getMediaType();
        // dispatching by MIME type
        switch (headerTypeMap.getIndex(mediaType)) {
            case 14:
                collectAlternateViews(foundationPart, alternativeForms, binaryContent);
                break;
            case 16:
                collectMixedParts(foundationPart, alternativeForms, binaryContent);
                break;
            default:
                distributeParts(foundationPart, alternativeForms, binaryContent);
                break;
        }
    }

}
