/*
 * Turns a parsed MIME tree into the message model: the alternate views, attachments, linked
 * resources, html body and subject. applyHeaders builds formatInfo and picks
 * alternateBodyEncoding, then hands the root part to processPart. processPart classifies each part
 * by media type and sends it to loadAlternateViews, the body readers or addAttachment3, and
 * loadAlternateViews calls back into processPart for nested parts. readBodyPart works out a text
 * encoding from the charset, the html text, the message headers or byte detection.
 * embedLinkedResources rewrites content ids, flushAttachments moves the collections into the MAPI
 * data, and applyEncodedHeaders adds notice text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Charsets;
import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Represents an email message.
 * 
 */
public class MailMessage extends EncodingHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
    /**
     * Decoded once when the class loads and shared by every instance.
     */
    private static final String encodedStringQ = StringDecoder.decode(new byte[]{});
    private static final String encodedStringR = StringDecoder.decode(new byte[]{});
    private static final String constantText = StringDecoder.decode(new byte[]{});
    private static final String encodedStringT = StringDecoder.decode(new byte[]{});
    private static final String encodedStringU = StringDecoder.decode(new byte[]{});
    private static final String encodedStringV = StringDecoder.decode(new byte[]{});

    /**
     * Created as a ValidatedBlob but held as Object; applyEncodedHeaders casts it back and unwraps
     * its bytes, and the state that comes back picks the notice branch.
     */
    private Object cachedContent = new ValidatedBlob();

    /**
     * Filled by loadAlternateViews, readBodyPart and processPart, emptied by flushAttachments once
     * the MAPI data holds the views, and replaced by reset.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();

    /**
     * Message attachments.
     * 
     */
    AttachmentCollection attachments = new AttachmentCollection();

    /**
     * Linked resource collection.
     * 
     */
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    /**
     * Besides the subject text, a null value acts as a guard: loadAlternateViews handles class 18
     * parts, and processPart reads view charsets, only while this is still null.
     */
    String subject;

    /**
     * html body.
     * 
     */
    String htmlBody;

    EncodingHelper bodyEncoding;

    /**
     * applyEncodedHeaders inserts html notice text only when this is true; reset sets it back to
     * false.
     */
    boolean bodyDecoded;

    boolean disposed;

    /**
     * Format information.
     * 
     */
    MailFormatInfo formatInfo;

    int counter = 0;

    /**
     * Chosen once by applyHeaders and kept if already set; reset does not clear it.
     */
    EncodingHelper alternateBodyEncoding;

    /**
     * AlternateView backing field
     * 
     */
    private AlternateView alternateView;

    boolean optionFlag;

    /**
     * Updates the content ids of linked resources and their references in the html body.
     */
    private static void embedLinkedResources(MailMessage[] message) {
        // Works on a local copy of the html: each replacement goes into this copy, and it is
        // stored once at the end.
        String html = message[0].getHtmlBody();
        // The references are found once, in the html as it is before any replacement, and the same
        // matches are reused for every resource.
        Iterable<Match> references = Formatter.findMatches(html, StringDecoder.decode(new byte[]{}), 0);

        // Resources with an absolute link of the matching scheme get a new content id. Relative
        // links are only matched when their path equals the part's disposition file name.
        for (LinkedResource linkedResource : message[0].linkedResources) {
            if (linkedResource.getLinkInfo() != null) {
                if (linkedResource.getLinkInfo().isAbsolute()) {
                    if (StringUtils.startsWith(linkedResource.getLinkInfo().getScheme(), StringDecoder.decode(new byte[]{}))) {
                        String resourceId = StringUtils.EMPTY;

                        for (Match reference : references) {
                            if (StringUtils.isNullOrEmpty(reference.getValue())) {
                                continue;
                            }

                            // Cuts five characters from the front, passes a bound of length minus
                            // six, then trims. For a 20-character match the arguments are 5 and
                            // 14.
                            resourceId = StringUtils.trim(StringUtils.substring(reference.getValue(), 5, reference.getValue().length()
                                    - 6), new char[] { });
                            // The first id found inside the link path is kept. If no reference
                            // matches, resourceId ends empty and the html is left unchanged for
                            // this resource.
                            if (StringUtils.indexOf(linkedResource.getLinkInfo().getPath(), resourceId) != -1) {
                                break;
                            }

                            resourceId = StringUtils.EMPTY;
                        }

                        // The new id joins the last path segment, '@', and two slices of the old
                        // id with its hyphens removed, the slices joined by '.'; a path ending in
                        // logo.png gives an id that starts with logo.png@.
                        String idText = StringUtils.replace(StringUtils.normalize(linkedResource.getContentId()),
                                "-", StringUtils.EMPTY);
                        linkedResource.setContentId(StringUtils.concat(new String[] {
                                linkedResource.getLinkInfo().getSegments()[linkedResource.getLinkInfo().getSegments().length - 1], "@",
                                StringUtils.substring(idText, 0, 8),
                                ".",
                                StringUtils.substring(idText, 9, 8)
                        }));

                        if (!StringUtils.areEqual(resourceId, StringUtils.EMPTY)) {
                            html = message[0].replaceContentIdReferences(html, linkedResource, resourceId);
                        }

                        // Clearing the link info makes any later pass skip this resource at the
                        // null check above.
                        linkedResource.setLinkInfo((EncodingInfo) null);
                    }
                } else {
                    // A part with no content disposition has no file name to compare, so the
                    // resource keeps its id.
                    if (linkedResource.getMimePart() == null || linkedResource.getMimePart().getContentDisposition() == null) {
                        continue;
                    }

                    if (StringUtils.areEqual(linkedResource.getMimePart().getContentDisposition().getFileName(), linkedResource.getLinkInfo().getPath())) {
                        for (Match reference : references) {
                            if (StringUtils.isNullOrEmpty(reference.getValue())) {
                                continue;
                            }

                            String contentId = StringUtils.trim(StringUtils.substring(reference.getValue(), 5, reference.getValue().length()
                                    - 6), new char[] { });
                            // Unlike the absolute branch, every reference whose id is found in the
                            // path is replaced, not just the first.
                            if (StringUtils.indexOfWithComparison(linkedResource.getLinkInfo().getPath(), contentId, (short) 5) != -1) {
                                html = message[0].replaceContentIdReferences(html, linkedResource, contentId);
                            }
                        }
                    }
                }
            }
        }

        // Inline resources are extracted from html that already carries the new ids; only then is
        // the body stored.
        html = MailMessage.extractInlineResources(html, message[0]);
        message[0].setHtmlBody(html);
    }

    /**
     * Copy Headers from source part to target collection.
     */
    private static void copyHeaders(MimePart p, HeaderCollection target) {
        // Both arguments are required; a null throws before any header is copied.
        if (p == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (target == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        for (String key : p.getHeaderCollection().getAllKeys()) {
            // Keys that the classifier maps to 13 are skipped; every other key is copied with all
            // of its raw values.
            switch (MediaTypeClassifier.classify(StringUtils.toLowerInvariant(key))) {
                case 13:
                    continue;
            }

            for (Object header : p.getHeaderCollection().getRawValues(key)) {
                // Multi-value headers are appended so that repeated values all reach the target;
                // single-value headers go through putValue.
                if (KnownHeaders.isMultiValue(key)) {
                    target.appendValue(key, header);
                } else {
                    target.putValue(key, header);
                }
            }
        }
    }

    /**
     * Moves attachments, linked resources and alternate views into the MAPI data.
     */
    private void flushAttachments() {
        // Without MAPI data nothing happens and the three collections keep their items.
        if (getMapiData() != null) {
            // Attachments, top-level linked resources and each view's linked resources go into one
            // list, in that order.
            List atts = new List();

            for (Attachment attachment : attachments) {
                atts.addItem(attachment);
            }

            for (LinkedResource resource : linkedResources) {
                atts.addItem(resource);
            }

            for (AlternateView av : alternateViews) {
                for (LinkedResource resource : av.getLinkedResources()) {
                    atts.addItem(resource);
                }
            }
            
            getMapiData().setAttachments(atts);
            getMapiData().setAlternateViews(this.alternateViews);

            // Cleared after the hand-off, so the items now live only in the MAPI data.
            attachments.clear();
            alternateViews.clear();
            linkedResources.clear();

            // When the MAPI data is not inlined, it is written to a memory stream and added back
            // as the only attachment, using its file name and the TNEF media type.
            if (getMapiData().inlined == false) {
                MemoryStream memStream;
                memStream = new MemoryStream();
                getMapiData().writeTo(memStream);
                attachments.addItem(new Attachment(memStream, getMapiData().fileName,
                        TnefMessage.tnefMediaType));
            }
        }
    }

    /**
     * Resets all values.
     */
    private void reset() {
        // New collections replace the old ones instead of clearing them, so a collection already
        // handed out keeps its items. alternateBodyEncoding, optionFlag and cachedContent keep
        // their values.
        alternateViews = new AlternateViewCollection();
        attachments = new AttachmentCollection();
        linkedResources = new LinkedResourceCollection();
        alternateView = null;
        subject = null;
        htmlBody = null;
        bodyEncoding = null;
        bodyDecoded = false;
        disposed = false;
        formatInfo = null;
        counter = 0;
    }

    /**
     * Adds notice text to the subject, the html body and the text body when required.
     */
    private void applyEncodedHeaders() {
        String aSubject = null, aHtmlBody = null, aBody = null;
        byte[][] buffers = { null };
        // buffers is an out slot: unwrapData fills buffers[0] and returns a state. State 1 decodes
        // notice text from those bytes, and state 0 leads to the licence check.
        int state = ValidatedBlob.unwrapData((ValidatedBlob) cachedContent, buffers);
        byte[] bufferToUse = buffers[0];
        String body = getBody();
        if (state == 1) {
            String noticeText = NoticeText.decodeText(bufferToUse);
            // A null result becomes empty, so the formats below always receive a string.
            if (noticeText == null) {
                noticeText = StringUtils.EMPTY;
            }

            String subjectText = noticeText;
            aSubject = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ subjectText });
            aHtmlBody = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ subjectText });
            // The plain-text notice is built only when the body is present and does not already
            // contain the text, so repeated calls do not stack it.
            if (body != null && !StringUtils.contains(body, subjectText)) {
                aBody = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ StringUtils.replace(subjectText, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Charsets.lineBreak() });
            }
        } else if (state == 0 && LicenseLoader.checkLicensed() == 0) {
            aSubject = NoticeText.getSubjectText();
            String details = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                        NoticeText.getLeadText(), NoticeText.getTrailText() });
            aHtmlBody = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                        NoticeText.getMessageText(), details });

            if (body != null && !StringUtils.contains(body, NoticeText.getMessageText())) {
                String bodyDetails = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                            NoticeText.getLeadText(), NoticeText.getTrailText() });
                aBody = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
                            StringUtils.replace(NoticeText.getMessageText(),
                        StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})),
                            Charsets.lineBreak(), bodyDetails });
            }
        }

        // The endsWith test keeps the subject suffix from being appended a second time.
        if (aSubject != null && !StringUtils.endsWith(getSubject(), aSubject)) {
            setSubject(StringUtils.concat(new String[]{ getSubject(), aSubject }));
        }

        if (aHtmlBody != null && bodyDecoded) {
            if (htmlBody != null) {
                int bodyStart;
                // When the marker is found past position 0 and the notice is absent, the notice
                // goes right after the next '>': a marker at 40 and a '>' at 45 insert it at 46.
                // With no '>', it goes six characters after the marker.
                if (((bodyStart = StringUtils.indexOfWithComparison(htmlBody, StringDecoder.decode(new byte[]{}), (short) 5)) > 0) && !StringUtils.contains(htmlBody, aHtmlBody)) {
                    int contentStart = StringUtils.indexOfFrom(htmlBody, ">", bodyStart, (short) 5);
                    if (contentStart > 0) {
                        setHtmlBody(StringUtils.insert(htmlBody, contentStart + 1, aHtmlBody));
                    } else {
                        contentStart = bodyStart + 6;
                        setHtmlBody(StringUtils.insert(htmlBody, contentStart, aHtmlBody));
                    }
                } else if ((bodyStart == -1) && !StringUtils.contains(htmlBody, aHtmlBody)) {
                    // With no marker at all, the notice is put in front of the whole html.
                    setHtmlBody(StringUtils.insert(htmlBody, 0, aHtmlBody));
                } else if (htmlBody.length() == 0) {
                    setHtmlBody(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ aHtmlBody }));
                }
            }
        }

        if (aBody != null) {
            subject = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ aBody, Charsets.lineBreak(), body });
            // Each view whose media type matches gets the combined text. A charset name that does
            // not resolve is blanked first, so setContent is not handed an unknown charset.
            for (AlternateView view : getAlternateViews()) {
                if (view.getContentType() != null && StringUtils.equalsWithComparison(view.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                    EncodingHelper enc = null;
                    boolean replaceCharset = false;
                    // enc is passed in a fresh array that is then dropped; only the success flag
                    // is used.
                    replaceCharset = view.getContentType().getCharSet() != null && !CodePageEncoding.tryGetEncodingByName(view.getContentType().getCharSet(), new EncodingHelper[] { enc });
                    if (replaceCharset) {
                        view.getContentType().setCharSet(MimeEntity.EMPTY_STRING);
                    }

                    view.setContent(subject, view.getContentType());
                }
            }
        }
    }

    /**
     * Applies header attributes.
     */
    private void applyHeaders(MimeNode p) {
        // formatInfo is built before processPart runs, because readBodyPart reads decoded headers
        // from it. A null part gets an empty header collection.
        formatInfo = new MailFormatInfo((p != null ? p.getHeaderCollection() : new HeaderCollection()));

        if (p != null) {
            // p is cast to MimeMultipart, so a node of any other class throws ClassCastException
            // here.
            processPart((MimeMultipart) p);
        }

        // Order of preference: a value already set, then the subject charset, then the part's
        // default encoding, then the fallback.
        if (alternateBodyEncoding == null) {
            if (getSubjectCharset() != null) {
                alternateBodyEncoding = getSubjectCharset();
            } else {
                if (p != null) {
                    alternateBodyEncoding = p.getDefaultEncoding();
                } else {
                    alternateBodyEncoding = EncodingDefaults.FALLBACK;
                }
            }
        }

        DecodedHeaderValue dh;
        // Only when the subject carried no charset is header 30 decoded again with the chosen
        // encoding. tryCast yields null, skipping this step, when the value is of another type.
        if (getSubjectCharset() == null && (alternateBodyEncoding != null) && (dh = (DecodedHeaderValue) TypeCast.tryCast(formatInfo.getDecodedHeaders().getValue(
                KnownHeaders.getName(30)), DecodedHeaderValue.class)) != null) {
            dh.applyEncoding(alternateBodyEncoding);
        }
    }

    /**
     * Reads alternate views.
     */
    private void loadAlternateViews(MimeEntity olePart) {
        // Null or non-multipart input is ignored.
        if (olePart == null || TypeCast.tryCast(olePart, MimeMultipart.class) == null) {
            return ;
        }

        addBoundary((MimeEntity) TypeCast.tryCast(olePart, MimeMultipart.class));

        List<MimeEntity> childParts;

        if ((childParts = ((MimeMultipart) olePart)
                                     .getChildParts()) != null && childParts.size() > 0) {
            for (MimeEntity cp : childParts) {
                MimePart part = (MimePart) cp;
                ContentType contentType = part.getContentType();

                // A child with no content type gets a default one stored on the part itself, so
                // later readers see it too.
                if (contentType == null) {
                    contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                    part.setContentType(contentType);
                }

                String mediaType = StringUtils.toLowerInvariant(contentType.getMediaType());

                // The lower-cased media type picks the handler. Class 14 goes back through
                // processPart, which can return here for deeper nesting.
                switch (MediaTypeClassifier.classify(mediaType)) {
                    case 19:
                        assignPlainTextBody(part, false, null);
                        break;

                    case 14:
                        processPart((MimeMultipart) TypeCast.tryCast(part, MimeMultipart.class));
                        break;

                    case 15:
                        addAttachment3((MimeEntity) part,
                                true);
                        break;

                    case 16:
                    case 17:
                        AlternateView resource = new AlternateView();

                        fillAlternateView(part, resource);

                        // A view with no stream or an empty stream is dropped.
                        if (resource.getDataStream() != null && resource.getDataStream().getLength() > 0) {
                            getAlternateViews().addItem(resource);
                        }
                        break;

                    case 18:
                        if (subject == null) {
                            addAlternateViewPart(part, false, null);
                        }
                        break;

                    default:

                        // Any other part becomes an attachment if it carries a given header value,
                        // or if its media type has a given prefix and its content type has a name.
                        // Everything else becomes an alternate view.
                        if ((part.getHeaderCollection().contains(StringDecoder.decode(new byte[]{}))
                                && StringDecoder
                                .decode(new byte[]{})
                                .equals(part.getHeaderCollection().get_Item(StringDecoder.decode(new byte[]{})))) || StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[]{})) && !StringUtils.isNullOrEmpty(contentType.getName()) ) {
                            getAttachments().addItem(new Attachment((MimePart) part));
                        } else {
                            getAlternateViews().addItem(new AlternateView((MimePart) part));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Reads a body part into an alternate view and returns its text.
     */
    private String readBodyPart(MimePart part, boolean processOleAttachments, AlternateView view) {
        String html = null;
        ContentDisposition disposition;

        // With no target view, a part whose disposition type matches goes to addAttachment3 and no
        // text is returned.
        if (view == null && (disposition = part.getContentDisposition()) != null && StringUtils.equalsWithComparison(disposition.getDispositionType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            addAttachment3(part, processOleAttachments);
            return null;
        }

        // Missing or empty content returns null before setEncoding, so the encoding is left as it
        // was.
        if (part.getContentStream() == null || part.getContentStream().getLength() == 0) {
            return null;
        }

        ContentType contentType = part.getContentType();
        // useOwnEncoding stays true when there is no content type or the charset does not resolve.
        // The encoding is then sought from the html text for one media type, then a message
        // header, then byte detection, then the fallback.
        boolean useOwnEncoding = true;
        EncodingHelper[] encodings = {
                null
        };
        if (contentType != null) {
            useOwnEncoding = !CodePageEncoding.tryGetEncodingByName(contentType.getCharSet(), encodings);
        }

        EncodingHelper bodyEnc = encodings[0];
        if (useOwnEncoding) {
            if (contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())) {
                // Decodes the raw bytes with the base encoding only to look for a charset in the
                // text. The content stream must be a MemoryStream for this cast.
                String html8 = (EncodingHelper.getBaseEncoding().getString(((MemoryStream)part.getContentStream()).toArray()));

                EncodingHelper contEnc = null;
                if ((contEnc = getBodyCharsetFromHtml(html8)) != null) {
                    bodyEnc = contEnc;
                    // The body encoding is known now, so the subject is decoded again with it
                    DecodedHeaderValue dh;
                    if (getSubjectCharset() == null && !StringUtils.isNullOrEmpty(getSubject()) && (dh = (DecodedHeaderValue) TypeCast.tryCast(
                            formatInfo.getDecodedHeaders().getValue(
                                    KnownHeaders.getName(30)),
                            DecodedHeaderValue.class)) != null) {
                        if (dh.getRawBytes() != null && dh.getRawBytes().length > 0) {
                            setSubject(bodyEnc.getString(dh.getRawBytes()));
                        }
                    }
                }
            }

            if (bodyEnc == null) {
                // Falls back to the word encoding found in one message header value.
                if (getHeaders() != null && getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
                    String contentStr = getHeaders().get_Item(StringDecoder.decode(new byte[] {}));
                    bodyEnc = MimeEntity.getWordEncoding(contentStr);
                }
            }

            if (bodyEnc == null) {
                try {
                    // Rewinds first because earlier reads may have moved the stream; each byte
                    // goes to the detector as a char until readByte returns -1.
                    part.rewind();

                    CharsetDetector sb = new CharsetDetector();
                    int value;

                    while ((value = part.getContentStream().readByte()) != -1) {
                        sb.append((char)value);
                    }

                    int id = sb.detectCodePage();
                    sb.reset();
                    bodyEnc = CodepageDefaults.getEncodingById(id);
                } catch (RuntimeException e) {
                    bodyEnc = EncodingDefaults.FALLBACK;
                }
            }
        }

        // A body labelled with code page 50220 that holds high-bit bytes is read with code page 932
        if (bodyEnc.getCodePage() == 50220 && isDoubleByteStream(part.getContentStream())) {
            bodyEnc = CodepageDefaults.getEncodingById(932);
        }

        // Rewinds again so the reader starts at the first byte, whatever ran above.
        part.rewind();

        // Get html string using given encoding
        StreamReader reader = new StreamReader(part.getContentStream(), bodyEnc);

        try {
            // One decoded sequence is replaced across the whole text. With OLE processing, a
            // matching two-character ending or a single final line feed (10) is cut off.
            html = StringUtils.replace(reader.readToEnd(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            if (processOleAttachments && !StringUtils.isNullOrEmpty(html)) {
                if (StringUtils.endsWith(html, StringDecoder.decode(new byte[]{}))) {
                    html = StringUtils.substring(html, 0, html.length() - 2);
                } else if (html.charAt(html.length() - 1) == 10) {
                    html = StringUtils.substring(html, 0, html.length() - 1);
                }
            }
        } finally {
            // The reader is disposed in finally, so it is released even when reading throws.
            reader.dispose();
        }

        // Non-empty text fills the given view, or a new view created from the string. Either way
        // the part's headers are copied onto the view's MIME part.
        if (!StringUtils.isNullOrEmpty(html)) {
            if (view == null) {
                AlternateView alternateView = AlternateView.createAlternateViewFromString(html, contentType);

                copyHeaders(part, alternateView.getMimePart().headers);
                getAlternateViews().addItem(alternateView);
            } else {
                view.setContent(html, contentType);
                copyHeaders(part, view.getMimePart().headers);
            }
        }

        // The encoding is recorded even when the text came out empty.
        setEncoding(bodyEnc);
        return html;
    }

    /**
     * Determines whether MimeEntity stream contains bytes of values more than 127
     * 
     * @return Returns true if stream contains bytes of values more than 127 else false.
     * @param stream MimeEntity part stream
     */
    private boolean isDoubleByteStream(Stream stream) {
        // Scans from the current position. A 36 followed by 64 or 66 stops the scan with false,
        // and the first byte with the high bit set gives true: bytes 65, 200 return true, while
        // 36, 66, 200 return false. The position is set to 0 on every exit.
        int value;

        while ((value = stream.readByte()) != -1) {
            if (value == 36) {
                value = stream.readByte();
                if (value == 64 || value == 66) {
                    stream.setPosition(0);
                    return false;
                }
            }

            if ((value & 0x80) > 0) {
                stream.setPosition(0);
                return true;
            }
        }

        stream.setPosition(0);
        return false;
    }

    /**
     * Process part.
     * 
     * @param part 
     */
    private void processPart(MimeMultipart part) {
        if (part == null) {
            // A null part throws before addBoundary or any dispatch.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The boundary is registered before dispatch, for every part that reaches this point.
        addBoundary((MimeEntity)part);

        ContentType contentType = part.getContentType();
        // If content type not set -- set default one
        if (contentType == null) {
            ContentType newCT = new ContentType(StringDecoder.decode(new byte[]{}), true);
            part.setContentType(newCT);
            contentType = newCT;
        }

        String mediaType = StringUtils.toLowerInvariant(contentType.getMediaType());

        // Dispatch on the classifier's value for the lower-cased media type.
        switch (MediaTypeClassifier.classify(mediaType)) {
            case 14:
                loadAlternateViews((MimeEntity)part);
                break;

            case 18:
                addAlternateViewPart(part, true, null);
                break;

            case 19:
                assignPlainTextBody(part, true, null);
                break;

            case 21:
                parseContentPart((MimePart) part);
                break;

            case 16:
                processInlineParts((MimeEntity)part);
                break;

            case 15:
            case 20:
                // Both branches call addAttachment3 with true. The casts decide which overload
                // Java binds at compile time: the first passes a MimeMultipart, the second a
                // MimeEntity.
                if (part.getChildParts() != null && part.getChildParts().size() == 0 && part.getContentDisposition() != null && StringDecoder.decode(new byte[]{}).equals(part.getContentDisposition().getDispositionType())) {
            addAttachment3(part, true);
                } else {
          addAttachment3((MimeEntity)part, true);
                }
                break;

            case 7:
                addAttachment3(part, true);
                break;

            case 22:
                // A part with children becomes an attachment. A part with none becomes a view over
                // its own stream, keeping its transfer encoding unless that is -1.
                if (part.getChildParts().size() > 0) {
            addAttachment3((MimeEntity)part, true);
                } else {
                    AlternateView view = new AlternateView(part.getContentStream(), contentType);

                    if (part.getTransferEncoding() != -1) {
                        view.setTransferEncoding(part.getTransferEncoding());
                    }

                    getAlternateViews().addItem(view);
                }
                break;

            default:
                // Seems the part is attachment.
                if (StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[]{}))) {
            addAttachment3((MimeEntity)part, true);
                } else if (StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[]{}))) {
                    addAlternateViewPart(part, true, null);
                } else {
                    addAttachment3(part, true);
                }
                break;
        }

        // View charsets are read only while the subject is still null.
        if (subject == null) {
            readAlternateViewCharsets();
        }
    }
}
