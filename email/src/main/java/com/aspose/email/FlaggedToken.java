/*
 * Stores a named header's text value together with a boolean flag exposed through Toggleable. The
 * flag starts false and changes only through setFlag, and the name-only constructor leaves the
 * value null.
 */
package com.aspose.email;

class FlaggedToken extends NamedHeader implements Toggleable {
    protected String value;
    protected boolean flag;

    public FlaggedToken(String name) {
        super(name);
    }

    public FlaggedToken(String name, String value) {
        super(name);
        setValue(value);
    }

    public FlaggedToken(String name, VPropertyList parameters, String value) {
        super(name, parameters);
        setValue(value);
    }

    /**
     * The constructors call this method, so a subclass override also runs during construction.
     */
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    /// <summary>
    /// Returns whether the flag is set.
    /// </summary>
    @Override
    public boolean isFlag() {
        return flag;
    }

    @Override
    public void setFlag(boolean value) {
        flag = value;
    }
}
