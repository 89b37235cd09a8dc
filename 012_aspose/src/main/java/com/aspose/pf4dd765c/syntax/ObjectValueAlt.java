package com.aspose.pf4dd765c.syntax;

/**
 * Wrapping for object to pass into generic function
 */
class ObjectValueAlt extends com.aspose.collections.collections.ValueHolder {
	/**
	 * Contains object value
	 */
	private Object value;

    /**
     * Get value
     * 
     * @return the wrapped object
     */
    @Override
    public Object getValue()
    {
        return value;
    }

    /**
     * Set value
     * 
     * @param value the object to wrap
     */
    @Override
    public void setValue(Object value)
    {
        // Same behaviour as ObjectValue: the reference is stored as given, and null is accepted.
        this.value = value;
    }
}
