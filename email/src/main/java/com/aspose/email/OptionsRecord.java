/*
 * A named header whose value is kept in label and which can be switched off; records start
 * enabled, and only setEnabled changes that.
 */
package com.aspose.email;

class OptionsRecord extends NamedHeader implements Toggleable {
    static final String optionsHeaderName = StringDecoder.decode(new byte[] {});

    public OptionsRecord() {
        super(optionsHeaderName);
    }

    public OptionsRecord(VPropertyList hr, String value) {
        super(optionsHeaderName, hr);
        // Goes through the overridden setValue, so the value is stored in label.
        setValue(value);
    }

    private String label;

    @Override
    protected void setValue(String value) {
        this.label = value;
    }

    @Override
    protected String getValue() {
        return this.label;
    }
    
    private boolean enabled = true;
    @Override
    public boolean isEnabled()
    {
      return enabled;
      }
    @Override
    public void setEnabled(boolean mValue) {
      enabled = mValue;
    }
}
