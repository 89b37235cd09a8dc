/*
 * Converts parsed math elements into output elements by dispatching on the element name, and
 * builds the name and parser pair that serves as input. readElement produces a NamedChoice from a
 * source element, and convertElement consumes one. convertElement finds the name's position in
 * mathElementKeys and uses it as the case number, then appends the converter's result to the
 * collection. Because the position is the contract, inserting or reordering names shifts every
 * later branch. Any index outside 0 to 18 reaches the default branch and throws.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.internal.drawing.AccentElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.BarElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.BorderBoxElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ChartLimits;
import com.belvovio.parser.internal.chart.render.internal.drawing.DelimiterElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.EquationArrayElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.FractionElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.FunctionElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.MathBox;
import com.belvovio.parser.internal.c.a.s.internal.drawing.MathGroupElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.MathRunElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.MathSubSup;
import com.belvovio.parser.internal.chart.render.internal.drawing.MatrixElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.NaryElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.drawing.PreScriptElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.RadicalElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.SubscriptElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.SuperscriptElement;
import com.belvovio.parser.internal.chart.render.internal.drawing.UpperLimitElement;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XmlParserBase;
import com.belvovio.parser.internal.chart.render.internal.runtime.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;

import java.util.Iterator;

class MathElementConverter
{
    /**
     * The order of these names fixes the case numbers in convertElement: r is 0, f is 1, d is 2,
     * and so on up to m at 18.
     */
    private static final AttributeNames mathElementKeys = new AttributeNames(
        "r",
        "f",
        "d",
        "sSub",
        "sSup",
        "sSubSup",
        "sPre",
        "rad",
        "eqArr",
        "func",
        "nary",
        "limLow",
        "limUpp",
        "acc",
        "bar",
        "box",
        "groupChr",
        "borderBox",
        "m"
    );

    /**
     * Each branch casts choice.getElement() to the type its converter takes, so a name paired with
     * an element of another type fails with ClassCastException.
     */
    public static void convertElement(final NamedChoice choice, final ElementCollection2 elements, final PresentationContext context)
    {
        switch (MathElementConverter.mathElementKeys.indexOf(choice.getName()))
        {
            // Case 0, r: the run is converted first. Each of its items that is a MathText then
            // adds one MathParagraph carrying the text and the run's style, and other item kinds
            // are dropped. For example, three text items and one other item yield three
            // paragraphs.
            case 0:
            {
                final MathRun mathRun = MathRunConverter.convert((MathRunElement)choice.getElement(), context);
                final Iterator iterator = mathRun.getItems().getEnumerator();
                try
                {
                    while (iterator.hasNext())
                    {
                        final ListItem item = (ListItem)iterator.next();
                        final MathText mathText = TypeHelper.tryCast(item, MathText.class);
                        if (mathText != null)
                        {
                            elements.addElement(new MathParagraph(mathText.getName(), (OutlineStyle)mathRun.getStyle()));
                        }
                    }
                }
                finally
                {
                    // The iterator is disposed only when it implements Disposable, and the finally
                    // block ensures this also happens on an exception.
                    if (TypeHelper.isInstance(iterator, Disposable.class))
                    {
                        ((Disposable)iterator).dispose();
                    }
                }
                // A run with no text items adds nothing to the collection.
                return;
            }
            case 1:
            {
                elements.addElement(ShapeConverter2.toShape((FractionElement)choice.getElement(), context));
                return;
            }
            case 2:
            {
                elements.addElement(DelimiterConverter.convert((DelimiterElement)choice.getElement(), context));
                return;
            }
            case 3:
            {
                elements.addElement(ScriptConverter.convert((SubscriptElement)choice.getElement(), context));
                return;
            }
            case 4:
            {
                elements.addElement(ScriptConverter.convert((SuperscriptElement)choice.getElement(), context));
                return;
            }
            // Cases 3 to 6 (sSub, sSup, sSubSup, sPre) all use ScriptConverter. The overload is
            // chosen by the cast type: subscript, superscript, combined sub and superscript, or
            // pre-script.
            case 5:
            {
                elements.addElement(ScriptConverter.convert((MathSubSup)choice.getElement(), context));
                return;
            }
            case 6:
            {
                elements.addElement(ScriptConverter.convert((PreScriptElement)choice.getElement(), context));
                return;
            }
            case 7:
            {
                elements.addElement(RadicalConverter.convert((RadicalElement)choice.getElement(), context));
                return;
            }
            case 8:
            {
                elements.addElement(EquationArrayConverter.convert((EquationArrayElement)choice.getElement(), context));
                return;
            }
            case 9:
            {
                elements.addElement(FunctionConverter.convert((FunctionElement)choice.getElement(), context));
                return;
            }
            case 10:
            {
                elements.addElement(NaryConverter.convert((NaryElement)choice.getElement(), context));
                return;
            }
            // Case 11, limLow, goes through LimitsConverter with a ChartLimits element, while case
            // 12, limUpp, has its own UpperLimitConverter.
            case 11:
            {
                elements.addElement(LimitsConverter.convert((ChartLimits)choice.getElement(), context));
                return;
            }
            case 12:
            {
                elements.addElement(UpperLimitConverter.convert((UpperLimitElement)choice.getElement(), context));
                return;
            }
            case 13:
            {
                elements.addElement(AccentConverter.convert((AccentElement)choice.getElement(), context));
                return;
            }
            case 14:
            {
                elements.addElement(BarConverter.convert((BarElement)choice.getElement(), context));
                return;
            }
            case 15:
            {
                elements.addElement(BoxConverter.convert((MathBox)choice.getElement(), context));
                return;
            }
            case 16:
            {
                elements.addElement(GroupConverter.convert((MathGroupElement)choice.getElement(), context));
                return;
            }
            case 17:
            {
                elements.addElement(BorderBoxConverter.convert((BorderBoxElement)choice.getElement(), context));
                return;
            }
            // Case 18, m, is the matrix branch and calls toMatrix instead of convert.
            case 18:
            {
                elements.addElement(MatrixConverter.toMatrix((MatrixElement)choice.getElement(), context));
                return;
            }
            default:
            {
                // The message names the unmatched element so an unsupported kind can be found.
                throw new NotSupportedException2(StringHelper.format("The type {0} not yet supported", new Object[] { choice.getName() }));
            }
        }
    }

    /**
     * The name is resolved and the element is parsed in separate steps. The returned pair is what
     * convertElement switches on, although it takes a PresentationContext rather than this
     * PptxImageContext.
     */
    public static NamedChoice readElement(final Element2 element, final PptxImageContext context)
    {
        final String name = ElementNameResolver.getName(element);
        final XmlParserBase parser = ElementReader.read(element, context);
        return new NamedChoice(name, parser);
    }
}
