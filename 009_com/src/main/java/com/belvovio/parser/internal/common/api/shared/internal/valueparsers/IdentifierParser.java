/*
 * Gives type-35 tokens a first try against an identifier table, with the text lowered by invariant
 * rules, and returns the value on a hit. A miss, or any other token type, falls through to
 * FallbackParser.parse, so this class adds names but raises no error of its own.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.lookup.CellsProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;
import com.belvovio.parser.internal.common.api.shared.ms.System.StringHelper;

public abstract class IdentifierParser extends FallbackParser {

    protected abstract CellsProduct<PropertyValue> getIdentifierTable();

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        if (token.getType() == 35) {
            PropertyValue value = getIdentifierTable().get(StringHelper
                    .toLowerInvariant(token.getText()));
            // A null result means no entry, so the token goes on to the parent instead of failing
            // here.
            if (value != null) {
                return value;
            }
        }
        return super.parse(token, context);
    }

}
