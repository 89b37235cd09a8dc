/*
 * A recognition step for postal barcode contexts that decodes each region's gray bitmap up to
 * three times. It decodes once as is, once after normalization and cleaning when the extra pass is
 * enabled, and once after line removal and dilation when the cleanup pass qualifies. recognize
 * hands the per-region work to RecognitionStepBase.RegionRunner, and all results of a region go
 * through filterResults.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.ReaderOptions;
import com.belvovio.parser.internal.core.engine.barcode.internal.analysis.ImageAnalyzer;
import com.belvovio.parser.internal.core.engine.barcode.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.engine.barcode.internal.cleanup.ImageCleaner;
import com.belvovio.parser.internal.core.engine.barcode.internal.processing.GrayscaleOps;
import com.belvovio.parser.internal.core.engine.barcode.internal.processing.Morphology;
import com.belvovio.parser.internal.core.engine.barcode.internal.results.RecognitionResult;
import com.belvovio.parser.internal.core.engine.barcode.internal.runtime.MathHelper;
import com.belvovio.parser.internal.core.engine.barcode.internal.steps.RecognitionStepBase;

import java.util.ArrayList;
import java.util.List;

public class VariantFilterStep
        extends RecognitionStepBase {
    @Override
    protected List<RecognitionResult> recognizeRegion(int region) {
        this.getCancellation().checkCancelled(true);
        // Built once per region and shared by every decode of that region, carrying the barcode
        // context, reader mode, a new ReaderOptions, the scan settings and the cancel token.
        ScanState scanState = new ScanState();
        scanState.barcodeContext = this.getSettings().barcodeContext;
        scanState.readerMode = this.getSettings().readerSettings.getReaderMode();
        scanState.readerOptions = new ReaderOptions(this.getSettings().readerSettings.getReaderOptionsSource());
        scanState.scanSettings = this.getSettings().qualitySettings.getScanSettings();
        scanState.cancellation = this.getCancellation();
        ArrayList<RecognitionResult> results = new ArrayList<RecognitionResult>();
        // The first pass decodes the plain gray bitmap.
        Bitmap bitmap = this.getTileSource().getBitmap(region, ColorMode.Gray, false);
        results.addAll(LinearBarcodeScanner.decodeAll(bitmap, scanState));
        // The extra pass fetches the gray bitmap again, normalizes it, cleans it and decodes the
        // result, checking cancellation between each step.
        if (this.getSettings().qualitySettings.isExtraPassEnabled()) {
            Bitmap bitmap2;
            this.getCancellation().checkCancelled(true);
            Bitmap bitmap3 = this.getTileSource().getBitmap(region, ColorMode.Gray, false);
            this.getCancellation().checkCancelled(true);
            Bitmap bitmap4 = GrayscaleOps.normalize(bitmap3);
            this.getCancellation().checkCancelled(true);
            Bitmap bitmap5 = ImageCleaner.clean(bitmap4, this.getCancellation());
            this.getCancellation().checkCancelled(true);
            bitmap2 = bitmap5;
            results.addAll(LinearBarcodeScanner.decodeAll(bitmap2, scanState));
        }
        if (this.getSettings().qualitySettings.isCleanupPassEnabled()) {
            Bitmap cleanedBitmap;
            this.getCancellation().checkCancelled(true);
            Bitmap bitmap6 = this.getTileSource().getBitmap(region, ColorMode.Gray, false);
            this.getCancellation().checkCancelled(true);
            byte background = GrayscaleOps.getBackground(bitmap6);
            this.getCancellation().checkCancelled(true);
            float fillRatio = ImageAnalyzer.getFillRatio(bitmap6);
            // The condition needs a background of 0 and a fillRatio within 0.08 of 1, meaning
            // above 0.92, so only the > 0.8 branch can also hold. For example, 0.95 with
            // background 0 passes, while 0.9 does not.
            if ((fillRatio > 0.2 && fillRatio < 0.5 || (double) fillRatio > 0.8) && (background & 255) == 0 && MathHelper.a(fillRatio - 1.0f) < 0.08) {
                this.getCancellation().checkCancelled(true);
                // A one-element array that receives the removed-line count from removeLines. The
                // dilated image is decoded only when more than 10 lines were removed.
                int[] removedCount = new int[]{0};
                Bitmap bitmap7 = ImageCleaner.removeLines(bitmap6, removedCount, this.getCancellation());
                if (removedCount[0] > 10) {
                    this.getCancellation().checkCancelled(true);
                    // Dilates by 1 before the third decode.
                    Bitmap bitmap8 = Morphology.dilate(bitmap7, 1);
                    this.getCancellation().checkCancelled(true);
                    cleanedBitmap = bitmap8;
                    results.addAll(LinearBarcodeScanner.decodeAll(cleanedBitmap, scanState));
                }
            }
        }
        this.getCancellation().checkCancelled(true);
        // filterResults receives the combined list from all passes, in pass order.
        List<RecognitionResult> filtered = this.filterResults(results);
        this.getCancellation().checkCancelled(true);
        return filtered;
    }

    @Override
    public boolean supports(BarcodeContext barcodeContext) {
        // Only contexts that BarcodeTypeFilters.isPostalType accepts keep this step in
        // FilterPipeline.
        return BarcodeTypeFilters.isPostalType(barcodeContext);
    }

    @Override
    public List<RecognitionResult> recognize() {
        this.getCancellation().checkCancelled(true);
        List<RecognitionResult> results = new RecognitionStepBase.RegionRunner(this).run();
        this.getCancellation().checkCancelled(true);
        return results;
    }

    @Override
    public List<ColorMode> getColorModes() {
        ArrayList<ColorMode> arrayList = new ArrayList<ColorMode>();
        arrayList.add(ColorMode.Gray);
        return arrayList;
    }
}
