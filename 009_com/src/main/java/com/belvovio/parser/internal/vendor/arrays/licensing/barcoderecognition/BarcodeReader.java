/*
 * Wraps a RecognitionEngine to read barcodes from an image stream. An image is loaded through
 * ImageLoader and a copy is handed to the engine with setImage; decode types go to the engine's
 * settings, and readBarcodes runs recognition and returns the engine's results. dispose releases
 * the engine and sets it to null, and only readFrom creates a new engine when it finds none, so
 * after dispose, load must run before addDecodeType or readBarcodes.
 */
package com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition;

import com.belvovio.parser.internal.vendor.arrays.licensing.internal.drawing.Bitmap;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.engine.RecognitionEngine;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.imageio.ImageLoader;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.io.StreamWrapper;
import com.belvovio.parser.internal.vendor.arrays.licensing.internal.streams.StreamGuard;

import java.io.IOException;
import java.io.InputStream;

public class BarcodeReader
{
  /**
   * One shared ScanSettings instance, which getDefaultSettings returns to every caller.
   */
  private static final ScanSettings defaultSettings = new ScanSettings(true);
  private RecognitionEngine engine = new RecognitionEngine();

  public static ScanSettings getDefaultSettings()
  {
    return defaultSettings;
  }

  public CellsProduct[] readBarcodes()
  {
    try
    {
      // RecognitionAbortedException is rethrown unchanged. The results come from the engine's
      // results field after recognize returns.
      this.engine.recognize();
    }
    catch (RecognitionAbortedException e)
    {
      throw e;
    }

    return this.engine.results;
  }

  public BarcodeReader()
  {
    this.engine = new RecognitionEngine();

    addDecodeType(BarcodeFormat.DEFAULT_TYPES);
  }

  public final void load(InputStream stream) throws IOException
  {
    readFrom(StreamWrapper.fromStream(stream));
  }

  final void readFrom(StreamWrapper stream) throws IOException
  {
    if (stream == null)
      throw new ArgumentNullException("stream");
    if (this.engine == null)
      this.engine = new RecognitionEngine();
    StreamGuard guard = new StreamGuard(stream);

    Bitmap image = ImageLoader.load(stream);
    try
    {
      // The engine gets a copy made with the Bitmap copy constructor, so the loaded image can be
      // disposed in the finally block whether or not setImage succeeds.
      this.engine.setImage(copyImage(image));
    }
    finally
    {
      if (image != null) image.dispose(); 
    }
    guard.close();
  }

  public void addDecodeType(BarcodeContext barcodeType)
  {
    this.engine.setSettings(barcodeType);
  }

  private static Bitmap copyImage(Bitmap image)
  {
    return new Bitmap(image);
  }

  public BarcodeReader(InputStream stream) throws IOException
  {
    this(stream, BarcodeFormat.DEFAULT_TYPES);
  }

  public BarcodeReader(InputStream stream, BarcodeContext decodeType) throws IOException
  {
    // Checked here as well as in readFrom, so a null stream fails before a new engine is created.
    if (stream == null)
      throw new ArgumentNullException("stream");
    this.engine = new RecognitionEngine();

    load(stream);
    addDecodeType(decodeType);
  }

  public void dispose()
  {
    releaseEngine();
  }

  private void releaseEngine()
  {
    // After the first call the engine is null, so later dispose calls do nothing.
    if (this.engine != null)
    {
      this.engine.release(true);
      this.engine = null;
    }
  }
}
