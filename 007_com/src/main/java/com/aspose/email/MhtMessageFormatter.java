/*
 * Turns a MailMessage into HTML for MHT output, reading templates and settings from MhtSaveOptions
 * once at construction. formatBody decodes the flag bits and picks one of three paths. It renders
 * an appointment when a matching calendar alternate view is found and its flag is set, or renders
 * a contact when a matching vCard view is found and its flag is set. Otherwise it builds a header
 * block (sender, date, recipients, subject, attachments, importance) and merges it into the
 * existing HTML or plain-text body. Most template getters fall back to defaultFormat filled with
 * the template name. formatBody rewrites the message's HTML body in place and may clear its
 * attachments.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.util.ResponseCode;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringDictionary;

import java.util.TimeZone;

class MhtMessageFormatter implements IMessageFormatter
{
    /**
     * Dictionary of templates keyed by template name; every getter reads it on each call, so edits
     * made through getFormatTemplates on this instance affect later formatting.
     */
    private final StringDictionary formatTemplates;
    /**
     * When false, formatBody clears the message's attachments as its last step, after the header
     * block has already listed their names.
     */
    private boolean m_SaveAttachments = false;
    /**
     * CSS text placed into the produced HTML; when it is null or empty, insertBeforeMarker returns
     * its input unchanged.
     */
    private String m_CSSStyles = null;
    /**
     * Selects which of the two date-conversion branches buildHeaderBlock uses for the sent line.
     */
    private boolean m_PreserveOriginalDate = false;
    /**
     * Fallback pattern formatted with a template name as its only argument whenever that name has
     * no entry in formatTemplates.
     */
    private final String defaultFormat;
    /**
     * Fallback used by getPageHeader as it stands, without formatting; buildHeaderBlock later
     * fills it with the sender text.
     */
    private final String defaultPageHeader;
    /**
     * Passed through unchanged to ContactFormatter on the vCard path.
     */
    private final int renderedContactFields;
    /**
     * Maps the upper-cased show-time-as value to an index 0 to 3 consumed by the switch in
     * buildAppointmentText, so the order of these four entries decides which label each value
     * gets.
     */
    private static final KeywordLookup showTimeAsLookup = new KeywordLookup(
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }));
    /**
     * Creates a new instance of the MhtMessageFormatter class using default save options
     * 
     */
    public MhtMessageFormatter()
    {
        // Delegates to the options constructor so both constructors share one initialization path.
        this(new MhtSaveOptions());
    }
    /**
     * Creates a new instance of the MhtMessageFormatter class using the specified save options
     * 
     * @param saveOptions The options that supply the templates and formatting settings.
     */
    MhtMessageFormatter(MhtSaveOptions saveOptions)    
    {
        // The boolean and int settings are copied here, so changing them on the options object
        // afterwards has no effect on this formatter.
        this.formatTemplates = saveOptions.getFormatTemplates();
        this.m_SaveAttachments = saveOptions.getSaveAttachments();
        this.m_CSSStyles = saveOptions.getCssStyles();
        this.m_PreserveOriginalDate = saveOptions.getPreserveOriginalDate();
        this.renderedContactFields = saveOptions.getRenderedContactFields();
        // Two different constants: one is the generic fallback for field templates, the other is
        // the page header fallback.
        this.defaultFormat = MhtSaveOptions.VALUE_FORMAT;
        this.defaultPageHeader = MhtSaveOptions.DEFAULT_FORMAT;
    }
    public final String getLocation()
    {
        // Lookup pattern shared by the field getters: a configured template wins; otherwise
        // defaultFormat is formatted with the template name. For example, with no LOCATION entry
        // the result is defaultFormat with MhtTemplateName.LOCATION substituted.
        String template = formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.LOCATION });
        }
        return template;
    }

    /**
     * Used by buildAppointmentText for the appointment start line.
     */
    public final String getStart()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.START);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.START });
        }
        return template;
    }
    /**
     * Used by buildAppointmentText for the appointment end line.
     */
    public final String getEnd()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.END);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.END });
        }
        return template;
    }
    /**
     * Filled with the label chosen by the show-time-as switch; it is not used when that label is
     * empty.
     */
    public final String getShowTimeAs()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.SHOW_TIME_AS });
        }
        return template;
    }
    /**
     * Receives the recurrence frequency name produced by EnumExtensions.toString.
     */
    public final String getRecurrence()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.RECURRENCE });
        }
        return template;
    }
    /**
     * Receives the rule's friendly text, optionally followed by the start and end times.
     */
    public final String getRecurrencePattern()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.RECURRENCE_PATTERN });
        }
        return template;
    }
    /**
     * Receives the composed organizer text, which may be null.
     */
    public final String getOrganizer()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.ORGANIZER });
        }
        return template;
    }
    /**
     * Receives the joined attendee list after its trailing characters are trimmed.
     */
    public final String getRequiredAttendees()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.REQUIRED_ATTENDEES });
        }
        return template;
    }
    public final boolean getPreserveOriginalDate()
    {
        return m_PreserveOriginalDate;
    }
    
    /**
     * Has no fallback: a null or empty result makes dates print through plain toString or the
     * culture pattern, while a non-empty value is used as a custom date format string.
     */
    public final String getDateTime()
    {
        return formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
    }
    
    public final String getPageHeader()
    {
        // Falls back to defaultPageHeader instead of defaultFormat, so the page header fallback is
        // not derived from the template name.
        String template = formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (template == null)
        {
            template = defaultPageHeader;
        }
        return template;
    }

    /**
     * Formatted with the sender text built in buildHeaderBlock, possibly combined with the From
     * address.
     */
    public final String getFrom()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.FROM);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.FROM });
        }
        return template;
    }
    
    /**
     * Filled with either the custom-formatted DateTimeOffset or the computed date text.
     */
    public final String getSent()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.SENT);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.SENT });
        }
        return template;
    }
    public final String getTo()
    {
        // Uses the same lookup key as getCc, so the To and Cc lines share one template and one
        // fallback.
        String template = formatTemplates.get_Item("");
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { "" });
        }
        return template;
    }
    
    /**
     * Same key as getTo; only the address list passed in differs.
     */
    public final String getCc()
    {
        String template = formatTemplates.get_Item("");
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { "" });
        }
        return template;
    }
    
    public final String getSubject()
    {
        // Used for both the message subject in the header block and the appointment subject.
        String template = formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.SUBJECT });
        }
        return template;
    }
    /**
     * Filled with the HTML-escaped, joined attachment names.
     */
    public final String getAttachments()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.ATTACHMENTS });
        }
        return template;
    }
    /**
     * Filled with either raw addresses or display names, depending on the bcc and raw-address
     * flags.
     */
    public final String getBcc()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.BCC);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.BCC });
        }
        return template;
    }
    /**
     * Returned as stored; null is possible and is handled downstream by insertBeforeMarker.
     */
    public final String getCssStyles()
    {
        return m_CSSStyles;
    }
    
    /**
     * Filled with the value of whichever importance-related header buildHeaderBlock finds first.
     */
    public final String getImportance()
    {
        String template = formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (template == null)
        {
            template = StringHelper.format(defaultFormat, new Object[] { MhtTemplateName.IMPORTANCE });
        }
        return template;
    }

    /**
     * Zero clears every flag tested in formatBody, so format() never takes the appointment or
     * vCard path and always builds the header block using display names.
     */
    public static int getDefaultFlags()
    {
        return 0;
    }
    /**
     * Gets a dictionary of message format templates
     * 
     * @return A dictionary of message format templates
     */
    @Override
    public final StringDictionary getFormatTemplates()
    {
        return formatTemplates;
    }
    /**
     * Formats the body of a MailMessage class instance using the default flags
     * 
     * @param message The message to format
     */
    @Override
    public final void format(MailMessage message)
    {
        // Rejects a null message before delegating with the default flags.
        Checks.checkNotNull(message, StringDecoder.decode(new byte[] { }));
        formatBody(message, getDefaultFlags());
    }

    /**
     * Formats the body of a MailMessage class instance using the specified flags
     * 
     * @param message The message to format
     * @param flags The formatting flags
     */
    public final void formatMessage(MailMessage message, int flags)
    {
        // Does no null check of its own; formatBody performs it.
        formatBody(message, flags);
    }
    
    static String formatAddress(MailAddress address)
    {
        // Null yields an empty string; otherwise the display name is preferred and
        // address.toString() is used only when the display name is null or empty, and the result
        // is HTML-escaped.
        if (address == null)
        {
            return StringHelper.EMPTY;
        }
        String text = StringHelper.EMPTY;
        if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
        {
            text = StringHelper.concat(text, address.getDisplayName());
        }
        else
        {
            text = StringHelper.concat(text, address.toString());
        }
        return HeaderDecoder.escapeHtml(text);
    }

    /**
     * Unlike formatAddress, ignores the display-name preference: true uses formatWithQuote with an
     * empty argument, false uses toString, and both results are HTML-escaped.
     */
    static String formatAddressWithMode(MailAddress address, boolean quoteIfNecessary)
    {
        if (address == null)
        {
            return StringHelper.EMPTY;
        }
        String text = StringHelper.EMPTY;
        text = StringHelper.concat(text, quoteIfNecessary ? address.formatWithQuote(StringHelper.EMPTY) : address.toString());

        return HeaderDecoder.escapeHtml(text);
    }
    
    static String formatAddressList(MailAddressCollection addresses)
    {
        // Null or empty collections produce an empty string, so callers need no separate check.
        if (addresses == null || addresses.size() == 0)
        {
            return StringHelper.EMPTY;
        }
        // Initial capacity only; the builder grows as addresses are appended.
        ItemTarget builder = new ItemTarget(50);
        
        for (MailAddress mailAddress : addresses)
        {
            // Each address is formatted through the same per-item pattern, which ends with a
            // separator character.
            builder.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { mailAddress });
        }

        if (builder.length() > 0)
        {
            // Only one character is removed, so the per-item pattern must end with a
            // single-character separator for the list to come out clean.
            builder.remove(builder.length() - 1, 1); // drop the trailing separator
        }
        // Escaping runs once on the joined text, so any characters in the per-item pattern are
        // escaped along with the addresses.
        return HeaderDecoder.escapeHtml(builder.toString());
        
    }

    static String formatDisplayNameList(MailAddressCollection addresses)
    {
        if (addresses == null || addresses.size() == 0)
        {
            return StringHelper.EMPTY;
        }
        ItemTarget builder = new ItemTarget(50);

        for (MailAddress mailAddress : addresses)
        {
            // Same per-address rule as formatAddress (display name first, then toString), but
            // escaping is deferred to the joined result.
            builder.appendFormat(StringDecoder.decode(new byte[] { }), new Object[] { !StringHelper.isNullOrEmpty(mailAddress.getDisplayName()) ? mailAddress.getDisplayName() : mailAddress.toString() });
        }

        if (builder.length() > 0)
        {
            builder.remove(builder.length() - 1, 1); // drop the trailing separator
        }
        return HeaderDecoder.escapeHtml(builder.toString());
    }
    /**
     * Formats body of the provided MailMessage
     * 
     * @param message The MailMessage instance whose body should be formatted
     * @param flags The formatting flags
     */
    final void formatBody(MailMessage message, int flags)
    {
        // Flag bits: 4 raw addresses, 16 no page header, 32 raw To, 64 forceDate, 128 raw Cc, 256
        // raw Bcc, 512 appointment, 1024 skip preamble decoding, 2048 vCard, 4096 quote display
        // names. For example, flags 516 (512 + 4) enables the appointment path and raw addresses.
        Checks.checkNotNull(message, StringDecoder.decode(new byte[] { }));
        boolean rawAddresses = (flags & 4) == 4;
        boolean forceTo = (flags & 32) == 32;
        // forceDate is consulted in buildHeaderBlock only when choosing between the two
        // address-formatting modes.
        boolean forceDate = (flags & 64) == 64;
        boolean forceCc = (flags & 128) == 128;
        boolean enforceBcc = (flags & 256) == 256;
        boolean removeHeader = (flags & 16) == 16;
        boolean formatAppointment = (flags & 512) == 512;
        boolean formatVCard = (flags & 2048) == 2048;
        boolean doNotDecodeBody = (flags & 1024) == 1024;
        boolean quoteDisplayNames = (flags & 4096) == 4096;
        
        boolean calendarFormat = false;
        boolean vCardFormat = false;
        CalendarObject calendar = null;
        VCardPropertyList vCard = null;
        
        // Every alternate view is checked, so when several views match, the last match overwrites
        // calendar or vCard.
        for (AlternateView view : message.getAlternateViews())
        {
            // Streams are rewound before loading because an earlier read may have left them
            // positioned past the start, and loading from there would miss content.
            if (StringDecoder.decode(new byte[] { }).equals(view.getContentType().getMediaType()))
            {
                // reset position first
                if(view.getContentStream().getPosition() != 0)
                    view.getContentStream().seek(0L, 0);
                    
                calendar = CalendarObject.load(view.getContentStream());
            }
            if (StringDecoder.decode(new byte[] { }).equals(view.getContentType().getMediaType()))
            {
                // reset position first
                if(view.getContentStream().getPosition() != 0)
                    view.getContentStream().seek(0L, 0);
                
                vCard = VCardSerializer.loadFromStream(view.getContentStream());
            }
        }

        // A calendar found without the appointment flag is ignored, and the message falls through
        // to the vCard or header-block path.
        if ((calendar != null) && formatAppointment)
        {
            calendarFormat = true;
        }
        if ((vCard != null) && formatVCard)
        {
            vCardFormat = true;
        }
        
        // The appointment takes priority over the vCard; a vCard with no properties also falls
        // through to the header-block path.
        if (calendarFormat)
        {
            // formatting appointment
            formatAppointment(calendar, message);
            
        } 
        else if(vCardFormat && vCard.size() > 0)
        {
            //formatting VCard
            ContactFormatter contactFormatter = new ContactFormatter(formatTemplates, defaultFormat, renderedContactFields);
            // ContactFormatter gets the same template dictionary and fallback pattern, so contact
            // field templates come from the same save options.
            String text = contactFormatter.format(vCard);
            
            // The original HTML body is discarded and replaced by the CSS and contact text wrapped
            // in one pattern.
            message.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { getCssStyles(), text }));
        } 
        
        else 
        {
            // assemble header block
            ItemTarget builder = buildHeaderBlock(message, rawAddresses, forceDate, removeHeader, forceTo, forceCc, enforceBcc, quoteDisplayNames);
            // The separator is added only when the header block produced text, so an empty header
            // leaves no stray separator.
            if (builder.length() > 0)
            {
                builder.append(StringDecoder.decode(new byte[] { }));
            }
            // A null message encoding stays null, which later selects the default plain-text
            // decoding; the replaceable encoding is swapped for its replacement by name.
            TextEncoding encoding = null;
            if (message.getEncoding() == null)
            {
                encoding = null;
            }
            else if (StringHelper.areEqual(message.getEncoding().getName(), TextEncoding.getReplaceableEncoding().getName()))
            {
                encoding = TextEncoding.getReplacementEncoding();
            }
            else
            {
                encoding = message.getEncoding();
            }
            String bodyPrefix = StringHelper.EMPTY;
            // The prefix is the encoding's preamble decoded to a string. Any failure is swallowed,
            // leaving the prefix empty, and flag 1024 skips this step entirely.
            if ((!doNotDecodeBody) && (encoding != null))
            {
                try
                {
                    bodyPrefix = encoding.getString(encoding.getPreamble());
                }
                catch (Exception exception)
                {
                }
            }
            // With no HTML body, the plain text is decoded and appended after the header block,
            // then the pattern wraps the CSS, that content and the preamble prefix.
            if (StringHelper.isNullOrEmpty(message.htmlBody))
            {
                // A null bodyText yields a page holding only the header block.
                if (message.bodyText != null)
                {
                    builder.append((encoding == null) ? EncodingResolver.decodePlainText(message.bodyText) : EncodingResolver.decodePlainText(message.bodyText, encoding));
                }
                message.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { getCssStyles(), builder.toString(), bodyPrefix }));
            }
            else
            {
                // split off the leading part of the html body
                final int index = StringHelper.indexOf(message.getHtmlBody(), StringDecoder.decode(new byte[] { }), StringComparisonHelper.getComparison());
                String leadingPart = null;
                if (index > 0)
                {
                    leadingPart = StringHelper.substring(message.getHtmlBody(), 0, index);
                    message.setHtmlBody(StringHelper.remove(message.getHtmlBody(), 0, index));
                }
                // add header block
                TagInsertingFormatter tagInsertingFormatter;
                tagInsertingFormatter = new TagInsertingFormatter();                
                tagInsertingFormatter.setContent(message.getHtmlBody());
                // The leading part is inserted first and becomes the new content, so the header
                // block below is inserted into the already reassembled body.
                if (!StringHelper.isNullOrEmpty(leadingPart))
                {
                    tagInsertingFormatter.setContent(tagInsertingFormatter.insertInTag(leadingPart));
                }
                String formattedBody = tagInsertingFormatter.insertInTag(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { builder.toString() }));
                // The CSS goes in before the prefix is added at position 0, so the preamble ends
                // up ahead of all markup.
                formattedBody = insertBeforeMarker(formattedBody, getCssStyles());
                formattedBody = StringHelper.insert(formattedBody, 0, bodyPrefix);
                // fixSingleQuotes normalizes the quoting of one tag in the final body.
                message.setHtmlBody(fixSingleQuotes(formattedBody));
            }
        }
        // This runs after every path, including the appointment and vCard ones, so attachments are
        // removed whatever was rendered.
        if (!m_SaveAttachments)
        {
            message.getAttachments().clear();
        }
        
    }
    /**
     * Returns the input unchanged when the tag is absent or contains no apostrophes. Otherwise it
     * swaps apostrophes for double quotes only in the text from the tag start up to the next '>',
     * then substitutes the rewritten tag text for the original in the body.
     */
    private String fixSingleQuotes(String htmlBody)
    {
        // replaces single quotes with double quotes inside the located tag
        if (!TextMatcher.containsIgnoreCase(htmlBody, StringDecoder.decode(new byte[] { })))
        {
            return htmlBody;
        }
        int startPos = StringHelper.indexOf(htmlBody, StringDecoder.decode(new byte[] { }), (short) 5);
        // The end position is searched from the tag start, so a '>' earlier in the body cannot end
        // the range.
        int endPos = StringHelper.indexOfFrom(htmlBody, ">", startPos);
        String tagText = StringHelper.substring(htmlBody, startPos, endPos - startPos);
        if (!StringHelper.contains(tagText, "'"))
        {
            return htmlBody;
        }
        String newTagText = StringHelper.replace(tagText, "'", "\"");
        return StringHelper.replace(htmlBody, tagText, newTagText);
    }
    /**
     * Sections are appended in a fixed order: page header, From, Sent, To, Cc, Bcc, Subject,
     * Attachments and Importance, each only when its data is present.
     */
    final ItemTarget buildHeaderBlock(MailMessage message, boolean rawAddresses, boolean forceDate, boolean removeHeader, boolean forceTo, boolean forceCc, boolean enforceBcc, boolean quoteDisplayNames)
    {
        ItemTarget builder = new ItemTarget(1024);
        MailAddress sender = message.getSender();
        MailAddress from = message.getFrom();
        // A sender whose string form is empty counts as missing, and From is used in its place.
        if (sender == null || StringHelper.isNullOrEmpty(sender.toString()))
        {
            if (from != null && !StringHelper.isNullOrEmpty(from.toString()))
            {
                // When true, formatAddressWithMode shows the raw or quoted form instead of the
                // display name. For example, with flags 0 but a valid From and quoting on, the
                // quoted form is used.
                boolean addSpaces = rawAddresses || forceDate || (from.isValid() && quoteDisplayNames);
                String s = addSpaces ? formatAddressWithMode(from, quoteDisplayNames) : formatAddress(from);
                if (!removeHeader)
                {
                    builder.append(StringHelper.format(getPageHeader(), new Object[] { s }));
                }
                builder.append(StringHelper.format(getFrom(), new Object[] { s }));
            }
            else if (!removeHeader)
            {
                builder.append(StringHelper.format(getPageHeader(), new Object[] { StringHelper.EMPTY }));
            }
        }
        else
        {
            boolean addSpaces = rawAddresses || forceDate || (sender.isValid() && quoteDisplayNames);
            String senderText = addSpaces ? formatAddressWithMode(sender, quoteDisplayNames) : formatAddress(sender);
            // Both parts are shown only when From differs from the sender in display name and in
            // address, each compared case-insensitively. If either matches, only the sender is
            // shown.
            if (from != null && StringHelper.compare(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true) != 0
                && StringHelper.compare(message.getFrom().getAddress(), message.getSender().getAddress(), true) != 0)
            {
            
                // For the From part, a valid address alone is enough to pick the raw or quoted
                // mode, unlike the sender check above.
                addSpaces = rawAddresses || forceDate || (from.isValid() || quoteDisplayNames);
                String fromText = addSpaces ? formatAddressWithMode(from, quoteDisplayNames) : formatAddress(from);
                // The combined text replaces senderText, so the page header and the From line both
                // carry the sender and From together.
                senderText = StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { senderText, fromText });
                
                if (!removeHeader)
                {
                    builder.append(StringHelper.format(getPageHeader(), new Object[] { senderText }));
                }
                builder.append(StringHelper.format(getFrom(), new Object[] { senderText }));
            }
            else
            {
                if (!removeHeader)
                {
                    builder.append(StringHelper.format(getPageHeader(), new Object[] { senderText }));
                }
                builder.append(StringHelper.format(getFrom(), new Object[] { senderText }));
            }
        }
        // The Sent line is written only for a date later than DateTime.MinValue; unset dates
        // produce no line.
        if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue))
        {
            String dateText = null;
            DateTimeOffset offset;
            
            // Preserve mode converts any non-zero kind to universal time, adds the message's
            // time-zone span and marks the result kind 0. The shown time is thus the wall clock in
            // the message's own zone.
            if (getPreserveOriginalDate())
            {
                DateTime time = message.getDateTime().Clone();
                if (message.getDateTime().getKind() != 0L)
                {
                    message.getDateTime().toUniversalTime().addTicks(message.getTimeZoneSpan().getTicks()).CloneTo(time);
                    DateTime.specifyKind(time.Clone(), 0L).CloneTo(time);
                }
                // Without a custom date format, the header looked up through NameTable is
                // preferred, HTML-escaped, and the computed time is used only when that header is
                // absent.
                if (StringHelper.isNullOrEmpty(getDateTime()))
                {
                    dateText = message.getHeaders().get_Item(NameTable.getName(9));
                    if (dateText == null)
                    {
                        dateText = time.toString();
                    }
                    else
                    {
                        dateText = HeaderDecoder.escapeHtml(dateText);
                    }
                }
                // The offset is built from the adjusted time and the message's span; it is used
                // only when a custom date format is set.
                offset = new DateTimeOffset(time, message.getTimeZoneSpan());
            }
            else
            {
                // Otherwise kind 1 values are converted to local time, and the offset comes from
                // the JVM default time zone at that instant.
                DateTime time2 = (message.getDateTime().getKind() == 1L) ? message.getDateTime().toLocalTime().Clone() : message.getDateTime().Clone();
                if (StringHelper.isNullOrEmpty(getDateTime()))
                {
                    dateText = time2.toString();
                }
                offset = new DateTimeOffset(time2, TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), time2.Clone()).Clone());
            }
            // A custom format renders the offset; otherwise the precomputed dateText is used.
            builder.append((!StringHelper.isNullOrEmpty(getDateTime()))
                ? StringHelper.format(getSent(), new Object[] { offset.toString(getDateTime()) })
                : StringHelper.format(getSent(), new Object[] { dateText }));
        }
        if ((message.getTo() != null) && (message.getTo().size() > 0))
        {
            // Raw addresses appear when flag 4 or 32 is set; otherwise display names are used,
            // falling back to addresses.
            builder.append(StringHelper.format(getTo(), new Object[] { (rawAddresses || forceTo) ? formatAddressList(message.getTo()) : formatDisplayNameList(message.getTo()) }));
        }
        if ((message.getCC() != null) && (message.getCC().size() > 0))
        {
            builder.append(StringHelper.format(getCc(), new Object[] { (rawAddresses || forceCc) ? formatAddressList(message.getCC()) : formatDisplayNameList(message.getCC()) }));
        }
        if ((message.getBcc() != null) && (message.getBcc().size() > 0))
        {
            builder.append(StringHelper.format(getBcc(), new Object[] { (rawAddresses || enforceBcc) ? formatAddressList(message.getBcc()) : formatDisplayNameList(message.getBcc()) }));
        }
        if (!StringHelper.isNullOrEmpty(message.getSubject()))
        {
            // The subject is escaped first and then trimmed, so surrounding whitespace never
            // reaches the template.
            builder.append(StringHelper.format(getSubject(), new Object[] { StringHelper.trim(HeaderDecoder.escapeHtml(message.getSubject())) }));
        }
        if (message.getAttachments().size() > 0)
        {
            // Names are listed here even though formatBody may clear the attachments afterwards.
            builder.append(StringHelper.format(getAttachments(), new Object[] { HeaderDecoder.escapeHtml(message.getAttachments().joinNames()) }));
        }
        // The header named by NameTable entry 11 takes precedence, and entry 41 is consulted only
        // when it is absent, so at most one importance line is written.
        if (message.getHeaders().contains(NameTable.getName(11)))
        {
            builder.appendFormat(getImportance(), new Object[] { escapeHtmlOrNull(message.getHeaders().get_Item(NameTable.getName(11))) });
        }
        else
        {
            if (message.getHeaders().contains(NameTable.getName(41)))
            {
                builder.appendFormat(getImportance(), new Object[] { escapeHtmlOrNull(message.getHeaders().get_Item(NameTable.getName(41))) });
            }
        }
        return builder;
    }

    /**
     * When no matching component exists the body is left untouched; formatBody may still clear
     * attachments.
     */
    private void formatAppointment(CalendarObject calendar, MailMessage message)
    {
        CompositeName component = (CompositeName) calendar.findComponent(JsonElement.elementTypeName);
        
        if (component != null)
        {
            // The header text for the appointment is built before the description is chosen, so
            // the description always follows it.
            ItemTarget builder = buildAppointmentText(component);
            HeaderField htmlContent = component.getProperty(HeaderField.HTML_DESCRIPTION);
            HeaderField textContent = component.getProperty(HeaderField.DESCRIPTION);
            // The HTML description takes precedence over the plain DESCRIPTION value.
            if ((htmlContent != null) && !StringHelper.isNullOrEmpty(htmlContent.getValue()))
            {
                String text = insertBeforeMarker(htmlContent.getValue(), getCssStyles());
                text = StringHelper.replace(text, StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
                
                // append extends builder itself, so the description text is also part of builder
                // when the final assignment below runs.
                message.setHtmlBody(builder.append(text).toString());
            }
            else if ((textContent != null) && !StringHelper.isNullOrEmpty(textContent.getValue()))
            {
                String text = null;
                if (message.getEncoding() != null)
                {
                    // The text first goes through a replacement, then is decoded with the message
                    // encoding, swapped for the replacement encoding by the same rule as
                    // formatBody.
                    text = StringHelper.replace(textContent.getValue(), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
                    TextEncoding encoding = StringHelper.areEqual(message.getEncoding().getName(), TextEncoding.getReplaceableEncoding().getName()) ? TextEncoding.getReplacementEncoding() : message.getEncoding();
                    text = EncodingResolver.decodePlainText(text, encoding);
                }
                else
                {
                    text = EncodingResolver.decodePlainText(textContent.getValue());
                }
                builder.append(text);
            }
            // refresh from builder contents
            message.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { getCssStyles(), builder.toString() }));
        }
    }

    private ItemTarget buildAppointmentText(CompositeName component)
    {
        // The sections are separated by fixed strings appended between groups: subject and
        // location, times and busy status, recurrence, then organizer and attendees.
        ItemTarget builder = new ItemTarget(1024);
        if ((component.getSubject() != null) && !StringHelper.isNullOrEmpty(component.getSubject().getValue()))
        {
            builder.appendFormat(getSubject(), new Object[] { HeaderDecoder.escapeHtml(component.getSubject().getValue()) });
        }
        if ((component.getLocation() != null) && (! StringHelper.isNullOrEmpty(component.getLocation().getValue())))
        {
            // The location is split into lines; the first uses the location template and each
            // later line uses the TAB_FIELD template or its fallback pattern.
            String[] strArray = StringHelper.split(component.getLocation().getValue(), new String[]{ StringDecoder.decode(new byte[] { })}, 0);
            for (int i = 0; i < strArray.length; i++)
            {
                if (i == 0)
                {
                    builder.appendFormat(getLocation(), new Object[] { escapeHtmlOrNull(strArray[i]) });
                }
                else
                {
                    String s = formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
                    if(s == null)
                        s = StringDecoder.decode(new byte[] { });
                        
                    builder.appendFormat(s, new Object[] { escapeHtmlOrNull(strArray[i]) });
                }
            }
        }
        builder.append(StringDecoder.decode(new byte[] { }));
        
        // start and end stay at MinValue unless present, and the recurrence section relies on this
        // to decide whether to append a time range.
        DateTime start = DateTime.MinValue.Clone();
        DateTime end = DateTime.MinValue.Clone();
        DateTimeZoneProperty startEntry = component.getStart();
        // UTC values are marked kind 1 and converted to local time; others are used as stored.
        // Without a custom format, the culture-specific pattern is applied.
        if ((startEntry != null) && DateTime.op_Inequality(startEntry.getDateValue().toDateTime(), DateTime.MinValue))
        {
            (startEntry.isUtc() ? DateTime.specifyKind(startEntry.getDateValue().toDateTime().Clone(), 1L).toLocalTime() : startEntry.getDateValue().toDateTime()).CloneTo(start);
            String formFormatted = StringHelper.isNullOrEmpty(getDateTime()) 
                            ? start.toString(StringDecoder.decode(new byte[] { }),
                                CultureProvider.getCulture()) 
                                : start.toString(getDateTime());
            builder.appendFormat(getStart(), new Object[] { formFormatted });
        }
        
        // The end is read through the generic property lookup and cast, unlike the start, which
        // has its own accessor.
        DateTimeProperty endEntry = (DateTimeProperty)component.getProperty(HeaderField.END);
        if ((endEntry != null) && DateTime.op_Inequality(endEntry.getDateValue().toDateTime(), DateTime.MinValue))
        {
            (endEntry.isUtc() ? DateTime.specifyKind(endEntry.getDateValue().toDateTime().Clone(), 1L).toLocalTime() : endEntry.getDateValue().toDateTime()).CloneTo(end);
            String toFormFormatted = StringHelper.isNullOrEmpty(getDateTime())  
                    ? end.toString(StringDecoder.decode(new byte[] { }), 
                            CultureProvider.getCulture()) 
                            : end.toString(getDateTime());
            builder.appendFormat(getEnd(), new Object[] { toFormFormatted });
        }
        
        HeaderField showTimeAs = component.getProperty(HeaderField.SHOW_TIME_AS);
        if ((showTimeAs != null) && !StringHelper.isNullOrEmpty(showTimeAs.getValue()))
        {
            String text = StringHelper.EMPTY;

            // The switch has no default, so any lookup result outside 0 to 3 leaves text empty and
            // no line is written.
            switch (showTimeAsLookup.lookup(StringHelper.toUpper(showTimeAs.getValue())))
            {
                case 0:
                    {
                        text = StringDecoder.decode(new byte[] { });
                        break;
                    }
                case 1:
                    {
                        text = StringDecoder.decode(new byte[] { });
                        break;
                    }
                case 2:
                    {
                        text = StringDecoder.decode(new byte[] { });
                        break;
                    }
                case 3:
                    {
                        text = StringDecoder.decode(new byte[] { });
                        break;
                    }
            }
            if (!StringHelper.isNullOrEmpty(text))
            {
                builder.appendFormat(getShowTimeAs(), new Object[] { text });

            }
        }
        
        builder.append(StringDecoder.decode(new byte[] { }));
        // The recurrence section is written only when this cast lookup yields a non-null property.
        RecurrenceProperty recurrence = (RecurrenceProperty) ResponseCode.asType(component.getProperty(StringDecoder.decode(new byte[] { })), RecurrenceProperty.class);
        if (recurrence != null)
        {
            // The rule text is wrapped in a pattern before parsing; a null parse result skips both
            // recurrence lines.
            RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { recurrence.getRule() }));
            if (rule != null)
            {
                builder.appendFormat(getRecurrence(), new Object[] { EnumExtensions.toString(Frequency.class, rule.getFrequency()) });
                String text = rule.getFriendlyText();
                // A time range is appended only when both start and end were set. For example,
                // start 09:00 and end 10:00 produce the friendly text, trimmed at its end,
                // followed by both short times in the pattern.
                if (DateTime.op_Inequality(start, DateTime.MinValue) && DateTime.op_Inequality(end, DateTime.MinValue))
                {
                    String s = StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { start.toShortTimeString(), end.toShortTimeString() });
                    text = StringHelper.concatAll(new String[]{StringHelper.trimEnd(text, new char[] { }), s});
                }
                builder.appendFormat(getRecurrencePattern(), new Object[] { text });
            }
        }
        builder.append(StringDecoder.decode(new byte[] { }));
        String organizer = null;
        // The organizer is composed from a name parameter and the cleaned address. With both, the
        // address is appended in a pattern; with neither, organizer stays null and null is passed
        // to the template.
        if (component.getOrganizer() != null)
        {
            NameValuePair nvp = component.getOrganizer().getParameter("");
            if ((nvp != null) && !StringHelper.isNullOrEmpty(nvp.getValue()))
            {
                organizer = nvp.getValue();
            }
            
            String addressText = StringHelper.replace(component.getOrganizer().getValue(), StringDecoder.decode(new byte[] { }), StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(addressText))
            {
                if (StringHelper.isNullOrEmpty(organizer))
                {                    
                    organizer = addressText;
                }
                else
                {
                    organizer = StringHelper.concat(organizer, StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { addressText }));
                }
            }
            builder.appendFormat(getOrganizer(), new Object[] { escapeHtmlOrNull(organizer) });
        }

        // Each attendee field is cast to TextValueField, so every property returned for this name
        // must be of that type.
        Iterable<HeaderField> addresses = (Iterable<HeaderField>)component.getProperties(StringDecoder.decode(new byte[] { }));
        if (addresses != null)
        {
            String attendees = null;
            for (HeaderField f : addresses)
            {
                TextValueField addressField = (TextValueField)f;
                String name = null;
                NameValuePair nvp = addressField.getParameter("");
                if ((nvp != null) && !StringHelper.isNullOrEmpty(nvp.getValue()))
                {
                    name = nvp.getValue();
                }
                
                String addressText = StringHelper.replace(addressField.getValue(), StringDecoder.decode(new byte[] { }), StringHelper.EMPTY);
                if (!StringHelper.isNullOrEmpty(addressText))
                {
                	if (StringHelper.isNullOrEmpty(name))
                    {
                    	name = addressText;
                    }
                    else
                    {
                    	name = StringHelper.concat(name, StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { addressText }));
                    }
                }

                NameValuePair nvp2 = addressField.getParameter(StringDecoder.decode(new byte[] { }));
                // An attendee is skipped when its composed name contains the organizer text or
                // when its second parameter equals the compared value.
                if (!StringHelper.contains(name, organizer) && ((nvp2 == null) || !StringDecoder.decode(new byte[] { }).equals(nvp2.getValue())))
                {
                    attendees = StringHelper.concat(attendees, StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { escapeHtmlOrNull(name) }));
                }
            }
            if (!StringHelper.isNullOrEmpty(attendees))
            {
                // Trailing characters left by the per-attendee pattern are trimmed before the list
                // is written.
                builder.appendFormat(getRequiredAttendees(), new Object[] { StringHelper.trimEnd(attendees, new char[] { }) });
            }
        }
        // A closing separator is always appended, even when no organizer or attendees were
        // written.
        builder.append(StringDecoder.decode(new byte[] { }));
        return builder;
    }
    private static String escapeHtmlOrNull(String value)
    {
        // Keeps null as null, so templates receive null rather than an escaped string.
        return value == null ? null : HeaderDecoder.escapeHtml(value);
    }

    static String insertBeforeMarker(String contents, String toInsert)
    {
        // Empty or null CSS leaves the contents unchanged, so no wrapping pattern is applied.
        if (StringHelper.isNullOrEmpty(toInsert))
        {
            return contents;
        }
        // Index 0 counts as not found, so a marker at the very start falls through to the second
        // marker. For example, a first marker at position 120 gets the CSS inserted at 120,
        // pushing the marker after it.
        int index = StringHelper.indexOf(contents, StringDecoder.decode(new byte[] { }), StringComparisonHelper.getComparison());
        if (index > 0)
        {
            return StringHelper.insert(contents, index, toInsert);
        }
        else
        {
            index = StringHelper.indexOf(contents, StringDecoder.decode(new byte[] { }), StringComparisonHelper.getComparison());
            if (index > 0)
            {
                // For the second marker, the wrapped CSS is inserted six characters after where
                // the marker starts.
                return StringHelper.insert(contents, index + 6, StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { toInsert }));
            }
        }
        // When neither marker is found past position 0, the CSS and the contents are wrapped
        // together, with the CSS first.
        return StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { toInsert, contents });
    }
}
