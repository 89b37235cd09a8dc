/*
 * Declares read-only protected and read-only flags and a write-only read-only-recommended flag.
 */
package com.belvovio.parser.internal.chart.render;

public interface ProtectionSettings {
    boolean isProtected();

    boolean isReadOnly();

    void setReadOnlyRecommended(boolean value);
}
