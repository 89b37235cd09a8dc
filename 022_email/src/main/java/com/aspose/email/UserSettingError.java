package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;

/**
 * Represent the error details of a single setting error.
 * 
 */
public final class UserSettingError
{
    UserSettingError()
    {
    }

    // Reads child elements until the end of the current error element.
    final void read(ResponseReader r)
    {
        ResponseReaderHelper.ensureStartElement(r, StringDecoder.decode(new byte[]{}));
        do
        {
            r.read();
            if (r.getNodeType() == 1)
            {
                switch (keyIndex.getIndex(r.getLocalName()))
                {
                    case 0:
                        setErrorCode(r.readElementValueAs(Integer.class).intValue());
                        break;

                    case 1:
                        setErrorMessage(r.readElementValue());
                        break;

                    case 2:
                        setSettingName(r.readElementValue());
                        break;

                    default:
                        break;
                }
            }
        }
        while (!r.isEndElement(10, XmlElementNames.USER_SETTING_ERROR));
    }

    private static final ColorIndex keyIndex = new ColorIndex(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private int errorCode;

    /**
     * Gets the error code represented by this instance.
     * 
     */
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
     * Gets the user configuration error message.
     * 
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
     * Gets the user setting that caused this error.
     * 
     */
    public final String getSettingName()
    {
        return settingName;
    }
    final void setSettingName(String value)
    {
        settingName = value;
    }
}
