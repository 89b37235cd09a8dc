package com.belvovio.parser.internal.imaging.cmx.objectmodel.styles;

import com.belvovio.parser.internal.core.api.imaging.formats.cmx.objectmodel.enums.ColorModel;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * 
 * Model-specific value
 *
 */
public class ModelValue {
    /**
     * Color model for channel.
     */
    private int model;

    /**
     * Color channel value.
     */
    private long value;

    /**
     * Gets the model.
     *
     * @return the model
     */
    public final int getModel() {
        return this.model;
    }

    /**
     * Sets the model.
     * @param value the model
     */
    public final void setModel(int value) {
        // Any int is accepted; nothing here checks it against the ColorModel values.
        this.model = value;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public final long getValue() {
        return this.value;
    }

    /**
     * Sets value.
     * @param value the value
     */
    public final void setValue(long value) {
        this.value = value;
    }

    @Override
    public String toString()
    {
        // Prints the model by its ColorModel name and the value as eight hex digits, zero-padded;
        // for example a value of 255 prints as 000000FF.
        return StringHelper.formatWithArgs("[Model: {0}, Value: {1:X8}]",
                new Object[]{EnumFormatter.toString(ColorModel.class, this.model), Long.valueOf(this.value)});
    }
}
