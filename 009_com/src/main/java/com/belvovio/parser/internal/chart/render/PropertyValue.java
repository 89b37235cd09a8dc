/*
 * Holds a single property value restricted to String, Color2, Float, Integer, Long or Boolean;
 * setValue checks the type before storing it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

public class PropertyValue extends PropertyBase implements IPropertyValue
{
    Object value;

    @Override
    public final Object getValue()
    {
        return value;
    }

    @Override
    public final void setValue(Object value)
    {
        validateValue(value);
        this.value = value;
    }

    /**
     * Never returns false: an unsupported type raises ReaderOperationException, so setValue keeps
     * the previous value when it throws.
     */
    final boolean validateValue(Object value)
    {
        if (TypeHelper.isInstance(value, String.class) || TypeHelper.isInstance(value, Color2.class) || TypeHelper.isInstance(value, Float.class) || 
        	TypeHelper.isInstance(value, Integer.class) || TypeHelper.isInstance(value, Long.class) || TypeHelper.isInstance(value, Boolean.class))
        {
            return true;
        }
        throw new ReaderOperationException("invalid property value type");
    }
}
