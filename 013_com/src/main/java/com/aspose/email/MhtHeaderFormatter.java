/*
 * Renders a mail message's headers as an HTML block and merges it into the message's HTML body.
 * When the flags ask for it and such a view exists, it instead replaces that body with a rendering
 * of an attached calendar or contact list. The constructor turns the configured header-name list
 * into an ordered list of writer callbacks. formatWithFlags decodes the integer flags, extracts
 * the alternate-view bodies and picks one of three body paths; on the default path
 * buildHeaderBlock runs every writer in order against one shared builder. Each field renderer
 * takes its pattern from the template dictionary, falling back to the default header pattern
 * filled with the template name. Scalar options are read once at construction, while the template
 * dictionary is kept by reference and consulted on every call.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TimeZoneLookup;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.util.java.JavaHelper;

import java.util.TimeZone;

/**
 * Holds no per-message state: everything a call needs comes from the message argument and the
 * options captured at construction, except that formatting mutates the message itself (body,
 * encoding, attachments).
 */
class MhtHeaderFormatter implements IMessageFormatter
{
	/// <summary>
	/// Writes one header block of the message.
	/// </summary>
	abstract class HeaderWriter extends com.aspose.email.system.MulticastDelegate
	{
		/// <summary>
		/// Write target.
		/// </summary>
		/// <param name="message">Instance of the current message.</param>
		/// <param name="builder">String builder.</param>
		/// <param name="flags">Format flags.</param>
		public abstract void write(MailMessage message, MessageBuilder builder, FormatFlags flags);
	}

	/**
	 * Shared dictionary of named patterns; looked up on every getter call, so entries added to it
	 * after construction still take effect.
	 */
	private final StringDictionary formatTemplates;
	/**
	 * Only the MhtSaveOptions constructor sets this; a formatter built straight from
	 * HeadersFormattingOptions keeps false, so formatWithFlags clears the message's attachments.
	 */
	private boolean saveAttachments;
	/**
	 * Style text injected by insertIntoBody and formatRichBody; when null or empty, insertIntoBody
	 * only normalizes tag quotes and adds nothing.
	 */
	private String cssStyles;
	/**
	 * Chooses which of the two branches of writeDate runs; defaults to true unless MhtSaveOptions
	 * overrides it.
	 */
	private boolean preserveOriginalDate = true;
	/**
	 * Passed through unchanged to ContactMhtWriter when contact lists are rendered; this class
	 * does not interpret it.
	 */
	private final int renderedContactFields;
	/**
	 * Pattern with one argument slot used by every field getter when the dictionary has no entry
	 * for that field.
	 */
	private final String defaultHeaderFormat;
	/**
	 * Appended verbatim before and after the writer output in buildHeaderBlock, even when no
	 * writer emits anything.
	 */
	private final String beforeHeadersFormat;
	private final String afterHeadersFormat;
	private final String defaultPageHeaderFormat;
	/**
	 * Ordered callbacks run by buildHeaderBlock; their order is the on-page order of header
	 * fields.
	 */
	private final com.aspose.email.system.collections.generic.List<HeaderWriter> writers;
	
	/**
	 * Case table mapping text to small integers: indices 0 to 8 select header writers in the
	 * constructor, and indices 9 to 12 select show-time-as labels in formatAppointment.
	 */
	private static final MediaTypeTable headerNameLookup = new MediaTypeTable(
	EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}), "", "", EncodedStrings.decode(new byte[] {}),
	EncodedStrings.decode(new byte[] {}),
	EncodedStrings.decode(new byte[] {}),
	EncodedStrings.decode(new byte[] {}),
	EncodedStrings.decode(new byte[] {}),
	EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}),
	EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));

	public MhtHeaderFormatter()
	{
		// Delegates to the MhtSaveOptions constructor, so the defaults of a fresh MhtSaveOptions
		// decide attachment saving and date preservation.
		this(new MhtSaveOptions());
	}

	MhtHeaderFormatter(HeadersFormattingOptions options)
	{
		// Only references and values are captured here; the dictionary itself is not copied.
		this.formatTemplates = options.getFormatTemplates();
		this.cssStyles = options.getCssStyles();
		this.renderedContactFields = options.getRenderedContactFields();
		this.defaultHeaderFormat = options.getDefaultHeaderFormat();
		this.beforeHeadersFormat = options.getBeforeHeadersFormat();
		this.afterHeadersFormat = options.getAfterHeadersFormat();
		this.defaultPageHeaderFormat = options.getDefaultPageHeaderFormat();
		this.writers = new com.aspose.email.system.collections.generic.List<HeaderWriter>();
		// A non-empty rendering list replaces the default field set entirely and fixes the order;
		// an empty list falls back to the built-in order in the else branch.
		if (options.getRenderingHeaderList().size() > 0)
		{
			// Names are added in list order, so a name listed twice produces two writers and the
			// field is rendered twice.
			for (String name : options.getRenderingHeaderList())
			{
				// Lookup results outside 0 to 8 match no case, so unrecognized names are ignored
				// without error.
				switch (headerNameLookup.lookup(name))
				{
					case 0:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeBcc(message, builder, flags);
							}
						});
						break;
					case 1:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeTo(message, builder, flags);
							}
						});
						break;
					case 2:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeCc(message, builder, flags);
							}
						});
						break;
					case 3:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeSubject(message, builder, flags);
							}
						});
						break;
					case 4:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeFrom(message, builder, flags);
							}
						});
						break;
					case 5:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeDate(message, builder, flags);
							}
						});
						break;
					case 6:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeCategories(message, builder, flags);
							}
						});
						break;
					case 7:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeAttachments(message, builder, flags);
							}
						});
						break;
					case 8:
						this.writers.add(new HeaderWriter()
						{
							@Override
							public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
							{
								MhtHeaderFormatter.this.writeImportance(message, builder, flags);
							}
						});
						break;
				}
			}
		}
		else
		{
			// Default order when no list is configured: From, To, Cc, Bcc, Subject, Date,
			// Categories, Attachments, Importance.
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeFrom(message, builder, flags);
				}
			});
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeTo(message, builder, flags);
				}
			});
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeCc(message, builder, flags);
				}
			});
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeBcc(message, builder, flags);
				}
			});
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeSubject(message, builder, flags);
				}
			});
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeDate(message, builder, flags);
				}
			});
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeCategories(message, builder, flags);
				}
			});
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeAttachments(message, builder, flags);
				}
			});
			this.writers.add(new HeaderWriter()
			{
				@Override
				public void write(MailMessage message, MessageBuilder builder, FormatFlags flags)
				{
					MhtHeaderFormatter.this.writeImportance(message, builder, flags);
				}
			});
		}
	}

	MhtHeaderFormatter(MhtSaveOptions options)
	{
		// The options object must be usable as HeadersFormattingOptions, since the delegated
		// constructor reads its templates and formats immediately.
		this((HeadersFormattingOptions) TypeCaster.castOrNull(options, HeadersFormattingOptions.class));
		// Set after the delegated constructor, which leaves these two fields at their field
		// defaults.
		this.saveAttachments = options.getSaveAttachments();
		this.preserveOriginalDate = options.getPreserveOriginalDate();
	}

	/// <summary>
	/// Gets the format of the <b>Location</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getLocationFormat()
	{
		// Every field getter below follows the same pattern: a dictionary entry wins; otherwise
		// the default header pattern is formatted with the template name as its only argument, so
		// each field gets a generated pattern labelled by its own name.
		String template = this.formatTemplates.get_Item(MhtTemplateName.LOCATION);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.LOCATION });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Start</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getStartFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.START);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.START });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>End</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getEndFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.END);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.END });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Show Time As</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getShowTimeAsFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.SHOW_TIME_AS });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Recurrence</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getRecurrenceFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.RECURRENCE });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Recurrence Pattern</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getRecurrencePatternFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.RECURRENCE_PATTERN });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Organizer</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getOrganizerFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.ORGANIZER });
		}

		return template;
	}

	/// <summary>
	/// Gets a format of the <b>Required Attendees</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getRequiredAttendeesFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.REQUIRED_ATTENDEES });
		}

		return template;
	}

	/// <summary>
	/// Gets the a format of the <b>Optional Attendees</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getOptionalAttendeesFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.OPTIONAL_ATTENDEES);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.OPTIONAL_ATTENDEES });
		}

		return template;
	}

	/// <summary>
	/// Gets a value indicating, if message date is to be rendered by using the original message <see cref="DateTimeOffset"/> instance.
	/// </summary>
	public final boolean isPreserveOriginalDate()
	{
		return this.preserveOriginalDate;
	}

	/// <summary>
	/// Gets the format of the <b>Date</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getDateTimeFormat()
	{
		// Unlike the field getters this has no fallback and may return null; writeDate and
		// formatAppointment test for null or empty to choose between a configured pattern and a
		// built-in rendering.
		return this.formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
	}

	/// <summary>
	/// Gets the format of the page header.
	/// </summary>
	public final String getPageHeaderFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
		if (template == null)
		{
			// The page-header fallback is used as is, without formatting the template name into
			// it.
			template = this.defaultPageHeaderFormat;
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>From</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getFromFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.FROM);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.FROM });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Sent</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getSentFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.SENT);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.SENT });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>To</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getToFormat()
	{
		// The lookup key and the argument for the default pattern are the same value, so a missing
		// entry yields the default pattern filled with that key.
		String template = this.formatTemplates.get_Item("");
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { "" });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Cc</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getCcFormat()
	{
		String template = this.formatTemplates.get_Item("");
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { "" });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Subject</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getSubjectFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.SUBJECT);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.SUBJECT });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Categories</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getCategoriesFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.CATEGORIES);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.CATEGORIES });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Attachments</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getAttachmentsFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.ATTACHMENTS });
		}

		return template;
	}

	/// <summary>
	/// Gets the format of the <b>Bcc</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getBccFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.BCC);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.BCC });
		}

		return template;
	}

	/// <summary>
	/// Gets the CSS styles.
	/// </summary>
	public final String getCssStyles()
	{
		return this.cssStyles;
	}

	/// <summary>
	/// Gets the format of the <b>Importance</b> field.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	public final String getImportanceFormat()
	{
		String template = this.formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
		if (template == null)
		{
			template = StringHelper.format(this.defaultHeaderFormat, new Object[] { MhtTemplateName.IMPORTANCE });
		}

		return template;
	}

	/// <summary>
	/// Gets the default format flags used by <see cref="format(MailMessage)"/>.
	/// </summary>
	/// <seealso cref="FormatFlags"/>
	public static int getDefaultFormatFlags()
	{
		// Zero sets no bits, so format() turns off every option and always takes the header-block
		// path, since neither forceHtml nor forceRtf can be on.
		return 0x0000;
	}

	/// <summary>
	/// Gets the format templates.
	/// </summary>
	/// <seealso cref="StringDictionary"/>
	@Override
	public final StringDictionary getFormatTemplates()
	{
		// Returns the live dictionary; changes made through it affect all later getter calls on
		// this formatter.
		return this.formatTemplates;
	}

	/// <summary>
	/// Formats the message using the current <see cref="StringDictionary"/> templates.
	/// </summary>
	/// <param name="message">An instance of <see cref="MailMessage"/>.</param>
	@Override
	public final void format(MailMessage message)
	{
		ArgumentChecks.checkNotNull(message, EncodedStrings.decode(new byte[] {}));

		// formatMessage skips this null check but formatWithFlags repeats it, so both entry points
		// reject a null message.
		formatWithFlags(message, getDefaultFormatFlags());
	}

	/// <summary>
	/// Formats the message using the provided <see ref="MailMessage"/> object and format flags options.
	/// </summary>
	/// <param name="message">An instance of <see ref="MailMessage"/>.</param>
	/// <param name="flags">The flags to apply.</param>
	/// <seealso cref="FormatFlags"/>
	public final void formatMessage(MailMessage message, int flags)
	{
		// Lets callers combine bits such as 0x0004 (plain) and 0x0200 (force calendar HTML), e.g.
		// 0x0204 = 516.
		formatWithFlags(message, flags);
	}

	/// <summary>
	/// Formats the email address (HTML-escaped).
	/// </summary>
	/// <param name="address">An instance of <see cref="MailAddress"/>.</param>
	/// <returns>String with encoded address.</returns>
	/// <seealso cref="MailAddress"/>
	final static String formatAddress(MailAddress address)
	{
		// A null address yields an empty string rather than an exception, so callers can pass
		// optional addresses directly.
		if (address == null)
		{
			return StringHelper.EMPTY;
		}

		String result = StringHelper.EMPTY;
		// The display name is preferred; the full address text is used only when the display name
		// is null or empty.
		if (!(StringHelper.isNullOrEmpty(address.getDisplayName())))
		{
			result = StringHelper.concat(result, address.getDisplayName());
		}
		else
		{
			result = StringHelper.concat(result, address.toString());
		}

		// Escaping happens last so that markup characters in either the name or the address cannot
		// break the surrounding HTML.
		return UrlHtmlCodec.escapeHtml(result);
	}

	/// <summary>
	/// Formats the email address (HTML-escaped).
	/// </summary>
	/// <param name="address">An instance of <see cref="MailAddress"/>.</param>
	/// <param name="escapeDisplayName">True, if the <paramref name="address"/> is formatted by <see cref="MailAddress"/> formatWithQuotes.</param>
	/// <returns>String with encoded address.</returns>
	/// <seealso cref="MailAddress"/>
	final static String formatAddressEncoded(MailAddress address, boolean escapeDisplayName)
	{
		if (address == null)
		{
			return StringHelper.EMPTY;
		}

		String result = StringHelper.EMPTY;
		// True selects formatWithQuotes with an empty argument; false uses the plain address text.
		if (escapeDisplayName)
		{
			result = StringHelper.concat(result, address.formatWithQuotes(StringHelper.EMPTY));
		}
		else
		{
			result = StringHelper.concat(result, address.toString());
		}

		return UrlHtmlCodec.escapeHtml(result);
	}

	/// <summary>
	/// Formats the email address collection (HTML-escaped).
	/// </summary>
	/// <param name="addresses">Instance of <see cref="MailAddressCollection"/>.</param>
	/// <returns>String with encoded addresses.</returns>
	/// <seealso cref="MailAddressCollection"/>
	final static String formatAddresses(MailAddressCollection addresses)
	{
		// Null and empty collections both return an empty string, so writers can guard on size
		// alone.
		if (addresses == null || addresses.size() == 0)
		{
			return StringHelper.EMPTY;
		}

		MessageBuilder sb = new MessageBuilder(50);

		// Each address goes through the same pattern, which supplies the separator later trimmed
		// below.
		for (MailAddress address : addresses)
		{
			sb.appendFormat(EncodedStrings.decode(new byte[] {}), new Object[] { address });
		}

		// remove the trailing two-character separator
		if (sb.length() > 0)
		{
			sb.remove(sb.length() - 2, 2);
		}

		// The whole joined list is escaped at once, separators included.
		return UrlHtmlCodec.escapeHtml(sb.toString());
	}

	/// <summary>
	/// Formats the email address collection to represent Display name or Address.
	/// </summary>
	/// <param name="addresses">Instance of <see cref="MailAddressCollection"/>.</param>
	/// <returns>String with encoded addresses.</returns>
	/// <seealso cref="MailAddressCollection"/>
	final static String formatAddressesByName(MailAddressCollection addresses)
	{
		// Same loop as formatAddresses, but each entry shows the display name when present and the
		// address text otherwise.
		if (addresses == null || addresses.size() == 0)
		{
			return StringHelper.EMPTY;
		}

		MessageBuilder sb = new MessageBuilder(50);
		for (MailAddress address : addresses)
		{
			sb.appendFormat(
				EncodedStrings.decode(new byte[] {}),
					new Object[] { !(StringHelper.isNullOrEmpty(address.getDisplayName())) ? address.getDisplayName() : address.toString() });
		}

		// remove the trailing two-character separator
		if (sb.length() > 0)
		{
			sb.remove(sb.length() - 2, 2);
		}

		return UrlHtmlCodec.escapeHtml(sb.toString());
	}

	/// <summary>
	/// Formats the message using the provided <see ref="MailMessage"/> object and format flags options.
	/// </summary>
	/// <param name="message">An instance of <see ref="MailMessage"/>.</param>
	/// <param name="flags">The flags to apply.</param>
	/// <seealso cref="FormatFlags"/>
	final void formatWithFlags(MailMessage message, int flags)
	{
		// Each option is one bit tested with (flags & op) == op; the same variable is reused for
		// every mask.
		int op = 0x0004; //4

		ArgumentChecks.checkNotNull(message, EncodedStrings.decode(new byte[] {}));

		// Seven bits go into the FormatFlags object passed to the writers; the remaining three
		// (forceHtml, forceRtf, skipEncodingTags) only steer this method.
		FormatFlags optionFlags = new FormatFlags();

		optionFlags.setPlain((flags & op) == op);
		op = 0x0020; //32

		optionFlags.setRaw((flags & op) == op);
		op = 0x0040; //64

		optionFlags.setCompact((flags & op) == op);
		op = 0x0080; //128
		optionFlags.setFolded((flags & op) == op);
		op = 0x0100; //256
		optionFlags.setShort((flags & op) == op);
		op = 0x0010; //16
		optionFlags.setLocalized((flags & op) == op);
		op = 0x1000; //4096
		optionFlags.setStrict((flags & op) == op);
		op = 0x0200; //512
		// Worked example: flags 0x0A00 sets both forceHtml (0x0200) and forceRtf (0x0800); the
		// calendar path is tried first and the contact path only when no calendar view was found.
		boolean forceHtml = (flags & op) == op;
		op = 0x0800; //2048
		boolean forceRtf = (flags & op) == op;
		op = 0x0400; //1024
		// When set, no encoding name is placed in front of the resulting HTML.
		boolean skipEncodingTags = (flags & op) == op;

		VObject html = null;
		VCardPropertyList rtf = null;

		// One-element arrays act as out parameters so extractBodies can return two results.
		VObject[] htmlOut = new VObject[] { html };
		VCardPropertyList[] rtfOut = new VCardPropertyList[] { rtf };
		extractBodies(message, htmlOut, rtfOut);
		html = htmlOut[0];
		rtf = rtfOut[0];

		// forceHtml with no calendar view falls through to the contact check and then to the
		// header-block path.
		if ((html != null) && forceHtml)
		{
			// The message body is replaced only when a non-empty result comes back; formatHtmlBody
			// returns empty when no calendar entry is found, leaving the original body in place.
			String newBody = formatHtmlBody(html, message.getHtmlBody(), message.getDefaultEncoding(), optionFlags.getFlags());
			if (!(StringHelper.isNullOrEmpty(newBody)))
			{
				message.setHtmlBody(newBody);
			}
		}
		else if ((rtf != null) && rtf.size() > 0 && forceRtf)
		{
			// The encoding is forced to UTF-8 before the contact HTML is set, whatever the message
			// encoding was.
			message.setBodyEncodingInternal(TextEncoding.getUtf8());
			message.setHtmlBody(formatRichBody(rtf));
		}
		else
		{
			// Default path: header HTML is built first, then merged with either the plain text or
			// the existing HTML body.
			MessageBuilder headerBlock = buildHeaderBlock(message, optionFlags.getFlags());
			// The terminator is added only when some header text was produced, so an empty block
			// stays empty.
			if (headerBlock.length() > 0)
			{
				headerBlock.append(EncodedStrings.decode(new byte[] {}));
			}

			// Null encoding stays null; an ASCII encoding is promoted to UTF-8 so non-ASCII header
			// text can still be written; any other encoding is kept.
			TextEncoding enc = message.getDefaultEncoding() != null
				? (CodecHelper2.isSameEncoding(message.getDefaultEncoding(), TextEncoding.getAscii())
					? TextEncoding.getUtf8() : message.getDefaultEncoding()) : null;

			// Stays empty when tags are skipped, the encoding is null, or the name lookup throws,
			// since the exception is swallowed.
			String encTag = StringHelper.EMPTY;
			if (!skipEncodingTags)
			{
				if (enc != null)
				{
					try
					{
						encTag = enc.getNameForCodePage(enc.getCodePage());
					}
					catch (Exception exception)
					{
					}
				}
			}

			String headers;
			// No HTML body: the plain-text body is appended to the header block and the two are
			// wrapped together into a new HTML document.
			if (StringHelper.isNullOrEmpty(message.htmlBody))
			{
				if (message.bodyText != null)
				{
					// Uses the resolved encoding when there is one, otherwise the encoder's own
					// default.
					headers = enc != null ? ByteStringDecoder.encodeString(message.bodyText, enc)
						: ByteStringDecoder.encodeString(message.bodyText);
					headerBlock.append(headers);
				}

				// The pattern receives three arguments in this order: CSS styles, the
				// header-and-text block, and the encoding tag.
				message.setHtmlBody(StringHelper.format(
					EncodedStrings.decode(new byte[] {}), new Object[] { getCssStyles(), headerBlock.toString(), encTag }));
			}
			else
			{
				String start = null;

				// Existing HTML body: a marker is searched case-insensitively to separate a
				// leading part from the rest.
				int splitPos = StringHelper.indexOfIgnoreCase(message.getHtmlBody(),
					EncodedStrings.decode(new byte[] {}),
					CodecHelper2.getSearchFlags());

				// A match at position 0 or no match leaves the body whole; only a match after
				// position 0 splits it.
				if (splitPos > 0)
				{
					// The prefix is cut off here and re-inserted through the injector below, so it
					// ends up at the injector's insertion point instead of ahead of the marker.
					start = StringHelper.substringOf(message.getHtmlBody(), 0, splitPos);
					message.setHtmlBody(StringHelper.remove(message.getHtmlBody(), 0, splitPos));
				}

				HtmlTagInjector injector = new HtmlTagInjector();
				injector.setSource(message.getHtmlBody());

				// The injector's source is replaced by the result of inserting the prefix, so the
				// header insertion below works on the already-rejoined text.
				if (!(StringHelper.isNullOrEmpty(start)))
				{
					injector.setSource(injector.insertValue(start));
				}

				// The header block is wrapped by a one-argument pattern before injection.
				String newContents = injector.insertValue(StringHelper.format(
					EncodedStrings.decode(new byte[] {}), new Object[] { headerBlock.toString() }));

				// Styles go in after the headers, so the styles' position is found in the final
				// markup.
				String sourceContents = insertIntoBody(newContents, getCssStyles());

				// The encoding tag goes at position 0, ahead of everything, and is empty when
				// skipped or unavailable.
				message.setHtmlBody(StringHelper.insert(sourceContents, 0, encTag));
			}
		}

		// clear the attachments if they shouldn't be saved
		if (!this.saveAttachments)
		{
			// Runs after the header block is built, so attachment names are still listed before
			// the attachments themselves are removed; it runs on all three body paths.
			message.getAttachments().clear();
		}
	}

	/// <summary>
	/// Extracts the calendar and contact bodies from the <see cref="MailMessage"/> alternate views.
	/// </summary>
	/// <param name="message">An instance of <see cref="MailMessage"/>.</param>
	/// <param name="htmlBody">Extracted calendar body.</param>
	/// <param name="rtf">Extracted contact bodies.</param>
	private static void extractBodies(MailMessage message, VObject[] htmlBody, VCardPropertyList[] rtf)
	{
		// Both outputs start as null so callers can test for absence; nothing is thrown when no
		// view matches.
		htmlBody[0] = null;
		rtf[0] = null;

		// Every view is examined; when several views share a media type, the last one wins.
		for (AlternateView view : message.getAlternateViews())
		{
			if (EncodedStrings.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
			{
				// The stream is rewound because an earlier reader may have left it positioned past
				// the start; parsing from the middle would lose content.
				if (view.getStreamChecked().getPosition() != 0L)
				{
					view.getStreamChecked().seek(0L, 0);
				}

				// This output holds the parsed calendar object that formatWithFlags passes to
				// formatHtmlBody.
				htmlBody[0] = VObject.parse(view.getStreamChecked());
			}

			if (EncodedStrings.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
			{
				if (view.getStreamChecked().getPosition() != 0L)
				{
					view.getStreamChecked().seek(0L, 0);
				}

				// Contact data is always decoded as UTF-8, regardless of any charset on the view.
				rtf[0] = VCardIO.loadFromStreamWithEncoding(view.getStreamChecked(), TextEncoding.getUtf8());
			}
		}
	}

	/// <summary>
	/// Replaces single quotes with double quotes inside the first matching tag, if its content ends with a single quote.
	/// </summary>
	/// <param name="body">Original HTML body.</param>
	/// <returns>Normalized HTML body.</returns>
	private static String normalizeTagQuotes(String body)
	{
		// Bodies without the marker are returned unchanged, including null handled by the safe
		// contains check.
		if (!(ContainsIgnoreCaseHelper.containsIgnoreCaseSafe(body, EncodedStrings.decode(new byte[] {}))))
		{
			return body;
		}

		// The same marker is searched again to get its start index.
		int tagStart = StringHelper.indexOfIgnoreCase(body, EncodedStrings.decode(new byte[] {}), (short) 0x0005);

		// The tag runs from the marker to the next closing angle bracket after it.
		int tagEnd = StringHelper.indexOf(body, ">", tagStart);

		// The closing bracket itself is excluded, so the check below sees the last character
		// inside the tag.
		String content = StringHelper.substringOf(body, tagStart, (tagEnd - tagStart));

		// Only when the tag content ends in a single quote is anything changed; otherwise the body
		// is returned as is.
		if (!(StringHelper.endsWith(content, "'")))
		{
			return body;
		}

		// All single quotes in that tag are turned into double quotes, and every identical
		// occurrence of the tag text in the body is replaced, not just the first.
		return StringHelper.replace(body, content, StringHelper.replace(content, "'", "\""));
	}

	/// <summary>
	/// Builds default header block for the specified <see cref="MailMessage"/>.
	/// </summary>
	/// <param name="message">An instance of <see cref="MailMessage"/>.</param>
	/// <param name="options">Format flags.</param>
	final MessageBuilder buildHeaderBlock(MailMessage message, FormatFlags options)
	{
		// Capacity 1024 is only an initial size; the builder grows as writers append.
		MessageBuilder sb = new MessageBuilder(1024);

		// append the page header
		if (!(options.isLocalized()))
		{
			// The page header is skipped in localized mode; otherwise it is filled with the same
			// from-line that writeFrom uses.
			sb.append(StringHelper.format(getPageHeaderFormat(), new Object[] { formatFromLine(message, options.getFlags()) }));
		}

		// apply "before headers" template
		sb.append(this.beforeHeadersFormat);

		// Writers run in the order fixed at construction, all appending to this one builder.
		for (HeaderWriter writer : this.writers)
		{
			writer.write(message, sb, options.getFlags());
		}

		// apply "after headers" template
		sb.append(this.afterHeadersFormat);
		// Returned unterminated; formatWithFlags adds the closing text only when the block is
		// non-empty.
		return sb;
	}

	/// <summary>
	/// Formats and returns the value of the <i>From:</i> line.
	/// </summary>
	/// <param name="message">Instance of <see cref="MailMessage"/>.</param>
	/// <param name="flags">Format flags.</param>
	/// <returns>The formatted sender and/or from addresses.</returns>
	private String formatFromLine(MailMessage message, FormatFlags flags)
	{
		// Sender takes priority: with no usable sender only From is shown; with both, they are
		// shown together unless they match.
		MailAddress sender = message.getSender();
		MailAddress from = message.getFrom();

		// An address whose text is empty counts as absent, the same as null.
		if ((sender == null) || (StringHelper.isNullOrEmpty(sender.toString())))
		{
			if ((from == null) || (StringHelper.isNullOrEmpty(from.toString())))
			{
				return StringHelper.EMPTY;
			}

			// Plain, compact, or a valid address under strict mode selects formatAddressEncoded;
			// strict also decides whether the quoted form is used. Example: plain only gives the
			// escaped address text, while strict with a valid address gives the escaped quoted
			// form.
			String froma = (flags.isPlain() || flags.isCompact() || (from.isValid() && flags.isStrict()))
			 ? formatAddressEncoded(from, flags.isStrict()) : formatAddress(from); 

			// else return only from
			return froma;
		}

		// The sender is rendered by the same rule as the lone From case above.
		String senda = (flags.isPlain() || flags.isCompact() || (sender.isValid() && flags.isStrict()))
		 ? formatAddressEncoded(sender, flags.isStrict()) : formatAddress(sender);

		// check from only if sender is present
		if (from == null)
		{
			// if no FROM specified - return only SENDER
			return senda;
		}

		// Both display name and address must match case-insensitively for the pair to collapse to
		// the sender alone; same address with a different name still prints both.
		if (StringHelper.compareIgnoreCase(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true)
			== 0 && StringHelper.compareIgnoreCase(message.getFrom().getAddress(), message.getSender().getAddress(), true) == 0)
		{
			// if SENDER is equals to FROM - return only SENDER
			return senda;
		}

		// Both rendered parts fill a two-argument pattern, sender first.
		String froma = (flags.isPlain() || flags.isCompact() || from.isValid() || flags.isStrict())
		 ? formatAddressEncoded(from, flags.isStrict()) : formatAddress(from);

		// return SENDER and FROM
		return StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { senda, froma });
	}

	/// <summary>
	/// Writes the importance header block.
	/// </summary>
	private void writeImportance(MailMessage message, MessageBuilder sb, FormatFlags options)
	{
		// The header found as entry 11 takes precedence; entry 47 is used only when 11 is absent,
		// so at most one importance line is written.
		if (message.getHeaders().contains(HeaderNameTable.getName(11)))
		{
			sb.appendFormat(getImportanceFormat(), new Object[] { UrlHtmlCodec.escapeHtml(message.getHeaders().get_Item(HeaderNameTable.getName(11))) });
		}
		else if (message.getHeaders().contains(HeaderNameTable.getName(47)))
		{
			// The header value is escaped before going into the template.
			sb.appendFormat(getImportanceFormat(), new Object[] { UrlHtmlCodec.escapeHtml(message.getHeaders().get_Item(HeaderNameTable.getName(47))) });
		}
	}

	/// <summary>
	/// Writes the attachment list block.
	/// </summary>
	final void writeAttachments(MailMessage message, MessageBuilder sb, FormatFlags options)
	{
		// With no attachments nothing is written; otherwise joinNames supplies the combined name
		// list, which is escaped as a whole.
		if (message.getAttachments().size() > 0)
		{
			sb.append(StringHelper.format(getAttachmentsFormat(),
				new Object[] { UrlHtmlCodec.escapeHtml(message.getAttachments().joinNames()) }));
		}
	}

	/// <summary>
	/// Writes categories if they exist.
	/// </summary>
	final void writeCategories(MailMessage message, MessageBuilder sb, FormatFlags options)
	{
		// write message categories
		if (message.getExtraHeaders() != null && message.getExtraHeaders().length > 0)
		{
			// Extra-header values serve as the category list here; null or empty entries are
			// skipped.
			String cats = StringHelper.EMPTY;

			for (String cat:message.getExtraHeaders())
			{
				if (!(StringHelper.isNullOrEmpty(cat)))
				{
					// Each kept value is followed by a semicolon, e.g. ["Red", "", "Blue"] builds
					// "Red;Blue;".
					cats = StringHelper.concat(cats, StringHelper.concatAll(new String[] { cat, ";" }));
				}
			}

			// drop the trailing separator
			if (cats.length() > 0)
			{
				// Continuing the example, "Red;Blue;" becomes "Red;Blue".
				cats = StringHelper.remove(cats, cats.length() - 1, 1);
			}

			// Written whenever the array is non-empty, so an array of only empty values still
			// emits the template with an empty value.
			sb.append(StringHelper.format(getCategoriesFormat(), new Object[] { UrlHtmlCodec.escapeHtml(cats) }));
		}
	}

	/// <summary>
	/// Writes the subject.
	/// </summary>
	final void writeSubject(MailMessage message, MessageBuilder sb, FormatFlags options)
	{
		// A null or empty subject writes nothing.
		if (!(StringHelper.isNullOrEmpty(message.getSubject())))
		{
			// Escaping runs before sanitize, so sanitize sees the already-escaped text.
			sb.append(StringHelper.format(getSubjectFormat(),
				new Object[] { StringHelper.sanitize(UrlHtmlCodec.escapeHtml(message.getSubject())) }));
		}
	}

	/// <summary>
	/// Writes the recipients in the blind carbon copy list.
	/// </summary>
	final void writeBcc(MailMessage message, MessageBuilder sb, FormatFlags options)
	{
		// A null or empty list writes nothing, leaving no empty Bcc line.
		if (message.getBcc() == null || message.getBcc().size() <= 0)
		{
			return;
		}

		// Plain or short mode lists full addresses; otherwise display names are preferred.
		sb.append(StringHelper.format(getBccFormat(),
			new Object[]
			{
				(options.isPlain() || options.isShort()) ? formatAddresses(message.getBcc())
					: formatAddressesByName(message.getBcc())
			}));
	}

	/// <summary>
	/// Writes the recipients in the carbon copy list.
	/// </summary>
	final void writeCc(MailMessage message, MessageBuilder sb, FormatFlags options)
	{
		// Same guard as Bcc.
		if (message.getCC() == null || message.getCC().size() <= 0)
		{
			return;
		}

		// Here the switch to full addresses is plain or folded mode.
		sb.append(StringHelper.format(getCcFormat(),
			new Object[]
			{
				(options.isPlain() || options.isFolded()) ? formatAddresses(message.getCC()) : formatAddressesByName(message.getCC())
			}));
	}

	/// <summary>
	/// Writes the <b>To</b> field.
	/// </summary>
	final void writeTo(MailMessage message, MessageBuilder sb, FormatFlags options)
	{
		// Same guard as Bcc and Cc.
		if (message.getTo() == null || message.getTo().size() <= 0)
		{
			return;
		}

		// Here the switch to full addresses is plain or raw mode.
		sb.append(StringHelper.format(getToFormat(),
			new Object[]
			{
				(options.isPlain() || options.isRaw()) ? formatAddresses(message.getTo()) : formatAddressesByName(message.getTo())
			}));
	}

	/// <summary>
	/// Writes the date header block.
	/// </summary>
	final void writeDate(MailMessage message, MessageBuilder sb, FormatFlags options)
	{
		// A date equal to the minimum value means no date, and nothing is written.
		if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue))
		{
			DateTimeOffset date;
			String dateStr = null;

			// Preserve mode shows the time in the message's own offset; the other mode converts to
			// the machine's local zone.
			if (isPreserveOriginalDate())
			{
				DateTime dateTime;
				dateTime = message.getDateTime().Clone();
				// A date of kind 0 is used as stored; any other kind is re-based below.
				if (message.getDateTime().getKind() != 0L)
				{
					// shift the date into the message's own offset
					message.getDateTime().toUniversalTime().addTicks(message.getTimeZone().getTicks()).CloneTo(dateTime);
					// Example: 10:00 at a local UTC+2 becomes 08:00 universal, plus a message
					// offset of +05:00 gives 13:00, then the kind is reset to 0 so later
					// conversions do not shift it again.
					DateTime.specifyKind(dateTime.Clone(), 0L).CloneTo(dateTime);
				}

				// Without a configured pattern the raw date header text is preferred, so the
				// original header wording is shown.
				if (StringHelper.isNullOrEmpty(getDateTimeFormat()))
				{
					// The header found as entry 9 supplies the text, escaped for HTML.
					dateStr = UrlHtmlCodec.escapeHtml(message.getHeaders().get_Item(HeaderNameTable.getName(9)));
					// Falls back to the re-based value's own text when no header text is obtained.
					if (dateStr == null)
					{
						dateStr = dateTime.toString();
					}
				}

				// Pairs the re-based value with the message offset for the pattern-driven path
				// below.
				date = new DateTimeOffset(dateTime, message.getTimeZone());
			}
			else
			{
				DateTime dateTime;
				// Kind 1 is converted with toLocalTime; other kinds are used as stored.
				dateTime = message.getDateTime().getKind() == 1L ? message.getDateTime().toLocalTime() : message.getDateTime();
				dateTime = dateTime.Clone();

				if (StringHelper.isNullOrEmpty(getDateTimeFormat()))
				{
					dateStr = dateTime.toString();
				}

				// The offset comes from the JVM default time zone at that instant, so the same
				// message can render differently on machines in different zones.
				date = new DateTimeOffset(dateTime, TimeZoneLookup.getOffset(TimeZone.getDefault(), dateTime.Clone()).Clone());
			}

			// A configured pattern formats the offset value, passing true as the last argument
			// only when not preserving; otherwise the prepared text is used. Either result goes
			// through the Sent template.
			sb.append(!(StringHelper.isNullOrEmpty(getDateTimeFormat()))
				? StringHelper.format(getSentFormat(), new Object[] { JavaHelper.formatDateTime(date, getDateTimeFormat(), !isPreserveOriginalDate()) })
				: StringHelper.format(getSentFormat(), new Object[] { dateStr }));
		}
	}

	/// <summary>
	/// Writes the sender header block.
	/// </summary>
	final void writeFrom(MailMessage message, MessageBuilder sb, FormatFlags flags)
	{
		// Reuses the page-header from-line, so the page header and the From field always agree.
		String from = formatFromLine(message, flags.getFlags());
		// Nothing is written when neither sender nor From is usable.
		if (!(StringHelper.isNullOrEmpty(from)))
		{
			sb.append(StringHelper.format(getFromFormat(), new Object[] { from }));
		}

	}

	/// <summary>
	/// Formats the contacts list.
	/// </summary>
	/// <param name="contacts">List of contacts.</param>
	/// <returns>Formatted text.</returns>
	final String formatRichBody(VCardPropertyList contacts)
	{
		// use contact writer
		String body = new ContactMhtWriter(
			this.formatTemplates, 
			this.defaultHeaderFormat, 
			this.beforeHeadersFormat, 
			this.afterHeadersFormat, 
			this.renderedContactFields
		).buildContactText(contacts);

		// inject css
		return StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { getCssStyles(), body });
	}

	/**
	 * Builds calendar HTML: appointment headers are injected into the best available description
	 * body, then styles are added. Returns an empty string when the object has no calendar entry,
	 * which formatWithFlags treats as leaving the body unchanged.
	 */
	final String formatHtmlBody(VObject appointments, String mhtBody, TextEncoding enc, FormatFlags flags)
	{
		String body = StringHelper.EMPTY;

		// The cast assumes the calendar entry, when present, is a PropertyContainer.
		PropertyContainer vcalendar = (PropertyContainer)appointments.findEntry(CalendarComponent.CALENDAR);
		if (vcalendar != null)
		{
			// Headers are built first and later injected into whichever body is selected below.
			MessageBuilder headers = formatAppointment(vcalendar, flags.getFlags());

			// Priority: HTML description, then text description, then the existing MHT body; if
			// all are empty the headers are injected into an empty source.
			NamedHeader html = vcalendar.getNamedHeader(NamedHeader.HTML_DESCRIPTION);
			NamedHeader text = vcalendar.getNamedHeader(NamedHeader.DESCRIPTION);

			String mime = StringHelper.EMPTY;

			if (html != null && !(StringHelper.isNullOrEmpty(html.getValue())))
			{
				// get html body
				mime = StringHelper.replace(html.getValue(),
					EncodedStrings.decode(new byte[] {}),
					EncodedStrings.decode(new byte[] {}));
			}
			else if (text != null && !(StringHelper.isNullOrEmpty(text.getValue())))
			{
				// get text description
				mime = enc != null ? ByteStringDecoder.encodeString(StringHelper.replace(text.getValue(),
					EncodedStrings.decode(new byte[] {}),
					EncodedStrings.decode(new byte[] {})),
						CodecHelper2.isSameEncoding(enc, TextEncoding.getAscii()) ? TextEncoding.getUtf8() : enc)
							: ByteStringDecoder.encodeString(text.getValue());
			}
			else if (!(StringHelper.isNullOrEmpty(mhtBody)))
			{
				// get the original MHT body
				mime = mhtBody;
			}

			// A fresh injector per call; its source is the chosen body text.
			HtmlTagInjector injector = new HtmlTagInjector();
			injector.setSource(mime);

			// The appointment headers become the injected value.
			body = headers.toString();

			// Quote normalization and style insertion are applied to the combined text, not to the
			// headers alone.
			String result = insertIntoBody(injector.insertValue(body), getCssStyles());
			body = result;
		}

		// Empty when no calendar entry was found.
		return body;
	}

	/// <summary>
	/// Formats the body of the message containing a vCalendar.
	/// </summary>
	/// <param name="c">Instance of <see cref="PropertyContainer"/>.</param>
	/// <param name="flags">Format flags.</param>
	private MessageBuilder formatAppointment(PropertyContainer c, FormatFlags flags)
	{
		// Sections are written in a fixed order: subject, location, times and busy state,
		// recurrence, organizer, attendees, each group followed by a separator string.
		MessageBuilder sb = new MessageBuilder(1024);

		// Missing or empty subject skips the line entirely.
		if ((c.getSubjectProperty() != null) && !(StringHelper.isNullOrEmpty(c.getSubjectProperty().getValue())))
		{
			// subject
			sb.appendFormat(getSubjectFormat(), new Object[] { UrlHtmlCodec.escapeHtml(c.getSubjectProperty().getValue()) });
		}

		if ((c.getLocationProperty() != null) && !(StringHelper.isNullOrEmpty(c.getLocationProperty().getValue())))
		{
			// A multi-part location is split; the first part uses the Location template and the
			// rest use the tab template.
			String[] locations = StringHelper.split(c.getLocationProperty().getValue(), new String[] { EncodedStrings.decode(new byte[] {}) }, 0);
			for (int i = 0; i < locations.length; i++)
			{
				// Only index 0 is labelled; later parts are indented continuation lines.
				if (i == 0)
				{
					// location
					sb.appendFormat(getLocationFormat(), new Object[] { UrlHtmlCodec.escapeHtml(locations[i]) });
				}
				else
				{
					// The tab template is looked up once per extra part, with a built-in fallback
					// when the dictionary has none.
					String tab = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);

					if (tab == null)
					{
						tab = EncodedStrings.decode(new byte[] {});
					}

					// Every part is escaped before formatting.
					sb.appendFormat(tab, new Object[] { UrlHtmlCodec.escapeHtml(locations[i]) });
				}
			}
		}

		// Closes the subject and location group even when both were empty.
		sb.append(EncodedStrings.decode(new byte[] {}));

		// Both stay at the minimum value when the property is absent, which the recurrence block
		// uses as the test for a known time range.
		DateTime startDate = DateTime.MinValue.Clone();
		DateTime endDate = DateTime.MinValue.Clone();
		StartTimeProperty dtstart = c.getStartTime();

		// A start equal to the minimum value counts as missing.
		if (dtstart != null && DateTime.op_Inequality(dtstart.getValueHolder().getDate(), DateTime.MinValue))
		{
			// write start date
			DateTime startTemp = dtstart.isUtc() ? DateTime.specifyKind(
				dtstart.getValueHolder().getDate().Clone(), 1L).toLocalTime()
					: dtstart.getValueHolder().getDate();
			
			// Copies into startDate so the value survives for the recurrence time range.
			startTemp.CloneTo(startDate);

			// Without a configured pattern a fixed pattern with the default code page is used;
			// otherwise the configured pattern with true.
			String startDateStr = StringHelper.isNullOrEmpty(getDateTimeFormat())
				? startDate.toString(EncodedStrings.decode(new byte[] {}), CodePageFactory.getDefaultCodePage())
					: JavaHelper.formatDateTime(startDate, getDateTimeFormat(), true);
			
			sb.appendFormat(getStartFormat(), new Object[] { startDateStr });
		}

		// The end property is cast to EndTimeProperty; its handling mirrors the start block.
		EndTimeProperty dtend = (EndTimeProperty)c.getNamedHeader(NamedHeader.END_TIME);

		// UTC-flagged values are marked kind 1 and converted to local time before display, like
		// the start time.
		if (dtend != null && DateTime.op_Inequality(dtend.getValueHolder().getDate(), DateTime.MinValue))
		{
			// write end date
			DateTime endTemp = dtend.isUtc() ? DateTime.specifyKind(
				dtend.getValueHolder().getDate().Clone(), 1L).toLocalTime()
					: dtend.getValueHolder().getDate();
			
			endTemp.CloneTo(endDate);
			// Same formatting choice as for the start time.
			String endDateStr = StringHelper.isNullOrEmpty(getDateTimeFormat())
				? endDate.toString(EncodedStrings.decode(new byte[] {}), CodePageFactory.getDefaultCodePage())
					: JavaHelper.formatDateTime(endDate, getDateTimeFormat(), true);
			
			sb.appendFormat(getEndFormat(), new Object[] { endDateStr });
		}

		// The raw value is normalized and mapped through the shared lookup table to a display
		// label.
		NamedHeader busy = c.getNamedHeader(NamedHeader.SHOW_TIME_AS);

		if (busy != null && !(StringHelper.isNullOrEmpty(busy.getValue())))
		{
			String busyValue = StringHelper.EMPTY;

			// Only indices 9 to 12 produce a label; any other value leaves busyValue empty.
			switch (headerNameLookup.lookup(StringHelper.normalizeValue(busy.getValue())))
			{
				case 9:
					busyValue = EncodedStrings.decode(new byte[] {});
					break;
				case 10:
					busyValue = EncodedStrings.decode(new byte[] {});
					break;
				case 11:
					busyValue = EncodedStrings.decode(new byte[] {});
					break;
				case 12:
					busyValue = EncodedStrings.decode(new byte[] {});
					break;
			}

			// Unrecognized busy values write nothing rather than showing raw text.
			if (!(StringHelper.isNullOrEmpty(busyValue)))
			{
				// show time as
				sb.appendFormat(getShowTimeAsFormat(), new Object[] { busyValue });
			}
		}

		// Closes the time and busy group.
		sb.append(EncodedStrings.decode(new byte[] {}));

		// recurrence
		RecurrenceRuleAdapter rrule = TypeCaster.castOrNull(c.getNamedHeader(EncodedStrings.decode(new byte[] {})), RecurrenceRuleAdapter.class);
		// Absent or differently typed recurrence headers give null and skip the whole recurrence
		// block.
		if (rrule != null)
		{
			// The stored rule is wrapped in a pattern before parsing; a null parse result writes
			// nothing.
			RecurrenceRule recurrence = RecurrenceRule.parse(StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { rrule.getRule() }));

			// First the frequency name is written, then the readable rule text.
			if (recurrence != null)
			{
				// frequency
				sb.appendFormat(getRecurrenceFormat(), new Object[] { EnumExtensions.toString(Frequency.class, recurrence.getFrequency()) });

				// recurrence rule
				String friendly = recurrence.getFriendlyText();

				// The time range is appended only when both start and end were set above;
				// otherwise the rule text stands alone.
				if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_Inequality(endDate, DateTime.MinValue))
				{
					// Short time strings of start and end fill a two-argument pattern.
					String time = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[]{startDate.toShortTimeString(), endDate.toShortTimeString()});
					friendly = StringHelper.concatAll(new String[]{StringHelper.trimChars(friendly, new char[]{}), time});
				}

				// The recurrence-pattern template receives the possibly extended text.
				sb.appendFormat(getRecurrencePatternFormat(), new Object[] { friendly });
			}
		}

		sb.append(EncodedStrings.decode(new byte[] {}));

		// write ORGANIZER header
		String organizerEmail = null;

		// The organizer line is written whenever the property exists, even when both email and
		// name turn out empty.
		if (c.getOrganizerProperty() != null)
		{
			// Parameter lookup on the organizer property supplies the email, escaped when present.
			VProperty mailParameter = c.getOrganizerProperty().getParameter("");

			if (mailParameter != null && !(StringHelper.isNullOrEmpty(mailParameter.getValue())))
			{
				organizerEmail = UrlHtmlCodec.escapeHtml(mailParameter.getValue());
			}

			// A marker substring is stripped from the value before it is used as the name.
			String organizerName = StringHelper.replace(c.getOrganizerProperty().getValue(),
				EncodedStrings.decode(new byte[] {}), StringHelper.EMPTY);
			
			if (!(StringHelper.isNullOrEmpty(organizerName)))
			{
				organizerName = UrlHtmlCodec.escapeHtml(organizerName);
				// A name alone becomes the whole entry; with an email the name is appended through
				// a pattern.
				if (StringHelper.isNullOrEmpty(organizerEmail))
				{
					organizerEmail = organizerName;
				}
				else
				{
					// Email comes first, then the formatted name.
					organizerEmail = StringHelper.concat(organizerEmail, StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { organizerName }));
				}
			}

			// add ORGANIZER header
			sb.appendFormat(getOrganizerFormat(), new Object[] { organizerEmail });
		}

		// write ATTENDEES header
		Iterable<NamedHeader> attendees = c.getNamedHeaders(EncodedStrings.decode(new byte[] {}));

		// Each attendee lands in the required or optional list depending on its attendance
		// parameter.
		if (attendees != null)
		{
			String reqAtt = null;
			String optAtt = null;

			// Entries are cast to TextValueNode to read their parameters.
			for (NamedHeader parameters:attendees)
			{
				TextValueNode attendee = (TextValueNode)parameters;

				String attEmail = null;

				// Parameter lookup on the attendee supplies the email, escaped when present.
				VProperty mailParameter = attendee.getParameter("");
				if (mailParameter != null && !(StringHelper.isNullOrEmpty(mailParameter.getValue())))
				{
					attEmail = UrlHtmlCodec.escapeHtml(mailParameter.getValue());
				}

				// The same substring is stripped from the attendee value as for the organizer.
				String attendeeName = StringHelper.replace(attendee.getValue(),
					EncodedStrings.decode(new byte[] {}), StringHelper.EMPTY);
				
				if (!(StringHelper.isNullOrEmpty(attendeeName)))
				{
					attendeeName = UrlHtmlCodec.escapeHtml(attendeeName);
					// Unlike the organizer, a name is appended to an existing email only in raw
					// mode; otherwise the email alone is shown.
					if (StringHelper.isNullOrEmpty(attEmail))
					{
						attEmail = attendeeName;
					}
					else if (flags.isRaw())
					{
						// Name follows the email through the same kind of pattern as the
						// organizer.
						attEmail = StringHelper.concat(attEmail, StringHelper.format(
							EncodedStrings.decode(new byte[] {}),
							new Object[] { attendeeName }));
					}
				}

				// Only an exact, case-sensitive match of the attendance value sends the attendee
				// to the optional list.
				VProperty attendanceParameter = attendee.getParameter(EncodedStrings.decode(new byte[] {}));
				// equals is called on the decoded constant, so a null parameter value is simply no
				// match.
				if (attendanceParameter != null && EncodedStrings.decode(new byte[] {}).equals(attendanceParameter.getValue()))
				{
					optAtt = StringHelper.concat(optAtt, StringHelper.format(
						EncodedStrings.decode(new byte[] {}),
						new Object[] { attEmail }));
					// Skips the required-list append so each attendee is listed once.
					continue;
				}

				// Any attendee without the matching attendance value counts as required.
				reqAtt = StringHelper.concat(reqAtt, StringHelper.format(
					EncodedStrings.decode(new byte[] {}),
					new Object[] { attEmail }));
			}

			// A list left null or empty is not written.
			if (!(StringHelper.isNullOrEmpty(reqAtt)))
			{
				sb.appendFormat(getRequiredAttendeesFormat(), new Object[]
				{
					StringHelper.trimChars(reqAtt, new char[] {})
				});
			}

			// Optional attendees are written after required ones.
			if (!(StringHelper.isNullOrEmpty(optAtt)))
			{
				sb.appendFormat(getOptionalAttendeesFormat(), new Object[]
				{
					StringHelper.trimChars(optAtt, new char[] {})
				});
			}
		}

		// Closes the last group; the builder is returned unterminated beyond this.
		sb.append(EncodedStrings.decode(new byte[] {}));
		return sb;
	}

	/**
	 * Adds the CSS styles at the first usable anchor: before the first marker, otherwise inside
	 * the second marker's tag, otherwise by wrapping the whole body.
	 */
	private static String insertIntoBody(String body, String styles)
	{
		int insertPos;

		// Quote normalization always runs, even when there are no styles to insert.
		body = normalizeTagQuotes(body);

		// skip empty styles case and return original body
		if (StringHelper.isNullOrEmpty(styles))
		{
			return body;
		}

		// A match must be after position 0 to count; a match at index 0 falls through to the next
		// anchor.
		insertPos = StringHelper.indexOfIgnoreCase(body,
			EncodedStrings.decode(new byte[] {}),
			CodecHelper2.getSearchFlags());

		// Styles go directly before the matched text.
		if (insertPos > 0)
		{
			return StringHelper.insert(body, insertPos, styles);
		}

		// Second anchor, tried only when the first is absent.
		insertPos = StringHelper.indexOfIgnoreCase(body,
			EncodedStrings.decode(new byte[] {}),
			CodecHelper2.getSearchFlags());
		if (insertPos > 0)
		{
			// Insertion point is six characters past the match start, and the styles are wrapped
			// by a one-argument pattern there.
			return StringHelper.insert(body, insertPos + 6, StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[]{styles}));
		}

		// no tag found: wrap the styles and the body together
		return StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[]{styles, body});
	}
}
