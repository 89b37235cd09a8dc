/*
 * Turns a MailMessage into an HTML body in place, rewriting its HTML body and possibly clearing
 * its attachments. renderMessage scans the alternate views and picks one of three paths. The first
 * renders an event summary through applyMhtBody and buildSummary. The second exports a vCard
 * through ContactExporter. The third builds a header block with buildHeaderBlock and merges it
 * with the existing HTML or the subject. Every field template comes from one dictionary taken from
 * the save options; most getters fall back to the default field template, formatted with the
 * template's name. Integer flags passed to renderMessage choose which addresses are encoded and
 * which paths are allowed.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.core.TimeZoneConverter;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.runtime.Casts;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringDictionary;

import java.util.TimeZone;

/**
 Renders a {@link MailMessage} to HTML.
*/
class MhtMessageFormatter implements IMessageFormatter
{
	/**
	 * Maps template names to format strings, as returned by the options. A missing key makes most
	 * getters fall back to defaultFieldTemplate. getDateTimeFormat has no fallback, so a null
	 * result there means the default date text is used.
	 */
	private final StringDictionary formatTemplates;
	
	/**
	 Determines whether to save not-inlined attachments in output file.
	*/
	private boolean saveAttachments;
	
	/**
	 Style that is used for HTML format messages.
	*/
	private String cssStyles;
	
	/**
	 Preserve the original date. By default all times are converted to UTC.
	*/
	private boolean preserveOriginalDate;
	
	/**
	 Contact fields to render.
	*/
	private final int renderedContactFields;
	
	/**
	 * Formatted with the template's own name as the only argument whenever a template key is
	 * absent.
	 */
	private final String defaultFieldTemplate;
	/**
	 * Returned unformatted by getPageHeaderFormat, so its placeholder is still open for the sender
	 * text passed by buildHeaderBlock.
	 */
	private final String defaultPageHeaderTemplate;
	/**
	 * Maps the case-normalized busy-status value to an index from 0 to 3, which selects a case in
	 * buildSummary; any other value matches no case.
	 */
	private static final StringSwitchMap frequencyParser;

	/**
	 Initializes a new instance of the {@link MhtMessageFormatter} class.
	*/
	public MhtMessageFormatter()
	{
		// Uses a fresh options object, so all templates, styles and switches are the defaults of
		// MhtSaveOptions.
		this(new MhtSaveOptions());
	}

	MhtMessageFormatter(MhtSaveOptions sharedOptions)
	{
		// Scalar settings are read once here, so changing the options' flags or styles afterwards
		// does not reach this formatter.
		this.formatTemplates = sharedOptions.getFormatTemplates();
		this.saveAttachments = sharedOptions.getSaveAttachments();
		this.cssStyles = sharedOptions.getCssStyles();
		this.preserveOriginalDate = sharedOptions.getPreserveOriginalDate();
		this.renderedContactFields = sharedOptions.getRenderedContactFields();
		this.defaultFieldTemplate = MhtSaveOptions.DEFAULT_FIELD_TEMPLATE;
		this.defaultPageHeaderTemplate = MhtSaveOptions.DEFAULT_PAGE_HEADER_TEMPLATE;
	}

	/**
	 Indicates location format template.
	 
	 @return String that describe location format template.
	*/
	public final String getLocationFormat()
	{
		String result;
		final String key = MhtTemplateName.LOCATION;
		
		// Lookup-or-default pattern shared by the template getters: for example, with no LOCATION
		// entry the result is defaultFieldTemplate formatted with the LOCATION name.
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.LOCATION});
		}
		
		return result;
	}

	/**
	 Indicates start time format template.
	 
	 @return String that describe start time format template.
	*/
	public final String getStartFormat()
	{
		String result;
		final String key = MhtTemplateName.START;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.START});
		}
		
		return result;
	}

	/**
	 Indicates end time format template.
	 
	 @return String that describe end time format template.
	*/
	public final String getEndFormat()
	{
		String result;
		final String key = MhtTemplateName.END;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.END});
		}
		
		return result;
	}

	/**
	 Indicates show time as format template.
	 
	 @return String that describe show time as format template.
	*/
	public final String getShowTimeAsFormat()
	{
		String result;
		final String key = MhtTemplateName.SHOW_TIME_AS;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.SHOW_TIME_AS});
		}

		return result;
	}

	/**
	 Indicates recurrence format template.
	 
	 @return String that describe recurrence range format template.
	*/
	public final String getRecurrenceFormat()
	{
		String result;
		final String key = MhtTemplateName.RECURRENCE;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.RECURRENCE});
		}
		
		return result;
	}

	/**
	 Indicates recurrence pattern format template.
	 
	 @return String that describe recurrence pattern format template.
	*/
	public final String getRecurrencePatternFormat()
	{
		String result;
		final String key = MhtTemplateName.RECURRENCE_PATTERN;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.RECURRENCE_PATTERN});
		}
		
		return result;
	}

	/**
	 Indicates organizer format template.
	 
	 @return String that describe organizer format template.
	*/
	public final String getOrganizerFormat()
	{
		String result;
		final String key = MhtTemplateName.ORGANIZER;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.ORGANIZER});
		}
		
		return result;
	}

	/**
	 Indicates required attendees format template.
	 
	 @return String that describe required attendees format template.
	*/
	public final String getRequiredAttendeesFormat()
	{
		String result;
		final String key = MhtTemplateName.REQUIRED_ATTENDEES;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.REQUIRED_ATTENDEES});
		}
		
		return result;
	}
	
	/**
	 Preserve the original date. By default all times are converted to UTC.
	 
	 @return Boolean which describe is original date preserved.
	*/
	public final boolean isPreserveOriginalDate()
	{
		return this.preserveOriginalDate;
	}

	/**
	 Indicates date time format.
	 
	 @return String that describe date time format.
	*/
	public final String getDateTimeFormat()
	{
		// No fallback is applied here; a null or empty result makes buildHeaderBlock and
		// buildSummary use their built-in date text instead of a custom format.
		return this.formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
	}

	/**
	 Indicates page header format template.
	 
	 @return String with page header format template.
	*/
	public final String getPageHeaderFormat()
	{
		String result;
		final String key = MhtTemplateName.PAGE_HEADER;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			// Unlike the field getters, the default is returned raw rather than formatted with the
			// key, because callers fill its single argument with the sender text.
			result = this.defaultPageHeaderTemplate;
		}
		
		return result;
	}

	/**
	 Indicates from header format template.
	 
	 @return String that describe from header format template.
	*/
	public final String getFromFormat()
	{
		String result;
		final String key = MhtTemplateName.FROM;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.FROM});
		}
		
		return result;
	}

	/**
	 Indicates sent header format template.
	 
	 @return String that describe sent header format template.
	*/
	public final String getSentFormat()
	{
		String result;
		final String key = MhtTemplateName.SENT;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{MhtTemplateName.SENT});
		}
		
		return result;
	}

	/**
	 Indicates to header format template.
	 
	 @return String that describe to header format template.
	*/
	public final String getToFormat()
	{
		String result;
		final String key = "";
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{key});
		}
		
		return result;
	}

	/**
	 Indicates CC header format template.
	 
	 @return String that describe cc header format template.
	*/
	public final String getCcFormat()
	{
		String result;
		final String key = "";
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{key});
		}
		
		return result;
	}

	/**
	 Indicates subject header format template.
	 
	 @return String with subject header format template.
	*/
	public final String getSubjectFormat()
	{
		String result;
		final String key = MhtTemplateName.SUBJECT;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{key});
		}
		
		return result;
	}

	/**
	 Indicates attachments format template.
	 
	 @return String with attachments format template.
	*/
	public final String getAttachmentsFormat()
	{
		String result;
		final String key = MhtTemplateName.ATTACHMENTS;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{key});
		}
		
		return result;
	}

	/**
	 Indicates Bcc header format template.
	 
	 @return String with Bcc header format template.
	*/
	public final String getBccFormat()
	{
		String result;
		final String key = MhtTemplateName.BCC;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{key});
		}
		
		return result;
	}

	/**
	 Indicates css styles.
	 
	 @return String with css styles.
	*/
	public final String getCssStyles()
	{
		return this.cssStyles;
	}

	/**
	 Indicates importance header format template.
	 
	 @return String with importance header format template.
	*/
	public final String getImportanceFormat()
	{
		String result;
		final String key = MhtTemplateName.IMPORTANCE;
		
		if (((result = this.formatTemplates.get_Item(key)) == null))
		{
			result = StringUtils.format(this.defaultFieldTemplate, new Object[]{key});
		}
		
		return result;
	}
	
	/**
	 Default format flags.
	 The default is none of the flags.
	 
	 @return Integer that describe default format flags.
	*/
	public static int defaultFlags()
	{
		// Zero clears every bit that renderMessage tests. format() therefore takes the
		// header-block path, lists addresses by display name, emits the page header and keeps the
		// charset prefix.
		return 0;
	}

	@Override
	public final StringDictionary getFormatTemplates()
	{
		return this.formatTemplates;
	}

	@Override
	public final void format(MailMessage message)
	{
		// The null check comes first, so a null message fails before any flag is decoded.
		ArgumentChecks.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));
		this.renderMessage(message, MhtMessageFormatter.defaultFlags());
	}

	/**
	 Writes the MailMessage using the given format flags.
	 
	 @param message The MailMessage to format.
	 @param flags Format flags.
	*/
	public final void writeMessage(MailMessage message, int flags)
	{
		// No separate check here; renderMessage performs the same null check itself.
		this.renderMessage(message, flags);
	}

	/**
	 Format address.
	 
	 @param addr The address to format.
	 @return Encoded to Html address.
	*/
	static String formatAddress(MailAddress addr)
	{
		String result = StringUtils.EMPTY;
		// A null address renders as an empty string rather than failing.
		if (addr == null)
		{
			return result;
		}
		
		// Prefers the display name. For example, an address with an empty display name falls back
		// to its full toString text.
		if (!StringUtils.isNullOrEmpty(addr.getDisplayName()))
		{
			result = StringUtils.concat(result, addr.getDisplayName());
		}
		else
		{
			result = StringUtils.concat(result, addr.toString());
		}

		// Escaping happens last, so characters from either the display name or the raw address
		// become HTML-safe.
		result = HtmlUrlCodec.escapeHtml(result);
		return result;
	}

	static String formatAddressEncoded(MailAddress addr, boolean asRfc1522Encoded)
	{
		String result = StringUtils.EMPTY;
		if (addr == null)
		{
			return result;
		}

		// Ignores the display name entirely. With the RFC 1522 switch the address's formatted
		// string is used; otherwise its plain toString form is used.
		if (asRfc1522Encoded)
		{
			result = StringUtils.concat(result, addr.toFormattedString(StringUtils.EMPTY));
		}
		else
		{
			result = StringUtils.concat(result, addr.toString());
		}

		result = HtmlUrlCodec.escapeHtml(result);
		return result;
	}

	/**
	 Format addresses.
	 
	 @param addreses List of MailAddress.
	 @return Encoded to Html addresses.
	*/
	static String formatAddresses(MailAddressCollection addreses)
	{
		String result = StringUtils.EMPTY;
		// A null or empty collection yields an empty string, and no builder is created.
		if (addreses == null || addreses.size() == 0)
			return result;

		MessageBuilder sb = new MessageBuilder(50);
		for (MailAddress address : (Iterable<MailAddress>) addreses)
		{
			// Each address is written through the same per-entry format, so every entry adds the
			// same surrounding text.
			sb.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{address});
		}

		// Drops the last character written by the loop before escaping; the length check guards
		// the case where nothing was appended.
		if (sb.length() > 0)
			sb.remove(sb.length() - 1, 1);
		// The escape runs over the whole joined text, so separators are escaped together with the
		// addresses.
		result = HtmlUrlCodec.escapeHtml(sb.toString());
		return result;
	}

	/**
	 Format addresses by display name where one is set.
	 
	 @param addreses List of MailAddresss.
	 @return Encoded to Html addresses.
	*/
	static String formatAddressesByName(MailAddressCollection addreses)
	{
		String result = StringUtils.EMPTY;
		if (addreses == null || addreses.size() == 0)
			return result;

		MessageBuilder sb = new MessageBuilder(50);
		for (MailAddress address : (Iterable<MailAddress>) addreses)
		{
			// Same as formatAddresses, but each entry shows its display name when one is set and
			// its full address otherwise.
			sb.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{!StringUtils.isNullOrEmpty(address.getDisplayName()) ?
				address.getDisplayName() : address.toString()});
		}

		if (sb.length() > 0)
			sb.remove(sb.length() - 1, 1);
		result = HtmlUrlCodec.escapeHtml(sb.toString());
		return result;
	}

	final void renderMessage(MailMessage message, int flags)
	{
		ArgumentChecks.requireNonNull(message, XorStringDecoder.decode(new byte[]{}));

		// Decodes the bit flags. For example, flags 0x220 (544) set only onEncodeTo (0x20) and
		// renderMhtBody (0x200); all other switches stay false.
		boolean onEncodeText = (flags & 4) == 4;
		boolean onEncodeTo = (flags & 0x20) == 32;
		boolean onEncodeFrom = (flags & 0x40) == 64;
		boolean onEncodeCc = (flags & 0x80) == 128;
		boolean onEncodeBcc = (flags & 0x100) == 256;
		// When this bit is set, buildHeaderBlock omits the page header; it does not enable it.
		boolean messageSaveFormatPageHeader = (flags & 0x10) == 16;
		boolean renderMhtBody = (flags & 0x200) == 512;
		boolean renderContact = (flags & 0x800) == 2048;
		boolean removeBlankHtmlBodyCharset = (flags & 0x400) == 1024;
		boolean onEncodeRfc1522 = (flags & 0x1000) == 4096;

		ObjectNode objectNode = null;
		VCardPropertyList vcard = null;

		// Each view is checked against two media types. A later matching view overwrites an
		// earlier one, so the last match of each kind is the one used.
		for (AlternateView view : (Iterable<AlternateView>) message.getAlternateViews())
		{
			if (XorStringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType()))
			{
				// Rewinds the view stream before parsing, because an earlier read may have left
				// the position past the start.
				if (view.getStream().getPosition() != 0L)
					view.getStream().seek(0L, 0);
				objectNode = ObjectNode.load(view.getStream());
			}

			if (XorStringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType()))
			{
				if (view.getStream().getPosition() != 0L)
					view.getStream().seek(0L, 0);
				vcard = VCardFile.read(view.getStream(), EncodingHelper.getDefault());
			}
		}

		// Priority order: the object node wins only if renderMhtBody is set. Otherwise a non-empty
		// vCard is used if renderContact is set. Otherwise the header path runs, even when a node
		// or vCard was found.
		if (objectNode != null && renderMhtBody)
		{
			applyMhtBody(objectNode, message);
		}
		else if (vcard != null && vcard.size() > 0 && renderContact)
		{
			// The contact path replaces the whole HTML body with the exported contact wrapped
			// together with the CSS styles, and sets the body charset to the default encoding.
			ContactExporter ce = new ContactExporter(this.formatTemplates, this.defaultFieldTemplate, this.renderedContactFields);
			String body = ce.exportContact(vcard);
			message.setBodyCharset(EncodingHelper.getDefault());
			message.setHtmlBody(StringUtils.format(
				XorStringDecoder.decode(new byte[]{}), new Object[]{this.getCssStyles(), body}));
		}
		else
		{
			// The header block is built from the decoded switches, and a fixed separator is
			// appended only when the block is non-empty.
			MessageBuilder sb = this.buildHeaderBlock(message, onEncodeText, onEncodeFrom, messageSaveFormatPageHeader, onEncodeTo, onEncodeCc, onEncodeBcc, onEncodeRfc1522);
			if (sb.length() > 0)
				sb.append(XorStringDecoder.decode(new byte[]{}));

			// Null when the message has no encoding. An encoding whose name equals the default
			// charset, compared ignoring case, is replaced by the default helper instance.
			EncodingHelper enc = message.getEncoding() == null ? null :
				StringUtils.equalsIgnoreCase(message.getEncoding().getName(),
					EncodingHelper.getDefaultCharset().getName()) ?
				EncodingHelper.getDefault() : message.getEncoding();
			String defCharSet = StringUtils.EMPTY;
			// The charset text is skipped when bit 0x400 is set or no encoding is known. If the
			// code-page lookup throws, it stays empty and rendering continues.
			if (!removeBlankHtmlBodyCharset && enc != null)
			{
				try
				{
					defCharSet = enc.toString(enc.getCodePage());
				}
				catch (Exception ex)
				{
				}
			}
			// With no HTML body, the encoded subject follows the header block, and the result is
			// formatted with the styles, that text and the charset prefix.
			if (StringUtils.isNullOrEmpty(message.htmlBody))
			{
				if (message.subject != null)
					sb.append(enc != null ? MimeTextCodec.encodeStringWith(message.subject, enc) : MimeTextCodec.encodeString(message.subject));
				message.setHtmlBody(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{this.getCssStyles(),
					sb.toString(), defCharSet}));
			}
			else
			{
				// A match at position 0 is not treated as a split; only a marker found later
				// splits the existing body into oldHTML and the rest.
				int marker = StringUtils.indexOfMarker(message.getHtmlBody(), XorStringDecoder.decode(new byte[]{}), StringComparisonModes.current());
				String oldHTML = null;
				if (marker > 0)
				{
					oldHTML = StringUtils.substring(message.getHtmlBody(), 0, marker);
					message.setHtmlBody(StringUtils.substringFrom(message.getHtmlBody(), 0, marker));
				}

				//quote it
				QuotedReplyFormatter qf = new QuotedReplyFormatter();
				// The remaining body is set as the quoter's body first; a non-empty oldHTML then
				// replaces it with the quoted form of that earlier part.
				qf.setBody(message.getHtmlBody());
				if (!StringUtils.isNullOrEmpty(oldHTML))
				{
					qf.setBody(qf.quote(oldHTML));
				}
				// The header text is quoted through the quoter. Styles are then inserted, and
				// finally the charset prefix is placed at index 0 so it leads the document.
				String html = qf.quote(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{sb.toString()}));
				html = MhtMessageFormatter.insertIntoBody(html, this.getCssStyles());
				html = StringUtils.insert(html, 0, defCharSet);
				message.setHtmlBody(html);
			}
		}

		// Runs on every path after rendering, so the header block has already listed attachment
		// names even though the attachments themselves are removed when saving them is off.
		if (!this.saveAttachments)
		{
			message.getAttachments().clear();
		}

	}

	private static String normalizeQuotes(String html)
	{
		// Returns the input unchanged when the marker text is absent, so only documents that
		// contain it are rewritten.
		if (!TextMatcher.containsText(html, XorStringDecoder.decode(new byte[]{})))
		{
			return html;
		}

		int crs = StringUtils.indexOfMarker(html, XorStringDecoder.decode(new byte[]{}), (short) 5);
		// Takes the text from the marker up to, but not including, the next '>' character.
		String head = StringUtils.substring(html, crs, StringUtils.indexOf(html, ">", crs) - crs);
		if (!StringUtils.matchesValue(head, "'")) //нет кавычек ничего не делаем
		{
			return html;
		}

		// Every single quote in that fragment becomes a double quote. All copies of the fragment
		// anywhere in the document are then replaced with the rewritten version.
		String nhead = StringUtils.replace(head, "'", "\"");
		html = StringUtils.replace(html, head, nhead); //меняем на правильные кавычки

		return html;
	}

	/**
	 * Appends sections in a fixed order: page header and sender, sent date, To, Cc, Bcc, subject,
	 * attachment names and importance. Each section is emitted only when its data is present.
	 */
	final MessageBuilder buildHeaderBlock(MailMessage message, boolean encodeBody, boolean encodeFrom,
		boolean usePageHeaderFormat, boolean encodeTo, boolean encodeCc, boolean encodeBcc, boolean asRfc1522Encoded)
	{
		MessageBuilder sb = new MessageBuilder(1024);
		String page_sb = StringUtils.EMPTY;
		{
			MailAddress sender = message.getSender();
			MailAddress from = message.getFrom();

			String fromName = "";
			if (sender != null && !StringUtils.isNullOrEmpty(sender.toString()))
			{
				// The encoded form is used when either encode switch is set, or when the sender
				// was parsed and RFC 1522 output is requested.
				boolean useEncoded = encodeBody || encodeFrom || (sender.isParsed() && asRfc1522Encoded);
				fromName = useEncoded ? MhtMessageFormatter.formatAddressEncoded(sender, asRfc1522Encoded) : MhtMessageFormatter.formatAddress(sender);
				//not sender or not send for user
				if (from == null || StringUtils.compareIgnoreCase(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true) == 0
					|| StringUtils.compareIgnoreCase(message.getFrom().getAddress(), message.getSender().getAddress(), true) == 0)
				{
					if (!usePageHeaderFormat)
					{
						sb.append(StringUtils.format(this.getPageHeaderFormat(), new Object[]{fromName}));
					}
					sb.append(StringUtils.format(this.getFromFormat(), new Object[]{fromName}));
				}
				else
				{
					// In this branch the encoded form also applies when From was parsed or RFC
					// 1522 output was requested on its own.
					useEncoded = encodeBody || encodeFrom || from.isParsed() || asRfc1522Encoded;
					String from_sb = useEncoded ? MhtMessageFormatter.formatAddressEncoded(from, asRfc1522Encoded) : MhtMessageFormatter.formatAddress(from);
					// Sender and From are combined through a two-argument format, so both names
					// appear in the page header and in the From field.
					page_sb = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{fromName, from_sb});

					if (!usePageHeaderFormat)
					{
						sb.append(StringUtils.format(this.getPageHeaderFormat(), new Object[]{page_sb}));
					}

					sb.append(StringUtils.format(this.getFromFormat(), new Object[]{page_sb}));
				}
			}
			else if (from != null && !StringUtils.isNullOrEmpty(from.toString()))
			{
				boolean useEncoded = encodeBody || encodeFrom || from.isParsed() && asRfc1522Encoded;
				page_sb = useEncoded ? MhtMessageFormatter.formatAddressEncoded(from, asRfc1522Encoded) : MhtMessageFormatter.formatAddress(from);

				if (!usePageHeaderFormat)
				{
					sb.append(StringUtils.format(this.getPageHeaderFormat(), new Object[]{page_sb}));
				}
				sb.append(StringUtils.format(this.getFromFormat(), new Object[]{page_sb}));
			}
			else
			{
				// With neither a sender nor a From address, only the page header is written, with
				// an empty argument, and no From field is added.
				if (!usePageHeaderFormat)
				{
					sb.append(StringUtils.format(this.getPageHeaderFormat(), new Object[]{page_sb}));
				}
			}
		}

		// A date equal to MinValue counts as unset, and the sent field is skipped.
		if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue))
		{
			String dateFormated = null;
			DateTimeOffset dt;
			if (this.isPreserveOriginalDate())
			{
				// Preserving the original date: a value with a non-zero kind is moved to UTC,
				// shifted by the message's zone span and marked unspecified. For example, 10:00
				// UTC with a +02:00 span becomes 12:00.
				DateTime dttemp = (message.getDateTime()).Clone();
				if (message.getDateTime().getKind() != 0L)
				{
					dttemp = message.getDateTime().toUniversalTime();
					(dttemp.addTicks(message.getTimeZoneSpan().getTicks())).CloneTo(dttemp);
					(DateTime.specifyKind(dttemp.Clone(), 0L)).CloneTo(dttemp);
				}

				if (StringUtils.isNullOrEmpty(this.getDateTimeFormat()))
				{
					// Without a custom format, the raw header value is escaped and shown when that
					// header exists; otherwise the adjusted date's own text is used.
					dateFormated = (dateFormated = message.getHeaders().get_Item(KnownHeaderNames.nameAt(9))) != null ? HtmlUrlCodec.escapeHtml(dateFormated) : dttemp.toString();
				}

				dt = new DateTimeOffset(dttemp, message.getTimeZoneSpan());
			}
			else
			{
				// Not preserving: a kind-1 value is converted to local time. The offset is then
				// taken from the JVM's default time zone at that instant.
				DateTime dttemp = (message.getDateTime().getKind() == 1L) ? (message.getDateTime().toLocalTime()).Clone() : (message.getDateTime()).Clone();
				if (StringUtils.isNullOrEmpty(this.getDateTimeFormat()))
				{
					dateFormated = dttemp.toString();
				}

				dt = new DateTimeOffset(dttemp, TimeZoneConverter.toTimeZone(TimeZone.getDefault(), dttemp.Clone()).Clone());
			}

			// A custom format is applied to the offset-bearing value; otherwise the text chosen
			// above fills the sent template.
			sb.append(!StringUtils.isNullOrEmpty(this.getDateTimeFormat()) ? StringUtils.format(this.getSentFormat(),
				new Object[]{dt.toString(this.getDateTimeFormat())}) : StringUtils.format(this.getSentFormat(), new Object[]{dateFormated}));
		}

		if (message.getTo() != null && message.getTo().size() > 0)
		{
			// encodeBody or the per-field switch selects full addresses; otherwise display names
			// are preferred. The same rule applies to Cc and Bcc.
			String to_sb = encodeBody || encodeTo ? MhtMessageFormatter.formatAddresses(message.getTo()) : MhtMessageFormatter.formatAddressesByName(message.getTo());
			sb.append(StringUtils.format(this.getToFormat(), new Object[]{to_sb}));
		}

		if (message.getCC() != null && message.getCC().size() > 0)
		{
			String cc_sb = encodeBody || encodeCc ? MhtMessageFormatter.formatAddresses(message.getCC()) : MhtMessageFormatter.formatAddressesByName(message.getCC());
			sb.append(StringUtils.format(this.getCcFormat(), new Object[]{cc_sb}));
		}

		if (message.getBcc() != null && message.getBcc().size() > 0)
		{
			String bcc_sb = encodeBody || encodeBcc ? MhtMessageFormatter.formatAddresses(message.getBcc()) : MhtMessageFormatter.formatAddressesByName(message.getBcc());
			sb.append(StringUtils.format(this.getBccFormat(), new Object[]{bcc_sb}));
		}

		if (!StringUtils.isNullOrEmpty(message.getSubject()))
		{
			// The subject is HTML-escaped first and then trimmed.
			sb.append(StringUtils.format(this.getSubjectFormat(), new Object[]{StringUtils.trim(
				HtmlUrlCodec.escapeHtml(message.getSubject()))}));
		}

		if (message.getAttachments().size() > 0)
		{
			// The names are taken before renderMessage may clear the attachments, so they are
			// always listed here.
			String attachmentsList = message.getAttachments().getNames();

			sb.append(StringUtils.format(this.getAttachmentsFormat(), new Object[]{HtmlUrlCodec.escapeHtml(
				attachmentsList)}));
		}

		// Only one importance value is written: the first header is preferred, and the second is
		// used only when the first is absent.
		if (message.getHeaders().contains(KnownHeaderNames.nameAt(11)))
		{
			sb.appendFormat(this.getImportanceFormat(), new Object[]{HtmlUrlCodec.escapeHtml(message.getHeaders().get_Item(KnownHeaderNames.nameAt(11)))});
		}
		else if (message.getHeaders().contains(KnownHeaderNames.nameAt(47)))
		{
			sb.appendFormat(this.getImportanceFormat(), new Object[]{HtmlUrlCodec.escapeHtml(message.getHeaders().get_Item(KnownHeaderNames.nameAt(47)))});
		}

		return (sb);
	}

	private void applyMhtBody(ObjectNode rendering, MailMessage message)
	{
		CompoundHeader summary;
		// If the object node has no event component, the message is left untouched.
		summary = (CompoundHeader)rendering.getSubItem(ParameterizedItem.EVENT_COMPONENT);
		if ((summary) != null)
		{
			MessageBuilder sbs = buildSummary(summary);
			ContentLine html;
			ContentLine text;
			html = summary.getLine(ContentLine.HTML_DESCRIPTION);
			text = summary.getLine(ContentLine.DESCRIPTION);
			// A non-empty HTML description takes priority over the plain description. Styles are
			// inserted and a text replacement is applied before the body is appended to the
			// summary.
			if (html != null && !StringUtils.isNullOrEmpty(html.getValue()))
			{
				String body = html.getValue();
				body = StringUtils.replace(MhtMessageFormatter.insertIntoBody(body, this.getCssStyles()), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
				// append mutates sbs, so the final format below includes this body as well; the
				// body set here is then overwritten.
				message.setHtmlBody(sbs.append(body).toString());
			}
			else if (text != null && !StringUtils.isNullOrEmpty(text.getValue()))
			{
				// The plain description is encoded with the message encoding, or with the default
				// helper when the names match. With no message encoding, the unreplaced value is
				// encoded.
				String body = StringUtils.replace(text.getValue(), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
				sbs.append((message.getEncoding() != null) ? MimeTextCodec.encodeStringWith(body, StringUtils.equalsIgnoreCase(
					message.getEncoding().getName(), EncodingHelper.getDefaultCharset().getName()) ?
					EncodingHelper.getDefault() : message.getEncoding()) : MimeTextCodec.encodeString(text.getValue()));
			}

			message.setHtmlBody(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{this.getCssStyles(),
				sbs.toString()}));
		}
	}

	private MessageBuilder buildSummary(CompoundHeader summary)
	{
		MessageBuilder sb = new MessageBuilder(1024);
		// MinValue marks a time as unset; the recurrence section adds a time range only when both
		// start and end were actually read.
		DateTime startTime = DateTime.MinValue.Clone();
		DateTime endTime = DateTime.MinValue.Clone();

		if (summary.getSummary() != null && !StringUtils.isNullOrEmpty(summary.getSummary().getValue()))
		{
			String subject = HtmlUrlCodec.escapeHtml(summary.getSummary().getValue());
			sb.appendFormat(this.getSubjectFormat(), new Object[]{subject});
		}

		if (summary.getLocation() != null && !StringUtils.isNullOrEmpty(summary.getLocation().getValue()))
		{
			String location = summary.getLocation().getValue();
			// The first piece of the split location uses the location template. Each later piece
			// uses TAB_FIELD, or a built-in format when that key is absent.
			String[] strs = StringUtils.split(location, new String[]{XorStringDecoder.decode(new byte[]{})}, 0);
			for (int i = 0; i < strs.length; i++)
			{
				if (i == 0)
					sb.appendFormat(this.getLocationFormat(), new Object[]{HtmlUrlCodec.escapeHtml(strs[i])});
				else
				{
					final String key = MhtTemplateName.TAB_FIELD;
					String value;
					if ((value = this.formatTemplates.get_Item(key)) == null)
					{
						value = XorStringDecoder.decode(new byte[]{});
					}
					sb.appendFormat(value, new Object[]{HtmlUrlCodec.escapeHtml(strs[i])});
				}
			}
		}

		sb.append(XorStringDecoder.decode(new byte[]{}));
		DateTimeListValue startP;
		if ((startP = summary.getStart()) != null
			&& DateTime.op_Inequality((startP.getValue()).getDateTime(), DateTime.MinValue))
		{
			// UTC values are marked as UTC kind before conversion, so toLocalTime shifts them into
			// the JVM's zone. Other values are used as stored.
			if (startP.isUtc())
			{
				startTime = DateTime.specifyKind((startP.getValue().getDateTime()).Clone(), 1L).toLocalTime();
			}
			else
			{
				startTime = startP.getValue().getDateTime();
			}

			// Without a custom format, a fixed pattern with the culture from DateFormats is used.
			String startValue = StringUtils.isNullOrEmpty(this.getDateTimeFormat()) ? startTime.toString(XorStringDecoder.decode(new byte[]{}),
				DateFormats.getCulture()) : startTime.toString(this.getDateTimeFormat());
			sb.appendFormat(this.getStartFormat(), new Object[]{startValue});
		}

		DateTimePropertyValue endP;

		if ((endP = (DateTimePropertyValue)summary.getLine(ContentLine.END_TIME)) != null
			&& DateTime.op_Inequality((endP.getValue()).getDateTime(), DateTime.MinValue))
		{
			// The same UTC-to-local rule as for the start time; the result is written through the
			// end template.
			if (endP.isUtc())
			{
				endTime = DateTime.specifyKind((endP.getValue().getDateTime()).Clone(), 1L).toLocalTime();
			}
			else
			{
				endTime = endP.getValue().getDateTime();
			}

			String startValue = StringUtils.isNullOrEmpty(this.getDateTimeFormat()) ? endTime.toString(XorStringDecoder.decode(new byte[]{}),
				DateFormats.getCulture()) : endTime.toString(this.getDateTimeFormat());
			sb.appendFormat(this.getEndFormat(), new Object[]{startValue});
		}

		ContentLine freeBusy;
		if ((freeBusy = summary.getLine(ContentLine.BUSY_STATUS)) != null && !StringUtils.isNullOrEmpty(freeBusy.getValue()))
		{
			String showTimeAs = StringUtils.EMPTY;
			// The busy-status value is normalized and mapped to a case index. A value the map does
			// not know leaves showTimeAs empty, so nothing is written.
			switch (frequencyParser.map(StringUtils.normalizeCase(freeBusy.getValue())))
			{
				case 0:
					showTimeAs = XorStringDecoder.decode(new byte[]{});
					break;
				case 1:
					showTimeAs = XorStringDecoder.decode(new byte[]{});
					break;
				case 2:
					showTimeAs = XorStringDecoder.decode(new byte[]{});
					break;
				case 3:
					showTimeAs = XorStringDecoder.decode(new byte[]{});
					break;
			}

			if (!StringUtils.isNullOrEmpty(showTimeAs))
			{
				sb.appendFormat(this.getShowTimeAsFormat(), new Object[]{showTimeAs});
			}
		}

		sb.append(XorStringDecoder.decode(new byte[]{}));

		RecurrenceRuleLine recurr = null;
		recurr = (RecurrenceRuleLine) Casts.cast(summary.getLineNamed(XorStringDecoder.decode(new byte[]{})), RecurrenceRuleLine.class);

		if (recurr != null)
		{
			RecurrenceRule rule = null;
			// The stored rule is wrapped in a format before parsing; a null parse result skips the
			// whole recurrence section.
			rule = RecurrenceRule.parse(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{recurr.getRule()}));

			if (rule != null)
			{
				sb.appendFormat(this.getRecurrenceFormat(), new Object[]{EnumExtensions.toString(Frequency.class,
					rule.getFrequency())});
				String dateFormated = rule.getFriendlyText();

				if (DateTime.op_Inequality(startTime, DateTime.MinValue)
					&& DateTime.op_Inequality(endTime, DateTime.MinValue))
				{
					// When both times are known, their short forms are joined and added after the
					// trimmed friendly text of the rule.
					String timepart = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{startTime.toShortTimeString(),
						endTime.toShortTimeString()});
					dateFormated = StringUtils.concatAll(new String[]{StringUtils.trimChars(dateFormated, new char[]{}), timepart});
				}

				sb.appendFormat(this.getRecurrencePatternFormat(), new Object[]{dateFormated});
			}

		}

		sb.append(XorStringDecoder.decode(new byte[]{}));
		String organizerText = null;
		if (summary.getOrganizer() != null)
		{
			// The attribute value, escaped, becomes the display text; the organizer value has one
			// text removed and is escaped to form the address.
			HeaderField organizer = summary.getOrganizer().getAttribute("");
			if (organizer != null && !StringUtils.isNullOrEmpty(organizer.getValue()))
			{
				organizerText = HtmlUrlCodec.escapeHtml(organizer.getValue());
			}

			String organizerAddress = StringUtils.replace(
				summary.getOrganizer().getValue(), XorStringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
			if (!StringUtils.isNullOrEmpty(organizerAddress))
			{
				organizerAddress = HtmlUrlCodec.escapeHtml(organizerAddress);
				// With both parts present the name comes first, followed by the formatted address;
				// with only one part, that part is used.
				if (StringUtils.isNullOrEmpty(organizerText))
				{
					organizerText = organizerAddress;
				}
				else
				{
					organizerText = StringUtils.concat(organizerText, StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{organizerAddress}));
				}
			}

			// The organizer template is written whenever an organizer line exists, even if both
			// parts were empty and organizerText stayed null.
			sb.appendFormat(this.getOrganizerFormat(), new Object[]{organizerText});
		}

		Iterable allAttendees;
		if ((allAttendees = summary.getLinesNamed(XorStringDecoder.decode(new byte[]{}))) != null)
		{
			String requiredAttendees = null;
			for (ContentLine address : (Iterable<ContentLine>) allAttendees)
			{
				MailAddressValue3 addressv = (MailAddressValue3)address;
				String attendeeText = null;
				HeaderField attendee;
				if ((attendee = addressv.getAttribute("")) != null
					&& !StringUtils.isNullOrEmpty(attendee.getValue()))
				{
					attendeeText = HtmlUrlCodec.escapeHtml(attendee.getValue());
				}

				String attendeeAddress = StringUtils.replace(
					addressv.getValue(), XorStringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
				if (!StringUtils.isNullOrEmpty(attendeeAddress))
				{
					attendeeAddress = HtmlUrlCodec.escapeHtml(attendeeAddress);
					if (StringUtils.isNullOrEmpty(attendeeText))
					{
						attendeeText = attendeeAddress;
					}
					else
					{
						attendeeText = StringUtils.concat(attendeeText, StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{attendeeAddress}));
					}
				}

				HeaderField optionalAttr;
				// An attendee is skipped when its text matches the organizer's text or when a
				// certain attribute holds a certain value; every other attendee is added to
				// requiredAttendees.
				if (StringUtils.matchesValue(attendeeText, organizerText) || ((optionalAttr = addressv.getAttribute(
					XorStringDecoder.decode(new byte[]{}))) != null && XorStringDecoder.decode(new byte[]{}).equals(
					optionalAttr.getValue())))
				{
				}
				else
				{
					requiredAttendees = StringUtils.concat(requiredAttendees, StringUtils.format(XorStringDecoder.decode(new byte[]{}),
						new Object[]{attendeeText}));
				}
			}

			if (!StringUtils.isNullOrEmpty(requiredAttendees))
			{
				// The concatenated list is trimmed before being written, and nothing is written
				// when no attendee qualified.
				sb.appendFormat(this.getRequiredAttendeesFormat(), new Object[]{StringUtils.trimChars(requiredAttendees,
					new char[]{})});
			}
		}

		sb.append(XorStringDecoder.decode(new byte[]{}));

		return (sb);
	}

	static String insertIntoBody(String html, String value)
	{
		// Quote normalization runs before the empty check, so it applies even when no value is
		// inserted.
		html = normalizeQuotes(html);
		if (StringUtils.isNullOrEmpty(value))
		{
			return html;
		}

		// The first marker is preferred and the value is inserted at the found position. A match
		// at position 0 counts as not found, because the check is greater than zero.
		int heada = StringUtils.indexOfMarker(html, XorStringDecoder.decode(new byte[]{}), StringComparisonModes.current());
		if (heada > 0)
		{
			html = StringUtils.insert(html, heada, value);
		}
		else
		{
			int bodya = StringUtils.indexOfMarker(html, XorStringDecoder.decode(new byte[]{}), StringComparisonModes.current());
			if (bodya > 0)
			{
				// Falls back to the second marker, inserting the formatted value six characters
				// past the position where it was found.
				html = StringUtils.insert(html, bodya + 6,
					StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{value}));
			}
			else
			{
				// With neither marker present, the value and the whole document are wrapped
				// together by a two-argument format.
				html = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{value, html});
			}
		}

		return html;
	}
	
	static
	{
		// The four entries are in order, so a value matching the first entry maps to case 0 in
		// buildSummary, the second to case 1, and so on.
		frequencyParser = new StringSwitchMap(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
	}
}
