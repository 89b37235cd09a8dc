/*
 * Base for nodes that render themselves as script-like source text. format turns one value into a
 * literal chosen by its runtime type: strings are quoted, floats rounded, booleans lowercased and
 * object references named. formatList joins a sequence with commas by calling format on each
 * element, so nested arrays recurse through both methods. Subclasses build their toString output
 * from these two helpers.
 */
package com.belvovio.parser.internal.c.a.i.t.image;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.context2.JsObject;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.util.Iterator;

public abstract class Expression {
    protected final String format(Object value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        } else if (TypeHelper.isInstance(value, String.class)) {
            return quoteString((String) value);
        } else if (TypeHelper.isInstance(value, Float.class)) {
            return formatFloat(TypeHelper.unbox(value, float.class));
        } else if (TypeHelper.isInstance(value, Boolean.class)) {
            return StringHelper.toLowerCurrent(value.toString());
        } else if (TypeHelper.isInstance(value, JsObject.class)) {
            return formatReference((JsObject) value);
        } else {
            SystemType controlType = ObjectHelper.getType(value);
            if (controlType.isDelegate()) {
                return quoteString(StringHelper.toLowerCurrent(value.toString()));
            } else if (controlType.isPointerLike()) {
                return StringHelper.concatAll(new String[]{"[", formatList(TypeHelper.cast(value, NetArray.class)), "]"});
            } else {
                return value.toString();
            }
        }
    }

    protected final String formatList(NetArray values) {
        if (values == null) {
            throw new ArgumentNullException2("values");
        } else {
            TextBuffer sb = new TextBuffer();

            Iterator iterator = values.iterator2();
            try {
                while (iterator.hasNext()) {
                    Object obj = iterator.next();
                    // The separator depends on whether the buffer is still empty, so the first
                    // element gets none; "a" and 1 give 'a',1, and an empty array yields an empty
                    // string.
                    sb.appendFormat("{0}{1}", sb.getLength() == 0 ? StringHelper.empty : ",", format(obj));
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }

            }

            return sb.toString();
        }
    }

    private static String formatFloat(float value) {
        // Rounds to five decimals and formats with the invariant culture so the text does not
        // follow the current locale; 1.234567f becomes 1.23457.
        return DoubleChecks.format(MathHelper.round((double) value, 5), CultureInfo.getInvariantCulture());
    }

    private static String quoteString(String value) {
        // Uses double quotes when the value holds a single quote, otherwise single quotes.
        // Backslashes are doubled before the chosen quote is escaped, so the backslash added for
        // the quote is not doubled again: it's becomes "it's" and a\b becomes 'a\\b'.
        int startEnd = StringHelper.containsString(value, "'") ? '"' : '\'';
        String escaped = value.replace("\\", "\\\\").replace(String.valueOf((char) startEnd), "\\" + (char) startEnd);
        return StringHelper.formatWithArgs("{0}{1}{0}", (char) startEnd, escaped);
    }

    private static String formatReference(JsObject value) {
        // A reference with a non-empty variable name is written as that name; otherwise the text
        // of its result is used.
        return StringHelper.isNullOrEmpty(value.getVariableName()) ? value.getResult().toString() : value.getVariableName();
    }
}
