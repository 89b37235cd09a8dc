package com.aspose.email;

import com.aspose.email.BaseUriHandle;
import com.aspose.email.internal.collections.CategoryMapper;

/**
 * Represents an Autodiscover service response.
 *
 */
public abstract class AutodiscoverResponse {
    private static final CategoryMapper elementNames = new CategoryMapper(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));

    private int errorCode;
    
    /**
     * Gets the error code.
     * 
     * @return The error code.
     * 
     */
    public final int getErrorCode() {
        return errorCode;
    }
    
    /**
     * Sets the error code.
     * 
     * @param value The error code.
     * 
     */
    final void setErrorCode(int value) {
        errorCode = value;
    }
    private String errorMessage;
    
    /**
     * Gets a human-readable error message describing the error.
     * 
     * @return The error message.
     * 
     */
    public final String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Sets a human-readable error message describing the error.
     * 
     * @param value The error message.
     * 
     */
    final void setErrorMessage(String value) {
        errorMessage = value;
    }
    private BaseUriHandle errorDetails;
    
    /**
     * Gets the error details.
     * 
     * @return The error details.
     * 
     */
    final BaseUriHandle getErrorDetails() {
        return errorDetails;
    }
    
    /**
     * Sets the error details.
     * 
     * @param value The error details.
     * 
     */
    final void setErrorDetails(BaseUriHandle value) {
        errorDetails = value;
    }
    
    /**
     * Initializes a new instance of the 'AutodiscoverResponse' class. 
     * 
     */
    protected AutodiscoverResponse() {
        errorCode = 0;
        errorMessage = "No error.";
    }
    
    /**
     * Parses the current element of the response.
     * 
     * @param reader The reader.
     * @param endElementName The name of the end element to expect.
     * 
     */
    void parseResponse(XmlReader reader, String endElementName) {
        String value;

        switch (elementNames.indexOf(reader.getLocalName())) {
            case 0:
                value = reader.readElementValue(String.class);
                setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, value));
                break;
            case 1:
                setErrorMessage(reader.readElementString());
                break;
            default:
                break;
        }
    }
}
