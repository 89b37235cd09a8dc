/*
 * Adds one case in front of numeric parsing: a type-12 token yields the shared INHERIT constant,
 * and every other token goes to NumericValueParser.parse.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.LicenseProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class DefaultValueParser extends NumericValueParser {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 12:
                return LicenseProduct.CcittReader.INHERIT;
            default:
                // Types the parent does not list end in its token-type error.
                return super.parse(token, context);
        }
    }

}
