/*
 * Exception raised when a character or surrogate pair cannot be encoded, recording the character
 * or pair and its index in the input. Constructors with no character leave the index at -1.
 */
package com.aspose.email.system.exceptions;

/*= EncoderFallbackException class.*/
public final class EncoderFallbackException extends ArgumentException
{
    /**
     * Set only by the single-character constructor; otherwise it stays '\0'.
     */
    private char charUnknown;
    private int index;
    /**
     * The high and low halves are set only by the surrogate-pair constructor.
     */
    private char charUnknownHigh;
    private char charUnknownLow;

    /*= Constructs new exception.*/
    public EncoderFallbackException()
    {
        super(TextDecryptor.decrypt(""));
        this.index = -1;
    }

    /*= Constructs new exception.*/
    public EncoderFallbackException(String message)
    {
        super(message);
        this.index = -1;
    }

    /*= Constructs new exception.*/
    public EncoderFallbackException(String message, Throwable cause)
    {
        super(message, cause);
        this.index = -1;
    }

    /*= Constructs new exception.*/
    public EncoderFallbackException(String message, char unknownCharacter, int index)
    {
        super(message);
        this.index = -1;
        this.charUnknown = unknownCharacter;
        // Overwrites the -1 default above, so the caller's index is what getIndex returns.
        this.index = index;
    }

    /*= Constructs new exception.*/
    public EncoderFallbackException(String message, char highUnknownCharacter, char lowUnknownCharacter, int index)
    {
        super(message);
        this.index = -1;
        this.charUnknownHigh = highUnknownCharacter;
        this.charUnknownLow = lowUnknownCharacter;
        this.index = index;
    }

    public char getCharUnknown()
    {
        return this.charUnknown;
    }

    public char getCharUnknownHigh()
    {
        return this.charUnknownHigh;
    }

    public char getCharUnknownLow()
    {
        return this.charUnknownLow;
    }

    public int getIndex()
    {
        return this.index;
    }

    public boolean isUnknownSurrogate()
    {
        // A nonzero high half marks the pair case; the single-character constructor leaves it
        // '\0', so this returns false there, as it also does when the pair constructor is given
        // '\0' as the high character.
        return this.charUnknownHigh != (char)0;
    }
}
