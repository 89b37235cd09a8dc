/*
 * A header field whose kind is a fixed constant; it keeps the option text exactly as given and an
 * on/off flag that starts enabled, so a new field counts as switched on until a caller turns it
 * off.
 */
package com.aspose.email;

class ToggleOptionField extends HeaderField implements Toggleable {
private static final String NAMED_OPTION_FIELD = StringDecoder.decode(new byte[]{});
private boolean enabled;
private String value;

public ToggleOptionField() {
super(NAMED_OPTION_FIELD);
this.enabled = true;
}

/**
 * Hands the owning list to the base class first, then stores the option text through the
 * overridden setter, so the text lives in this class's own field.
 */
public ToggleOptionField(NamedValueList header, String option) {
super(NAMED_OPTION_FIELD, header);
this.enabled = true;
this.setValue(option);
}

@Override
protected void setValue(String value) {
this.value = value;
}

@Override
protected String getValue() {
return this.value;
}

@Override
public boolean isEnabled() {
return this.enabled;
}

@Override
public void setEnabled(boolean value) {
this.enabled = value;
}
}
