/*
 * Reads a rendering intent as the text of the first operand and maps the four recognised names to
 * numeric codes for an IntentValue operand collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.graphicsstate.IntentValue;

public class SetRenderingIntent extends ContentOperator {

    // FIELDS //

    private String intent;
    private static final ContentOperatorSet EMPTY_VALUE = new ContentOperatorSet("");

    // CONSTRUCTORS //

    public SetRenderingIntent() {
        super(-1, null);
    }

    /// <summary>
    /// Initializes an instance of the <see cref="SetRenderingIntent"/> class.
    /// </summary>
    /// <param name="position">The position.</param>
    /// <param name="operands">The operands.</param>
    public SetRenderingIntent(int position, ElementCollection operands) {
        super(position, operands);
    }

    // METHODS //

    /** {@inheritDoc} */
    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    /** {@inheritDoc} */
    @Override
    protected void parseOperands(ElementCollection operands) {
        // The operand count is not checked, so at least one operand must be present.
        this.intent = operands.getItem(0).toString();
    }

    /** {@inheritDoc} */
    @Override
    protected ElementCollection buildOperands() {
        // Matching is exact and case-sensitive; an unrecognised or null intent falls through with
        // code 0, the same as AbsoluteColorimetric, while for example 'Perceptual' gives 3 and
        // 'Saturation' gives 2.
        int index = 0;
        if ("AbsoluteColorimetric".equals(this.intent)) {
            index = 0;
        }
        else if ("Perceptual".equals(this.intent)) {
            index = 3;
        }
        else if ("RelativeColorimetric".equals(this.intent)) {
            index = 1;
        }
        else if ("Saturation".equals(this.intent)) {
            index = 2;
        }
        return new IntentValue(index);
    }

}
