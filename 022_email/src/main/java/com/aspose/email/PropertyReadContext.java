/*
 * Carries the text encoding for 8-bit strings into the readers; a null encoding makes them fall
 * back to the system code page.
 */
package com.aspose.email;

final class PropertyReadContext
{
    private com.aspose.email.internal.text.TextEncoding encoding;
    public final com.aspose.email.internal.text.TextEncoding getEncoding() {
        return this.encoding;
    }
    public final void setEncoding(com.aspose.email.internal.text.TextEncoding value) {
        this.encoding = value;
    }

    public PropertyReadContext()
    {
    }
}
