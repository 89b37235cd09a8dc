/*
 * Holds the working state of one conversion step: two date-time buffers, a name and value string
 * pair, an indexed entry kind, and a primary and fallback daylight-time rule. The constructor
 * fills both buffers from copies of the default date-time, so neither buffer is left unset. The
 * buffers are filled in place, so the same instances last for the object's whole life.
 */
package com.aspose.email;

final class ConversionState
{
    private com.aspose.email.system.DateTime headerBuffer = new com.aspose.email.system.DateTime();
    private String name;
    private String value;
    private com.aspose.email.system.DateTime valueBuffer = new com.aspose.email.system.DateTime();
    private IndexedEntry kind;
    private DaylightTimeRule encoding;
    private DaylightTimeRule fallbackEncoding;

    ConversionState()
    {
        this.copyHeaderTo(com.aspose.email.system.DateTime.defaultValue.copy());
        this.copyValueTo(com.aspose.email.system.DateTime.defaultValue.copy());
    }

    /**
     * Returns the live buffer rather than a copy, so a caller that changes it changes this state.
     */
    final public com.aspose.email.system.DateTime getHeaderBuffer()
    {
        return this.headerBuffer;
    }

    /**
     * The argument's contents are copied into the existing header buffer; the buffer instance
     * itself is never replaced.
     */
    final void copyHeaderTo(com.aspose.email.system.DateTime target)
    {
        target.copyTo(this.headerBuffer);
    }

    final public String getName()
    {
        return this.name;
    }

    final void setName(String value)
    {
        this.name = value;
    }

    final public String getValue()
    {
        return this.value;
    }

    final void setValue(String value)
    {
        this.value = value;
    }

    final public com.aspose.email.system.DateTime getValueBuffer()
    {
        return this.valueBuffer;
    }

    /**
     * Like the header variant, this copies the argument into the value buffer and keeps the same
     * buffer instance.
     */
    final void copyValueTo(com.aspose.email.system.DateTime target)
    {
        target.copyTo(this.valueBuffer);
    }

    final public IndexedEntry getKind()
    {
        return this.kind;
    }

    final void setKind(IndexedEntry value)
    {
        this.kind = value;
    }

    final DaylightTimeRule getEncoding()
    {
        return this.encoding;
    }

    final void setEncoding(DaylightTimeRule value)
    {
        this.encoding = value;
    }

    final DaylightTimeRule getFallbackEncoding()
    {
        return this.fallbackEncoding;
    }

    final void setFallbackEncoding(DaylightTimeRule value)
    {
        this.fallbackEncoding = value;
    }
}
