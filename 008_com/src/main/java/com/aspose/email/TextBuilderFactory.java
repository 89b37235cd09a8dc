/*
 * Picks a Directive for a numeric format code: 1 yields a QuoteInserter, 2 a Template, and any
 * other value, including zero or a negative, an AffixDecorator.
 */
package com.aspose.email;

class TextBuilderFactory {

    public static Directive create(int formatType) {
        switch (formatType) {
            case 1:
                return new QuoteInserter();
            case 2:
                return new Template();
            default:
                return new AffixDecorator();
        }
    }
}
