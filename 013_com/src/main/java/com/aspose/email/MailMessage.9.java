package com.aspose.email;

import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.common.HashCodeHelper;
import com.aspose.email.internal.common.RandomIdSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import java.io.Closeable;

/**
 * <p>
 * Represents a mail message with its headers, bodies, alternate views, linked resources and attachments.
 * </p>
 */
@ApiMarker
public class MailMessage extends ValueHolder
        implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    private final String instanceId = StringHelper.join(new String[]
            {
                    GuidGenerator.newGuid().toString(),
                    ResourceStringDecoder.decode(new byte[]{}),
                    DateTime.getNow().toLongTimeString(),
                    ResourceStringDecoder.decode(new byte[]{}),
                    HashCodeHelper.hashToString(new RandomIdSource().nextId())
            });
    private static final String storedText = ResourceStringDecoder.decode(new byte[]{});
    private static final String storedMarker = ResourceStringDecoder.decode(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String textBody;
    String htmlBody;
    TextEncoding bodyEncoding;
    boolean hasHtmlBody;
    MessageHeaders context;
    private AlternateView alternateView;
    List<String> boundaries = new List<String>(); //the pool for multi-part boundaries
    private boolean headersPrepared;
    private boolean bodyPrepared;
    boolean forceRebuild = false;
    private MimeReader cachedData;
    RegexMatch signer;

    /// <summary>
    /// Determines if the top-level media type contains the specified subtype.
    /// </summary>
    /// <param name="subtypeName">The subtype name to check for.</param>
    /// <returns>True if there is the specified subtype.</returns>
    private boolean hasMediaType(String subtypeName) {
        ContentType contentType = (ContentType) context.getHeaders()
                .getFirstItem(ResourceStringDecoder.decode(new byte[]{}));

        return contentType != null && contentType.getMediaType() != null &&
                StringHelper.indexOf(contentType.getMediaType(), subtypeName, (short) 5) >= 0;
    }

    /// <summary>
    /// Returns a parameter of the Content-Type header.
    /// </summary>
    /// <returns>The Content-Type parameter. If the parameter doesn't exist, returns null.</returns>
    private String getTypeParameter() {
        ContentType contentType = (ContentType) context.getHeaders()
                .getFirstItem(ResourceStringDecoder.decode(new byte[]{}));

        if (contentType != null && contentType.getParameters().containsKey(
                ResourceStringDecoder.decode(new byte[]{})))
            return contentType.getParameters().get_Item(
                    ResourceStringDecoder.decode(new byte[]{}));


        return null;
    }

    private static boolean hasSignaturePart(MimePart part) {

        if (part != null && part.getContentType() != null &&
                TnefMessage.EMPTY.equals(part.getContentType().getMediaType()))
            return true;


        MultipartPart multipartPart = TypeConverter.convert(part, MultipartPart.class);
        if (multipartPart != null) {
            for (HeaderValueCodec mimeBase : multipartPart.getParts())
                if (hasSignaturePart((MimePart) mimeBase))
                    return true;
        }


        return false;
    }

    List<String> buildParts() {
        if (!forceRebuild && !isSigned() && !isEncrypted() && cachedData != null &&
                cachedData.getParts().size() > 0 &&
                !hasSignaturePart(cachedData)) {
            cachedData.getHeaders().clear();
            context.setBody(cachedData);
            return this.boundaries;
        }

        List<String> boundaries = new List<String>();

        if (getAttachments().size() == 0) {
            if (getHeaders()
                    .contains(ResourceStringDecoder.decode(new byte[]{})))
            {
                ContentDisposition contentDisposition =
                        new ContentDisposition(getHeaders()
                                .get_Item(ResourceStringDecoder.decode(new byte[]{})));
                if (ResourceStringDecoder.decode(new byte[]{}).equals(contentDisposition.getDispositionType()))
                {
                    this.getHeaders()
                            .remove(ResourceStringDecoder.decode(new byte[]{}));
                    this.getHeaders()
                            .remove(ResourceStringDecoder.decode(new byte[]{}));
                }
            }
        }

        getHeaders().remove(ReferenceAttachment.emptyString);

        if (alternateView != null) {
            alternateView.dispose();
            alternateView = null;

        }


        ContentType ct = TypeConverter.convert(
                context.getHeaders().getFirstItem(ResourceStringDecoder.decode(new byte[]{})), ContentType.class);

        MultipartPart.setBoundaryPool(new GenericStack<String>(this.boundaries));


        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            if (textBody != null && !isBodyHtml())
                alternateView = AlternateView.createFromStringAndMediaType(textBody, bodyEncoding,
                        MediaTypeNames.Text.PLAIN);
            else if (htmlBody != null)
                alternateView = AlternateView.createFromStringAndMediaType(htmlBody, bodyEncoding,
                        MediaTypeNames.Text.HTML);

            if (linkedResources.size() > 0) {
                if (alternateView == null) {
                    MultipartPart multiPart = new MultipartPart(0);
                    this.collectBoundaries(multiPart, boundaries);
                    for (LinkedResource lr : linkedResources) {
                        if (lr == null)
                            continue;
                        lr.reset();
                        multiPart.getParts().addItem(lr.toPartData());
                    }
                    context.setBody(multiPart);
                }
                //has both of alternate view and linked resources.
                else {
                    MultipartPart multiPart = new MultipartPart(3);
                    this.collectBoundaries(multiPart, boundaries);
                    multiPart.getParts().addItem(alternateView.toPartData());

                    for (LinkedResource lr : linkedResources) {
                        lr.reset();
                        multiPart.getParts().addItem(lr.toPartData());
                    }

                    context.setBody(multiPart);
                }
            } else if (alternateView != null)
                context.setBody(alternateView.toPartData());
            else if (ct == null) context.getHeaders()
                    .replaceValue(HeaderNameTable.getName(8),
                            new ContentType(ResourceStringDecoder.decode(new byte[]{})));
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0
                && getAttachments().countReferenceAttachments() < getAttachments().size()) {
            // If there are some actual attachments, all reference attachments are moved into the container part.
            String contentType =
                    context.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{}));
            if (ct != null && contentType != null && (
                    StringHelper.indexOf(ct.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 4) != -1 ||
                            StringHelper.indexOf(ct.getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 4) != -1) &&
                    StringHelper.indexOf(contentType,
                            ResourceStringDecoder.decode(new byte[]{}),
                            (short) 4) != -1)
            {
                for (Attachment attachment : getAttachments()) {
                    if (attachment == null ||
                            !ResourceStringDecoder.decode(new byte[]{}).equals(attachment
                                    .getContentType()
                                    .getMediaType()) &&
                                    !ResourceStringDecoder.decode(new byte[]{}).equals(attachment
                                            .getContentType()
                                            .getMediaType()))
                        continue;
                    context.setBody(attachment.toPartData());
                    return boundaries;
                }
            }

            MultipartPart multiPart = new MultipartPart(0);
            this.collectBoundaries(multiPart, boundaries);

            if (textBody != null && !isBodyHtml())
                alternateView =
                        AlternateView.createFromStringAndMediaType(textBody, bodyEncoding,
                                MediaTypeNames.Text.PLAIN);
            else if (htmlBody != null)
                alternateView = AlternateView.createFromStringAndMediaType(htmlBody, bodyEncoding,
                        MediaTypeNames.Text.HTML);
            else
                alternateView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);

            if (linkedResources.size() > 0) {
                MultipartPart relatedPart = new MultipartPart(3);
                relatedPart.getParts().addItem(alternateView.toPartData());
                this.collectBoundaries(relatedPart, boundaries);
                for (LinkedResource lr : linkedResources) {
                    lr.reset();
                    relatedPart.getParts().addItem(lr.toPartData());
                }

                multiPart.getParts().addItem(relatedPart);
            } else
                multiPart.getParts().addItem(alternateView.toPartData());


            for (Attachment attch : getAttachments()) {
                if (attch != null && !attch.isUri()) {
                    attch.reset();
                    multiPart.getParts().addItem(attch.toPartData());
                } else if (attch != null && attch.isUri()) {
                    getHeaders().add(ReferenceAttachment.emptyString,
                            TypeConverter.convert(attch, ReferenceAttachment.class).resolveNameFromHeaders());
                }
            }

            context.setBody(multiPart);
        } else if ((ct == null ||
                StringHelper.indexOf(ct.getMediaType(), ResourceStringDecoder.decode(new byte[]{}),
                        (short) 4) != 0)
                && getAlternateViews().size() == 1 &&
                getAlternateViews().get_Item(0).getLinkedResources()
                        .size() == 0 &&
                getAttachments().size() == 0 &&
                getLinkedResources().size() == 0 &&
                (hasAlternateView(MediaTypeNames.Text.PLAIN) ||
                        hasAlternateView(MediaTypeNames.Text.HTML) ||
                        StringHelper.startsWith(getAlternateViews().get_Item(0).getContentType().getMediaType(),
                                ResourceStringDecoder.decode(new byte[]{}))))
        {
            // the single alternate view becomes the message body itself
            context.setBody(new MimePart(context.getHeaders()));
            context.getBody().setContentType(getAlternateViews().get_Item(0).toPartData().getContentType());
            context.getBody()
                    .setContentDisposition(getAlternateViews().get_Item(0).toPartData().getContentDisposition());
            TypeConverter.convert(context.getBody(), MimePart.class)
                    .setTransferEncoding(getAlternateViews().get_Item(0).toPartData()
                            .getTransferEncoding());

            TypeConverter.convert(context.getBody(), MimePart.class).setContent(getAlternateViews().get_Item(0)
                    .toPartData()
                    .getContent());
        } else {
            MultipartPart parentPart = null;
            Object parts = null;
            MultipartPart mainPart;

            if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})) &&
                    ResourceStringDecoder.decode(new byte[]{}).equals(getTypeParameter()))
            {
                removeRedundantAlternateView();
                mainPart = new MultipartPart(3);
            } else if ((getAttachments().size() == 0 && getLinkedResources().size() == 0 &&
                    !hasMediaType(ResourceStringDecoder.decode(new byte[]{}))) ||
                    (this.boundaries.size() == 1 &&
                            (getAlternateViews().size() == 0 || getAlternateViews().size() == 1))) {
                mainPart = new MultipartPart(1, true);
            } else {
                mainPart = new MultipartPart(1);
            }

            this.collectBoundaries(mainPart, boundaries);

            //handle the alternate views
            for (AlternateView view : getAlternateViews()) {
                if (view == null)
                    continue;
                view.reset();
                if (view.getLinkedResources().size() > 0) {
                    MultipartPart subpart = new MultipartPart(3);
                    this.collectBoundaries(subpart, boundaries);

                    // exchange the boundaries of the outer part and the nested part
                    String boundary = mainPart.getContentType()
                            .getBoundary();
                    mainPart.getContentType()
                            .setBoundary(subpart.getContentType()
                                    .getBoundary());
                    subpart.getContentType().setBoundary(boundary);

                    subpart.setContentId(view.toPartData().getContentId());
                    subpart.getParts().addItem(view.toPartData());

                    for (LinkedResource lr : view.getLinkedResources()) {
                        lr.reset();
                        subpart.getParts().addItem(lr.toPartData());
                    }

                    mainPart.getParts().addItem(subpart);
                } else {
                    mainPart.getParts().addItem(view.toPartData());
                }
            }

            // handle the linked resources
            if (this.linkedResources.size() > 0) {
                if (StringHelper.indexOf(mainPart.getContentType().getMediaType(),
                        ResourceStringDecoder.decode(new byte[]{}),
                        (short) 5) >= 0) {
                    for (LinkedResource lr : linkedResources) {
                        lr.reset();
                        mainPart.getParts().addItem(lr.toPartData());
                    }
                } else {
                    MultipartPart relatedPart = new MultipartPart(3);
                    this.collectBoundaries(relatedPart, boundaries);

                    if (mainPart.getParts().size() == 1)
                        relatedPart.getParts().addItem(mainPart.getParts().get_Item(0));
                    else
                        relatedPart.getParts().addItem(mainPart);

                    for (LinkedResource lr : linkedResources) {
                        lr.reset();
                        relatedPart.getParts().addItem(lr.toPartData());
                    }

                    mainPart = relatedPart;
                }
            }

            // handle the attachments
            if (getAttachments().size() > 0 &&
                    getAttachments().countReferenceAttachments() < getAttachments().size() ||
                    hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
            {
                MimePart attbody = null;

                if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
                {
                    parentPart = new MultipartPart(4);

                    // keep the generated boundary on the replaced content type
                    String boundary = parentPart.getContentType().getBoundary();
                    parentPart.setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
                    parentPart.getContentType().setBoundary(boundary);
                } else if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
                {
                    parentPart = new MultipartPart(0, false);
                    parentPart.setContentType(ct);
                    this.collectBoundaries(parentPart, boundaries);
                } else if (ct == null || StringHelper.indexOf(ct.getMediaType(),
                        ResourceStringDecoder.decode(new byte[]{}),
                        (short) 5) == -1 || ct.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})) != null
                        && ResourceStringDecoder.decode(new byte[]{})
                        .equals(ct.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})))) {
                    parentPart = new MultipartPart(0, false);
                    this.collectBoundaries(parentPart, boundaries);
                }

                MultipartPart signPart = null;
                if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
                {
                    signPart = new MultipartPart(0, false);
                    signPart.setContentWithType(null, ct);

                    if (getAttachments().size() == 1) {
                        signPart.getParts().addItem(
                                mainPart.getParts().size() == 1 ? (HeaderValueCodec) mainPart.getParts().get_Item(0) :
                                        mainPart);
                        if (StringHelper.equalsIgnoreCase(getAttachments().get_Item(0).getContentType().getMediaType(),
                                ResourceStringDecoder.decode(new byte[]{})) ||
                                StringHelper.equalsIgnoreCase(getAttachments().get_Item(0).getContentType().getMediaType(),
                                        ResourceStringDecoder.decode(new byte[]{})))
                        {
                            getAttachments().get_Item(0).reset();
                            signPart.getParts().addItem(getAttachments().get_Item(0).toPartData());
                        }

                        context.setBody(signPart);
                        return boundaries;
                    }
                }

                if (hasMediaType(ResourceStringDecoder.decode(new byte[]{})) && parentPart == null)
                    parentPart = mainPart;
                else if (!hasMediaType(ResourceStringDecoder.decode(new byte[]{})))
                    parentPart.getParts().addItem(
                            mainPart.getParts().size() == 1 ? (HeaderValueCodec) mainPart.getParts().get_Item(0) :
                                    mainPart);

                for (Attachment attachment : getAttachments()) {
                    if (attachment == null)
                        continue;
                    if (attachment.isUri()) {
                        this.getHeaders().add(ReferenceAttachment.emptyString,
                                TypeConverter.convert(attachment, ReferenceAttachment.class).resolveNameFromHeaders());
                    } else if (!StringHelper.equalsIgnoreCase(attachment.getContentType().getMediaType(),
                            ResourceStringDecoder.decode(new byte[]{})) &&
                            !StringHelper.equalsIgnoreCase(attachment.getContentType().getMediaType(),
                                    ResourceStringDecoder.decode(new byte[]{})))
                    {
                        attachment.reset();

                        if (ResourceStringDecoder.decode(new byte[]{})
                                .equals(attachment.toPartData().getContentType().getMediaType()) &&
                                !forceRebuild)
                            attachment.toPartData().setTransferEncoding(3);

                        if (attachment.getContentType() != null &&
                                ResourceStringDecoder.decode(new byte[]{}).equals(
                                        attachment.getContentType().getMediaType()) &&
                                attachment.getContentDisposition() != null &&
                                attachment.getContentDisposition().getInline() &&
                                !StringHelper.isNullOrEmpty(
                                        attachment.getContentDisposition()
                                                .getFileName()))
                        {
                            attachment.getContentType()
                                    .setMediaType(ResourceStringDecoder.decode(new byte[]{}));
                        }

                        parentPart.getParts()
                                .addItem(attachment.toPartData());
                    } else {
                        // Later, append it to the end
                        attbody = attachment.toPartData();
                    }
                }

                if (signPart != null && attbody != null) {
                    signPart.getParts().addItem(parentPart);
                    signPart.getParts().addItem(attbody);

                    context.setBody(signPart);
                } else {
                    if (attbody != null) // append it to the end
                        parentPart.getParts().addItem(attbody);

                    context.setBody(parentPart);
                }
            } else {
                if (mainPart.getParts().size() == 1 &&
                        StringHelper.isNullOrEmpty(this.textBody))
                {
                    for (Attachment attachment : getAttachments()) {
                        if (attachment != null &&
                                attachment
                                        .isUri())
                            this.getHeaders()
                                    .add(ReferenceAttachment.emptyString,
                                            TypeConverter.convert(attachment,
                                                    ReferenceAttachment.class)
                                                    .resolveNameFromHeaders());
                    }

                    if (hasHtmlBody &&
                            !StringHelper.equalsIgnoreCase(this.textBody, StringHelper.EMPTY))
                        context.setBody(mainPart);
                    else if (!StringHelper.isNullOrEmpty(htmlBody))
                        context
                                .setBody(mainPart);
                    else
                        context.setBody(
                                (HeaderValueCodec) mainPart
                                        .getParts()
                                        .get_Item(0));
                } else
                {
                    for (Attachment attachment : getAttachments()) {
                        if (attachment != null &&
                                attachment
                                        .isUri())
                            this.getHeaders()
                                    .add(ReferenceAttachment.emptyString,
                                            TypeConverter.convert(attachment,
                                                    ReferenceAttachment.class)
                                                    .resolveNameFromHeaders());
                    }

                    context.setBody(mainPart);
                }
            }
        }

        return boundaries;
    }

    private void removeRedundantAlternateView() {
        // drop the first matching alternate view before the related part is built
        if (this.getBodyType() == 0) {
            return;
        }

        for (int i = 0; i < this.getAlternateViews().size(); i++) {
            ContentType contentType = this.getAlternateViews().get_Item(i).getContentType();
            if (contentType != null &&
                    StringHelper.indexOf(contentType.getMediaType(),
                            ResourceStringDecoder.decode(new byte[]{}),
                            (short) 5) >= 0)
            {
                this.getAlternateViews().removeAt(i);
                break;
            }
        }
    }

    final byte[] toMimeBytes(Object[] boundaries, boolean addMessageHeader) {
        cachedData = null;
        boundaries[0] = buildParts();
        final MemoryStream stream = new MemoryStream();
        try {
            ContentWriter cStream = new ContentWriter(stream);
            if (addMessageHeader) {
                cStream.write(new byte[]
                        {
                                10
                        });
            }
            context.getBody().writeTo(cStream, false, false, null, null);
            cStream.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    final byte[] toMimeBytesWithAttachments(Object[] boundaries) {
        cachedData = null;
        boundaries[0] = buildParts();
        final MemoryStream stream = new MemoryStream();
        try {
            HeaderWriter hWriter = new HeaderWriter(stream);
            hWriter.setHeaders(this.getValue());
            context.getBody().writeTo(hWriter, true, true, null, null);
            hWriter.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
}
