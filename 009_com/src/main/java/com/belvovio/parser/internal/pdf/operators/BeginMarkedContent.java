/*
 * Models a begin-marked-content operator holding a tag name and a properties object, filled either
 * from parsed operands or from the second constructor's arguments. When properties are still null,
 * resolveProperties builds them from the operator source, and both toString and buildOperands call
 * it first, so the lazily built object is then kept in the field for later calls. toString renders
 * the pair as '/tag properties BDC', while buildOperands places the tag, converted to a name
 * object, and the properties into a BeginMarkedContentWithProperties collection as 'tag' and
 * 'parameters' elements.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.markedcontent.BeginMarkedContentWithProperties;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

public class BeginMarkedContent extends ContentOperator {

    // FIELDS //

    private String tag;
    private PdfObject properties;

    // CONSTRUCTORS //

    /// <summary>
    /// Initializes an instance of the <see cref="BeginMarkedContent"/> class.
    /// </summary>
    /// <param name="position">The position.</param>
    /// <param name="operands">The operands.</param>
    public BeginMarkedContent(int position, ElementCollection operands) {
        super(position, operands);
    }

    /**
     * Builds an operator from code: position -1 and no operand collection, with tag and properties
     * taken from the arguments; a null properties argument leaves them to be built from the source
     * later.
     */
    public BeginMarkedContent(String content, PdfDictionary properties) {
        super(-1, null);
        this.tag = content;
        this.properties = properties;
    }

    // PROPERTIES //

    /**
     * Gets the tag.
     *
     * @return The tag.
     */
    public String getTag() {
        return tag;
    }

    // METHODS //

    /** {@inheritDoc} */
    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        this.resolveProperties();
        return StringUtils.format("/{0} {1} BDC", new Object[]{this.tag, this.formatValue(this.properties)});
    }

    /** {@inheritDoc} */
    @Override
    protected ElementCollection buildOperands() {
        BeginMarkedContentWithProperties wrapper = new BeginMarkedContentWithProperties();
        wrapper.addElement(new ValueElement("tag", PdfObjectFactory.createName(this.getTag())));
        this.resolveProperties();
        wrapper.addElement(new ValueElement("parameters", this.properties));
        return wrapper;
    }

    // Builds the properties from the operator source when none were given.
    private void resolveProperties() {
        if (this.properties == null) {
            this.properties = PdfObjectFactory.createObject(this.getSource());
        }
    }

    @Override
    protected void parseOperands(ElementCollection operands) {
        if (operands.getCount() > 0) {
            // The first operand must cast to a PdfObject that reads as a name; with no operands
            // the tag keeps its earlier value.
            this.tag = ValueConverter.cast(operands.getItem(0).getValue(), PdfObject.class).asName().toString();
        }
        if (operands.getCount() > 1) {
            this.properties = ValueConverter.cast(operands.getItem(1).getValue(), PdfObject.class);
        }
    }

}
