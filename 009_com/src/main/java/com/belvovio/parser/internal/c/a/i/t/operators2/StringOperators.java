/*
 * Supplies operators that read from PsReaderPair streams, each pair holding a character reader and
 * a token reader over the same source, one Runnable per operator. The encode operator builds a
 * decoder, wraps its output in a new reader pair and pushes that pair. Most read operators pop a
 * reader pair together with any buffer, then push a result followed by a boolean success flag.
 * Each uses the operand stack shared through OperatorBase.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.lib.impl.engine.filters.DecoderFactory;
import com.belvovio.parser.internal.core.lib.impl.engine.decoders.DecoderBase;
import com.belvovio.parser.internal.c.a.i.t.readers2.ContextByteReader;
import com.belvovio.parser.internal.c.a.i.t.readers2.DecoderByteReader;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.tokens.TokenReader;
import com.belvovio.parser.internal.c.a.i.t.operatortables.StringOperatorTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsReaderPair;
import com.belvovio.parser.internal.postscript2.PsString;

public class StringOperators extends OperatorBase
{
    public StringOperators()
    {
        super(new StringOperatorTable());
    }

    public final Runnable createEncodeOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                final OperandStack operands = getOperands();
                // The decoder's name string is popped first, then initialize may read further
                // operands, and only after that is the source popped. Any decoder parameters
                // therefore sit above the source on the stack.
                DecoderBase decoder = DecoderFactory.createDecoder(operands.popString());
                decoder.initialize(operands);
                // The source may be a string, an array or an existing reader pair; readFor picks
                // the matching reader.
                decoder.setReader(readerFor(operands.pop()));
                operands.push(createPairFromDecoder(decoder));
            }
        };
    }

    private CharReader readerFor(Object objectOrString)
    {
        // The checks run in a fixed order: string, then array, then anything else. Any other type
        // is cast to PsReaderPair, and the cast fails if it is not one.
        if (TypeHelper.isInstanceOf(objectOrString, PsString.class))
            return textReader((PsString) objectOrString);

        if (TypeHelper.isInstanceOf(objectOrString, PsArray.class))
            return arrayReader((PsArray) objectOrString);

        return charReaderOf((PsReaderPair) objectOrString);
    }

    private static CharReader textReader(PsString s)
    {
        String text = s.toText();
        return new CharReader(text);
    }

    private CharReader arrayReader(PsArray array)
    {
        // The array is read through this operator's context, so bytes come from executing or
        // reading the array in that context.
        ContextByteReader reader = new ContextByteReader(this.getContext(), array);
        CharReader charReader = new CharReader(reader);
        return charReader;
    }

    private static CharReader charReaderOf(PsReaderPair pair)
    {
        return pair.getCharReader();
    }

    private static PsReaderPair createPairFromDecoder(final DecoderBase decoder)
    {
        // The decoder's output flows through a byte reader, then a char reader, then a token
        // reader. Both members of the pair share that single CharReader.
        CharReader charReader = new CharReader(new DecoderByteReader(decoder));
        TokenReader tokenReader = new TokenReader(charReader);
        PsReaderPair result = new PsReaderPair(charReader, tokenReader);
        return result;
    }

    public final Runnable createReadCharOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                OperandStack stack = getOperands();
                PsReaderPair reader = (PsReaderPair) stack.pop();
                // One-element arrays act as out parameters that the reader fills in.
                char[] value = {(char) 0};
                boolean flag = reader.getTokenReader()
                    .readChar(value);
                if (flag)
                {
                    // On success the character code is pushed and then true, so 'A' gives 65
                    // followed by true. On failure only false is pushed.
                    stack.push((int) value[0]);
                    stack.push(true);
                }
                else
                {
                    stack.push(false);
                }
            }
        };
    }

    public final Runnable createReadStringOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                OperandStack stack = getOperands();
                // The buffer string is on top and the reader pair lies below it.
                PsString string = (PsString) stack.pop();
                PsReaderPair reader = (PsReaderPair) stack.pop();
                String[] s = {null};
                // The request asks for as many characters as the buffer holds.
                boolean flag = reader.getTokenReader()
                    .readExactChars(string.length(), s);

                string.setText(s[0]);
                // The pushed string covers only the characters actually read. A 10-character
                // buffer that received 4 characters yields a 4-character string, followed by the
                // flag.
                PsString substring = new PsString(string, 0, s[0].length());

                stack.push(substring);
                stack.push(flag);
            }
        };
    }

    public final Runnable createCloseOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                PsReaderPair reader = (PsReaderPair) getOperands().pop();
                // The reader's remaining input is read to its end, and nothing is pushed.
                reader.getCharReader().readRemaining();
            }
        };
    }

    public final Runnable createStreamPushOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                getOperands().push(getCurrentStream());
            }
        };
    }

    public final Runnable createReadLineOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                OperandStack stack = getOperands();
                // The buffer is on top and the reader pair lies below it, just as in the
                // read-string operator.
                PsString buffer = (PsString) stack.pop();
                PsReaderPair reader = (PsReaderPair) stack.pop();

                String[] name = {null};
                boolean flag = reader.getTokenReader()
                    .readName(name);
                if (flag)
                {
                    buffer.setText(name[0]);
                }

                // On success the result covers only the name's length inside the buffer. On
                // failure the unchanged buffer is pushed in its place.
                PsString string = flag
                    ? new PsString(buffer, 0, name[0].length())
                    : buffer;

                stack.push(string);
                stack.push(flag);
            }
        };
    }

    public final Runnable createReadTokenOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                OperandStack stack = getOperands();
                PsReaderPair reader = (PsReaderPair) stack.pop();

                String[] name = {null};
                // On success the token text is pushed as a String, followed by true. On failure
                // only false is pushed.
                boolean flag = reader.getTokenReader()
                    .readToken(name);
                if (flag)
                {
                    stack.push(name[0]);
                }

                stack.push(flag);
            }
        };
    }

    public final Runnable createEofOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // The operand is discarded and false is pushed whatever the operand was.
                getOperands().pop();
                getOperands().push(false);
            }
        };
    }

    public final Runnable createFilterOperator()
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                OperandStack stack = getOperands();
                // The string is on top and the reader pair lies below it. Each byte of the string
                // is refilled in place, one hex read per position.
                PsString string = (PsString) stack.pop();
                PsReaderPair reader = (PsReaderPair) stack.pop();
                TokenReader tokenReader = reader.getTokenReader();
                byte[] value = {0};
                int length = string.length();
                for (int i = 0; i < length; i++)
                {
                    // The slot is cleared before each read so that a failed read leaves no stale
                    // byte behind.
                    value[0] = 0;
                    if (!tokenReader.readHexString(value))
                    {
                        // On the first failed read the bytes filled so far are returned. With a
                        // length of 4 and a failure at the third read, this is a 2-byte string
                        // followed by false.
                        PsString res = new PsString(string, 0, i);
                        stack.push(res);
                        stack.push(false);
                        return;
                    }
                    string.setByteAt(i, value[0]);
                }
                stack.push(string);
                stack.push(true);
            }
        };
    }
}
