/*
 * Base for the barcode row detectors and decoders, and the factory that builds them.
 * createAllDecoders asks seven detector families for their instances and appends them in a fixed
 * order. copyAll then produces an independent list by calling each element's copy. Subclasses
 * implement row detection, row collection, row decoding, format support and copying, and they keep
 * the scan and DataBar options given at construction.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.vendor.barcode.core.internal.imaging.Bitmap;
import com.belvovio.parser.internal.vendor.barcode.core.internal.geometry.ScanLine.Sample;
import java.util.ArrayList;
import java.util.List;

abstract class CandidateCopier {
   protected ScanOptions scanOptions;
   protected DatabarOptions databarOptions;

   /**
    * The result order follows the order of these factory calls, so callers that walk the list try
    * the base row decoders first and the BaseStage decoders last.
    */
   public static List<CandidateCopier> createAllDecoders(BarcodeContext context, ScanOptions scanOptions, DatabarOptions databarOptions) {
      ArrayList<CandidateCopier> result = new ArrayList<>();
      result.addAll(BaseRowDecoder.createDecoders(context, scanOptions, databarOptions));
      result.addAll(PatternScannerBase.createDecoders(context, scanOptions, databarOptions));
      result.addAll(SegmentPatternDecoder.createDetectors(context, scanOptions, databarOptions));
      result.addAll(AbstractRssDetector.createDetectors(context, scanOptions, databarOptions));
      result.addAll(BarcodeScannerBase.createDecoders(context, scanOptions, databarOptions));
      result.addAll(DatabarProcessorBase.createDetectors(context, scanOptions, databarOptions));
      result.addAll(BaseStage.createDecoders(context, scanOptions, databarOptions));
      return result;
   }

   /**
    * Keeps input order and size. Each element is replaced by whatever its own copy override
    * returns, so the result holds no shared element references unless a subclass returns itself.
    */
   public static List<CandidateCopier> copyAll(List<CandidateCopier> decoders) {
      ArrayList<CandidateCopier> result = new ArrayList<>(decoders.size());

      for (int i = 0; i < decoders.size(); i++) {
         CandidateCopier copy = decoders.get(i).copy();
         result.add(copy);
      }

      return result;
   }

   /**
    * Each non-null options argument is wrapped in a newly constructed options object built from
    * it. A null argument leaves the matching field null, so subclasses must allow for missing
    * options.
    */
   public CandidateCopier(ScanOptions scanOptions, DatabarOptions databarOptions) {
      if (null != scanOptions) {
         this.scanOptions = new ScanOptions(scanOptions);
      }

      if (null != databarOptions) {
         this.databarOptions = new DatabarOptions(databarOptions);
      }
   }

   /**
    * Copy constructor used by subclass copy overrides. It builds new options objects from the
    * other instance's fields and leaves a field null when the source field is null.
    */
   public CandidateCopier(CandidateCopier other) {
      if (null != other.scanOptions) {
         this.scanOptions = new ScanOptions(other.scanOptions);
      }

      if (null != other.databarOptions) {
         this.databarOptions = new DatabarOptions(other.databarOptions);
      }
   }

   public abstract List<DatabarRow> detectRows(List<Sample> samples);

   public abstract List<DatabarRow> collectRows(List<Sample> samples);

   public abstract List<DecodeContext> decodeRows(List<DatabarRow> rows, Bitmap bitmap, BarcodeContext context, ScanOptions scanOptions, DatabarOptions databarOptions);

   /**
    * Scale factors default to 1.0 (no scaling); subclasses may override them.
    */
   public double getWidthFactor() {
      return 1.0;
   }

   public double getHeightFactor() {
      return 1.0;
   }

   public abstract boolean isSupported(BarcodeContext context);

   /**
    * Public entry that delegates to the protected getType, so subclasses choose the type by
    * overriding getType.
    */
   public BarcodeType resolveType() {
      return this.getType();
   }

   protected abstract BarcodeType getType();

   public abstract CandidateCopier copy();
}
