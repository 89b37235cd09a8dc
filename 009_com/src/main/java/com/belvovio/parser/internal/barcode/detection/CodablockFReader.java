/*
 * Decodes barcodes from grayscale page images and turns each detected symbol into a result
 * element. decodeAll first calls loadSettings, which rebuilds the three option objects from the
 * reader settings, and then returns what a ResultCollector built on this reader collects.
 * decodePage fetches the gray bitmap and runs BarcodeDetector2.detectWithOptions with option
 * objects constructed from the fields. It then clears ambiguous text through BlockFilter and maps
 * each symbol through toResult. The tracker's checkCancelled is called between stages, so a cancel
 * request can stop work between any two steps.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.barcode.filter.BarcodeTypeFilters;
import com.belvovio.parser.internal.barcode.filter.ColorMode;
import com.belvovio.parser.internal.core.api.barcode.internal.imaging.Bitmap;
import com.belvovio.parser.internal.core.api.barcode.internal.reader.CcittReader;
import com.belvovio.parser.internal.core.api.barcode.internal.results.BarcodeElement;
import com.belvovio.parser.internal.core.api.barcode.internal.results.BarcodeResult;
import com.belvovio.parser.internal.core.api.barcode.internal.results.ChecksumElement;
import com.belvovio.parser.internal.core.api.barcode.internal.results.ElementBoundsFactory;
import com.belvovio.parser.internal.core.api.barcode.internal.results.ValidatedElement;
import com.belvovio.parser.internal.core.api.barcode.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.core.api.barcode.internal.runtime.ArrayTypes;

import java.util.ArrayList;
import java.util.List;

public class CodablockFReader extends CcittReader
{
  /**
   * loadSettings replaces all three option objects, so these initial empty instances only matter
   * if decodePage runs before loadSettings.
   */
  protected ReaderFlags codeParams = new ReaderFlags();
  protected ScanOptions decodeOptions = new ScanOptions();
  protected DatabarOptions scanParams = new DatabarOptions();
  
  @Override
  protected List<BarcodeResult> decodePage(int pageIndex)
  {
    getTracker().checkCancelled(true);
    Bitmap bitmap = 
      getImageProvider()
        .getBitmap(pageIndex,ColorMode.Gray, false);
    getTracker().checkCancelled(true);
    // The detector receives new ReaderFlags, ScanOptions and DatabarOptions instances constructed
    // from the fields, not the field objects themselves.
    List<BarcodeSymbol> symbols = BarcodeDetector2.detectWithOptions(bitmap, 
      getReaderSettings().detectionArea, new ReaderFlags(codeParams), new ScanOptions(decodeOptions),new DatabarOptions(scanParams));
          
    getTracker().checkCancelled(true);        
    BlockFilter.clearAmbiguousText(symbols);
    getTracker().checkCancelled(true);
    return toResults(symbols);
  }
  
  protected final List<BarcodeResult> toResults(List<BarcodeSymbol> symbols) 
  {   
    List<BarcodeResult> results = new ArrayList<BarcodeResult>();
    for (int i = 0; i < symbols.size(); i++)
    {
        results.add(toResult(symbols.get(i)));
    }
    return results;
  }

  protected final BarcodeElement toResult(BarcodeSymbol codeabar) 
  {
    getTracker().checkCancelled(true);
    // The element class is decided by the last matching test: a symbology that ValidatedElement
    // accepts becomes a ValidatedElement even when PostProcessor also supports it; otherwise it
    // becomes a ChecksumElement if supported, else a plain BarcodeElement.
    BarcodeElement element = new BarcodeElement(codeabar.symbology, codeabar.text);

    if (PostProcessor.isSupported(codeabar.symbology)) 
    {
        element = new ChecksumElement(codeabar.symbology, codeabar.text);
    }
    if (ValidatedElement.isValidSymbology(codeabar.symbology)) 
    {
        element = new ValidatedElement(codeabar.symbology, codeabar.text);
    }
    element.region = new ChainRegion(codeabar.boundingRegion);
    // The bounds are derived from the region, so the region must be assigned first.
    element.bounds = ElementBoundsFactory.fromRegion(element.region);
    element.hasChecksum = codeabar.hasChecksum;
    // Detector quality is a fraction scaled to percent here, for example 0.85 becomes 85.
    element.qualityPercent = codeabar.quality *100;
    element.displayText = codeabar.displayText;

    // Post-processing rules run only when the chosen element is a ChecksumElement instance.
    if (ArrayTypes.isInstance(element, ChecksumElement.class)) 
    {
        PostProcessor.applyRules(element, codeabar);
    }

    if (ArrayTypes.isInstance(element, ValidatedElement.class)) 
    {
        ((ValidatedElement)element).isValid = codeabar.isValid;
    }

    return element;
  }
  @Override
  public boolean isSupported(BarcodeContext context) 
  {
    return 
      BarcodeTypeFilters.isLinearType(context);
  }
  
  /**
   * Must run before detection so the option objects reflect the current reader settings.
   */
  protected void loadSettings()
  {
    decodeOptions = new ScanOptions();
    decodeOptions.mode = getReaderSettings().qualitySettings.getScanMode();
    decodeOptions.multiPass = getReaderSettings().qualitySettings.getMultiPass();
    decodeOptions.inverted = getReaderSettings().barcodeSettings.getInverted();
    decodeOptions.strict = getReaderSettings().barcodeSettings.getStrict();
    decodeOptions.verbose = getReaderSettings().barcodeSettings.getVerbose();
    // The tracker stored in the scan options lets the row translator check for cancellation
    // between its own stages.
    decodeOptions.tracker = getTracker();

    codeParams = new ReaderFlags();
    codeParams.strictMode = getReaderSettings().barcodeSettings.getStrictMode() ;
    codeParams.checkChecksum = getReaderSettings().barcodeSettings.getCheckChecksum();
    codeParams.scanRows = getReaderSettings().barcodeSettings.getScanRows();
    codeParams.invert = getReaderSettings().barcodeSettings.getInvert();
    codeParams.trimEdges = getReaderSettings().barcodeSettings.getTrimEdges();
    codeParams.useCache = getReaderSettings().barcodeSettings.getUseCache();

    scanParams = new DatabarOptions(); 
    scanParams.enableForward = getReaderSettings().barcodeSettings.getEnableForward(); 
    scanParams.enableBackward = getReaderSettings().barcodeSettings.getEnableBackward(); 
    scanParams.debugMode = getReaderSettings().barcodeSettings.getDebugMode();  
    scanParams.setSettings( getReaderSettings().barcodeSettings.getDatabarSettings()); 
    // The minimum falls back to 0 when the settings define none.
    scanParams.getSettings().setMinimum( getReaderSettings().barcodeSettings.hasMinimum() ?  getReaderSettings().barcodeSettings.getMinimum() : 0); 
    scanParams.setComplete( getReaderSettings().barcodeSettings.getComplete()); 
    scanParams.verbose = getReaderSettings().barcodeSettings.getDetailedOutput(); 
}
  
  @Override
  public List<BarcodeResult> decodeAll()
  {
    loadSettings();
    getTracker().checkCancelled(true);
    List<BarcodeResult> results =  new ResultCollector(this).collect();
    getTracker().checkCancelled(true);
    return results;
  }
  
  /**
   * Only gray is offered, matching the bitmap mode that decodePage requests.
   */
  @Override
  public List<ColorMode> getColorModes()
  {
    List<ColorMode> modes = new ArrayList<ColorMode>();
    modes.add(ColorMode.Gray);
    return modes;
  }
  
}
