/*
 * Copies font settings between a drawing FontElement and a CharacterFormatState in both
 * directions. writeFont records which child the element holds as a case mode: 0 for none, 1 for a
 * font group, 2 for a font reference. It copies that child's data, then the outline colour,
 * spacing, kerning and language. readFont uses the stored case mode to pick the matching child of
 * a container's font element and writes the same values back. A round trip therefore depends on
 * writeFont having set the case mode first.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ColorChoice3;
import com.aspose.slides.drawingml.FontContainer;
import com.aspose.slides.drawingml.FontElement;
import com.aspose.slides.chartxml.NamedElement;
import com.aspose.slides.chartxml.TextFontGroup;

class FontElementCodec
{
    /**
     * The switch in writeFont treats result 0 as a font group and result 1 as a font reference,
     * matching the order of the names given here.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames elementKey = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("font", "fontRef");

    /**
     * Copies the settings of a font element into the character format state.
     */
    public static void writeFont(CharacterFormatState state, FontElement element)
    {
        // A null element leaves the state unchanged, including outline, spacing, kerning and
        // language.
        if (element == null)
            return;

        NamedElement elementAttribute = element.getChild();
        // The case mode is stored so that readFont later knows which child attribute to fill.
        if (elementAttribute == null)
            state.setCaseMode((byte) 0); // no font child
        else
        {
            switch (elementKey.indexOf(((NamedElement) elementAttribute).getName()))
            {
                case 0:
                    TextFontGroup fontGroup = (TextFontGroup) elementAttribute.getContent();
                    state.setCaseMode((byte) 1); // set fontGroup
                    ElementWriter.writeFontGroup(state.getFonts(), fontGroup);
                    break;

                case 1:
                    ColorChoice3 colorChoice = (ColorChoice3) elementAttribute.getContent();
                    state.setCaseMode((byte) 2); // font reference
                    DrawingMlColorMapper.applyColorChoice(state.getFillFormat(), colorChoice.getColorChoice());
                    // The reference's colour index is kept as the state's size, and readFont
                    // writes it back from there.
                    state.setSize(colorChoice.getColorIndex());
                    break;
                // Any other child name throws with that name in the message, before the outline,
                // spacing or language are copied.
                default:
                    throw new com.aspose.slides.runtime.system.InvalidOperationException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Unknown element \"", elementAttribute.getName(), "\""));
            }
        }

        DrawingMlColorMapper.applyColorChoice(state.getOutlineFormat(), element.getColorChoice());
        // These casts narrow to byte, so values outside -128..127 wrap. For example, a spacing of
        // 300 is stored as 44.
        state.setSpacing((byte) (element.getSpacing()));
        state.setKerning((byte) (element.getKerning()));
        state.getFontProperties().setLanguage(element.getLanguage());
    }

    /**
     * Writes the character format state back into the container's font element.
     */
    public static void readFont(CharacterFormatState state, FontContainer container)
    {
        // Without formatting in the state, the container's font element is not fetched or changed.
        if (!state.hasFormatting())
            return;

        FontElement element = container.getFontElement();
        // Mode 0, or any other value, skips the child and writes only the outline, spacing,
        // kerning and language.
        switch (state.getCaseMode())
        {
            case 1:
                TextFontGroup fontGroup = (TextFontGroup) element.attributes.get("font").getContent();
                ElementWriter.readFontGroup(state.getFonts(), fontGroup);
                break;

            case 2:
                ColorChoice3 colorChoice = (ColorChoice3) element.attributes.get("fontRef").getContent();
                DrawingMlColorMapper.writeColorValues(state.getFillFormat(), colorChoice.colorChild);
                // The state's size goes back into the colour index, reversing the mapping that
                // writeFont applied.
                colorChoice.setColorIndex(state.getSize());
                break;
            default:
                break;
        }

        // write outline
        DrawingMlColorMapper.writeColorValues(state.getOutlineFormat(), element.colorValues);
        element.setSpacing(state.getSpacing());
        element.setKerning(state.getKerning());
        element.languageValue.setValue(state.getFontProperties().getLanguage());
    }
}
