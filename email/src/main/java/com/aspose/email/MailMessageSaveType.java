package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.GuidGenerator;

/**
 * Specifies the type of saved file to create, for example, EML or MHTML.
 *
 */

public final class MailMessageSaveType
{

	private MailMessageSaveType(GuidGenerator guid)
	{
		guid.copyTo(formatId);
	}

	private final GuidGenerator formatId = new GuidGenerator();

	/**
	 * Checks whether two MailMessageSaveType objects have the same value.
	 * 
	 * @param obj The object to compare with.
	 * @return Returns true if obj is an MailMessageSaveType and its value
	 * is the same as this MailMessageSaveType, otherwise, returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		MailMessageSaveType save = com.aspose.email.internal.propertyaccess.TypeConverter.cast(obj,
				MailMessageSaveType.class);

		if (save == null) {
			return false;
		}

		return GuidGenerator.areEqual(formatId, save.formatId);
	}

	/**
	 * Returns the hash code for this MailMessageSaveType.
	 * 
	 * @return 32-bit signed integer hash code.
	 */
	@Override
	public int hashCode() {
		return formatId.hashCode();
	}

	/**
	 * Returns a string representation of this MailMessageSaveType.
	 * 
	 * @return String representation of this object.
	 */
	@Override
	public String toString() {
		if ((this == MailMessageSaveType.getOutlookMessageFormat()) || (this == MailMessageSaveType.getOutlookMessageFormatUnicode())) {
			return StringDecoder.decode(new byte[] {

			});
		} else if (this == MailMessageSaveType.getEmlFormat()) {
			return StringDecoder.decode(new byte[] {

			});
		} else if (this == MailMessageSaveType.getMHtmlFormat()) {
			return StringDecoder.decode(new byte[] {

			});
		} else if (this == MailMessageSaveType.getEmlxFormat()) {
			return StringDecoder.decode(new byte[] {

			});
		} else if (this == MailMessageSaveType.getHtmlFormat()) {
			return StringDecoder.decode(new byte[] {

			});
		} else if (this == MailMessageSaveType.getOutlookTemplateFormat()) {
			return StringDecoder.decode(new byte[] {

			});
		} else {
			return StringHelper.concat(new Object[] {StringDecoder.decode(new byte[] {

			}), formatId, "]"});
		}

	}

	/**
	 * Gets the MailMessageSaveType with value EML.
	 */
	public static MailMessageSaveType getEmlFormat() {
		return emlFormat;
	}

	/**
	 * Gets the MailMessageSaveType with value EMLX.
	 */
	public static MailMessageSaveType getEmlxFormat() {
		return emlxFormat;
	}

	/**
	 * Gets the MailMessageSaveType with value MHTML.
	 */
	public static MailMessageSaveType getMHtmlFormat() {
		return mhtmlFormat;
	}

	/**
	 * Gets the MailMessageSaveType for the Outlook message format.
	 */
	public static MailMessageSaveType getOutlookMessageFormat() {
		return outlookMessageFormat;
	}

	/**
	 * Gets the MailMessageSaveType for the Outlook message format in Unicode.
	 */
	public static MailMessageSaveType getOutlookMessageFormatUnicode() {
		return outlookMessageFormatUnicode;
	}

	/**
	 * Gets the MailMessageSaveType for the Outlook template format.
	 */
	public static MailMessageSaveType getOutlookTemplateFormat() {
		return outlookTemplateFormat;
	}

	/**
	 * Gets the MailMessageSaveType with value HTML.
	 */
	public static MailMessageSaveType getHtmlFormat() {
		return htmlFormat;
	}

	private static MailMessageSaveType emlFormat = new MailMessageSaveType(
			new GuidGenerator(StringDecoder.decode(new byte[] {

			})));
	private static MailMessageSaveType mhtmlFormat = new MailMessageSaveType(
			new GuidGenerator(StringDecoder.decode(new byte[] {

			})));
	private static MailMessageSaveType emlxFormat = new MailMessageSaveType(
			new GuidGenerator(StringDecoder.decode(new byte[] {

			})));
	private static MailMessageSaveType outlookMessageFormat = new MailMessageSaveType(
			new GuidGenerator(StringDecoder.decode(new byte[] {

			})));
	private static MailMessageSaveType outlookMessageFormatUnicode = new MailMessageSaveType(
			new GuidGenerator(StringDecoder.decode(new byte[] {

			})));
	private static MailMessageSaveType outlookTemplateFormat = new MailMessageSaveType(
			new GuidGenerator(StringDecoder.decode(new byte[] {

			})));
	private static MailMessageSaveType htmlFormat = new MailMessageSaveType(
			new GuidGenerator(StringDecoder.decode(new byte[] {

			})));
}
