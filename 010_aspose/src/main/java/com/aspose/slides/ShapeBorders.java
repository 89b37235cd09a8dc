/*
 * Builds border records from a shape's client data. createBorders and createMargins both run
 * fillBorders, which picks the margins, reads the flip flags and decodes rotation property 4, then
 * stores everything through setValues. For angles near 90 or 270 degrees, fillBorders first shifts
 * the margins and swaps the right/bottom sides and the two flip flags. createMargins also passes
 * any text insets, each divided by 12700, to setBounds on the same object.
 */
package com.aspose.slides;

import com.aspose.slides.escher.ClientDataRecord;
import com.aspose.slides.escher.Insets;
import com.aspose.slides.escher.PropertyValue;
import com.aspose.slides.escher.TextInsets;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

class ShapeBorders {

    static Borders createBorders(ClientDataRecord client) {
        Borders border = new Borders();

        fillBorders(border, client);

        return border;
    }

    static TransformedBounds createMargins(ClientDataRecord client) {
        TransformedBounds margins = new TransformedBounds();
        // fillBorders runs before setBounds; when getTextMargins returns null, only the values
        // from fillBorders are set on the result.
        fillBorders(margins, client);

        TextInsets textMargins = client.getTextMargins();
        if (textMargins != null) {
            margins.setBounds(
                    ValueConverter.toDouble(textMargins.getLeft(), 9) / 12700D,
                    ValueConverter.toDouble(textMargins.getTop(), 9) / 12700D,
                    ValueConverter.toDouble(textMargins.getRight(), 9) / 12700D,
                    ValueConverter.toDouble(textMargins.getBottom(), 9) / 12700D);
        }

        return margins;
    }

    private static void fillBorders(Borders border, ClientDataRecord client) {
        /* init border assignment */
        double margLeft = Double.NaN;
        double margTop = Double.NaN;
        double margRight = Double.NaN;
        double margBottom = Double.NaN;

        float angle = ValueConverter.toFloat(0, 9);
        // -1 marks that there is no flip record; otherwise each flag is 1 or 0, and setValues
        // receives it narrowed to a byte.
        int flipH = -1;
        int flipV = -1;

        /* check shape properties */
        Insets margins = client.getMargins();

        if (margins != null) {
            margLeft = ValueConverter.toDouble(margins.getLeft(), 9) / 12700D;
            margTop = ValueConverter.toDouble(margins.getTop(), 9) / 12700D;
            margRight = ValueConverter.toDouble(margins.getRight(), 9) / 12700D;
            margBottom = ValueConverter.toDouble(margins.getBottom(), 9) / 12700D;
        } else {
            // With no explicit insets, the style insets are used instead, divided by 8 rather than
            // by 12700.
            Insets shapeMargins = client.getStyleMargins();

            margLeft = ValueConverter.toDouble(shapeMargins.getLeft(), 9) / 8D;
            margTop = ValueConverter.toDouble(shapeMargins.getTop(), 9) / 8D;
            margRight = ValueConverter.toDouble(shapeMargins.getRight(), 9) / 8D;
            margBottom = ValueConverter.toDouble(shapeMargins.getBottom(), 9) / 8D;
        }

        /* check shape flip */
        if (client.getFlip() != null) {
            flipH = (client.getFlip().isFlipH()) ? (int) 1 : (int) 0;
            flipV = (client.getFlip().isFlipV()) ? (int) 1 : (int) 0;
        }


        /* check shape rotation */
        if (client.getOptions() != null) {
            PropertyValue rotation = ValueConverter.cast(client.getOptions().getProperties().getProperty(4), PropertyValue.class);

            if (rotation != null) {
                // The angle sits in the upper 16 bits of the raw property value; shifting right by
                // 16 keeps only that word.
                long shapeAngle = ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(rotation.getRaw(), 10) >> 16, 10);

                // When bit 15 of the word is set, it is read as negative, giving 360 - (65536 -
                // word); for example, word 65446 gives 65535 - 65446 + 1 = 90, so the angle is
                // 270.
                if (ValueConverter.toUnsignedInt((ValueConverter.toUnsignedInt(shapeAngle, 10) & ValueConverter.toUnsignedInt(32768, 9)), 10) != (long) 0)
                    shapeAngle = ValueConverter.toUnsignedInt(360, 9) - ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(ValueConverter.toUnsignedInt(65535, 9) - ValueConverter.toUnsignedInt(shapeAngle, 10), 10) + ValueConverter.toUnsignedInt(1, 9), 10);

                // The modulo and the following +360 fold the angle into the range 0 to 360; for
                // example, 450 becomes 90.
                angle = ValueConverter.toFloat(ValueConverter.toInt(shapeAngle, 10), 9) % ValueConverter.toFloat(360, 9);

                if (angle < 0)
                    angle += ValueConverter.toFloat(360, 9);

                // For angles in [45,135) or [225,315), left and top move by half the right-bottom
                // difference, then right/bottom and the flip flags are swapped; for example, L=0,
                // T=0, R=10, B=4 becomes L=3, T=-3, R=4, B=10.
                if (((angle >= 45 && angle < 135) || (angle >= 225 && angle < 315))) {
                    margLeft += (margRight - margBottom) / ValueConverter.toDouble(2, 9);
                    margTop += (margBottom - margRight) / ValueConverter.toDouble(2, 9);

                    double marg = margRight;
                    margRight = margBottom;
                    margBottom = marg;

                    int f = flipH;
                    flipH = flipV;
                    flipV = f;
                }
            }
        }

        border.setValues(margLeft, margTop, margRight, margBottom, angle, (byte) flipH, (byte) flipV);
    }
}
