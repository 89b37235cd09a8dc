/*
 * Base for time headers whose value starts as a true BooleanProperty; setReadOnlyFlag stores a
 * replacement value and setCharset always throws InvalidOperationException.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class ReadOnlyElement extends TimeHeader
{
    
    protected ReadOnlyElement(String name, ItemCollection items)
    {
        super(name, items);
        setValue(new BooleanProperty(true));
    }
    protected ReadOnlyElement(String name)
    {
        super(name);
        setValue(new BooleanProperty(true));
    }

    /**
     * A null value is stored as is, without touching any flag.
     */
    protected void setReadOnlyFlag(BooleanProperty value) {
        if (value != null)
            value.setFlag(true);

        setValue(value);
    }

    @Override
    public void setCharset(TimeZoneData value)
    {
        throw new InvalidOperationException();
    }
}
