package com.aspose.pf4dd765c.css;

/**
 * One value of a declaration, linked into a chain. getNext is null at the last value, and several
 * setters treat a non-null next as extra values.
 */
public interface Token
{
    /**
     Gets the Type.

     @return The Type.
     */
    short getType();

    /**
     Gets the Arg.

     @return The Arg.
     */
    Token getArgument();

    /**
     Gets the Next.

     @return The Next.
     */
    Token getNext();

    /**
     Gets the child.

     @return The child token.
     */
    Token getChild();

    /**
     Gets the integer value.

     @return Integer value of token.
     */
    int getIntValue();

    /**
     Gets the float value.

     @return Float value of token.
     */
    float getFloatValue();

    /**
     Gets the string value.

     @return String value of token.
     */
    String getStringValue();

    /**
     Gets the raw data.

     @return Raw data of token.
     */
    String getRawText();

    /**
     Gets the value token.

     @return The value token.
     */
    Token getValueToken();

    /**
     Gets the text.

     @return The text.
     */
    String getText();
}
