/*
 * Turns a parsed MIME tree into the message's body parts, alternate views, linked resources and
 * attachments, and builds a copy of the message prepared for MHT output. processMultipart,
 * processAlternative and processRelated call one another as they walk nested multipart entities.
 * They fill two one-slot arrays with the first eligible body parts and pass every other part to
 * addAttachmentFrom or addLinkedResource. prepareForMht works on a deep clone, rewriting its HTML
 * body through several text passes with normalizeHtmlBody and replaceMarkers, then trims
 * attachments, transfer encodings and headers according to the bit flags in the save options.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.ae.ParseResultCollection;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * The collection fields receive the parts found while walking the MIME tree, and the two encoding
 * fields feed the charset handling in prepareForMht.
 */
@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    // A GUID, the current time and a random number joined into one string.
    private final String instanceId = StringUtil.concat(new String[] { GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[] {}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[] {}), Formatter.format(new EntropySource().next()) });
    private static final String FIXED_TEXT = StringDecoder.decode(new byte[] {});
    private static final String FIXED_PREFIX = StringDecoder.decode(new byte[] {});
    private static final String FIXED_SUFFIX = StringDecoder.decode(new byte[] {});
    /**
     * Views collected from alternative parts; collectViewResources attaches a related part's
     * sub-parts to each view's own resource collection.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Source text that prepareForMht decodes into the HTML body when the clone has no HTML body.
     */
    String plainBody;
    String bodyText;
    /**
     * Takes precedence over textEncoding when prepareForMht updates the HTML source.
     */
    TextEncoding bodyEncoding;
    boolean initialized;
    boolean disposed;
    /**
     * Its headers are replaced with the filtered set when prepareForMht is told not to save all
     * headers.
     */
    MimeMessageEntity mimeEntity2;
    TextEncoding textEncoding;
    /**
     * Set to null on the clone made for MHT saving, so the copy carries no stream reference.
     */
    Stream sourceStream;

    // The first child decides the body parts; every further child becomes an attachment.
    // mimeEntities and mimeEntities2 act as out-parameters holding the first matching body parts.
    private void processMultipart(MultipartEntity2 multipartEntity2, MimeEntity[] mimeEntities, MimeEntity[] mimeEntities2) {
        // A multipart with no children adds nothing; the loop over later children would not run
        // either.
        if (multipartEntity2.getChildren().size() < 1)
            return;
        // Only the first child's media type picks the branch; mediaTypeIndex maps it to a case
        // number.
        String mediaType = multipartEntity2.getChildren().get_Item(0).getContentType().getMediaType();
        switch (mediaTypeIndex.indexOf(mediaType)) {
            case 14:
                processAlternative((MultipartEntity2) multipartEntity2.getChildren().get_Item(0), mimeEntities, mimeEntities2);
                break;
            case 16:
                processRelated((MultipartEntity2) multipartEntity2.getChildren().get_Item(0), mimeEntities, mimeEntities2);
                break;
            case 19:
                // The second slot is taken only if still empty and the child has no disposition or
                // a disposition type different from a fixed value; otherwise the child is kept as
                // an attachment.
                if (mimeEntities2[0] == null && (multipartEntity2.getChildren().get_Item(0).getContentDisposition() == null || !StringUtil.areEqual(multipartEntity2.getChildren().get_Item(0).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5))) {
                    mimeEntities2[0] = multipartEntity2.getChildren().get_Item(0);
                } else {
                    addAttachmentFrom(multipartEntity2.getChildren().get_Item(0));
                }
                break;
            default:
                // A first child not matched above can still fill the first slot when its media
                // type starts with a fixed prefix; any other first child becomes an attachment.
                if (StringUtil.startsWith(mediaType, StringDecoder.decode(new byte[] {}), (short) 5)) {
                    if (mimeEntities[0] == null && (multipartEntity2.getChildren().get_Item(0).getContentDisposition() == null || !StringUtil.areEqual(multipartEntity2.getChildren().get_Item(0).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5))) {
                        mimeEntities[0] = multipartEntity2.getChildren().get_Item(0);
                    } else {
                        addAttachmentFrom(multipartEntity2.getChildren().get_Item(0));
                    }
                } else {
                    addAttachmentFrom(multipartEntity2.getChildren().get_Item(0));
                }
                break;
        }
        // Later children are flattened one level: a nested multipart gives up its direct children
        // as attachments, and deeper nesting is not walked, so a multipart grandchild becomes a
        // single attachment.
        for (int i = 1; i < multipartEntity2.getChildren().size(); i++) {
            MultipartEntity2 multipartEntity22 = TypeCaster.castOrNull(multipartEntity2.getChildren().get_Item(i), MultipartEntity2.class);
            if (multipartEntity22 != null) {
                for (MimeEntity mimeEntity2 : multipartEntity22.getChildren()) {
                    addAttachmentFrom(mimeEntity2);
                }
            } else
                addAttachmentFrom(multipartEntity2.getChildren().get_Item(i));
        }
    }

    /**
     * Each child is handled on its own; because the slots are shared with the caller, the first
     * eligible part anywhere in the walked tree keeps its slot and later ones become attachments.
     */
    private void processAlternative(MultipartEntity2 multipartEntity2, MimeEntity[] mimeEntities, MimeEntity[] mimeEntities2) {
        for (MimeEntity mimeEntity2 : multipartEntity2.getChildren()) {
            String mediaType = mimeEntity2.getContentType().getMediaType();
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 15:
                    // Calls back into processMultipart, so alternative and multipart parts can
                    // nest within each other.
                    processMultipart((MultipartEntity2) mimeEntity2, mimeEntities, mimeEntities2);
                    break;
                case 16: {
                    AlternateView alternateView = new AlternateView();
                    alternateView.setContentType(mimeEntity2.getContentType());
                    alternateView.setContentId(mimeEntity2.getName4());
                    alternateView.setTransferEncoding(mimeEntity2.getTransferEncodingType());
                    // A view whose content is itself multipart takes its sub-parts as linked
                    // resources or slot candidates before the view is added.
                    collectViewResources((MultipartEntity2) mimeEntity2, alternateView, mimeEntities, mimeEntities2);
                    getAlternateViews().addItem(alternateView);
                    break;
                }
                case 18:
                    if (mimeEntities[0] == null && (mimeEntity2.getContentDisposition() == null || !StringUtil.areEqual(mimeEntity2.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5))) {
                        mimeEntities[0] = mimeEntity2;
                    } else {
                        addAttachmentFrom(mimeEntity2);
                    }
                    break;
                case 19:
                    if (mimeEntities2[0] == null && (mimeEntity2.getContentDisposition() == null || !StringUtil.areEqual(mimeEntity2.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5))) {
                        mimeEntities2[0] = mimeEntity2;
                    } else {
                        addAttachmentFrom(mimeEntity2);
                    }
                    break;
                // Any other media type becomes a plain view with no linked resources.
                default: {
                    AlternateView alternateView = new AlternateView();
                    alternateView.setContentType(mimeEntity2.getContentType());
                    alternateView.setContentId(mimeEntity2.getName4());
                    alternateView.setTransferEncoding(mimeEntity2.getTransferEncodingType());
                    getAlternateViews().addItem(alternateView);
                    break;
                }
            }
        }
    }

    /**
     * Unlike the other walkers, the slot tests here ignore the content disposition: the first
     * matching part fills its slot regardless, and later matches become attachments.
     */
    private void collectViewResources(MultipartEntity2 multipartEntity2, AlternateView alternateView, MimeEntity[] mimeEntities, MimeEntity[] mimeEntities2) {
        for (MimeEntity mimeEntity2 : multipartEntity2.getChildren()) {
            String mediaType = mimeEntity2.getContentType().getMediaType();
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 18:
                    if (mimeEntities[0] == null)
                        mimeEntities[0] = mimeEntity2;
                    else
                        addAttachmentFrom(mimeEntity2);
                    break;
                case 19:
                    if (mimeEntities2[0] == null)
                        mimeEntities2[0] = mimeEntity2;
                    else
                        addAttachmentFrom(mimeEntity2);
                    break;
                default:
                    // Resources go to the view's own collection, not the message-level one that
                    // processRelated fills.
                    addLinkedResource(mimeEntity2, alternateView.getLinkedResources());
                    break;
            }
        }
    }

    /**
     * Copies only the content ID taken from getName4, the content type and the transfer encoding
     * into a new resource appended to the given collection.
     */
    private void addLinkedResource(MimeEntity mimeEntity2, LinkedResourceCollection linkedResourceCollection) {
        LinkedResource linkedResource = new LinkedResource();
        linkedResource.setContentId(mimeEntity2.getName4());
        linkedResource.setContentType(mimeEntity2.getContentType());
        linkedResource.setTransferEncoding(mimeEntity2.getTransferEncodingType());
        linkedResourceCollection.addItem(linkedResource);
    }

    /**
     * Copies type, disposition and transfer encoding onto a new attachment; only when the
     * attachment then reports a null or empty name is the content ID used as its name.
     */
    private void addAttachmentFrom(MimeEntity mimeEntity2) {
        Attachment attachment = new Attachment();
        attachment.setContentType(mimeEntity2.getContentType());
        attachment.getData2().setDisposition(mimeEntity2.getContentDisposition());
        attachment.setTransferEncoding(mimeEntity2.getTransferEncodingType());
        if (StringUtil.isNullOrEmpty(attachment.getName()))
            attachment.setName(mimeEntity2.getContentId());
        getAttachments().addItem(attachment);
    }

    /**
     * Children of a related part either fill the slots, descend into alternative parts, or are
     * split between attachments and message-level linked resources.
     */
    private void processRelated(MultipartEntity2 multipartEntity2, MimeEntity[] mimeEntities, MimeEntity[] mimeEntities2) {
        for (MimeEntity mimeEntity2 : multipartEntity2.getChildren()) {
            String mediaType = mimeEntity2.getContentType().getMediaType();
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 14:
                    processAlternative((MultipartEntity2) mimeEntity2, mimeEntities, mimeEntities2);
                    break;
                case 18:
                    if (mimeEntities[0] == null && (mimeEntity2.getContentDisposition() == null || !StringUtil.areEqual(mimeEntity2.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5))) {
                        mimeEntities[0] = mimeEntity2;
                    } else {
                        addAttachmentFrom(mimeEntity2);
                    }
                    break;
                case 19:
                    if (mimeEntities2[0] == null && (mimeEntity2.getContentDisposition() == null || !StringUtil.areEqual(mimeEntity2.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5))) {
                        mimeEntities2[0] = mimeEntity2;
                    } else {
                        addAttachmentFrom(mimeEntity2);
                    }
                    break;
                default:
                    // A part becomes an attachment when it has no disposition but its media type
                    // has a fixed prefix, or when its disposition type equals the fixed value;
                    // everything else is an embedded resource of the message.
                    if ((mimeEntity2.getContentDisposition() == null && StringUtil.hasPrefix(mediaType, StringDecoder.decode(new byte[] {}))) || (mimeEntity2.getContentDisposition() != null && StringUtil.areEqual(mimeEntity2.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5)))
                        addAttachmentFrom(mimeEntity2);
                    else
                        addLinkedResource(mimeEntity2, getLinkedResources());
                    break;
            }
        }
    }

    /**
     * All edits go to the clone returned by deepClone. mhtFormatOptions is read as a bit set: bit
     * 1 selects full header formatting, a clear bit 2 drops non-inline attachments, and bit 8
     * forces one transfer encoding. For example, 9 formats headers, strips non-inline attachments
     * and forces the encoding.
     */
    private MailMessage prepareForMht(MhtSaveOptions mhtSaveOptions) {
        int mhtFormatOptions = mhtSaveOptions.getMhtFormatOptions();
        MailMessage mailMessage = deepClone();
        mailMessage.sourceStream = null;
        // Group 1 of each pattern match is removed wherever that text occurs in the body, not only
        // at the match position.
        if (mhtSaveOptions.getSkipInlineImages() == true && !StringUtil.isNullOrEmpty(getHtmlBody())) {
            String pattern = StringDecoder.decode(new byte[] {});
            ParseResultCollection matches = new Pattern2(pattern).findAll(mailMessage.getHtmlBody());
            if (matches.getCount() > 0) {
                TextBuilder stringBuilder = new TextBuilder(mailMessage.getHtmlBody());
                Iterator iterator = matches.iterator();
                while (iterator.hasNext()) {
                    String value = ((ParseResult) iterator.next()).getGroups().get(1).getValue();
                    // Null and empty captures are skipped.
                    if (value != null && !StringUtil.areEqual(value, StringUtil.EMPTY))
                        stringBuilder.replace(value, StringUtil.EMPTY);
                }
                mailMessage.setHtmlBody(stringBuilder.toString());
            }
        }
        if (mhtSaveOptions.getExtractHTMLBodyResourcesAsAttachments() == true) {
            // The resolver rewrites the body and yields the resources it pulled out; each is added
            // to the clone as an attachment after a cast to Attachment.
            HtmlResourceAttachmentResolver htmlResourceAttachmentResolver = new HtmlResourceAttachmentResolver(mailMessage.getHtmlBody(), mhtSaveOptions);
            mailMessage.setHtmlBody(htmlResourceAttachmentResolver.resolve());
            for (AttachmentBase attachment : htmlResourceAttachmentResolver.getAttachments()) {
                mailMessage.addAttachment((Attachment) attachment);
            }
        }
        if (!StringUtil.isNullOrEmpty(mailMessage.getHtmlBody())) {
            // Two literal substitutions, then a regex removal in dot-all mode so a match can span
            // line breaks.
            String htmlText = mailMessage.getHtmlBody().replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            htmlText = Pattern.compile(StringDecoder.decode(new byte[] {}), Pattern.DOTALL).matcher(htmlText).replaceAll("");
            mailMessage.setHtmlBody(htmlText);
            // Normalization runs before conversion, so the marker checks below see the trimmed
            // body.
            normalizeHtmlBody(mailMessage);
            // When the marker is present the primary converter runs; if its result still contains
            // the marker, the fallback converter gets a second try. An empty result from either
            // converter leaves the body as it was.
            if (StringUtil.contains(mailMessage.getHtmlBody(), StringDecoder.decode(new byte[] {}))) {
                String convertedBody = convertHtmlBody(mailMessage, mhtSaveOptions);
                if (!StringUtil.isNullOrEmpty(convertedBody))
                    mailMessage.setHtmlBody(convertedBody);
                if (StringUtil.contains(mailMessage.getHtmlBody(), StringDecoder.decode(new byte[] {}))) {
                    String fallbackBody = convertHtmlBodyFallback(mailMessage, mhtSaveOptions);
                    if (!StringUtil.isNullOrEmpty(fallbackBody))
                        mailMessage.setHtmlBody(fallbackBody);
                }
            }
            // When the first token is absent, an encoding declaration built from textEncoding's
            // name is added: spliced in place of a second token found after position 0, or else
            // formatted around the whole body. A second token at index 0 therefore takes the
            // wrapping path.
            if (StringUtil.indexOfWith(mailMessage.getHtmlBody(), StringDecoder.decode(new byte[] {}), CodePages.getDefaultEncodingIndex()) == -1) {
                if (StringUtil.indexOfWith(mailMessage.getHtmlBody(), StringDecoder.decode(new byte[] {}), CodePages.getDefaultEncodingIndex()) > 0) {
                    mailMessage.setHtmlBody(StringUtil.replace(mailMessage.getHtmlBody(), StringDecoder.decode(new byte[] {}), StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { mailMessage.textEncoding.getName() })));
                } else {
                    mailMessage.setHtmlBody(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { mailMessage.textEncoding.getName(), mailMessage.getHtmlBody() }));
                }
            } else if (mailMessage.getHtmlBody2() != null && mailMessage.textEncoding != null && CodePages.isSameEncoding(mailMessage.textEncoding, TextEncoding.getReplacedEncoding())) {
                String updatedHtml = updateHtmlSource(mailMessage.getHtmlBody(), mailMessage.getHtmlBody2());
                if (!StringUtil.isNullOrEmpty(updatedHtml))
                    mailMessage.setHtmlBody(updatedHtml);
            } else if (mailMessage.textEncoding != null || mailMessage.bodyEncoding != null) {
                // bodyEncoding is used when set; textEncoding is the fallback.
                TextEncoding encoding = mailMessage.bodyEncoding;
                if (encoding == null) {
                    encoding = mailMessage.textEncoding;
                }
                String updatedHtml = updateHtmlSource(mailMessage.getHtmlBody(), encoding);
                if (!StringUtil.isNullOrEmpty(updatedHtml))
                    mailMessage.setHtmlBody(updatedHtml);
            }
        } else if (mailMessage.plainBody != null) {
            mailMessage.setHtmlBody(mailMessage.getDefaultEncoding() != null
                    ? StringCodec.decodeTextWith(mailMessage.plainBody,
                    mailMessage.getDefaultEncoding().equals(TextEncoding.getReplacedEncoding()) ? TextEncoding.getReplacementEncoding()
                    : mailMessage.getDefaultEncoding()) : StringCodec.decodeText(mailMessage.plainBody));
        } else {
            // With neither body, the HTML body becomes a fixed template filled with textEncoding's
            // name.
            mailMessage.setHtmlBody(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { mailMessage.textEncoding.getName() }));
        }
        // Bit 1 set: HeadersFormatter renders the headers using all the flags; otherwise only
        // address names in the body are rewritten with the CSS styles.
        if ((mhtFormatOptions & 1) == 1) {
            HeadersFormatter headersFormatter = new HeadersFormatter(mhtSaveOptions);
            headersFormatter.formatWithFlags(mailMessage, mhtFormatOptions);
        } else {
            String htmlBodyTemp = mailMessage.getHtmlBody();
            mailMessage.setHtmlBody(HeadersFormatter.replaceAddressName(htmlBodyTemp, mhtSaveOptions.getCssStyles()));
        }
        if ((mhtFormatOptions & 2) != 2) {
            //remove Attachment from attachment collection
            for (int i = mailMessage.getAttachments().size() - 1; i >= 0; i--) {
                // Walking from the end keeps indices valid after removeAt: with three attachments,
                // removing index 2 does not shift indices 1 or 0.
                if (mailMessage.getAttachments().get_Item(i).getContentDisposition().getInline() == false) {
                    mailMessage.getAttachments().removeAt(i);
                }
            }
        }
        if ((mhtFormatOptions & 8) == 8) {
            // force one transfer encoding on every view, resource and attachment
            for (AlternateView alternateView : mailMessage.getAlternateViews()) {
                alternateView.setTransferEncoding(3);
                Iterator iterator = alternateView.getLinkedResources().iterator();
                while (iterator.hasNext()) {
                    ((LinkedResource) iterator.next()).setTransferEncoding(3);
                }
            }
            // Message-level attachments and linked resources get the same code as the views and
            // their resources.
            Iterator iterator = mailMessage.getAttachments().iterator();
            while (iterator.hasNext()) {
                ((Attachment) iterator.next()).setTransferEncoding(3);
            }
            Iterator iterator1 = mailMessage.getLinkedResources().iterator();
            while (iterator1.hasNext()) {
                ((LinkedResource) iterator1.next()).setTransferEncoding(3);
            }
        }
        // This header's value is read before filtering so it can be put back afterwards, even if
        // the templates do not list it.
        String tempBody = mailMessage.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));
        if (mhtSaveOptions.getSaveAllHeaders() == false) {
            // Headers on mimeEntity2 are replaced by a new collection holding only names found in
            // the format templates.
            mailMessage.mimeEntity2.setHeaders(filterHeaders(mailMessage.getHeaders(), mhtSaveOptions));
        }
        if (!StringUtil.isNullOrEmpty(tempBody)) {
            mailMessage.getHeaders().set_Item(StringDecoder.decode(new byte[] {}), tempBody);
        }
        // The header at name-table position 16 is always set to a fixed value, whatever the
        // options.
        mailMessage.getHeaders().set_Item(NameTable.nameAt(16), StringDecoder.decode(new byte[] {}));
        return mailMessage;
    }

    /**
     * Builds a new collection from the keys listed in the templates, copying getFirstObject's
     * value for each kept key in the order the source keys are enumerated.
     */
    private static HeaderCollection filterHeaders(HeaderCollection headers, MhtSaveOptions mhtSaveOptions) {
        HeaderCollection collection = new HeaderCollection();
        for (String aString : headers.getKeys()) {
            if (mhtSaveOptions.populateFormatTemplates().containsItem(aString))
                collection.setObject(aString, headers.getFirstObject(aString));
        }
        return collection;
    }

    private static void normalizeHtmlBody(MailMessage mailMessage) {
        // split returns one more piece than separators found, so length minus one counts
        // occurrences; for example, 'aSbSc' split on S gives three pieces, a count of 2.
        int firstSplitCount = StringUtil.split(mailMessage.getHtmlBody(), new String[] { StringDecoder.decode(new byte[] {}) }, 0).length - 1;
        int secondSplitCount = StringUtil.split(mailMessage.getHtmlBody(), new String[] {}, 0).length - 1;
        int firstIndex = StringUtil.indexOf(mailMessage.getHtmlBody(), StringDecoder.decode(new byte[] {}));
        int lastIndex = StringUtil.lastIndexOf(mailMessage.getHtmlBody(), StringDecoder.decode(new byte[] {}));
        // The body is left unchanged when the marker is missing, occurs only once, or the two
        // counts agree.
        if (firstIndex < 0 || lastIndex < 0 || firstIndex == lastIndex || firstSplitCount == secondSplitCount)
            return;
        // The body is cut just after the first marker occurrence plus a token's length; everything
        // after the cut is missing from the body set at the end.
        String htmlContent = StringUtil.substring(mailMessage.getHtmlBody(), 0, firstIndex + StringDecoder.decode(new byte[] {}).length());
        // If the prefix holds one token but not the other, the span from the first token through
        // the last closing brace is removed; the guard skips the removal for a missing, empty or
        // reversed span.
        if (StringUtil.contains(htmlContent, StringDecoder.decode(new byte[] {})) && !StringUtil.contains(htmlContent, StringDecoder.decode(new byte[] {}))) {
            int start = StringUtil.indexOf(mailMessage.getHtmlBody(), StringDecoder.decode(new byte[] {}));
            int end = StringUtil.lastIndexOf(mailMessage.getHtmlBody(), "}") + 1;
            if (start >= 0 && end >= 0 && start < end)
                htmlContent = StringUtil.removeRange(htmlContent, start, end - start);
        }
        // Three passes strip unpaired markers, each pass working on the previous result.
        String convertedHtml = replaceMarkers(htmlContent, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        convertedHtml = replaceMarkers(convertedHtml, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        convertedHtml = replaceMarkers(convertedHtml, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        mailMessage.setHtmlBody(convertedHtml);
    }

    // Removes both markers when only one of them is present.
    private static String replaceMarkers(String input, String leftBound, String rightBound) {
        // Example: with bounds '[' and ']', 'a[b' becomes 'ab', while 'a[b]' and 'ab' come back
        // unchanged because both bounds or neither are present.
        String result = input;
        if ((StringUtil.contains(result, leftBound) && !StringUtil.contains(result, rightBound)) || (!StringUtil.contains(result, leftBound) && StringUtil.contains(result, rightBound))) {
            result = StringUtil.replace(result, leftBound, StringUtil.EMPTY);
            result = StringUtil.replace(result, rightBound, StringUtil.EMPTY);
        }
        return result;
    }

    /**
     * A named byte transformation: transform maps input bytes to output bytes given a success flag
     * from the caller, and getName identifies the encoder.
     */
    interface BodyEncoder {
        byte[] transform(byte[] input, boolean success);

        String getName();

    }
}
