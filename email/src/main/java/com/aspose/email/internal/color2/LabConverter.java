/*
 * Converts pixels between XYZ, CIE Lab, LCh and sRGB encodings, and tracks which encoding a pixel
 * buffer holds across the steps of a transform chain. An instance is reset with setColorSpace,
 * then convertStep is called before each transform and convertTo once at the end, so its isLab and
 * colorSpace fields must follow every step in order. The static helpers work in place on the first
 * three array elements, except labToLch and lchToLab, which return new arrays.
 */
package com.aspose.email.internal.color2;

import com.aspose.email.internal.util.MathHelper;

// Color space signatures: 1281450528L is 'Lab ', 1482250784L is 'XYZ '.
public class LabConverter {
    /**
     * Reference white, the D50 white named in toLab, used by the Lab formulas and by the With
     * variants when their white point is null.
     */
    private static float[] whiteReference = new float[]{0.9642f, 1.0f, 0.8249f};
    /**
     * True when the buffer holds Lab in the encoding that scalePcsUp and scalePcsDown convert from
     * and to.
     */
    private boolean isLab = false;
    private long colorSpace = 1061109567L;

    public LabConverter() {
        isLab = false;
        colorSpace = 1061109567L;
    }

    public final void setColorSpace(long space, boolean lut) {
        // The buffer starts in that encoding only when ColorMath.isXyzLike accepts the input space
        // and the first transform uses its LUT pipeline.
        isLab = ColorMath.isXyzLike(space) && lut;
        this.colorSpace = space;
    }

    /**
     * Adapts the buffer to ct before ct runs, in one of three cases. If the buffer holds scaled
     * Lab but ct does not take Lab through its LUT pipeline, the buffer is scaled up and turned
     * into encoded XYZ when ct starts from XYZ. If ct takes LUT Lab but the buffer does not hold
     * it, XYZ is first turned into encoded Lab and then scaled down. Otherwise only a plain
     * XYZ-Lab mismatch is converted, and any other space difference is left alone.
     */
    public final void convertStep(float[] pixel, com.aspose.email.internal.colortransform.ColorTransform ct) {
        long sspace = ct.getSourceSpace();
        boolean lutProfile = ct.usesLutPipeline();
        boolean profileLab = lutProfile && (sspace == 1281450528L);
        if (isLab && !profileLab) {
            scalePcsUp(pixel, true);
            if (sspace == 1482250784L) {
                labToXyzEncoded(pixel, true);
            }
        } else if (!isLab && profileLab) {
            if (colorSpace == 1482250784L) {
                xyzToLabEncoded(pixel, true);
            }
            scalePcsDown(pixel, true);
        } else if (colorSpace != sspace) {
            if ((colorSpace == 1482250784L) && (sspace == 1281450528L)) {
                xyzToLabEncoded(pixel, true);
            } else if ((colorSpace == 1281450528L) && (sspace == 1482250784L)) {
                labToXyzEncoded(pixel, true);
            }
        }
        // Records ct's output so the next convertStep or convertTo knows the buffer's encoding.
        colorSpace = ct.getDestSpace();
        isLab = lutProfile && (colorSpace == 1281450528L);
    }

    public final void convertTo(float[] pixel, long targetColorSpace) {
        // Scaled Lab is always scaled up, but it is converted further only for an XYZ target; for
        // any other target the buffer stays in encoded Lab.
        if (isLab) {
            scalePcsUp(pixel, true);
            if (targetColorSpace == 1482250784L) {
                labToXyzEncoded(pixel, true);
            }
            return;
        }
        if (colorSpace == targetColorSpace) {
            return;
        }
        // Only XYZ and Lab targets are converted; any other mismatch leaves the pixel as is.
        if ((colorSpace == 1482250784L) && (targetColorSpace == 1281450528L)) {
            xyzToLabEncoded(pixel, true);
        } else if ((colorSpace == 1281450528L) && (targetColorSpace == 1482250784L)) {
            labToXyzEncoded(pixel, true);
        }
    }

    //input : Lab normalized 0-1
    //output: xyz scaled 0-1
    public static void labToXyzEncoded(float[] pixels, boolean clamp) {
        // Example: normalized (1, 0.50196, 0.50196) becomes Lab (100, 0, 0), then XYZ (0.9642, 1,
        // 0.8249), then about (0.4821, 0.50001, 0.4125) after scaleDown.
        denormalizeLab(pixels);
        xyzToLab(pixels);
        scaleDown(pixels);
        if (clamp) {
            ColorMath.clampArray(pixels);
        }
    }

    //input : Lab normalized 0-1
    //output: xyz scaled 0-1
    public static void labToXyzEncodedWith(float[] pixels, boolean clamp, float[] whitePoint) {
        denormalizeLab(pixels);
        // Same steps as labToXyzEncoded except that the white point is supplied; null uses the
        // reference white.
        labToXyzWithWhite(pixels, whitePoint);
        scaleDown(pixels);
        if (clamp) {
            ColorMath.clampArray(pixels);
        }
    }

    //input : xyz scaled 0-1
    //output: Lab normalized 0-1
    public static void xyzToLabEncoded(float[] pixels, boolean clamp) {
        if (clamp) {
            ColorMath.clampArray(pixels);
        }
        // Runs labToXyzEncoded backwards: decodeUnit undoes scaleDown, the labToXyz step turns XYZ
        // into Lab, and normalizeLab maps the result to 0..1.
        scaleUp(pixels);
        labToXyz(pixels);
        normalizeLab(pixels);
        if (clamp) {
            ColorMath.clampArray(pixels);
        }
    }

    //input : xyz scaled 0-1
    //output: Lab normalized 0-1
    public static void xyzToLabEncodedWith(float[] pixels, boolean clamp, float[] whitePoint) {
        if (clamp) {
            ColorMath.clampArray(pixels);
        }
        scaleUp(pixels);
        xyzToLabWithWhite(pixels, whitePoint);
        normalizeLab(pixels);
        if (clamp) {
            ColorMath.clampArray(pixels);
        }
    }

    public static void scaleAndLabToXyz(float[] lab, boolean clamp, float[] whitePoint) {
        // Scales up first so labToXyzEncodedWith receives unscaled normalized Lab;
        // xyzToLabAndScale below applies the reverse order.
        scalePcsUp(lab, clamp);
        labToXyzEncodedWith(lab, clamp, whitePoint);
    }

    public static void xyzToLabAndScale(float[] xyz, boolean clamp, float[] whitePoint) {
        xyzToLabEncodedWith(xyz, clamp, whitePoint);
        scalePcsDown(xyz, clamp);
    }

    public static float encodeUnit(float d) {
        // Example: 1.0 becomes 32768/65535, about 0.500008; decodeUnit undoes it.
        return d * 32768.0f / 65535.0f;
    }

    public static float decodeUnit(float d) {
        return d * 65535.0f / 32768.0f;
    }

    public static void scalePcsUp(float[] pixels, boolean clamp) {
        // Multiplies by 65535/65280, so 0.5 becomes about 0.50195; scalePcsDown divides it back.
        pixels[0] = (pixels[0] * 65535) / 65280;
        pixels[1] = (pixels[1] * 65535) / 65280;
        pixels[2] = (pixels[2] * 65535) / 65280;
        if (clamp) {
            ColorMath.clampArray(pixels);
        }
    }

    public static void scalePcsDown(float[] pixels, boolean clamp) {
        pixels[0] = (pixels[0] * 65280) / 65535;
        pixels[1] = (pixels[1] * 65280) / 65535;
        pixels[2] = (pixels[2] * 65280) / 65535;
    }

    public static void normalizeLab(float[] pixels) {
        // Maps L 0..100 and a, b -128..127 to 0..1, so (50, 0, 0) becomes (0.5, 0.50196, 0.50196);
        // denormalizeLab is its inverse.
        pixels[0] = pixels[0] / 100.0f;
        pixels[1] = (pixels[1] + 128) / 255.0f;
        pixels[2] = (pixels[2] + 128) / 255.0f;
    }

    public static void denormalizeLab(float[] pixels) {
        pixels[0] = pixels[0] * 100.0f;
        pixels[1] = pixels[1] * 255 - 128;
        pixels[2] = pixels[2] * 255 - 128;
    }

    /**
     * sRGB (components 0..1, gamma encoded) to CIE Lab (L 0..100) against the D50 white, in place.
     * Values outside 0..1 are kept, so out-of-gamut colours stay comparable.
     */
    public static void toLab(float[] pixels) {
        // Each component is linearized first because the matrix below works on linear light.
        float r = srgbToLinear(pixels[0]);
        float g = srgbToLinear(pixels[1]);
        float b = srgbToLinear(pixels[2]);
        // sRGB primaries adapted to D50 (Bradford), as ICC profiles use them.
        pixels[0] = 0.4360747f * r + 0.3850649f * g + 0.1430804f * b;
        pixels[1] = 0.2225045f * r + 0.7168786f * g + 0.0606169f * b;
        pixels[2] = 0.0139322f * r + 0.0971045f * g + 0.7141733f * b;
        // This call turns the D50 XYZ into Lab. Mid grey (0.5, 0.5, 0.5) linearizes to about 0.214
        // per channel, gives X, Y, Z equal to 0.214 times the white, and ends as about (53.4, 0,
        // 0).
        labToXyz(pixels);
    }

    /**
     * CIE Lab (D50 white) to sRGB (components 0..1, gamma encoded), in place; not clamped, so a
     * result outside 0..1 marks a colour outside the sRGB gamut.
     */
    public static void toRgb(float[] pixels) {
        // Turns the Lab input into D50 XYZ before the matrix takes it back to linear sRGB.
        xyzToLab(pixels);
        float x = pixels[0];
        float y = pixels[1];
        float z = pixels[2];
        pixels[0] = linearToSrgb(3.1338561f * x - 1.6168667f * y - 0.4906146f * z);
        pixels[1] = linearToSrgb(-0.9787684f * x + 1.9161415f * y + 0.0334540f * z);
        pixels[2] = linearToSrgb(0.0719453f * x - 0.2289914f * y + 1.4052427f * z);
    }

    private static float srgbToLinear(float v) {
        // Works on the magnitude and restores the sign, so negative out-of-gamut components map
        // symmetrically.
        float a = Math.abs(v);
        float lin = a <= 0.04045f ? a / 12.92f : (float) MathHelper.pow((a + 0.055) / 1.055, 2.4);
        return v < 0 ? -lin : lin;
    }

    private static float linearToSrgb(float v) {
        float a = Math.abs(v);
        float enc = a <= 0.0031308f ? a * 12.92f : (float) (1.055 * MathHelper.pow(a, 1 / 2.4) - 0.055);
        return v < 0 ? -enc : enc;
    }

    public static float[] labToLch(float[] lab) {
        float[] result = new float[3];
        // Hue comes from atan2 in degrees and is shifted into 0..360; a = 0, b = -10 gives C = 10
        // and H = -90, then 270.
        float C = (float) MathHelper.sqrt((lab[1] * lab[1]) + (lab[2] * lab[2]));
        float H = (float) (MathHelper.atan2(lab[2], lab[1]) * 180 / Math.PI);
        while (H < 0) {
            H += 360;
        }
        result[0] = lab[0];
        result[1] = C;
        result[2] = H;
        return result;
    }

    public static float[] lchToLab(float[] lch) {
        float[] result = new float[3];
        result[0] = lch[0];
        // Inverse of labToLch: hue 270 with C = 10 gives a of about 0 and b = -10.
        result[1] = (float) (lch[1] * MathHelper.cos(lch[2] * Math.PI / 180));
        result[2] = (float) (lch[1] * MathHelper.sin(lch[2] * Math.PI / 180));
        return result;
    }

    public static void scaleDown(float[] pixels) {
        for (int i = 0; i < 3; i++) {
            pixels[i] = encodeUnit(pixels[i]);
        }
    }

    public static void scaleUp(float[] pixels) {
        for (int i = 0; i < 3; i++) {
            pixels[i] = decodeUnit(pixels[i]);
        }
    }

    //input : Lab, output : xyz
    public static void xyzToLab(float[] pixels) {
        // f is the lightness term; a shifts the X term and b the Z term before the nonlinearity is
        // inverted and scaled by the white. Example: (100, 0, 0) gives f = 1 and returns the
        // reference white itself.
        float f = (pixels[0] + 16.0f) / 116.0f;
        pixels[0] = inverseLabFunction(f + pixels[1] / 500.0f) * whiteReference[0]; //reference X
        pixels[1] = inverseLabFunction(f) * whiteReference[1]; //Reference Y
        pixels[2] = inverseLabFunction(f - pixels[2] / 200.0f) * whiteReference[2]; //reference Z
    }

    //input : xyz, output : Lab
    public static void labToXyz(float[] pixels) {
        // Each channel is divided by the white before the nonlinearity, so the white itself yields
        // (100, 0, 0).
        float fx = (labFunction(pixels[0] / whiteReference[0]));
        float fy = (labFunction(pixels[1] / whiteReference[1]));
        float fz = (labFunction(pixels[2] / whiteReference[2]));
        pixels[0] = 116.0f * fy - 16.0f;
        pixels[1] = 500.0f * (fx - fy);
        pixels[2] = 200.0f * (fy - fz);
    }

    //output : xyz scaled 0-1
    public static void labToXyzWithWhite(float[] arrColor, float[] whitePointXyz) {
        // A null white point falls back to whiteReference.
        if (whitePointXyz == null) {
            whitePointXyz = whiteReference;
        }

        float f = (arrColor[0] + 16.0f) / 116.0f;
        arrColor[0] = inverseLabFunction(f + arrColor[1] / 500.0f) * whitePointXyz[0]; //reference X
        arrColor[1] = inverseLabFunction(f) * whitePointXyz[1]; //Reference Y
        arrColor[2] = inverseLabFunction(f - arrColor[2] / 200.0f) * whitePointXyz[2]; //reference Z
    }

    //input : xyz scaled 0-1
    public static void xyzToLabWithWhite(float[] arrColor, float[] whitePointXyz) {
        if (whitePointXyz == null) {
            whitePointXyz = whiteReference;
        }

        float fx = (labFunction(arrColor[0] / whitePointXyz[0]));
        float fy = (labFunction(arrColor[1] / whitePointXyz[1]));
        float fz = (labFunction(arrColor[2] / whitePointXyz[2]));
        arrColor[0] = 116.0f * fy - 16.0f;
        arrColor[1] = 500.0f * (fx - fy);
        arrColor[2] = 200.0f * (fy - fz);
    }

    private static float labFunction(float f) {
        // Cube root above the threshold and a linear segment below it; both give about 0.2069 at
        // the threshold.
        if (f > 0.008856451679) {
            return (float) MathHelper.pow(f, 0.3333333333333333);
        } else {
            return (float) (7.787037037037037 * f + 0.13793103448275862);
        }
    }

    private static float inverseLabFunction(float f) {
        // Above the threshold the value is cubed. Below it, labFunction's linear segment is undone
        // by subtracting its offset and multiplying by about 1/7.787037.
        if (f > 0.008856451679) {
            return f * f * f;
        } else {
            return (float) ((f - 0.13793103448275862) * 0.128418459346);
        }
    }
}
