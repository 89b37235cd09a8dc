/*
 * A TableBase node with no children that collects the bytes it consumes into text. It sets
 * startTokens to "CC" and endTokens to CR LF, CR or LF. reset clears the text and starts a new
 * builder, consume appends each byte decoded as a one-byte string, and onExit stores the built
 * string.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.c.a.s.internal.text.TextEncoding;

public class LineAwareReader extends TableBase {
    private String text;
    private PathDataBuilder builder;

    public LineAwareReader(FontHeader context, TableBase parent) {
        super(context, parent);
        this.startTokens = new byte[][]{TextEncoding.getInstance().getBytes("CC")};
        this.endTokens = new byte[][]{TextEncoding.getInstance().getBytes("\r\n"), TextEncoding.getInstance().getBytes("\r"), TextEncoding.getInstance().getBytes("\n")};
        super.setChildren(new ParseNode[0]);
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public void reset() {
        this.text = null;
        this.builder = new PathDataBuilder();
        super.reset();
    }

    @Override
    protected void consume(int index) {
        // builder is created only in reset, so reset must run before the first consume.
        this.builder.append(TextEncoding.getInstance().getString(new byte[]{this.input[index]}));
        super.consume(index);
    }

    @Override
    public void accept(Object visitor) {
        super.accept(visitor);
    }

    @Override
    protected void onExit() {
        // text stays null until onExit runs, and reset sets it back to null.
        this.text = this.builder.toString();
        super.onExit();
    }
}
