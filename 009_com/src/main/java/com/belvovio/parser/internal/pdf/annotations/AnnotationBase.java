/*
 * Reads two optional entries of the annotation's underlying dictionary: the interior colour from
 * the IC array and the rectangle differences from the RD array. Each getter returns a value object
 * built from the stored numbers.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;

public abstract class AnnotationBase extends MarkupAnnotation {

    AnnotationBase(PdfReference reference, DocumentContext document) {
        super(reference, document);
    }

    /**
     * Copies each IC element, in order, as a double into a new PdfColor, so the number of
     * components equals the array length. Returns null when the dictionary has no IC key.
     */
    public PdfColor getInteriorColor() {
        if (this.getEngineDictionary().containsKey("IC")) {
            PdfArray array = this.getEngineDictionary().getObject("IC").asArray();
            double[] colorComponents = new double[array.size()];
            for (int index = 0; index < array.size(); index++) {
                colorComponents[index] = array.get(index).asNumber().doubleValue();
            }

            return new PdfColor(colorComponents);
        }

        return null;
    }

    /**
     * Returns null when there is no underlying object. It returns a zero rectangle when RD is
     * absent, has other than four entries, or holds any non-number. Otherwise the four numbers are
     * passed to the rectangle in array order.
     */
    public PdfRectangle getRectDifferences() {
        if (this.getEngineObject() != null) {
            GenericList rd = PdfValues.getList(this.getEngineDictionary(), "RD");
            if (rd != null && rd.size() == 4 && rd.get_Item(0) instanceof PdfNumber && rd.get_Item(1) instanceof PdfNumber && rd.get_Item(2) instanceof PdfNumber && rd.get_Item(3) instanceof PdfNumber) {
                return new PdfRectangle(PdfNumber.getValueOf(ValueConverter.cast(rd.get_Item(0), PdfNumber.class)), PdfNumber.getValueOf(ValueConverter.cast(rd.get_Item(1), PdfNumber.class)), PdfNumber.getValueOf(ValueConverter.cast(rd.get_Item(2), PdfNumber.class)), PdfNumber.getValueOf(ValueConverter.cast(rd.get_Item(3), PdfNumber.class)));
            } else {
                return PdfRectangle.createZero();
            }
        } else {
            return null;
        }
    }
}
