/*
 * Renders a MailMessage as HTML, with a block of header fields, and writes the result back into
 * the message in place (HTML body, sometimes encoding, and attachments). The entry points are
 * format and formatMessage, which hand a bit-flag set to writeMessage. writeMessage looks for
 * calendar or vCard alternate views and chooses one of three paths. A calendar event goes to
 * applyContentBody and buildContactText, a contact goes to ContactMhtFormatter, and anything else
 * gets buildHeaderText merged into the plain or HTML body. Each header line is a format string
 * from the shared template dictionary, and insertIntoHtml places the CSS block last.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TimeZoneConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringDictionary;

import java.util.TimeZone;

/**
 * Creates MHTML version of email.
 */
class MhtMessageFormatter implements IMessageFormatter {
	
	// Fields
	private final StringDictionary formatTemplates;
	/**
	 * When false, writeMessage clears the message's attachments as its final step. The header's
	 * attachment line is built before that, so it still lists the names.
	 */
	private boolean saveAttachments;
	/**
	 * CSS markup that insertIntoHtml splices into the finished HTML. Null or empty means the HTML
	 * is returned with only its quotes normalized.
	 */
	private String cssStyles;
	/**
	 * Chooses how buildHeaderText derives the sent time. True keeps the message's own time-zone
	 * span and may reuse a raw header value. False converts to the default JVM time zone.
	 */
	private boolean preserveOriginalDate;
	/**
	 * Passed unchanged to ContactMhtFormatter when a vCard view is rendered.
	 */
	private final int renderedContactFields;
	/**
	 * Fallback format string. Template getters format it with the template's name when the
	 * dictionary has no entry for that name.
	 */
	private final String defaultFormat;
	/**
	 * Fallback used only by getPageHeaderTemplate, returned as is rather than formatted with a
	 * name.
	 */
	private final String defaultPageHeader;
	/**
	 * Maps a normalized busy-status value to a case index 0 to 3 in buildContactText. Any other
	 * result leaves the show-time-as line out.
	 */
	private static final CategoryMapper busyStatusMap = new CategoryMapper(
			ResourceStringDecoder.decode(new byte[]{}), 
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), 
			ResourceStringDecoder.decode(new byte[]{}));
	
	// Properties
	
	/**
	 * Gets Template As Location
	 *
	 * @return String value
	 */
	public final String getLocationTemplate() {
		// Every template getter below follows this pattern: take the dictionary entry for its
		// name, else build a default from defaultFormat and that name. A caller can therefore
		// override any single line without supplying the rest.
		String value = formatTemplates.get_Item(MhtTemplateName.LOCATION);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.LOCATION);
		}
		return value;
	}

	/**
	 * Gets Template As Start
	 *
	 * @return String value
	 */
	public final String getStartTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.START);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.START);
		}
		return value;
	}

	/**
	 * Gets Template As End
	 *
	 * @return String value
	 */
	public final String getEndTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.END);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.END);
		}
		return value;
	}

	/**
	 * Gets Template As ShowTimeAs
	 *
	 * @return String value
	 */
	public final String getShowTimeAsTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.SHOW_TIME_AS);
		}
		return value;
	}

	/**
	 * Gets Template As Recurrence
	 *
	 * @return String value
	 */
	public final String getRecurrenceTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.RECURRENCE);
		}
		return value;
	}

	/**
	 * Gets Template As Recurrence Pattern
	 *
	 * @return String value
	 */
	public final String getRecurrencePatternTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.RECURRENCE_PATTERN);
		}
		return value;
	}

	/**
	 * Gets Template As Organizer
	 *
	 * @return String value
	 */
	public final String getOrganizerTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.ORGANIZER);
		}
		return value;
	}

	/**
	 * Gets Template As Required Attendees
	 *
	 * @return String value
	 */
	public final String getRequiredAttendeesTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.REQUIRED_ATTENDEES);
		}
		return value;
	}

	/**
	 * Gets value that indicates whether original send date should be preserved.
	 *
	 * @return boolean value
	 */
	public final boolean getPreserveOriginalDate() {
		return preserveOriginalDate;
	}

	/**
	 * Gets Template As DateTime
	 *
	 * @return String value
	 */
	public final String getDateTimeTemplate() {
		// Unlike the other getters this has no fallback and may return null. Callers treat null or
		// empty as "use the built-in date text" and only apply this value as a DateTimeOffset or
		// DateTime format pattern when it is set.
		return formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
	}

	/**
	 * Gets Template As Page Header
	 *
	 * @return String value
	 */
	public final String getPageHeaderTemplate() {
		// A missing page header falls back to a fixed default value, not to defaultFormat.
		String value = formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
		if (value == null) {
			value = defaultPageHeader;
		}
		return value;
	}

	/**
	 * Gets Template As From
	 *
	 * @return String value
	 */
	public final String getFromTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.FROM);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.FROM);
		}
		return value;
	}

	/**
	 * Gets Template As Sent
	 *
	 * @return String value
	 */
	public final String getSentTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.SENT);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.SENT);
		}
		return value;
	}

	/**
	 * Gets Template As To
	 *
	 * @return String value
	 */
	public final String getToTemplate() {
		String value = formatTemplates.get_Item("");
		if (value == null) {
			value = StringHelper.format(defaultFormat, "");
		}
		return value;
	}

	/**
	 * Gets Template As Cc
	 *
	 * @return String value
	 */
	public final String getCcTemplate() {
		String value = formatTemplates.get_Item("");
		if (value == null) {
			value = StringHelper.format(defaultFormat, "");
		}
		return value;
	}

	/**
	 * Gets Template As Subject
	 *
	 * @return String value
	 */
	public final String getSubjectTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.SUBJECT);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.SUBJECT);
		}
		return value;
	}

	/**
	 * Gets Template As Attachments
	 *
	 * @return String value
	 */
	public final String getAttachmentsTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.ATTACHMENTS);
		}
		return value;
	}

	/**
	 * Gets Template As Bcc
	 *
	 * @return String value
	 */
	public final String getBccTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.BCC);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.BCC);
		}
		return value;
	}

	/**
	 * Gets String value that use as in template as mime style tag
	 *
	 * @return String value
	 */
	public final String getCssStyles() {
		return cssStyles;
	}

	/**
	 * Gets Template As Importance
	 *
	 * @return String value
	 */
	public final String getImportanceTemplate() {
		String value = formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
		if (value == null) {
			value = StringHelper.format(defaultFormat, MhtTemplateName.IMPORTANCE);
		}
		return value;
	}

	/**
	 * Zero clears every option bit, so format renders with display-name, address-list, calendar,
	 * vCard and encoding options all off, and with the page header included.
	 */
	public static int getDefaultFlags() {
		return 0;
	}

	// Methods
	
	public MhtMessageFormatter() {
		// Uses a freshly built MhtSaveOptions, so templates, CSS and flags all take that class's
		// defaults.
		this(new MhtSaveOptions());
	}
	
	/**
	 * The scalar settings are read once here. Changing these settings on the options object
	 * afterwards does not affect a formatter that already exists.
	 */
	MhtMessageFormatter(MhtSaveOptions options) {
		formatTemplates = options.getFormatTemplates();
		saveAttachments = options.getSaveAttachments();
		cssStyles = options.getCssStyles();
		preserveOriginalDate = options.getPreserveOriginalDate();
		this.renderedContactFields = options.getRenderedContactFields();
		defaultFormat = MhtSaveOptions.templateFormat;
		defaultPageHeader = MhtSaveOptions.defaultTemplateValue;
	}
	
	/**
	 * @return StringDictionary
	 */
	@Override
	public final StringDictionary getFormatTemplates() {
		return formatTemplates;
	}
	
	@Override
	public final void format(com.aspose.email.MailMessage message) {
		// Rejects a null message up front, then renders with all option bits cleared.
		Preconditions.requireNonNull(message, ResourceStringDecoder.decode(new byte[]{}));		
		this.writeMessage(message, getDefaultFlags());
	}

	/**
	 * Same as format but with caller-chosen bits. The null check happens inside writeMessage.
	 */
	public final void formatMessage(MailMessage message, int options) {
		this.writeMessage(message, options);
	}
	
	/**
	 * Prefers the display name and falls back to the address's full string form, then HTML-encodes
	 * the result. A null address yields an empty string, so callers can append the result without
	 * checking.
	 */
	static String formatAddress(MailAddress address) {
		if (address == null) {
			return StringHelper.EMPTY;
		}
		
        String formattedAddress = StringHelper.EMPTY;

        if (!StringHelper.isNullOrEmpty(address.getDisplayName())) {
            formattedAddress = StringHelper.concat(formattedAddress, address.getDisplayName());
        } else {
            formattedAddress = StringHelper.concat(formattedAddress, address.toString());
        }

        return WebEncoder.htmlEncode(formattedAddress);
	}
	
	/**
	 * With enforceEncode the address is rendered through toFormattedString with an empty argument,
	 * otherwise through toString. Either result is HTML-encoded, and a null address gives an empty
	 * string.
	 */
	static String formatAddressEncoded(MailAddress address, boolean enforceEncode) {
		if (address == null) {
			return StringHelper.EMPTY;
		}
        String formattedAddress = StringHelper.EMPTY;
        formattedAddress = StringHelper.concat(formattedAddress, enforceEncode ? address.toFormattedString(StringHelper.EMPTY) : address.toString());
        return WebEncoder.htmlEncode(formattedAddress);
	}
	
	/**
	 * Appends each address through one shared format string, drops the last character, then
	 * HTML-encodes the joined text. Any separator characters are therefore encoded too. A null or
	 * empty collection returns an empty string before any builder is made.
	 */
	static String formatAddresses(MailAddressCollection addresses) {        
        if (addresses == null || addresses.size() == 0) {
        	return StringHelper.EMPTY;
        }
        
        HtmlStringBuilder stringBuilder = new HtmlStringBuilder(50);
        for (MailAddress address : addresses) {
            stringBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), address);
        }
        // drop the trailing separator
        if (stringBuilder.getLength() > 0) {
            // Removes exactly one character, so it only strips a separator that is a single
            // character long. For three addresses, three formatted pieces are appended and only
            // the final character of the third is removed.
            stringBuilder.remove(stringBuilder.getLength() - 1, 1);
        }
        
        return WebEncoder.htmlEncode(stringBuilder.toString());
	}

	/**
	 * Same joining as formatAddresses, but each entry is the display name when one is set and the
	 * full address string otherwise.
	 */
	static String formatAddressesByName(MailAddressCollection addresses) {
        if (addresses == null || addresses.size() == 0) {
        	return StringHelper.EMPTY;
        }
                
        HtmlStringBuilder stringBuilder = new HtmlStringBuilder(50);
        for (MailAddress address : addresses) {
            stringBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
                    !StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString());
        }
        // drop the trailing separator
        if (stringBuilder.getLength() > 0) {
            stringBuilder.remove(stringBuilder.getLength() - 1, 1);
        }

        return WebEncoder.htmlEncode(stringBuilder.toString());
	}
	
	/**
	 * Mutates the message itself, and nothing is returned. The option bits are decoded first. The
	 * alternate views are scanned next, and then exactly one rendering branch runs. Attachment
	 * clearing comes last, so the header built earlier can still name the attachments.
	 */
	final void writeMessage(MailMessage message, int options) {
        Preconditions.requireNonNull(message, ResourceStringDecoder.decode(new byte[]{}));

        // Each flag is tested as one bit. For example, options 0x24 sets displayName (0x4) and to
        // (0x20) and leaves every other flag false. Options 0x210 ignores the page header and
        // enables calendar rendering.
        boolean displayName = (options & 0x4) == 4;
        boolean to = (options & 0x20) == 32;
        boolean replyTo = (options & 0x40) == 64;
        boolean cc = (options & 0x80) == 128;
        boolean bcc = (options & 0x100) == 256;
        boolean ignorePageHeader = (options & 0x10) == 16;

        boolean renderCalendar = (options & 0x200) == 512;
        boolean renderVCard = (options & 0x800) == 2048;
        boolean ignoreEncoding = (options & 0x400) == 1024;
        boolean displayAddressesWithDisplayName = (options & 0x1000) == 4096;

        VComponent ical = null;
        VCardPropertyList vcard = null;

        // Every view is checked against two media types. If several views match the same type, the
        // one loaded last wins.
        for (AlternateView view : message.getAlternateViews()) {
            if (ResourceStringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType())) {
                // The stream is rewound to position 0 before loading, because an earlier read may
                // have left it partway through and the parser would then miss the start of the
                // data.
                if (view.getDataStream().getPosition() != 0L) {
                    view.getDataStream().seek(0L, 0);
                }

                ical = VComponent.load(view.getDataStream());
            }

            if (ResourceStringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType())) {
                if (view.getDataStream().getPosition() != 0L) {
                    view.getDataStream().seek(0L, 0);
                }

                vcard = VCardFile.load(view.getDataStream(), AsciiEncoder.getDefaultEncoding());
            }
        }

        // Calendar rendering takes priority over the vCard path. The vCard path needs at least one
        // property, and both paths also need their option bit. Otherwise the ordinary
        // header-plus-body rendering runs even when a calendar or vCard view was found.
        if (ical != null && renderCalendar) {
            applyContentBody(ical, message);
        } else if (vcard != null && vcard.size() > 0 && renderVCard) {
            // The contact text replaces the HTML body entirely. The encoding is reset to the
            // default so the ASCII-oriented output is read back consistently.
            String text = new ContactMhtFormatter(formatTemplates, defaultFormat, renderedContactFields).format(vcard);
            message.setEncoding(AsciiEncoder.getDefaultEncoding());
            message.setHtmlBody(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), getCssStyles(), text));
        } else {
            HtmlStringBuilder body = buildHeaderText(message, displayName, replyTo, ignorePageHeader, to, cc, bcc, displayAddressesWithDisplayName);

            if (body.getLength() > 0) {
                // A closing piece of markup is added only when some header text was produced. An
                // empty header adds nothing extra.
                body.append(ResourceStringDecoder.decode(new byte[]{}));
            }

            // The message encoding is normalized. Null stays null, an encoding equal to the
            // unsupported marker becomes the default encoding, and anything else is used as is.
            AsciiEncoder encoding = null;
            if (message.getEncoding() == null) {
                encoding = null;
            } else if (EncodingUtils.areEncodingsEqual(message.getEncoding(), AsciiEncoder.getUnsupportedEncoding())) {
                encoding = AsciiEncoder.getDefaultEncoding();
            } else {
                encoding = message.getEncoding();
            }

            String body_charset = StringHelper.EMPTY;

            // The charset text comes from the encoding's preamble bytes decoded as a string. The
            // ignore-encoding bit or a null encoding leaves it empty, and any exception while
            // decoding is swallowed, also leaving it empty.
            if (!ignoreEncoding && encoding != null) {
                try {
                    body_charset = encoding.getString(encoding.getPreamble());
                } catch (Exception ex) {}
            }

            // Without an HTML body, the plain body bytes are decoded and appended after the
            // header. The whole thing is then wrapped in one format with CSS and charset. A null
            // plain body gives an HTML page holding only the header.
            if (StringHelper.isNullOrEmpty(message.htmlBody)) {
                if (message.plainBody != null) {
                    body.append(encoding != null ? StringCodec.decode(message.plainBody, encoding) : StringCodec.decodeDefault(message.plainBody));
                }

                message.setHtmlBody(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), getCssStyles(), body.toString(), body_charset));
            } else {
            	// A marker is searched for case-insensitively. Only a match past index 0 cuts the
            	// text before it into headExtracted, so a match at position 0 or no match leaves
            	// the body whole.
            	int pos = StringHelper.indexOfIgnoreCase(message.getHtmlBody(), ResourceStringDecoder.decode(new byte[]{}), EncodingUtils.getEncodingVersion());
                String headExtracted = null;
                if (pos > 0) {
                    headExtracted = StringHelper.substring(message.getHtmlBody(), 0, pos);                    
                    message.setHtmlBody(StringHelper.removeRange(message.getHtmlBody(), 0, pos));
                }

                TagInsertingTextFilter filter = new TagInsertingTextFilter();
                filter.setText(message.getHtmlBody());

                // The extracted leading text is put back through the filter, so it is not lost
                // when the header is inserted.
                if (!StringHelper.isNullOrEmpty(headExtracted)) {
                    filter.setText(filter.insertText(headExtracted));
                }

                // The order is fixed: the filter inserts the formatted header, insertIntoHtml adds
                // CSS, and the charset text is prepended at index 0 of the final string.
                message.setHtmlBody(StringHelper.insert(insertIntoHtml(filter.insertText(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), body.toString())), getCssStyles()), 0, body_charset));
            }
        }

        if (!saveAttachments) {
            message.getAttachments().clear();
        }
    }

    /**
     * Returns the input unchanged unless a marker occurs. Otherwise it takes the text from the
     * marker up to, but not including, the next '>'. If that piece ends with a single quote, every
     * single quote in the piece becomes a double quote, and every occurrence of the piece in the
     * string is rewritten. For example, a piece abc='v' becomes abc="v".
     */
    private static String normalizeQuotes(String s) {
        if (!ImapStrings.contains(s, ResourceStringDecoder.decode(new byte[]{}))) {
            return s;
        }

        int pos = StringHelper.indexOfIgnoreCase(s, ResourceStringDecoder.decode(new byte[]{}), (short) 5);
        // The substring call takes a start and a length, so the length is the distance from the
        // marker to the next '>'.
        String part = StringHelper.substring(s, pos, StringHelper.indexOf(s, ">", pos) - pos);
        if (!StringHelper.endsWith(part, "'")) {
            return s;
        }

        return StringHelper.replace(s, part, StringHelper.replace(part, "'", "\""));
    }

    /**
     * Builds the header lines in a fixed order: page header, from, sent, to, cc, bcc, subject,
     * attachments, importance. Each line is a template formatted with one value. A line is skipped
     * when its source value is missing or empty.
     */
    final HtmlStringBuilder buildHeaderText(MailMessage message, boolean displayName, boolean replyTo,
            boolean ignorePageHeader, boolean to, boolean cc, boolean bcc, boolean displayAddressesWithDisplayName) {
        HtmlStringBuilder body = new HtmlStringBuilder(1024);

        MailAddress sender = message.getSender();
        MailAddress from = message.getFrom();

        // A non-empty sender is preferred over from. The encoded form is used when displayName or
        // replyTo is set, or when the sender is valid and display names are requested. Otherwise
        // formatAddress is used.
        if (sender != null && !StringHelper.isNullOrEmpty(sender.toString())) {
            String senderName = (displayName || replyTo || (sender.isValid() && displayAddressesWithDisplayName)) ? formatAddressEncoded(sender, displayAddressesWithDisplayName) : formatAddress(sender);

            // Only when from differs from sender in both display name and address (compared
            // case-insensitively) are the two values combined into one. If either matches, the
            // sender name alone is shown.
            if (from != null && StringHelper.compareIgnoreCase(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true) != 0
                    && StringHelper.compareIgnoreCase(message.getFrom().getAddress(), message.getSender().getAddress(), true) != 0) {
                String senderValue = (displayName || replyTo || (from.isValid()) || displayAddressesWithDisplayName) ? formatAddressEncoded(from, displayAddressesWithDisplayName) : formatAddress(from);
                senderValue = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), senderName, senderValue);
                if (!ignorePageHeader) {
                    body.append(StringHelper.format(getPageHeaderTemplate(), senderValue));
                }

                body.append(StringHelper.format(getFromTemplate(), senderValue));
            } else {
                if (!ignorePageHeader) {
                    body.append(StringHelper.format(getPageHeaderTemplate(), senderName));
                }

                body.append(StringHelper.format(getFromTemplate(), senderName));
            }
        } else {
            // With no usable sender, from is rendered the same way. With neither, the page header
            // is still written (unless ignored), with an empty value, and the from line is
            // omitted.
            if (from != null && !StringHelper.isNullOrEmpty(from.toString())) {
                String senderName = (displayName || replyTo || (from.isValid() && displayAddressesWithDisplayName)) ? formatAddressEncoded(from, displayAddressesWithDisplayName) : formatAddress(from);
                if (!ignorePageHeader) {
                    body.append(StringHelper.format(getPageHeaderTemplate(), senderName));
                }
                body.append(StringHelper.format(getFromTemplate(), senderName));
            } else if (!ignorePageHeader) {
                body.append(StringHelper.format(getPageHeaderTemplate(), StringHelper.EMPTY));
            }
        }
        
        // The sent line is written only for a date later than DateTime.MinValue, so an unset date
        // produces no line.
        if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue)) {
        	DateTime localSent = null;
        	String lsdt = null;
        	DateTimeOffset senttimeOffset = null;        			
			// In preserve mode the message's time-zone span is used instead of the JVM zone, and a
			// raw header value may stand in for the formatted date.
			if (getPreserveOriginalDate()) {
        		localSent = message.getDateTime().Clone();
                if (message.getDateTime().getKind() != 0L) {
                	
                    // A date whose kind code is not 0 is moved to universal time, shifted by the
                    // message's span, and then marked kind 0. For example, 10:00 universal with a
                    // +02:00 span becomes 12:00 with kind 0.
                    message.getDateTime().toUniversalTime().addTicks(message.getTimeZoneSpan().getTicks()).CloneTo(localSent);                    
                    DateTime.specifyKind(localSent.Clone(), 0L).CloneTo(localSent);
                }
                
                // With no date template, the HTML-encoded value of known header 9 is used. Only
                // when that header is absent does the DateTime's own string form apply.
                if (StringHelper.isNullOrEmpty(getDateTimeTemplate())) {
                    lsdt = encodeText(message.getHeaders().get_Item(KnownTagTable.getName(9)));
                    if (lsdt == null) {
                        lsdt = localSent.toString();
                    }
                }
                
                senttimeOffset = new DateTimeOffset(localSent, message.getTimeZoneSpan());
            } else {
            	// Kind code 1 is converted to local time. Any other kind is taken as is. The
            	// offset is then the JVM default zone's offset at that moment.
            	localSent = (message.getDateTime().getKind() == 1L) ? message.getDateTime().toLocalTime().Clone() : message.getDateTime().Clone();
                if (StringHelper.isNullOrEmpty(getDateTimeTemplate())) {
                    lsdt = localSent.toString();
                }
                
                senttimeOffset = new DateTimeOffset(localSent, TimeZoneConverter.convert(TimeZone.getDefault(), localSent.Clone()).Clone());
            }

            // A non-empty date template is applied to the DateTimeOffset, so the offset chosen
            // above shows up in the output. Otherwise the prepared plain string is used.
            if (!StringHelper.isNullOrEmpty(getDateTimeTemplate())) {
                body.append(StringHelper.format(getSentTemplate(), senttimeOffset.toString(getDateTimeTemplate())));
            } else {
                body.append(StringHelper.format(getSentTemplate(), lsdt));
            }
        }
               
        // The to, cc and bcc lines each use full addresses when displayName or their own bit is
        // set, and names only otherwise.
        if (message.getTo() != null && message.getTo().size() > 0) {
            String values = (displayName || to) ? formatAddresses(message.getTo()) : formatAddressesByName(message.getTo());
            body.append(StringHelper.format(getToTemplate(), values));
        }

        if (message.getCC() != null && message.getCC().size() > 0) {
            String values = (displayName || cc) ? formatAddresses(message.getCC()) : formatAddressesByName(message.getCC());
            body.append(StringHelper.format(getCcTemplate(), values));
        }
        
        if (message.getBcc() != null && message.getBcc().size() > 0) {
        	String values = (displayName || bcc) ? formatAddresses(message.getBcc()) : formatAddressesByName(message.getBcc());
            body.append(StringHelper.format(getBccTemplate(), values));
        }

       
        // The subject is HTML-encoded before trimming, so only whitespace left after encoding is
        // removed.
        if (!StringHelper.isNullOrEmpty(message.getSubject())) {
            body.append(StringHelper.format(getSubjectTemplate(), StringHelper.trim(WebEncoder.htmlEncode(message.getSubject()))));
        }

        // Lists attachment names even when writeMessage later clears the attachments.
        if (message.getAttachments().size() > 0) {
            body.append(StringHelper.format(getAttachmentsTemplate(), WebEncoder.htmlEncode(message.getAttachments().getNamesAsString())));
        }

        // Known header 11 takes priority. Header 47 is used only when header 11 is absent, so at
        // most one importance line appears.
        if (message.getHeaders().contains(KnownTagTable.getName(11))) {
            body.appendFormat(getImportanceTemplate(), encodeText(message.getHeaders().get_Item(KnownTagTable.getName(11))));
        } else {
            if (message.getHeaders().contains(KnownTagTable.getName(47))) {
                body.appendFormat(getImportanceTemplate(), encodeText(message.getHeaders().get_Item(KnownTagTable.getName(47))));
            }
        }

        return body;
    }

    /**
     * Renders a calendar event. If the calendar has no event node, the message is left untouched.
     * Otherwise the event's header text is put into a body chosen in priority order: the event's
     * plain text, then its HTML (decoded with the message encoding), then the message's existing
     * HTML body.
     */
    private void applyContentBody(VComponent vcal, MailMessage msg) {
        ContextNode event = (ContextNode) vcal.getPropertyNamed(BaseComponent.TOKEN_C);
        if (event != null) {
            HtmlStringBuilder body = buildContactText(event);
            OptionBase text = event.getOption(OptionBase.BODY_TEXT);
            OptionBase html = event.getOption(OptionBase.HTML_BODY);

            String fullbody = StringHelper.EMPTY;

            // Both the plain-text and the HTML branches replace one decoded string with another
            // before use.
            if (text != null && !StringHelper.isNullOrEmpty(text.getValue())) {
                fullbody = StringHelper.replace(text.getValue(), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            } else if (html != null && !StringHelper.isNullOrEmpty(html.getValue())) {
                // The HTML option is decoded with the message encoding, with the unsupported
                // marker mapped to the default. With no message encoding it is decoded by default
                // without that replacement step.
                fullbody = msg.getEncoding() != null
                        ? StringCodec.decode(StringHelper.replace(html.getValue(), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})),
                            (EncodingUtils.areEncodingsEqual(msg.getEncoding(), AsciiEncoder.getUnsupportedEncoding()) ? AsciiEncoder.getDefaultEncoding() : msg.getEncoding())) : StringCodec.decodeDefault(html.getValue());
            } else if (!StringHelper.isNullOrEmpty(msg.getHtmlBody())) {
                fullbody = msg.getHtmlBody();
            }

            // An empty body string still goes through the filter, so the event header is produced
            // even when no content exists.
            TagInsertingTextFilter filter = new TagInsertingTextFilter();
            filter.setText(fullbody);
            msg.setHtmlBody(insertIntoHtml(filter.insertText(body.toString()), getCssStyles()));
        }
    }

    /**
     * Builds the event header as HTML in fixed groups, each followed by a separator string:
     * subject and location, start/end/show-time-as, recurrence, and organizer/attendees. Every
     * user-supplied value passes through encodeText before templating.
     */
    private HtmlStringBuilder buildContactText(ContextNode event) {
        HtmlStringBuilder text = new HtmlStringBuilder(1024);

        if (event.getCaption() != null && !StringHelper.isNullOrEmpty(event.getCaption().getValue())) {
            text.appendFormat(getSubjectTemplate(), encodeText(event.getCaption().getValue()));
        }

        if (event.getAttachment() != null && !StringHelper.isNullOrEmpty(event.getAttachment().getValue())) {
            // The value is split on a decoded separator. The first piece uses the location
            // template and each later piece uses the tab-field template, falling back to a decoded
            // default when no tab template is configured.
            String[] attendees = StringHelper.split(event.getAttachment().getValue(), new String[] {ResourceStringDecoder.decode(new byte[]{})}, 0);

            for (int i = 0; i < attendees.length; i++) {
                if (i == 0) {
                    text.appendFormat(getLocationTemplate(), encodeText(attendees[i]));
                } else {
                    String tabTemplate = formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
                    if (tabTemplate == null) {
                        tabTemplate = ResourceStringDecoder.decode(new byte[]{});
                    }

                    text.appendFormat(tabTemplate, encodeText(attendees[i]));
                }
            }
        }

        text.append(ResourceStringDecoder.decode(new byte[]{}));

		// Both times start at MinValue so the recurrence step can tell whether each one was
		// actually set.
		DateTime localStart = DateTime.MinValue.Clone();
		DateTime localEnd = DateTime.MinValue.Clone();
        TextDateProperty startNode = event.getStartDate();
        // A daylight-saving date is marked kind code 1 and converted to local time. Otherwise the
        // stored value is copied as is. With no date template a fixed pattern and the invariant
        // culture are used.
        if (startNode != null && DateTime.op_Inequality(startNode.getDateValue().getDateTime(), DateTime.MinValue)) {
            (startNode.isDaylightSaving() ? DateTime.specifyKind(startNode.getDateValue().getDateTime().Clone(), 1L).toLocalTime() : startNode.getDateValue().getDateTime()).CloneTo(localStart);

            String startDateTime = StringHelper.isNullOrEmpty(getDateTimeTemplate()) ? localStart.toString(ResourceStringDecoder.decode(new byte[]{}), ConstantsProvider.getInvariantCulture()) : localStart.toString(getDateTimeTemplate());
            text.appendFormat(getStartTemplate(), startDateTime);
        }

        // The end time is handled like the start but read through a different accessor. A missing
        // or MinValue end leaves localEnd at MinValue.
        DateProperty endNode = (DateProperty) event.getOption(OptionBase.END_DATE);

        if (endNode != null && DateTime.op_Inequality(endNode.getDateValue().getDateTime(), DateTime.MinValue)) {
            (endNode.isDaylightSaving() ? DateTime.specifyKind(endNode.getDateValue().getDateTime().Clone(), 1L).toLocalTime() : endNode.getDateValue().getDateTime()).CloneTo(localEnd);
            String endDateTime = StringHelper.isNullOrEmpty(getDateTimeTemplate()) ? localEnd.toString(ResourceStringDecoder.decode(new byte[]{}), ConstantsProvider.getInvariantCulture()) : localEnd.toString(getDateTimeTemplate());
            text.appendFormat(getEndTemplate(), endDateTime);
        }

        // Only a non-empty status is looked up, and its normalized value is mapped through
        // busyStatusMap.
        OptionBase busyStatus = event.getOption(OptionBase.BUSY_STATUS);
        if (busyStatus != null && !StringHelper.isNullOrEmpty(busyStatus.getValue())) {
            String key = StringHelper.EMPTY;
            switch (busyStatusMap.map(StringHelper.normalizeValue(busyStatus.getValue()))) {
                case 0:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    break;

                case 1:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    break;

                case 2:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    break;

                case 3:
                    key = ResourceStringDecoder.decode(new byte[]{});
                    break;

                default:
                    break;
            }
            // An unmapped status falls to default, leaving key empty, so no show-time-as line is
            // written.
            if (!StringHelper.isNullOrEmpty(key)) {
                text.appendFormat(getShowTimeAsTemplate(), key);
            }
        }

        text.append(ResourceStringDecoder.decode(new byte[]{}));

        // The safe cast yields null for an option of another type, and then the recurrence group
        // is skipped. A rule that fails to parse is skipped the same way.
        RuleProperty rule = TypeCast.safeCast(event.getOption(ResourceStringDecoder.decode(new byte[]{})), RuleProperty.class);
        if (rule != null) {
            RecurrenceRule recurrence = RecurrenceRule.parseRule(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), rule.getRule()));
            if (recurrence != null) {
                text.appendFormat(getRecurrenceTemplate(), EnumExtensions.toString(Frequency.class,recurrence.getFrequency()));
                String pattern = recurrence.getFriendlyText();

                // A time range is appended only when both start and end were set. For example, a
                // start at 09:00 and an end at 10:00 add their short time strings to the trimmed
                // friendly text.
                if (DateTime.op_Inequality(localStart, DateTime.MinValue) && DateTime.op_Inequality(localEnd, DateTime.MinValue)) {
                    String interval = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), localStart.toShortTimeString(), localEnd.toShortTimeString());
                    pattern = StringHelper.concat(new String[] {StringHelper.trimChars(pattern, new char[] {}), interval});
                }

                text.appendFormat(getRecurrencePatternTemplate(), pattern);
            }
        }

        text.append(ResourceStringDecoder.decode(new byte[]{}));
        String organizer = null;

        // The organizer is built from a parameter value and the event body value with a decoded
        // prefix removed. When both exist, the address is appended to the name through a format.
        // The line is written whenever the body exists, even if organizer stays null.
        if (event.getBody() != null) {
            VProperty prop = event.getBody().getParameter("");
            if (prop != null && !StringHelper.isNullOrEmpty(prop.getValue())) {
                organizer = prop.getValue();
            }

            String organizerAddress = StringHelper.replace(event.getBody().getValue(), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(organizerAddress)) {
                if (StringHelper.isNullOrEmpty(organizer)) {
                    organizer = organizerAddress;
                } else {
                    organizer = StringHelper.concat(organizer, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), organizerAddress));
                }
            }

            text.appendFormat(getOrganizerTemplate(), encodeText(organizer));
        }

        // Each attendee is built like the organizer: a parameter name plus the value with its
        // prefix removed.
        Iterable props = event.getOptions(ResourceStringDecoder.decode(new byte[]{}));
        if (props != null) {
            String attendeeList = null;
            for (OptionBase o : (Iterable<OptionBase>) props) {
                DecodedTextValue prop = (DecodedTextValue) o;
                String attendeeCN = null;

                VProperty cn = prop.getParameter("");
                if (cn != null && !StringHelper.isNullOrEmpty(cn.getValue())) {
                    attendeeCN = cn.getValue();
                }

                String attendee = StringHelper.replace(prop.getValue(), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                if (!StringHelper.isNullOrEmpty(attendee)) {
                    if (StringHelper.isNullOrEmpty(attendeeCN)) {
                        attendeeCN = attendee;
                    } else {
                        attendeeCN = StringHelper.concat(attendeeCN, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), attendee));
                    }
                }
                
                // the organizer is not listed among the attendees
                if (!StringHelper.isNullOrEmpty(organizer) && StringHelper.endsWith(attendeeCN, organizer)) {
                    continue;
                }

                // Attendees whose role parameter equals a decoded value are skipped as well, so
                // only the remaining entries reach the list.
                VProperty role = prop.getParameter(ResourceStringDecoder.decode(new byte[]{}));
                if (role != null && ResourceStringDecoder.decode(new byte[]{}).equals(role.getValue())) {
                    continue;
                }

                // Concatenation starts from null. Each entry is formatted, and the trailing
                // characters are trimmed once before the list is written.
                attendeeList = StringHelper.concat(attendeeList, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), encodeText(attendeeCN)));
            }

            if (!StringHelper.isNullOrEmpty(attendeeList)) {
                // The line is written only when at least one attendee survived both skip checks.
                text.appendFormat(getRequiredAttendeesTemplate(), StringHelper.trimChars(attendeeList, new char[] {}));
            }
        }

        text.append(ResourceStringDecoder.decode(new byte[]{}));
        return text;
    }

    /**
     * Passes null through unchanged rather than encoding it, so templates receive null for absent
     * values.
     */
    private static String encodeText(String value) {
        return value == null ? null : WebEncoder.htmlEncode(value);
    }

    /**
     * Quotes are always normalized first. CSS goes at the first marker if it is found past index
     * 0. Failing that, it goes six characters after a second marker's start, wrapped in a format.
     * Failing both, one format places the CSS and the whole HTML together.
     */
    static String insertIntoHtml(String html, String cssStyles) {
    	String normalizedHtml = normalizeQuotes(html);
    	
        if (StringHelper.isNullOrEmpty(cssStyles)) {
            return normalizedHtml;
        }

        int headPosition = StringHelper.indexOfIgnoreCase(normalizedHtml, ResourceStringDecoder.decode(new byte[]{}), EncodingUtils.getEncodingVersion());
        // A match at index 0 does not count, so such HTML falls through to the next marker search.
        if (headPosition > 0) {
            String insertedHtml = StringHelper.insert(normalizedHtml, headPosition, cssStyles);            
            return insertedHtml;
        }

        int htmlPosition = StringHelper.indexOfIgnoreCase(normalizedHtml, ResourceStringDecoder.decode(new byte[]{}), EncodingUtils.getEncodingVersion());
        if (htmlPosition > 0) {
            // The insertion point is the match position plus six, so a second marker found at
            // index 40 puts the wrapped CSS at index 46.
            String insertedHtml = StringHelper.insert(normalizedHtml, htmlPosition + 6, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), cssStyles));
            return insertedHtml;
        }

        String insertedHtml = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), cssStyles, normalizedHtml);
        return insertedHtml;
    }

}
