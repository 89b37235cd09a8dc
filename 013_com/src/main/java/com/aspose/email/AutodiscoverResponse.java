package com.aspose.email;

import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.runtime.StringSwitchMap;

/** 
 <p>Holds an Autodiscover response returned by an Autodiscover service request.</p>
*/
public abstract class AutodiscoverResponse
{
    /** 
     <p>Initializes a new instance of the AutodiscoverResponse class.</p>
    */
    protected AutodiscoverResponse()
    {

    }

    /** 
     <p>Loads response from XML.</p>
    
     @param reader XML reader.
     @param endElementName End element name.
    */
    void readResponse(ServiceXmlReader reader, String endElementName)
    {
        switch (nameLookup.indexOf(reader.getLocalName()))
        {
            case 0:
                setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, reader.readElementValueAs(String.class)));
                break;
            case 1:
                setErrorMessage(reader.readElementValue());
                break;
            default:
                break;
        }
    }

    /** 
     <p>For internal Web service use only.</p>
    */
    private int errorCode = 0;

    public final int getErrorCode() {
        return errorCode;
    }

    final void setErrorCode(int value)
    {
        errorCode = value;
    }

    /** 
     <p>For internal Web service use only.</p>
    */
    private String errorMessage = "No error.";

    public final String getErrorMessage() {
        return errorMessage;
    }

    final void setErrorMessage(String value)
    {
        errorMessage = value;
    }

    private Uri endpoint;

    final Uri getEndpoint() {
        return endpoint;
    }

    final void setEndpoint(Uri value) {
        endpoint = value;
    }

    private static final StringSwitchMap nameLookup = new StringSwitchMap(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
