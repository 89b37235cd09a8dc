/*
 * Holds one user-setting error read from XML: parse moves the reader forward until the closing
 * userSettingError element, storing the error code, message and setting name it meets, and the
 * getters return them afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;

/**
 Represents an e-mail user setting error.
*/
public final class UserSettingError
{
	UserSettingError()
	{
	}

	final void parse(XmlReader reader)
	{
		ArgumentChecks.requireNonNull(reader, EncodedStrings.decode(new byte[] {}));

		// The do-while reads before testing, so the node the reader starts on is passed over;
		// nodes of other types and unmapped names fall to the default case and are skipped.
		do
		{
			reader.read();

			if (reader.getNodeType() == 1)
			{
				switch (propertyKeys.lookup(reader.getName()))
				{
					case 0:
						this.setErrorCode(reader.readAs(Integer.class).intValue());
						break;
					case 1:
						this.setErrorMessage(reader.readText());
						break;
					case 2:
						this.setSettingName(reader.readText());
						break;
					default:
						break;
				}
			}
		}
		while (!(reader.isEndElement(10, ElementNames.userSettingError)));
	}

	private int errorCode;

	public final int getErrorCode()
	{
		return errorCode;
	}
	final void setErrorCode(int value)
	{
		errorCode = value; 
	}

	private String errorMessage;

	/**
	 Gets the error message.
	*/
	public final String getErrorMessage()
	{
		return errorMessage;
	}
	final void setErrorMessage(String value)
	{
		errorMessage = value; 
	}

	private String settingName;

	/**
	 Gets the setting name for the error.
	*/
	public final String getSettingName()
	{
		return settingName;
	}
	final void setSettingName(String value)
	{
		settingName = value; 
	}

	private static final CategoryMapper propertyKeys = new CategoryMapper(
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}),
				EncodedStrings.decode(new byte[] {}));

}
