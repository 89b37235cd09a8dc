/*
 * Hands each conversion to the PixelConverter supplied to initialize, and checks during
 * initialization that one is present and may be used.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.vendor.imaging.core.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.License2;
import com.belvovio.parser.internal.imaging.pixels.LicenseType;
import com.belvovio.parser.internal.vendor.imaging.core.system.runtime.ContextHelper;

public class CustomColorConverter extends ColorConverter {
    @Override
    protected void onInitialize() {
        // Runs inside initialize, so either exception leaves the converter uninitialized. Use
        // requires a nonzero value resolved from context or a licensed mode.
        if (this.customColorConverter == null) {
            throw new ArgumentNullException2("customColorConverter");
        } else {
            int convertedValueInt = 0;
            if (this.context != null) {
                convertedValueInt = ContextHelper.resolve(this.context);
            }

            if (convertedValueInt == 0 && License2.getLicenseType() != LicenseType.Licensed) {
                throw new ArgumentNullException2("customColorConverter", "The custom converter cannot be used in non-licensed mode.");
            }
        }
    }

    @Override
    protected void convertLine(byte[] data, int sourceOffset, int destOffset, int width, int height, byte[] convertedLine, int outputDataOffset, int outputLineBytes) {
        // Forwards the offsets, the region size and both pixel formats unchanged, but does not
        // pass on outputLineBytes.
        this.customColorConverter.convert(this.destPixelFormat, data, sourceOffset, destOffset, width, height, this.sourcePixelFormat, convertedLine, outputDataOffset);
    }
}
