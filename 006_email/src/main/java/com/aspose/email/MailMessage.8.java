/*
 * Builds the MIME entity tree that a mail message is written from, and sorts parsed MIME
 * containers back into a message part and attachments. buildEntities reads the text bodies,
 * alternate views, linked resources and attachments. It picks one of several layouts by their
 * counts and by media types in the headers, stores the resulting root in formatInfo as the body,
 * and returns the list of boundaries it assigned. serializeMessage calls buildEntities and then
 * writes that body through a MimeWriter into a byte array. When the message was loaded, the
 * boundaries saved in the boundaries field are fed back as the source for new multipart entities.
 * dispatchPart and distributeParts go the other way: they fill single-slot arrays with the first
 * message or attachment entity and hand every other entity to addAttachment2.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

public class MailMessage extends EncodingHolder implements IMessage,
        IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable {
    private static final String constantText = StringDecoder.decode(new byte[]{});
    /**
     * addOrReplaceView puts a view into the slot of one whose media type compares equal, rather
     * than adding a second view of that type.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Text used as the plain body when isBodyHtml returns false; buildEntities wraps it in a plain
     * text AlternateView with bodyEncoding.
     */
    String subject;
    /**
     * HTML body text, used only when the subject text is null or isBodyHtml is true.
     */
    String htmlBody;
    EncodingHelper bodyEncoding;
    EncodingHelper alternateBodyEncoding;

    /**
     * Changes the single-part collapse rule in buildEntities: when true, subject must equal the
     * empty string rather than merely be null or empty.
     */
    boolean bodyDecoded;

    /*
     * This field stores the formatting information of this MailMessage.
     */
    MessageFormatInfo formatInfo;

    private String[] customHeaderKeys;
    /**
     * View built from subject, htmlBody or MAPI data during the last build; each buildEntities
     * call disposes the previous one before making a new one.
     */
    private AlternateView alternateView;
    private TnefMessage contentState;
    /**
     * Boundaries replayed into MultipartEntity when loaded is true, so a loaded message gets its
     * stored boundary strings back, in order, on rebuild.
     */
    List boundaries = new List();
    boolean loaded;
    /**
     * When true, attachments of one given media type keep their transfer encoding instead of being
     * set to 3.
     */
    boolean keepContentType = false;

    /**
     * Returns a local list that addBoundary fills, which hides the boundaries field of the same
     * name. Several branches return early right after setting the body, so each branch must set it
     * before leaving.
     */
    private List buildEntities() {
        List boundaries = new List();

        // With no attachments and a disposition header of a given type, two headers are removed
        // before any body is built.
        if (getAttachments().size() == 0 && getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
            ContentDisposition disposition = new ContentDisposition(getHeaders().get_Item(StringDecoder.decode(new byte[]{})));
            if (StringDecoder.decode(new byte[]{})
                    .equals(disposition.getDispositionType())) {
                getHeaders().remove(StringDecoder.decode(new byte[]{}));
                getHeaders().remove(StringDecoder.decode(new byte[]{}));
            }
        }

        // This must come before any MultipartEntity is created below, because new entities draw
        // their boundaries from this source; otherwise the source is reset.
        if (loaded) {
            MultipartEntity.setBoundarySource(new com.aspose.email.internal.d.ListEnumerator(this.boundaries));
        } else {
            MultipartEntity.reset();
        }

        // Release the view from the previous build so that repeated serialization does not keep
        // stale views alive.
        if (alternateView != null) {
            alternateView.dispose();
            alternateView = null;
        }

        ContentType type = (ContentType) formatInfo.buildHeaders()
                .getFirstValue(StringDecoder.decode(new byte[]{}));
        // An updated message with a matching header type whose only attachment has a given name
        // sends that attachment's part as the whole body, with no boundaries.
        if (isUpdated() && type != null && StringDecoder.decode(new byte[]{})
                .equals(type.getMediaType()) && getAttachments().size() == 1 && StringDecoder.decode(new byte[]{})
                .equals(((Attachment) getAttachments().get_Item(0)).getName())) {
            formatInfo.setBody(((Attachment) getAttachments().get_Item(0)).getMimePart());
            return boundaries;
        }

        // No views and no attachments: the text comes from MAPI data when it is strict and the
        // message is not updated, else from the plain text, else from the HTML.
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            if ((!isUpdated()) && getMapiData() != null && getMapiData().strict) {
                AlternateView av = new AlternateView();
                MemoryStream strm = new MemoryStream();
                // The MAPI data is written to memory and loaded into the view as raw bytes.
                getMapiData().writeTo(strm);
                av.loadContent(strm.toArray());
                alternateView = av;
            } else if (subject != null && !isBodyHtml()) {
                alternateView = AlternateView
                        .createWithMediaType(subject, bodyEncoding, MediaTypeNames$Text.PLAIN);
            } else if (htmlBody != null) {
                alternateView = AlternateView
                        .createWithMediaType(htmlBody, bodyEncoding, MediaTypeNames$Text.HTML);
            }

            if (linkedResources.size() > 0) {
                if (alternateView == null) {
                    // Without a text view, the resources alone form a kind-0 container; only this
                    // loop skips null resources.
                    MultipartEntity container = new MultipartEntity(0);
                    addBoundary(container, boundaries);
                    for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                        if (linkedResource != null) {
                            linkedResource.prepare();
                            container.getParts().addItem(linkedResource.getMimePart());
                        }
                    }
                    formatInfo.setBody(container);
                } else {
                    // With a view, the view part comes first and then each resource, in a kind-3
                    // container.
                    MultipartEntity container = new MultipartEntity(3);
                    addBoundary(container, boundaries);
                    container.getParts().addItem(alternateView.getMimePart());
                    for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                        linkedResource.prepare();
                        container.getParts().addItem(linkedResource.getMimePart());
                    }
                    formatInfo.setBody(container);
                }
            } else if (alternateView != null) {
                formatInfo.setBody(alternateView.getMimePart());
            } else if (type == null) {
                formatInfo.buildHeaders().putList(KnownHeaderNames.nameAt(8), new ContentType(StringDecoder.decode(new byte[]{})));
            }
        } else {
            if (getAlternateViews().size() == 0 && getAttachments().size() > 0) {
                String headerValue = formatInfo.buildHeaders()
                        .get_Item(StringDecoder.decode(new byte[]{}));
                // If the header type contains either of two given strings and another header value
                // contains a third, the first attachment of either of two given media types
                // becomes the whole body.
                if (type != null && headerValue != null && (StringUtils.indexOf(type.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) != -1 || StringUtils
                        .indexOf(type.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) != -1) && StringUtils
                        .indexOf(headerValue, StringDecoder.decode(new byte[]{}), (short) 4) != -1) {
                    for (Attachment attachment : (Iterable<Attachment>) getAttachments()) {
                        if (attachment != null && (StringDecoder.decode(new byte[]{})
                                .equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{})
                                .equals(attachment.getContentType().getMediaType()))) {
                            formatInfo.setBody(attachment.getMimePart());
                            return boundaries;
                        }
                    }
                }

                // Otherwise a kind-0 container holds the text view first and then every non-null
                // attachment, each prepared before its part is taken.
                MultipartEntity container2 = new MultipartEntity(0);
                addBoundary(container2, boundaries);
                if (subject != null && !isBodyHtml()) {
                    alternateView = AlternateView
                            .createWithMediaType(subject, bodyEncoding, MediaTypeNames$Text.PLAIN);
                } else if (htmlBody != null) {
                    alternateView = AlternateView
                            .createWithMediaType(htmlBody, bodyEncoding, MediaTypeNames$Text.HTML);
                } else {
                    // An empty view keeps a text part first even when there is no body text.
                    alternateView = AlternateView.createAlternateViewFromString(StringUtils.EMPTY);
                }

                if (linkedResources.size() > 0) {
                    // Resources wrap the view in a kind-3 container that is nested in the outer
                    // one in place of the bare view.
                    MultipartEntity container4 = new MultipartEntity(3);
                    container4.getParts().addItem(alternateView.getMimePart());
                    addBoundary(container4, boundaries);
                    for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                        linkedResource.prepare();
                        container4.getParts().addItem(linkedResource.getMimePart());
                    }
                    container2.getParts().addItem(container4);
                } else {
                    container2.getParts().addItem(alternateView.getMimePart());
                }

                for (Attachment attachment : (Iterable<Attachment>) getAttachments()) {
                    if (attachment != null) {
                        attachment.prepare();
                        container2.getParts().addItem(attachment.getMimePart());
                    }
                }
                formatInfo.setBody(container2);
            } else if ((type != null && StringUtils
                    .indexOf(type.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 4) == 0) || getAlternateViews()
                    .size() != 1 || ((AlternateView) getAlternateViews().get_Item(0)).getLinkedResources().size() != 0 || getAttachments()
                    .size() != 0 || getLinkedResources().size() != 0 || (!hasViewOfType(MediaTypeNames$Text.PLAIN) && !hasViewOfType(MediaTypeNames$Text.HTML) && !StringUtils
                    .areEqual(((AlternateView) getAlternateViews().get_Item(0)).getContentType().getMediaType(), StringDecoder.decode(new byte[]{})))) {
                MultipartEntity formatBody = null;
                MultipartEntity container = null;

                // A message of a given media type whose content type parameter differs from a
                // given value drops one view and uses a kind-3 container; all others use kind 1.
                if (hasMediaType(StringDecoder.decode(new byte[]{})) && !StringDecoder.decode(new byte[]{})
                        .equals(getContentTypeParameter())) {
                    removeRedundantView();

                    container = new MultipartEntity(3);
                } else {
                    container = new MultipartEntity(1);
                }
                addBoundary(container, boundaries);

                for (AlternateView view2 : (Iterable<AlternateView>) getAlternateViews()) {
                    if (view2 != null) {
                        view2.prepare();
                        // A view with its own resources is nested in a kind-3 container that takes
                        // the view's header block and holds the view part, then its resources.
                        if (view2.getLinkedResources().size() > 0) {
                            MultipartEntity relatedContainer = new MultipartEntity(3);
                            addBoundary(relatedContainer, boundaries);
                            // Both boundaries are drawn before the swap, so afterwards the outer
                            // container holds the one drawn second and the nested container holds
                            // the first.
                            String tempBoundary = container.getContentType().getBoundary();
                            container.getContentType().setBoundary(relatedContainer.getContentType().getBoundary());
                            relatedContainer.getContentType().setBoundary(tempBoundary);
                            relatedContainer.setHeaderBlock(view2.getMimePart().getHeaderBlock());
                            relatedContainer.getParts().addItem(view2.getMimePart());
                            for (LinkedResource linkedResource : (Iterable<LinkedResource>) view2.getLinkedResources()) {
                                linkedResource.prepare();
                                relatedContainer.getParts().addItem(linkedResource.getMimePart());
                            }
                            container.getParts().addItem(relatedContainer);
                        } else {
                            container.getParts().addItem(view2.getMimePart());
                        }
                    }
                }

                // If the container's media type contains a given string, message-level resources
                // join it directly; otherwise a new kind-3 container holds the old container, or
                // its only part when it has one, followed by the resources.
                if (linkedResources.size() > 0) {
                    if (StringUtils.indexOf(container.getContentType().getMediaType(), StringDecoder.decode(new byte[]{})
                            , (short) 5) >= 0) {
                        for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                            linkedResource.prepare();
                            container.getParts().addItem(linkedResource.getMimePart());
                        }
                    } else {
                        MultipartEntity container2 = new MultipartEntity(3);
                        addBoundary(container2, boundaries);
                        if (container.getParts().size() == 1) {
                            container2.getParts().addItem(container.getParts().get_Item(0));
                        } else {
                            container2.getParts().addItem(container);
                        }
                        for (LinkedResource linkedResource : (Iterable<LinkedResource>) linkedResources) {
                            linkedResource.prepare();
                            container2.getParts().addItem(linkedResource.getMimePart());
                        }
                        container = container2;
                    }
                }

                // Attachments
                if (getAttachments().size() > 0 || hasMediaType(StringDecoder.decode(new byte[]{}))) {
                    // Holds the last attachment of either of two given media types; it is kept out
                    // of the loop and added after all the others.
                    MimePart specialPart = null;
                    if (hasMediaType(StringDecoder.decode(new byte[]{})) && hasMediaType(StringDecoder.decode(new byte[]{}))) {
                        // When both given media types are present, the outer entity is kind 4; its
                        // boundary is read first and set again on the replacement content type.
                        formatBody = new MultipartEntity(4);
                        String tempBoundary = formatBody.getContentType().getBoundary();
                        formatBody.setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
                        formatBody.getContentType().setBoundary(tempBoundary);
                    } else if (type == null || StringUtils
                            .indexOf(type.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) == -1) {
                        formatBody = new MultipartEntity(0, false);
                        addBoundary(formatBody, boundaries);
                    }

                    MultipartEntity attachmentContainer = null;
                    // For a given media type, a kind-0 container carrying the header type holds
                    // the content. With exactly one attachment it also takes that attachment when
                    // it has one of two given types, and it becomes the body at once.
                    if (hasMediaType(StringDecoder.decode(new byte[]{}))) {
                        attachmentContainer = new MultipartEntity(0, false);
                        attachmentContainer.setContentWithType(null, type);

                        if (getAttachments().size() == 1) {
                            attachmentContainer.getParts().addItem(container.getParts().size() == 1
                                    ? (MimeEntity) container.getParts().get_Item(0)
                                    : container);
                            if (StringUtils.isEqual(((Attachment) getAttachments().get_Item(0)).getContentType().getMediaType(),
                                    StringDecoder.decode(new byte[]{}))
                                    || StringUtils.isEqual(((Attachment) getAttachments().get_Item(0)).getContentType().getMediaType(),
                                    StringDecoder.decode(new byte[]{}))) {
                                ((Attachment) getAttachments().get_Item(0)).prepare();
                                attachmentContainer.getParts().addItem(((Attachment) getAttachments().get_Item(0)).getMimePart());
                            }
                            formatInfo.setBody(attachmentContainer);
                            return boundaries;
                        }
                    }

                    // For a given media type the built container itself becomes the outer entity;
                    // otherwise the content, unwrapped when it has one part, goes first into
                    // formatBody.
                    if (hasMediaType(StringDecoder.decode(new byte[]{}))) {
                        formatBody = container;
                    } else {
                        formatBody.getParts().addItem((container.getParts().size() == 1 ? (MimeEntity) container.getParts().get_Item(0) : container));
                    }

                    for (Attachment attachment : (Iterable<Attachment>) getAttachments()) {
                        if (attachment != null) {
                            // Parts of these media types are kept apart and added after the other attachments.
                            if (StringUtils.isEqual(attachment.getContentType().getMediaType(),
                                    StringDecoder.decode(new byte[]{}))
                                    || StringUtils.isEqual(attachment.getContentType().getMediaType(),
                                    StringDecoder.decode(new byte[]{}))) {
                                specialPart = attachment.getMimePart();
                                continue;
                            }
                            attachment.prepare();
                            // A prepared attachment of a given media type gets transfer encoding 3
                            // unless keepContentType is set.
                            if (StringDecoder.decode(new byte[]{})
                                    .equals(attachment.getMimePart().getContentType().getMediaType()) && !keepContentType) {
                                attachment.getMimePart().setTransferEncoding(3);
                            }
                            formatBody.getParts().addItem(attachment.getMimePart());
                        }
                    }

                    // With both an attachment container and a held part, the container gets
                    // formatBody and then that part; otherwise any held part goes last in
                    // formatBody.
                    if (attachmentContainer != null && specialPart != null) {
                        attachmentContainer.getParts().addItem(formatBody);
                        attachmentContainer.getParts().addItem(specialPart);
                        formatInfo.setBody(attachmentContainer);
                    } else {
                        if (specialPart != null) {
                            formatBody.getParts().addItem(specialPart);
                        }
                        formatInfo.setBody(formatBody);
                    }
                } else {
                    // Example: one view, subject and htmlBody null, bodyDecoded false gives that
                    // view's part as the body with no multipart wrapper; with bodyDecoded true,
                    // subject must be the empty string instead of null.
                    if (container.getParts().size() == 1 && StringUtils
                            .isNullOrEmpty(subject) && (!bodyDecoded || StringUtils.isEqual(subject, StringUtils.EMPTY)) && StringUtils
                            .isNullOrEmpty(htmlBody)) {
                        formatInfo.setBody((MimeEntity) container.getParts().get_Item(0));
                    } else {
                        formatInfo.setBody(container);
                    }
                }
            } else {
                // A single view without resources or attachments becomes the body itself.
                formatInfo.setBody(new MimePart(formatInfo.buildHeaders()));
                // The new part uses the built headers and takes its content type, encoding,
                // transfer encoding and body from the single view's part.
                formatInfo.getBody().setContentType(((AlternateView) getAlternateViews().get_Item(0)).getMimePart().getContentType());
                formatInfo.getBody().setEncoding(((AlternateView) getAlternateViews().get_Item(0)).getMimePart().getEncoding());
                ((MimePart) TypeCast.castOrNull(formatInfo.getBody(), MimePart.class))
                        .setTransferEncoding(((AlternateView) getAlternateViews().get_Item(0)).getMimePart().getTransferEncoding());
                ((MimePart) TypeCast.castOrNull(formatInfo.getBody(), MimePart.class))
                        .setBody(((AlternateView) getAlternateViews().get_Item(0)).getMimePart().getBody());
            }
        }
        return boundaries;
    }

    /**
     * Removes only the first view whose media type contains a given string, and does nothing when
     * getBodyType returns 0; removing inside the loop is harmless because the method returns at
     * once.
     */
    private void removeRedundantView() {
		if (getBodyType() == 0)
			return;
		for (int i = 0; i < getAlternateViews().size(); i++) {
			ContentType type = ((AlternateView) getAlternateViews().get_Item(i)).getContentType();
			if (type != null
					&& StringUtils.indexOf(type.getMediaType(), StringDecoder
							.decode(new byte[] {}), (short) 5) >= 0) {
				getAlternateViews().removeAt(i);
				return;
			}
		}
	}

    /**
     * Slot 0 of the caller's array receives the boundary list as an output; only formatInfo's body
     * is written, so buildEntities must run first, as it does here. The stream is disposed in
     * finally after toArray returns.
     */
    @Override
    byte[] serializeMessage(Object[] boundaries) {
        boundaries[0] = buildEntities();

        MemoryStream stream = new MemoryStream();
        try {
            MimeWriter writer = new MimeWriter(stream);
            formatInfo.getBody().writeTo(writer, false);
            writer.flush();
            return stream.toArray();
        } finally {
            stream.dispose();
        }
    }

    /**
     * Finds the first view whose media type compares equal to mediaType, moves its linked
     * resources onto the new view, and puts the new view in the same slot, so order is kept. With
     * no match the view is appended. Example: views [plain, html] plus a new HTML view gives
     * [plain, newHtml].
     */
    private void addOrReplaceView(String mediaType, AlternateView view) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (com.aspose.email.internal.util.StringUtils
                    .compare(((AlternateView) alternateViews.get_Item(i)).getContentType().getMediaType(), mediaType, true) == 0) {
                // The replaced view's linked resources move to the new view.
                if (((AlternateView) alternateViews.get_Item(i)).getLinkedResources() != null) {
                    for (LinkedResource resource : (Iterable<LinkedResource>) ((AlternateView) alternateViews.get_Item(i))
                            .getLinkedResources()) {
                        view.getLinkedResources().addItem(resource);
                    }
                }
                alternateViews.set_Item(i, view);
                return;
            }
        }
        alternateViews.addItem(view);
    }

    /**
     * Uses the same match as addOrReplaceView; buildEntities calls it to test whether the single
     * view is plain or HTML.
     */
    private boolean hasViewOfType(String type) {
        for (int i = 0; i < alternateViews.size(); i++) {
            if (com.aspose.email.internal.util.StringUtils
                    .compare(((AlternateView) alternateViews.get_Item(i)).getContentType().getMediaType(), type, true) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a MIME container to the handler that matches its media type.
     */
    final void dispatchPart(MimeContainer container, MimeEntity2[] messagePart, MimeEntity2[] attachment) {
        String mediaType = container.getContentType().getMediaType();

        // Classifier value 14 goes to collectAlternateViews and 16 to collectMixedParts; every
        // other value, listed or not, goes to distributeParts. The arrays are single-slot outputs
        // that those handlers fill.
        switch (mediaTypeClassifier.getValue(mediaType)) {
            case 14:
                collectAlternateViews(container, messagePart, attachment);
                break;
            case 16:
                collectMixedParts(container, messagePart, attachment);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 17:
            case 18:
            case 19:
            default:
                distributeParts(container, messagePart, attachment);
                break;
        }
    }

    /**
     * Only the first entity can fill a slot; every later entity goes to addAttachment2.
     */
    private void distributeParts(MimeContainer container, MimeEntity2[] messagePart, MimeEntity2[] attachment) {
        // An empty container leaves both slots unchanged and adds no attachments.
        if (container.getEntities().size() <= 0) {
            return;
        }

        String mediaType = ((MimeEntity2) container.getEntities().get_Item(0)).getContentType().getMediaType();
        switch (mediaTypeClassifier.getValue(mediaType)) {
            case 14:
                collectAlternateViews((MimeContainer) container.getEntities().get_Item(0), messagePart, attachment);
                break;
            case 16:
                collectMixedParts((MimeContainer) container.getEntities().get_Item(0), messagePart, attachment);
                break;
            // For classifier 19 the first entity fills attachment[0] when that slot is empty and
            // its disposition is missing or not of a given type; otherwise it is added as an
            // attachment.
            case 19:
                if (attachment[0] == null && (((MimeEntity2) container.getEntities().get_Item(0)).getContentDisposition() == null || !StringUtils
                        .equalsWithComparison(((MimeEntity2) container.getEntities().get_Item(0)).getContentDisposition().getDispositionType(), StringDecoder
                                .decode(new byte[]{}), (short) 5))) {
                    attachment[0] = (MimeEntity2) container.getEntities().get_Item(0);
                } else {
                    addAttachment2((MimeEntity2) container.getEntities().get_Item(0));
                }
                break;
            default:
                // Other types that start with a given prefix fill messagePart[0] under the same
                // rule; types without the prefix always become attachments.
                if (com.aspose.email.internal.util.StringUtils
                        .startsWith(mediaType, StringDecoder.decode(new byte[]{}), (short) 5)) {
                    if (messagePart[0] == null && (((MimeEntity2) container.getEntities().get_Item(0)).getContentDisposition() == null || !com.aspose.email.internal.util.StringUtils
                            .equalsWithComparison(((MimeEntity2) container.getEntities().get_Item(0)).getContentDisposition().getDispositionType(), StringDecoder
                                    .decode(new byte[]{}), (short) 5))) {
                        messagePart[0] = (MimeEntity2) container.getEntities().get_Item(0);
                    } else {
                        addAttachment2((MimeEntity2) container.getEntities().get_Item(0));
                    }
                } else {
                    addAttachment2((MimeEntity2) container.getEntities().get_Item(0));
                }
                break;
        }

        // Starts at 1 because entity 0 was handled above; a nested container adds its children,
        // not itself. Example: entities [text, container(a, b), c] add a, b and c as attachments.
        for (int i = 1; i < container.getEntities().size(); i++) {
            MimeContainer nestmsg = (MimeContainer) TypeCast.castOrNull(container.getEntities().get_Item(i), MimeContainer.class);
            if (nestmsg != null) {
                for (MimeEntity2 entity : (Iterable<MimeEntity2>) nestmsg.getEntities()) {
                    addAttachment2(entity);
                }
            } else {
                addAttachment2((MimeEntity2) container.getEntities().get_Item(i));
            }
        }
    }

}
