/*
 * Carries the switches and limits for a DataBar scan, along with a settings object and a
 * completion flag. The copy constructor copies every field except verbose, which is false in the
 * copy.
 */
package com.belvovio.parser.internal.barcode.detection;

class DatabarOptions {

    private com.belvovio.parser.internal.vendor.barcode.engine.barcoderecognition.RecognitionSettings settings;

    public com.belvovio.parser.internal.vendor.barcode.engine.barcoderecognition.RecognitionSettings getSettings() {
        return settings;
    }

    public void setSettings(com.belvovio.parser.internal.vendor.barcode.engine.barcoderecognition.RecognitionSettings value) {
        settings = value;
    }

    private boolean complete;

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean value) {
        complete = value;
    }

    public boolean enableForward = true;

    public boolean enableBackward = true;

    public int threshold = 5;

    public int scanStep = 1;

    public boolean allowOverlap = true;

    public boolean checkMirror = true;

    public float scaleFactor = 1.0F;

    public boolean debugMode = false;

    public boolean verbose = false;

    public DatabarOptions() {
    }

    public DatabarOptions(DatabarOptions other) {
        // settings is assigned, not cloned, so the copy and the original share one settings
        // object.
        setSettings(other.getSettings());
        setComplete(other.isComplete());
        this.enableForward = other.enableForward;
        this.enableBackward = other.enableBackward;
        this.scanStep = other.scanStep;
        this.threshold = other.threshold;
        this.allowOverlap = other.allowOverlap;
        this.checkMirror = other.checkMirror;
        this.scaleFactor = other.scaleFactor;
        // Because verbose is not copied, a copy starts with verbose output off whatever the source
        // had set.
        this.debugMode = other.debugMode;
    }
}
