package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;

/// <summary>
/// Represents an error that occurred while setting or retrieving a single user setting.
/// </summary>
public final class UserSettingError {

	private int errorCode;

	private String errorMessage;

	private String settingName;
	private final static ValueMapper fieldMap = new ValueMapper(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
			zbfa.a(new byte[]{}));

	UserSettingError() {
	}


	/**
	 * Reads response elements from XML.
	 *
	 * @param reader The reader.
	 */
	final void readFrom(XmlNodeReader reader) {
		ArgumentChecks.requireNonNull(reader, zbfa.a(new byte[]{}));

		do {
			reader.advance();
			if (reader.getNodeType() == 1) {
				switch (fieldMap.indexOf(reader.getLocalName())) {
					case 0:
						this.setErrorCode(((Integer) reader.readValue(Integer.class)).intValue());
						break;

					case 1:
						this.setErrorMessage(reader.readString());
						break;

					case 2:
						this.setSettingName(reader.readString());
						break;

				}
			}
		}
		while (!reader.isEndElementNs(10, StringConstants.errorElementName));
	}

	/**
	 * Gets the error code.
	 */
	public final int getErrorCode() {
		return errorCode;
	}

	final void setErrorCode(int value) {
		errorCode = value;
	}

	/**
	 * Gets the error message.
	 */
	public final String getErrorMessage() {
		return errorMessage;
	}

	final void setErrorMessage(String value) {
		errorMessage = value;
	}

	/**
	 * Gets the name of the setting that produced the error.
	 */
	public final String getSettingName() {
		return settingName;
	}

	final void setSettingName(String value) {
		settingName = value;
	}
}
