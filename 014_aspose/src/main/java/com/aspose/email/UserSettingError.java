package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;

/**
 * Represents the Autodiscover service failing to return the setting for an external user.
 */
public final class UserSettingError
{
	private int errorCode;
	private String errorMessage;
	private String settingName;

	UserSettingError()
	{
	}

	/**
	 * Reads from reader.
	 *@param reader Reader to read data from
	 */
	final void read(PropertyReader2 reader)
	{
		ArgumentGuard.requireNonNull(reader, zbpi.a(new byte[]{}));

		do
		{
			reader.next();
			if (reader.getTokenType() == 1)
			{              
				switch (keyMap.indexOf(reader.getName()))
				{
					case 0:
						this.setErrorCode(reader.readValue(Integer.class).intValue());
						break;

					case 1:
						this.setErrorMessage(reader.readString());
						break;

					case 2:
						this.setSettingName(reader.readString());
						break;
						
					default:
						break;
				}
			}
			
		} while (!reader.atEnd(10, StringConstants3.encodedString057));
    }

	/**
	 * Error code details.
	 *@return Readonly.
	 */
	public final int getErrorCode()
	{
		return errorCode;
	}

	final void setErrorCode(int value)
	{
		this.errorCode = value;
	}

	/**
	 * Gets the error message of the exception.
	 *@return Readonly.
	 */
	public final String getErrorMessage()
	{
		return errorMessage;
	}

	final void setErrorMessage(String value)
	{
		this.errorMessage = value;
	}

	/**
	 * Gets the name of the setting that could not be returned.
	 *@return Readonly.
	 */
	public final String getSettingName()
	{
		return settingName;
	}

	final void setSettingName(String value)
	{
		this.settingName = value;
	}

	private static final DayNameTable keyMap = new DayNameTable(
	  zbpi.a(new byte[]{}),
	  zbpi.a(new byte[]{}),
	  zbpi.a(new byte[]{})
    );
}
