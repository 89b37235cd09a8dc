/*
 * Builds a PDF function as an array of entries. The names container comes first, then a type entry
 * that PdfObjectFactory makes from CharClassifier.classify of the type number, then the operands
 * that type uses. Subclasses fix the type number, pass only their own operands and leave the rest
 * null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.l2f;

import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNewArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.l7y.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.UnsupportedOperationException;

import java.util.logging.Logger;

/**
 * Implements base pdf function.
 */
abstract class PdfFunction extends PdfNewArray implements PdfFunctionArray {

    private static final Logger LOGGER = LoggerFactory.getLogger(PdfFunction.class.getName());

    private NamesContainer names;
    private FontGlyphInfo typeInfo;
    private NumberObject domain;
    private NumberObject range;
    private NumberObject encode;
    private NumberObject decode;
    private NumberObject size;
    private int functionType;

    /**
     * Fields are assigned before initialize runs, because its switch reads them. An override of
     * initialize would run before the subclass's own fields are set.
     */
    protected PdfFunction(NamesContainer names, int functionType, NumberObject domain, NumberObject range,
                          NumberObject size, NumberObject encode, NumberObject decode) {
        super(names);
        this.functionType = functionType;
        this.names = names;
        this.typeInfo = PdfObjectFactory.create(CharClassifier.classify(this.functionType));
        this.domain = domain;
        this.range = range;
        this.size = size;
        this.encode = encode;
        this.decode = decode;
        this.initialize();
    }

    protected void initialize() {
        // The names container is added as an entry, so it must be a PdfObject at runtime or this
        // cast throws ClassCastException.
        super.add((PdfObject) this.names);
        super.add(this.typeInfo);
        switch (this.functionType) {
            case 0:
                super.addEntries(domain, range, decode);
                break;
            case 1:
                break;
            case 2:
                super.add(range);
                break;
            case 3:
                super.add(domain);
                break;
            case 4:
                // Type 4 adds its entries in the order domain, encode, size, range, which differs
                // from the constructor's parameter order.
                super.addEntries(domain, encode, size, range);
                break;
            case 5:
                break;
            case 6:
                super.add(range);
                break;
            case 7:
                super.add(domain);
                break;
            default:
                // A type number outside 0 to 7 throws here and aborts construction.
                throw new UnsupportedOperationException();
        }
    }

}
