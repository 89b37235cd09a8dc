package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.vendor.engine.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.markedcontent.BeginMarkedContent;
import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;

/**
 * BMC operator holding one tag name; a tag from code or from the first operand is rebuilt as a PDF
 * name.
 */
public class BeginMarkedContent2 extends ContentOperator {
    /// 
    /// <summary>
/// Initializes a new instance of the <see cref="BeginMarkedContent2"/> class.
/// </summary>
    /// <param name="tokenIndex">The token index.</param>
/// <param name="operandSource">The operand source.</param>
    /// 
    public BeginMarkedContent2(int tokenIndex, final ElementCollection operandSource)
    {
        super(tokenIndex, operandSource);
    }

    /**
     * The tag is kept as given, and createOperands turns it into a name; toString prints it after
     * a slash, for example "Span" as /Span BMC.
     */
    public BeginMarkedContent2(String tag)
    {
        super(-1, null);
        this.tag = tag;
    }

    /// <summary>
/// The marked-content tag name.
/// </summary>
    private String tag;


    /// 
    /// <summary>
/// Accepts the specified visitor.
/// </summary>
    /// <param name="visitor">The visitor.</param>
    /// 
    @Override
    public void accept(OperatorVisitor visitor)
    {
        visitor.visit(this);
    }

    /// 
    /// <summary>
/// Returns a <see cref="System.String"/> that represents this instance.
/// </summary>
    /// <returns>A <see cref="System.String"/> that represents this instance.</returns>
    /// 
    @Override
    public String toString()
    {

        // Once operands exist, the base rendering prints them as read; the tag format is only the
        // fallback for code-built instances.
        if (getOperands() != null)
            return super.toString();

        return StringUtils.format("/{0} BMC", new Object[]{tag});
    }

    /// 
    /// <summary>
/// Creates the operands.
/// </summary>
    /// <returns>The <see cref="ElementCollection"/>.</returns>
    /// 
    @Override
    public ElementCollection createOperands()
    {
        // A null tag reaches createName unchanged; only a read or constructor call sets it.
        return new BeginMarkedContent(PdfObjectFactory.createName(tag));
    }

    /// 
    /// <summary>
/// Reads the operands.
/// </summary>
    /// <param name="operands">The operands.</param>
    /// 
    @Override
    public void readOperands(final ElementCollection operands)
    {
        if (operands.getCount() > 0)
        {
            // Only the first operand is taken and must convert to a name; further operands are
            // ignored here before the base class reads them.
            tag = ((PdfObject) operands.getItem(0).getPdfObject()).toPdfName().getValueText();
        }
        super.readOperands(operands);
    }
}
