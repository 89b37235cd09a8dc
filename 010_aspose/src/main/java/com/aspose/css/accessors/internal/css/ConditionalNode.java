package com.aspose.css.accessors.internal.css;

import com.aspose.css.Holder;
import com.aspose.css.accessors.FunctionValue;
import com.aspose.accessors.TextRun;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.css.internal.HandlerRegistry;

/**
 * Holds either a parsed function value or a length, chosen by isSpecialFunction.
 */
public class ConditionalNode extends SyntaxNode {
    // Fields
    /** Length operand, set when the value is not a special function. */
    private TextRun operand;
    
    
    /** Parsed function value, set when the value is a special function. */
    private FunctionValue branch = new FunctionValue();
    
    
    /** {@code true} when the value is not a special function. */
    private boolean inverted = !isSpecialFunction();
    
    
    // Constructors
    /**
     * @param holder source value
     */
    public ConditionalNode(Holder holder) {
        super(holder);
        // Only one of branch and operand is set here. branch keeps its empty default when
        // inverted, and operand stays null otherwise.
        if (!inverted) {
            // The node text is reparsed by the registered handler, and the result must be a
            // FunctionValue.
            branch = (FunctionValue) HandlerRegistry.getHandler(FunctionValue.class).parse(getText());
        } else
            operand = Length.fromFormat((DimensionValue) holder);
    }
    
    // Properties
    /**
     * @return whether the value is not a special function.
     */
    public boolean isInverted() {
        return inverted;
    }
    
    /**
     * @return whether the value is a special function.
     */
    public boolean isDirect() {
        return !inverted;
    }
    
    /**
     * @return {@link FunctionValue}.
     */
    public FunctionValue getBranch() {
        return branch;
    }
    
    /**
     * @return {@link TextRun}.
     */
    public TextRun getOperand() {
        return operand;
    }

}
