package com.aspose.email;

/**
 * Represents mht save options
 */
public final class MhtFormatOptions extends com.aspose.email.system.Enum {
	/**
	 * Specifies that no options are turned on.
	 */
	public static final int None = 0;

	/**
	 * Specifies that header should be as per characteristic of mail message
	 */
	public static final int WriteHeader = 0x1;

	/**
	 * Specifies that outline view attachment in the form.
	 */
	public static final int WriteOutlineAttachments = 2;

	/**
	 * Specifies that From address to be shown along with display name
	 */
	public static final int WriteCompleteEmailAddress = 4;

	/**
	 * Specifies that safe encoding of Html content.
	 */
	public static final int NoEncodeCharacters = 8;

	/**
	 * Specifies that hide extra print header.
	 */
	public static final int HideExtraPrintHeader = 0x10;

	/**
	 * Specifies that To address to be shown along with display name
	 */
	public static final int WriteCompleteToEmailAddress = 0x20;

	/**
	 * Specifies that From address to be shown along with display name
	 */
	public static final int WriteCompleteFromEmailAddress = 0x40;

	/**
	 * Specifies that CC address to be shown along with display name
	 */
	public static final int WriteCompleteCcEmailAddress = 0x80;

	/**
	 * Specifies that BCC address to be shown along with display name
	 */
	public static final int WriteCompleteBccEmailAddress = 0x100;

	/**
	 * Specifies that calendar event is to be shown in html.
	 */
	public static final int RenderCalendarEvent = 0x200;

	/**
	 * Specifies whether preamble text is written.
	 */
	public static final int SkipByteOrderMarkInBody = 0x400;

	/**
	 * Specifies whether for contact, additional information (e.g. PostalCode)
	 * is to be shown along with default information (e.g. name) or not.
	 */
	public static final int RenderVCardInfo = 0x800;

	/**
	 * Specifies whether MHT save format is to have Outlook like look and feel
	 */
	public static final int DisplayAsOutlook = 0x1000;
	public static final int RenderTaskFields = 0x2000;

	static {
		com.aspose.email.system.Enum.register(
				new FlagsDefinition(MhtFormatOptions.class,
						Integer.class));
	}

	private MhtFormatOptions() {
	}
}
