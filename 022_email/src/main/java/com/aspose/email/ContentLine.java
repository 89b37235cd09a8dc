/*
 * Models one named line of text with a parameter list and a value that subclasses supply through
 * getValue and setValue, and renders it back to text. toString writes the name, the parameters, a
 * ':' separator and the value, appends CsvUtils.EMPTY, and then folds the whole result. When the
 * instance is also a FlagHolder whose b() returns true, the value first goes through
 * CsvUtils.stripDelimiters. The parameter list is never null after construction, so the accessors
 * use it without checks.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.ky.TypeCaster;

abstract class ContentLine {
    /**
     * These keys are decoded once at class load and are read from other classes as well:
     * ContentLineCollection uses KEY_L, and TimeZoneInfo uses KEY_E and KEY_H_UPPER. Renaming or
     * changing one affects those callers too.
     */
    static final String KEY_F = StringDecoder.decode(new byte[]{});
    static final String KEY_G = StringDecoder.decode(new byte[]{});
    static final String KEY_H = StringDecoder.decode(new byte[]{});
    static final String KEY_I = StringDecoder.decode(new byte[]{});
    static final String KEY_J = StringDecoder.decode(new byte[]{});
    static final String KEY_K = StringDecoder.decode(new byte[]{});
    static final String KEY_L = StringDecoder.decode(new byte[]{});
    static final String KEY_M = StringDecoder.decode(new byte[]{});
    static final String KEY_N = StringDecoder.decode(new byte[]{});
    static final String KEY_O = StringDecoder.decode(new byte[]{});
    static final String KEY_P = StringDecoder.decode(new byte[]{});
    static final String KEY_Q = StringDecoder.decode(new byte[]{});
    static final String KEY_R = StringDecoder.decode(new byte[]{});
    static final String KEY_S = StringDecoder.decode(new byte[]{});
    static final String KEY_T = StringDecoder.decode(new byte[]{});
    static final String KEY_U = StringDecoder.decode(new byte[]{});
    static final String KEY_V = StringDecoder.decode(new byte[]{});
    static final String KEY_W = StringDecoder.decode(new byte[]{});
    static final String KEY_X = StringDecoder.decode(new byte[]{});
    static final String KEY_Y = StringDecoder.decode(new byte[]{});
    static final String KEY_Z = StringDecoder.decode(new byte[]{});
    static final String KEY_A_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_B_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_C_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_D_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_E = StringDecoder.decode(new byte[]{});
    static final String KEY_F_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_G_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_H_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_I_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_J_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_K_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_L_UPPER = StringDecoder.decode(new byte[]{});

    static final String KEY_M_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_N_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_O_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_P_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_Q_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_R_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_S_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_T_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_U_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_V_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_W_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_X_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_Y_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_Z_UPPER = StringDecoder.decode(new byte[]{});
    static final String KEY_AA = StringDecoder.decode(new byte[]{});
    static final String KEY_AB = StringDecoder.decode(new byte[]{});
    static final String KEY_AC = StringDecoder.decode(new byte[]{});
    static final String KEY_AD = StringDecoder.decode(new byte[]{});
    static final String KEY_AE = StringDecoder.decode(new byte[]{});
    static final String KEY_AF = StringDecoder.decode(new byte[]{});
    static final String KEY_AG = StringDecoder.decode(new byte[]{});
    static final String KEY_AH = StringDecoder.decode(new byte[]{});
    static final String KEY_AI = StringDecoder.decode(new byte[]{});
    static final String KEY_AJ = StringDecoder.decode(new byte[]{});
    static final String KEY_AK = StringDecoder.decode(new byte[]{});
    static final String KEY_AL = StringDecoder.decode(new byte[]{});
    static final String KEY_AM = StringDecoder.decode(new byte[]{});
    static final String KEY_AN = StringDecoder.decode(new byte[]{});
    static final String KEY_AO = StringDecoder.decode(new byte[]{});
    static final String KEY_AP = StringDecoder.decode(new byte[]{});
    static final String KEY_AQ = StringDecoder.decode(new byte[]{});
    static final String KEY_AR = StringDecoder.decode(new byte[]{});
    static final String KEY_AS = StringDecoder.decode(new byte[]{});
    private final String name;
    /**
     * The list is fixed for the object's lifetime, but its contents change through addParameter or
     * through the list returned by getParameters.
     */
    private final ParameterList parameters;

    protected ContentLine(String name) {
        this(name, new ParameterList());
    }

    /**
     * A null list is replaced with a new empty one, so getParameter and addParameter can
     * dereference the field directly.
     */
    protected ContentLine(String name, ParameterList parameters) {
        this.name = name;
        ParameterList list = parameters;
        if (list == null)
            list = new ParameterList();
        this.parameters = list;
    }

    @Override
    public String toString() {
        TextBuilder textBuilder = new TextBuilder();

        // This uses getName() rather than the field, so a subclass that overrides getName changes
        // the rendered name.
        textBuilder.a(getName());
        if (getParameters() != null)
            textBuilder.a(getParameters());
        textBuilder.a(':');

        // The cast result is checked for null, so a line that is not a FlagHolder always takes the
        // plain branch below.
        FlagHolder flag = TypeCaster.a(this, FlagHolder.class);

        if (flag != null && flag.b())
            textBuilder.a(CsvUtils.stripDelimiters(CsvUtils.toStringOrEmpty((Object) this.getValue())));
        else
            textBuilder.a(CsvUtils.toStringOrEmpty((Object) this.getValue()));

        // This is appended before folding, so it counts toward the length that foldLines measures.
        textBuilder.a(CsvUtils.EMPTY);

        // Folding runs on the finished text, so the fold offsets count the name, parameters,
        // separator and value together rather than the value alone.
        foldLines(textBuilder);

        return textBuilder.toString();
    }

    // Inserts a fold sequence every 78 characters once the text exceeds 77 characters.
    private void foldLines(TextBuilder builder) {
        if (builder.b() > 77)
            for (int i = 75; i < builder.b(); i += 78)
                builder.a(i, StringDecoder.decode(new byte[]{}));
    }

    /**
     * The live list is returned, so changes made through it show up in later toString output.
     */
    public final ParameterList getParameters() {
        return this.parameters;
    }

    /**
     * Matching rules are those of ParameterList.findByName, and the result may be null when no
     * parameter matches.
     */
    public final HeaderField getParameter(String name) {
        return this.getParameters().findByName(name);
    }

    public final void addParameter(HeaderField parameter) {
        this.parameters.add(parameter);
    }

    protected abstract String getValue();

    protected abstract void setValue(String value);

    /**
     * This is not final, and toString calls it, so subclasses may supply a computed name.
     */
    public String getName() {
        return this.name;
    }
}
