/*
 * Renders a MailMessage as an HTML body that carries a generated block of header fields, and
 * writes the result back into the same message. The constructor turns the options' rendering
 * header list into an ordered list of HeaderAction delegates. writeMessage turns an int of option
 * bits into BooleanFlags, reads any calendar or contact alternate views, and then picks one of
 * three paths: a calendar rendering, a contact card rendering, or the header block followed by the
 * existing HTML or text body. Every template getter looks up formatTemplates first and falls back
 * to defaultHeaderFormat, formatted with the template name. Attachments are cleared afterwards
 * unless saveAttachments is set.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.helpers.LocalTimeConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.util.java.JavaHelper;

import java.util.TimeZone;

class HeadersFormatter implements IMessageFormatter
{
    
	/**
	 * One delegate per configured header; invoke appends that header's markup to builder. The
	 * actions built in the constructor ignore headerName (buildHeaderBlock passes an empty string)
	 * and take the header they write from the switch case or from the captured name.
	 */
	abstract static class HeaderAction extends MulticastDelegate
	{
		public abstract void invoke(String headerName, MailMessage mailMessage, TextBuilder builder, BooleanFlags flags);
	}

	// Fields
	private final StringDictionary formatTemplates;

	/**
	 * Set only by the MhtSaveOptions constructor, so it stays false when the
	 * HeadersFormattingOptions constructor is used alone; when false, writeMessage clears the
	 * message's attachments after rendering.
	 */
	private boolean saveAttachments;

	/**
	 * Passed as the CSS argument to the body templates in writeMessage, formatContacts and
	 * formatCalendarItem, and to combineValues.
	 */
	private String cssStyles;

	/**
	 * Defaults to true and is overwritten only by the MhtSaveOptions constructor; it picks between
	 * the zone-preserving and the local-time date paths in writeDate, formatTask and
	 * formatAppointment.
	 */
	private boolean preserveOriginalDate = true;

	/**
	 * Not read here except to be handed to ContactFormatter in formatContacts.
	 */
	private final int renderedContactFields;

	/**
	 * A format string whose single argument is a template name; the string it yields is itself a
	 * template that then receives the escaped value, so a missing template still renders as a
	 * labelled field.
	 */
	private final String defaultHeaderFormat;

	/**
	 * Appended by buildHeaderBlock before the first header action runs, and given to
	 * ContactFormatter as well.
	 */
	private final String beforeHeadersFormat;

	/**
	 * Appended by buildHeaderBlock after the last header action, so the block is not empty even
	 * when no header has a value, provided this or the before format is non-empty.
	 */
	private final String afterHeadersFormat;

	/**
	 * Used by getPageHeaderFormat unchanged (not run through defaultHeaderFormat) when no
	 * PAGE_HEADER template is stored.
	 */
	private final String defaultPageHeaderFormat;

	/**
	 * Built once in the constructor and run in list order by buildHeaderBlock; a name that appears
	 * twice in the rendering header list gives two actions and so writes that header twice.
	 */
	private final List<HeaderAction> headerActions;

	// Constructors
	/**
	 * Initializes a new instance with default MHT save options.
	 */
	public HeadersFormatter()
	{
		// Goes through the MhtSaveOptions constructor, so saveAttachments and preserveOriginalDate
		// take that object's values rather than the field defaults.
		this(new MhtSaveOptions());
	}

	/**
	 * Reads each scalar option once; later changes to the options object's strings or flags do not
	 * reach this formatter.
	 */
	HeadersFormatter(HeadersFormattingOptions options)
	{
		this.formatTemplates = options.getFormatTemplates();
		this.cssStyles = options.getCssStyles();
		this.renderedContactFields = options.getRenderedContactFields();
		this.defaultHeaderFormat = options.getDefaultHeaderFormat();
		this.beforeHeadersFormat = options.getBeforeHeadersFormat();
		this.afterHeadersFormat = options.getAfterHeadersFormat();
		this.defaultPageHeaderFormat = options.getDefaultPageHeaderFormat();
		// build header actions
		this.headerActions = new List<HeaderAction>();
		// Each name is looked up by position in headerIndex: positions 0 to 8 pick a built-in
		// writer, and any other result falls to the default case, which writes the named message
		// header as a custom field.
		for (final String name : options.getRenderingHeaderList())
		{
			switch (headerIndex.indexOf(name))
			{
				// Every action passes flags.deepCopy(), so a writer cannot change the flags the
				// next action sees.
				case 0:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeFrom(message, builder, flags.deepCopy());
						}
					});
					break;
				case 1:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeDate(message, builder, flags.deepCopy());
						}
					});
					break;
				case 2:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeTo(message, builder, flags.deepCopy());
						}
					});
					break;
				case 3:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeCc(message, builder, flags.deepCopy());
						}
					});
					break;
				case 4:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeBcc(message, builder, flags.deepCopy());
						}
					});
					break;
				case 5:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeSubject(message, builder, flags.deepCopy());
						}
					});
					break;
				case 6:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeAttachments(message, builder, flags.deepCopy());
						}
					});
					break;
				case 7:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeImportance(message, builder, flags.deepCopy());
						}
					});
					break;
				case 8:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							writeCategories(message, builder, flags.deepCopy());
						}
					});
					break;
				default:
					this.headerActions.add(new HeaderAction() {
						@Override
						public void invoke(String headerName, MailMessage message, TextBuilder builder,
								BooleanFlags flags) {
							// The loop variable is final and captured, so each custom action reads
							// its own header name rather than the last one in the list.
							writeCustomHeader(name, message, builder, flags.deepCopy());
						}
					});
					break;
			}
		}
	}

	/**
	 * The cast requires MhtSaveOptions to be a HeadersFormattingOptions; the two MHT-only fields
	 * are set after delegation, which replaces the preserveOriginalDate default of true.
	 */
	HeadersFormatter(MhtSaveOptions options)
	{
		this((HeadersFormattingOptions) TypeHelper.cast(options, HeadersFormattingOptions.class));
		this.saveAttachments = options.getSaveAttachments();
		this.preserveOriginalDate = options.getPreserveOriginalDate();
	}

	
	/**
	 * All the getters below follow this pattern: a template stored under the name wins, otherwise
	 * defaultHeaderFormat is formatted with the name. For example, with no LOCATION entry the
	 * result is defaultHeaderFormat with LOCATION in its placeholder, and that result is formatted
	 * again with the location value.
	 */
	public final String getLocationFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.LOCATION);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.LOCATION);
		}

		return format;
	}

	
	public final String getStartFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.START);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.START);
		}

		return format;
	}

	
	public final String getEndFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.END);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.END);
		}

		return format;
	}

	
	/**
	 * Used only by formatAppointment, after the show-time-as value has matched one of the four
	 * known entries.
	 */
	public final String getShowTimeAsFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.SHOW_TIME_AS);
		}

		return format;
	}

	
	/**
	 * Receives the frequency name from the parsed recurrence rule; the friendly text goes through
	 * getRecurrencePatternFormat.
	 */
	public final String getRecurrenceFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.RECURRENCE);
		}

		return format;
	}

	
	public final String getRecurrencePatternFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.RECURRENCE_PATTERN);
		}

		return format;
	}

	
	/**
	 * Receives the organizer string built in formatAppointment, which may be null when the
	 * organizer has neither a parameter value nor a name.
	 */
	public final String getOrganizerFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.ORGANIZER);
		}

		return format;
	}

	
	public final String getRequiredAttendeesFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.REQUIRED_ATTENDEES);
		}

		return format;
	}

	
	public final String getOptionalAttendeesFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.OPTIONAL_ATTENDEES);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.OPTIONAL_ATTENDEES);
		}

		return format;
	}

	
	
	/**
	 * Read by the date writers on each call instead of being cached, so the value set by the
	 * MhtSaveOptions constructor is always the one used.
	 */
	public final boolean isPreserveOriginalDate()
	{
		return this.preserveOriginalDate;
	}

	
	
	/**
	 * Unlike the other getters this has no fallback and returns null when no DATE_TIME template is
	 * stored; callers test it with isEmpty or for null and then use their own default pattern.
	 */
	public final String getDateTimeFormat()
	{
		return this.formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
	}

	
	/**
	 * Falls back to defaultPageHeaderFormat as it stands; buildHeaderBlock formats the result with
	 * the sender and from string.
	 */
	public final String getPageHeaderFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
		if (format == null)
		{
			format = this.defaultPageHeaderFormat;
		}

		return format;
	}

	
	
	public final String getFromFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.FROM);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.FROM);
		}

		return format;
	}

	
	
	/**
	 * writeDate formats this template with either the pre-formatted date text or the output of
	 * JavaHelper.formatDateTime.
	 */
	public final String getSentFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.SENT);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.SENT);
		}

		return format;
	}

	
	
	/**
	 * Uses the template stored under the empty-string key; writeTo formats it with the To
	 * recipients.
	 */
	public final String getBlankFormat()
	{
		String format = this.formatTemplates.get_Item("");
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, "");
		}

		return format;
	}

	
	
	/**
	 * Does the same lookup as getBlankFormat and returns an equal string; writeCc formats it with
	 * the Cc recipients.
	 */
	public final String getBlankAltFormat()
	{
		String format = this.formatTemplates.get_Item("");
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, "");
		}

		return format;
	}

	
	/**
	 * Also used by formatAppointment for the event subject, while formatTask uses the task SUBJECT
	 * template through getTemplate.
	 */
	public final String getSubjectFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.SUBJECT);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.SUBJECT);
		}

		return format;
	}

	
	/**
	 * writeCategories formats this with the joined, escaped category list.
	 */
	public final String getCategoriesFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.CATEGORIES);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.CATEGORIES);
		}

		return format;
	}

	
	/**
	 * writeAttachments formats this with the escaped display string of the attachment collection.
	 */
	public final String getAttachmentsFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.ATTACHMENTS);
		}

		return format;
	}

	
	
	public final String getBccFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.BCC);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.BCC);
		}

		return format;
	}

	
	public final String getCssStyles()
	{
		return this.cssStyles;
	}

	
	public final String getImportanceFormat()
	{
		String format = this.formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
		if (format == null)
		{
			format = StringHelper.format(this.defaultHeaderFormat, MhtTemplateName.IMPORTANCE);
		}

		return format;
	}

	

	/**
	 * Gets default conversion options.
	 */
	public static int getDefaultOptions()
	{
		// Zero clears every option bit in writeMessage, so neither the calendar nor the contact
		// path is taken and the header block plus body path always runs with the page header
		// shown.
		return 0;
	}

	/**
	 * Gets format templates.
	 */
	@Override
	public final StringDictionary getFormatTemplates()
	{
		return this.formatTemplates;
	}

	/**
	 * Formats the message body as HTML with a generated header block, using default options.
	 * @param message The message to format.
	 */
	@Override
	public final void format(MailMessage message)
	{
		// A null message fails here before any rendering or mutation.
		ObjectUtils.requireNonNull(message, ResourceStringReader.decodeString(new byte[]{}));
		this.writeMessage(message, getDefaultOptions());
	}

	 
	/**
	 * No check here; writeMessage performs the same null check first.
	 */
	public final void formatWithFlags(MailMessage message, int flagBits)
	{
		this.writeMessage(message, flagBits);
	}

	/**
	 * Prefers the display name and falls back to the address's own string form, then HTML-escapes
	 * the result; a null address gives an empty string.
	 */
	static String formatAddress(MailAddress address)
	{
		if (address == null)
		{
			return StringHelper.EMPTY;
		}

		String s = StringHelper.EMPTY;
		if (!StringHelper.isEmpty(address.getDisplayName()))
		{
			s = StringHelper.concat(s, address.getDisplayName());
		}
		else
		{
			s = StringHelper.concat(s, address.toString());
		}

		return HttpUtility.escapeHtml(s);
	}

	/**
	 * useDelimitedString picks toDelimitedString with an empty argument over toString; the result
	 * is escaped as in formatAddress.
	 */
	static String formatAddressDetailed(MailAddress address, boolean useDelimitedString)
	{
		if (address == null)
		{
			return StringHelper.EMPTY;
		}

		String s = StringHelper.EMPTY;
		if (useDelimitedString)
		{
			s = StringHelper.concat(s, address.toDelimitedString(StringHelper.EMPTY));
		}
		else
		{
			s = StringHelper.concat(s, address.toString());
		}

		return HttpUtility.escapeHtml(s);
	}

	/**
	 * Formats every address with a fixed per-item template, then removes the last two characters
	 * as the trailing separator, so that template must end with a two-character separator.
	 * Escaping is applied to the joined text, separators included. A null or empty collection
	 * returns early, so the removal never runs on an empty builder.
	 */
	static String formatAddresses(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return StringHelper.EMPTY;
		}

		TextBuilder recipients = new TextBuilder(50);
		for (MailAddress address : addresses)
		{
			recipients.appendFormat(ResourceStringReader.decodeString(new byte[]{}), address);
		}

		if (recipients.length() > 0)
		{
			recipients.remove(recipients.length() - 2, 2); // remove trailing separator
		}

		return HttpUtility.escapeHtml(recipients.toString());
	}

	/**
	 * Same joining and two-character trim as formatAddresses, but each entry is the display name,
	 * or the address string when the display name is empty.
	 */
	static String formatAddressNames(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return StringHelper.EMPTY;
		}

		TextBuilder recipients = new TextBuilder(50);
		for (MailAddress address : addresses)
		{
			String name;
			if (!StringHelper.isEmpty(address.getDisplayName()))
			{
				name = address.getDisplayName();
			}
			else
			{
				name = address.toString();
			}
			recipients.appendFormat(ResourceStringReader.decodeString(new byte[]{}), name);
		}

		if (recipients.length() > 0)
		{
			recipients.remove(recipients.length() - 2, 2); // remove trailing separator
		}

		return HttpUtility.escapeHtml(recipients.toString());
	}

	/**
	 * Decodes option bits: 0x1 writeHeader, 0x4 complete addresses, 0x10 hide page header,
	 * 0x20/0x40/0x80/0x100 complete To/From/Cc/Bcc, 0x200 calendar as HTML, 0x400 quoted-printable
	 * header, 0x800 contact as HTML, 0x1000 SMTP address, 0x2000 plain text body. For example
	 * 0x211 sets writeHeader, hides the page header and enables the calendar path.
	 */
	final void writeMessage(MailMessage message, int options)
	{
		ObjectUtils.requireNonNull(message, ResourceStringReader.decodeString(new byte[]{}));

		BooleanFlags flags = new BooleanFlags();

		flags.setWriteHeader((options & 1) == 1);
		flags.setCompleteAddresses((options & 4) == 4);
		flags.setCompleteToAddresses((options & 0x20) == 32);
		flags.setCompleteFromAddress((options & 0x40) == 64);
		flags.setCompleteCcAddresses((options & 0x80) == 128);
		flags.setCompleteBccAddresses((options & 0x100) == 256);
		flags.setHidePageHeader((options & 0x10) == 16);
		flags.setUseSmtpAddress((options & 0x1000) == 4096);

		boolean useHtmlBodyForCalendarItem = (options & 0x200) == 512;

		boolean usePlainTextBody = (options & 0x2000) == 8192;

		boolean useHtmlBody = (options & 0x800) == 2048;

		boolean encodeQuotedPrintableHeader = (options & 0x400) == 1024;
		// check if message contains calendar item or contact and if they should be
		// rendered

		IcsReader icsReader = null;
		VCardPropertyCollection vcardReader = null;

		// Single-element arrays serve as out parameters; extractAlternateBodies resets both to
		// null before filling them.
		IcsReader[] icsReader_out = new IcsReader[]{icsReader};
		VCardPropertyCollection[] vcardReader_out = new VCardPropertyCollection[]{vcardReader};
		extractAlternateBodies(message, icsReader_out, vcardReader_out);
		icsReader = icsReader_out[0];
		vcardReader = vcardReader_out[0];

		// The calendar path needs a calendar view and one of bits 0x200 or 0x2000; the HTML body
		// is replaced only when formatting yields text, otherwise the original body is kept.
		if (icsReader != null && (useHtmlBodyForCalendarItem || usePlainTextBody))
		{
			String newBody = formatCalendarItem(icsReader, message.getHtmlBody(), message.getValue(), flags.deepCopy());
			if (!StringHelper.isEmpty(newBody))
			{
				message.setHtmlBody(newBody);
			}

		}
		else if (vcardReader != null && vcardReader.size() > 0 && useHtmlBody)
		{
			message.setBodyCharset(Encoding.getUTF8());
			message.setHtmlBody(formatContacts(vcardReader));
		}
		else
		{
			// create header block
			TextBuilder prefix = buildHeaderBlock(message, flags.deepCopy());

			// The separator after the header block is added only when the block has content, so an
			// empty block adds nothing before the body.
			if (prefix.length() > 0)
			{
				prefix.append(ResourceStringReader.decodeString(new byte[]{}));
			}

			// convert text component to HTML
			Encoding charset = message.getValue() == null ? null
					: (TextEncodingUtils.areEquivalent(message.getValue(), Encoding.getASCII())
							? Encoding.getUTF8()
							: message.getValue());

			String preamble = StringHelper.EMPTY;
			// The preamble is decoded only when quoted-printable headers are off and a charset is
			// known; a failed decode leaves it empty.
			if (!encodeQuotedPrintableHeader && charset != null)
			{
				try
				{
					preamble = charset.decode(charset.getPreamble());
				}
				catch (Exception ex)
				{
					// the preamble is optional; keep it empty if it cannot be decoded
				}
			}

			// With no HTML body, the decoded text body, if any, is appended after the header
			// block, and the whole is placed in a body template together with the CSS and the
			// preamble.
			if (StringHelper.isEmpty(message.htmlBody))
			{
				if (message.textBody != null)
				{
					prefix.append(charset != null
							? MimeTextUtils.decodeTextWith(message.textBody, charset)
							: MimeTextUtils.decodeText(message.textBody));
				}

				message.setHtmlBody(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), getCssStyles(), prefix.toString(), preamble));
			}
			else
			{
				// An existing HTML body is first normalised by extractBody, merged with the CSS by
				// combineValues, and then wrapped around the formatted header block; the preamble
				// is inserted at position 0 last so that it leads the final string.
				ContentWrapper wrapper = new ContentWrapper();
				wrapper.setContent(combineValues(extractBody(message.getHtmlBody()), getCssStyles()));
				message.setHtmlBody(StringHelper.insert(wrapper.wrapContent(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), prefix.toString())), 0, preamble));
			}
		}

		// whether exclude attachments from formatting
		if (!this.saveAttachments)
		{
			// Clearing happens after the header block is built, so the attachments line still
			// lists them even though the saved message no longer carries them.
			message.getAttachments().clear();
		}

	}

	/**
	 * Reshapes the HTML by locating marker strings. Text before the first marker, found past
	 * position 0, is held as mhtHeaders and then merged back either by insertion after the length
	 * of a second marker or by wrapping. A marker at position 0, or one not found, causes no
	 * split.
	 */
	static String extractBody(String html)
	{
		String newBody = html;
		// split off leading headers if any
		String mhtHeaders = null;
		int bodyStart = StringHelper.indexOf(newBody, ResourceStringReader.decodeString(new byte[]{}), TextEncodingUtils.getDefaultVersion());
		if (bodyStart > 0)
		{
			mhtHeaders = StringHelper.extract(newBody, 0, bodyStart);
			newBody = StringHelper.substring(newBody, 0, bodyStart);
		}

		ContentWrapper wrapper = new ContentWrapper();
		wrapper.setContent(newBody);

		if (!StringHelper.isEmpty(mhtHeaders))
		{
			if (StringHelper.startsWith(mhtHeaders, ResourceStringReader.decodeString(new byte[]{})))
			{
				newBody = StringHelper.insert(newBody, ResourceStringReader.decodeString(new byte[]{}).length(), mhtHeaders);
			}
			else
			{
				newBody = wrapper.wrapContent(mhtHeaders);
			}
		}

		// The section between the start and end markers is cut out only when both are found past
		// position 0 and the end lies beyond the start marker's length.
		int startPos = StringHelper.indexOf(newBody, ResourceStringReader.decodeString(new byte[]{}), TextEncodingUtils.getDefaultVersion());
		int endPos = StringHelper.indexOf(newBody, ResourceStringReader.decodeString(new byte[]{}), TextEncodingUtils.getDefaultVersion());

		// find the section between the start and end markers if any
		String htmlPart = null;

		if (startPos > 0 && endPos > 0
				&& endPos > startPos + ResourceStringReader.decodeString(new byte[]{}).length())
		{
			// The +7 offsets treat the start marker as seven characters long. For example, with
			// startPos 10 and endPos 40 the slice begins at 17 and is 23 characters long.
			htmlPart = StringHelper.extract(newBody, startPos + 7, endPos - startPos - 7);
			newBody = StringHelper.substring(newBody, startPos + 7, endPos - startPos - 7);
		}

		// if part is detected, wrap it
		if (!StringHelper.isEmpty(htmlPart))
		{
			wrapper.setContent(newBody);
			newBody = wrapper.wrapContent(htmlPart);
		}

		return newBody;
	}

	/**
	 * Scans every alternate view; a view whose media type equals the first fixed type is read as
	 * calendar data and one equal to the second as vCard data. A later match overwrites an earlier
	 * one, so the last matching view of each kind wins.
	 */
	static void extractAlternateBodies(MailMessage mailMessage, IcsReader[] icsInfo, VCardPropertyCollection[] vCardInfo)
	{
		icsInfo[0] = null;
		vCardInfo[0] = null;

		for (AlternateView alternateView : mailMessage.getAlternateViews())
		{
			if (ResourceStringReader.decodeString(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
			{
				// The stream is rewound to 0 before reading, so a view that was read earlier can
				// still be parsed from its start.
				if (alternateView.getStream().getPosition() != 0)
				{
					alternateView.getStream().seek(0, 0);
				}

				icsInfo[0] = IcsReader.read(alternateView.getStream());
			}

			if (ResourceStringReader.decodeString(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
			{
				if (alternateView.getStream().getPosition() != 0)
				{
					alternateView.getStream().seek(0, 0);
				}

				VCardLoadOptions info = new VCardLoadOptions();
				// Cards are always loaded as UTF-8, whatever charset the view declares.
				info.setEncoding(Encoding.getUTF8());
				vCardInfo[0] = VCardIO.loadCard(alternateView.getStream(), info);
			}
		}
	}

	
	/**
	 * If the marker is present, takes the text from the class position up to the next '>' and,
	 * when that text ends with a single quote, replaces its single quotes with double quotes and
	 * swaps it back in wherever it occurs in the html.
	 */
	private static String normalizeQuotes(String html)
	{
		if (!HtmlDetector.containsMarker(html, ResourceStringReader.decodeString(new byte[]{})))
			return html;
		
		int classPos = StringHelper.indexOf(html, ResourceStringReader.decodeString(new byte[]{}), (short) 5);
		String divClass = StringHelper.extract(html, classPos, StringHelper.indexOfFrom(html, ">", classPos) - classPos);
		if (!StringHelper.endsWith(divClass, "'"))
		{
			return html;
		}

		String correctedClass = StringHelper.replace(divClass, "'", "\"");
		return StringHelper.replace(html, divClass, correctedClass);
	}

	/**
	 * Writes, in order, the page header (unless hidden), the before format, every header action in
	 * headerActions order, and the after format. The page header uses the same sender and from
	 * text that writeFrom produces.
	 */
	final TextBuilder buildHeaderBlock(MailMessage mailMessage, BooleanFlags flags)
	{

		TextBuilder sb = new TextBuilder(1024);

		if (!flags.getHidePageHeader())
		{
			sb.append(StringHelper.format(getPageHeaderFormat(), this.formatSenderAndFrom(mailMessage, flags.deepCopy())));
		}

		sb.append(this.beforeHeadersFormat);

		for (HeaderAction action : this.headerActions)
		{
			action.invoke(StringHelper.EMPTY, mailMessage, sb, flags.deepCopy());
		}

		sb.append(this.afterHeadersFormat);
		return sb;
	}

	/**
	 * Prefers the Sender address. When a From address is also set and differs from Sender in
	 * display name or in address, compared case-insensitively, both are rendered through a
	 * combined template. With no usable sender it falls back to From alone, and with neither it
	 * returns an empty string.
	 */
	private String formatSenderAndFrom(MailMessage mailMessage, BooleanFlags flags)
	{
		// prefer the 'Sender' field when present
		MailAddress address = mailMessage.getSender();
		// check as well if sender and from fields are different and render
		// them
		MailAddress fromAddress = mailMessage.getFrom();

		if (address != null && !StringHelper.isEmpty(address.toString()))
		{
			// The detailed form is chosen when complete addresses or complete From is set, or when
			// the address is SMTP-checked and SMTP addresses are requested.
			String senderString = (flags.getCompleteAddresses() || flags.getCompleteFromAddress()
					|| (address.isSmtpChecked() && flags.getUseSmtpAddress()))
							? formatAddressDetailed(address, flags.getUseSmtpAddress())
							: formatAddress(address);
			if (fromAddress != null
					&& (StringHelper.compareIgnoreCase(mailMessage.getFrom().getDisplayName(),
							mailMessage.getSender().getDisplayName(), true) != 0
							|| StringHelper.compareIgnoreCase(mailMessage.getFrom().getAddress(),
									mailMessage.getSender().getAddress(), true) != 0))
			{
				// For the From part the detailed form is chosen when any one of the four
				// conditions holds on its own.
				String fromString = (flags.getCompleteAddresses() || flags.getCompleteFromAddress()
						|| fromAddress.isSmtpChecked() || flags.getUseSmtpAddress())
								? formatAddressDetailed(fromAddress, flags.getUseSmtpAddress())
								: formatAddress(fromAddress);
				return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), senderString, fromString);
			}
			else
			{
				return senderString;
			}
		}
		else if (fromAddress != null && !StringHelper.isEmpty(fromAddress.toString()))
		{
			return (flags.getCompleteAddresses() || flags.getCompleteFromAddress()
					|| (fromAddress.isSmtpChecked() && flags.getUseSmtpAddress()))
							? formatAddressDetailed(fromAddress, flags.getUseSmtpAddress())
							: formatAddress(fromAddress);
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/**
	 * Reads the header named by property id 11 first and id 49 only when the first is absent; if
	 * neither exists nothing is written.
	 */
	private void writeImportance(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		if (message.getHeaders().contains(PropertyNames.getNameById(11)))
		{
			sb.appendFormat(getImportanceFormat(),
					HttpUtility.escapeHtml(message.getHeaders().get_Item(PropertyNames.getNameById(11))));
		}
		else if (message.getHeaders().contains(PropertyNames.getNameById(49)))
		{
			sb.appendFormat(getImportanceFormat(),
					HttpUtility.escapeHtml(message.getHeaders().get_Item(PropertyNames.getNameById(49))));
		}
	}

	/**
	 * Writes nothing for a message with no attachments.
	 */
	private void writeAttachments(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		if (message.getAttachments().size() > 0)
		{
			sb.append(StringHelper.format(getAttachmentsFormat(),
					(HttpUtility.escapeHtml(message.getAttachments().toDisplayString()))));
		}

	}

	/**
	 * Joins the non-empty names with ';' and drops the trailing one, so ["a", "", "b"] gives
	 * "a;b". A non-empty array of empty names still writes the field with an empty value.
	 */
	private void writeCategories(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		if (message.getFieldNames() != null && message.getFieldNames().length > 0)
		{
			String categories = StringHelper.EMPTY;

			for (String category : message.getFieldNames())
			{
				if (!StringHelper.isEmpty(category))
				{
					categories = StringHelper.concat(categories, StringHelper.concatAll(category, ";"));
				}
			}
			if (categories.length() > 0)
			{
				categories = StringHelper.remove(categories, categories.length() - 1, 1);
			}

			sb.append(StringHelper.format(getCategoriesFormat(),
					HttpUtility.escapeHtml(categories)));
		}

	}

	/**
	 * A header the message does not have writes nothing; the template lookup mirrors getTemplate,
	 * with the header name as the key.
	 */
	private void writeCustomHeader(String name, MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		String headerValue = message.getHeaders().get_Item(name);
		if (headerValue == null)
		{
			return;
		}

		String headerFormat = this.formatTemplates.get_Item(name);
		if (headerFormat == null)
		{
			headerFormat = StringHelper.format(this.defaultHeaderFormat, name);
		}

		sb.append(StringHelper.format(headerFormat,
				HttpUtility.escapeHtml(headerValue)));
	}

	/**
	 * The subject is escaped first and then trimmed.
	 */
	private void writeSubject(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		if (!StringHelper.isEmpty(message.getSubject()))
		{
			sb.append(StringHelper.format(getSubjectFormat(),
					(StringHelper
							.trim(
									HttpUtility.escapeHtml(message.getSubject())))));
		}
	}

	/**
	 * Full addresses are shown when either the global complete flag or the Bcc flag is set;
	 * otherwise only names are shown.
	 */
	private void writeBcc(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		if (message.getBcc() != null && message.getBcc().size() > 0)
		{
			sb.append(StringHelper.format(getBccFormat(), (flags.getCompleteAddresses() || flags.getCompleteBccAddresses()
					? formatAddresses(message.getBcc())
					: formatAddressNames(message.getBcc()))));
		}
	}

	/**
	 * Same choice as writeBcc, driven by the Cc flag.
	 */
	private void writeCc(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		if (message.getCC() != null && message.getCC().size() > 0)
		{
			sb.append(StringHelper.format(getBlankAltFormat(), (flags.getCompleteAddresses() || flags.getCompleteCcAddresses()
					? formatAddresses(message.getCC())
					: formatAddressNames(message.getCC()))));
		}
	}

	/**
	 * Same choice as writeBcc, driven by the To flag.
	 */
	private void writeTo(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		if (message.getTo() != null && message.getTo().size() > 0)
		{
			sb.append(StringHelper.format(getBlankFormat(),
					(flags.getCompleteAddresses() || flags.getCompleteToAddresses()
							? formatAddresses(message.getTo())
							: formatAddressNames(message.getTo()))));
		}
	}

	/**
	 * Writes nothing for a date at DateTime.MinValue. Preserve mode renders the message's own wall
	 * time and offset; the other mode renders local time with the JVM default zone's offset.
	 */
	private void writeDate(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue))
		{
			String sentDate = null;
			DateTimeOffset dateOffset;
			if (this.isPreserveOriginalDate())
			{
				// shift a date of known kind to the message's own offset and
				// mark it as unspecified
				DateTime rendered = message.getDateTime().Clone();
				// A date of non-zero kind is moved to UTC, shifted by the message's time-zone span
				// and marked kind 0. For example 10:00 UTC with a +02:00 span renders as 12:00.
				if (message.getDateTime().getKind() != 0L)
				{
					DateTime msgUtc = message.getDateTime().toUniversalTime();
					msgUtc.addTicks(message.getTimeZoneSpan().getTicks()).CloneTo(rendered);
					DateTime.specifyKind(rendered.Clone(), 0L).CloneTo(rendered);
				}

				// With no custom format, the raw header named by id 9 is preferred over the
				// computed date so that the text appears as it was sent.
				if (StringHelper.isEmpty(getDateTimeFormat()))
				{
					String dateText = null;
					dateText = message.getHeaders().get_Item(PropertyNames.getNameById(9));
					if (dateText == null)
					{
						dateText = rendered.toString();
					}

					sentDate = HttpUtility.escapeHtml(dateText);
				}

				dateOffset = new DateTimeOffset(rendered, message.getTimeZoneSpan());
			}
			else
			{
				// Kind 1 is converted with toLocalTime; other kinds are used as they are.
				DateTime localEventTime = message.getDateTime().getKind() == 1L
						? message.getDateTime().toLocalTime()
						: message.getDateTime();
				localEventTime = localEventTime.Clone();
				if (StringHelper.isEmpty(getDateTimeFormat()))
				{
					sentDate = localEventTime.toString();
				}

				TimeZone tz = TimeZone.getDefault();

				// The offset comes from the JVM default time zone at that instant, not from the
				// message.
				TimeSpan utcOffset = LocalTimeConverter.convert(tz, localEventTime.Clone()).Clone();
				dateOffset = new DateTimeOffset(localEventTime, utcOffset);
			}

			// if format is set - apply it.
			sb.append(!StringHelper.isEmpty(getDateTimeFormat()) ? StringHelper.format(getSentFormat(), JavaHelper.formatDateTime(dateOffset, getDateTimeFormat(), !this.isPreserveOriginalDate()))
					: StringHelper.format(getSentFormat(), sentDate));
		}

	}

	private void writeFrom(MailMessage message, TextBuilder sb, BooleanFlags flags)
	{
		// Writes nothing when neither Sender nor From yields text.
		String from = formatSenderAndFrom(message, flags.deepCopy());
		if (!StringHelper.isEmpty(from))
		{
			sb.append(StringHelper.format(getFromFormat(), from));
		}

	}

	/**
	 * Renders the cards with the same templates and header wrappers as the message header block,
	 * then places the result in a body template with the CSS.
	 */
	final String formatContacts(VCardPropertyCollection cardInfo)
	{
		// Set formatting options
		ContactFormatter cf = new ContactFormatter(formatTemplates, defaultHeaderFormat, beforeHeadersFormat, afterHeadersFormat, renderedContactFields);

		// Render the card
		String card = cf.toVCard(cardInfo);

		// Wrap the rendered card into the HTML body
		return StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), getCssStyles(), card);
	}

	/**
	 * Returns an empty string when the calendar has neither component kind. Otherwise the rendered
	 * event or task fields are wrapped around a description chosen in order: location, then the
	 * calendar description (only when prefix, the current HTML body, is empty), then prefix.
	 */
	final String formatCalendarItem(IcsReader icsReader, String prefix, Encoding encoding, BooleanFlags options)
	{
		String body = StringHelper.EMPTY;

		// read the primary component first; if it is not present, try the fallback one
		CalendarComponent calendar = icsReader.getComponent(CalendarComponent.PRIMARY_KIND);
		if (calendar == null)
		{
			calendar = icsReader.getComponent(CalendarComponent.FALLBACK_KIND);
		}
		// read the time zone component
		TimeZoneComponent timeZoneInfo = (TimeZoneComponent) icsReader.getComponent(CalendarComponent.TIME_ZONE);

		if (calendar != null)
		{
			TextBuilder eventInfo = null;
			// Any component that is not an AlarmComponent is cast to FreeBusyComponent, so a third
			// type would make the cast throw ClassCastException.
			if (TypeHelper.isInstance(calendar, AlarmComponent.class))
			{
				eventInfo = formatAppointment((AlarmComponent) calendar, options.deepCopy(), timeZoneInfo);
			}
			else
			{
				eventInfo = formatTask((FreeBusyComponent) calendar, options.deepCopy(), timeZoneInfo);
			}

			PropertyBase location = calendar.getProperty(PropertyBase.LOCATION);
			PropertyBase calendarDescription = calendar.getProperty(PropertyBase.DESCRIPTION);
			String description = StringHelper.EMPTY;
			if (location != null && !StringHelper.isEmpty(location.getValue()))
			{
				description = StringHelper.replace(location.getValue(), ResourceStringReader.decodeString(new byte[]{}), ";");
				description = StringHelper.replace(description, ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
			}
			else if (calendarDescription != null && !StringHelper.isEmpty(calendarDescription.getValue()) && StringHelper.isEmpty(prefix))
			{
				// The description is decoded with the message encoding, treating ASCII as UTF-8,
				// or with the default decoder when no encoding is given.
				description = encoding != null
						? MimeTextUtils.decodeTextWith(StringHelper.replace(calendarDescription.getValue(), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{})),
								TextEncodingUtils.areEquivalent(encoding, Encoding.getASCII()) ? Encoding.getUTF8() : encoding) : MimeTextUtils.decodeText(calendarDescription.getValue());
			}
			else if (!StringHelper.isEmpty(prefix))
			{
				description = prefix;
			}

			ContentWrapper wrapper = new ContentWrapper();
			wrapper.setContent(description);
			// When the header flag is off the event info is empty and the body is the bare
			// description.
			body = (eventInfo.length() > 0) ? wrapper.wrapContent(eventInfo.toString()) : description;
			body = combineValues(body, this.getCssStyles());
		}

		return body;
	}

	/**
	 * Same lookup and fallback as the public getters, for template names that have no getter of
	 * their own, such as the task templates.
	 */
	private String getTemplate(String templateName)
	{
		String template = this.formatTemplates.get_Item(templateName);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, templateName);
		}

		return template;
	}

	/**
	 * Renders the fields of a task component.
	 * @param calendar The task component.
	 * @param formattingOptions The formatting flags.
	 * @param tzInfo The time zone component of the calendar, or null.
	 */
	private TextBuilder formatTask(FreeBusyComponent calendar, BooleanFlags formattingOptions, TimeZoneComponent tzInfo)
	{
		TextBuilder sb = new TextBuilder(1024);

		// Without bit 0x1 nothing task-related is rendered.
		if (!formattingOptions.getWriteHeader())
		{
			return sb;
		}

		if (calendar.getSummary() != null && !StringHelper.isEmpty(calendar.getSummary().getValue()))
		{
			sb.appendFormat(getTemplate(MhtTemplateName.Task.SUBJECT), HttpUtility.escapeHtml(calendar.getSummary().getValue()));
		}

		// start date
		String startDate = StringHelper.EMPTY;
		// These stay at MinValue in the preserve-zone branch because only the other branch copies
		// into them; total and actual work are then written with placeholder values.
		DateTime startDateTime = DateTime.MinValue.Clone();
		DateTime dueDateTime = DateTime.MinValue.Clone();
		TimeFormatter start = calendar.getStartDate();

		if (start != null && DateTime.op_Inequality(start.getDateHeader().getDateTime(), DateTime.MinValue))
		{
			// The start's own time zone is preferred over the calendar's zone; with no custom
			// format a fixed default pattern is used, and the UTC value is formatted with that
			// zone's offset.
			if (this.isPreserveOriginalDate() && (start.getTimeZone() != null || tzInfo != null))
			{
				TimeZoneReference startTimeZone = start.getTimeZone() != null ? start.getTimeZone() : new TimeZoneReference(tzInfo);
				String dateTimeFormat = this.getDateTimeFormat();
				if (dateTimeFormat == null)
				{
					dateTimeFormat = ResourceStringReader.decodeString(new byte[]{});
				}

				startDate = ZonedDateFormatter.format(start.getDateHeader().getDateTime().toUniversalTime().Clone(), dateTimeFormat, TimeSpan.fromMilliseconds(startTimeZone.getOffsetMillis()).Clone());
			}
			else
			{
				// A UTC value is marked kind 1 and converted to local time; otherwise the stored
				// value is used as it is.
				DateTime startDateTimeWithKind = start.isUtc()
						? DateTime.specifyKind(start.getDateHeader().getDateTime().Clone(), 1L).toLocalTime()
						: start.getDateHeader().getDateTime();
				startDateTimeWithKind.CloneTo(startDateTime);
				startDate = StringHelper.isEmpty(this.getDateTimeFormat())
						? startDateTime.toString(ResourceStringReader.decodeString(new byte[]{}), CodePageRecordInfo.getDefaultInfo())
						: startDateTime.toString(this.getDateTimeFormat());
			}

			if (!StringHelper.isEmpty(startDate))
			{
				sb.appendFormat(getTemplate(MhtTemplateName.Task.START_DATE), startDate);
			}

		}

		// due date
		String dueDate = StringHelper.EMPTY;
		// The flag property is cast to FlagHeader, and its date is treated as the due date with
		// the same two branches as the start date.
		FlagHeader dueTime = (FlagHeader) calendar.getProperty(PropertyBase.FLAG);
		if (dueTime != null && DateTime.op_Inequality(dueTime.getDateHeader().getDateTime(), DateTime.MinValue))
		{
			if (this.isPreserveOriginalDate() && (dueTime.getTimeZone() != null || tzInfo != null))
			{
				TimeZoneReference dueTimeZone = dueTime.getTimeZone() != null ? dueTime.getTimeZone() : new TimeZoneReference(tzInfo);
				String dateTimeFormat = this.getDateTimeFormat();
				if (dateTimeFormat == null)
				{
					dateTimeFormat = ResourceStringReader.decodeString(new byte[]{});
				}

				dueDate = ZonedDateFormatter.format(dueTime.getDateHeader().getDateTime().toUniversalTime().Clone(), dateTimeFormat, TimeSpan.fromMilliseconds(dueTimeZone.getOffsetMillis()).Clone());
			}
			else
			{
				DateTime dueTimeWithKind = dueTime.isUtc()
						? DateTime.specifyKind(dueTime.getDateHeader().getDateTime().Clone(), 1L).toLocalTime()
						: dueTime.getDateHeader().getDateTime();
				dueTimeWithKind.CloneTo(dueDateTime);
				dueDate = StringHelper.isEmpty(this.getDateTimeFormat())
						? dueDateTime.toString(ResourceStringReader.decodeString(new byte[]{}), CodePageRecordInfo.getDefaultInfo())
						: dueDateTime.toString(this.getDateTimeFormat());
			}

			if (!StringHelper.isEmpty(dueDate))
			{
				sb.appendFormat(getTemplate(MhtTemplateName.Task.DUE_DATE), dueDate);
			}

		}

		// priority
		String strPriority = StringHelper.EMPTY;
		if (calendar.getPriority() != null && !StringHelper.isEmpty(calendar.getPriority().getValue()))
		{
			// Only the exact values "1" and "9" get their own labels; every other non-empty
			// priority gets the third label.
			if ("1".equals(calendar.getPriority().getValue()))
			{
				strPriority = ResourceStringReader.decodeString(new byte[]{});
			}
			else if ("9".equals(calendar.getPriority().getValue()))
			{
				strPriority = ResourceStringReader.decodeString(new byte[]{});
			}
			else
			{
				strPriority = ResourceStringReader.decodeString(new byte[]{});
			}

			sb.appendFormat(getTemplate(MhtTemplateName.Task.PRIORITY), strPriority);
		}

		// status
		if (calendar.getStatus() != null && !StringHelper.isEmpty(calendar.getStatus().getValue()))
		{
			sb.appendFormat(getTemplate(MhtTemplateName.Task.STATUS), HttpUtility.escapeHtml(calendar.getStatus().getValue()));
		}

		// % - complete, actual work
		int completed = 0;
		if (calendar.getPercentComplete() != null && !StringHelper.isEmpty(calendar.getPercentComplete().getValue()))
		{
			// The percentage is shown as given, with "%" appended, and parsed separately into
			// completed for the actual work figure.
			sb.appendFormat(getTemplate(MhtTemplateName.Task.COMPLETE), StringHelper.concatAll(HttpUtility.escapeHtml(calendar.getPercentComplete().getValue()), "%"));
			int[] completed_out = new int[]{completed};
			Formatter.parseInto(calendar.getPercentComplete().getValue(), completed_out);
			completed = completed_out[0];
		}

		// total work
		if (DateTime.op_Inequality(startDateTime, DateTime.MinValue) && DateTime.op_Inequality(dueDateTime, DateTime.MinValue))
		{
			// Total work is the start-to-due span in rounded minutes. Actual work is that total
			// times completed / 100 in integer arithmetic, so 960 minutes at 50 gives 480.
			TimeSpan span = dueDateTime.subtract(startDateTime.Clone()).Clone();
			sb.appendFormat(getTemplate(MhtTemplateName.Task.TOTAL_WORK), formatMinutes(TypeHelper.round(Double.valueOf(span.getTotalMinutes()), 14)));
			// Actual work is written only for a positive completed value.
			if (completed > 0)
			{
				String aw = formatMinutes(TypeHelper.round(Double.valueOf(span.getTotalMinutes()), 14) * completed / 100);
				sb.appendFormat(getTemplate(MhtTemplateName.Task.ACTUAL_WORK), aw);
			}
		}
		else
		{
			sb.appendFormat(getTemplate(MhtTemplateName.Task.TOTAL_WORK), ResourceStringReader.decodeString(new byte[]{}));
			sb.appendFormat(getTemplate(MhtTemplateName.Task.ACTUAL_WORK), ResourceStringReader.decodeString(new byte[]{}));
		}
		// owner
		String owner = null;
		if (calendar.getOwner() != null)
		{
			// The owner prefers the parameter value; the name, with a fixed string removed, is
			// used when there is no parameter value and is appended only when it is RFC 2047
			// encoded.
			VCardProperty parameter = calendar.getOwner().getParameter("");
			if (parameter != null && !StringHelper.isEmpty(parameter.getValue()))
			{
				owner = HttpUtility.escapeHtml(parameter.getValue());
			}

			String organizerName = StringHelper.replace(calendar.getOwner().getValue(), ResourceStringReader.decodeString(new byte[]{}), StringHelper.EMPTY);
			if (!StringHelper.isEmpty(organizerName))
			{
				if (StringHelper.isEmpty(owner))
				{
					owner = HttpUtility.escapeHtml(organizerName);
				}
				else if (EncodedWordDetector.isRfc2047Encoded(organizerName))
				{
					owner = StringHelper.concat(owner, StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), HttpUtility.escapeHtml(organizerName)));
				}
			}

			// Written even when owner is still null, as long as the owner property exists.
			sb.appendFormat(getTemplate(MhtTemplateName.Task.OWNER), owner);
		}

		// categories
		MultiValueHeader categories = (MultiValueHeader) calendar.getProperty(PropertyBase.CATEGORIES);
		if (categories != null)
		{
			if (!StringHelper.isEmpty(categories.getValue()))
			{
				sb.appendFormat(getTemplate(MhtTemplateName.Task.CATEGORIES), HttpUtility.escapeHtml(categories.getValue()));
			}

		}

		// company
		ObjectNode company = (ObjectNode) calendar.getProperty(PropertyBase.COMPANY);
		if (company != null)
		{
			if (!StringHelper.isEmpty(company.getValue()))
			{
				sb.appendFormat(getTemplate(MhtTemplateName.Task.COMPANY), HttpUtility.escapeHtml(company.getValue()));
			}

		}

		// mileage
		TaggedText mileage = (TaggedText) calendar.getProperty(PropertyBase.MILEAGE);
		if (mileage != null)
		{
			if (!StringHelper.isEmpty(mileage.getValue()))
			{
				sb.appendFormat(getTemplate(MhtTemplateName.Task.MILEAGE), HttpUtility.escapeHtml(mileage.getValue()));
			}

		}

		// billing information
		TextValueItem billing = (TextValueItem) calendar.getProperty(PropertyBase.BILLING_INFORMATION);
		if (billing != null)
		{
			if (!StringHelper.isEmpty(billing.getValue()))
			{
				sb.appendFormat(getTemplate(MhtTemplateName.Task.BILLING_INFORMATION), HttpUtility.escapeHtml(billing.getValue()));
			}

		}

		// A closing fragment is appended even when no task field was written.
		sb.append(ResourceStringReader.decodeString(new byte[]{}));
		return sb;
	}

	// formats a number of minutes as a work duration, scaling by 60, 8 and 5
	private static String formatMinutes(int allMinutes)
	{
		String retVal = "";
		int minutes = allMinutes;
		// The minute text is the default; values of 60 or less keep it.
		retVal = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), minutes, StringHelper.EMPTY);
		if (minutes > 60)
		{
			// The remaining minutes are dropped when hours are shown: 90 gives hoursVal 1, and
			// since that is not above 8 the result is 1 in the hours format.
			long hoursRem = (long) minutes % 60;
			int hoursVal = minutes / 60;
			String hoursFormat = StringHelper.EMPTY;
			// Whole days are used only for an exact number of hours above 8. For example 960
			// minutes is 16 hours, which gives daysVal 2; 14400 minutes is 240 hours, which gives
			// 30, and 30 divided by 5 is 6. Both results go through the same format.
			if (hoursVal > 8 && hoursRem == 0)
			{
				long daysRem = (long) hoursVal % 8;
				int daysVal = hoursVal / 8;
				if (daysVal > 5 && daysRem == 0 && daysVal % 5 == 0)
				{
					daysVal = daysVal / 5;
				}

				retVal = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), daysVal, StringHelper.EMPTY);
			}
			else
			{
				retVal = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), hoursVal, hoursFormat);
			}

		}

		return retVal;
	}

	/**
	 * Renders the fields of an event component.
	 * @param calendar The event component.
	 * @param formattingOptions The formatting flags.
	 * @param tzInfo The time zone component of the calendar, or null.
	 */
	private TextBuilder formatAppointment(AlarmComponent calendar, BooleanFlags formattingOptions, TimeZoneComponent tzInfo)
	{
		TextBuilder sb = new TextBuilder(1024);

		// Without bit 0x1 the event renders no fields.
		if (!formattingOptions.getWriteHeader())
		{
			return sb;
		}

		// subject
		if (calendar.getSubject() != null)
		{
			if (!StringHelper.isEmpty(calendar.getSubject().getValue()))
			{
				sb.appendFormat(getSubjectFormat(), HttpUtility.escapeHtml(calendar.getSubject().getValue()));
			}

		}

		// location; every line after the first uses the tab field template
		if (calendar.getLocation() != null)
		{
			if (!StringHelper.isEmpty(calendar.getLocation().getValue()))
			{
				// The location is split on a fixed separator, and each line is escaped on its own.
				String[] locationLines = StringHelper.split(calendar.getLocation().getValue(), new String[]{ResourceStringReader.decodeString(new byte[]{})}, 0);
				for (int i = 0; i < locationLines.length; i++)
				{
					if (i == 0)
					{
						sb.appendFormat(getLocationFormat(), HttpUtility.escapeHtml(locationLines[i]));
					}
					else
					{
						String tabFormat = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
						if (tabFormat == null)
						{
							// A fixed fallback is used when no TAB_FIELD template is stored,
							// rather than the defaultHeaderFormat fallback.
							tabFormat = ResourceStringReader.decodeString(new byte[]{});
						}

						sb.appendFormat(tabFormat, HttpUtility.escapeHtml(locationLines[i]));
					}
				}
			}

		}

		// Appended between sections regardless of whether a subject or location was written.
		sb.append(ResourceStringReader.decodeString(new byte[]{}));

		// start date
		String startTime = null;
		// start and end stay at MinValue unless a branch assigns them; the recurrence time range
		// needs both to be set.
		DateTime start = DateTime.MinValue.Clone();
		DateTime end = DateTime.MinValue.Clone();
		String endTime = StringHelper.EMPTY;

		TimeFormatter dateStartInfo = calendar.getStartDate();

		if (dateStartInfo != null && DateTime.op_Inequality(dateStartInfo.getDateHeader().getDateTime(), DateTime.MinValue))
		{
			// Unlike formatTask, the calendar's own zone is preferred over the start's zone here.
			// The zone id is resolved exactly first and then by matching.
			if (this.isPreserveOriginalDate() && (dateStartInfo.getTimeZone() != null || tzInfo != null))
			{
				dateStartInfo.getDateHeader().getDateTime().CloneTo(start);

				TimeZoneReference zone = (tzInfo != null) ? new TimeZoneReference(tzInfo) : dateStartInfo.getTimeZone();
				ZoneInfo currentZone = TimeZoneResolver.findZone(zone.getZoneId());
				if (currentZone == null)
				{
					currentZone = TimeZoneResolver.findZoneMatching(zone.getZoneId(), false);
				}
				// shift to target zone
				ZoneInfo localZone = currentZone;
				if (localZone != null)
				{
					// An unspecified kind is marked as kind 2 before conversion, so the zone
					// conversion has a defined source kind; with no resolvable zone the value is
					// moved to UTC instead.
					if (start.getKind() == 0L)
					{
						DateTime.specifyKind(start.Clone(), 2L).CloneTo(start);
					}
					localZone.convert(start.Clone()).CloneTo(start);
				}
				else
				{
					start.toUniversalTime().CloneTo(start);
				}

				String format = this.getDateTimeFormat();
				if (format == null)
				{
					format = ResourceStringReader.decodeString(new byte[]{});
				}

				// The text is formatted with the zone reference's offset, whichever conversion was
				// applied above.
				startTime = ZonedDateFormatter.format(start.Clone(), format, TimeSpan.fromMilliseconds(zone.getOffsetMillis()).Clone());
			}
			else
			{
				// Same non-preserve handling as the task dates: UTC values become local time, and
				// a fixed pattern is used when there is no custom format.
				DateTime dateStartTime = dateStartInfo.isUtc()
						? DateTime.specifyKind(dateStartInfo.getDateHeader().getDateTime().Clone(), 1L).toLocalTime()
						: dateStartInfo.getDateHeader().getDateTime();
				dateStartTime.CloneTo(start);
				startTime = StringHelper.isEmpty(this.getDateTimeFormat())
						? start.toString(ResourceStringReader.decodeString(new byte[]{}), CodePageRecordInfo.getDefaultInfo())
						: start.toString(this.getDateTimeFormat());
			}

			if (!StringHelper.isEmpty(startTime))
			{
				sb.appendFormat(getStartFormat(), startTime);
			}

		}

		// end date
		DateFormatter dateEndInfo = (DateFormatter) calendar.getProperty(PropertyBase.END_TIME);
		// The end time is cast to DateFormatter and follows exactly the same branches as the start
		// time.
		if (dateEndInfo != null && DateTime.op_Inequality(dateEndInfo.getDateHeader().getDateTime(), DateTime.MinValue))
		{
			if (this.isPreserveOriginalDate() && (dateEndInfo.getTimeZone() != null || tzInfo != null))
			{
				dateEndInfo.getDateHeader().getDateTime().CloneTo(end);

				TimeZoneReference zone = (tzInfo != null) ? new TimeZoneReference(tzInfo) : dateEndInfo.getTimeZone();
				ZoneInfo currentZone = TimeZoneResolver.findZone(zone.getZoneId());
				if (currentZone == null)
				{
					currentZone = TimeZoneResolver.findZoneMatching(zone.getZoneId(), false);
				}
				// shift to target zone
				ZoneInfo localZone = currentZone;

				if (localZone != null)
				{
					if (end.getKind() == 0L)
					{
						DateTime.specifyKind(end.Clone(), 2L).CloneTo(end);
					}

					localZone.convert(end.Clone()).CloneTo(end);
				}
				else
				{
					end.toUniversalTime().CloneTo(end);
				}

				String format = this.getDateTimeFormat();
				if (format == null)
				{
					format = ResourceStringReader.decodeString(new byte[]{});
				}

				endTime = ZonedDateFormatter.format(end.Clone(), format, TimeSpan.fromMilliseconds(zone.getOffsetMillis()).Clone());
			}
			else
			{
				DateTime dateEndTime = dateEndInfo.isUtc()
						? DateTime.specifyKind(dateEndInfo.getDateHeader().getDateTime().Clone(), 1L).toLocalTime()
						: dateEndInfo.getDateHeader().getDateTime();
				dateEndTime.CloneTo(end);
				endTime = StringHelper.isEmpty(this.getDateTimeFormat())
						? end.toString(ResourceStringReader.decodeString(new byte[]{}), CodePageRecordInfo.getDefaultInfo())
						: end.toString(this.getDateTimeFormat());
			}

			if (!StringHelper.isEmpty(endTime))
			{
				sb.appendFormat(this.getEndFormat(), endTime);
			}

		}

		// show time as
		PropertyBase showTimeAs = calendar.getProperty(PropertyBase.SHOW_TIME_AS);
		if (showTimeAs != null)
		{
			if (!StringHelper.isEmpty(showTimeAs.getValue()))
			{
				String foBusy = StringHelper.EMPTY;
				// The normalised value is matched against positions 9 to 12 of headerIndex; any
				// other value leaves foBusy empty and writes nothing.
				switch (headerIndex.indexOf(StringHelper.normalize(showTimeAs.getValue())))
				{
					case 9:
						foBusy = ResourceStringReader.decodeString(new byte[]{});
						break;

					case 10:
						foBusy = ResourceStringReader.decodeString(new byte[]{});
						break;

					case 11:
						foBusy = ResourceStringReader.decodeString(new byte[]{});
						break;

					case 12:
						foBusy = ResourceStringReader.decodeString(new byte[]{});
						break;

					default:
						break;
				}
				if (!StringHelper.isEmpty(foBusy))
				{
					sb.appendFormat(getShowTimeAsFormat(), foBusy);
				}

			}

		}

		sb.append(ResourceStringReader.decodeString(new byte[]{}));

		// recurrence information
		RecurrenceValue recur = TypeHelper.cast(calendar.getProperty(ResourceStringReader.decodeString(new byte[]{})), RecurrenceValue.class);
		if (recur != null)
		{
			// The raw rule text is formatted into a fixed template before parsing; nothing is
			// written when parsing returns null.
			RecurrenceRule recurInfo = RecurrenceRule.parse(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), recur.getRule()));
			String recurDetails = null;
			if (recurInfo != null)
			{
				sb.appendFormat(this.getRecurrenceFormat(), EnumExtensions.toString(Frequency.class, recurInfo.getFrequency()));
				recurDetails = recurInfo.getFriendlyText();
				// The start-to-end short time range is added only when both times were rendered in
				// this call.
				if (DateTime.op_Inequality(start, DateTime.MinValue) && DateTime.op_Inequality(end, DateTime.MinValue))
				{
					String timeSpan = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), start.toShortTimeString(), end.toShortTimeString());
					recurDetails = StringHelper.concatAll(StringHelper.trimChars(recurDetails, new char[]{}), timeSpan);
				}

				sb.appendFormat(getRecurrencePatternFormat(), recurDetails);
			}
		}

		sb.append(ResourceStringReader.decodeString(new byte[]{}));

		// organizer
		String organizer = null;
		// Unlike the task owner, the name is appended to any parameter value that is present.
		if (calendar.getOrganizer() != null)
		{
			VCardProperty parameter = calendar.getOrganizer().getParameter("");
			if (parameter != null && !StringHelper.isEmpty(parameter.getValue()))
			{
				organizer = HttpUtility.escapeHtml(parameter.getValue());
			}

			String organizerName = StringHelper.replace(calendar.getOrganizer().getValue(), ResourceStringReader.decodeString(new byte[]{}), StringHelper.EMPTY);
			if (!StringHelper.isEmpty(organizerName))
			{
				if (StringHelper.isEmpty(organizer))
				{
					organizer = HttpUtility.escapeHtml(organizerName);
				}
				else
				{
					organizer = StringHelper.concat(organizer,
							StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), HttpUtility.escapeHtml(organizerName)));
				}

			}

			sb.appendFormat(getOrganizerFormat(), organizer);
		}

		// required and optional attendees
		Iterable enumer = calendar.getProperties(ResourceStringReader.decodeString(new byte[]{}));
		if (enumer != null)
		{
			String requiredAttendees = null;
			String optionalAttendees = null;

			for (Object enumObj : enumer)
			{
				EncodedTextProperty attendee = (EncodedTextProperty) enumObj;
				String email = null;

				VCardProperty emailProperty = attendee.getParameter("");
				if (emailProperty != null && !StringHelper.isEmpty(emailProperty.getValue()))
				{
					email = HttpUtility.escapeHtml(emailProperty.getValue());
				}

				String name = StringHelper.replace(attendee.getValue(), ResourceStringReader.decodeString(new byte[]{}), StringHelper.EMPTY);
				if (!StringHelper.isEmpty(name))
				{
					if (StringHelper.isEmpty(email))
					{
						email = HttpUtility.escapeHtml(name);
					}
					else
					{
						if (formattingOptions.getCompleteToAddresses())
						{
							email = StringHelper.concat(email, StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), HttpUtility.escapeHtml(name)));
						}

					}

				}

				VCardProperty roleParameter = attendee.getParameter(ResourceStringReader.decodeString(new byte[]{}));
				// An attendee with no role parameter, or a role other than the fixed value, counts
				// as required; only an exact match counts as optional.
				if (roleParameter == null || !ResourceStringReader.decodeString(new byte[]{}).equals(roleParameter.getValue()))
				{
					requiredAttendees = StringHelper.concat(requiredAttendees,
							StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), email));
				}
				else
				{
					optionalAttendees = StringHelper.concat(optionalAttendees,
							StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), email));
				}

			}

			if (!StringHelper.isEmpty(requiredAttendees))
			{
				// Both lists are trimmed before output, so the per-entry template's leading or
				// trailing characters do not show at the ends.
				sb.appendFormat(getRequiredAttendeesFormat(), StringHelper.trimChars(requiredAttendees, new char[]{}));
			}

			if (!StringHelper.isEmpty(optionalAttendees))
			{
				sb.appendFormat(getOptionalAttendeesFormat(), StringHelper.trimChars(optionalAttendees, new char[]{}));
			}

		}

		// append end of info
		sb.append(ResourceStringReader.decodeString(new byte[]{}));

		return sb;
	}

	/**
	 * Normalises quotes, removes a fixed string, and then inserts prefix at a position found from
	 * markers. An empty prefix returns the cleaned html unchanged.
	 */
	static String combineValues(String html, String prefix)
	{
		// compose result
		String normalizedHtml = normalizeQuotes(html);
		String body = StringHelper.replace(normalizedHtml, ResourceStringReader.decodeString(new byte[]{}), StringHelper.EMPTY);
		if (StringHelper.isEmpty(prefix))
		{
			return body;
		}

		int start = StringHelper.indexOf(body, ResourceStringReader.decodeString(new byte[]{}), TextEncodingUtils.getDefaultVersion());
		// When the first marker is found past position 0 and the body ends with one of two closing
		// strings and has an opening marker before it, prefix goes into the slice between them;
		// otherwise prefix is inserted right at the marker.
		if (start > 0)
		{
			int bodyStart = StringHelper.indexOf(body, ResourceStringReader.decodeString(new byte[]{}), TextEncodingUtils.getDefaultVersion());
			if ((StringHelper.endsWith(body, ResourceStringReader.decodeString(new byte[]{}))
					|| StringHelper.endsWith(body, ResourceStringReader.decodeString(new byte[]{}))) && bodyStart > 0 && bodyStart < start)
			{
				int bodyEnd = StringHelper.indexOfFromOpt(body, ">", bodyStart, (short) 5);
				String fullBody = StringHelper.substring(body, bodyEnd + 1, start - (bodyEnd + 1));
				int prefixStart = StringHelper.lastIndexOf(fullBody, ResourceStringReader.decodeString(new byte[]{}), TextEncodingUtils.getDefaultVersion());
				if (prefixStart > 0 && bodyStart >= prefixStart + ResourceStringReader.decodeString(new byte[]{}).length())
				{
					body = StringHelper.insert(
							StringHelper.substring(fullBody, prefixStart + ResourceStringReader.decodeString(new byte[]{}).length(),
									bodyStart - (prefixStart + ResourceStringReader.decodeString(new byte[]{}).length())),
							prefixStart + ResourceStringReader.decodeString(new byte[]{}).length(), prefix);
				}
				else
				{
					body = StringHelper.insert(fullBody, bodyStart, prefix);
				}

			}
			else
			{
				body = StringHelper.insert(body, start, prefix);
			}

		}
		else
		{
			// With no first marker, prefix is formatted and inserted six characters past the
			// second marker, which treats that marker as six long; if it is also absent, prefix
			// and body are combined through a fixed template.
			int bodyStart = StringHelper.indexOf(body, ResourceStringReader.decodeString(new byte[]{}), TextEncodingUtils.getDefaultVersion());
			if (bodyStart > 0)
			{
				body = StringHelper.insert(body, bodyStart + 6,
						StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), prefix));
			}
			else
			{
				body = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), prefix, body);
			}

		}

		return body;
	}

	// indexes 0-8 select header writers, 9-12 the show-time-as values
	private static final DayNameTable headerIndex = new DayNameTable(
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), "",
			"", ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}));
	
}
