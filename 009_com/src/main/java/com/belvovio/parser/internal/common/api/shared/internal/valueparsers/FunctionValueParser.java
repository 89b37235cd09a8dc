/*
 * Parses a token for a keyword-backed value without using KeywordParser.parse. Type 12 returns
 * INHERIT, type 35 is looked up in the keyword table, and type 36 is handed to
 * ImageHeaderChunk.parse. Other types raise the token-type error through createShortError.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.ImageHeaderChunk;
import com.belvovio.parser.internal.common.api.shared.internal.values.LicenseProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class FunctionValueParser extends KeywordParser {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 12:
                return LicenseProduct.CcittReader.INHERIT;
            case 35:
                // The text is not lowered first and there is no 'initial' fallback, so the key
                // must match the token text's case exactly; a miss throws the identifier error.
                PropertyValue result = getKeywordTable().get(token.getText());
                if (result == null) {
                    throw createIdentifierError(token.getText());
                }
                return result;
            case 36:
                return ImageHeaderChunk.parse(token.getText());
            default:
                throw createShortError(token.getType());
        }
    }

}
