/*
 * Holds the error code, error message and raw body of an autodiscover reply. Until parsing sets
 * them, the code is 0 (NoError) and the message is "No error.". parseResponse handles the current
 * element by looking up its local name in a two-entry mapping: index 0 parses the element's value
 * as an AutodiscoverErrorCode constant name, index 1 stores its text as the message, and any other
 * name is ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.collections.CategoryMapping;

/** 
 Represents base class for autodiscover service responses.
*/
public abstract class AutodiscoverResponse
{
    private int errorCode = 0;
    private String errorMessage = "No error.";
    private ContentReference responseBody;

    protected AutodiscoverResponse()
    {
    }

    void parseResponse(XmlReader reader, String endElementName)
    {
        switch (nameDefaults.lookup(reader.getLocalName()))
        {
            case 0:
                String error = reader.readValue(String.class);
                // Enum.parse matches the text against the constant names registered for
                // AutodiscoverErrorCode and returns the number, for example 7 for ServerBusy.
                this.setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, error));
                break;
            case 1:
                this.setErrorMessage(reader.readText());
                break;
        }
    }


    public final int getErrorCode()
    {
        return this.errorCode;
    }

    final void setErrorCode(int value)
    {
        this.errorCode = value;
    }


    public final String getErrorMessage()
    {
        return this.errorMessage;
    }

    final void setErrorMessage(String value)
    {
        this.errorMessage = value;
    }


    final ContentReference getResponseBody()
    {
        return this.responseBody;
    }

    final void setResponseBody(ContentReference value)
    {
        this.responseBody = value;
    }

    private static final CategoryMapping nameDefaults =
        new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
