/*
 * Builds an HTML body for MHT output from a MailMessage and writes it back into that same message.
 * The constructor copies templates and options from MhtSaveOptions, and each template getter falls
 * back to a pattern filled with the template's name when the dictionary has no entry.
 * formatMessageBody picks one of three paths. It can render item fields (location, start, end,
 * recurrence, organizer, attendees) from a parsed alternate view, or a vCard through VCardWriter.
 * Otherwise it builds a header block with buildHeaderText and merges it with the existing HTML
 * body or the decoded text body. Finally it may clear the message's attachments.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringDictionary;

import java.util.TimeZone;

class MhtMessageFormatter implements IMessageFormatter {
    /**
     * Template lookups by name. getFormatTemplates hands out this field itself, so entries added
     * or removed through it change what every getter below returns afterwards.
     */
    private final StringDictionary formatTemplates;

    /**
     * When false, formatMessageBody clears the message's attachments as its last step, after the
     * header has already listed their names.
     */
    private boolean saveAttachments;
    /**
     * Passed to insertIntoBody or used as the first format argument of the page wrappers; a null
     * or empty value makes insertIntoBody leave the body unchanged.
     */
    private String cssStyles;
    private boolean preserveOriginalDate;
    /**
     * Used only when rendering a vCard, where it is handed to VCardWriter.
     */
    private final int renderedContactFields;

    /**
     * Fallback pattern with one placeholder, filled with the template name by the getters. It is
     * also handed to VCardWriter together with formatTemplates.
     */
    private final String defaultTemplate;
    /**
     * Page header used verbatim, without formatting by name, when no PAGE_HEADER entry exists.
     */
    private final String defaultPageHeader;


    /**
     * Uses a fresh MhtSaveOptions, so every setting comes from its defaults.
     */
    public MhtMessageFormatter() {
        this(new MhtSaveOptions());
    }

    /**
     * The scalar options are read once here, so changing saveOptions afterwards does not affect
     * saveAttachments, cssStyles, preserveOriginalDate or renderedContactFields.
     */
    MhtMessageFormatter(MhtSaveOptions saveOptions) {
        formatTemplates = saveOptions.getFormatTemplates();
        saveAttachments = saveOptions.getSaveAttachments();
        cssStyles = saveOptions.getCssStyles();
        preserveOriginalDate = saveOptions.getPreserveOriginalDate();
        renderedContactFields = saveOptions.getRenderedContactFields();

        defaultTemplate = MhtSaveOptions.fieldTemplate;
        defaultPageHeader = MhtSaveOptions.defaultTemplate;
    }


    /**
     * Returns the user template for LOCATION if present, else defaultTemplate formatted with the
     * name as its only argument. The other getters here follow the same lookup-then-fallback
     * pattern unless noted.
     */
    public final String getLocationTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.LOCATION});
        }
        return value;
    }

    public final String getStartTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.START);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.START});
        }
        return value;
    }

    public final String getEndTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.END);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.END});
        }
        return value;
    }

    public final String getShowTimeAsTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.SHOW_TIME_AS});
        }
        return value;
    }

    public final String getRecurrenceTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.RECURRENCE});
        }
        return value;
    }

    public final String getRecurrencePatternTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.RECURRENCE_PATTERN});
        }
        return value;
    }

    public final String getOrganizerTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.ORGANIZER});
        }
        return value;
    }

    public final String getRequiredAttendeesTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.REQUIRED_ATTENDEES});
        }
        return value;
    }

    public final boolean isPreserveOriginalDate() {
        return preserveOriginalDate;
    }

    /**
     * Unlike the other getters this one has no fallback and may return null; callers test it with
     * isNullOrEmpty to choose between template formatting and default date text.
     */
    public final String getDateTimeTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
        return value;
    }

    /**
     * Falls back to defaultPageHeader as is; buildHeaderText then formats it with the sender or
     * From value as argument 0.
     */
    public final String getPageHeaderTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (value == null) {
            value = defaultPageHeader;
        }
        return value;
    }

    public final String getFromTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.FROM);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.FROM});
        }
        return value;
    }

    public final String getSentTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.SENT);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.SENT});
        }
        return value;
    }

    public final String getToTemplate() {
        String value = formatTemplates.get_Item("");
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{""});
        }
        return value;
    }

    public final String getCcTemplate() {
        String value = formatTemplates.get_Item("");
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{""});
        }
        return value;
    }

    public final String getSubjectTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.SUBJECT});
        }
        return value;
    }

    public final String getAttachmentsTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.ATTACHMENTS});
        }
        return value;
    }

    public final String getBccTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.BCC);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.BCC});
        }
        return value;
    }

    public final String getCssStyles() {
        return cssStyles;
    }

    public final String getImportanceTemplate() {
        String value = formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (value == null) {
            value = StringHelper.format(defaultTemplate, new Object[]{MhtTemplateName.IMPORTANCE});
        }
        return value;
    }

    /**
     * With 0 no flag bit is set, so every boolean in formatMessageBody is false: display names are
     * used, the page header is written and the embedded-entity and vCard paths are never taken.
     */
    public static int getDefaultFlags() {
        return 0;
    }


    @Override
    public final StringDictionary getFormatTemplates() {
        return formatTemplates;
    }

    @Override
    public final void format(MailMessage message) {
        ArgumentGuard.checkNotNull(message, StringDecoder.decode(new byte[]{}));
        formatMessageBody(message, MhtMessageFormatter.getDefaultFlags());
    }


    /**
     * Callers pass a combination of flag bits; the null check happens inside formatMessageBody.
     */
    public final void formatWithFlags(MailMessage message, int flags) {
        formatMessageBody(message, flags);
    }

    /**
     * Null gives an empty string. Otherwise the display name is used when non-empty, else the
     * address's string form, and the result is HTML-encoded.
     */
    static String formatAddress(MailAddress address) {
        if (address == null) {
            return StringHelper.EMPTY;
        }

        String result = StringHelper.EMPTY;

        if (!StringHelper.isNullOrEmpty(address.getDisplayName())) {
            result = StringHelper.concat(result, address.getDisplayName());
        } else {
            result = StringHelper.concat(result, address.toString());
        }

        return WebEncoding.encodeHtml(result);
    }

    /**
     * Null gives an empty string. With addDelimiters the delimited form from formatWithDelimiter
     * is used, otherwise toString, and the result is always HTML-encoded.
     */
    static String formatAddressEncoded(MailAddress address, boolean addDelimiters) {
        if (address == null) {
            return StringHelper.EMPTY;
        }

        return WebEncoding.encodeHtml(StringHelper.concat(StringHelper.EMPTY,
                (addDelimiters == true) ? address.formatWithDelimiter(StringHelper.EMPTY) : address.toString()));
    }

    /**
     * Null or empty collections give an empty string. Encoding happens once after joining, so the
     * separators are encoded along with the addresses.
     */
    static String formatAddresses(MailAddressCollection addresses) {
        if ((addresses == null) || (addresses.size() == 0)) {
            return StringHelper.EMPTY;
        }

        StringBuilder result = new StringBuilder(50);

        for (MailAddress address : addresses) {
            // The MailAddress object itself is the format argument, so its string form is used
            // rather than the display name.
            result.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{address});
        }

        // drop the trailing separator
        if (result.getLength() > 0) {
            result.remove(result.getLength() - 1, 1);
        }

        return WebEncoding.encodeHtml(result.toString());
    }

    /**
     * Same joining as formatAddresses, but each address contributes its display name when it has
     * one and its string form otherwise.
     */
    static String formatAddressesByDisplayName(MailAddressCollection addresses) {
        if ((addresses == null) || (addresses.size() == 0)) {
            return StringHelper.EMPTY;
        }

        StringBuilder result = new StringBuilder(50);

        for (MailAddress address : addresses) {
            result.appendFormat(StringDecoder.decode(new byte[]{}),
                    new Object[]{(!StringHelper.isNullOrEmpty(address.getDisplayName())) ? address.getDisplayName() : address.toString()});
        }

        // drop the trailing separator
        if (result.getLength() > 0) {
            result.remove(result.getLength() - 1, 1);
        }

        return WebEncoding.encodeHtml(result.toString());
    }

    /**
     * Mutates message in place: it sets the HTML body, may reset the body text encoding, and may
     * clear attachments. Nothing is returned.
     */
    final void formatMessageBody(MailMessage message, int flags) {
        ArgumentGuard.checkNotNull(message, StringDecoder.decode(new byte[]{}));

        // Each boolean tests one bit of flags, and bits combine; for example flags 0x30 sets both
        // encodeTo (0x20) and skipPageHeader (0x10) and leaves the rest false.
        boolean encodeAll = ((flags & 4) == 4);
        boolean encodeTo = ((flags & 0x20) == 32);
        boolean encodeFrom = ((flags & 0x40) == 64);
        boolean encodeCc = ((flags & 0x80) == 128);
        boolean encodeBcc = ((flags & 0x100) == 256);
        boolean skipPageHeader = ((flags & 0x10) == 16);
        boolean appendCodecBody = ((flags & 0x200) == 512);
        boolean addVCard = ((flags & 0x800) == 2048);
        boolean plainCodec = ((flags & 0x400) == 1024);
        boolean addDelimiters = ((flags & 0x1000) == 4096);

        MimeEntity mhtEntity = null;
        VCardPropertyList vCardProps = null;

        //parse the matching alternate views
        for (AlternateView av : message.getAlternateViews()) {
            if (StringDecoder.decode(new byte[]{}).equals(av.getContentType().getMediaType())) {
                // Streams are rewound before parsing because an earlier read may have left the
                // position past the start. If several views match, each match overwrites the
                // previous one, so the last matching view is used.
                if (av.getStream().getPosition() != 0L) {
                    av.getStream().seek(0L, 0);
                }
                mhtEntity = MimeEntity.parse(av.getStream());
            }

            if (StringDecoder.decode(new byte[]{}).equals(av.getContentType().getMediaType())) {
                if (av.getStream().getPosition() != 0L) {
                    av.getStream().seek(0L, 0);
                }
                // The vCard is read with the default code page and flattened to a property list
                // for VCardWriter.
                vCardProps = VCardStreams.readStream(av.getStream(), com.aspose.email.internal.text.CodePage.getDefault()).toPropertyList();
            }
        }

        // The embedded entity wins only with appendCodecBody set; the vCard needs addVCard and at
        // least one property. In every other case, including default flags, the header path runs
        // even when matching views were found.
        if ((mhtEntity != null) && (appendCodecBody == true)) {
            applyEmbeddedBody(mhtEntity, message);
        } else if ((vCardProps != null) && (vCardProps.size() > 0) && (addVCard == true)) {
            VCardWriter writer = new VCardWriter(formatTemplates, defaultTemplate, renderedContactFields);
            String body = writer.formatVCard(vCardProps);

            // The body text encoding is reset to the default before the rendered vCard replaces
            // the HTML body; the CSS is format argument 0 and the vCard markup argument 1.
            message.setBodyTextEncoding(EncodingProvider.getDefault());
            message.setHtmlBody(StringHelper
                    .format(StringDecoder.decode(new byte[]{}), new Object[]{getCssStyles(), body}));
        } else {
            StringBuilder header = buildHeaderText(message, encodeAll, encodeFrom,
                    skipPageHeader, encodeTo, encodeCc, encodeBcc, addDelimiters);

            // A separator is appended only when some header text was produced, so an empty header
            // adds nothing.
            if (header.getLength() > 0) {
                header.append(StringDecoder.decode(new byte[]{}));
            }

            //resolve the message encoding
            EncodingProvider codec = null;
            String prefixText = StringHelper.EMPTY;

            // A codec equal to EncodingProvider.getReplaced() is swapped for the default encoding.
            // A null codec stays null, which later selects decodeText instead of decodeTextWith.
            if (message.getCodec() != null) {
                codec = (EncodingUtils.areEqual(message.getCodec(), EncodingProvider.getReplaced())) ? EncodingProvider.getDefault() : message.getCodec();
            }

            //text placed at the start of the body
            if ((plainCodec == false) && (codec != null)) {
                try {
                    // The codec's preamble bytes are decoded into text that ends up at the very
                    // start of the body. Any failure is swallowed and leaves prefixText empty;
                    // plainCodec suppresses this step entirely.
                    prefixText = codec.getString(codec.getPreamble());
                } catch (Exception ex) {
                    // ignored
                }
            }

            //insert the text quote by default
            if (StringHelper.isNullOrEmpty(message.htmlBody)) {
                // Text-only path: the decoded text body follows the header in the same builder. A
                // null bodyText leaves only the header, and the three arguments are CSS, header
                // plus text, and prefix.
                if (message.bodyText != null) {
                    if (codec != null) {
                        header.append(TextCodec.decodeTextWith(message.bodyText, codec));
                    } else {
                        header.append(TextCodec.decodeText(message.bodyText));
                    }
                }
                message.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{getCssStyles(), header.toString(), prefixText}));
            } else {
                // Anything before the located marker is cut off and inserted again through
                // QuoteInserter. An index of 0, or no match, leaves the body untouched; for
                // example a marker at index 12 moves the first 12 characters into quote.
                int htmlIndex = StringHelper.indexOf(message.getHtmlBody(), StringDecoder.decode(new byte[]{}),
                        EncodingUtils.getDefaultCodePageType());
                String quote = null;

                if (htmlIndex > 0) {
                    quote = StringHelper.substring(message.getHtmlBody(), 0, htmlIndex);
                    message.setHtmlBody(StringHelper.remove(message.getHtmlBody(), 0, htmlIndex));
                }

                // The source starts as the remaining body. When a leading part was cut off, it is
                // inserted first and the result becomes the new source, before the header is
                // inserted.
                QuoteInserter inserter = new QuoteInserter();
                inserter.setSource(message.getHtmlBody());

                if (!StringHelper.isNullOrEmpty(quote)) {
                    inserter.setSource(inserter.insert(quote));
                }

                // The wrapped header is inserted, then insertIntoBody normalizes quotes and adds
                // the CSS, and prefixText is placed at index 0 last, ahead of everything else.
                message.setHtmlBody(StringHelper.insert(insertIntoBody(inserter.insert(StringHelper
                        .format(StringDecoder.decode(new byte[]{}), new Object[]{header.toString()})), getCssStyles()),
                        0, prefixText));
            }
        }

        // This runs after the header is built, so attachment names still appear in the header even
        // though the attachments are removed from the message.
        if (!saveAttachments) {
            message.getAttachments().clear();
        }
    }

    /**
     * Looks only at the first match of the marker, up to the next '>'. If that text contains
     * single quotes, every occurrence of that exact text in html gets double quotes instead;
     * without the marker or without single quotes, html is returned unchanged.
     */
    private static String normalizeQuotes(String html) {
        if (!StringUtils.contains(html, StringDecoder.decode(new byte[]{}))) {
            return html;
        }

        int cidIndex = StringHelper.indexOf(html, StringDecoder.decode(new byte[]{}), (short) 5);
        String cid = StringHelper.substring(html, cidIndex, StringHelper.indexOfFrom(html, ">", cidIndex) - cidIndex);

        if (!StringHelper.contains(cid, "'")) {
            return html;
        }

        return StringHelper.replace(html, cid, StringHelper.replace(cid, "'", "\""));
    }

    /**
     * Lines are appended in a fixed order: page header and From, Sent, To, Cc, Bcc, Subject,
     * Attachments, Importance. The builder is returned so the caller can append a separator.
     */
    final StringBuilder buildHeaderText(MailMessage message, boolean encodeAll, boolean encodeFrom,
                                        boolean skipPageHeader, boolean encodeTo, boolean encodeCc,
                                        boolean encodeBcc, boolean addDelimiters) {
        StringBuilder data = new StringBuilder(1024);

        //add sender
        MailAddress sender = message.getSender();
        MailAddress from = message.getFrom();

        // The sender takes precedence over From, and is used only when its string form is
        // non-empty.
        if (sender != null && !StringHelper.isNullOrEmpty(sender.toString())) {
            String senderValue;

            // Encoded form is chosen for encodeAll or encodeFrom, or when the sender is
            // SMTP-checked and addDelimiters is also set.
            if ((encodeAll || encodeFrom || (sender.isSmtpChecked() && addDelimiters))) {
                senderValue = formatAddressEncoded(sender, addDelimiters);
            } else {
                senderValue = formatAddress(sender);
            }

            //combine sender and from when their names and addresses differ
            if (from != null && StringHelper.compare(message.getFrom().getDisplayName(), message.getSender().getDisplayName(),
                    true) != 0 && StringHelper.compare(
                    message.getFrom().getAddress(), message.getSender().getAddress(), true) != 0) {
                // Reached only when both the display names and the addresses differ, ignoring
                // case. For example, the same address under two names falls to the else branch and
                // shows only the sender.
                String fromValue;
                // Here the test uses ||, so From is encoded whenever addDelimiters is set or it is
                // SMTP-checked, unlike the sender check above.
                if ((encodeAll || encodeFrom || from.isSmtpChecked() || addDelimiters)) {
                    fromValue = formatAddressEncoded(from, addDelimiters);
                } else {
                    fromValue = formatAddress(from);
                }

                // Sender and From are merged into one value by a two-argument pattern; the page
                // header and the From line both receive this same value.
                String combinedValue = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{senderValue, fromValue});

                if (!skipPageHeader) {
                    data.append(StringHelper.format(getPageHeaderTemplate(), new Object[]{combinedValue}));
                }

                data.append(StringHelper.format(getFromTemplate(), new Object[]{combinedValue}));
            } else {
                if (!skipPageHeader) {
                    data.append(StringHelper.format(getPageHeaderTemplate(), new Object[]{senderValue}));
                }

                data.append(StringHelper.format(getFromTemplate(), new Object[]{senderValue}));
            }
        } else if (from != null && !StringHelper.isNullOrEmpty(from.toString())) {
            // No usable sender: From alone fills both the page header and the From line, chosen
            // with the same encoding test as the sender.
            String fromValue;
            if ((encodeAll || encodeFrom || (from.isSmtpChecked() && addDelimiters))) {
                fromValue = formatAddressEncoded(from, addDelimiters);
            } else {
                fromValue = formatAddress(from);
            }

            if (!skipPageHeader) {
                data.append(StringHelper.format(getPageHeaderTemplate(), new Object[]{fromValue}));
            }
            data.append(StringHelper.format(getFromTemplate(), new Object[]{fromValue}));
        } else if (!skipPageHeader) {
            // With neither address, the page header is still written with an empty argument and no
            // From line is added.
            data.append(StringHelper.format(getPageHeaderTemplate(), new Object[]{StringHelper.EMPTY}));
        }

        DateTimeOffset sentDateOffset = null;

        // A Sent line is written only when the sent date is later than DateTime.MinValue.
        if (DateTime.op_GreaterThan(message.getSentDate(), DateTime.MinValue)) {
            String sentDate = null;

            if (isPreserveOriginalDate() == true) {
                DateTime bodyDate = message.getSentDate().Clone();

                // For a non-zero kind the date is moved to UTC, shifted by the message's own
                // offset and then marked kind 0, giving the sender's wall-clock time; for example
                // 14:00 UTC with a +02:00 offset becomes 16:00.
                if (message.getSentDate().getKind() != 0L) {
                    message.getSentDate().toUniversalTime().addTicks(message.getTimeZoneOffset().getTicks()).CloneTo(bodyDate);
                    DateTime.specifyKind((bodyDate.Clone()), 0L).CloneTo(bodyDate);
                }

                if (StringHelper.isNullOrEmpty(getDateTimeTemplate())) {
                    // Without a date template, the raw header value is shown HTML-encoded.
                    // encodeText passes null through, which the null check relies on to fall back
                    // to bodyDate.toString().
                    String headerDate = encodeText(message.getHeaders().get_Item(HeaderNames.getName(9)));
                    if (headerDate == null) {
                        headerDate = bodyDate.toString();
                    }
                    sentDate = headerDate;
                }

                // The offset pairs the adjusted date with the message's time zone offset, for use
                // when a date template is set.
                sentDateOffset = new DateTimeOffset(bodyDate, message.getTimeZoneOffset());
            } else {
                DateTime bodyDate;

                // Kind 1 values are converted to local time. The offset comes from the JVM default
                // time zone at that date, so output depends on the machine's zone.
                if ((message.getSentDate().getKind() == 1L)) {
                    bodyDate = message.getSentDate().toLocalTime().Clone();
                } else {
                    bodyDate = message.getSentDate().Clone();
                }

                if (StringHelper.isNullOrEmpty(getDateTimeTemplate())) {
                    sentDate = bodyDate.toString();
                }

                sentDateOffset =
                        new DateTimeOffset(bodyDate, TimeZoneHelper.getUtcOffset(TimeZone.getDefault(),
                                (bodyDate.Clone())).Clone());
            }

            // sentDate is filled only when no template exists, so exactly one of the two values is
            // meaningful here.
            if (!StringHelper.isNullOrEmpty(getDateTimeTemplate())) {
                data.append(StringHelper.format(getSentTemplate(), new Object[]{sentDateOffset.toString(getDateTimeTemplate())}));
            } else {
                data.append(StringHelper.format(getSentTemplate(), new Object[]{sentDate}));
            }
        }

        //add the primary recipients
        if ((message.getTo() != null) && (message.getTo().size() > 0)) {
            String toValue;
            // The encode flags select the full address form, which formatAddresses gives;
            // otherwise only display names are shown.
            if (encodeAll == true || encodeTo == true) {
                toValue = formatAddresses(message.getTo());
            } else {
                toValue = formatAddressesByDisplayName(message.getTo());
            }

            data.append(StringHelper.format(getToTemplate(), new Object[]{toValue}));
        }

        //add CC recipients
        if ((message.getCC() != null) && (message.getCC().size() > 0)) {
            String ccValue;
            // Same choice as for To, controlled by encodeAll or encodeCc.
            if (encodeAll == true || encodeCc == true) {
                ccValue = formatAddresses(message.getCC());
            } else {
                ccValue = formatAddressesByDisplayName(message.getCC());
            }

            data.append(StringHelper.format(getCcTemplate(), new Object[]{ccValue}));
        }

        //add BCC recipients
        if ((message.getBcc() != null) && (message.getBcc().size() > 0)) {
            String bccValue;
            // Same choice as for To, controlled by encodeAll or encodeBcc.
            if (encodeAll == true || encodeBcc == true) {
                bccValue = formatAddresses(message.getBcc());
            } else {
                bccValue = formatAddressesByDisplayName(message.getBcc());
            }

            data.append(StringHelper.format(getBccTemplate(), new Object[]{bccValue}));
        }

        if (!StringHelper.isNullOrEmpty(message.getSubject())) {
            // The subject is HTML-encoded first and then trimmed, so surrounding whitespace never
            // reaches the template.
            data.append(StringHelper.format(getSubjectTemplate(), new Object[]{StringHelper.trim(WebEncoding.encodeHtml(message.getSubject()))}));
        }

        //add attachments line
        if (message.getAttachments().size() > 0) {
            // The collection's formatted names are HTML-encoded as one string.
            data.append(StringHelper.format(getAttachmentsTemplate(), new Object[]{WebEncoding.encodeHtml(message.getAttachments().formatNames())}));
        }

        //add importance header
        if (message.getHeaders().contains(HeaderNames.getName(11))) {
            // The first header is preferred; the second is read only when the first is absent, and
            // each value is HTML-encoded.
            data.appendFormat(getImportanceTemplate(), new Object[]{encodeText(message.getHeaders().get_Item(HeaderNames.getName(11)))});
        } else if (message.getHeaders().contains(HeaderNames.getName(47))) {
            data.appendFormat(getImportanceTemplate(), new Object[]{encodeText(message.getHeaders().get_Item(HeaderNames.getName(47)))});
        }

        return data;
    }


    /**
     * Does nothing when the entity has no root node, leaving the HTML body as it was. The quote
     * source is chosen in order: RTF value, then decoded HTML value, then the current HTML body,
     * else empty.
     */
    private void applyEmbeddedBody(MimeEntity mhtEntity, MailMessage message) {
        //build item body
        ElementNode root = (ElementNode) mhtEntity.getAttribute(Property.TYPE_VALUE);
        if (root != null) {
            StringBuilder contactText = buildContactText(root);

            HeaderField2 rtfHeader = root.getProperty(HeaderField2.RTF_BODY);
            HeaderField2 htmlHeader = root.getProperty(HeaderField2.HTML_BODY);
            String quote = StringHelper.EMPTY;

            if (rtfHeader != null && !StringHelper.isNullOrEmpty(rtfHeader.getValue())) {
                quote = StringHelper
                        .replace(rtfHeader.getValue(), StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
            } else if (htmlHeader != null && !StringHelper.isNullOrEmpty(htmlHeader.getValue())) {
                if (message.getCodec() != null) {
                    // The message codec is used for decoding, with the replaced codec swapped for
                    // the default as in formatMessageBody.
                    quote = TextCodec.decodeTextWith(
                            StringHelper.replace(htmlHeader.getValue(), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{})),
                            (EncodingUtils.areEqual(message.getCodec(), EncodingProvider.getReplaced())) ? EncodingProvider.getDefault() : message.getCodec());
                } else {
                    quote = TextCodec.decodeText(htmlHeader.getValue());
                }
            } else if (!StringHelper.isNullOrEmpty(message.getHtmlBody())) {
                quote = message.getHtmlBody();
            }

            QuoteInserter quoteInserter = new QuoteInserter();
            quoteInserter.setSource(quote);
            // The item text is inserted into the chosen quote, and insertIntoBody then normalizes
            // quotes and applies the CSS.
            message.setHtmlBody(insertIntoBody(quoteInserter
                    .insert((contactText.toString())), getCssStyles()));
        }
    }

    /**
     * Appends the item fields in groups: subject and location; start, end and show-time-as;
     * recurrence; organizer and attendees. A separator follows each group, and each field is
     * written only when present.
     */
    private StringBuilder buildContactText(ElementNode root) {
        StringBuilder data = new StringBuilder(1024);

        //get the item subject
        if (root.getSummary() != null && !StringHelper.isNullOrEmpty(root.getSummary().getValue())) {
            data.appendFormat(getSubjectTemplate(), new Object[]{encodeText(root.getSummary().getValue())});
        }


        //get item location
        if (root.getLocation() != null && !StringHelper.isNullOrEmpty(root.getLocation().getValue())) {
            // The location value is split into pieces; the first uses the location template and
            // the rest use TAB_FIELD, so three pieces give one location line and two tab lines.
            String[] locationStr = StringHelper
                    .split(root.getLocation().getValue(), new String[]{StringDecoder.decode(new byte[]{})},
                            0);

            for (int i = 0; i < locationStr.length; i++) {
                if (i == 0) {
                    data.appendFormat(getLocationTemplate(), new Object[]{encodeText(locationStr[i])});
                } else {
                    String tabTempate = formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
                    if (tabTempate == null) {
                        // A fixed pattern is used when no TAB_FIELD template is configured.
                        tabTempate = StringDecoder.decode(new byte[]{});
                    }

                    data.appendFormat(tabTempate, new Object[]{encodeText(locationStr[i])});
                }
            }
        }

        data.append(StringDecoder.decode(new byte[]{}));

        //get the item start time
        DateTime startDate = DateTime.MinValue.Clone();
        DateTime endDate = DateTime.MinValue.Clone();

        DateValueProperty dateHeader = root.getStart();
        if (dateHeader != null) {
            if (DateTime.op_Inequality((dateHeader.getValue2().getDateTime()), DateTime.MinValue)) {
                // UTC values are marked as kind 1 and converted to local time; other values are
                // copied as is.
                if (dateHeader.isUtc() == true) {
                    DateTime.specifyKind(dateHeader.getValue2().getDateTime().Clone(), 1L).toLocalTime().CloneTo(startDate);

                } else {
                    dateHeader.getValue2().getDateTime().CloneTo(startDate);
                }

                // Without a date template, a fixed pattern with the invariant culture is used, so
                // output does not depend on the current locale.
                String startValue = StringHelper.isNullOrEmpty(getDateTimeTemplate())
                        ? startDate.toString(StringDecoder.decode(new byte[]{}), CultureProvider.getInvariant())
                        : startDate.toString(getDateTimeTemplate());
                data.appendFormat(getStartTemplate(), new Object[]{startValue});
            }
        }


        //get the item end time
        UtcTimeProperty endDateHeader = (UtcTimeProperty) root.getProperty(HeaderField2.DATE_END);
        // Handled like the start date: skipped when absent or MinValue, and UTC values are shown
        // in local time.
        if (endDateHeader != null) {
            if (DateTime.op_Inequality(endDateHeader.getValue2().getDateTime(), DateTime.MinValue)) {
                if (endDateHeader.isUtc() == true) {
                    DateTime.specifyKind(endDateHeader.getValue2().getDateTime().Clone(), 1L).toLocalTime().CloneTo(endDate);

                } else {
                    endDateHeader.getValue2().getDateTime().CloneTo(endDate);
                }

                String endValue = StringHelper.isNullOrEmpty(getDateTimeTemplate())
                        ? endDate.toString(StringDecoder.decode(new byte[]{}), CultureProvider.getInvariant())
                        : endDate.toString(getDateTimeTemplate());
                data.appendFormat(getEndTemplate(), new Object[]{endValue});
            }
        }

        //get the show-time-as status
        HeaderField2 importanceHeader = root.getProperty(HeaderField2.BUSY_STATUS);
        if (importanceHeader != null && !StringHelper.isNullOrEmpty(importanceHeader.getValue())) {
            String importanceValue = StringHelper.EMPTY;

            // The status is lowercased before lookup. Indexes 0 to 3 each pick a label, and any
            // other index leaves importanceValue empty so no line is written.
            switch (importanceMap.getIndex(StringHelper.toLower(importanceHeader.getValue()))) {
                case 0: {
                    importanceValue = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 1: {
                    importanceValue = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 2: {
                    importanceValue = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 3: {
                    importanceValue = StringDecoder.decode(new byte[]{});
                    break;
                }
            }

            if (!StringHelper.isNullOrEmpty(importanceValue)) {
                data.appendFormat(getShowTimeAsTemplate(), new Object[]{importanceValue});
            }
        }

        data.append(StringDecoder.decode(new byte[]{}));

        //get the item recurrence
        RecurrenceHolder recurrency = ResponseCodeFormatter.safeCast(root.getPropertyByName(StringDecoder.decode(new byte[]{})),
                RecurrenceHolder.class);
        if (recurrency != null) {
            // The rule text is wrapped in a pattern before parsing; a null rule skips both
            // recurrence lines.
            RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{recurrency.getRule()}));

            if (rule != null) {
                data.appendFormat(getRecurrenceTemplate(),
                        new Object[]{EnumExtensions.toString(Frequency.class, rule.getFrequency())});

                String recurrencyValue = rule.getFriendlyText();
                // Start and end times are appended only when both dates were set; for a
                // 09:00–10:00 item, the friendly text is followed by the two short times in the
                // pattern.
                if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_Inequality(endDate, DateTime.MinValue)) {
                    String timePattern = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{startDate.toShortTimeString(), endDate.toShortTimeString()});
                    recurrencyValue = StringHelper.concatAll(new String[]{StringHelper.trimEnd(recurrencyValue, new char[]{}), timePattern});
                }

                data.appendFormat(getRecurrencePatternTemplate(), new Object[]{recurrencyValue});
            }
        }

        data.append(StringDecoder.decode(new byte[]{}));

        //get the item organizer
        String organizer = null;

        // The organizer shows the display-name parameter, the address with a fixed substring
        // removed, or both combined. With neither present, encodeText(null) passes null to the
        // template.
        if (root.getOrganizer() != null) {
            HeaderField displayName = root.getOrganizer().getParameter("");
            if (displayName != null && !StringHelper.isNullOrEmpty(displayName.getValue())) {
                organizer = displayName.getValue();
            }

            String emailAddress = StringHelper.replace(root.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

            if (!StringHelper.isNullOrEmpty(emailAddress)) {
                if (StringHelper.isNullOrEmpty(organizer)) {
                    organizer = emailAddress;
                } else {
                    organizer = StringHelper.concat(organizer, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{emailAddress}));
                }
            }

            data.appendFormat(getOrganizerTemplate(), new Object[]{encodeText(organizer)});
        }


        //get the item required attendees
        Iterable attendees = root.getProperties(StringDecoder.decode(new byte[]{}));
        if (attendees != null) {
            String userName = null;
            String requiredAttendees = null;

            // Each attendee is named the same way as the organizer. Attendees whose text contains
            // the organizer's text, or whose checked parameter equals a fixed value, are left out
            // of the list.
            for (HeaderField2 attendee : (Iterable<HeaderField2>) attendees) {
                AddressField field = (AddressField) attendee;
                userName = null;

                HeaderField displayNameField = field.getParameter("");

                if (displayNameField != null && !StringHelper.isNullOrEmpty(displayNameField.getValue())) {
                    userName = displayNameField.getValue();
                }

                String userEmail = StringHelper.replace(field.getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                if (!StringHelper.isNullOrEmpty(userEmail)) {
                    if (StringHelper.isNullOrEmpty(userName)) {
                        userName = userEmail;
                    } else {
                        userName = StringHelper.concat(userName, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{userEmail}));
                    }
                }

                // skip the organizer
                if (!StringHelper.isNullOrEmpty(organizer) && StringHelper.contains(userName, organizer)) {
                    continue;
                }

                HeaderField remainingField = field.getParameter(StringDecoder.decode(new byte[]{}));
                if (remainingField != null) {
                    if (StringDecoder.decode(new byte[]{}).equals(remainingField.getValue())) {
                        continue;
                    }
                }

                // Each remaining attendee is HTML-encoded and appended through the same pattern,
                // and the result is trimmed at the end before formatting.
                requiredAttendees = StringHelper.concat(requiredAttendees, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{encodeText(userName)}));
            }

            if (!StringHelper.isNullOrEmpty(requiredAttendees)) {
                data.appendFormat(getRequiredAttendeesTemplate(), new Object[]{StringHelper.trimEnd(requiredAttendees, new char[]{})});
            }
        }

        data.append(StringDecoder.decode(new byte[]{}));
        return data;
    }

    /**
     * Null and empty strings are returned unchanged, so null stays null; anything else is
     * HTML-encoded.
     */
    private static String encodeText(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return value;
        }
        return WebEncoding.encodeHtml(value);
    }

    /**
     * Quotes are always normalized first. Empty styles return the result unchanged; otherwise
     * styles go before the first marker, or into the second marker's position, or the whole quote
     * is wrapped. A match at index 0 counts as not found.
     */
    static String insertIntoBody(String quote, String styles) {
        quote = normalizeQuotes(quote);

        if (StringHelper.isNullOrEmpty(styles)) {
            return quote;
        }

        int bodyIndex = StringHelper.indexOf(quote, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType());
        if (bodyIndex > 0) {
            return StringHelper.insert(quote, bodyIndex, styles);
        }

        int headIndex = StringHelper.indexOf(quote, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultCodePageType());

        if (headIndex > 0) {
            return StringHelper.insert(quote, headIndex + 6, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{styles}));
        } else {
            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{styles, quote});
        }
    }

    // Maps status values to the indexes used when formatting the show-time-as line.
    private static final CategoryMapping importanceMap = new CategoryMapping(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
