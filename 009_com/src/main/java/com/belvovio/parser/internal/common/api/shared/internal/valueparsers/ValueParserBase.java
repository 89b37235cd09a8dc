/*
 * Root of the value parsers: each subclass supplies a type name, an index and a parse method that
 * turns one token into a PropertyValue within a context. The protected helpers wrap ParserErrors
 * factories and return the error Group for the caller to throw. expandToFour spreads a list of one
 * to three items over four slots by repeating earlier ones.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.Collections.Generic.ImagesProduct;
import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.Group;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.ParserErrors;
import com.belvovio.parser.internal.common.api.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;
import com.belvovio.parser.internal.common.api.shared.ms.System.ArrayWrapper;

public abstract class ValueParserBase {

    public abstract String getTypeName();

    public abstract int getIndex();

    /**
     * Subclasses either return a value or throw one of the Groups built by the helpers below when
     * the token type or text is not accepted.
     */
    public abstract PropertyValue parse(BarcodeProduct token, EndChunk context);

    /**
     * Each helper only builds the error; callers write throw themselves, as in throw
     * createIdentifierError(text).
     */
    protected final Group createIdentifierError(String identifier) {
        return ParserErrors.identifierError(identifier);
    }

    protected final Group createShortError(short tokenKind) {
        return ParserErrors.tokenTypeError(tokenKind);
    }

    /**
     * The token's toString text becomes the name in the error.
     */
    protected final Group createFromToken(BarcodeProduct token) {
        return ParserErrors.nameError(token.toString());
    }

    protected final Group createNameError(String declarationName) {
        return ParserErrors.nameError(declarationName);
    }

    protected final Group createStringError(String value) {
        return ParserErrors.stringError(value);
    }

    // Copies the list into a list of four entries; missing entries repeat the given ones.
    protected <T> ImagesProduct<T> expandToFour(ImagesProduct<T> list, Class<T> type) {
        T first = null;
        T second = null;
        T third = null;
        T fourth = null;

        // copyToTArray places the list's items from index 0 of a new four-slot array of the
        // element type; the switch below fills the remaining slots.
        T[] arr = (T[]) ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.fromClass(type), 4));
        list.copyToTArray(arr, 0);
        // Size 1 gives [a,a,a,a], size 2 gives [a,b,a,b] and size 3 gives [a,b,c,b]; size 4 takes
        // the default branch and keeps the items as copied.
        switch (list.size()) {
            case 1:
                first = list.get_Item(0);
                second = first;
                third = first;
                fourth = first;

                // Slot 0 already holds the single item from the copy, so only slots 1 to 3 are
                // set.
                arr[3] = fourth;
                arr[2] = third;
                arr[1] = second;
                break;

            case 2:
                first = list.get_Item(0);
                second = list.get_Item(1);

                // Slots 0 and 1 hold a and b from the copy; slots 2 and 3 repeat them in the same
                // order.
                arr[2] = first;
                arr[3] = second;
                break;

            case 3:
                second = list.get_Item(1);

                // Slot 3 repeats the second item, not the first or third.
                arr[3] = second;
                break;

            default:
                break;
        }

        // The filled array goes back wrapped as a generic list of four.
        return (ImagesProduct<T>) ArrayWrapper.wrapGeneric((T[]) arr);
    }
}
