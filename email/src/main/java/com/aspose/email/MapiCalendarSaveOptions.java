package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Represents the base class for appointment saving options.
 */
public abstract class MapiCalendarSaveOptions {
    private final int saveFormat;

    /**
     * Initializes the options with the specified save format.
     *
     * @param saveFormat the specified format.
     */
    protected MapiCalendarSaveOptions(int saveFormat) {
        this.saveFormat = saveFormat;
    }

    /**
     * Gets the save format.
     *
     * @return the save format.
     */
    public final int getSaveFormat() {
        return this.saveFormat;
    }

    /**
     * The identifier of the product.
     */
    private String productIdentifier;

    /**
     * Gets the identifier of the product.
     *
     * @return String
     */
    public final String getProductIdentifier() {
        return this.productIdentifier;
    }

    public final void setProductIdentifier(String value) {
        this.productIdentifier = value;
    }

    /**
     * Gets ICS save options
     *
     * @return ICS save options
     */
    static public MapiCalendarIcsSaveOptions getDefaultIcs() {
        return new MapiCalendarIcsSaveOptions();
    }

    /**
     * Gets MSG save options
     *
     * @return MSG save options
     */
    static public MapiCalendarMsgSaveOptions getDefaultMsg() {
        return new MapiCalendarMsgSaveOptions();
    }

    static public MapiCalendarSaveOptions fromSaveFormat(int saveFormat) {
        switch (saveFormat) {
            case 0:
                return new MapiCalendarIcsSaveOptions();
            case 1:
                return new MapiCalendarMsgSaveOptions();
        }
        throw new NotSupportedException(StringHelper.format(zbpi.a(new byte[]{}),
                new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, saveFormat)}));
    }
}
