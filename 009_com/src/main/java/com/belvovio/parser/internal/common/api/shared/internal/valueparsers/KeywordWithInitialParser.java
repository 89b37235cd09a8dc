/*
 * Applies the KeywordParser rules in front of numeric parsing. Type 12 gives INHERIT, type 35 is
 * lowered and looked up, then 'initial' maps to INITIAL, and any other name throws the identifier
 * error. All other token types go to NumericValueParser.parse, which maps types 13 to 23 or
 * throws.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.lookup.CellsProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.LicenseProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;
import com.belvovio.parser.internal.common.api.shared.ms.System.StringHelper;

public abstract class KeywordWithInitialParser extends NumericValueParser {

    public abstract CellsProduct<PropertyValue> getKeywordTable();

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 12:
                return LicenseProduct.CcittReader.INHERIT;
            case 35:
                String name = StringHelper.toLowerInvariant(token.getText());
                PropertyValue result = getKeywordTable().get(name);
                if (result != null) {
                    return result;
                }
                // Checked after the table, so a table entry for 'initial' takes precedence over
                // the shared constant.
                if ("initial".equals(name)) {
                    return LicenseProduct.CcittReader.INITIAL;
                }
                throw createIdentifierError(token.getText());
            default:
                // A type-35 token never gets here: an unknown name throws above instead of falling
                // through.
                return super.parse(token, context);
        }
    }

}
