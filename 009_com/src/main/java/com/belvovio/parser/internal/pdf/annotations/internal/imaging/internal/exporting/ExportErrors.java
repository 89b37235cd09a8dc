/*
 * Builds the exception used when a file cannot be handled by an exporter. The message lists every
 * export format whose bit is set in a flag mask, each followed by a description.
 * createIncompatibleError returns the exception rather than throwing it, leaving that step to the
 * caller.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.exporting;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.Exceptions.BarcodeProduct;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.chunks.BackgroundColorChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.formats.ExportFormat;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.incompatibleformat.IncompatibleFormatException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.textbuilder.StringAccumulator;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.system.Group;
import com.belvovio.parser.internal.pdf.annotations.internal.system.PixelSizeChunk;
import com.belvovio.parser.internal.pdf.annotations.internal.system.CellsProduct;

import java.util.Iterator;

public class ExportErrors {
    public final IncompatibleFormatException createIncompatibleError(int expectedTypes) {
        String formats = describeCompatibleFormats(expectedTypes);
        // The message ends with the joined list from describeCompatibleFormats.
        String message = Strings.format("File is incompatible with exporter, please try to convert it to {0}", formats);
        return new IncompatibleFormatException(message);
    }

    private static String describeCompatibleFormats(int supportedFormats) {
        StringAccumulator accumulator = new StringAccumulator();
        // Formats are visited in the order the ExportFormat values are returned, and the message
        // keeps that order.
        Iterator iterator = PixelSizeChunk.getValues(ImageHelper.typeOf(ExportFormat.class)).iterator();
        try {
            while (iterator.hasNext()) {
                int currentFormat = (ImageHelper.unboxInt(iterator.next(), 11));
                // Treats supportedFormats as a bit mask and skips formats that share no bit with
                // it. For example, with mask 3, formats 1 and 2 are kept while 4 and 16 are
                // skipped.
                if ((currentFormat & supportedFormats) <= 0)
                    continue;

                String currentFormatDescription;
                // Each known format value (1, 2, 4 or 16) has its own description source. Any
                // other value that passes the mask test throws BarcodeProduct.
                switch (currentFormat) {
                    case 16:
                        currentFormatDescription = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.FormatDescriptor.getVersionName();
                        break;
                    case 1:
                        currentFormatDescription = BackgroundColorChunk.getVersionName();
                        break;
                    case 2:
                        currentFormatDescription = com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.ccitt.CcittReader.getVersionName();
                        break;
                    case 4:
                        currentFormatDescription = "V7";
                        break;
                    default:
                        throw new BarcodeProduct();
                }
                // Each entry ends in " or ", so two matches give "A: x or B: y or " before the
                // trailing separator is cut.
                accumulator.appendFormat("{0}: {1} or ", CellsProduct.getName(ExportFormat.class, currentFormat), currentFormatDescription);
            }
        } finally {
            // The iterator is disposed in the finally block even if a description lookup throws.
            if (ImageHelper.isInstance(iterator, Group.class)) {
                ((Group) iterator).dispose();
            }
        }
        // drop the trailing " or "
        accumulator.setLength(accumulator.getLength() - 4);
        return accumulator.toString();
    }
}
