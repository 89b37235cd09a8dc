/*
 * Wraps one composition step as an operation. The source image, target and settings are fixed at
 * construction. Each call to process runs the inherited compose into the same target and returns
 * it.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.operations;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.licensing.LicenseProduct;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.cipher.CipherStep;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.pdf.annotations.internal.processing.ProcessingContext;

public class ComposedOperation extends com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.imageops.OperationBase {
    private final ImageDocument source;
    private final CipherStep result;
    private final LicenseProduct settings;

    /**
     * The three references are stored as given and reused unchanged by every process call.
     */
    public ComposedOperation(ImageDocument source, CipherStep result, LicenseProduct settings) {
        this.source = source;
        this.result = result;
        this.settings = settings;
    }

    @Override
    public CipherStep process(ProcessingContext context, RectangleBase rectangleBase) {
        // The context and rectangle arguments are not used here. The result object is filled by
        // compose and then returned, so repeated calls write into the same instance.
        compose(result, source, settings);
        return result;
    }
}
