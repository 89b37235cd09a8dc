/*
 * Converts color values in place between what one transform stage outputs and what the next stage
 * expects. It covers Lab and XYZ and the two Lab scalings that isV4 tells apart. convertBetween
 * runs before each stage and convertToPcs after the last. The helpers chain unit Lab, Lab, XYZ and
 * a halved fixed-point scale.
 */
package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class PcsConverter {
    // Reference white point (D50)
    private static float[] labWhitePoint = {0.9642f, 1.0000f, 0.8249f};

    /**
     * <p>
     * Converts color value between profiles.</p>
     *
     * @param output Output color components value.
     * @param prevStage Processed stage before.
     * @param nextStage Next stage for processing.
     */
    public static void convertBetween(float[] output, TransformStage prevStage, TransformStage nextStage) {
        int nextSpace = nextStage.inputSpace();
        // With no previous stage this marker matches no case below, so the first stage falls into
        // the default branches.
        int prevSpace = prevStage != null ? prevStage.outputSpace() : 1061109567;

        boolean isNextV4 = nextStage.isV4();
        boolean isPrevV4 = prevStage != null ? prevStage.isV4() : false;

        switch (nextSpace) {
            case 1281450528: // 'Lab '
                switch (prevSpace) {
                    case 1281450528: // 'Lab '
                        // Between two Lab stages, only a change of version rescales: V4 to V2
                        // multiplies by 65535/65280, and V2 to V4 multiplies by 65280/65535.
                        if (isPrevV4 && !isNextV4) {
                            xyzV2ToV4(output, true);
                        } else if (!isPrevV4 && isNextV4) {
                            xyzFromV4ToV2(output, true);
                        }
                        break;
                    case 1482250784: // 'XYZ '
                        if (isNextV4) {
                            xyzToLabV4(output, true);
                        } else {
                            xyzToLabScaled(output, true);
                        }
                        break;
                    default:
                        // Any other previous space, or no previous stage, is left unchanged,
                        // except that V4 Lab input is scaled by 65280/65535.
                        if (isNextV4) {
                            xyzFromV4ToV2(output, true);
                        }
                        break;
                }
                break;

            case 1482250784: // 'XYZ '
                // XYZ input is converted only after a Lab stage, and V4 Lab is first scaled by
                // 65535/65280.
                if (prevSpace == 1281450528) {
                    if (isPrevV4) {
                        labV4ToXyz(output, true);
                    } else {
                        labToXyzScaled(output, true);
                    }
                }
                break;

            default:
                break;
        }
    }

    public static void convertToPcs(float[] output, TransformStage lastStage) {
        // A V4 Lab result is scaled by 65535/65280; any other output is returned unchanged.
        if ((lastStage.outputSpace() == 1281450528) && lastStage.isV4()) {
            xyzV2ToV4(output, true);
        }
    }

    // Converts between Lab and internal PCS-XYZ-S15Fixed16
    public static void labToXyzScaled(float[] lab, boolean clamp) {
        // Example: unit (1, 128/255, 128/255) becomes Lab (100, 0, 0). That gives XYZ equal to the
        // white point, which is scaled to about (0.4821, 0.5000, 0.4125).
        unitToLab(lab);
        labToXyz(lab);
        toS15Array(lab);

        if (clamp) {
            ColorMath.clampArray(lab);
        }
    }

    public static void xyzToLabScaled(float[] lab, boolean clamp) {
        // Clamping first bounds the input before fromS15Array nearly doubles it. The Lab result in
        // unit range is clamped again.
        if (clamp) {
            ColorMath.clampArray(lab);
        }

        fromS15Array(lab);
        xyzToLab(lab);
        labToUnit(lab);

        if (clamp) {
            ColorMath.clampArray(lab);
        }

    }

    public static void labV4ToXyz(float[] lab, boolean clamp) {
        // The Lab is multiplied by 65535/65280 before the shared conversion; xyzToLabV4 applies
        // the inverse factor afterwards.
        xyzV2ToV4(lab, clamp);
        labToXyzScaled(lab, clamp);
    }

    public static void xyzToLabV4(float[] lab, boolean clamp) {
        xyzToLabScaled(lab, clamp);
        xyzFromV4ToV2(lab, clamp);
    }

    public static void xyzV2ToV4(float[] xyz, boolean clamp) {
        xyz[0] = (xyz[0] * 65535f / 65280f);
        xyz[1] = (xyz[1] * 65535f / 65280f);
        xyz[2] = (xyz[2] * 65535f / 65280f);

        if (clamp) {
            ColorMath.clampArray(xyz);
        }
    }

    public static void xyzFromV4ToV2(float[] dstPixel, boolean clamp) {
        dstPixel[0] = (dstPixel[0] * 65280f / 65535f);
        dstPixel[1] = (dstPixel[1] * 65280f / 65535f);
        dstPixel[2] = (dstPixel[2] * 65280f / 65535f);
    }

    // Convert Lab unit to Lab in range [0; 1.0]
    public static void labToUnit(float[] lab) {
        // L is divided by 100, and a and b are shifted by 128 and divided by 255, so a = 0 maps to
        // about 0.502. unitToLab reverses this exactly.
        lab[0] = (lab[0] / 100f);
        lab[1] = (lab[1] + 128f) / 255f;
        lab[2] = (lab[2] + 128f) / 255f;
    }

    // Convert Lab in range [0; 1.0] to Lab unit [0..100, -128..+127, -128..+127]
    public static void unitToLab(float[] lab) {
        lab[0] = (lab[0] * 100f);
        lab[1] = (lab[1] * 255f - 128f);
        lab[2] = (lab[2] * 255f - 128f);
    }

    public static float toS15Fixed(float f) {
        // 32768/65535 is just over one half, so 1.0 becomes about 0.500008.
        return (f * 32768f / 65535f);
    }

    public static float fromS15Fixed(float f) {
        return (f * 65535f / 32768f);
    }

    public static void toS15Array(float[] value) {
        for (int i = 0; i < 3; i++) {
            value[i] = (toS15Fixed(value[i]));
        }
    }

    public static void fromS15Array(float[] value) {
        for (int i = 0; i < 3; i++) {
            value[i] = fromS15Fixed(value[i]);
        }
    }

    // Lab <-> XYZ

    public static void labToXyz(float[] valLab) {
        float L = valLab[0];
        float a = valLab[1];
        float b = valLab[2];

        // fy comes from L alone; a and b offset it to give fx and fz. Each is then inverted and
        // scaled by its white point component.
        float fy = (L + 16f) / 116f;
        float fx = fy + a / 500f;
        float fz = fy - b / 200f;

        float X = labWhitePoint[0] * gammaInverse(fx);
        float Y = labWhitePoint[1] * gammaInverse(fy);
        float Z = labWhitePoint[2] * gammaInverse(fz);

        valLab[0] = X;
        valLab[1] = Y;
        valLab[2] = Z;
    }

    public static void xyzToLab(float[] valLab) {
        float X = valLab[0];
        float Y = valLab[1];
        float Z = valLab[2];

        float fy = gammaForward((Y / labWhitePoint[1]));

        float L = (116f * fy - 16f);
        float a = (500f * (gammaForward(X / labWhitePoint[0]) - fy));
        float b = (200f * (fy - gammaForward(Z / labWhitePoint[2])));

        valLab[0] = L;
        valLab[1] = a;
        valLab[2] = b;
    }

    private static float gammaForward(float f) {
        // Below the threshold a linear segment is used instead of the cube root. At f = 0 it gives
        // 0.13793103448275862, which gammaInverse maps back to 0.
        if (f > 0.008856) {
            return (float) MathHelper.pow((double) f, 1.0d / 3.0d);
        }
        return (float) (7.787037037037037 * f + 0.13793103448275862);
    }

    private static float gammaInverse(float f) {
        // Cubes above the threshold and reverses the linear segment in between. It returns 0 at or
        // below that segment's start, so results are never negative.
        if (f > 0.20689303448275861) {
            return f * f * f;
        }

        if (f > 0.13793103448275862) {
            return (float) ((f - 0.13793103448275862) / 7.787037037037037);
        }

        return (0.0f);
    }
}
