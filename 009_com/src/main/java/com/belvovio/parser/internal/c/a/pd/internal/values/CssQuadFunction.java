package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValue;

/**
 * Represents a quad function values.
 */
public class CssQuadFunction extends FunctionValue {

    /**
     * Initializes a new instance of the CssQuadFunction class, using the default value in the first position.
     */
    public CssQuadFunction(CssValue r, CssValue g, CssValue b, String functionName) {
        // The default named color takes the first slot, so r, g and b move to slots two to four.
        // The last supplied value ends up in the fourth slot.
        this(CssKeywords.NamedColors.DEFAULT, r, g, b, functionName);
    }

    /**
     * Initializes a new instance of the CssQuadFunction class.
     */
    public CssQuadFunction(CssValue r, CssValue g, CssValue b, CssValue a, String functionName) {
        super(r, g, b, a);
        this.functionName = functionName;
    }

    private final String functionName;

    @Override
    public String getNullValue() {
        // This override returns the function name given at construction.
        return this.functionName;
    }
}
