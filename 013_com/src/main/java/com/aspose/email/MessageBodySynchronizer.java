/*
 * Stamps messages with license-dependent texts: a subject suffix, an HTML header and a plain-text
 * header. extractHeaders builds the three texts from a state decoded out of a lock object.
 * updateMessageContent then applies them to a MailMessage through HTML and plain-text injectors.
 * updateMapiItem applies them to a MAPI item, sending the HTML header through updateBodyRtf and
 * the text header through storeBodyProperty. Each insertion is guarded by a check against the
 * existing subject or body, so stamped content is not stamped again.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.EnvironmentHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;

/**
 * Adds license-dependent texts to the subject and bodies of messages.
 */
class MessageBodySynchronizer {

    // Header format placed in HTML body
    private final static String headerFormat = ByteStringDecoder.decode(new byte[] {});

    // Marker searched for in the plain text and RTF bodies
    private final static String markerText = ByteStringDecoder.decode(new byte[] {});

    /**
     * Adds the generated subject suffix, HTML header and text header to the message where they are missing.
     */
    static void updateMessageContent(MailMessage message) {
        // Read-only messages are returned from at once, before any license state is decoded.
        if (TypeCaster.isInstance(message, ReadOnlyMailMessage.class)) {
            return;
        }

        // One-element arrays serve as out parameters; extractHeaders writes index 0 of each, and a
        // null there means that text does not apply.
        String[] subject = new String[] { null };
        String[] html = new String[] { null };
        String[] text = new String[] { null };
        String generatedSubject = null;
        String generatedHeader = null;
        String generatedText = null;

        // The message's sync lock is the object extractHeaders decodes license state from, and the
        // current plain body decides whether a text header is produced at all.
        MessageBodySynchronizer.extractHeaders(message.getSyncLock(), message.getBody(), subject, html, text);
        generatedSubject = subject[0];
        generatedHeader = html[0];
        generatedText = text[0];

        // The suffix is appended only to a non-empty subject that does not already end with it.
        // For example, subject "Hi" with suffix S becomes "HiS", and on a second call endsWith
        // blocks another append.
        if (generatedSubject != null && !StringHelper.endsWith(message.getSubject(), generatedSubject) &&
            !StringHelper.isNullOrEmpty(message.getSubject())) {
            message.setSubject(StringHelper.concat(new String[] { message.getSubject(), generatedSubject }));
        }

        // Both the HTML flag and the raw htmlBody field must be set; the containment test reads
        // the field, while the injector loads the value from getHtmlBody().
        if (generatedHeader != null && message.bodyHtmlFlag && message.htmlBody != null) {
            if (!StringHelper.contains(message.htmlBody, generatedHeader)) {
                HtmlTagInjector injector = new HtmlTagInjector();
                injector.load(message.getHtmlBody());
                injector.setMode(1);
                message.setHtmlBody(injector.insertValue(generatedHeader));
            }
        }

        // The text header is skipped when the marker already occurs in the plain body, which keeps
        // repeated calls from inserting it twice.
        if (generatedText != null && message.bodyText != null
            && StringHelper.indexOf(message.bodyText, markerText, (short) 5) == -1) {
            PlainTextInjector injector = new PlainTextInjector();
            // The injector works on the whole current body, and its output replaces the body
            // entirely.
            injector.load(message.getBody());
            injector.setMode(1);
            message.setBody(injector.insertValue(generatedText));
        }
    }


    /**
     * Applies the same three texts to a MAPI item, decoding license state from the item's extra
     * data; the HTML header goes into the RTF body instead of an HTML property.
     */
    static void updateMapiItem(MapiMessageItemBase item) {
        String[] subject = new String[] { null };
        String[] html = new String[] { null };
        String[] text = new String[] { null };
        String generatedSubject = null;
        String generatedHeader = null;
        String generatedText = null;

        MessageBodySynchronizer.extractHeaders(item.getExtraData(), item.getBody(), subject, html, text);
        generatedSubject = subject[0];
        generatedHeader = html[0];
        generatedText = text[0];

        // This path tests the subject for null before calling endsWith, then appends the suffix
        // only when it is not already there.
        if (generatedSubject != null && item.getSubject() != null && !StringHelper.endsWith(item.getSubject(),
                                                                                     generatedSubject) &&
            !StringHelper.isNullOrEmpty(item.getSubject())) {
            item.setSubject(StringHelper.concat(new String[] { item.getSubject(), generatedSubject }));
        }

        // updateBodyRtf chooses between an HTML-based path and an RTF-only path according to the
        // item's body type.
        if (generatedHeader != null) {
            MessageBodySynchronizer.updateBodyRtf(item, generatedHeader);
        }

        // The same marker test as the MailMessage path stops the text header from being written
        // twice.
        if (generatedText != null && item.getBody() != null &&
            StringHelper.indexOf(item.getBody(), markerText, (short) 5) == -1) {
            storeBodyProperty(item, generatedText);
        }
    }

    /**
     * Inserts the text header into the plain body and writes the result directly as a raw body
     * property, bypassing the item's body setter.
     */
    private static void storeBodyProperty(MapiMessageItemBase item, String generatedText) {
        PlainTextInjector injector = new PlainTextInjector();
        injector.load(item.getBody());
        injector.setMode(1);
        String text = injector.insertValue(generatedText);
        // One flag picks both the byte encoding and the property type, so the stored bytes always
        // match the declared string type.
        boolean storeUnicodeOk = item.isStoreUnicodeOk();

        byte[] value = storeUnicodeOk
                               ? TextEncoding.getUnicode().getBytes(text)
                               : CodePageEncoding.forCodePage(item.getCodePage()).getBytes(text);

        // body property with the 8-bit string type, or the unicode type one above it
        int typeOffset = storeUnicodeOk ? 1 : 0;

        // With Unicode allowed, the tag is 0x1000001E + 1 = 0x1000001F; otherwise it stays
        // 0x1000001E.
        item.setProperty(new MapiProperty(0x1000001EL + typeOffset, value));
    }

    private static void updateBodyRtf(MapiMessageItemBase item, String generatedHeader) {
        // For body type 1, the header is inserted into the HTML body, which is converted to RTF
        // and stored; the old binary HTML property is then dropped, leaving the new RTF as the
        // body.
        if (item.getBodyType() == 1 &&
            !StringHelper.contains(item.getBodyHtml(), generatedHeader)) {
            TextTransformer injector = TextTransformerFactory.create(1);
            injector.load(item.getBodyHtml());
            injector.setMode(1);
            String html = injector.insertValue(generatedHeader);
            item.setBodyRtf(CodecHelper.htmlToRtf(html), false);
            // binary HTML body property
            item.removeProperty(0x10130102L);
        } else if (!StringHelper.contains(item.getBodyHtml(), generatedHeader)) {
            // This branch still tests the HTML body for the header but inserts into the RTF body,
            // after converting the header to RTF in the item's string encoding.
            TextTransformer injector = TextTransformerFactory.create(2);
            injector.load(item.getBodyRtf());
            injector.setMode(1);
            String rtf = CodecHelper.textToRtf(generatedHeader, item.getStringEncoding());
            // The RTF is written only when it is empty or lacks the marker, so an already stamped
            // RTF body is left as it is.
            if (StringHelper.isNullOrEmpty(item.getBodyRtf()) ||
                !StringHelper.contains(item.getBodyRtf(), markerText)) {
                item.setBodyRtf(injector.insertValue(rtf), false);
            }
        }
    }

    /**
     * Builds the subject suffix, HTML header and text header for the current license state; the outputs stay null
     * when none applies.
     */
    static void extractHeaders(Object fileLock, String bodyText, String[] subject, String[] html, String[] text) {
        // Resetting the outputs first means each stays null unless one of the branches below fills
        // it.
        subject[0] = null;
        html[0] = null;
        text[0] = null;

        byte[][] stamp = new byte[][] { null };
        // The lock object is cast to ChecksumEntry, so callers must pass that type or the cast
        // fails. decodeBlock returns the state and fills stamp[0] with the bytes read below.
        int state = ChecksumEntry.decodeBlock((ChecksumEntry) fileLock, stamp);
        final byte[] stampBytes = stamp[0];
        // State 1 builds all three texts around a licensee name read from the stamp bytes.
        if (state == 1) {
            String licenseeName = LicenseText.readName(stampBytes);
            String oldText = ByteStringDecoder.decode(new byte[] {});
            String newText = ByteStringDecoder.decode(new byte[] {});
            // The name is cleaned by replacing one decoded string with another and trimming the
            // result.
            licenseeName = StringHelper.trim(StringHelper.replace(licenseeName, oldText, newText));

            // A null name becomes the empty string, so the format calls below never receive null.
            if (licenseeName == null) {
                licenseeName = StringHelper.EMPTY;
            }

            subject[0] = StringHelper.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { licenseeName });

            // The HTML header uses the shared headerFormat with the name as the first argument and
            // an empty second argument.
            html[0] = StringHelper.format(MessageBodySynchronizer.headerFormat,
                new Object[] { licenseeName, StringHelper.EMPTY });

            // A text header is produced only when a body exists and does not already contain the
            // name; a null body yields none.
            if (bodyText != null && !StringHelper.contains(bodyText, licenseeName)) {
                text[0] = StringHelper.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { licenseeName,
                                                                                        EnvironmentHelper.getNewLine() });
            }
        }
        else if (state == 0 && LicenseLoader.getLicenseStatus() == 0) {
            // The evaluation branch runs only when the decoded state is 0 and the loader reports
            // status 0; any other combination leaves all three outputs null.
            String evaluationName = LicenseText.getSubjectNote();
            String evaluationBody = StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
                                                   new Object[] { LicenseText.getPrimaryNote(),
                                                                  LicenseText.getSecondaryNote() });

            subject[0] = evaluationName;

            // The same headerFormat is filled with the header note and the combined primary and
            // secondary notes.
            html[0] = StringHelper.format(MessageBodySynchronizer.headerFormat,
                new Object[] { LicenseText.getHeaderNote(), evaluationBody });

            // The body is tested against the trimmed header note, so an already stamped body gets
            // no second text header.
            if (bodyText != null && !StringHelper.contains(bodyText, StringHelper.trim(LicenseText.getHeaderNote()))) {
                String trailText = StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
                                                  new Object[] { LicenseText.getPrimaryNote(),
                                                                 LicenseText.getSecondaryNote() });
                // The text header joins the trimmed header note, a platform newline, and the
                // trailing text built from the two notes.
                text[0] = StringHelper.format(ByteStringDecoder.decode(new byte[] {}), new Object[] {
                                                                                                      StringHelper
                                                                                                              .trim(
                                                                                                              LicenseText
                                                                                                                      .getHeaderNote()),
                                                                                                      EnvironmentHelper
                                                                                                              .getNewLine(),
                                                                                                      trailText });
            }
        }
    }
}
