/*
 * Identifies a frame dimension by a Context value plus optional display text. It offers three
 * shared instances named Page, Resolution and Time, each created on its first request and reused
 * afterwards. Equality and hashing use only the Context, so the text never affects comparisons.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class FrameDimension {
    private final Context guid = new Context();
    private String cachedText;
    static FrameDimension pageInstance;
    static FrameDimension resolutionInstance;
    static FrameDimension timeInstance;

    FrameDimension(Context guid, String text) {
        // copies the given identifier into this instance's own one
        guid.copyTo(this.guid);
        this.cachedText = text;
    }

    public Context getGuid() {
        return guid;
    }

    public static FrameDimension getPage() {
        if (pageInstance == null) {
            pageInstance = new FrameDimension(new Context("7462dc86-6180-4c7e-8e3f-ee7333a7a483"), "Page");
        }
        return pageInstance;
    }

    public static FrameDimension getResolution() {
        if (resolutionInstance == null) {
            resolutionInstance = new FrameDimension(new Context("84236f7b-3bd3-428f-8dab-4ea1439ca315"), "Resolution");
        }
        return resolutionInstance;
    }

    public static FrameDimension getTime() {
        if (timeInstance == null) {
            timeInstance = new FrameDimension(new Context("6aedbd6d-3fb5-418a-83a6-7f45229dc872"), "Time");
        }
        return timeInstance;
    }

    public boolean equals(Object o) {
        FrameDimension other = (o instanceof FrameDimension) ? (FrameDimension) o : null;
        return (other != null) && Context.areEqual(this.guid, other.guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    /**
     * The instances from the three getters already carry text, so they return "Page", "Resolution"
     * or "Time". The "[FrameDimension: ...]" form is built and cached only when the constructor
     * was given null text.
     */
    public String toString() {
        if (cachedText == null) {
            cachedText = StringHelper.formatWithArgs("[FrameDimension: {0}]", new Object[]{guid.toText()});
        }
        return cachedText;
    }
}
