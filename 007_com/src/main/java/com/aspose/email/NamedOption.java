package com.aspose.email;

class NamedOption extends HeaderField implements Toggleable {
private boolean enabled;
private String value;

public NamedOption() {
super(NAMED_OPTION_FIELD);
this.enabled = true;
}

public NamedOption(NamedValueList header, String option) {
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
