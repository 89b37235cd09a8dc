package com.aspose.pf4dd765c.css;

import com.aspose.css.mediaquery.lexer.MediaFeatureLexer;
import com.aspose.grammar.recognizer.css.CodecRegistry;
import com.aspose.slides.internal.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.fileio.StringReader;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
* This abstract class provides input buffering, character reading for a tokenizer
* class implementation.
*
*/
public abstract class Tokenizer implements DeepCloneable
{
    private StringReader reader;
    protected String source;
    protected int currentChar;
    /**
     * Every character read stays in this buffer, and the buffer is never reset. Token start and
     * end positions index into it for the whole input.
     */
    private char[] buffer = new char[128];
    private int bufferLength;
    protected int tokenType;

    private int tokenStart, tokenEnd;
    private boolean skipSpaces;
    protected static final int INITIAL_CAPACITY = ValueConverter.toInt(LexicalUnit.UNIT_TYPE_NONE, 7);

    /**
    * Receives a source string.
    *
    * @param source
    *            Source string
    * @param skipSpaces
    *            If true, spaces are skipped
    */
    protected Tokenizer(String source, boolean skipSpaces)
    {
        this.source = source;
        this.skipSpaces = skipSpaces;
        reader = new StringReader(this.source);
        // Reading one character up front keeps the current character already buffered. nextToken
        // relies on this when it starts a token at bufferLength - 1.
        currentChar = readChar();
    }

    /**
    * Receives a start node of an AST.
    *
    * @param startNode
    *            A start node
    */
    protected Tokenizer(CodecRegistry startNode)
    {
        this(startNode.getText(), false);
    }

    /**
    * Creates a tokenizer from the start node
    *
    * @param startNode
    *            AST start node
    * @return Tokenizer instance for a given node
    */
    public static Tokenizer create(CodecRegistry startNode)
    {
        // The tokenizer is always a MediaFeatureLexer, whatever the node.
        return new MediaFeatureLexer(startNode);
    }

    /**
    * @return Buffer content
    */
    public char[] getBuffer()
    {
        // Returns the live internal array, which may be longer than the characters read so far.
        return buffer;
    }

    /**
    * Reads a current character
    *
    * @return Current character
    */
    protected int readChar()
    {
        currentChar = reader.read();

        // Skip spaces when requested
        if (skipSpaces)
        {
            // Only the space character is skipped. Tabs and line breaks are still buffered.
            while (currentChar == ' ')
                currentChar = reader.read();
        }

        // The end-of-input value -1 is never stored in the buffer.
        if (currentChar == -1)
        {
            return currentChar;
        }

        if (bufferLength == buffer.length)
        {
            // Capacity doubles on each growth, from 128 to 256 to 512, so appends stay cheap on
            // long input.
            char[] newBuffer = new char[buffer.length + buffer.length];
            System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
            buffer = newBuffer;
        }

        buffer[bufferLength++] = ValueConverter.toChar(currentChar, 9);
        return currentChar;
    }

    /**
    * @return The token text
    */
    public String getText()
    {
        return StringHelper.fromChars(buffer, tokenStart, tokenEnd - tokenStart);
    }

    /**
    * Reads a next token
    *
    * @return Token type
    */
    public int nextToken()
    {
        tokenStart = bufferLength - 1;
        scanToken();
        // Lookahead characters that the scanner has already read are excluded from the token text.
        tokenEnd = bufferLength - getLookahead();
        return tokenType;
    }

    /**
    * Tokenizer scanner
    */
    protected abstract void scanToken();

    /**
    * @return Token lookahead
    */
    protected int getLookahead()
    {
        return 0;
    }

    /**
    * Reads all characters in a reader
    */
    protected void skipToEnd()
    {
        do
        {
            readChar();
        }
        while (currentChar != -1);
    }

    public void dispose()
    {
        // Safe to call twice. After dispose, readChar would dereference a null reader.
        if (reader != null)
        {
            reader.dispose();
            reader = null;
        }
    }
}
