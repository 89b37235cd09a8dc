/*
 * Puts keyword handling in front of unit parsing. Type 12 returns INHERIT, and type 35 must be in
 * the keyword table under its exact text or the identifier error is thrown. Every other type goes
 * to UnitValueParser.parse, which accepts types 44 to 46 and throws for the rest.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.lookup.CellsProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.LicenseProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class ListKeywordParser extends UnitValueParser {

    public abstract CellsProduct<PropertyValue> getKeywordTable();

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 12:
                return LicenseProduct.CcittReader.INHERIT;
            case 35:
                // Lookup uses the raw token text with no lowering, so case must match the table
                // key.
                PropertyValue result = getKeywordTable().get(token.getText());
                if (result == null) {
                    throw createIdentifierError(token.getText());
                }
                return result;
            default:
                return super.parse(token, context);
        }
    }

}
