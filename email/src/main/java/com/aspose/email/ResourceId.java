package com.aspose.email;

import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.StringExtensions;

/**
 * Defines the identity of a resource in a service.
 * 
 *
 */
class ResourceId {
    private final String displayValue;
    public String prefix;

    /**
     * Gets the identifier
     */
    public final String getPrefix() {
        return this.prefix;
    }

    final void setPrefix(String value) {
        this.prefix = value;
    }

    public String suffix;

    public final String getSuffix() {
        return this.suffix;
    }

    final void setSuffix(String value) {
        this.suffix = value;
    }

    /**
     * Initializes a new instance of the ResourceId class
     * 
     * @param prefix - the identifier of the resource
     * @param suffix - the remaining part of the resource identity
     */
    public ResourceId(String prefix, String suffix) {
        setPrefix(prefix);
        setSuffix(suffix);

        this.displayValue = formatId(this); // CONSTRUCT DISPLAY VALUE
    }

    /**
     * Tostring methods
     */
    @Override
    public String toString() {
        return this.displayValue;
    }

    /**
     * Implicit Cast from String to ResourceId.
     * 
     * @param s - the string
     * @return the ResourceId
     */
    public static ResourceId valueOf(String s) {
        return parse(s);
    }

    /*
     * Implicit Cast from ResourceId to String.
     */
    public static String toDisplayString(ResourceId i) {
        return formatId(i);
    }

    /**
     * Formats the id.
     * 
     * @param id - The ID.
     * @return the string
     */
    public static String formatId(ResourceId id) {
        return id != null
                && !com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(id.getPrefix())
                        ? StringExtensions.format(StringDecoder.decode(new byte[] {}),
                                new Object[] {Integer.valueOf(id.getPrefix().length()),
                                id.getPrefix(), id.getSuffix()})
                        : null;

    }

    public static ResourceId parse(String value) {
        if (com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(value)
                || "".equals(StringExtensions.trim((value))))
            return null;

        int separatorIndex = StringExtensions.indexOf(value, ':');
        int[] prefixLength = {0};
        boolean isOk = IntHolder
                .tryParse(StringExtensions.substring(value, 0, separatorIndex), prefixLength);
        if (isOk && prefixLength[0] >= 0
                && prefixLength[0] < value.length()) {
            return new ResourceId(
                    StringExtensions.substring(value, separatorIndex + 1, prefixLength[0]),
                    StringExtensions.substring(value, separatorIndex + 1 + prefixLength[0]));

        }

        // use the value as identifier
        return new ResourceId(value, null);
    }
}
