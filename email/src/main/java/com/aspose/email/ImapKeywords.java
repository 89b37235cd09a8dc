/*
 * Holds 31 package-level string constants for other classes in the package to share. Each constant
 * is produced once by ResourceStringDecoder.decode when the class is initialised.
 */
package com.aspose.email;

/**
 * Only static fields are declared, so the class is used only through its constants.
 */
class ImapKeywords
{

    /**
     * Every decode runs during static initialisation, in declaration order, on the first use of
     * any constant. An unchecked exception thrown by decode therefore surfaces as an
     * ExceptionInInitializerError, and the class stays unusable for the rest of the run.
     */
    static final String keyword01 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword02 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword03 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword04 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword05 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword06 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword07 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword08 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword09 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword10 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword11 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword12 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword13 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword14 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword15 = ResourceStringDecoder.decode(new byte[]{});
    /**
     * A constant is known only by its number, so renaming or renumbering one breaks every class
     * that refers to it.
     */
    static final String keyword16 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword17 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword18 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword19 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword20 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword21 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword22 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword23 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword24 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword25 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword26 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword27 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword28 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword29 = ResourceStringDecoder.decode(new byte[]{});
    static final String keyword30 = ResourceStringDecoder.decode(new byte[]{});
    /**
     * All fields are static final, so the values cannot change after initialisation and can be
     * read from any thread without locking.
     */
    static final String keyword31 = ResourceStringDecoder.decode(new byte[]{});
}
