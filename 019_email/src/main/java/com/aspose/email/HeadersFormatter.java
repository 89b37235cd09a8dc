/*
 * Renders a mail message's headers as HTML and puts them into the message's HTML body, or replaces
 * that body with a rendered calendar event, task or contact card when a matching alternate view is
 * present and the flags ask for it. The constructor turns the options' rendering header list into
 * an ordered list of HeaderWriter callbacks. buildBody runs those callbacks in that order between
 * the before- and after-header fragments. Each writer takes its template from formatTemplates, or
 * falls back to defaultHeaderFormat filled with the template name. writeMessage decodes the
 * integer flags into a MapiFlags object, scans the alternate views, and picks one of three paths:
 * formatItem, formatContactCard, or buildBody followed by insertion into the body. Afterwards it
 * clears the message's attachments unless saveAttachments is set.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntegerParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.Operators;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.util.java.JavaHelper;

import java.util.TimeZone;

/**
 * Only the constructors assign the fields, so one instance can format many messages. Each call's
 * working state lives in locals and in the MailMessage it changes.
 */
class HeadersFormatter implements IMessageFormatter {

    /**
     * Maps a template name, or a custom header name, to a format string. The getters and
     * getTemplate look names up here and use defaultHeaderFormat when the lookup gives null.
     */
    private final StringDictionary formatTemplates;
    /**
     * Stays false unless the MhtSaveOptions constructor sets it. When it is false, writeMessage
     * clears the message's attachment collection as its last step.
     */
    private boolean saveAttachments;
    private String cssStyles;

    /**
     * Starts as true, but the MhtSaveOptions constructor, which the no-argument constructor also
     * goes through, overwrites it. It chooses between the message's or item's own offset or zone
     * and the local zone in writeSent, formatTask and formatCalendarEvent.
     */
    private boolean preserveOriginalDate = true;

    /**
     * Read only by formatContactCard, which passes it unchanged to ContactFieldWriter.
     */
    private final int renderedContactFields;

    /**
     * Formatted with a template or header name to build a fallback template. That result is then
     * formatted again with the header value, so it must still hold a placeholder for the value to
     * appear in the output.
     */
    private final String defaultHeaderFormat;

    /**
     * Appended before the first writer's output in buildBody, and also passed to
     * ContactFieldWriter for contact cards.
     */
    private final String beforeHeadersFormat;

    /**
     * Appended after the last writer's output in buildBody, and passed to ContactFieldWriter as
     * well.
     */
    private final String afterHeadersFormat;

    /**
     * Used as is by getPageHeaderFormat when no page-header template exists. Unlike the other
     * fallbacks, no name is formatted into it first.
     */
    private final String defaultPageHeaderFormat;

    /**
     * Filled once in the constructor with one writer per entry of the rendering header list.
     * buildBody walks it in list order for every message, so that order sets the order of the
     * rendered headers.
     */
    private final List<HeaderWriter> writers;

    /**
     * Initializes a new instance of the HeadersFormatter class.
     */
    public HeadersFormatter() {
        // Goes through the MhtSaveOptions constructor with fresh options, so saveAttachments and
        // preserveOriginalDate take those options' values.
        this(new MhtSaveOptions());
    }

    /**
     * Initializes a new instance of the HeadersFormatter class.
     *
     * @param options the headers formatting options.
     */
    HeadersFormatter(HeadersFormattingOptions options) {
        // Copies the settings once. The formatter reads these fields from then on, not the options
        // object.
        formatTemplates = options.getFormatTemplates();
        cssStyles = options.getCssStyles();
        renderedContactFields = options.getRenderedContactFields();
        defaultHeaderFormat = options.getDefaultHeaderFormat();
        beforeHeadersFormat = options.getBeforeHeadersFormat();
        afterHeadersFormat = options.getAfterHeadersFormat();
        defaultPageHeaderFormat = options.getDefaultPageHeaderFormat();
        // A duplicate entry in the rendering list adds a second writer, so that header is rendered
        // twice. An empty list leaves buildBody with only the page header and the before and after
        // fragments.
        writers = new List<HeaderWriter>();
        // The loop variable is final because the default case's anonymous writer captures it.
        for (final String header : options.getRenderingHeaderList()) {
            // headerIndex.lookup turns the header name into a switch index. Indexes 0 to 8 choose
            // one of the built-in writers, and any other index makes a writer for a custom header.
            switch (headerIndex.lookup(header)) {
                case 0:
                    // Every built-in writer ignores its name argument and hands the target method
                    // flags.copy(), not the instance it was given.
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeFrom(message, builder, flags.copy());
                        }
                    });
                    break;
                case 1:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeSent(message, builder, flags.copy());
                        }
                    });
                    break;
                case 2:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeTo(message, builder, flags.copy());
                        }
                    });
                    break;
                case 3:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeCc(message, builder, flags.copy());
                        }
                    });
                    break;
                case 4:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeBcc(message, builder, flags.copy());
                        }
                    });
                    break;
                case 5:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeSubject(message, builder, flags.copy());
                        }
                    });
                    break;
                case 6:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeAttachments(message, builder, flags.copy());
                        }
                    });
                    break;
                case 7:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeImportance(message, builder, flags.copy());
                        }
                    });
                    break;
                case 8:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeCategories(message, builder, flags.copy());
                        }
                    });
                    break;
                // The custom writer holds on to the header name from the rendering list and passes
                // it to writeCustomHeader, which reads that raw header from the message.
                default:
                    writers.add(new HeaderWriter() {
                        @Override
                        public void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags) {
                            HeadersFormatter.this.writeCustomHeader(header, message, builder, flags.copy());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Initializes a new instance of the HeadersFormatter class.
     *
     * @param options the MHT save options.
     */
    HeadersFormatter(MhtSaveOptions options) {
        // The MHT options are viewed as HeadersFormattingOptions so the shared constructor can
        // read the common settings. The two MHT-only settings are read after that.
        this((HeadersFormattingOptions) Operators.asType(options, HeadersFormattingOptions.class));
        this.saveAttachments = options.getSaveAttachments();
        this.preserveOriginalDate = options.getPreserveOriginalDate();
    }

    /**
     * Gets the template of location formatting.
     *
     * @return The template of location formatting.
     */
    public final String getLocationFormat() {
        // Returns the LOCATION template if one is registered. Otherwise it formats
        // defaultHeaderFormat with the name MhtTemplateName.LOCATION, and the result serves as the
        // value template. Most getters below follow the same lookup-or-fallback pattern with their
        // own template name.
        String result = formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.LOCATION});
        }
        return result;
    }

    /**
     * Gets the template of start date formatting.
     *
     * @return The template of start date formatting.
     */
    public final String getStartFormat() {
        // Used by formatCalendarEvent for the start time of an event.
        String result = formatTemplates.get_Item(MhtTemplateName.START);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.START});
        }
        return result;
    }

    /**
     * Gets the template of end date formatting.
     *
     * @return The template of end date formatting.
     */
    public final String getEndFormat() {
        // Used by formatCalendarEvent for the end time of an event.
        String result = formatTemplates.get_Item(MhtTemplateName.END);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.END});
        }
        return result;
    }

    /**
     * Gets the template of the free/busy status of a user during the meeting time.
     *
     * @return The template of the free/busy status of a user during the meeting time.
     */
    public final String getShowTimeAsFormat() {
        // Used only when the free/busy value maps to one of the four known indexes in
        // formatCalendarEvent.
        String result = formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.SHOW_TIME_AS});
        }
        return result;
    }

    /**
     * Gets the template of recurrence formatting.
     *
     * @return The template of recurrence formatting.
     */
    public final String getRecurrenceFormat() {
        // Receives the recurrence frequency name in formatCalendarEvent.
        String result = formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.RECURRENCE});
        }
        return result;
    }

    /**
     * Gets the template of the recurrence pattern for the meeting.
     *
     * @return The template of the recurrence pattern for the meeting.
     */
    public final String getRecurrencePatternFormat() {
        // Receives the recurrence text, which can include the start and end times, in
        // formatCalendarEvent.
        String result = formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.RECURRENCE_PATTERN});
        }
        return result;
    }

    /**
     * Gets the template of organizer formatting.
     *
     * @return The template of organizer formatting.
     */
    public final String getOrganizerFormat() {
        // Receives the organizer text built in formatCalendarEvent.
        String result = formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.ORGANIZER});
        }
        return result;
    }

    /**
     * Gets the template of required attendees formatting.
     *
     * @return The template of required attendees formatting.
     */
    public final String getRequiredAttendeesFormat() {
        String result = formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.REQUIRED_ATTENDEES});
        }
        return result;
    }

    /**
     * Gets the template of optional attendees formatting.
     *
     * @return The template of optional attendees formatting.
     */
    public final String getOptionalAttendeesFormat() {
        String result = formatTemplates.get_Item(MhtTemplateName.OPTIONAL_ATTENDEES);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.OPTIONAL_ATTENDEES});
        }
        return result;
    }

    /**
     * Specifies if original message's date should be preserved while converting.
     *
     * @return if original message's date should be preserved while converting.
     */
    public final boolean isPreserveOriginalDate() {
        return preserveOriginalDate;
    }

    /**
     * Gets the date time format.
     *
     * @return The date time format.
     */
    public final String getDateTimeFormat() {
        // No fallback here, so this returns null when no DATE_TIME template exists. Callers treat
        // null or empty as "use built-in formatting" and then choose either the raw header text or
        // a fixed pattern.
        return formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
    }

    /**
     * Gets the template of page header formatting.
     *
     * @return The template of page header formatting.
     */
    public final String getPageHeaderFormat() {
        // Falls back to defaultPageHeaderFormat unchanged, because buildBody formats the page
        // header directly with the combined from/sender string.
        String result = formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (result == null) {
            result = this.defaultPageHeaderFormat;
        }
        return result;
    }

    /**
     * Gets the template of "From" header formatting.
     *
     * @return The template of "From" header formatting.
     */
    public final String getFromFormat() {
        // writeFrom formats the result with the already encoded from/sender text.
        String result = formatTemplates.get_Item(MhtTemplateName.FROM);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.FROM});
        }
        return result;
    }

    /**
     * Gets the template of "Sent" header formatting.
     *
     * @return The template of "Sent" header formatting.
     */
    public final String getSentFormat() {
        // writeSent formats the result either with the formatted date or with the encoded display
        // text.
        String result = formatTemplates.get_Item(MhtTemplateName.SENT);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.SENT});
        }
        return result;
    }

    /**
     * Gets the template of "To" header formatting.
     *
     * @return The template of "To" header formatting.
     */
    public final String getToFormat() {
        String result = formatTemplates.get_Item("");
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{""});
        }
        return result;
    }

    /**
     * Gets the template of "Cc" header formatting.
     *
     * @return The template of "Cc" header formatting.
     */
    public final String getCcFormat() {
        String result = formatTemplates.get_Item("");
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{""});
        }
        return result;
    }

    /**
     * Gets the template of "Subject" header formatting.
     *
     * @return The template of "Subject" header formatting.
     */
    public final String getSubjectFormat() {
        // Serves message subjects in writeSubject and event subjects in formatCalendarEvent.
        String result = formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.SUBJECT});
        }
        return result;
    }

    /**
     * Gets the template of "Categories" header formatting.
     *
     * @return The template of "Categories" header formatting.
     */
    public final String getCategoriesFormat() {
        // writeCategories formats the result with the joined, encoded category list.
        String result = formatTemplates.get_Item(MhtTemplateName.CATEGORIES);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.CATEGORIES});
        }
        return result;
    }

    /**
     * Gets the template of "Attachments" header formatting.
     *
     * @return The template of "Attachments" header formatting.
     */
    public final String getAttachmentsFormat() {
        // writeAttachments formats the result with the encoded file-name list.
        String result = formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.ATTACHMENTS});
        }
        return result;
    }

    /**
     * Gets the template of "Bcc" header formatting.
     *
     * @return The template of "Bcc" header formatting.
     */
    public final String getBccFormat() {
        // writeBcc formats the result with the address list, which is already HTML-encoded.
        String result = formatTemplates.get_Item(MhtTemplateName.BCC);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.BCC});
        }
        return result;
    }

    /**
     * Gets the CSS styles.
     *
     * @return the CSS styles.
     */
    public final String getCssStyles() {
        // Returns the CSS text from the options. writeMessage, formatContactCard and formatItem
        // insert it through insertIntoBody or their document templates.
        return cssStyles;
    }

    /**
     * Gets the template of "Importance" header formatting.
     *
     * @return The template of "Importance" header formatting.
     */
    public final String getImportanceFormat() {
        // writeImportance fills the result with the encoded value of whichever importance-related
        // header is found first.
        String result = formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.IMPORTANCE});
        }
        return result;
    }

    /**
     * Zero sets no flag bits. format() therefore renders the page header, no item details, display
     * names rather than full addresses, no quoted addresses and none of the alternate-view paths,
     * so it always takes the buildBody branch of writeMessage.
     */
    public static int getDefaultFlags() {
        return 0;
    }

    /**
     * Gets template formats dictionary for all headers.
     *
     * @return Template formats dictionary.
     */
    @Override
    public final StringDictionary getFormatTemplates() {
        // Returns the live dictionary, not a copy, so entries a caller adds or changes affect
        // every later template lookup in this formatter.
        return formatTemplates;
    }

    /**
     * Formats the specified mail message to the MHTML format.
     *
     * @param message The message.
     */
    @Override
    public final void format(MailMessage message) {
        // Rejects a null message before any work, then formats it with the default flags of zero.
        ArgumentValidator.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));
        this.writeMessage(message, getDefaultFlags());
    }

    /**
     * Formats the specified mail message to the MHTML format.
     *
     * @param message The message.
     * @param flags   The flags used to tune up formatting.
     */
    public final void formatMessage(MailMessage message, int flags) {
        // No separate check here; writeMessage repeats the same null check, so a null message
        // still fails before rendering.
        this.writeMessage(message, flags);
    }

    /**
     * Uses the display name when it is non-empty, otherwise the address's toString form, and
     * HTML-encodes the result. A null address gives the empty string instead of an exception.
     */
    static String formatAddress(MailAddress address) {
        if (address == null) return StringHelper.EMPTY;
        // Concatenating onto an empty start just yields the chosen text.
        String result = StringHelper.EMPTY;

        if (!StringHelper.isNullOrEmpty(address.getDisplayName())) {
            result = StringHelper.concat(result, address.getDisplayName());
        } else {
            result = StringHelper.concat(result, address.toString());
        }

        result = HttpUtility.encodeHtml(result);

        return result;
    }

    /**
     * With showQuotes the address is written through formatWithQuotes with an empty argument;
     * otherwise through toString. Either way the text is HTML-encoded, and a null address gives
     * the empty string.
     */
    static String formatAddressOptionally(MailAddress address, boolean showQuotes) {
        if (address == null) return StringHelper.EMPTY;
        String result = StringHelper.EMPTY;
        result = StringHelper.concat(result, showQuotes ? address.formatWithQuotes(StringHelper.EMPTY) : address.toString());
        result = HttpUtility.encodeHtml(result);
        return result;
    }

    /**
     * A null or empty collection gives the empty string. Otherwise every address is formatted with
     * a per-entry template and passed as the object itself, so its string form is what appears.
     */
    static String formatAddresses(MailAddressCollection addresses) {
        if (addresses == null || addresses.size() == 0) return StringHelper.EMPTY;

        TextBuilder builder = new TextBuilder(50);

        // Entries are joined first and HTML-encoded once at the end. The two-character removal
        // after the loop assumes each formatted entry ends with a separator of exactly that
        // length.
        for (MailAddress address : addresses)
            builder.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{address});

        // drop the trailing separator
        if (builder.length() > 0)
            builder.remove(builder.length() - 2, 2);

        // Encoding the joined text also encodes any separator characters, so the whole list is
        // escaped in one pass.
        return HttpUtility.encodeHtml(builder.toString());
    }

    /**
     * Same joining as formatAddresses, but each entry is the display name when one is set,
     * otherwise the address's string form. This is the shorter form used when no complete-address
     * flag applies.
     */
    static String formatAddressesWithDisplayNames(MailAddressCollection addresses) {
        if (addresses == null || addresses.size() == 0) return StringHelper.EMPTY;

        TextBuilder builder = new TextBuilder(50);

        for (MailAddress address : addresses)
            builder.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{!StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString()});

        // drop the trailing separator
        if (builder.length() > 0)
            builder.remove(builder.length() - 2, 2);

        return HttpUtility.encodeHtml(builder.toString());
    }

    /**
     * Applies one formatting pass to the message in place: the HTML body, and possibly the body
     * encoding and attachments, are replaced. The flag bits are read here, and the chosen path
     * depends on which alternate views exist.
     */
    final void writeMessage(MailMessage message, int flags) {
        ArgumentValidator.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));

        // Maps the flag bits to MapiFlags: 1 item details, 4 complete addresses, 0x20 complete To,
        // 0x40 complete sender, 0x80 complete Cc, 0x100 complete Bcc, 0x10 no page header, 0x1000
        // quoted addresses. For example, flags 37 (32 + 4 + 1) turn on item details, complete
        // addresses and complete To.
        final MapiFlags f = new MapiFlags();
        f.setIncludeItemDetails((flags & 1) == 1);
        f.setCompleteAddresses((flags & 4) == 4);
        f.setCompleteToAddresses((flags & 0x20) == 32);
        f.setCompleteSenderAddress((flags & 0x40) == 64);
        f.setCompleteCcAddresses((flags & 0x80) == 128);
        f.setCompleteBccAddresses((flags & 0x100) == 256);
        f.setNoPageHeader((flags & 0x10) == 16);
        f.setQuotedAddresses((flags & 0x1000) == 4096);
        // These bits steer only this method. Either 0x200 or 0x2000 enables the calendar or task
        // path, 0x800 the contact-card path, and 0x400 skips building the encoding-derived prefix.
        boolean includeHtmlAlt = (flags & 0x200) == 512;
        boolean includeRtf = (flags & 0x2000) == 8192;
        boolean asContact = (flags & 0x800) == 2048;
        boolean noEncoding = (flags & 0x400) == 1024;
        // Both start as null. findAlternateViews fills them through single-element arrays that act
        // as out-parameters.
        HeaderBlock hb = null;
        VCardPropertyCollection card = null;
        {
            // The arrays let the static helper return two values; their slots are copied back into
            // the locals right after the call.
            HeaderBlock[] hbRef = new HeaderBlock[]{hb};
            VCardPropertyCollection[] cardRef = new VCardPropertyCollection[]{card};
            findAlternateViews(message, hbRef, cardRef);
            hb = hbRef[0];
            card = cardRef[0];
        }

        // The calendar or task view takes precedence over the contact card, and each needs both a
        // matching view and its flag. For example, a message with a contact view but flags of zero
        // skips both and gets the rendered header block.
        if (hb != null && (includeHtmlAlt || includeRtf)) {
            final String source = message.getHtmlBody();
            // formatItem returns an empty string when the view has neither an event nor a task,
            // and the check below then keeps the existing HTML body.
            final String html = formatItem(hb, source, message.getBodyEncoding(), f.copy());

            if (!StringHelper.isNullOrEmpty(html)) {
                message.setHtmlBody(html);
            }
        } else if (card != null && card.size() > 0 && asContact) {
            // The contact path sets the body encoding to Unicode and replaces the HTML body with
            // the rendered card, dropping the previous body text.
            message.setBodyEncoding(TextEncoding.getUnicode());
            message.setHtmlBody(this.formatContactCard(card));
        } else {
            // Default path: the page header, fragments and per-header writers produce the header
            // block.
            final TextBuilder builder = buildBody(message, f.copy());

            // The closing fragment is added only when something was rendered, so an empty block
            // stays empty.
            if (builder.length() > 0) {
                builder.append(XorStringDecoder.decode(new byte[]{}));
            }

            TextEncoding encoding = null;
            // A body encoding equal to the platform default is swapped for Unicode. Any other
            // encoding, including null, is used as it is.
            if (message.getBodyEncoding() != null && (EncodingHelper.sameEncoding(message.getBodyEncoding(), TextEncoding.getDefault()))) {
                encoding = TextEncoding.getUnicode();
            } else {
                encoding = message.getBodyEncoding();
            }

            String source = StringHelper.EMPTY;
            // The prefix is built only when the 0x400 flag is off and an encoding exists. An
            // exception while building it is swallowed and leaves the prefix empty.
            if (!noEncoding && encoding != null) {
                try {
                    source = encoding.decode(encoding.getBytes());
                } catch (Exception ignored) {
                }
            }

            // Without a body marker, a new HTML document is built from a fixed template with the
            // CSS, the header block (followed by the decoded encoded body, if any) and the prefix.
            // With a marker, the headers go into the existing HTML instead.
            if (StringHelper.isNullOrEmpty(message.bodyMarker)) {
                if (message.encodedBody != null) {
                    builder.append(encoding != null ? TextCodec.decodeTextWith(message.encodedBody, encoding) : TextCodec.decodeText(message.encodedBody));
                }

                message.setHtmlBody(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{getCssStyles(), builder.toString(), source}));
            } else {
                // put the headers into the existing HTML body
                HtmlSnippetInserter insertor = new HtmlSnippetInserter();
                // The existing HTML first goes through stripBodyWrapper and then insertIntoBody to
                // add the CSS. The wrapped header block is then inserted through
                // HtmlSnippetInserter, and the prefix is placed at position 0.
                insertor.setInput(HeadersFormatter.insertIntoBody(HeadersFormatter.stripBodyWrapper(message.getHtmlBody()), getCssStyles()));

                String bodyData = insertor.encodeText(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{builder.toString()}));
                message.setHtmlBody(StringHelper.insertAt(bodyData, 0, source));

            }
        }

        // Runs after whichever branch was taken and changes the caller's message, so its
        // attachments are gone unless saveAttachments was set in the options.
        if (!saveAttachments) {
            message.getAttachments().clear();
        }

    }

    /**
     * Rewrites the HTML before headers are inserted. It locates a head marker and a pair of body
     * markers and re-inserts the captured parts with HtmlSnippetInserter. Every index test uses >
     * 0, so a marker at position 0 counts the same as a missing one: for example, HTML that starts
     * with the head marker leaves headEnd at 0 and moves nothing.
     */
    static String stripBodyWrapper(String html) {
        int headEnd = StringHelper.indexOf(html, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags());
        String added = null;

        if (headEnd > 0) {
            added = StringHelper.substringChecked(html, 0, headEnd);
            html = StringHelper.substring(html, 0, headEnd);
        }

        // The inserter is given the trimmed HTML first and is later reused with the body part.
        HtmlSnippetInserter insertor = new HtmlSnippetInserter();
        insertor.setInput(html);

        // How the captured head part is put back depends on whether it starts with a given prefix:
        // it is either inserted right after that prefix or encoded through the inserter.
        if (!StringHelper.isNullOrEmpty(added)) {
            if (StringHelper.startsWith(added, XorStringDecoder.decode(new byte[]{}))) {
                html = StringHelper.insertAt(html, XorStringDecoder.decode(new byte[]{}).length(), added);
            } else {
                html = insertor.encodeText(added);
            }
        }

        int bodyStart = StringHelper.indexOf(html, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags());
        int bodyEnd = StringHelper.indexOf(html, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags());
        String body = null;

        // The body part is extracted only when both markers are found past position 0 and the end
        // lies beyond the start marker's length.
        if (bodyStart > 0 && bodyEnd > 0 && bodyEnd > bodyStart + XorStringDecoder.decode(new byte[]{}).length()) {
            body = StringHelper.substringChecked(html, bodyStart + 7, bodyEnd - bodyStart - 7);
            html = StringHelper.substring(html, bodyStart + 7, bodyEnd - bodyStart - 7);
        }

        // When a body part was extracted, it is passed back through the inserter over the
        // shortened HTML, and that result is returned.
        if (!StringHelper.isNullOrEmpty(body)) {
            insertor.setInput(html);
            html = insertor.encodeText(body);
        }

        return html;
    }

    /**
     * Scans every alternate view and leaves the last match of each media type in the out-slots.
     * Media types are compared with String.equals, so the match is exact and case-sensitive. Both
     * slots are reset to null first, so a message with no matching view returns two nulls.
     */
    static void findAlternateViews(MailMessage message, HeaderBlock[] htmlContent, VCardPropertyCollection[] contactCard) {
        htmlContent[0] = null;
        contactCard[0] = null;

        for (AlternateView view : message.getAlternateViews()) {
            if (XorStringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType())) {
                // Rewinds a stream that was read earlier, because parsing and loading both start
                // from the current position.
                if (view.getContentStream().getPosition() != 0L) {
                    view.getContentStream().seek(0L, 0);
                }

                // The parsed result later tells formatItem whether the view carries an event or a
                // task.
                htmlContent[0] = HeaderBlock.parse(view.getContentStream());
            }

            if (XorStringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType())) {
                if (view.getContentStream().getPosition() != 0L)
                    view.getContentStream().seek(0L, 0);

                // The card is loaded as Unicode whatever the view's declared charset, and
                // writeMessage uses it only when the contact flag is set.
                contactCard[0] = VCardFile.load(view.getContentStream(), TextEncoding.getUnicode());
            }
        }
    }

    /**
     * Returns the HTML unchanged unless a marker is present. If it is, the slice from the marker
     * up to the next '>' is checked: when its last character is a single quote, every single quote
     * in the slice becomes a double quote, and every occurrence of the old slice in the HTML is
     * replaced with the new one.
     */
    private static String normalizeQuotes(String html) {
        if (!StringMatcher.containsNonNull(html, XorStringDecoder.decode(new byte[]{}))) return html;

        int headStart = StringHelper.indexOf(html, XorStringDecoder.decode(new byte[]{}), (short) 5);
        String text = StringHelper.substringChecked(html, headStart, StringHelper.indexOfStartingAt(html, ">", headStart) - headStart);

        if (!StringHelper.endsWith(text, "'")) return html;

        return StringHelper.replace(html, text, StringHelper.replace(text, "'", "\""));
    }

    /**
     * Builds the header block in a fixed order: the page header unless the no-page-header flag is
     * set, then the before fragment, then each writer in rendering-list order, then the after
     * fragment. The builder starts with room for 1024 characters and grows as needed.
     */
    final TextBuilder buildBody(MailMessage message, MapiFlags flags) {
        TextBuilder builder = new TextBuilder(1024);

        if (!flags.isNoPageHeader()) {
            // The page header receives the same combined from/sender text that writeFrom renders.
            builder.append(StringHelper.format(this.getPageHeaderFormat(), new Object[]{formatFromAndSender(message, flags.copy())}));
        }

        builder.append(this.beforeHeadersFormat);

        // Each writer gets an empty name and its own flags.copy(), so no writer depends on what an
        // earlier one did with the flags.
        for (HeaderWriter writer : writers) writer.write(StringHelper.EMPTY, message, builder, flags.copy());

        builder.append(this.afterHeadersFormat);

        return builder;
    }

    /**
     * Returns the sender's text, the sender's and from text together, the from text alone, or the
     * empty string. A sender counts only when its string form is non-empty; otherwise the from
     * address is used under the same test.
     */
    private String formatFromAndSender(MailMessage message, MapiFlags f) {
        MailAddress sender = message.getSender();
        MailAddress from = message.getFrom();

        if (sender != null && !StringHelper.isNullOrEmpty(sender.toString())) {
            // The sender is shown in full when the complete-address or complete-sender flag is
            // set, or when it is SMTP-validated and quoted addresses were requested; otherwise
            // only the display name or plain form is shown.
            boolean resentMailFromPerson = (f.isCompleteAddresses() || f.isCompleteSenderAddress() || (sender.isSmtpValidated() && f.isQuotedAddresses()));
            String senderString = resentMailFromPerson ? HeadersFormatter.formatAddressOptionally(sender, f.isQuotedAddresses()) : HeadersFormatter.formatAddress(sender);

            // Both parts are shown when display name or address differ, compared without case. For
            // example, a from and sender that differ only in letter case give the sender text
            // alone.
            if (from != null && (StringHelper.compareIgnoreCase(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true) != 0
                    || StringHelper.compareIgnoreCase(message.getFrom().getAddress(), message.getSender().getAddress(), true) != 0)) {
                // In this combined case, the from address is written in full when any of the
                // complete, complete-sender, SMTP-validated or quoted conditions holds.
                boolean resentFrom = (f.isCompleteAddresses() || f.isCompleteSenderAddress() || (from.isSmtpValidated() || f.isQuotedAddresses()));
                String fromString = resentFrom ? HeadersFormatter.formatAddressOptionally(from, f.isQuotedAddresses()) : HeadersFormatter.formatAddress(from);

                return StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{senderString, fromString});
            } else {
                return senderString;
            }
        } else if (from != null && !StringHelper.isNullOrEmpty(from.toString())) {
            // With no usable sender, the from address is written in full under the same rule as
            // the sender above.
            boolean resentFrom = (f.isCompleteAddresses() || f.isCompleteSenderAddress() || (from.isSmtpValidated() && f.isQuotedAddresses()));
            String fromString = resentFrom ? HeadersFormatter.formatAddressOptionally(from, f.isQuotedAddresses()) : HeadersFormatter.formatAddress(from);
            return fromString;
        }

        return StringHelper.EMPTY;
    }

    /**
     * Two header names are checked in turn, and only the first one present is rendered, with its
     * value HTML-encoded. If neither is present, nothing is written.
     */
    private void writeImportance(MailMessage message, TextBuilder builder, MapiFlags flags) {
        if (message.getHeaders().contains(HeaderNameTable.getName(11))) {
            builder.appendFormat(this.getImportanceFormat(), new Object[]{encodeValue(message.getHeaders().get_Item(HeaderNameTable.getName(11)))});
        } else if (message.getHeaders().contains(HeaderNameTable.getName(49))) {
            builder.appendFormat(this.getImportanceFormat(), new Object[]{encodeValue(message.getHeaders().get_Item(HeaderNameTable.getName(49)))});
        }
    }

    /**
     * Writes nothing when there are no attachments; otherwise the collection's file-name list is
     * HTML-encoded into the template.
     */
    private void writeAttachments(MailMessage message, TextBuilder builder, MapiFlags flags) {
        if (message.getAttachments().size() > 0) {
            builder.append(StringHelper.format(this.getAttachmentsFormat(), new Object[]{HttpUtility.encodeHtml(message.getAttachments().getFileNames())}));
        }
    }

    /**
     * Joins non-empty categories with ';' and drops the last ';'. For example, {"a", "", "b"}
     * gives "a;b;" and then "a;b". An array of only empty entries still writes the template with
     * an empty value.
     */
    private void writeCategories(MailMessage message, TextBuilder builder, MapiFlags flags) {
        if (message.getCategories() != null && message.getCategories().length > 0) {
            String cat = StringHelper.EMPTY;

            for (String s : message.getCategories()) {
                if (!StringHelper.isNullOrEmpty(s)) {
                    cat = StringHelper.concat(cat, StringHelper.concatAll(new String[]{s, ";"}));
                }
            }

            // drop the trailing ';'
            if (cat.length() > 0)
                cat = StringHelper.remove(cat, cat.length() - 1, 1);
            builder.append(StringHelper.format(this.getCategoriesFormat(), new Object[]{HttpUtility.encodeHtml(cat)}));
        }
    }

    /**
     * Renders an arbitrary header named in the rendering list. A header missing from the message
     * writes nothing. The template is looked up under the header's own name, falling back to
     * defaultHeaderFormat filled with that name, and the value is HTML-encoded.
     */
    private void writeCustomHeader(String header, MailMessage message, TextBuilder builder, MapiFlags flags) {
        String value = message.getHeaders().get_Item(header);

        if (value == null) {
            return;
        }

        String format = formatTemplates.get_Item(header);
        if (format == null) {
            format = StringHelper.format(this.defaultHeaderFormat, new Object[]{header});
        }

        builder.append(StringHelper.format(format, new Object[]{HttpUtility.encodeHtml(value)}));
    }

    /**
     * An empty or null subject writes nothing. The subject is HTML-encoded first and trimmed
     * afterwards.
     */
    private void writeSubject(MailMessage message, TextBuilder builder, MapiFlags flags) {
        if (!StringHelper.isNullOrEmpty(message.getSubject())) {
            builder.append(StringHelper.format(this.getSubjectFormat(), new Object[]{StringHelper.trim(HttpUtility.encodeHtml(message.getSubject()))}));
        }
    }

    /**
     * Full addresses are written when either the complete-address or complete-Bcc flag is set;
     * otherwise display names, falling back to the address form.
     */
    private void writeBcc(MailMessage message, TextBuilder builder, MapiFlags flags) {
        if (message.getBcc() != null && message.getBcc().size() > 0) {
            builder.append(StringHelper.format(this.getBccFormat(), new Object[]{(flags.isCompleteAddresses() || flags.isCompleteBccAddresses()) ? HeadersFormatter.formatAddresses(message.getBcc()) : formatAddressesWithDisplayNames(message.getBcc())}));
        }
    }

    /**
     * Same choice as for Bcc, driven by the complete-address or complete-Cc flag.
     */
    private void writeCc(MailMessage message, TextBuilder builder, MapiFlags flags) {
        if (message.getCC() != null && message.getCC().size() > 0) {
            builder.append(StringHelper.format(this.getCcFormat(), new Object[]{(flags.isCompleteAddresses() || flags.isCompleteCcAddresses()) ? HeadersFormatter.formatAddresses(message.getCC()) : HeadersFormatter.formatAddressesWithDisplayNames(message.getCC())}));
        }
    }

    /**
     * Same choice, driven by the complete-address or complete-To flag.
     */
    private void writeTo(MailMessage message, TextBuilder builder, MapiFlags flags) {
        if (message.getTo() != null && message.getTo().size() > 0) {
            builder.append(StringHelper.format(this.getToFormat(), new Object[]{(flags.isCompleteAddresses() || flags.isCompleteToAddresses()) ? formatAddresses(message.getTo()) : formatAddressesWithDisplayNames(message.getTo())}));
        }
    }

    /**
     * Writes nothing when the message date is not later than DateTime.MinValue. With
     * preserveOriginalDate, the time is shown in the message's own UTC offset; otherwise in the
     * JVM default zone.
     */
    private void writeSent(MailMessage message, TextBuilder builder, MapiFlags flags) {
        if (DateTime.op_GreaterThan(message.getDate(), DateTime.MinValue)) {
            String display = null;
            DateTimeOffset dateDisplay = null;

            if (isPreserveOriginalDate()) {
                DateTime date = message.getDate().Clone();

                // For a date whose kind is not 0, the UTC value plus the message's offset becomes
                // a wall-clock time with kind 0. For example, 12:00 UTC with offset +02:00 becomes
                // 14:00, paired with that +02:00 offset below.
                if (message.getDate().getKind() != 0L) {
                    message.getDate().toUniversalTime().addTicks(message.getUtcOffset().getTicks()).CloneTo(date);
                    DateTime.specifyKind(date.Clone(), 0L).CloneTo(date);
                }

                // Without a date template, the raw value of the date header from HeaderNameTable
                // is shown as written; only when that header is missing is the DateTime's own
                // string used.
                if (StringHelper.isNullOrEmpty(this.getDateTimeFormat())) {
                    display = message.getHeaders().get_Item(HeaderNameTable.getName(9));
                    if (display == null) {
                        display = date.toString();
                    }
                }

                dateDisplay = new DateTimeOffset(date, message.getUtcOffset());
            } else {
                // Outside preserve mode, a date with kind 1 is converted to local time, and the
                // offset comes from the default TimeZone at that moment, so daylight saving is
                // taken into account.
                DateTime date = (message.getDate().getKind() == 1L ? message.getDate().toLocalTime() : message.getDate()).Clone();

                if (StringHelper.isNullOrEmpty(this.getDateTimeFormat())) {
                    display = date.toString();
                }

                TimeZone zone = TimeZone.getDefault();

                dateDisplay = new DateTimeOffset(date, TimeZoneHelper.getUtcOffset(zone, date.Clone()).Clone());
            }

            // With a date template, JavaHelper.formatDateTime formats the offset value, and its
            // last argument is the inverse of the preserve setting. Otherwise the display text,
            // which may be null only when no template is set, is HTML-encoded.
            builder.append(!StringHelper.isNullOrEmpty(this.getDateTimeFormat()) ? StringHelper.format(this.getSentFormat(), new Object[]{JavaHelper.formatDateTime(dateDisplay, this.getDateTimeFormat(), !this.isPreserveOriginalDate())}) : StringHelper.format(this.getSentFormat(), new Object[]{encodeValue(display)}));
        }
    }

    /**
     * Writes nothing when neither sender nor from gives any text. The value is already
     * HTML-encoded by the address helpers.
     */
    private void writeFrom(MailMessage message, TextBuilder builder, MapiFlags flags) {
        String value = this.formatFromAndSender(message, flags.copy());

        if (!StringHelper.isNullOrEmpty(value)) {
            builder.append(StringHelper.format(this.getFromFormat(), new Object[]{value}));
        }
    }

    /**
     * Builds the html representation of contact card.
     */
    final String formatContactCard(VCardPropertyCollection card) {
        // ContactFieldWriter receives the same templates, fallback format, fragments and field
        // selection as this formatter, and its text is wrapped together with the CSS in a fixed
        // document template.
        ContactFieldWriter writer = new ContactFieldWriter(this.formatTemplates, this.defaultHeaderFormat, this.beforeHeadersFormat, this.afterHeadersFormat, this.renderedContactFields);

        return StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{getCssStyles(), writer.buildText(card)});
    }

    /**
     * An event takes precedence over a task; with neither, the result is the empty string and
     * writeMessage keeps the original HTML body. The settings field, when present, supplies a time
     * zone to items whose dates carry none.
     */
    final String formatItem(HeaderBlock calendar, String body, TextEncoding encoding, MapiFlags flags) {
        String result = StringHelper.EMPTY;

        // write calendar event or task if present
        HeaderValue2 context = calendar.getHeaderField(HeaderValue2.EVENT);

        if (context == null) {
            context = calendar.getHeaderField(HeaderValue2.TASK);
        }

        SettingsContainer customSettings = (SettingsContainer) calendar.getHeaderField(HeaderValue2.SETTINGS);

        if (context != null) {
            TextBuilder fieldsBuilder = null;

            // Only a MapiMessageContext is treated as an event. Any other context is cast to
            // CalendarComponent and rendered as a task.
            if (Operators.isType(context, MapiMessageContext.class)) {
                fieldsBuilder = this.formatCalendarEvent((MapiMessageContext) context, flags.copy(), customSettings);
            } else {
                fieldsBuilder = this.formatTask((CalendarComponent) context, flags.copy(), customSettings);
            }

            // The body source is chosen in this order: the alternate description after two
            // replacements, then the plain description decoded only when the given body is empty,
            // then the given body. For example, with no alternate description and a non-empty
            // body, the body is used even if a description exists.
            final HeaderField location = context.getProperty(HeaderField.ALT_DESCRIPTION);
            HeaderField bodyField = context.getProperty(HeaderField.DESCRIPTION);

            String source = StringHelper.EMPTY;

            if (location != null && !StringHelper.isNullOrEmpty(location.getValue())) {
                source = StringHelper.replace(StringHelper.replace(location.getValue(), XorStringDecoder.decode(new byte[]{}), ";"), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
            } else if (bodyField != null && !StringHelper.isNullOrEmpty(bodyField.getValue()) && StringHelper.isNullOrEmpty(body)) {
                // The description is decoded with Unicode when the body encoding equals the
                // platform default, with the body encoding otherwise, and with the default decoder
                // when the encoding is null.
                source = encoding != null ? TextCodec.decodeTextWith(StringHelper.replace(bodyField.getValue(), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{})), EncodingHelper.sameEncoding(encoding, TextEncoding.getDefault()) ? TextEncoding.getUnicode() : encoding) : TextCodec.decodeText(bodyField.getValue());
            } else if (!StringHelper.isNullOrEmpty(body)) {
                source = body;
            }

            HtmlSnippetInserter insertor = new HtmlSnippetInserter();
            insertor.setInput(source);
            // Fields are inserted only when something was rendered. Without the item-details flag
            // both builders are empty, so only the CSS is applied to the source.
            if (fieldsBuilder.length() > 0) {
                source = insertor.encodeText(fieldsBuilder.toString());
            }

            result = insertIntoBody(source, getCssStyles());

        }

        return result;
    }

    /**
     * Generic lookup-or-fallback used for the task template names, with the same rule as the named
     * getters.
     */
    private String getTemplate(String key) {
        String result = formatTemplates.get_Item(key);
        if (result == null) {
            result = StringHelper.format(this.defaultHeaderFormat, new Object[]{key});
        }

        return result;
    }

    /**
     * A null value stays null instead of becoming an empty string, so templates then receive a
     * null argument.
     */
    private static String encodeValue(String value) {
        return value == null ? null : HttpUtility.encodeHtml(value);
    }

    /**
     * Returns an empty builder unless item details are requested. Otherwise it writes subject,
     * start, due date, priority, status, percent complete, total and actual work, owner,
     * categories, company, mileage and billing information in that order, each only when present,
     * and ends with a closing fragment.
     */
    private TextBuilder formatTask(CalendarComponent context, MapiFlags flags, SettingsContainer customSettings) {
        TextBuilder builder = new TextBuilder(1024);

        if (!flags.isIncludeItemDetails()) {
            return builder;
        }

        if (context.getSubject() != null && !StringHelper.isNullOrEmpty(context.getSubject().getValue())) {
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.SUBJECT), new Object[]{encodeValue(context.getSubject().getValue())});
        }

        String dateString = StringHelper.EMPTY;

        // These stay at MinValue unless the non-preserve branches below fill them. Work totals
        // need both, so dates formatted in the preserve branch lead to the placeholder work
        // values.
        DateTime staredDate = DateTime.MinValue.Clone();
        DateTime endData = DateTime.MinValue.Clone();

        TextProperty3 startDate = context.getDates();

        if (startDate != null && DateTime.op_Inequality(startDate.getValueHolder().getDateTime(), DateTime.MinValue)) {
            // The preserve branch is taken only when a zone is available, either the date's own or
            // one built from the custom settings. The date is converted to UTC and formatted with
            // that zone's offset, using a built-in pattern when no date template exists.
            if (isPreserveOriginalDate() && (startDate.getTimeZone() != null || customSettings != null)) {
                final TimeZoneData timeZone = startDate.getTimeZone() != null ? startDate.getTimeZone() : new TimeZoneData(customSettings);
                String localFormat = this.getDateTimeFormat();

                if (localFormat == null) {
                    localFormat = XorStringDecoder.decode(new byte[]{});
                }

                DateTime displayProp = startDate.getValueHolder().getDateTime().toUniversalTime().Clone();
                dateString = DateTimeFormatter.format(displayProp, localFormat, TimeSpan.fromMilliseconds(timeZone.getOffsetHours()).Clone());
            } else {
                (startDate.isUtc() ? DateTime.specifyKind(startDate.getValueHolder().getDateTime().Clone(), 1L).toLocalTime() : startDate.getValueHolder().getDateTime()).CloneTo(staredDate);

                if (StringHelper.isNullOrEmpty(this.getDateTimeFormat())) {
                    dateString = staredDate.toString(XorStringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CodePageSpec.getDefault());
                } else {
                    dateString = staredDate.toString(this.getDateTimeFormat());
                }
            }

            if (!StringHelper.isNullOrEmpty(dateString)) {
                // The start line is added only when formatting produced text.
                builder.appendFormat(this.getTemplate(MhtTemplateName.Task.START_DATE), new Object[]{dateString});
            }
        }

        dateString = StringHelper.EMPTY;

        // The due property is cast to TextHeader and handled the same way as the start date,
        // filling endData in its non-preserve branch.
        TextHeader endDate = (TextHeader) context.getProperty(HeaderField.DUE);

        if (endDate != null && DateTime.op_Inequality(endDate.getValueHolder().getDateTime(), DateTime.MinValue)) {
            if (isPreserveOriginalDate() && (endDate.getTimeZone() != null || customSettings != null)) {
                final TimeZoneData timeZone = endDate.getTimeZone() != null ? endDate.getTimeZone() : new TimeZoneData(customSettings);
                String localFormat = this.getDateTimeFormat();

                if (localFormat == null) {
                    localFormat = XorStringDecoder.decode(new byte[]{});
                }

                DateTime displayProp = endDate.getValueHolder().getDateTime().toUniversalTime().Clone();
                dateString = DateTimeFormatter.format(displayProp, localFormat, TimeSpan.fromMilliseconds(timeZone.getOffsetHours()).Clone());
            } else {
                (endDate.isUtc() ? DateTime.specifyKind(endDate.getValueHolder().getDateTime().Clone(), 1L).toLocalTime() : endDate.getValueHolder().getDateTime()).CloneTo(endData);

                if (StringHelper.isNullOrEmpty(this.getDateTimeFormat())) {
                    dateString = endData.toString(XorStringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CodePageSpec.getDefault());
                } else {
                    dateString = endData.toString(this.getDateTimeFormat());
                }
            }

            if (!StringHelper.isNullOrEmpty(dateString)) {
                builder.appendFormat(this.getTemplate(MhtTemplateName.Task.DUE_DATE), new Object[]{dateString});
            }
        }

        // Priority "1" and "9" each map to their own label, and every other non-empty value, for
        // example "5", gets a third label. The raw value is never shown.
        if (context.getPriority() != null && !StringHelper.isNullOrEmpty(context.getPriority().getValue())) {
            String priority = StringHelper.EMPTY;

            if ("1".equals(context.getPriority().getValue())) {
                priority = XorStringDecoder.decode(new byte[]{});
            } else if ("9".equals(context.getPriority().getValue())) {
                priority = XorStringDecoder.decode(new byte[]{});
            } else {
                priority = XorStringDecoder.decode(new byte[]{});
            }

            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.PRIORITY), new Object[]{priority});
        }

        if (context.getStatus() != null && !StringHelper.isNullOrEmpty(context.getStatus().getValue())) {
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.STATUS), new Object[]{encodeValue(context.getStatus().getValue())});
        }

        int percentComplete = 0;

        // The text is shown HTML-encoded with "%" appended, for example "50" becomes "50%". It is
        // also parsed into percentComplete for the actual-work figure.
        if (context.getPercentComplete() != null && !StringHelper.isNullOrEmpty(context.getPercentComplete().getValue())) {
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.COMPLETE), new Object[]{StringHelper.concatAll(new String[]{encodeValue(context.getPercentComplete().getValue()), "%"})});
            int[] percentCompleteRef = new int[]{percentComplete};
            IntegerParser.tryParse(context.getPercentComplete().getValue(), percentCompleteRef);
            percentComplete = percentCompleteRef[0];
        }

        // Total work is the whole minutes between start and due. Actual work is that times the
        // percentage over 100 in integer arithmetic. For example, 09:00 to 17:00 gives 480
        // minutes, and 50% gives 240.
        if (DateTime.op_Inequality(staredDate, DateTime.MinValue) && DateTime.op_Inequality(endData, DateTime.MinValue)) {
            TimeSpan timeSpan = endData.subtract(staredDate.Clone()).Clone();
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.TOTAL_WORK), new Object[]{formatMinutes(Operators.castToInt32(Double.valueOf(timeSpan.getTotalMinutes()), 14))});

            if (percentComplete > 0) {
                builder.appendFormat(this.getTemplate(MhtTemplateName.Task.ACTUAL_WORK), new Object[]{formatMinutes(Operators.castToInt32(Double.valueOf(timeSpan.getTotalMinutes()), 14) * percentComplete / 100)});
            }
        } else {
            // Without both dates, both work lines get fixed placeholder text.
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.TOTAL_WORK), new Object[]{XorStringDecoder.decode(new byte[]{})});
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.ACTUAL_WORK), new Object[]{XorStringDecoder.decode(new byte[]{})});
        }

        String owner = null;

        // The owner's name parameter is used when non-empty. The owner value, with a prefix
        // removed, replaces a missing name, or is appended to an existing one only when
        // EmailAddressValidator accepts it.
        if (context.getOwner() != null) {
            // owner name
            NamedValue2 ownerParam = context.getOwner().getParameter("");

            if (ownerParam != null && !StringHelper.isNullOrEmpty(ownerParam.getValue())) {
                owner = ownerParam.getValue();
            }

            String owner2 = StringHelper.replace(context.getOwner().getValue(), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(owner2)) {
                if (StringHelper.isNullOrEmpty(owner)) {
                    owner = owner2;
                } else {
                    if (EmailAddressValidator.isValid(owner2)) {
                        owner = StringHelper.concat(owner, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{owner2}));
                    }
                }
            }

            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.OWNER), new Object[]{encodeValue(owner)});
        }

        // categories
        ListHeader categoriesField = (ListHeader) context.getProperty(HeaderField.CATEGORIES);
        // Categories, company, mileage and billing are each cast to their property type and
        // written HTML-encoded only when non-empty.
        if (categoriesField != null && !StringHelper.isNullOrEmpty(categoriesField.getValue())) {
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.CATEGORIES), new Object[]{encodeValue(categoriesField.getValue())});
        }

        // company
        TextValue companiesField = (TextValue) context.getProperty(HeaderField.COMPANY);
        if (companiesField != null && !StringHelper.isNullOrEmpty(companiesField.getValue())) {
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.COMPANY), new Object[]{encodeValue(companiesField.getValue())});
        }

        // mileage
        NamedToggle mileageField = (NamedToggle) context.getProperty(HeaderField.MILEAGE);
        if (mileageField != null && !StringHelper.isNullOrEmpty(mileageField.getValue())) {
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.MILEAGE), new Object[]{encodeValue(mileageField.getValue())});
        }

        // billing information
        StringProperty billingField = (StringProperty) context.getProperty(HeaderField.BILLING_INFORMATION);
        if (billingField != null && !StringHelper.isNullOrEmpty(billingField.getValue())) {
            builder.appendFormat(this.getTemplate(MhtTemplateName.Task.BILLING_INFORMATION), new Object[]{encodeValue(billingField.getValue())});
        }

        // build tail
        builder.append(XorStringDecoder.decode(new byte[]{}));
        return builder;
    }

    /**
     * Uses minutes up to 60, otherwise whole hours with leftover minutes dropped. Hours over 8
     * that are whole are divided by 8, and a result over 5 that divides exactly by 5 is divided by
     * 5. For example, 90 gives 1, 2400 gives 40 and then 5, and 14400 gives 240, then 30, then 6.
     */
    private static String formatMinutes(int minutes) {
        String dateString = "";
        int totalMinutes = minutes;

        String result = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(totalMinutes), dateString});

        // Exactly 60 minutes is not over 60, so it is shown as 60 with the minutes form.
        if (totalMinutes > 60) {
            long min = totalMinutes % 60;
            int h = totalMinutes / 60;
            dateString = "";

            if (h > 8 && min == 0L) {
                long d = h % 8;
                h /= 8;
                dateString = "";

                if (h > 5 && d == 0L && h % 5 == 0L) {
                    h /= 5;
                    dateString = "";
                }
            }

            result = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(h), dateString});
        }

        return result;
    }

    /**
     * Returns an empty builder unless item details are requested. It renders subject and
     * locations, then start, end and free/busy, then recurrence, then organizer and attendees,
     * closing each group with a fixed fragment.
     */
    private TextBuilder formatCalendarEvent(MapiMessageContext context, MapiFlags flags, SettingsContainer customSettings) {
        TextBuilder builder = new TextBuilder(1024);

        if (!flags.isIncludeItemDetails()) {
            return builder;
        }

        // subject and location
        if (context.getSubObject() != null && !StringHelper.isNullOrEmpty(context.getSubObject().getValue())) {
            builder.appendFormat(this.getSubjectFormat(), new Object[]{encodeValue(context.getSubObject().getValue())});
        }

        if (context.getAttachment() != null && !StringHelper.isNullOrEmpty(context.getAttachment().getValue())) {
            // The location value is split on a separator. The first part uses the location
            // template, and each later part uses the TAB_FIELD template or a built-in fallback.
            String[] locations = StringHelper.split(context.getAttachment().getValue(), new String[]{XorStringDecoder.decode(new byte[]{})}, 0);

            for (int i = 0; i < locations.length; i++) {
                if (i == 0) {
                    builder.appendFormat(this.getLocationFormat(), new Object[]{encodeValue(locations[i])});
                } else {
                    String prevFix = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);

                    if (prevFix == null) {
                        prevFix = XorStringDecoder.decode(new byte[]{});
                    }

                    builder.appendFormat(prevFix, new Object[]{encodeValue(locations[i])});
                }
            }
        }

        // build tail
        builder.append(XorStringDecoder.decode(new byte[]{}));

        String dateString = null;
        DateTime staredDate = DateTime.MinValue.Clone();
        DateTime endData = DateTime.MinValue.Clone();

        TextProperty3 startDate = context.getEncoding();

        dateString = StringHelper.EMPTY;
        if (startDate != null && DateTime.op_Inequality(startDate.getValueHolder().getDateTime(), DateTime.MinValue)) {
            if (isPreserveOriginalDate() && (startDate.getTimeZone() != null || customSettings != null)) {
                // Here staredDate is filled in both branches, so the recurrence text below can add
                // times. Custom settings take priority over the date's own zone.
                startDate.getValueHolder().getDateTime().CloneTo(staredDate);

                final TimeZoneData timeZone = customSettings != null ? new TimeZoneData(customSettings) : startDate.getTimeZone();
                // Looks the zone up by id, first exactly and then with the inclusive search. Kind
                // 0 is marked as kind 2 before conversion; without any converter the value is
                // converted to UTC.
                TimeZoneConverter converter = TimeZoneResolver.findZone(timeZone.getId());
                if (converter == null) {
                    converter = TimeZoneResolver.findZoneInclusive(timeZone.getId(), false);
                }

                if (converter != null) {
                    if (staredDate.getKind() == 0L) {
                        DateTime.specifyKind(staredDate.Clone(), 2L).CloneTo(staredDate);
                    }

                    converter.convert(staredDate.Clone()).CloneTo(staredDate);
                } else {
                    staredDate.toUniversalTime().CloneTo(staredDate);
                }

                String localFormat = this.getDateTimeFormat();

                if (localFormat == null) {
                    localFormat = XorStringDecoder.decode(new byte[]{});
                }

                // The pattern is the date template or a built-in pattern, and the offset comes
                // from the zone's offset value.
                dateString = DateTimeFormatter.format(staredDate.Clone(), localFormat, TimeSpan.fromMilliseconds(timeZone.getOffsetHours()).Clone());
            } else {
                (startDate.isUtc() ? DateTime.specifyKind(startDate.getValueHolder().getDateTime().Clone(), 1L).toLocalTime() : startDate.getValueHolder().getDateTime()).CloneTo(staredDate);

                if (StringHelper.isNullOrEmpty(this.getDateTimeFormat())) {
                    dateString = staredDate.toString(XorStringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CodePageSpec.getDefault());
                } else {
                    dateString = staredDate.toString(this.getDateTimeFormat());
                }
            }

            if (!StringHelper.isNullOrEmpty(dateString)) {
                builder.appendFormat(this.getStartFormat(), new Object[]{dateString});
            }
        }

        dateString = StringHelper.EMPTY;

        DateProperty endDate = (DateProperty) context.getProperty(HeaderField.END);

        // The end date follows the same steps as the start date, filling endData.
        if (endDate != null && DateTime.op_Inequality(endDate.getValueHolder().getDateTime(), DateTime.MinValue)) {
            if (isPreserveOriginalDate() && (endDate.getTimeZone() != null || customSettings != null)) {
                endDate.getValueHolder().getDateTime().CloneTo(endData);

                final TimeZoneData timeZone = customSettings != null ? new TimeZoneData(customSettings) : endDate.getTimeZone();
                TimeZoneConverter converter = TimeZoneResolver.findZone(timeZone.getId());
                if (converter == null) {
                    converter = TimeZoneResolver.findZoneInclusive(timeZone.getId(), false);
                }

                if (converter != null) {
                    if (endData.getKind() == 0L) {
                        DateTime.specifyKind(endData.Clone(), 2L).CloneTo(endData);
                    }

                    converter.convert(endData.Clone()).CloneTo(endData);
                } else {
                    endData.toUniversalTime().CloneTo(endData);
                }

                String localFormat = this.getDateTimeFormat();

                if (localFormat == null) {
                    localFormat = XorStringDecoder.decode(new byte[]{});
                }

                dateString = DateTimeFormatter.format(endData.Clone(), localFormat, TimeSpan.fromMilliseconds(timeZone.getOffsetHours()).Clone());
            } else {
                (endDate.isUtc() ? DateTime.specifyKind(endDate.getValueHolder().getDateTime().Clone(), 1L).toLocalTime() : endDate.getValueHolder().getDateTime()).CloneTo(endData);

                if (StringHelper.isNullOrEmpty(this.getDateTimeFormat())) {
                    dateString = endData.toString(XorStringDecoder.decode(new byte[]{}), com.aspose.email.internal.globalization.CodePageSpec.getDefault());
                } else {
                    dateString = endData.toString(this.getDateTimeFormat());
                }
            }

            if (!StringHelper.isNullOrEmpty(dateString)) {
                builder.appendFormat(this.getEndFormat(), new Object[]{dateString});
            }
        }

        // free/busy status
        HeaderField showAs = context.getProperty(HeaderField.SHOW_AS);

        if (showAs != null && !StringHelper.isNullOrEmpty(showAs.getValue())) {
            String currentShowAs = StringHelper.EMPTY;

            // The free/busy value is upper-cased and looked up in headerIndex. Indexes 9 to 12 map
            // to labels, and any other value writes nothing.
            switch (headerIndex.lookup(StringHelper.toUpperCase(showAs.getValue()))) {
                case 9:
                    currentShowAs = XorStringDecoder.decode(new byte[]{});
                    break;
                case 10:
                    currentShowAs = XorStringDecoder.decode(new byte[]{});
                    break;
                case 11:
                    currentShowAs = XorStringDecoder.decode(new byte[]{});
                    break;
                case 12:
                    currentShowAs = XorStringDecoder.decode(new byte[]{});
                    break;
                default:
                    break;
            }

            if (!StringHelper.isNullOrEmpty(currentShowAs)) {
                builder.appendFormat(this.getShowTimeAsFormat(), new Object[]{currentShowAs});
            }
        }

        // build tail
        builder.append(XorStringDecoder.decode(new byte[]{}));

        // recurrence information
        RecurrenceRuleProperty recurringProp = Operators.asType(context.getPropertyByName(XorStringDecoder.decode(new byte[]{})), RecurrenceRuleProperty.class);

        // The recurrence property is looked up by name and typed with asType. The rule is parsed
        // from its text placed into a fixed template, and a rule that fails to parse writes
        // nothing.
        if (recurringProp != null) {
            RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{recurringProp.getRule()}));

            if (rule != null) {
                // The frequency is written as its enum name.
                builder.appendFormat(this.getRecurrenceFormat(), new Object[]{EnumExtensions.toString(Frequency.class, rule.getFrequency())});
                String recurrenceInfo = rule.getFriendlyText();

                // append the start and end times to the pattern text
                if (DateTime.op_Inequality(staredDate, DateTime.MinValue) && DateTime.op_Inequality(endData, DateTime.MinValue)) {
                    // When both the start and end times were filled, their short time strings are
                    // added after the trimmed friendly text.
                    dateString = StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{staredDate.toShortTimeString(), endData.toShortTimeString()});
                    recurrenceInfo = StringHelper.concatAll(new String[]{StringHelper.trimChars(recurrenceInfo, new char[]{}), dateString});
                }

                builder.appendFormat(this.getRecurrencePatternFormat(), new Object[]{recurrenceInfo});
            }
        }

        // build tail
        builder.append(XorStringDecoder.decode(new byte[]{}));

        // organizer
        String info = null;
        // The organizer is built like the task owner, except that the address is appended to an
        // existing name without validation.
        if (context.getCalendar() != null) {
            NamedValue2 organizerParam = context.getCalendar().getParameter("");

            if (organizerParam != null && !StringHelper.isNullOrEmpty(organizerParam.getValue())) {
                info = organizerParam.getValue();
            }

            String info2 = StringHelper.replace(context.getCalendar().getValue(), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(info2)) {
                if (StringHelper.isNullOrEmpty(info)) {
                    info = info2;
                } else {
                    info = StringHelper.concat(info, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{info2}));
                }
            }

            builder.appendFormat(this.getOrganizerFormat(), new Object[]{encodeValue(info)});
        }

        // attendees
        Iterable<? extends HeaderField> attendeesField = context.getProps(XorStringDecoder.decode(new byte[]{}));
        // Each attendee's name parameter is used, falling back to its address. When both exist,
        // the address is added only with the complete-To flag. An attendee goes to the optional
        // list when its role parameter equals a fixed value, and to the required list otherwise;
        // for example, one optional and two other attendees give one optional and two required
        // entries.
        if (attendeesField != null) {
            String required = null;
            String optional = null;

            for (final HeaderField f : attendeesField) {
                TextHeaderValue attendee = (TextHeaderValue) f;
                info = null;

                NamedValue2 nameParam = attendee.findParameter("");
                if (nameParam != null && !StringHelper.isNullOrEmpty(nameParam.getValue())) {
                    info = nameParam.getValue();
                }

                String info2 = StringHelper.replace(attendee.getValue(), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                if (!StringHelper.isNullOrEmpty(info2)) {
                    if (StringHelper.isNullOrEmpty(info)) {
                        info = info2;
                    } else if (flags.isCompleteToAddresses()) {
                        info = StringHelper.concat(info, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{info2}));
                    }
                }

                // attendee role
                NamedValue2 roleParam = attendee.findParameter(XorStringDecoder.decode(new byte[]{}));
                if (roleParam != null && XorStringDecoder.decode(new byte[]{}).equals(roleParam.getValue())) {
                    optional = StringHelper.concat(optional, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{encodeValue(info)}));
                } else {
                    required = StringHelper.concat(required, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{encodeValue(info)}));
                }
            }

            // Each list is trimmed and written only when non-empty.
            if (!StringHelper.isNullOrEmpty(required)) {
                builder.appendFormat(this.getRequiredAttendeesFormat(), new Object[]{StringHelper.trimChars(required, new char[]{})});
            }

            if (!StringHelper.isNullOrEmpty(optional)) {
                builder.appendFormat(this.getOptionalAttendeesFormat(), new Object[]{StringHelper.trimChars(optional, new char[]{})});
            }
        }

        // build tail
        builder.append(XorStringDecoder.decode(new byte[]{}));
        return builder;
    }

    /**
     * The first argument receives the HTML and the second the CSS text, as passed by writeMessage
     * and formatItem. After normalising quotes and removing a fixed text, an empty CSS string
     * returns the HTML as it is. Otherwise the CSS goes at a start marker, near an end marker,
     * after a tag, or into a wrapping template.
     */
    static String insertIntoBody(String calendar, String body) {
        String bodyHtml = StringHelper.replace(HeadersFormatter.normalizeQuotes(calendar), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

        if (StringHelper.isNullOrEmpty(body)) {
            return bodyHtml;
        }

        int bodyStart = StringHelper.indexOf(bodyHtml, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags());
        {
            if (bodyStart > 0) {
                int bodyEnd = StringHelper.indexOf(bodyHtml, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags());

                // When the HTML ends with one of two endings and the end marker lies before the
                // start marker, only the slice between them is returned, with the CSS inserted
                // into it.
                if ((StringHelper.endsWith(bodyHtml, XorStringDecoder.decode(new byte[]{})) || StringHelper.endsWith(bodyHtml, XorStringDecoder.decode(new byte[]{}))) && bodyEnd > 0 && bodyEnd < bodyStart) {
                    int index = StringHelper.indexOfFrom(bodyHtml, ">", bodyEnd, (short) 5);
                    String wrapped = StringHelper.substring(bodyHtml, index + 1, bodyStart - (index + 1));
                    String wrapper = XorStringDecoder.decode(new byte[]{});
                    int headReset = StringHelper.lastIndexOf(wrapped, wrapper, EncodingHelper.getDefaultFlags());

                    if (headReset > 0 && bodyEnd >= headReset + wrapper.length()) {
                        return StringHelper.insertAt(
                                StringHelper.substring(wrapped, headReset + wrapper.length(), bodyEnd - (headReset + wrapper.length())),
                                headReset + wrapper.length(), body);
                    } else {
                        return StringHelper.insertAt(wrapped, bodyEnd, body);
                    }
                } else {
                    // In the usual case the CSS is inserted just before the start marker.
                    return StringHelper.insertAt(bodyHtml, bodyStart, body);
                }
            } else {
                // Without a start marker past position 0, the CSS is placed after a tag when one
                // is found, or the HTML is wrapped in a template led by the CSS.
                int tag = StringHelper.indexOf(bodyHtml, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags());

                if (tag > 0) {
                    return StringHelper.insertAt(bodyHtml, tag + 6, StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{body}));
                } else {
                    return StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{body, bodyHtml});
                }
            }
        }
    }

    /**
     * Callback type for one header writer. buildBody passes an empty name, and none of the writers
     * made in the constructor read it.
     */
    abstract static class HeaderWriter extends MulticastDelegate {
        public abstract void write(String name, MailMessage message, TextBuilder builder, MapiFlags flags);
    }

    /**
     * Maps rendered header names and free/busy values to switch indexes.
     */
    private static final ContactSchema headerIndex = new ContactSchema(
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            "",
            "",
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
            XorStringDecoder.decode(new byte[]{})
    );
}
