/*
 * Reads and writes the default appearance of a field or annotation: font name, font size, fill
 * color and stroke color. The dictionary and object constructors parse the existing appearance
 * with a per-thread ContentParser, and loadAppearance copies the font, size and RGB colors out of
 * the resulting operators. In the other direction, buildOperators turns the current state into
 * operators, buildAppearanceString joins them, and setFontSize and setFontName write that string
 * back into the held dictionary's "DA" entry.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.GraphicsColor;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfString;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.ContentParser;
import com.belvovio.parser.internal.pdf.operators.ColorOperator;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;

import java.awt.Color;
import java.util.Iterator;

public final class DefaultAppearance
{
    /// <summary>
    /// initially assume the font color is black
    /// </summary>
    private Color fillColor = Color.BLACK;

    /// <summary>
    /// initially assign the default font color black
    /// </summary>
    private Color strokeColor = Color.BLACK;

    /// <summary>
    /// store the font size for this particular appearance
    /// </summary>
    private double fontSize = 0.0;

    // default values for the text field
    private String defaultFontName = null;
    /**
     * Set only by setFontName; getFontName prefers it over defaultFontName, which loadAppearance
     * fills from the parsed font operator.
     */
    private String fontName = null;

    //
    // Reflects the font has used to render this formfield
    //
    private Font2 font = null;


    /// <summary>
    /// Font size
    /// </summary>
    public double getFontSize()
    {
        return fontSize;
    }

    /// <summary>
    /// Font size
    /// </summary>
    public void setFontSize(double value)
    {
        // Rebuilds "DA" straight away, so the dictionary follows every size change; with no
        // dictionary held the rebuild does nothing.
        fontSize = value;
        this.updateAppearance();
    }

    /// <summary>
    /// Color of the font (fill color)
    /// </summary>
    public Color getFillColor()
    {
        return fillColor;
    }

    GraphicsColor getFillColorValue()
    {
        return GraphicsColor.fromAwtColor(fillColor);
    }

    /// <summary>
    /// Stroke color
    /// </summary>
    Color getStrokeColor()
    {
        return strokeColor;
    }

    GraphicsColor getStrokeColorValue()
    {
        return GraphicsColor.fromAwtColor(strokeColor);
    }

    /**
     * Rewrites "DA" from getText, that is, from the current colors, font name and size. The
     * no-argument and Font2 constructors leave annotationDict null, so for them this is a no-op.
     */
    private void updateAppearance()
    {
        if (this.annotationDict != null)
        {
            this.annotationDict.set("DA", new PdfString(ValueConverter.cast(annotationDict, PdfCatalog.class), this.getText()));
        }
    }

    private PdfDictionary annotationDict;

    /// <summary>
    /// Font name
    /// </summary>
    public String getFontName()
    {
        // Example: after loading an appearance with font Helv and no setFontName call, fontName is
        // null and Helv comes back from defaultFontName.
        if (fontName != null)
        {
            return fontName;
        }
        return defaultFontName;
    }

    /**
     * Sets fontName and defaultFontName to the same value, so buildOperators, which reads
     * defaultFontName, emits the new name; null clears both and the built string falls back to
     * Helv.
     */
    public void setFontName(String value)
    {
        fontName = value;
        if (fontName != null)
        {
            fontName = value;
        }
        defaultFontName = value;
        this.updateAppearance();
    }

    public final String getDefaultFontName()
    {
        return defaultFontName;
    }

    public Font2 getFont()
    {
        return font;
    }

    public DefaultAppearance()
    {
    }

    /// <summary>
    /// initialize the new object
    /// </summary>
    public DefaultAppearance(PdfDictionary annotationDict)
    {
        this.annotationDict = annotationDict;

        // loadAppearance uses the per-thread ContentParser, which is created here when the
        // calling thread has none yet.
        if( annotationDict.containsKey("DA"))
        {
            if (DefaultAppearance.fontRegistry.get() == null)
            {
                DefaultAppearance.fontRegistry.set(new ContentParser());
            }
            // Without a "DA" key nothing is parsed and the fields keep their defaults: black
            // colors, size 0 and no font name.
            this.loadAppearance(annotationDict.getValue("DA"));
        }
    }
    /**
     * Each thread has its own ContentParser, created lazily by the constructors before
     * loadAppearance dereferences it.
     */
    private static ThreadLocal<ContentParser> fontRegistry = new ThreadLocal<>();

    /// <summary>
    /// initialize the new object
    /// </summary>
    public DefaultAppearance(PdfObject originalObject)
    {
        // The dictionary to update comes from the root of originalObject, while the appearance is
        // parsed from originalObject itself; this constructor always parses.
        this.annotationDict = originalObject.getRoot().getDictionary();

        if (DefaultAppearance.fontRegistry.get() == null)
        {
            DefaultAppearance.fontRegistry.set(new ContentParser());
        }
        this.loadAppearance(originalObject);
    }



    /// <summary>
    /// Load the initial properties of the appearance data
    /// </summary>
    /// <param name="value">the appearance data</param>
    private void loadAppearance(PdfObject value)
    {
        Future2<ElementCollection> operatorParams = DefaultAppearance.fontRegistry.get().parseContent(value, ValueConverter.cast(value, PdfCatalog.class));
        // Operators are numbered from 1 in parse order for ContentOperator.create. If one kind of
        // operator appears twice, the later one overwrites the earlier value.
        int itemOperatorIndex = 1;

        Iterator iterator = operatorParams.getEnumerator();

        while (iterator.hasNext())
        {
            ElementCollection contentOperation = (ElementCollection) iterator.next();
            ContentOperator contentOperator = ContentOperator.create(itemOperatorIndex++, contentOperation);

            // All other operator kinds are ignored.
            if (contentOperator instanceof SetFont)
            {
                this.fontSize = ValueConverter.cast(contentOperator, SetFont.class).getSize();
                this.defaultFontName = ValueConverter.cast(contentOperator, SetFont.class).getName();
            }
            else if (contentOperator instanceof SetFillRgb)
            {
                this.fillColor = ValueConverter.cast(contentOperator, ColorOperator.class).getColor();
            }
            else if (contentOperator instanceof SetStrokeRgb)
            {
                this.strokeColor = ValueConverter.cast(contentOperator, ColorOperator.class).getColor();
            }
        }

    }

    /**
     * initialize the new object
     */
    public DefaultAppearance(Font2 font, double fontSize, Color fillColor)
    {
        this.font = font;
        this.fontSize = fontSize;
        this.fillColor = fillColor;
    }

    private Future2<ContentOperator> buildOperators()
    {
        Future2<ContentOperator> result = new Future2<>();
        // Fill and stroke operators are emitted only when the lowest eight bits of the color value
        // are non-zero. A font operator is always added last, using Helv when no name is set, so
        // no name and size 12 gives Helv at 12.
        if ((this.getFillColorValue().getColorValue() & 0xff) > 0)
        {
            result.addItem(new SetFillRgb(this.getFillColor()));
        }

        if ((this.getStrokeColorValue().getColorValue() & 0xff) > 0)
        {
            result.addItem(new SetStrokeRgb(this.getStrokeColor()));
        }

        if (this.getDefaultFontName() != null)
        {
            result.addItem(new SetFont(this.getDefaultFontName(), this.getFontSize()));
        }
        else
        {
            // no font set, fall back to "Helv"
            result.addItem(new SetFont("Helv", this.getFontSize()));
        }

        return result;
    }

    /// <summary>
    /// return the built operators for the current PdfField as a string
    /// </summary>
    /// <returns>the values of the operators</returns>
    private String buildAppearanceString()
    {
        Future2<ContentOperator> result = this.buildOperators();
        StringBuilder builder = new StringBuilder();
        Iterator iterator = result.getEnumerator();

        while (iterator.hasNext())
        {
            ContentOperator operator = (ContentOperator) iterator.next();
            // A space precedes each operator, so the result starts with a space.
            builder.append(" ");
            builder.append(operator.toString());
        }

        return builder.toString();
    }

    public String getText()
    {
        return this.buildAppearanceString();
    }

    /**
     * Builds the same string as getText as a PdfString for the given catalog, without touching
     * annotationDict.
     */
    PdfObject createAppearanceEntry(PdfCatalog catalog)
    {
        return new PdfString(catalog, buildAppearanceString());
    }
}
