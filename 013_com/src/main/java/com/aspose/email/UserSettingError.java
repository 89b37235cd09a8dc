package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;

/**
 * Contains information about a user setting error.
**/
public final class UserSettingError {
    private int errorCode;
    private String errorMessage;
    private String settingName;
    
    /**
     * Default constructor.
     */
    UserSettingError() {
    }
    
    final void readFrom(ProtoReader reader) {
        ArgumentGuard.requireNonNull(reader, ByteStringHelper.decode(new byte[]{}));
        // Reads the child elements until the closing element is reached
        for (; ;) {
            reader.read();
            if (reader.getNodeType() == 1) {
                int quickElement = elementNames.indexOf(reader.getLocalName());
                switch (quickElement) {
                case 0:
                    setErrorCode(reader.readElementValueAs(Integer.class).intValue());
                    break;
                case 1:
                    setErrorMessage(reader.readElementValue());
                    break;
                case 2:
                    setSettingName(reader.readElementValue());
                    break;
                default:
                    break;
                }
            }
            if (reader.isEndElement(10, XmlElementNames.USER_SETTING_ERROR)) {
                break;
            }
        }
    }
    
    /**
     * Gets the error code.
    **/
    public final int getErrorCode() {
        return this.errorCode;
    }
    
    /**
     * Sets the error code;
    **/
    final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    
    /**
     * Gets the error message.
    **/
    public final String getErrorMessage() {
        return this.errorMessage;
    }
    
    /**
     * Sets the error message.
    **/
    final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    
    /**
     * Gets the name of setting that generates error.
    **/
    public final String getSettingName() {
        return this.settingName;
    }
    
    /**
     * Sets the name of setting that generates error.
    **/
    final void setSettingName(String settingName) {
        this.settingName = settingName;
    }
    
    private static final FieldMap elementNames = new FieldMap(ByteStringHelper.decode(new byte[]{}),
                    ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
}
