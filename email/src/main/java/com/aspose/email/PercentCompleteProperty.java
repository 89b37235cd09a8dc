package com.aspose.email;

import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.IntParser;

/**
 * PercentComplete property is used to specify the completion percentage of a Vtodo or Vjournal component.
 */
class PercentCompleteProperty extends CalendarProperty {
    private int value;

    /**
     * Gets the completion percentage.
     */
    public int getPercentComplete() {
        return value;
    }

    /**
     * Initializes PercentCompleteProperty instance.
     */
    public PercentCompleteProperty() {
        super("PERCENT-COMPLETE");
    }

    /**
     * Initializes a new instance of the PercentCompleteProperty class.
     */
    public PercentCompleteProperty(AddressAttributes attributes, String value) {
        super("PERCENT-COMPLETE", attributes);
        this.setValue(value);
    }

    /**
     * Initializes a new instance of the PercentCompleteProperty class.
     * @param percentComplete The completion percentage.
     */
    public PercentCompleteProperty(int percentComplete) {
        super("PERCENT-COMPLETE");
        this.value = percentComplete;
    }

    /**
     * Parses value of attribute by value from
     * Multipurpose Internet Mail Extensions
     */
    @Override
    protected void setValue(String mimeValue) {
        value = IntParser.parse(mimeValue);
    }

    /**
     * Returns integer value in string.
     * @return {@link String} value of the attribute
     */
    @Override
    protected String getValue() {
        return BoolUtil.convertToString(Integer.valueOf(this.getPercentComplete()));
    }
}
