/*
 * Holds an option name, a required flag and a value. Both constructors store null in place of any
 * name that StringUtil.isNullOrEmpty accepts, and the two-argument constructor leaves the value
 * null.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class NamedOption {
    
    private final String name;
    private final boolean required;
    private String value;
    
    public NamedOption(String name, boolean required) {
        this.name = StringUtil.isNullOrEmpty(name) ? null : name;
        this.required = required;
    }
    
    public NamedOption(String name, boolean required, String value) {
        this.name = StringUtil.isNullOrEmpty(name) ? null : name;
        this.required = required;
        this.value = value;
    }
    
    public final String getName() {
        return name;
    }
    
    public final String getValue() {
        return value;
    }
    
}
