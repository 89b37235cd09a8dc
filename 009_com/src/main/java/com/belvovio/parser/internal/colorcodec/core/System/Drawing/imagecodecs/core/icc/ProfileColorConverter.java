/*
 * Converts color values in place when one transform's output feeds the next transform's input.
 * convert chooses the step from the previous output space and the current input space. It either
 * rescales between the two 16-bit Lab encodings when only one side uses a Lab LUT, or converts
 * between XYZ and Lab. The helpers form encode/decode pairs: Lab and XYZ are decoded from 0..1 to
 * their natural ranges, converted using the D50 white point, and encoded back.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.internal.common.port.ms.System.MathHelper;

class ProfileColorConverter {
    /**
     * D50 reference white in XYZ, used to divide or multiply each component in the Lab formulas.
     */
    private static float[] D50WhitePoint = new float[]{0.9642f, 1.0000f, 0.8249f};

    public static void convert(float[] color, ColorTransform prevTransform, ColorTransform currentTransform) {
        int input = currentTransform.getInputSpace();
        // '????' when there is no previous transform
        int output = prevTransform != null ? prevTransform.getOutputSpace() : 1061109567;

        boolean v4currentUsesLut = currentTransform.usesLabLut();
        boolean v4prevTransformUsesLut = prevTransform != null ? prevTransform.usesLabLut() : false;

        // This is always true here, so every conversion called from convert clamps its result.
        boolean v4offset = true;

        // Input spaces other than Lab and XYZ, and output spaces with no case, leave color
        // unchanged. With no previous transform the placeholder output matches no case, so only a
        // LUT-based Lab input changes anything.
        switch (input) {
            case 1281450528: { // 'Lab '
                switch (output) {
                    case 1281450528: { // 'Lab '
                        if (v4prevTransformUsesLut && !v4currentUsesLut) {
                            scaleUp16(color, v4offset);
                        } else {
                            if (!v4prevTransformUsesLut && v4currentUsesLut) {
                                scaleDown16(color, v4offset);
                            }
                        }

                        break;
                    }
                    case 1482250784: { // 'XYZ '
                        if (v4currentUsesLut) {
                            xyzToV2Lab(color, v4offset);
                        } else {
                            xyzToLab(color, v4offset);
                        }

                        break;
                    }
                    default: {
                        if (v4currentUsesLut) {
                            scaleDown16(color, v4offset);
                        }
                    }
                }

                break;
            }
            case 1482250784: { // 'XYZ '
                if (output == 1281450528) { // 'Lab '
                    if (v4prevTransformUsesLut) {
                        v2LabToXyz(color, v4offset);
                    } else {
                        labToXyz(color, v4offset);
                    }
                }

                break;
            }
        }
    }

    public static void normalize(float[] color, ColorTransform transform) {
        // Only Lab output through a Lab LUT is rescaled up to the full 0..1 scale.
        if (transform.getOutputSpace() == 1281450528 && // Lab only
            transform.usesLabLut()) {
            scaleUp16(color, true);
        }
    }

    public static void labToXyz(float[] color, boolean v4offset) {
        decodeLab(color);
        labToXyzFloat(color);
        encodeXyz(color);
        if (v4offset) {
            IccUtils.clampArray(color);
        }
    }

    public static void xyzToLab(float[] color, boolean v4offset) {
        if (v4offset) {
            IccUtils.clampArray(color);
        }
        decodeXyz(color);
        xyzToLabFloat(color);
        encodeLab(color);
        if (v4offset) {
            IccUtils.clampArray(color);
        }
    }

    public static void v2LabToXyz(float[] color, boolean v4offset) {
        scaleUp16(color, v4offset);
        labToXyz(color, v4offset);
    }

    public static void xyzToV2Lab(float[] color, boolean v4offset) {
        xyzToLab(color, v4offset);
        scaleDown16(color, v4offset);
    }

    public static void scaleUp16(float[] color, boolean v4offset) {
        // Multiplying by 65535/65280 stretches the LUT encoding so that about 0.9961 becomes 1.0;
        // clamping then keeps results within 0..1.
        float cm = 0xFFFF;
        float s = 0xFF00;
        color[0] = color[0] * cm / s;
        color[1] = color[1] * cm / s;
        color[2] = color[2] * cm / s;
        if (v4offset) {
            IccUtils.clampArray(color);
        }
    }

    public static void scaleDown16(float[] color, boolean v4offset) {
        // Inverse of scaleUp16: 1.0 becomes about 0.9961, with no clamp afterwards.
        float cm = 0xFF00;
        float s = 0xFFFF;
        color[0] = color[0] * cm / s;
        color[1] = color[1] * cm / s;
        color[2] = color[2] * cm / s;
    }

    public static void encodeLab(float[] color) {
        // L in 0..100 maps to 0..1, and a and b in -128..127 map to 0..1; L 50 and a 0 give 0.5
        // and about 0.502.
        color[0] = color[0] / 100f;
        color[1] = (color[1] + 128f) / 255f;
        color[2] = (color[2] + 128f) / 255f;
    }

    public static void decodeLab(float[] color) {
        color[0] = color[0] * 100;
        color[1] = color[1] * 255 - 128;
        color[2] = color[2] * 255 - 128;
    }

    public static float toFixed15(float f) {
        // Maps the XYZ value 1.0 to about 0.500008, so the 0..1 range covers XYZ values up to
        // nearly 2.
        return f * 32768f / 65535f;
    }

    public static float fromFixed15(float f) {
        return f * 65535f / 32768f;
    }

    public static void encodeXyz(float[] color) {
        for (int i = 0; i < 3; i++) {
            color[i] = toFixed15(color[i]);
        }
    }

    public static void decodeXyz(float[] color) {
        for (int i = 0; i < 3; i++) {
            color[i] = fromFixed15(color[i]);
        }
    }

    public static void labToXyzFloat(float[] w) {
        // L 100, a 0 and b 0 give f = 1 for every component, which yields the white point itself.
        float f0 = (w[0] + 16) / 116;
        float f1 = w[1] / 500 + f0;
        float f2 = f0 - w[2] / 200;

        w[0] = labExpand(f1) * D50WhitePoint[0];
        w[1] = labExpand(f0) * D50WhitePoint[1];
        w[2] = labExpand(f2) * D50WhitePoint[2];
    }

    public static void xyzToLabFloat(float[] w) {
        // f0, f1 and f2 come from X, Y and Z, and L depends only on f1; the D50 white returns L
        // 100, a 0 and b 0.
        float f0 = labCompress(w[0] / D50WhitePoint[0]);
        float f1 = labCompress(w[1] / D50WhitePoint[1]);
        float f2 = labCompress(w[2] / D50WhitePoint[2]);

        w[0] = 116 * f1 - 16;
        w[1] = 500 * (f0 - f1);
        w[2] = 200 * (f1 - f2);
    }

    private static float labCompress(float u) {
        // Above the threshold the cube root applies; at or below it, a linear segment is used.
        if (u > 0.008856) {
            return (float) MathHelper.pow(u, 0.3333333333333333);
        }

        return (float) (7.787037037037037 * u + 0.13793103448275862);
    }

    private static float labExpand(float u) {
        // Returns the cube above the upper threshold and the inverse linear segment between the
        // two thresholds. It returns 0 at or below the lower threshold, so negative inputs give 0.
        if (u > 0.20689303448275861) {
            return u * u * u;
        }

        if (u > 0.13793103448275862) {
            return (float) ((u - 0.13793103448275862) / 7.787037037037037);
        }

        return 0;
    }
}
