package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;

/**
 * Contains information about a user setting error.
 */
public final class UserSettingError {

    private int errorCode;
    private String errorMessage;
    private String settingName;

    UserSettingError() {
    }

    final void parse(XmlReader reader) {

        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        do {
            reader.read();
            if (reader.nodeType() != 1) {
                continue;
            }
            switch (nameTable.lookup(reader.localName())) {
                case 0: {
                    this.setErrorCode(reader.readValue$java(Integer.class).intValue());
                    break;
                }
                case 1: {
                    this.setErrorMessage(reader.readString());
                    break;
                }
                case 2: {
                    this.setSettingName(reader.readString());
                    break;
                }
                default:
                    break;
            }
        } while (!reader.isEnd(10, ProtocolConstants.END_MARKER));
    }

    /**
     * Gets the error code.
     * 
     * @return int error code.
     */
    public final int getErrorCode() {
        return this.errorCode;
    }

    final void setErrorCode(int value) {
        this.errorCode = value;
    }

    /**
     * Gets the error message.
     * 
     * @return String error message.
     */
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    final void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    /**
     * Gets the setting that is associated with the error.
     * 
     * @return String the setting that is associated with the error.
     */
    public final String getSettingName() {
        return this.settingName;
    }

    final void setSettingName(String value) {
        this.settingName = value;
    }
    private static final CategoryMapping nameTable = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
