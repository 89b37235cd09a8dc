/*
 * Base for color-space operators that keep a space name as their single operand. resolveColorSpace
 * classifies the name: a name classified as 4096 is resolved through the ColorSpaces dictionary of
 * the current matrix and its type cache, and any other classification is passed to the factory to
 * build the value directly.
 */
package com.belvovio.parser.internal.pdf.internal.colorops;

import com.belvovio.parser.internal.cache.TypeCache;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.DrawingContainer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ValueElement;
import com.belvovio.parser.internal.core.lib.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.geometry.PdfRect;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.core.lib.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.core.lib.pd.internal.resources.PdfMatrix;

abstract class ColorSpaceOperator extends DrawingContainer {
    protected ColorSpaceOperator(String operator) {
        super(operator, false);
    }

    protected ColorSpaceOperator(FontGlyphInfo name, String operator) {
        super(operator, false);

        // Stored under the key Name, so the name is operand 0.
        addElement(new ValueElement("Name", name));
    }

    protected PdfRect resolveColorSpace(ProcessingContext ctx) {
        // Requires operand 0 to exist and to hold a FontGlyphInfo.
        FontGlyphInfo name = (FontGlyphInfo) getItem(0).getValue();
        // The classification result doubles as the argument to createVector for spaces that are
        // not looked up by name.
        int count = CharClassifier.classify(name);
        PdfRect brush;

        // 4096 means the color space has to be looked up by name in the resources
        if (count == 4096) {
            PdfMatrix matrix = ctx.getMatrix();
            PdfDictionary colorSpaces = matrix.getColorSpaces();
            // A missing dictionary and a missing key both raise InvalidStateException, so an
            // undeclared name ends this operator's rendering with an exception.
            if (colorSpaces != null && colorSpaces.containsKey(name)) {
                PdfObject colorSpace = colorSpaces.get(name);
                // The resource entry is resolved through the matrix's type cache instead of being
                // built by the factory.
                brush = TypeCache.resolve(matrix.getTypeCache(), colorSpace);
            } else {
                throw new InvalidStateException("Color space is demanded by name but dictionary is not defined.");
            }
        } else {
            brush = PdfObjectFactory.createVector(count);
        }

        return brush;
    }
}
