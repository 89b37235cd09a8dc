/*
 * Checks that LabConverter maps sRGB to Lab and back, and that BisectGamutMapper brings an
 * out-of-range colour into the RGB cube while keeping its hue.
 */
package com.aspose.email.internal.gamut;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.color2.LabConverter;
import org.junit.jupiter.api.Test;

class GamutMappingTest {

    @Test
    void srgbWhiteIsLab100AndRoundTrips() {
        float[] c = {1f, 1f, 1f};
        LabConverter.toLab(c);
        // The 0.05 tolerance allows for rounding in the white point.
        assertEquals(100f, c[0], 0.05f);
        assertEquals(0f, c[1], 0.05f);
        assertEquals(0f, c[2], 0.05f);

        float[] rgb = {0.2f, 0.6f, 0.9f};
        float[] lab = rgb.clone();
        LabConverter.toLab(lab);
        LabConverter.toRgb(lab);
        // Converting to Lab and back must restore each channel within 1e-3.
        assertArrayEquals(rgb, lab, 1e-3f);
    }

    @Test
    void bisectMapperBringsColourIntoTheRgbCubeKeepingHue() {
        // A Lab colour far more saturated than sRGB can show.
        float[] lab = LabConverter.lchToLab(new float[] {50f, 150f, 140f});
        float[] rgb = lab.clone();
        LabConverter.toRgb(rgb);
        // At least one channel falls outside 0..1, so the colour really needs mapping.
        assertTrue(rgb[0] < 0f || rgb[1] > 1f || rgb[2] < 0f);
        float[] seen = rgb.clone();
        LabConverter.toLab(seen);
        // The hue and chroma are taken from the colour as it is before mapping, for comparison
        // afterwards.
        float hue = LabConverter.labToLch(seen)[2];
        float chroma = LabConverter.labToLch(seen)[1];

        // clipColor changes rgb in place; null is passed as the second argument.
        new GamutMappingContextImpl(new BisectGamutMapper()).clipColor(rgb, null);

        for (float v : rgb) {
            // The small tolerance allows for float error at the faces of the cube.
            assertTrue(v > -1e-3f && v < 1f + 1e-3f, "component " + v);
        }
        float[] mapped = rgb.clone();
        LabConverter.toLab(mapped);
        float[] lch = LabConverter.labToLch(mapped);
        // The hue must stay within half a degree, while chroma must fall below its starting value.
        assertEquals(hue, lch[2], 0.5f);
        assertTrue(lch[1] < chroma);
    }
}
