/*
 * Holds one header parameter's name, value and isEncoded flag. A null or empty name is stored as
 * null, so getName never returns an empty string. The two-argument constructor leaves value null,
 * and isEncoded has no getter in this class.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class HeaderParameter
{
    private final String name;
    private String value;
    private final boolean isEncoded;
    
    public final String getName() {
        return this.name;
    }
    
    public final String getValue() {
        return this.value;
    }
    
    public HeaderParameter(final String name, final boolean isEncoded) {
        this.name = (StringUtils.isNullOrEmpty(name) ? null : name);
        this.isEncoded = isEncoded;
    }
    
    public HeaderParameter(final String name, final boolean isEncoded, final String value) {
        this.name = (StringUtils.isNullOrEmpty(name) ? null : name);
        this.isEncoded = isEncoded;
        this.value = value;
    }
}
