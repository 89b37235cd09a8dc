/*
 * Renders a mail message's headers as HTML and writes the result back into the message's HTML
 * body. The constructor turns the configured header names into an ordered list of HeaderWriter
 * callbacks. formatMessage decodes an option bit mask into FormatFlags and then does one of three
 * things: it renders a calendar event or task from an alternate view, renders a contact card from
 * a vCard view, or runs buildHeaders. buildHeaders writes the page header, the before-text, each
 * writer's output and the after-text into one buffer. Each label format comes from
 * formatTemplates, or else from defaultHeaderFormat filled with the template name, and attachments
 * are cleared at the end unless saveAttachments is set.
 */
package com.aspose.email;

import com.aspose.shared.imaging.CcittReader;
import com.belvovio.parser.internal.conversion.DateTimeHelper;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.common.platform.runtime.internals.globalization.Culture;
import com.belvovio.parser.internal.common.platform.runtime.internals.helpers.NameList;
import com.belvovio.parser.internal.common.platform.runtime.internals.helpers.NumericConverter;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.c.a.e.system.DateTimeOffset;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.DelegateBase;
import com.belvovio.parser.internal.common.platform.runtime.system.EnumHelper;
import com.belvovio.parser.internal.c.a.e.system.TimeSpanOffset;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.specialized.StringDictionary;

import java.util.Iterator;
import java.util.TimeZone;

/**
 * Holds settings that are fixed at construction, plus the writer list they produce. Each
 * formatMessage call builds its own FormatFlags and buffers, so separate calls on one instance
 * only share these fields.
 */
class MhtHeadersFormatter implements IMessageFormatter {
    /**
     * Maps template names, or raw header names for unrecognised headers, to format strings. Every
     * label getter, getLabelFormat and writeHeaderField reads it, and a null result means fall
     * back to defaultHeaderFormat. The same instance is handed to ContactCardFormatter and
     * returned by getFormatTemplates.
     */
    private final StringDictionary formatTemplates;
    /**
     * Read only by formatContactCard, which passes it unchanged to ContactCardFormatter.
     */
    private final int renderedContactFields;
    /**
     * A two-stage format. A template name fills its first placeholder, and the resulting string is
     * used again as a format for the header value. So after the first step the result must still
     * contain a placeholder for the value.
     */
    private final String defaultHeaderFormat;
    /**
     * Appended verbatim, not used as a format, just before the header writers' output in
     * buildHeaders. It is also passed on to ContactCardFormatter.
     */
    private final String beforeHeadersFormat;
    /**
     * Appended verbatim after the header writers' output in buildHeaders. It is also passed on to
     * ContactCardFormatter.
     */
    private final String afterHeadersFormat;
    /**
     * Used as-is by getPageHeaderFormat when no PAGE_HEADER template exists. Unlike the other
     * fallbacks, it is not first filled with a template name.
     */
    private final String defaultPageHeaderFormat;
    /**
     * Built once in the constructor, one entry per configured header name. Its order is the order
     * in which buildHeaders writes the header rows.
     */
    private final GenericList<HeaderWriter> headerWriters;
    /**
     * Set only by the MhtSaveOptions constructor. When the instance is built directly from
     * HeadersFormattingOptions, it keeps the Java default of false, so formatMessage clears the
     * message's attachments.
     */
    private boolean saveAttachments;
    /**
     * Starts as true and is overwritten only by the MhtSaveOptions constructor. It decides whether
     * dates in writeSent, writeTask and writeAppointment keep the sender's or the item's own
     * offset, or are converted to this machine's local time.
     */
    private boolean preserveOriginalDate = true;
    /**
     * Inserted into the produced HTML by insertBodyText, formatContactCard and the plain header
     * branch of formatMessage. An empty value makes insertBodyText skip the style insertion.
     */
    private String cssStyles;
    /**
     * One shared list serves two lookups. Indices 0 to 8 pick a dedicated writer in the
     * constructor, and indices 9 to 12 are matched against upper-cased show-time-as values in
     * writeAppointment. Reordering entries therefore changes both mappings at once.
     */
    private static final NameList headerLookup = new NameList(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            "", "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Uses a freshly built MhtSaveOptions, so every setting, including saveAttachments and
     * preserveOriginalDate, comes from that type's defaults.
     */
    public MhtHeadersFormatter() {
        this(new MhtSaveOptions());
    }

    /**
     * Copies the formatting settings and then builds headerWriters. The argument must be non-null,
     * because its getters are called right away.
     */
    MhtHeadersFormatter(HeadersFormattingOptions headersFormattingOptions) {
        this.headerWriters = new GenericList<HeaderWriter>();
        this.formatTemplates = headersFormattingOptions.getFormatTemplates();
        this.cssStyles = headersFormattingOptions.getCssStyles();
        this.renderedContactFields = headersFormattingOptions.getRenderedContactFields();
        this.defaultHeaderFormat = headersFormattingOptions.getDefaultHeaderFormat();
        this.beforeHeadersFormat = headersFormattingOptions.getBeforeHeadersFormat();
        this.afterHeadersFormat = headersFormattingOptions.getAfterHeadersFormat();
        this.defaultPageHeaderFormat = headersFormattingOptions.getDefaultPageHeaderFormat();
        // With no header names configured, the else branch installs nine writers in a fixed order:
        // From, Sent, To, Cc, Bcc, Subject, Attachments, Importance, Categories.
        if (headersFormattingOptions.getHeaderNames().size() > 0) {
            Iterator<String> iterator = headersFormattingOptions.getHeaderNames().iterator();
            while (iterator.hasNext()) {
                // The name is declared final so that the default-case anonymous writer can capture
                // it. Each loop iteration captures its own value.
                final String headerName = iterator.next();
                // A result of 0 to 8 selects a dedicated writer. Any other result goes to the
                // default case, including a name not in the list or one matching entries 9 to 12.
                // A name listed twice produces two writers and is written twice.
                switch (MhtHeadersFormatter.headerLookup.indexOf(headerName)) {
                    case 0: {
                        // Each anonymous writer ignores the headerName it is called with and
                        // forwards to one private write method.
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                // Each writer passes its own copy of the flags, so a write method
                                // cannot change the flags seen by the writers that run after it.
                                MhtHeadersFormatter.this.writeFrom(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    case 1: {
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                MhtHeadersFormatter.this.writeSent(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    case 2: {
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                MhtHeadersFormatter.this.writeTo(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    case 3: {
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                MhtHeadersFormatter.this.writeCc(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    case 4: {
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                MhtHeadersFormatter.this.writeBcc(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    case 5: {
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                MhtHeadersFormatter.this.writeSubject(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    case 6: {
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                MhtHeadersFormatter.this.writeAttachments(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    case 7: {
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                MhtHeadersFormatter.this.writeImportance(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    case 8: {
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                MhtHeadersFormatter.this.writeCategories(message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                    default: {
                        // Unrecognised names are written as raw message headers through
                        // writeHeaderField. The header's value is looked up by name when the
                        // writer runs.
                        this.headerWriters.add(new HeaderWriter() {
                            @Override
                            public void write(String headerName2, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                                // Uses the captured headerName rather than headerName2, because
                                // buildHeaders always calls writers with an empty name.
                                MhtHeadersFormatter.this.writeHeaderField(headerName, message, buffer, flags.copy());
                            }
                        });
                        break;
                    }
                }
            }
        } else {
            // The default writers behave exactly like cases 0 to 8 above.
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeFrom(message, buffer, flags.copy());
                }
            });
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeSent(message, buffer, flags.copy());
                }
            });
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeTo(message, buffer, flags.copy());
                }
            });
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeCc(message, buffer, flags.copy());
                }
            });
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeBcc(message, buffer, flags.copy());
                }
            });
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeSubject(message, buffer, flags.copy());
                }
            });
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeAttachments(message, buffer, flags.copy());
                }
            });
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeImportance(message, buffer, flags.copy());
                }
            });
            this.headerWriters.add(new HeaderWriter() {
                @Override
                public void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags) {
                    MhtHeadersFormatter.this.writeCategories(message, buffer, flags.copy());
                }
            });
        }
    }

    /**
     * The chained constructor runs first. The two fields are then overwritten from the save
     * options, which replaces the default of true for preserveOriginalDate. If the cast yields
     * null, the chained constructor fails on its first getter call.
     */
    MhtHeadersFormatter(MhtSaveOptions mhtSaveOptions) {
        this((HeadersFormattingOptions) NumericConverter.castOrNull(mhtSaveOptions, HeadersFormattingOptions.class));
        this.saveAttachments = mhtSaveOptions.getSaveAttachments();
        this.preserveOriginalDate = mhtSaveOptions.getPreserveOriginalDate();
    }

    /**
     * Every label getter of this shape works the same way. It looks up its template name in
     * formatTemplates and, when the entry is missing, builds one by formatting defaultHeaderFormat
     * with that name. Only null triggers the fallback, so a template stored as an empty string is
     * used as it is.
     */
    public final String getLocationFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.LOCATION});
        }
        return format;
    }

    public final String getStartFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.START);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.START});
        }
        return format;
    }

    public final String getEndFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.END);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.END});
        }
        return format;
    }

    /**
     * Used by writeAppointment for the mapped free/busy text.
     */
    public final String getShowTimeAsFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.SHOW_TIME_AS});
        }
        return format;
    }

    /**
     * Used by writeAppointment for the recurrence frequency name.
     */
    public final String getRecurrenceFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.RECURRENCE});
        }
        return format;
    }

    /**
     * Used by writeAppointment for the recurrence description, which may have a date range
     * appended.
     */
    public final String getRecurrencePatternFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.RECURRENCE_PATTERN});
        }
        return format;
    }

    /**
     * Used by writeAppointment for the organizer line.
     */
    public final String getOrganizerFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.ORGANIZER});
        }
        return format;
    }

    /**
     * Used by writeAppointment for attendees that are not marked with the optional role.
     */
    public final String getRequiredAttendeesFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.REQUIRED_ATTENDEES});
        }
        return format;
    }

    public final String getOptionalAttendeesFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.OPTIONAL_ATTENDEES);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.OPTIONAL_ATTENDEES});
        }
        return format;
    }

    /**
     * Read by writeSent, writeTask and writeAppointment to choose between offset-preserving and
     * local-time date rendering.
     */
    public final boolean getPreserveOriginalDate() {
        return this.preserveOriginalDate;
    }

    /**
     * Has no fallback. A null or empty result tells each date writer to use its own default
     * rendering instead of a custom pattern.
     */
    public final String getDateTimeFormat() {
        return this.formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
    }

    /**
     * Falls back to defaultPageHeaderFormat as-is. buildHeaders fills its single placeholder with
     * the sender line.
     */
    public final String getPageHeaderFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (format == null) {
            format = this.defaultPageHeaderFormat;
        }
        return format;
    }

    public final String getFromFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.FROM);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.FROM});
        }
        return format;
    }

    public final String getSentFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.SENT);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.SENT});
        }
        return format;
    }

    /**
     * The lookup and fallback follow the same pattern as the other label getters. writeTo is the
     * only caller.
     */
    public final String getToFormat() {
        String format = this.formatTemplates.get_Item("");
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{""});
        }
        return format;
    }

    /**
     * The lookup and fallback follow the same pattern as the other label getters. writeCc is the
     * only caller.
     */
    public final String getCcFormat() {
        String format = this.formatTemplates.get_Item("");
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{""});
        }
        return format;
    }

    public final String getSubjectFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.SUBJECT});
        }
        return format;
    }

    public final String getCategoriesFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.CATEGORIES);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.CATEGORIES});
        }
        return format;
    }

    public final String getAttachmentsFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.ATTACHMENTS});
        }
        return format;
    }

    public final String getBccFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.BCC);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.BCC});
        }
        return format;
    }

    public final String getCssStyles() {
        return this.cssStyles;
    }

    public final String getImportanceFormat() {
        String format = this.formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{MhtTemplateName.IMPORTANCE});
        }
        return format;
    }

    /**
     * With a mask of 0, every bit test in formatMessage is false. Item details are off, only
     * display names are used for addresses, the page header is shown, and the calendar, task and
     * vCard branches are never taken.
     */
    public static int defaultOptions() {
        return 0;
    }

    @Override
    public final StringDictionary getFormatTemplates() {
        return this.formatTemplates;
    }

    @Override
    public final void format(MailMessage mailMessage) {
        ArgumentGuard.requireNonNull(mailMessage, StringDecoder.decode(new byte[]{}));
        formatMessage(mailMessage, defaultOptions());
    }

    /**
     * Passes the caller's bit mask straight through. formatMessage performs its own null check.
     */
    public final void formatWithOptions(MailMessage mailMessage, int formatOptions) {
        formatMessage(mailMessage, formatOptions);
    }

    /**
     * Prefers the display name and falls back to the full toString form when the name is null or
     * empty. The result is HTML-encoded, and a null address yields an empty string.
     */
    static String formatAddress(MailAddress mailAddress) {
        if (mailAddress == null) {
            return InternalStrings.Empty;
        }
        String empty = InternalStrings.Empty;
        if (!InternalStrings.isNullOrEmpty(mailAddress.getDisplayName())) {
            empty = InternalStrings.concat(empty, mailAddress.getDisplayName());
        } else {
            empty = InternalStrings.concat(empty, mailAddress.toString());
        }
        return HtmlEncoder.encode(empty);
    }

    /**
     * Chooses between the address's original text, when flag is true, and its toString form. It
     * never falls back to the display name, and the chosen text is HTML-encoded.
     */
    static String formatAddressWithFlag(MailAddress mailAddress, boolean flag) {
        if (mailAddress == null) {
            return InternalStrings.Empty;
        }
        String empty = InternalStrings.Empty;
        if (flag) {
            empty = InternalStrings.concat(empty, mailAddress.getOriginalString(InternalStrings.Empty));
        } else {
            empty = InternalStrings.concat(empty, mailAddress.toString());
        }
        return HtmlEncoder.encode(empty);
    }

    /**
     * Formats every address in full with a per-item format and then trims the separator after the
     * last one. The whole list is HTML-encoded once at the end. A null or empty collection yields
     * an empty string.
     */
    static String formatAddresses(MailAddressCollection mailAddressCollection) {
        if (mailAddressCollection == null || mailAddressCollection.size() == 0) {
            return InternalStrings.Empty;
        }
        // The capacity of 50 is only an initial size; the buffer grows as addresses are appended.
        TextBuffer textBuffer = new TextBuffer(50);
        for (MailAddress mailAddress : mailAddressCollection) {
            textBuffer.appendFormat(StringDecoder.decode(new byte[]{}), mailAddress);
        }
        if (textBuffer.size() > 0) {
            // drop the trailing separator
            textBuffer.remove(textBuffer.size() - 2, 2);
        }
        return HtmlEncoder.encode(textBuffer.toString());
    }

    /**
     * Works like formatAddresses, but each entry is the display name when present and the toString
     * form otherwise. The last two characters are also removed here.
     */
    static String formatAddressNames(MailAddressCollection mailAddressCollection) {
        if (mailAddressCollection == null || mailAddressCollection.size() == 0) {
            return InternalStrings.Empty;
        }
        TextBuffer textBuffer = new TextBuffer(50);
        for (MailAddress mailAddress : mailAddressCollection) {
            textBuffer.appendFormat(StringDecoder.decode(new byte[]{}), !InternalStrings.isNullOrEmpty(mailAddress.getDisplayName()) ? mailAddress.getDisplayName() : mailAddress.toString());
        }
        if (textBuffer.size() > 0) {
            textBuffer.remove(textBuffer.size() - 2, 2);
        }
        return HtmlEncoder.encode(textBuffer.toString());
    }

    /**
     * Bits 0x1, 0x4, 0x10, 0x20, 0x40, 0x80, 0x100 and 0x1000 go into FormatFlags. Bits 0x200,
     * 0x2000, 0x800 and 0x400 stay local and choose the branch and the preamble. For example,
     * 0x205 turns on item details, complete addresses for every field, and calendar rendering.
     */
    final void formatMessage(MailMessage mailMessage, int formatOptions) {
        ArgumentGuard.requireNonNull(mailMessage, StringDecoder.decode(new byte[]{}));
        FormatFlags flags = new FormatFlags();
        flags.setRenderItemDetails((formatOptions & 0x1) == 0x1);
        flags.setWriteCompleteEmailAddress((formatOptions & 0x4) == 0x4);
        flags.setWriteCompleteToEmailAddress((formatOptions & 0x20) == 0x20);
        flags.setWriteCompleteFromEmailAddress((formatOptions & 0x40) == 0x40);
        flags.setWriteCompleteCcEmailAddress((formatOptions & 0x80) == 0x80);
        flags.setWriteCompleteBccEmailAddress((formatOptions & 0x100) == 0x100);
        flags.setHidePageHeader((formatOptions & 0x10) == 0x10);
        flags.setShowAddressDetails((formatOptions & 0x1000) == 0x1000);
        final boolean renderCalendarEvent = (formatOptions & 0x200) == 0x200;
        final boolean renderTaskFields = (formatOptions & 0x2000) == 0x2000;
        final boolean renderVCardInfo = (formatOptions & 0x800) == 0x800;
        final boolean skipEncodingMarks = (formatOptions & 0x400) == 0x400;
        // One-element arrays act as output parameters that findAlternateViews fills.
        final ConversionResult[] calendarHolder = {null};
        final VCardPropertyList[] vCardHolder = {null};
        findAlternateViews(mailMessage, calendarHolder, vCardHolder);
        final ConversionResult conversionResult = calendarHolder[0];
        final VCardPropertyList vCardPropertyList = vCardHolder[0];
        // The branches are checked in this order. The calendar branch needs a parsed calendar and
        // bit 0x200 or 0x2000. The vCard branch needs a non-empty card list and bit 0x800.
        // Otherwise the plain header branch runs, so a message with both views and every bit set
        // gets only the calendar rendering.
        if (conversionResult != null && (renderCalendarEvent || renderTaskFields)) {
            final String formatBodyPart = this.formatBodyPart(conversionResult, mailMessage.getHtmlBody(), mailMessage.getInternalBodyEncoding(), flags.copy());
            // An empty result leaves the existing HTML body untouched. formatBodyPart returns an
            // empty string when no event or task component was found.
            if (!InternalStrings.isNullOrEmpty(formatBodyPart)) {
                mailMessage.setHtmlBody(formatBodyPart);
            }
        } else if (vCardPropertyList != null && vCardPropertyList.size() > 0 && renderVCardInfo) {
            // The body encoding is switched to the standard encoding before the contact card HTML
            // replaces the body.
            mailMessage.setInternalBodyEncoding(Encoding.getStandardEncoding());
            mailMessage.setHtmlBody(this.formatContactCard(vCardPropertyList));
        } else {
            // The plain branch builds the header HTML first and then either makes a fresh document
            // or inserts the headers into the existing HTML body.
            final TextBuffer headers = this.buildHeaders(mailMessage, flags.copy());
            // The closing fragment is added only when something was written. Because buildHeaders
            // always appends the before- and after-texts, size is 0 only when those are empty, the
            // page header is hidden and no writer produced output.
            if (headers.size() > 0) {
                headers.append(StringDecoder.decode(new byte[]{}));
            }
            // A null body encoding stays null, the legacy encoding is replaced by the standard
            // one, and any other encoding is kept.
            Encoding encoding = (mailMessage.getInternalBodyEncoding() == null) ? null : (EncodingUtils.areEqual(mailMessage.getInternalBodyEncoding(), Encoding.getLegacyEncoding()) ? Encoding.getStandardEncoding() : mailMessage.getInternalBodyEncoding());
            String str = InternalStrings.Empty;
            // The encoding's preamble bytes are decoded to text that will lead the body. Bit 0x400
            // or a null encoding skips this, and any exception leaves the text empty.
            if (!skipEncodingMarks && encoding != null) {
                try {
                    str = encoding.getString(encoding.getPreamble());
                } catch (Exception ex) {
                }
            }
            // When rtfText is empty, a new document is built from the CSS, the headers (plus any
            // RTF bytes converted to HTML) and the preamble text, and the current HTML body is not
            // used. Otherwise the current HTML body is cleaned, the headers are inserted, the CSS
            // is added and the preamble is put at index 0.
            if (InternalStrings.isNullOrEmpty(mailMessage.rtfText)) {
                if (mailMessage.rtfBytes != null) {
                    headers.append((encoding != null) ? RtfConverter.convert(mailMessage.rtfBytes, encoding) : RtfConverter.convert(mailMessage.rtfBytes));
                }
                mailMessage.setHtmlBody(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCssStyles(), headers.toString(), str}));
            } else {
                HtmlConverter htmlConverter = new HtmlConverter();
                htmlConverter.setHtml(cleanHtmlBody(mailMessage.getHtmlBody()));
                String insertBodyText = insertBodyText(htmlConverter.insert(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{headers.toString()})), this.getCssStyles());
                mailMessage.setHtmlBody(InternalStrings.insertAt(insertBodyText, 0, str));
            }
        }
        // This runs after rendering, so writeAttachments has already listed the names before the
        // collection is emptied.
        if (!this.saveAttachments) {
            mailMessage.getAttachments().clear();
        }
    }

    /**
     * Relocates up to two stretches of text through HtmlConverter.insert. First, text found before
     * a marker is cut out and reinserted. Then a span between two other markers is cut out and
     * reinserted. An index of 0 counts as not found, so a marker at the very start leaves the text
     * where it is.
     */
    static String cleanHtmlBody(String htmlBody) {
        int index = InternalStrings.indexOfComparison(htmlBody, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion());
        String s = null;
        if (index > 0) {
            s = InternalStrings.substring(htmlBody, 0, index);
            htmlBody = InternalStrings.removeRange(htmlBody, 0, index);
        }
        HtmlConverter htmlConverter = new HtmlConverter();
        htmlConverter.setHtml(htmlBody);
        if (!InternalStrings.isNullOrEmpty(s)) {
            htmlBody = htmlConverter.insert(s);
        }
        int index2 = InternalStrings.indexOfComparison(htmlBody, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion());
        int index3 = InternalStrings.indexOfComparison(htmlBody, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion());
        s = null;
        // The span is moved only when both markers are found past position 0 and the second lies
        // beyond the end of the first. The span starts 7 characters after the first marker's start
        // and runs up to the second marker.
        if (index2 > 0 && index3 > 0 && index3 > index2 + StringDecoder.decode(new byte[]{}).length()) {
            s = InternalStrings.substring(htmlBody, index2 + 7, index3 - index2 - 7);
            htmlBody = InternalStrings.removeRange(htmlBody, index2 + 7, index3 - index2 - 7);
        }
        if (!InternalStrings.isNullOrEmpty(s)) {
            htmlConverter.setHtml(htmlBody);
            htmlBody = htmlConverter.insert(s);
        }
        return htmlBody;
    }

    /**
     * Both outputs are reset to null, and then every alternate view is scanned. A later matching
     * view overwrites an earlier one, so the last calendar view and the last vCard view win.
     */
    static void findAlternateViews(MailMessage mailMessage, ConversionResult[] conversionResult, VCardPropertyList[] list) {
        conversionResult[0] = null;
        list[0] = null;
        for (AlternateView alternateView : mailMessage.getAlternateViews()) {
            if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType())) {
                // Each stream is rewound to 0 before loading, because an earlier read may have
                // left it at a later position. The stream is left wherever the loader stops.
                if (alternateView.getContentStreamValue().getPosition() != 0L) {
                    alternateView.getContentStreamValue().seek(0L, 0);
                }
                conversionResult[0] = ConversionResult.load(alternateView.getContentStreamValue());
            }
            if (StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType())) {
                if (alternateView.getContentStreamValue().getPosition() != 0L) {
                    alternateView.getContentStreamValue().seek(0L, 0);
                }
                list[0] = VCardFile.load(alternateView.getContentStreamValue(), Encoding.getStandardEncoding());
            }
        }
    }

    /**
     * Returns the input unchanged unless a marker is present and the text from that marker up to
     * the next greater-than sign contains a single quote. In that case every occurrence of that
     * exact tag text in the document is replaced with a copy whose single quotes are double
     * quotes. For example, a tag containing a='b' becomes a="b".
     */
    private static String fixUnquotedAttributes(String html) {
        if (!TextSearch.contains(html, StringDecoder.decode(new byte[]{}))) {
            return html;
        }
        int startIndex = InternalStrings.indexOfComparison(html, StringDecoder.decode(new byte[]{}), (short) 5);
        String s = InternalStrings.substring(html, startIndex, InternalStrings.indexOfStringFrom(html, ">", startIndex) - startIndex);
        if (!InternalStrings.containsIgnoreCase(s, "'")) {
            return html;
        }
        return InternalStrings.replaceText(html, s, InternalStrings.replaceText(s, "'", "\""));
    }

    /**
     * Writes, in order: the page header (unless hidden), the before-text, each writer's output in
     * list order, and the after-text. The 1024 capacity is only an initial size.
     */
    final TextBuffer buildHeaders(MailMessage mailMessage, FormatFlags flags) {
        TextBuffer textBuffer = new TextBuffer(1024);
        // The page header format receives the same sender line that writeFrom uses as its only
        // argument.
        if (!flags.isHidePageHeader()) {
            textBuffer.append(InternalStrings.format(this.getPageHeaderFormat(), new Object[]{this.formatSenderLine(mailMessage, flags.copy())}));
        }
        textBuffer.append(this.beforeHeadersFormat);
        Iterator iterator = this.headerWriters.iterator();
        while (iterator.hasNext()) {
            ((HeaderWriter) iterator.next()).write(InternalStrings.Empty, mailMessage, textBuffer, flags.copy());
        }
        textBuffer.append(this.afterHeadersFormat);
        return textBuffer;
    }

    /**
     * Sender takes precedence over From. A non-blank sender is shown alone, or together with From
     * when the two differ by display name or address. Without a usable sender, From alone is
     * shown, and with neither the result is an empty string.
     */
    private String formatSenderLine(MailMessage mailMessage, FormatFlags flags) {
        MailAddress mailAddress = mailMessage.getSender();
        MailAddress mailAddress2 = mailMessage.getFrom();
        if (mailAddress != null && !InternalStrings.isNullOrEmpty(mailAddress.toString())) {
            // The sender is shown in its full or original form when either complete-address flag
            // is set, or when it has an original string and address details are requested.
            // Otherwise only its display name or toString is used.
            final boolean b = flags.isWriteCompleteEmailAddress() || flags.isWriteCompleteFromEmailAddress() || (mailAddress.hasOriginalString() && flags.isShowAddressDetails());
            final String str = b ? formatAddressWithFlag(mailAddress, flags.isShowAddressDetails()) : formatAddress(mailAddress);
            if (mailAddress2 != null && (InternalStrings.compareWithCase(mailMessage.getFrom().getDisplayName(), mailMessage.getSender().getDisplayName(), true) != 0 || InternalStrings.compareWithCase(mailMessage.getFrom().getAddress(), mailMessage.getSender().getAddress(), true) != 0)) {
                // For From in the combined case the test is looser than for the sender. Having an
                // original string, or asking for address details, is enough on its own to pick the
                // full or original form.
                final boolean b2 = flags.isWriteCompleteEmailAddress() || flags.isWriteCompleteFromEmailAddress() || mailAddress2.hasOriginalString() || flags.isShowAddressDetails();
                final String str2 = b2 ? formatAddressWithFlag(mailAddress2, flags.isShowAddressDetails()) : formatAddress(mailAddress2);
                return InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{str, str2});
            }
            return str;
        } else {
            if (mailAddress2 == null || InternalStrings.isNullOrEmpty(mailAddress2.toString())) {
                return InternalStrings.Empty;
            }
            final boolean b3 = flags.isWriteCompleteEmailAddress() || flags.isWriteCompleteFromEmailAddress() || (mailAddress2.hasOriginalString() && flags.isShowAddressDetails());
            return (b3 ? formatAddressWithFlag(mailAddress2, flags.isShowAddressDetails()) : formatAddress(mailAddress2));
        }
    }

    /**
     * The first header name checked wins. The second one is consulted only when the first is
     * absent, and nothing is written when both are missing. The header value is HTML-encoded
     * before formatting.
     */
    private void writeImportance(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        if (mailMessage.getHeaders().contains(HeaderNames.get(11))) {
            textBuffer.appendFormat(this.getImportanceFormat(), HtmlEncoder.encode(mailMessage.getHeaders().get_Item(HeaderNames.get(11))));
        } else if (mailMessage.getHeaders().contains(HeaderNames.get(48))) {
            textBuffer.appendFormat(this.getImportanceFormat(), HtmlEncoder.encode(mailMessage.getHeaders().get_Item(HeaderNames.get(48))));
        }
    }

    /**
     * Writes nothing when the message has no attachments. Otherwise the collection's combined
     * names text is HTML-encoded into the attachments template.
     */
    private void writeAttachments(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        if (mailMessage.getAttachments().size() > 0) {
            textBuffer.append(InternalStrings.format(this.getAttachmentsFormat(), new Object[]{HtmlEncoder.encode(mailMessage.getAttachments().getNamesText())}));
        }
    }

    /**
     * Joins the non-empty categories with semicolons and drops the final one. For example, A, an
     * empty entry and B give A;B;, which becomes A;B. If every entry is empty, the line is still
     * written, with an empty value.
     */
    private void writeCategories(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        if (mailMessage.getCategoryArray() != null && mailMessage.getCategoryArray().length > 0) {
            String str = InternalStrings.Empty;
            for (String s : mailMessage.getCategoryArray()) {
                if (!InternalStrings.isNullOrEmpty(s)) {
                    str = InternalStrings.concat(str, InternalStrings.concatAll(new String[]{s, ";"}));
                }
            }
            if (str.length() > 0) {
                str = InternalStrings.removeRange(str, str.length() - 1, 1);
            }
            textBuffer.append(InternalStrings.format(this.getCategoriesFormat(), new Object[]{HtmlEncoder.encode(str)}));
        }
    }

    /**
     * Writes nothing when the message lacks the header. The template is looked up under the raw
     * header name and falls back to defaultHeaderFormat filled with that name, and the header
     * value is HTML-encoded.
     */
    private void writeHeaderField(String name, MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        final String s = mailMessage.getHeaders().get_Item(name);
        if (s == null) {
            return;
        }
        String format = this.formatTemplates.get_Item(name);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{name});
        }
        textBuffer.append(InternalStrings.format(format, new Object[]{HtmlEncoder.encode(s)}));
    }

    /**
     * The subject is HTML-encoded first and trimmed afterwards. A null or empty subject writes
     * nothing.
     */
    private void writeSubject(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        if (!InternalStrings.isNullOrEmpty(mailMessage.getSubject())) {
            textBuffer.append(InternalStrings.format(this.getSubjectFormat(), new Object[]{InternalStrings.trim(HtmlEncoder.encode(mailMessage.getSubject()))}));
        }
    }

    /**
     * Full addresses are used when bit 0x4 or 0x100 was set. Otherwise only names are shown. An
     * empty or null list writes nothing.
     */
    private void writeBcc(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        if (mailMessage.getBcc() != null && mailMessage.getBcc().size() > 0) {
            textBuffer.append(InternalStrings.format(this.getBccFormat(), new Object[]{(flags.isWriteCompleteEmailAddress() || flags.isWriteCompleteBccEmailAddress())? formatAddresses(mailMessage.getBcc()): formatAddressNames(mailMessage.getBcc())}));
        }
    }

    /**
     * Full addresses are used when bit 0x4 or 0x80 was set. Otherwise only names are shown. An
     * empty or null list writes nothing.
     */
    private void writeCc(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        if (mailMessage.getCC() != null && mailMessage.getCC().size() > 0) {
            textBuffer.append(InternalStrings.format(this.getCcFormat(), new Object[]{(flags.isWriteCompleteEmailAddress() || flags.isWriteCompleteCcEmailAddress())? formatAddresses(mailMessage.getCC()): formatAddressNames(mailMessage.getCC())}));
        }
    }

    /**
     * Full addresses are used when bit 0x4 or 0x20 was set. Otherwise only names are shown. An
     * empty or null list writes nothing.
     */
    private void writeTo(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        if (mailMessage.getTo() != null && mailMessage.getTo().size() > 0) {
            textBuffer.append(InternalStrings.format(this.getToFormat(), new Object[]{(flags.isWriteCompleteEmailAddress() || flags.isWriteCompleteToEmailAddress())? formatAddresses(mailMessage.getTo()): formatAddressNames(mailMessage.getTo())}));
        }
    }

    /**
     * Writes nothing when the message date equals MIN_VALUE. Otherwise a date and its offset are
     * built in one of two modes, and the date is rendered either through the custom DATE_TIME
     * pattern or as plain text.
     */
    private void writeSent(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        if (DateTimeValue.notEquals(mailMessage.getDateValue(), DateTimeValue.MIN_VALUE)) {
            String str = null;
            Object value = null;
            DateTimeOffset dateTimeOffset;
            // In preserve mode the time is expressed in the message's own offset. For example,
            // 12:00 with kind code 1 and an offset of +02:00 becomes 14:00 with kind code 0. A
            // date already of kind 0 is used unchanged.
            if (this.getPreserveOriginalDate()) {
                DateTimeValue sentDate = mailMessage.getDateValue().copy();
                if (mailMessage.getDateValue().getKind() != 0L) {
                    // shift back to the original sender's local time
                    mailMessage.getDateValue().toUniversalTime().add(mailMessage.getTimeZoneOffsetValue().getValue()).copyTo(sentDate);
                    DateTimeValue.specifyKind(sentDate.copy(), 0L).copyTo(sentDate);
                }
                // With no custom pattern, the raw text of the date header taken from HeaderNames
                // is shown verbatim. sentDate's toString is used only when that header is absent.
                if (InternalStrings.isNullOrEmpty(this.getDateTimeFormat())) {
                    String str2 = mailMessage.getHeaders().get_Item(HeaderNames.get(9));
                    if (str2 == null) {
                        str2 = sentDate.toString();
                    }
                    str = str2;
                }
                dateTimeOffset = new DateTimeOffset(sentDate, mailMessage.getTimeZoneOffsetValue());
            } else {
                // In local mode, a kind code of 1 is converted to this machine's local time. The
                // offset comes from the JVM default TimeZone evaluated for that date.
                DateTimeValue localDate = ((mailMessage.getDateValue().getKind() == 1L) ? mailMessage.getDateValue().toLocalTime() : mailMessage.getDateValue()).copy();
                if (InternalStrings.isNullOrEmpty(this.getDateTimeFormat())) {
                    str = localDate.toString();
                }
                dateTimeOffset = new DateTimeOffset(localDate, DateTimeHelper.toDateTimeOffset(TimeZone.getDefault(), localDate.copy()).copy());
            }
            // A custom pattern is applied by CcittReader.format to the offset value, with the
            // negated preserve setting as its third argument. Output from this path is not
            // HTML-encoded, while the plain-text path below is.
            if (!InternalStrings.isNullOrEmpty(this.getDateTimeFormat())) {
                textBuffer.append(InternalStrings.format(this.getSentFormat(), new Object[]{CcittReader.format(dateTimeOffset, this.getDateTimeFormat(), !this.getPreserveOriginalDate())}));
            } else {
                textBuffer.append(InternalStrings.format(this.getSentFormat(), new Object[]{HtmlEncoder.encode(str)}));
            }
        }
    }

    /**
     * Uses the same sender line as the page header and writes nothing when that line is empty.
     */
    private void writeFrom(MailMessage mailMessage, TextBuffer textBuffer, FormatFlags flags) {
        String formatSenderLine = this.formatSenderLine(mailMessage, flags.copy());
        if (!InternalStrings.isNullOrEmpty(formatSenderLine)) {
            textBuffer.append(InternalStrings.format(this.getFromFormat(), new Object[]{formatSenderLine}));
        }
    }

    /**
     * Delegates the card body to ContactCardFormatter with this formatter's templates and
     * fallbacks, then wraps the CSS and the result in one outer template.
     */
    final String formatContactCard(VCardPropertyList vCardPropertyList) {
        String convert = new ContactCardFormatter(this.formatTemplates, this.defaultHeaderFormat, this.beforeHeadersFormat, this.afterHeadersFormat, this.renderedContactFields).convert(vCardPropertyList);
        return InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getCssStyles(), convert});
    }

    /**
     * Finds the item component by typeKey and then by nameKey, and the time-zone component by
     * boolType. A MapiObject is rendered as an appointment and anything else as a task. The item
     * block is then combined with a description body and the CSS. Without a component, an empty
     * string is returned.
     */
    final String formatBodyPart(ConversionResult conversionResult, String str, Encoding encoding, FormatFlags flags) {
        String s = InternalStrings.Empty;
        NamedElement namedElement = conversionResult.getComponent(NamedElement.typeKey);
        if (namedElement == null) {
            namedElement = conversionResult.getComponent(NamedElement.nameKey);
        }
        TimeZoneComponent timeZone = (TimeZoneComponent) conversionResult.getComponent(NamedElement.boolType);
        if (namedElement != null) {
            TextBuffer textBuffer = null;
            if (NumericConverter.isInstanceOf(namedElement, MapiObject.class)) {
                textBuffer = this.writeAppointment((MapiObject) namedElement, flags.copy(), timeZone);
            } else {
                textBuffer = this.writeTask((MapiCalendarItem) namedElement, flags.copy(), timeZone);
            }
            PropertyBase altDescription = namedElement.getProperty(PropertyBase.ALT_DESCRIPTION);
            PropertyBase description = namedElement.getProperty(PropertyBase.DESCRIPTION);
            String s2 = InternalStrings.Empty;
            // The body text is chosen by priority. A non-empty ALT_DESCRIPTION is used after two
            // text replacements. Next comes DESCRIPTION converted through RtfConverter, but only
            // when the message has no HTML body. Last comes the existing HTML body.
            if (altDescription != null && !InternalStrings.isNullOrEmpty(altDescription.getValue())) {
                s2 = InternalStrings.replaceText(InternalStrings.replaceText(altDescription.getValue(), StringDecoder.decode(new byte[]{}), ";"), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            } else if (description != null && !InternalStrings.isNullOrEmpty(description.getValue()) && InternalStrings.isNullOrEmpty(str)) {
                // A legacy encoding is mapped to the standard one, as in formatMessage. Without an
                // encoding, the raw description is converted without the replacement step.
                s2 = ((encoding != null) ? RtfConverter.convert(InternalStrings.replaceText(description.getValue(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), EncodingUtils.areEqual(encoding, Encoding.getLegacyEncoding()) ? Encoding.getStandardEncoding() : encoding) : RtfConverter.convert(description.getValue()));
            } else if (!InternalStrings.isNullOrEmpty(str)) {
                s2 = str;
            }
            HtmlConverter htmlConverter = new HtmlConverter();
            htmlConverter.setHtml(s2);
            // The writers return an empty buffer when bit 0x1 is off. In that case the body is
            // only the chosen description, with no item block inserted.
            if (textBuffer.size() > 0) {
                s2 = htmlConverter.insert(textBuffer.toString());
            }
            s = MhtHeadersFormatter.insertBodyText(s2, this.getCssStyles());
        }
        return s;
    }

    /**
     * The same lookup and fallback as the label getters, but for any label. writeTask uses it for
     * all of its task labels.
     */
    private String getLabelFormat(String label) {
        String format = this.formatTemplates.get_Item(label);
        if (format == null) {
            format = InternalStrings.format(this.defaultHeaderFormat, new Object[]{label});
        }
        return format;
    }

    /**
     * Returns an empty buffer unless item details were requested. Otherwise it writes, in order:
     * subject, start, due, priority, status, percent complete, work totals, owner, categories,
     * company, mileage and billing, and then a closing fragment.
     */
    private TextBuffer writeTask(MapiCalendarItem mapiCalendarItem, FormatFlags flags, TimeZoneComponent timeZone) {
        TextBuffer textBuffer = new TextBuffer(1024);
        if (!flags.isRenderItemDetails()) {
            return textBuffer;
        }
        if (mapiCalendarItem.getSummary() != null && !InternalStrings.isNullOrEmpty(mapiCalendarItem.getSummary().getValue())) {
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.SUBJECT), HtmlEncoder.encode(mapiCalendarItem.getSummary().getValue()));
        }
        String startText = InternalStrings.Empty;
        // startDate and dueDate stay at MIN_VALUE unless the local-time branch below runs. A task
        // rendered in preserve mode with a time zone therefore always takes the fallback work
        // text.
        final DateTimeValue startDate = DateTimeValue.MIN_VALUE.copy();
        final DateTimeValue dueDate = DateTimeValue.MIN_VALUE.copy();
        final DateProperty startProperty = mapiCalendarItem.getStart();
        if (startProperty != null && DateTimeValue.greaterThan(startProperty.getDateValue().getDateTime(), DateTimeValue.MIN_VALUE)) {
            String format = null;
            // The property's own time zone is preferred over the calendar's time-zone component.
            // The value is converted to universal time and rendered by DateFormatter with that
            // zone's offset. When no DATE_TIME template exists, a built-in pattern is used.
            if (this.getPreserveOriginalDate() && (startProperty.getTimeZone() != null || timeZone != null)) {
                final MapiRecipientTable mapiRecipientTable = (startProperty.getTimeZone() != null) ? startProperty.getTimeZone() : new MapiRecipientTable(timeZone);
                String dateTimeFormat = this.getDateTimeFormat();
                if (dateTimeFormat == null) {
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                format = DateFormatter.format(startProperty.getDateValue().getDateTime().toUniversalTime().copy(), dateTimeFormat, TimeSpanOffset.fromValue(mapiRecipientTable.getOffset()).copy());
            } else {
                // A value flagged as UTC is given kind code 1 and converted to local time; any
                // other value is used as stored. Copying it into startDate makes it available for
                // the work calculation.
                final DateTimeValue sourceDate = (startProperty.isUtc() ? DateTimeValue.specifyKind(startProperty.getDateValue().getDateTime().copy(), 1L).toLocalTime() : startProperty.getDateValue().getDateTime());
                sourceDate.copyTo(startDate);
                format = (InternalStrings.isNullOrEmpty(this.getDateTimeFormat()) ? startDate.format(StringDecoder.decode(new byte[]{}), Culture.getDefault()) : startDate.toString(this.getDateTimeFormat()));
            }
            if (!InternalStrings.isNullOrEmpty(format)) {
                textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.START_DATE), format);
            }
        }
        String endText = InternalStrings.Empty;
        final TimeOffsetValue timeOffsetValue = (TimeOffsetValue) mapiCalendarItem.getProperty(PropertyBase.DUE);
        if (timeOffsetValue != null && DateTimeValue.greaterThan(timeOffsetValue.getDateValue().getDateTime(), DateTimeValue.MIN_VALUE)) {
            String format3 = null;
            if (this.getPreserveOriginalDate() && (timeOffsetValue.getTimeZone() != null || timeZone != null)) {
                final MapiRecipientTable mapiRecipientTable2 = (timeOffsetValue.getTimeZone() != null) ? timeOffsetValue.getTimeZone() : new MapiRecipientTable(timeZone);
                String dateTimeFormat2 = this.getDateTimeFormat();
                if (dateTimeFormat2 == null) {
                    dateTimeFormat2 = StringDecoder.decode(new byte[]{});
                }
                // The due date follows the same rules as the start date, with the property's own
                // zone taking precedence over the calendar's zone.
                format3 = DateFormatter.format(timeOffsetValue.getDateValue().getDateTime().toUniversalTime().copy(), dateTimeFormat2, TimeSpanOffset.fromValue(mapiRecipientTable2.getOffset()).copy());
            } else {
                final DateTimeValue sourceDate2 = (timeOffsetValue.isUtc() ? DateTimeValue.specifyKind(timeOffsetValue.getDateValue().getDateTime().copy(), 1L).toLocalTime() : timeOffsetValue.getDateValue().getDateTime());
                sourceDate2.copyTo(dueDate);
                format3 = (InternalStrings.isNullOrEmpty(this.getDateTimeFormat()) ? dueDate.format(StringDecoder.decode(new byte[]{}), Culture.getDefault()) : dueDate.toString(this.getDateTimeFormat()));
            }
            if (!InternalStrings.isNullOrEmpty(format3)) {
                textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.DUE_DATE), format3);
            }
        }
        if (mapiCalendarItem.getPriority() != null && !InternalStrings.isNullOrEmpty(mapiCalendarItem.getPriority().getValue())) {
            String str = mapiCalendarItem.getPriority().getValue();
            // Priority 1 and priority 9 each map to their own text, and every other value maps to
            // a third text. The raw priority value is never shown.
            String value = (str.equals("1") ? StringDecoder.decode(new byte[]{}) : (str.equals("9") ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{})));
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.PRIORITY), value);
        }
        if (mapiCalendarItem.getStatus() != null && !InternalStrings.isNullOrEmpty(mapiCalendarItem.getStatus().getValue())) {
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.STATUS), HtmlEncoder.encode(mapiCalendarItem.getStatus().getValue()));
        }
        // Holds the parsed percent complete. It starts at 0 and stays 0 when the task has no
        // percent value, which suppresses the actual-work line.
        int field = 0;
        if (mapiCalendarItem.getPercentComplete() != null && !InternalStrings.isNullOrEmpty(mapiCalendarItem.getPercentComplete().getValue())) {
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.COMPLETE), InternalStrings.concatAll(new String[]{HtmlEncoder.encode(mapiCalendarItem.getPercentComplete().getValue()), "%"}));
            int[] parsed = {0};
            IntFormatter.tryParse(mapiCalendarItem.getPercentComplete().getValue(), parsed);
            field = parsed[0];
        }
        if (DateTimeValue.greaterThan(startDate, DateTimeValue.MIN_VALUE) && DateTimeValue.greaterThan(dueDate, DateTimeValue.MIN_VALUE)) {
            // The total is the due date minus the start date, in whole minutes. The actual work is
            // total times percent divided by 100, using integer arithmetic. For example, 09:00 to
            // 17:00 gives 480 minutes, and 50 percent gives 24000 / 100 = 240.
            TimeSpanOffset duration = dueDate.subtract(startDate.copy()).copy();
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.TOTAL_WORK), formatDuration(NumericConverter.toInt(Double.valueOf(duration.getTotalMinutes()), 14)));
            if (field > 0) {
                textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.ACTUAL_WORK), formatDuration(NumericConverter.toInt(Double.valueOf(duration.getTotalMinutes()), 14) * field / 100));
            }
        } else {
            // Without both local dates, both work labels are written with a fixed text instead of
            // computed durations.
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.TOTAL_WORK), StringDecoder.decode(new byte[]{}));
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.ACTUAL_WORK), StringDecoder.decode(new byte[]{}));
        }
        String owner = null;
        // The owner's name parameter is shown first. The owner value, with a fragment removed, is
        // used when there is no name. It is appended to the name only when
        // TextChecks.isCompressedText accepts it. If both are empty, the label is formatted with a
        // null owner.
        if (mapiCalendarItem.getOwner() != null) {
            final PropertyParameter parameter = mapiCalendarItem.getOwner().getParameter("");
            if (parameter != null && !InternalStrings.isNullOrEmpty(parameter.getValue())) {
                owner = HtmlEncoder.encode(parameter.getValue());
            }
            String replaceText = InternalStrings.replaceText(mapiCalendarItem.getOwner().getValue(), StringDecoder.decode(new byte[]{}), InternalStrings.Empty);
            if (!InternalStrings.isNullOrEmpty(replaceText)) {
                if (InternalStrings.isNullOrEmpty(owner)) {
                    owner = HtmlEncoder.encode(replaceText);
                } else if (TextChecks.isCompressedText(replaceText)) {
                    owner = InternalStrings.concat(owner, InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{HtmlEncoder.encode(replaceText)}));
                }
            }
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.OWNER), owner);
        }
        final CategoriesProperty categories = (CategoriesProperty) mapiCalendarItem.getProperty(PropertyBase.CATEGORIES);
        if (categories != null && !InternalStrings.isNullOrEmpty(categories.getValue())) {
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.CATEGORIES), HtmlEncoder.encode(categories.getValue()));
        }
        final ObjectNode objectNode = (ObjectNode) mapiCalendarItem.getProperty(PropertyBase.COMPANY);
        if (objectNode != null && !InternalStrings.isNullOrEmpty(objectNode.getValue())) {
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.COMPANY), HtmlEncoder.encode(objectNode.getValue()));
        }
        final SettingString settingString = (SettingString) mapiCalendarItem.getProperty(PropertyBase.MILEAGE);
        if (settingString != null && !InternalStrings.isNullOrEmpty(settingString.getValue())) {
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.MILEAGE), HtmlEncoder.encode(settingString.getValue()));
        }
        final BillingProperty billing = (BillingProperty) mapiCalendarItem.getProperty(PropertyBase.BILLING);
        if (billing != null && !InternalStrings.isNullOrEmpty(billing.getValue())) {
            textBuffer.appendFormat(this.getLabelFormat(MhtTemplateName.Task.BILLING_INFORMATION), HtmlEncoder.encode(billing.getValue()));
        }
        // Closes the task block that the caller inserts into the body HTML.
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        return textBuffer;
    }

    // Expresses a number of minutes in the largest whole unit (hours, 8-hour days, 5-day weeks)
    private static String formatDuration(int n) {
        String unit = "";
        // The minutes form is computed first and returned unchanged for 60 minutes or fewer, so
        // exactly 60 stays in minutes.
        final String format = InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{n, unit});
        if (n > 60) {
            // Hours are whole divisions by 60. The minutes left over decide whether the value may
            // be expressed in a larger unit.
            final long numberOfMinutes = n % 60;
            n /= 60;
            unit = "";
            // The value moves on to days only when there are more than 8 hours and no leftover
            // minutes. For example, 2400 minutes gives 40 hours and then 5 days; since 5 is not
            // more than 5, the result is 5 days.
            if (n > 8 && numberOfMinutes == 0L) {
                final long n2 = n % 8;
                n /= 8;
                unit = "";
                // The value moves on to weeks only when there are more than 5 days, no leftover
                // hours and a multiple of 5. For example, 4800 minutes gives 80 hours, then 10
                // days, then 2 weeks. Seven days stay as days.
                if (n > 5 && n2 == 0L) {
                    if (n % 5L == 0L) {
                        n /= 5;
                        unit = "";
                    }
                }
            }
            return InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{n, unit});
        }
        return format;
    }

    /**
     * Returns an empty buffer unless item details were requested. Otherwise it writes, in order:
     * subject, location lines, start, end, free/busy text, recurrence, organizer and attendees,
     * with fixed fragments between the groups.
     */
    private TextBuffer writeAppointment(MapiObject mapiObject, FormatFlags flags, TimeZoneComponent timeZone) {
        TextBuffer textBuffer = new TextBuffer(1024);
        if (!flags.isRenderItemDetails()) {
            return textBuffer;
        }
        if (mapiObject.getSummary() != null && !InternalStrings.isNullOrEmpty(mapiObject.getSummary().getValue())) {
            textBuffer.appendFormat(this.getSubjectFormat(), HtmlEncoder.encode(mapiObject.getSummary().getValue()));
        }
        if (mapiObject.getLocation() != null && !InternalStrings.isNullOrEmpty(mapiObject.getLocation().getValue())) {
            String[] splitByStrings;
            // The location is split on a separator. The first part uses the location template, and
            // each later part uses the TAB_FIELD template or, when that is missing, a built-in
            // format. Every part is HTML-encoded.
            for (int length = (splitByStrings = InternalStrings.splitByStrings(mapiObject.getLocation().getValue(), new String[]{StringDecoder.decode(new byte[]{})}, 0)).length, i = 0; i < length; ++i) {
                final String part = HtmlEncoder.encode(splitByStrings[i]);
                if (i == 0) {
                    textBuffer.appendFormat(this.getLocationFormat(), part);
                } else {
                    final String s = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
                    String format = (s != null) ? s : StringDecoder.decode(new byte[]{});
                    textBuffer.appendFormat(format, part);
                }
            }
        }
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        // Like the task dates, these are filled only by the local-time branches. The recurrence
        // date range is added only when both were filled.
        final DateTimeValue startDate = DateTimeValue.MIN_VALUE.copy();
        final DateTimeValue endDate = DateTimeValue.MIN_VALUE.copy();
        final DateProperty startProperty = mapiObject.getStart();
        String startText = InternalStrings.Empty;
        if (startProperty != null && DateTimeValue.greaterThan(startProperty.getDateValue().getDateTime(), DateTimeValue.MIN_VALUE)) {
            String format = null;
            if (this.getPreserveOriginalDate() && (startProperty.getTimeZone() != null || timeZone != null)) {
                final MapiRecipientTable mapiRecipientTable = (startProperty.getTimeZone() != null) ? startProperty.getTimeZone() : new MapiRecipientTable(timeZone);
                String dateTimeFormat = this.getDateTimeFormat();
                if (dateTimeFormat == null) {
                    dateTimeFormat = StringDecoder.decode(new byte[]{});
                }
                format = DateFormatter.format(startProperty.getDateValue().getDateTime().toUniversalTime().copy(), dateTimeFormat, TimeSpanOffset.fromValue(mapiRecipientTable.getOffset()).copy());
            } else {
                final DateTimeValue sourceDate = (startProperty.isUtc() ? DateTimeValue.specifyKind(startProperty.getDateValue().getDateTime().copy(), 1L).toLocalTime() : startProperty.getDateValue().getDateTime());
                sourceDate.copyTo(startDate);
                format = (InternalStrings.isNullOrEmpty(this.getDateTimeFormat()) ? startDate.format(StringDecoder.decode(new byte[]{}), Culture.getDefault()) : startDate.toString(this.getDateTimeFormat()));
            }
            if (!InternalStrings.isNullOrEmpty(format)) {
                textBuffer.appendFormat(this.getStartFormat(), format);
            }
        }
        String endText = InternalStrings.Empty;
        final EndTimeValue endTimeValue = (EndTimeValue) mapiObject.getProperty(PropertyBase.DATE_END);
        if (endTimeValue != null && DateTimeValue.greaterThan(endTimeValue.getDateValue().getDateTime(), DateTimeValue.MIN_VALUE)) {
            String format2 = null;
            if (this.getPreserveOriginalDate() && (endTimeValue.getTimeZone() != null || timeZone != null)) {
                final MapiRecipientTable mapiRecipientTable2 = (endTimeValue.getTimeZone() != null) ? endTimeValue.getTimeZone() : new MapiRecipientTable(timeZone);
                String dateTimeFormat2 = this.getDateTimeFormat();
                if (dateTimeFormat2 == null) {
                    dateTimeFormat2 = StringDecoder.decode(new byte[]{});
                }
                format2 = DateFormatter.format(endTimeValue.getDateValue().getDateTime().toUniversalTime().copy(), dateTimeFormat2, TimeSpanOffset.fromValue(mapiRecipientTable2.getOffset()).copy());
            } else {
                final DateTimeValue sourceDate2 = (endTimeValue.isUtc() ? DateTimeValue.specifyKind(endTimeValue.getDateValue().getDateTime().copy(), 1L).toLocalTime() : endTimeValue.getDateValue().getDateTime());
                sourceDate2.copyTo(endDate);
                format2 = (InternalStrings.isNullOrEmpty(this.getDateTimeFormat()) ? endDate.format(StringDecoder.decode(new byte[]{}), Culture.getDefault()) : endDate.toString(this.getDateTimeFormat()));
            }
            if (!InternalStrings.isNullOrEmpty(format2)) {
                textBuffer.appendFormat(this.getEndFormat(), format2);
            }
        }
        // The value is upper-cased and matched against entries 9 to 12 of headerLookup. Each match
        // gives a fixed text, and any other value writes nothing.
        final PropertyBase showTimeAs = mapiObject.getProperty(PropertyBase.SHOW_TIME_AS);
        if (showTimeAs != null && !InternalStrings.isNullOrEmpty(showTimeAs.getValue())) {
            String busyText = InternalStrings.Empty;
            switch (MhtHeadersFormatter.headerLookup.indexOf(InternalStrings.toUpperCurrent(showTimeAs.getValue()))) {
                case 9: {
                    busyText = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 10: {
                    busyText = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 12: {
                    busyText = StringDecoder.decode(new byte[]{});
                    break;
                }
                case 11: {
                    busyText = StringDecoder.decode(new byte[]{});
                    break;
                }
            }
            if (!InternalStrings.isNullOrEmpty(busyText)) {
                textBuffer.appendFormat(this.getShowTimeAsFormat(), busyText);
            }
        }
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        // The recurrence property is fetched by name. castOrNull leaves it null when the property
        // has another type, and then no recurrence is written.
        final RecurrenceConverter recurrenceConverter = NumericConverter.castOrNull(mapiObject.getPropertyByName(StringDecoder.decode(new byte[]{})), RecurrenceConverter.class);
        if (recurrenceConverter != null) {
            // The rule text is wrapped in a format before parsing. A null parse result skips both
            // recurrence lines.
            final RecurrenceRule rule = RecurrenceRule.fromRuleString(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{recurrenceConverter.getRule()}));
            if (rule != null) {
                // The frequency's enum name is shown as the recurrence value.
                textBuffer.appendFormat(this.getRecurrenceFormat(), EnumHelper.toString(Frequency.class, rule.getFrequency()));
                String s = rule.getFriendlyText();
                // When both local dates are known, trailing characters are trimmed from the
                // friendly text and a formatted start-to-end date range is appended.
                if (DateTimeValue.greaterThan(startDate, DateTimeValue.MIN_VALUE) && DateTimeValue.greaterThan(endDate, DateTimeValue.MIN_VALUE)) {
                    final String s2 = InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{startDate.toDateString(), endDate.toDateString()});
                    s = InternalStrings.concatAll(new String[]{InternalStrings.trimEndChars(s, new char[]{}), s2});
                }
                textBuffer.appendFormat(this.getRecurrencePatternFormat(), s);
            }
        }
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        // The organizer's name parameter is shown first. The organizer value, with a fragment
        // removed, replaces an empty name, or is appended in a format whenever both are present.
        // This differs from the task owner check.
        String organizer = null;
        if (mapiObject.getOrganizer() != null) {
            final PropertyParameter parameter = mapiObject.getOrganizer().getParameter("");
            if (parameter != null && !InternalStrings.isNullOrEmpty(parameter.getValue())) {
                organizer = HtmlEncoder.encode(parameter.getValue());
            }
            String replaceText = InternalStrings.replaceText(mapiObject.getOrganizer().getValue(), StringDecoder.decode(new byte[]{}), InternalStrings.Empty);
            if (!InternalStrings.isNullOrEmpty(replaceText)) {
                if (InternalStrings.isNullOrEmpty(organizer)) {
                    organizer = HtmlEncoder.encode(replaceText);
                } else {
                    organizer = InternalStrings.concat(organizer, InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{HtmlEncoder.encode(replaceText)}));
                }
            }
            textBuffer.appendFormat(this.getOrganizerFormat(), organizer);
        }
        // Each attendee property is cast to TextValue. The email part is appended to a name only
        // when bit 0x20 was set. Attendees whose role parameter equals one specific value go to
        // the optional list; all others, including those with no role, go to the required list.
        final Iterable attendees = mapiObject.getPropertiesByName(StringDecoder.decode(new byte[]{}));
        if (attendees != null) {
            String requiredAttendees = null;
            String optionalAttendees = null;
            for (PropertyBase property : (Iterable<PropertyBase>) attendees) {
                final TextValue textValue = (TextValue) property;
                String attendee = null;
                final PropertyParameter nameParameter = textValue.getParameter("");
                if (nameParameter != null && !InternalStrings.isNullOrEmpty(nameParameter.getValue())) {
                    attendee = HtmlEncoder.encode(nameParameter.getValue());
                }
                String replaceText2 = InternalStrings.replaceText(textValue.getValue(), StringDecoder.decode(new byte[]{}), InternalStrings.Empty);
                if (!InternalStrings.isNullOrEmpty(replaceText2)) {
                    if (InternalStrings.isNullOrEmpty(attendee)) {
                        attendee = HtmlEncoder.encode(replaceText2);
                    } else if (flags.isWriteCompleteToEmailAddress()) {
                        attendee = InternalStrings.concat(attendee, InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{HtmlEncoder.encode(replaceText2)}));
                    }
                }
                final PropertyParameter roleParameter = textValue.getParameter(StringDecoder.decode(new byte[]{}));
                if (roleParameter != null && StringDecoder.decode(new byte[]{}).equals(roleParameter.getValue())) {
                    // Each attendee is formatted and concatenated. Both lists start as null, and
                    // trailing separator characters are trimmed before the lists are written.
                    optionalAttendees = InternalStrings.concat(optionalAttendees, InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{attendee}));
                } else {
                    requiredAttendees = InternalStrings.concat(requiredAttendees, InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{attendee}));
                }
            }
            if (!InternalStrings.isNullOrEmpty(requiredAttendees)) {
                textBuffer.appendFormat(this.getRequiredAttendeesFormat(), InternalStrings.trimEndChars(requiredAttendees, new char[]{}));
            }
            if (!InternalStrings.isNullOrEmpty(optionalAttendees)) {
                textBuffer.appendFormat(this.getOptionalAttendeesFormat(), InternalStrings.trimEndChars(optionalAttendees, new char[]{}));
            }
        }
        textBuffer.append(StringDecoder.decode(new byte[]{}));
        return textBuffer;
    }

    /**
     * Quote repair always runs, even without CSS. The CSS is then inserted at the first marker,
     * or, failing that, 6 characters after a second marker inside a template. When neither is
     * found past position 0, the CSS and the HTML are wrapped together in an outer template.
     */
    static String insertBodyText(String html, String css) {
        html = fixUnquotedAttributes(html);
        if (InternalStrings.isNullOrEmpty(css)) {
            return html;
        }
        int index = InternalStrings.indexOfComparison(html, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion());
        if (index > 0) {
            return InternalStrings.insertAt(html, index, css);
        }
        index = InternalStrings.indexOfComparison(html, StringDecoder.decode(new byte[]{}), EncodingUtils.getDefaultVersion());
        if (index > 0) {
            return InternalStrings.insertAt(html, index + 6, InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{css}));
        }
        return InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{css, html});
    }

    /**
     * The callback type stored in headerWriters. The constructor's anonymous subclasses each
     * forward to one private write method.
     */
    abstract static class HeaderWriter extends DelegateBase {
        public abstract void write(String headerName, MailMessage message, TextBuffer buffer, FormatFlags flags);
    }
}
