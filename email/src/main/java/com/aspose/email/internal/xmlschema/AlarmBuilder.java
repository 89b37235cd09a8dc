/*
 * Exposes one flag that starts true and has no setter.
 */
package com.aspose.email.internal.xmlschema;

public final class AlarmBuilder {
    private boolean enabled = true;

    public final boolean isEnabled() {
        return this.enabled;
    }
}
