/*
 * Holds the image, settings, scan options and hints for a recognition, and turns a ReaderTask's
 * raw results into RecognizedBarcode objects. setImage wraps the raster in a BitmapTiler, which
 * recognize requires, and both setters clear earlier results. recognize stores the running task in
 * activeTask so release can cancel it. release also closes the tiler and empties results, so
 * setImage must be called again before the next recognize.
 */
package com.belvovio.parser.internal.barcode.filter;

import java.util.List;

public class BarcodeReader {
    /**
     * Set only while recognize runs; release takes it and cancels it, ignoring any exception
     * thrown by the cancel.
     */
    com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.Cancelable activeTask = null;

    /**
     * Resolver built from a fixed evaluation notice text and handed out by getEvaluationMessage.
     */
    private final com.belvovio.parser.internal.licensing.internal.resolving.Resolver evaluationMessage = new com.belvovio.parser.internal.licensing.internal.resolving.TypeResolver("Recognized by Aspose Barcode Reader evaluation version. Only Code39Standard can be recognized without restrictions. Please buy license to use Aspose Barcode Reader without watermarks.");

    private int resultCount;

    public com.belvovio.parser.internal.c.a.b.internal.tiling.BitmapTiler image = null;
    private com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext settings = com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat.DEFAULT;
    private com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.ScanOptions license = com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.ScanOptions.createDefault();
    public com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.RecognitionHints hints = new com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.RecognitionHints();

    public com.belvovio.parser.internal.licensing.internal.resolving.Resolver getEvaluationMessage() {
            return this.evaluationMessage;
    }

    public final int getResultCount() {
        return this.resultCount;
    }

    /**
     * Replaced by a new array on every clear or recognize, never filled in place; recognize
     * returns this same array.
     */
    public com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.RecognizedBarcode[] results=new com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.RecognizedBarcode[0];


    /**
     * A null raster is ignored and the previous image is kept.
     */
    public void setImage(com.belvovio.parser.internal.vendor.imaging.barcode.internal.geometry.RasterImage bitmap) {
        if(null==bitmap)
            return;
        image=new com.belvovio.parser.internal.c.a.b.internal.tiling.BitmapTiler(bitmap);

        clearResults();
    }

    /**
     * A null context is ignored, keeping the current settings.
     */
    public void setSettings(com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext context){
        if(null==context)
            return;
        settings=context;

        clearResults();
    }


    public com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext getSettings(){
        return settings;
    }
    public com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.ScanOptions getLicense(){
        return this.license;
    }

    /**
     * Goes through setSettings, which also leaves the results empty.
     */
    public BarcodeReader(){
        this.setSettings(com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat.DEFAULT);
    }

    /**
     * Closes the tiler first, then cancels any running task, then empties the results; each step
     * is guarded by a null check, so a second call does no further work.
     */
    public void release(boolean disposing) {
        if(image!=null){
            image.close();
            image=null;
        }

        if(null!= activeTask){
            com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.Cancelable task =activeTask;
            activeTask=null;
            try {
                   task.cancel();
            } catch (Exception e) {

            }

        }
        results=new com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.RecognizedBarcode[0];

    }

    /**
     * Throws BarcodeException when no image is set.
     */
    public com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.RecognizedBarcode[] recognize() {
        if(image==null) {
            throw new com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeException("No image found to recognize. Please set with the BarCodeReader methods.");
        }

        clearResults();

        ReaderTask barcodeTask = new ReaderTask(this);
        // Kept in the field so release can cancel the task while results are being collected.
        activeTask = barcodeTask.startTask();


        try {
            List results =barcodeTask.collectResults();
            this.results=new com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.RecognizedBarcode[results.size()];
            for(int ii=0;ii<results.size();ii++)
                this.results[ii]= com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.RecognitionFactory.create((com.belvovio.parser.internal.vendor.imaging.barcode.internal.results.BarcodeResult) results.get(ii));
        }
        finally {
            // Cleared even when collecting or converting fails, so release will not cancel a
            // finished task.
            activeTask=null;
        }

        return this.results;
    }


    private  void clearResults() {
        this.results=new com.belvovio.parser.internal.vendor.imaging.barcode.barcoderecognition.RecognizedBarcode[0];
    }

}
