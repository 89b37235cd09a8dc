package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;

/**
 * Represents errors associated with specific user settings.
 */
public final class UserSettingError {
    /**
     * Gets or sets the error code.
     */
    private int errorCode;

    /**
     * Gets or sets the error message.
     */
    private String errorMessage;

    /**
     * Gets or sets the setting name.
     */
    private String settingName;

    /**
     * Creates a new instance of User Setting Error
     */
    UserSettingError() {
    }

    /**
     * Reads the node from the source
     *
     * @param source Source reader
     */
    final void readFrom(ProtoReader source) {
        ArgumentGuard.requireNonNull(source, StringDecoder.decode(new byte[]{}));
        for (; ; ) {
            source.advance();
            if (source.getNodeType() == 1) {
                switch (elementNames.indexOf(source.getLocalName())) {
                    case 0:
                        setErrorCode(source.readElement(Integer.class));
                        break;
                    case 1:
                        setErrorMessage(source.readStartElementName());
                        break;
                    case 2:
                        setSettingName(source.readStartElementName());
                        break;
                }
            }
            if (source.isEndElementOfType(10, ReaderTokens.userSettingErrorElement))
                break;
        }
    }

    /**
     * Gets the error code.
     */
    public final int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the error code.
     */
    final void setErrorCode(int value) {
        errorCode = value;
    }

    /**
     * Gets the error message.
     */
    public final String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the error message.
     */
    final void setErrorMessage(String value) {
        errorMessage = value;
    }

    /**
     * Gets the setting name.
     */
    public final String getSettingName() {
        return settingName;
    }

    /**
     * Sets the name of the setting.
     */
    final void setSettingName(String value) {
        settingName = value;
    }

    private static final ContactSchema elementNames = new ContactSchema(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
