/*
 * Resolves keyword tokens only: type 12 returns INHERIT, type 35 is lowered with invariant rules
 * and looked up in the keyword table, and every other type throws the token-type error.
 * ComplexValueParser, FunctionValueParser and ShorthandParser override parse without calling this
 * one, reusing only getKeywordTable.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.lookup.CellsProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.LicenseProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;
import com.belvovio.parser.internal.common.api.shared.ms.System.StringHelper;

public abstract class KeywordParser extends ValueParserBase {

    public abstract CellsProduct<PropertyValue> getKeywordTable();

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 12:
                return LicenseProduct.CcittReader.INHERIT;
            case 35:
                String name = StringHelper.toLowerInvariant(token
                        .getText());
                PropertyValue result = getKeywordTable().get(name);
                if (result != null) {
                    return result;
                }
                // Checked only after the table, so a table entry under 'initial' wins; for example
                // 'Initial' lowers to 'initial', misses the table and returns the shared INITIAL
                // constant.
                if ("initial".equals(name)) {
                    return LicenseProduct.CcittReader.INITIAL;
                }
                // The error carries the original token text, not the lowered name.
                throw createIdentifierError(token.getText());
            default:
                throw createShortError(token.getType());
        }
    }

}
