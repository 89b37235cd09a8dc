/*
 * Reads one path command's arguments from a PathReader and hands the resulting segment to a
 * PathCollector. execute walks the type list that a subclass returns, moving the reader before
 * each entry and appending parsed numbers to argValues and flags to flagValues. Once every entry
 * parses, createSegment turns those lists into a segment. The lists persist across calls, and
 * subclasses read them from index 0, so clear() has to run before each execute for fresh values to
 * be used.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.lexing.PathToken;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.FloatParser;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.accumulators.PathCollector;
import com.belvovio.parser.internal.core.engine.pd.internal.pathreading.PathReader;

import java.util.Iterator;

public abstract class CommandBase {

    /**
     * Holds the numbers in the order they were read. Subclasses index into it by position,
     * counting only number arguments.
     */
    protected ItemList<Float> argValues = new ItemList<Float>();
    protected ItemList<Boolean> flagValues = new ItemList<Boolean>();

    protected abstract PathSegment createSegment();

    protected abstract ItemList<ArgumentType> getArgumentTypes();

    public void clear() {
        argValues.clear();
        flagValues.clear();
    }

    /**
     * Returns false as soon as one argument fails to parse, without adding a segment, and values
     * parsed before the failure stay in the lists. An empty type list adds a segment without
     * moving the reader.
     */
    public boolean execute(PathReader reader, PathCollector collector) {
        boolean parsed = true;
        Iterator iterator = getArgumentTypes().getIterator();
        try {
            while (iterator.hasNext()) {
                ArgumentType type = (ArgumentType) iterator.next();
                reader.moveNext();
                if (type == ValueConverter.typeOf(float.class)) {
                    parsed = parseNumber(reader);
                } else if (type == ValueConverter.typeOf(boolean.class)) {
                    parsed = parseFlag(reader);
                }
                if (!parsed) {
                    return false;
                }
            }
        } finally {
            // Releases the iterator if it implements Disposable, on both the early-return path and
            // the normal path.
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        collector.addPath(createSegment());
        return true;
    }

    // Token type 36 stands for a 0 flag, 37 for a 1 flag.
    protected boolean parseFlag(PathReader reader) {
        switch (reader.getCurrent().getType()) {
            case 36: {
                flagValues.addItem(false);
                return true;
            }
            case 37: {
                flagValues.addItem(true);
                return true;
            }
        }
        return false;
    }

    protected boolean parseNumber(PathReader reader) {
        // Only token types 17 and 24 start a number. Any other type returns false and leaves
        // argValues unchanged.
        PathToken token = reader.getCurrent();
        float result = Float.NaN;

        switch (token.getType()) {
            case 17:
                result = FloatParser.parse(token.getText(), HtmlTags.formatProvider);
                break;
            case 24:
                result = IntParser.parse(token.getText(), HtmlTags.formatProvider);
                break;

            default:
                return false;
        }

        // An exponent token may follow; otherwise the reader is stepped back.
        if (reader.moveNext()) {
            token = reader.getCurrent();
            switch (token.getType()) {
                case 15:
                    // Drops the first character of the token text and scales the result by ten to
                    // the power of the remaining integer. A remainder of 2 turns 1.5 into 150, and
                    // a remainder of -1 turns 1.5 into 0.15.
                    String toParse = StringUtils.substring(token.getText(), 1);
                    int value = IntParser.parse(toParse, HtmlTags.formatProvider);
                    result *= MathUtils.pow(10.0, value);
                    break;
                default:
                    reader.clear();
                    break;
            }
        }

        argValues.addItem(result);
        return true;
    }
}
