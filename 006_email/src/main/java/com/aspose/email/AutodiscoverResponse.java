package com.aspose.email;

import com.aspose.email.internal.runtime.EncodingInfo;
import com.aspose.email.internal.collections.ValueMapper;

/**
 * Represents an autodiscover response. This is an abstract class.
 */
public abstract class AutodiscoverResponse {
    private int errorCode = 0;
    private String errorMessage = "No error.";
    private EncodingInfo charsetInfo;
    private static final ValueMapper elementMap = new ValueMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Gets the error code, if any, that was returned by the autodiscover service in
     * response to a request for settings.
     *
     * @return The error code, if any, that was returned by the autodiscover service in
     * response to a request for settings.
     */
    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the error code.
     *
     * @param value Value of the error code that was returned by the Autodiscover service
     *              in response to a request for settings.
     */
    final void setErrorCode(int value) {
        errorCode = value;
    }

    /**
     * Gets the error message, if any, that was returned by the Autodiscover service
     * in response to a request for settings.
     *
     * @return The error message, if any, that was returned by the autodiscover service in
     * response to a request for settings.
     */
    public final String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the error message, if any, that was returned by the Autodiscover service
     * in response to a request for settings.
     *
     * @param value The error message, if any, that was returned by the Autodiscover service in
     *              response to a request for settings.
     */
    final void setErrorMessage(String value) {
        errorMessage = value;
    }

    /**
     * Gets the charset info from response.
     */
    final EncodingInfo getCharsetInfo() {
        return charsetInfo;
    }

    /**
     * Sets the charset info from response.
     */
    final void setCharsetInfo(EncodingInfo value) {
        charsetInfo = value;
    }

    protected AutodiscoverResponse() {
    }

    /**
     * Reads the current element from XML.
     *
     * @param reader           An XML reader positioned on the element.
     * @param localElementName Xml element name.
     */
    void readXml(XmlNodeReader reader, String localElementName) {
        switch (elementMap.mapValue(reader.getLocalName())) {
            case 0:
                String errorCode = (String) reader.readValue(String.class);
                setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, errorCode));
                return;
            case 1:
                setErrorMessage(reader.readString());
                break;
            default:
                break;
        }
    }
}
