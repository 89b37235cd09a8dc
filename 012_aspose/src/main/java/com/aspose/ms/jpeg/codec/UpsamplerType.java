/*
 * Registers four upsampler names under the numeric codes 0 to 3 in a named-constant table.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.core.NamedConstants;

final class UpsamplerType extends NamedConstants {
    UpsamplerType(Class keyType, Class valueType) {
        super(keyType, valueType);
        add("IntUpsampler", 0L);
        add("H2V2Upsampler", 1L);
        add("H2V1Upsampler", 2L);
        add("FullsizeUpsampler", 3L);
    }
}
