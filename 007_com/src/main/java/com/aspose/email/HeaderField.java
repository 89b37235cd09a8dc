/*
 * Base for a header with a fixed name, a parameter collection and a value that subclasses keep
 * through setValue and getValue. toString writes the name, the parameters, a colon and the value,
 * escaping the value only for an enabled Toggleable. It then appends a terminator and folds the
 * result when it runs past 77 characters. HeaderCollection2 joins these strings to print a whole
 * collection.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.ItemTarget;

abstract class HeaderField {
    static final String CONSTANT_F2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_G = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_H2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_I = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_J = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_K = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_L = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_M = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_N = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_O2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_P = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_Q = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_R = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_S = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_T = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_U = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_V = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_W = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_X = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_Y = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_Z2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_A = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_B = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_C = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_D = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_E = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_F = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_G2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_H = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_I2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_J2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_K2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_L2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_M2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_N2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_O = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_P2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_Q2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_R2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_S2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_T2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_U2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_V2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_W2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_X2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_Y2 = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_Z = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AA = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AB = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AC = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AD = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AE = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AF = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AG = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AH = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AI = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AJ = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AK = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AL = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AM = StringDecoder.decode(new byte[]{});
    static final String CONSTANT_AN = StringDecoder.decode(new byte[]{});
    /**
     * fieldName and parameters are final, and parameters is never null once constructed.
     */
    static final String CONSTANT_AO = StringDecoder.decode(new byte[]{});    private final String fieldName;    private final NameValueCollection parameters;
    
    public String getName() {
        return fieldName;
    }
    

    
    /**
     * Starts with an empty parameter collection.
     */
    protected HeaderField(String fieldName) {
        this(fieldName, new NameValueCollection());
    }
    
    /**
     * A null collection is replaced by an empty one, so getParameters, getParameter and
     * addParameter never work on null.
     */
    protected HeaderField(String fieldName, NameValueCollection parameters) {
        this.fieldName = fieldName;
        if (parameters == null) parameters = new NameValueCollection();
        this.parameters = parameters;
    }
    
    /**
     * Subclasses own the value's storage and format; a null from getValue is written as the text
     * CsvUtil.toNonNullString gives for it.
     */
    protected abstract void setValue(String value);
    protected abstract String getValue();
    
    @Override
    public String toString() {
        ItemTarget t = new ItemTarget();
        t.append(getName());
        if (getParameters() != null) {
            t.append(getParameters());
        }
        
        t.append(':');
        // Only an enabled Toggleable has its value escaped with CsvUtil.escape; a disabled one, or
        // any other header, is written as is. HeaderCollection2.applyFlag is what disables it
        // during parsing.
        Toggleable toggleable = (Toggleable)ResponseCodeFormatter.tryCast(this, Toggleable.class);
        if (toggleable != null && toggleable.isEnabled()) {
            t.append(CsvUtil.escape(CsvUtil.toNonNullString(getValue())));
        } else {
            t.append(CsvUtil.toNonNullString(getValue()));
        }
        
        // Appended before folding, so its length counts toward the 77-character test and the fold
        // positions.
        t.append(CsvUtil.EMPTY);
        foldLines(t);
        return t.toString();
    }
    
    /**
     * Positions are measured in the buffer as it grows, and the loop rereads its length each pass,
     * so the inserted text falls inside each 78-character step. With an inserted string of length
     * k, each pair of neighbouring folds has 78 - k characters of the original text between them;
     * a result of 77 characters or fewer is left untouched.
     */
    private void foldLines(ItemTarget t) {
        // once longer than 77 characters, a fold is inserted at every 78th position starting at 75
        if (t.getLength() > 77) {
            for (int i = 75; i < t.getLength(); i += 78) {
                t.insert(i, StringDecoder.decode(new byte[]{}));
            }
        }
    }
    
    public final NameValueCollection getParameters() {
        return parameters;
    }
    
    public final NameValuePair getParameter(String name) {
        return getParameters().findByName(name);
    }
    
    /**
     * Adds to the same collection toString prints, so the parameter appears in the next toString.
     */
    public final void addParameter(NameValuePair pair) {
        parameters.addItem(pair);
    }

}
