/*
 * Base for one named content line with a parameter collection and a string value that subclasses
 * supply. toString writes the name, the parameters, a colon and the value, then adds closing text
 * and folds the result at fixed widths. Parsing creates subclasses through a factory and may
 * switch off the Toggleable unquoting applied on output. The string constants at the end are
 * shared names that other classes pass in, such as property keys in TimeZoneInfo and the prefix
 * checked in ContentLineCollection.detectEncoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.ky.TypeConverter;

abstract class ContentLine {
    /**
     * The single argument becomes the line's name, not its value; parameters start empty.
     */
    protected ContentLine(String value) {
        this(value, new HeaderCollection2());
    }

    protected ContentLine(String name, HeaderCollection2 parameters) {
        name_ = name;
        // A null collection is replaced with an empty one, so getParameters, getParameter and
        // addParameter always work on a real collection.
        parameters_ = parameters != null ? parameters : new HeaderCollection2();
    }

    public String getName() {
        return name_;
    }

    private final String name_;

    /**
     * Output is the name, the parameter text, a colon, the value and then
     * TextEscaper.DEFAULT_TEXT, and the whole buffer is folded last. A null value prints as empty
     * through toStringOrEmpty.
     */
    @Override
    public String toString() {
        String value;
        TextBuffer sb = new TextBuffer();
        sb.append(this.getName());
        if (this.getParameters() != null) {
            sb.append(this.getParameters());
        }
        sb.append(':');
        // A line that is Toggleable and enabled has its value unquoted on output. Disabled or
        // non-toggleable lines print the value unchanged.
        Toggleable te = TypeConverter.asType(this, Toggleable.class);
        if (te != null && te.isEnabled())
            value = TextEscaper.unquote(TextEscaper.toStringOrEmpty(this.getValue()));
        else
            value = TextEscaper.toStringOrEmpty(this.getValue());
        sb.append(value);
        sb.append(TextEscaper.DEFAULT_TEXT);
        // Folding runs after the closing text is appended, so that text counts toward the fold
        // positions.
        foldLine(sb);
        return sb.toString();
    }

    /**
     * Inserts a fold string at index 75 and then every 78 characters. A buffer of 77 characters or
     * fewer is left alone, and a 78-character buffer gets one insertion at 75. sb.length() is read
     * again on each pass, so inserted text extends the range the loop covers.
     */
    private void foldLine(TextBuffer sb) {
        if (sb.length() > 77) {
            for (int i = 75; i < sb.length(); i += 78) {
                sb.insert(i, ResourceStringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Subclasses store and return the typed value; getValue is what toString prints.
     */
    protected abstract void setValue(String value);

    protected abstract String getValue();

    public final HeaderCollection2 getParameters() {
        return parameters_;
    }

    public final HeaderValue getParameter(String name) {
        return getParameters().getHeader(name);
    }

    /**
     * Adds to the collection held here: the one passed in, or the one the constructor created.
     */
    public final void addParameter(HeaderValue value) {
        parameters_.addHeader(value);
    }

    private final HeaderCollection2 parameters_;

    static final java.lang.String stringConstF = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstG = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstH = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstI = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstJ = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstK = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstL = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstM = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstN = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstO = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstP = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstQ = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstR = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstS = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstT = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstU = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstV = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstW = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstX = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstY = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstZ = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapA = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapB = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapC = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapD = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapE = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapF = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapG = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapH = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapI = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapJ = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapK = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapL = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapM = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapN = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapO = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapP = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapQ = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapR = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapS = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapT = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapU = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapV = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapW = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapX = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapY = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstCapZ = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAa = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAb = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAc = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAd = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAe = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAf = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAg = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAh = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAi = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAj = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAk = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAl = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAm = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAn = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAo = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAp = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAq = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAr = ResourceStringDecoder.decode(new byte[]{});
    static final java.lang.String stringConstAs = ResourceStringDecoder.decode(new byte[]{});
}
