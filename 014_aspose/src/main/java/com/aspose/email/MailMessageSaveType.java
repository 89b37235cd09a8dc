package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

/**
 * Represents file formats for saving of mail messages.
 * 
 * 
 */

public final class MailMessageSaveType {
	private MailMessageSaveType(com.aspose.email.internal.b.EnvironmentInfo guid) {
		// copies the given identifier into this instance's own field
		guid.copyTo(_guid);
	}
	
	private final EnvironmentInfo _guid = new EnvironmentInfo();

	/**
	 * Determines whether the current MailMessageSaveType is equal to specified
	 * object.
	 * 
	 * @param obj
	 *            The object to compare with.
	 * @return True if objects are equal, false otherwise.
	 */
	@Override
	public boolean equals(Object obj) {
		MailMessageSaveType sentinel = TypeHelper.tryCast(obj, MailMessageSaveType.class);
		if (sentinel == null)
			return false;
		return com.aspose.email.internal.b.EnvironmentInfo.areEqual(_guid, sentinel._guid);
	}

	/**
	 * Returns hash code for type.
	 * 
	 * @return Hash code value for type.
	 */
	@Override
	public int hashCode() {
		return _guid.hashCode();
	}

	/**
	 * Returns friendly string representation of type.
	 * 
	 * @return Friendly string representation of type.
	 */
	@Override
	public String toString() {
		if (this == outlookMessageFormat || this == outlookMessageFormatUnicode)
			return ResourceStringReader.decodeString(new byte[]{});
		if (this == emlFormat)
			return ResourceStringReader.decodeString(new byte[]{});
		if (this == mHtmlFormat)
			return ResourceStringReader.decodeString(new byte[]{});
		if (this == emlxFormat)
			return ResourceStringReader.decodeString(new byte[]{});
		if (this == htmlFormat)
			return ResourceStringReader.decodeString(new byte[]{});
		if (this == outlookTemplateFormat)
			return ResourceStringReader.decodeString(new byte[]{});
		return StringHelper.concat(new Object[] { ResourceStringReader.decodeString(new byte[]{}), _guid, "]" });
	}

	private static MailMessageSaveType emlFormat = new MailMessageSaveType(
			new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}))
			);

	private static MailMessageSaveType mHtmlFormat = new MailMessageSaveType(
			new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}))
 			);

	private static MailMessageSaveType outlookMessageFormat = new MailMessageSaveType(
			new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}))
			);

	private static MailMessageSaveType outlookMessageFormatUnicode = new MailMessageSaveType(
			new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}))
			);

	private static MailMessageSaveType emlxFormat = new MailMessageSaveType(
			new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}))
			);

	private static MailMessageSaveType htmlFormat = new MailMessageSaveType(
			new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}))
			);

	private static MailMessageSaveType outlookTemplateFormat = new MailMessageSaveType(
			new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}))
			);
	
	/**
	 * Message stored in .eml format.
	 * 
	 */
	public static MailMessageSaveType getEmlFormat() {
		return emlFormat;
	}
	/**
	 * Message stored in .emlx format.
	 * 
	 */
	public static MailMessageSaveType getEmlxFormat() {
		return emlxFormat;
	}

	/**
	 * Message stored in compound Html format.
	 * 
	 */
	public static MailMessageSaveType getMHtmlFormat() {
		return mHtmlFormat;
	}

	/**
	 * Message stored in Outlook .msg file format.
	 * 
	 */
	public static MailMessageSaveType getOutlookMessageFormat() {
		return outlookMessageFormat;
	}

	/**
	 * Message stored in Outlook .msg file Unicode format.
	 * 
	 */
	public static MailMessageSaveType getOutlookMessageFormatUnicode() {
		return outlookMessageFormatUnicode;
	}

	/**
	 * Message stored in Outlook Template format.
	 * 
	 */
	public static MailMessageSaveType getOutlookTemplateFormat() {
		return outlookTemplateFormat;
	}

	/**
	 * Message stored in Html format.
	 * 
	 */
	public static MailMessageSaveType getHtmlFormat() {
		return htmlFormat;
	}
}
