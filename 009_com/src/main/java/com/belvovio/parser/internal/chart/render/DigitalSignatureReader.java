/*
 * Collects the Signature entries of a part's XML and writes each one out. readSignatures reads an
 * XmlReader to its end and builds a SignatureInfo for every node of type 1 whose local name is
 * Signature. writeSignatures initializes the part, reads it through openReader, and passes each
 * result to SignatureWriter with the part's writer context before calling finish.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;
import com.belvovio.parser.internal.chart.render.internal.records.SignatureInfo;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

import java.util.Iterator;

class DigitalSignatureReader extends PartBase {
    public static GenericList<SignatureInfo> readSignatures(final XmlReader xmlReader) {
        // Stays null until the first match, so callers get null rather than an empty list when the
        // XML holds no Signature node.
        GenericList<SignatureInfo> signatures = null;
        while (xmlReader.moveNext()) {
            if (xmlReader.getNodeType() == 1 && "Signature".equals(xmlReader.getLocalName())) {
                final SignatureInfo signature = new SignatureInfo(xmlReader);
                if (signatures == null) {
                    signatures = new GenericList<SignatureInfo>();
                }
                signatures.addItem(signature);
            }
        }
        return signatures;
    }

    final void writeSignatures(final SignatureDetails legacyDrawing) {
        this.initialize();
        final GenericList<SignatureInfo> signatures = readSignatures(this.openReader());
        // Null means no signature was found, so the loop is skipped but finish still runs.
        if (signatures != null) {
            Iterator iterator = signatures.enumerate();
            try {
                while (iterator.hasNext()) {
                    SignatureWriter.writeSignature(legacyDrawing, (SignatureInfo) iterator.next(), this.getWriterContext());
                }
            } finally {
                // The iterator is disposed even when a write throws.
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        this.finish();
    }

    public DigitalSignatureReader(final ContentPart part, final PresentationContext context) {
        super(part, context);
    }
}
