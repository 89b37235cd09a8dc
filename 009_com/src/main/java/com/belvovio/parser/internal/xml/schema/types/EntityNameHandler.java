/*
 * Splits the input into name tokens and checks each with XmlNameChecker.isValidName. parseValue
 * returns the raw String array, while parse wraps the same array in an EmailAddressCollection.
 */
package com.belvovio.parser.internal.xml.schema.types;

import com.belvovio.parser.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.system.TypedValue;

class EntityNameHandler extends NameTypeBase {
    @Override
    public int getOrder() {
        return 5;
    }

    @Override
    public int getTypeCode() {
        return 1;
    }

    @Override
    public Object parseValue(String value, context context, options options) {
        return splitNames(value, context);
    }

    @Override
    TypedValue parse(String value, context context, options options) {
        return new EmailAddressCollection(splitNames(value, context));
    }

    private String[] splitNames(String value, context context) {
        // An input that yields no tokens returns an empty array without error.
        String[] ss = tokenize(value, context);
        for (int i = 0; i < ss.length; i++) {
            if (!XmlNameChecker.isValidName(ss[i])) {
                // The first invalid token aborts the whole value; tokens before it are not
                // returned.
                throw new ArgumentException2("Invalid entitiy name.");
            }
        }

        return ss;
    }
}
