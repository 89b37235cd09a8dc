package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetColorSpace;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

/**
 * Selects the stroke color space by name, read from the first operand.
 */
public class SetStrokeColorSpace extends ContentOperator {
    // FIELDS //

    private String name;

    // CONSTRUCTORS //

    /**
     * Initializes an instance of the <see cref="SetStrokeColorSpace"/> class.
     *
     * @param position The position.
     * @param operands The operands.
     */
    public SetStrokeColorSpace(int position, ElementCollection operands) {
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
    public void parseOperands(ElementCollection operands) {
        if (operands.getCount() > 0) {
            // The operand must be a name object. With no operands, the name stays null.
            this.setName(ValueConverter.cast(operands.getItem(0).getValue(), PdfObject.class).asName().toString());
        }
    }

    /** {@inheritDoc} */
    @Override
    public ElementCollection buildOperands() {
        // Converts the stored text back into a name object for the operand set.
        return new SetColorSpace(PdfObjectFactory.createName(this.getName()));
    }

}
