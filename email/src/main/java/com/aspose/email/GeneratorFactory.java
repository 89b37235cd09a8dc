/*
 * Picks a TextGenerator by mode code: 1 and 2 select specific generators, and any other code
 * selects the default one.
 */
package com.aspose.email;

class GeneratorFactory
{

    public static TextGenerator create(int modeCode)
    {
        switch (modeCode)
        {
            case 1:
                return new QuotedReplyFormatter();
            case 2:
                return new GroupTextGenerator();
            default:
                return new AffixedStringWriter();
        }
    }
}
