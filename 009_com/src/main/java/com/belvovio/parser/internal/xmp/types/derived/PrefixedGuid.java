package com.belvovio.parser.internal.xmp.types.derived;

import com.belvovio.parser.internal.core.shared.base.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.base.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.base.xmp.types.XmpType;

/**
 * Represents the prefixed guid.
 */
public final class PrefixedGuid extends XmpType {
    private String prefix;
    private Context guid = new Context();

    /**
     * Initializes a new instance of the PrefixedGuid class.
     *
     * @param value String representation of prefix and guid.
     */
    public PrefixedGuid(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentNullException2("value");
        }

        // Parse
        String[] parts = StringHelper.splitChars(value, ':');
        // Accepts "guid" or "prefix:guid"; input with more than one colon is rejected.
        if (parts.length > 2) {
            throw new ArgumentException2("Invalid guid form", "value");
        }

        // Value
        String guidValue = parts.length == 2 ? parts[1] : parts[0];
        // Any runtime failure while reading the guid part is reported as an invalid argument for
        // "value", and the original exception is not kept.
        try {
            this.setGuid(new Context(guidValue).copy());
        } catch (RuntimeException e) {
            throw new ArgumentException2("Invalid guid value", "value");
        }

        // Prefix
        this.prefix = parts.length == 2 ? parts[0] : null;
    }

    public Context getGuid() {
        return this.guid.copy();
    }

    void setGuid(Context guid) {
        this.guid = guid.copy();
    }

    /**
     * Returns a <see cref="String" /> that represents this instance.
     *
     * @returns
     * A <see cref="String" /> that represents this instance.
     */
    @Override
    public String toXmpString() {
        // Writes the input shape back out: "p:g" gives the prefix, a colon, then the guid text.
        return this.prefix == null ? this.getGuid().toString() :
                StringHelper.formatWithArgs("{0}:{1}", new Object[]{this.prefix, this.getGuid()});
    }
}
