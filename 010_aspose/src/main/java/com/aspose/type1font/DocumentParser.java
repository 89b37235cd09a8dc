/*
 * Parses a byte source through a fixed pipeline of three filter steps: a WordTokenizer first, then
 * two ValueTokenizers. As steps emit objects, emit records a word as the type of the current
 * TokenInfo, and a value as its value with kind 0. Every emitted object is then forwarded to the
 * base parser. reset must run before parsing, since it creates the state and stack and marks the
 * word tokenizer at a word start.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

class DocumentParser extends AfmParserBase implements OperandStackHolder
{
    /**
     * The constructor here does not set state or stack; they come from reset or from the setters.
     */
    private TokenInfo state;
    public TokenInfo getState()
    {
        return state;
    }
    public void setState(TokenInfo value)
    {
        state = value;
    }
    private Stack stack;
    @Override
    public Stack getStack()
    {
        return stack;
    }
    @Override
    public void setStack(Stack value)
    {
        stack = value;
    }
    @Override
    public void reset()
    {
        // Fresh objects replace the old ones, so references taken earlier through getState or
        // getStack keep their old contents.
        state = new TokenInfo();
        stack = new Stack();
        ((WordTokenizer)super.getFilters()[0]).setWordStart(true);
        super.reset();
    }
    @Override
    protected boolean tryMatch(int index, byte[][] result, int[] resultLen)
    {
        // Always succeeds. It reports the given index and an empty match.
        resultLen[0] = index;
        result[0] = new byte[0];
        return true;
    }
    @Override
    protected void accept(int value)
    {
        super.accept(value);
    }
    @Override
    public void emit(Object obj)
    {
        WordTokenizer wt;
        // The word test comes first, so an object that is a WordTokenizer never reaches the value
        // branch.
        if ((wt = ValueConverter.cast(obj, WordTokenizer.class)) != null)
        {
            state.setType(wt.getWord());
        }
        else
        {
            ValueTokenizer vt;
            if ((vt = ValueConverter.cast(obj, ValueTokenizer.class)) != null)
            {
                state.setValue(vt.getValue());
                // The kind is the literal 0, which is also the value of IntTokenType.KIND_0.
                state.setKind(0);
            }
        }
        // Forwarded for every object, whether or not it updated the state.
        super.emit(obj);
    }
    public DocumentParser(ByteSource2 data, AfmParserBase parent)
    {
        super(data, parent);
        this.matchResult = new byte[0][];
        // CRLF is listed ahead of CR, its one-byte prefix.
        this.lineEndings = new byte[][]
        {
            CodePageEncoding.getAsciiEncoding().getBytes("\r\n"),
            CodePageEncoding.getAsciiEncoding().getBytes("\r"),
            CodePageEncoding.getAsciiEncoding().getBytes("\n")
        };
        
        // The order of the filters matters, because reset casts the first element to
        // WordTokenizer.
        ArrayList filters = new ArrayList();
        filters.addItem(new WordTokenizer(this, data.getSource()));
        filters.addItem(new ValueTokenizer(data, this));
        filters.addItem(new ValueTokenizer(data, this));
        super.setFilters((FilterStep[])ArrayUtil2.castArray(filters.toArray(ValueConverter.getTypeInfo(FilterStep.class))));
    }
}
