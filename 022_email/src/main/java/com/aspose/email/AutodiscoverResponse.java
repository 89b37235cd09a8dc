package com.aspose.email;

import com.aspose.email.internal.base.UriInfo;
import com.aspose.email.internal.runtime.StringSwitchMap;

/**
 * Base class for all Autodiscover response classes.
 */
public abstract class AutodiscoverResponse
{
    private int errorCode = 0;
    private String errorMessage = "No error.";

    /**
     * Initializes a new instance.
     */
    protected AutodiscoverResponse()
    {
    }

    void readResponseElement(ResponseReader reader, String elementName)
    {
        switch (xmlSerializer.indexOf(reader.getLocalName()))
        {
            case 0:
            {
                String errorCodeString = reader.readElementValue(String.class);
                setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, errorCodeString));
                break;
            }
            case 1:
            {
                setErrorMessage(reader.readElementValue());
                break;
            }
        }
    }


    /**
     * Gets the error code returned for this response. If ErrorCode is
     * NoError, this response is valid. Otherwise, there was an error and
     * this response is invalid.
     */
    public final int getErrorCode()
    {
        return this.errorCode;
    }
    /**
     * Sets the error code returned for this response.
     */
    final void setErrorCode(int value)
    {
        this.errorCode = value;
    }

    /**
     * Gets an error message providing additional information about an
     * Autodiscover error.
     */
    public final String getErrorMessage()
    {
        return this.errorMessage;
    }
    /**
     * Sets an error message providing additional information about an
     * Autodiscover error.
     */
    final void setErrorMessage(String value)
    {
        this.errorMessage = value;
    }

    private UriInfo responseData;

    final UriInfo getResponseData()
    {
        return this.responseData;
    }

    final void setResponseData(UriInfo value)
    {
        this.responseData = value;
    }

    private static final StringSwitchMap xmlSerializer = new StringSwitchMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
