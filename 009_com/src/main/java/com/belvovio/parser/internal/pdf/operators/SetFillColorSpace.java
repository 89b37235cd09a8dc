package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

/**
 * The cs operator: selects the fill color space by name.
 */
public class SetFillColorSpace extends ContentOperator {
    // FIELDS //

    private String name;

    // CONSTRUCTORS //

    /**
     * Initializes an instance of the <see cref="SetFillColorSpace"/>
     * class.
     *
     * @param position The position.
     * @param operands The operands.
     */
    public SetFillColorSpace(int position, ElementCollection operands) {
        super(position, operands);
    }

    // PROPERTIES //

    /**
     * Gets the name.
     *
     * @return The name.
     */
    public String getName() {
        // Null if no operand was parsed and no name was set.
        return this.name;
    }

    /**
     * Sets the name.
     *
     * @param value The name.
     */
    public void setName(String value) {
        this.name = value;
    }

    // METHODS //

    /** {@inheritDoc} */
    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    /** {@inheritDoc} */
    @Override
    public String getCommandName() {
        // Overridden so this operator is written as "cs".
        return "cs";
    }

    /** {@inheritDoc} */
    @Override
    public void parseOperands(ElementCollection operands) {
        if (operands.getCount() > 0) {
            // The operand must be a name object. It is stored as text without conversion back to a
            // name.
            this.setName(ValueConverter.cast(operands.getItem(0).getValue(), PdfObject.class).asName().toString());
        }
    }

    /** {@inheritDoc} */
    @Override
    public ElementCollection buildOperands() {
        // Fully qualified because the operand class has the same simple name as this class.
        return new com.belvovio.parser.internal.c.a.pd.internal.colorops.SetFillColorSpace(PdfObjectFactory.createName(this.getName()));
    }

}
