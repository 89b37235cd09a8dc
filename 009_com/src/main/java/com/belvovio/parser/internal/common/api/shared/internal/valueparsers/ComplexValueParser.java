/*
 * Turns one token into a property value by its numeric type. Type 12 yields the shared INHERIT
 * constant, types 24 and 36 become a StringValue of the raw token text, and type 35 is looked up
 * in the keyword table. Type 41 is handed to the subclass's parseComplex. Any other type throws
 * the ParserErrors token-type error, and KeywordParser.parse is never called.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.ParserErrors;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.StringValue;
import com.belvovio.parser.internal.common.api.shared.internal.values.LicenseProduct;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;
import com.belvovio.parser.internal.common.api.shared.ms.System.StringHelper;

public abstract class ComplexValueParser extends KeywordParser {

    /**
     * Called only from parse below, for type-41 tokens, with the same token and context.
     */
    protected abstract PropertyValue parseComplex(
            BarcodeProduct token, EndChunk context);

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 12:
                return LicenseProduct.CcittReader.INHERIT;
            case 24:
            case 36:
                return new StringValue(token.getText());
            case 35:
                // The text is lowered with invariant rules before lookup, so table keys must be
                // lower case; a miss throws at once with no 'initial' fallback.
                PropertyValue result = getKeywordTable().get(StringHelper.toLowerInvariant(token
                        .getText()));
                if (result == null) {
                    throw createIdentifierError(token.getText());
                }
                return result;
            case 41:
                return parseComplex(token, context);
            default:
                throw ParserErrors.tokenTypeError(token.getType());
        }
    }

}
