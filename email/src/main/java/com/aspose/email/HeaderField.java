/*
 * Base class for one header line: a fixed name, a parameter list that is never null, and a value
 * that subclasses store through `setValue` and `getValue`. `toString` writes name, parameters, ':'
 * and the value, ends the line with CRLF and then folds it when it is long. The value is passed
 * through `TextEncoder.format` only for subclasses that implement `FlagHolder` with the flag
 * enabled. The static constants are decoded names shared with other classes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.TypeHelper;

abstract class HeaderField {
    /**
     * Shared decoded constants read by other classes, for example `literalL` in
     * `HeaderCollection2`'s terminator check and `literalUpperE` and `literalUpperH` as element
     * keys in `TimeZoneData`.
     */
    static final String literalF = StringDecoder.decode(new byte[]{});
    static final String literalG = StringDecoder.decode(new byte[]{});
    static final String literalH = StringDecoder.decode(new byte[]{});
    static final String literalI = StringDecoder.decode(new byte[]{});
    static final String literalJ = StringDecoder.decode(new byte[]{});
    static final String literalK = StringDecoder.decode(new byte[]{});
    static final String literalL = StringDecoder.decode(new byte[]{});
    static final String literalM = StringDecoder.decode(new byte[]{});
    static final String literalN = StringDecoder.decode(new byte[]{});
    static final String literalO = StringDecoder.decode(new byte[]{});
    static final String literalP = StringDecoder.decode(new byte[]{});
    static final String literalQ = StringDecoder.decode(new byte[]{});
    static final String literalR = StringDecoder.decode(new byte[]{});
    static final String literalS = StringDecoder.decode(new byte[]{});
    static final String literalT = StringDecoder.decode(new byte[]{});
    static final String literalU = StringDecoder.decode(new byte[]{});
    static final String literalV = StringDecoder.decode(new byte[]{});
    static final String literalW = StringDecoder.decode(new byte[]{});
    static final String literalX = StringDecoder.decode(new byte[]{});
    static final String literalY = StringDecoder.decode(new byte[]{});
    static final String literalZ = StringDecoder.decode(new byte[]{});
    static final String literalUpperA = StringDecoder.decode(new byte[]{});
    static final String literalUpperB = StringDecoder.decode(new byte[]{});
    static final String literalUpperC = StringDecoder.decode(new byte[]{});
    static final String literalUpperD = StringDecoder.decode(new byte[]{});
    static final String literalUpperE = StringDecoder.decode(new byte[]{});
    static final String literalUpperF = StringDecoder.decode(new byte[]{});
    static final String literalUpperG = StringDecoder.decode(new byte[]{});
    static final String literalUpperH = StringDecoder.decode(new byte[]{});
    static final String literalUpperI = StringDecoder.decode(new byte[]{});
    static final String literalUpperJ = StringDecoder.decode(new byte[]{});
    static final String literalUpperK = StringDecoder.decode(new byte[]{});
    static final String literalUpperL = StringDecoder.decode(new byte[]{});
    static final String literalUpperM = StringDecoder.decode(new byte[]{});
    static final String literalUpperN = StringDecoder.decode(new byte[]{});
    static final String literalUpperO = StringDecoder.decode(new byte[]{});
    static final String literalUpperP = StringDecoder.decode(new byte[]{});
    static final String literalUpperQ = StringDecoder.decode(new byte[]{});
    static final String literalUpperR = StringDecoder.decode(new byte[]{});
    static final String literalUpperS = StringDecoder.decode(new byte[]{});
    static final String literalUpperT = StringDecoder.decode(new byte[]{});
    static final String literalUpperU = StringDecoder.decode(new byte[]{});
    static final String literalUpperV = StringDecoder.decode(new byte[]{});
    static final String literalUpperW = StringDecoder.decode(new byte[]{});
    static final String literalUpperX = StringDecoder.decode(new byte[]{});
    static final String literalUpperY = StringDecoder.decode(new byte[]{});
    static final String literalUpperZ = StringDecoder.decode(new byte[]{});
    static final String literalAa = StringDecoder.decode(new byte[]{});
    static final String literalAb = StringDecoder.decode(new byte[]{});
    static final String literalAc = StringDecoder.decode(new byte[]{});
    static final String literalAd = StringDecoder.decode(new byte[]{});
    static final String literalAe = StringDecoder.decode(new byte[]{});
    static final String literalAf = StringDecoder.decode(new byte[]{});
    static final String literalAg = StringDecoder.decode(new byte[]{});
    static final String literalAh = StringDecoder.decode(new byte[]{});
    static final String literalAi = StringDecoder.decode(new byte[]{});
    static final String literalAj = StringDecoder.decode(new byte[]{});
    static final String literalAk = StringDecoder.decode(new byte[]{});
    static final String literalAl = StringDecoder.decode(new byte[]{});
    static final String literalAm = StringDecoder.decode(new byte[]{});
    static final String literalAn = StringDecoder.decode(new byte[]{});
    static final String literalAo = StringDecoder.decode(new byte[]{});
    static final String literalAp = StringDecoder.decode(new byte[]{});
    static final String literalAq = StringDecoder.decode(new byte[]{});
    static final String literalAr = StringDecoder.decode(new byte[]{});
    static final String literalAs = StringDecoder.decode(new byte[]{});

    private final String name;
    /**
     * Fixed at construction. Its contents can still change through `addParameter`.
     */
    private final NamedValueList parameters;

    public String getName() {
        return this.name;
    }

    protected HeaderField(String name) {
        this(name, new NamedValueList());
    }

    protected HeaderField(String name, NamedValueList parameters) {
        this.name = name;
        // A null list is replaced with an empty one, so `getParameters` and `findParameter` never
        // meet a null list.
        if (parameters == null)
            parameters = new NamedValueList();
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        // The parameters are appended right after the name and before ':', so their own text must
        // supply any leading ';'.
        builder.append(getName());
        if (getParameters() != null)
            builder.append(getParameters());
        builder.append(':');
        // Only `FlagHolder` subclasses with the flag enabled get the extra formatting step. All
        // other fields write the plain text form of the value.
        FlagHolder flagHolder = TypeHelper.safe_cast(this, FlagHolder.class);
        if (flagHolder != null && flagHolder.isEnabled())
            builder.append(TextEncoder.format(TextEncoder.toText((Object) getValue())));
        else
            builder.append(TextEncoder.toText((Object) getValue()));
        // CRLF is appended before folding, so its two characters count toward the length limit.
        builder.append("\r\n");
        foldLine(builder);
        return builder.toString();
    }

    // Inserts a break sequence at fixed intervals when the line is too long.
    private void foldLine(TextBuilder builder) {
        // Folding starts only above 77 characters. Break points are at 75, 153, 231 and so on,
        // measured in the text as it grows, and the loop bound is re-read after each insert. A
        // result of 100 characters gets a single break at 75.
        if (builder.getLength() > 77) {
            for (int counter = 75; counter < builder.getLength(); counter += 78)
                builder.insert(counter, StringDecoder.decode(new byte[]{}));
        }
    }

    public final NamedValueList getParameters() {
        return this.parameters;
    }

    public final NamedValue2 findParameter(String name) {
        // Delegates name lookup to the parameter list. What happens on a missing name is decided
        // there.
        return getParameters().findByName(name);
    }

    public final void addParameter(NamedValue2 parameter) {
        parameters.add(parameter);
    }

    /**
     * Subclasses hold the value. `toString` reads it through `getValue`, and
     * `HeaderCollection2.parse` also compares it when dropping duplicate lines.
     */
    protected abstract void setValue(String value);

    protected abstract String getValue();
}
