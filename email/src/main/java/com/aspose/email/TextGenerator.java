/*
 * Base for generators that render text and emit a run of tokens. Subclasses supply render and
 * nextToken, and the fields below control how many tokens emitTo writes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;

abstract class TextGenerator
{
    protected int repeatCount;
    protected int count;
    protected String prefix;
    protected boolean trailing;

    public TextGenerator()
    {
        this.repeatCount = 0;
    }

    public final void setRepeatCount(int value)
    {
        this.repeatCount = value;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    public final void setPrefix(String value)
    {
        this.prefix = value;
    }

    public final void setTrailing(boolean value)
    {
        this.trailing = value;
    }

    public abstract String render(String input);

    protected abstract String nextToken();

    protected final void emitTo(MessageBuilder sink)
    {
        int total;

        // Trailing adds one extra token: count 3 with trailing set emits 4 tokens, and count 0
        // without it emits none.
        total = this.trailing ? this.count + 1 : this.count;
        for (int i = 0; i < total; ++i)
        {
            sink.append(this.nextToken());
        }
    }
}
