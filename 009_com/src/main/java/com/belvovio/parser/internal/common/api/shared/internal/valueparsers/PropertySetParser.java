/*
 * Serves parsers that write one input as several named properties instead of returning one value.
 * parse always throws NotSupportedException2, so callers use writeProperties to put entries into a
 * StringArray. Both helpers hand errorCheckOnly unchanged to target.put, letting one path serve
 * both checking and writing.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.Collections.Generic.ImagesProduct;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.LengthResolver;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.StringArray;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class PropertySetParser extends ValueParserBase {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        // A property set has no single value, so every call must go through writeProperties
        // instead.
        throw new NotSupportedException2("See individual properties.");
    }

    public abstract void writeProperties(
            EndChunk context, StringArray target,
            BarcodeProduct token, boolean errorCheckOnly);

    protected final void writeProperty(StringArray target,
                                       String name,
                                       BarcodeProduct token,
                                       boolean errorCheckOnly) {
        // One token is stored as is under the given name.
        target.put(name, token, errorCheckOnly);
    }

    // Empty token lists are not written.
    protected final void writeTokenList(StringArray target,
            String name, ImagesProduct<BarcodeProduct> tokens,
            boolean errorCheckOnly) {
        if (tokens.size() != 0) {
            // A non-empty list is first built into one token by
            // LengthResolver.fromList(...).build(); for example two tokens become one entry under
            // name, and zero tokens write nothing.
            target.put(name, LengthResolver.fromList(tokens).build(), errorCheckOnly);
        }
    }
}
