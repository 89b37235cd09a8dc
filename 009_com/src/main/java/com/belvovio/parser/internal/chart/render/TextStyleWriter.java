/*
 * Moves text style data between a TextStyleElement and a PartStyleContext. writeTextStyle reads
 * the element and records which font form it holds as a font type byte, then sets color, level,
 * kind and extensions on the context. writeTextStyleLazy builds the element from the supplier only
 * when the context is enabled and handles the font according to the context's style type. It then
 * sets the element's index, order and extensions from the context. Font forms are matched by name
 * through fontElementKeys in the first method and by getChild in the second.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.internal.drawing.FontReference;
import com.belvovio.parser.internal.c.a.s.internal.drawing.FontScheme;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.chart.render.internal.drawing.TextStyleElement;
import com.belvovio.parser.internal.chart.render.internal.runtime.AttributeNames;
import com.belvovio.parser.internal.chart.render.shared.internal.functions.NoArgFunction;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException2;

class TextStyleWriter
{
    /**
     * Index 0 is font and 1 is fontRef; the cases in writeTextStyle depend on this order.
     */
    private static final AttributeNames fontElementKeys = new AttributeNames(
        "font",
        "fontRef"
    );

    public static void writeTextStyle(final PartStyleContext partStyle, final TextStyleElement textStyle)
    {
        if (textStyle == null)
        {
            return;
        }
        final NamedChoice choice = textStyle.getChoice();
        // The font type byte is 0 when no font choice exists, 1 for font and 2 for fontRef.
        if (choice == null)
        {
            partStyle.setFontType((byte)0);
        }
        else
        {
            switch (TextStyleWriter.fontElementKeys.indexOf(choice.getName()))
            {
                case 0:
                {
                    final FontScheme fontScheme = (FontScheme)choice.getValue();
                    partStyle.setFontType((byte)1);
                    FontStyleCopier.applyFontInfo(partStyle.getFontInfo(), fontScheme);
                    break;
                }
                case 1:
                {
                    final FontReference fontRef = (FontReference)choice.getValue();
                    partStyle.setFontType((byte)2);
                    ColorWriter.write(partStyle.getFontRefColorTarget(), fontRef.getColor());
                    partStyle.setSchemeIndex(fontRef.getSchemeIndex());
                    break;
                }
                default:
                {
                    // Any other name throws, so color, level, kind and extensions are then not
                    // written.
                    throw new ArgumentException2(StringHelper.concatAll("Unknown element \"", choice.getName(), "\""));
                }
            }
        }
        // These steps run for every font case, including a missing choice.
        ColorWriter.write(partStyle.getColorTarget(), textStyle.getColor());
        partStyle.setLevel((byte)textStyle.getLevel());
        partStyle.setKind((byte)textStyle.getKind());
        partStyle.getFontScheme().setExtensionList(textStyle.getExtensions());
    }

    public static void writeTextStyleLazy(final PartStyleContext partStyle, final NoArgFunction<TextStyleElement> supplier)
    {
        // When the context is disabled, the supplier is never invoked.
        if (!partStyle.isEnabled())
        {
            return;
        }
        final TextStyleElement element = supplier.invoke();
        // Style types other than 1 and 2 skip the font step but still get color, index, order and
        // extensions.
        switch (partStyle.getStyleType())
        {
            case 1:
            {
                // Style type 1 expects a font child and type 2 a fontRef child in the supplied
                // element.
                final FontScheme fontScheme = (FontScheme)element.getChild("font").getValue();
                FontStyleCopier.applyFontStyles(partStyle.getFontInfo(), fontScheme);
                break;
            }
            case 2:
            {
                final FontReference fontRef = (FontReference)element.getChild("fontRef").getValue();
                // The font reference color is passed as a resolver that forwards names to fontRef.
                // Its delegate id combines fontRef's identity hash with a fixed label.
                ColorWriter.write(partStyle.getFontRefColorTarget(), new NamedChoice.Resolver()
                {
                    @Override
                    public String getDelegateId()
                    {
                        return System.identityHashCode(fontRef) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontReferenceElementData.AddColor(System.String)";
                    }

                    @Override
                    public NamedChoice resolve(final String name)
                    {
                        return fontRef.resolve(name);
                    }
                });
                fontRef.setPreset(partStyle.getPreset());
                break;
            }
        }
        // The text color uses the same pattern but resolves names through the element itself.
        ColorWriter.write(partStyle.getColorTarget(), new NamedChoice.Resolver()
        {
            @Override
            public String getDelegateId()
            {
                return System.identityHashCode(element) + "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TableStyleTextStyleElementData.AddColor(System.String)";
            }

            @Override
            public NamedChoice resolve(final String name)
            {
                return element.resolve(name);
            }
        });
        // Index, order and extensions are taken from the context after the color step, whatever
        // the style type.
        element.setIndex(partStyle.getIndex());
        element.setOrder(partStyle.getOrder());
        element.setExtensionList(partStyle.getFontScheme().getExtensions());
    }
}
