/*
 * Parses a token for a keyword-backed property. Type 12 returns INHERIT, types 24 and 36 become a
 * StringValue of the raw text, and type 35 is lowered by invariant rules and looked up in the
 * keyword table. Every other type throws the ParserErrors token-type error, and
 * KeywordParser.parse is never called.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.ParserErrors;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.StringValue;
import com.belvovio.parser.internal.common.api.shared.internal.values.LicenseProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;
import com.belvovio.parser.internal.common.api.shared.ms.System.StringHelper;

public abstract class ShorthandParser extends KeywordParser {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 12:
                return LicenseProduct.CcittReader.INHERIT;
            case 24:
            case 36:
                return new StringValue(token.getText());
            case 35:
                // Unlike KeywordParser.parse, a miss throws at once, so 'initial' resolves only if
                // the table holds it.
                PropertyValue result = getKeywordTable().get(StringHelper.toLowerInvariant(token
                        .getText()));
                if (result == null) {
                    throw createIdentifierError(token.getText());
                }
                return result;
            default:
                throw ParserErrors.tokenTypeError(token.getType());
        }
    }

}
