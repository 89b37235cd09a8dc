package com.aspose.email.internal.imagedata;

/**
 * Pairs a RasterImage, fixed at construction, with a SourceHolder step that callers can replace at
 * any time; the step stays null until setStep is called.
 */
public class StepHolder {
    private RasterImage context;
    private SourceHolder step;

    public StepHolder(RasterImage context) {
        setContext(context);
    }

    //region Properties

    public final RasterImage getContext() {
        return context;
    }

    private void setContext(RasterImage value) {
        context = value;
    }

    public final SourceHolder getStep() {
        return step;
    }

    public final void setStep(SourceHolder value) {
        step = value;
    }

    //endregion
}
