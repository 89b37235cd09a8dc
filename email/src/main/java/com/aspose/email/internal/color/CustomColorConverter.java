/*
 * Forwards each conversion to the converter field, passing both color models alongside the
 * buffers.
 */
package com.aspose.email.internal.color;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A color converter that delegates the conversion to a custom converter.
 */
public class CustomColorConverter extends ColorConverterBase {
    @Override
    protected void onInitialize() {
        // Fails at initialization, not on the first conversion, when no converter is set.
        if (converter == null)
            throw new ArgumentNullException("customColorConverter");
    }

    @Override
    protected void convertData(byte[] source, int indexSource, int startBit, int strideWidth, int rows,
            byte[] result, int indexResult, int resultStrideWidth) {
        converter.transform(sourceModel, source, indexSource, startBit, strideWidth, rows, destModel, result,
                indexResult);
    }
}
