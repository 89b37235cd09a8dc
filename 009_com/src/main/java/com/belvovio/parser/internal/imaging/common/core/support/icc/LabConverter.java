/*
 * Converts three-component values in place between Lab and XYZ, both held in 0..1 ranges. Lab is
 * normalised so that L 0..100 and a, b -128..127 map to 0..1. XYZ is halved, so 1.0 becomes about
 * 0.5, and the encoded Lab form differs from the plain one by the factor 65280/65535.
 * convertEncoding picks the chain of these steps from the source and target stages.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

import com.belvovio.parser.internal.conversion.MathHelper;

/**
 * Provides methods for converting XYZ values to Lab and vice versa
 */
class LabConverter
{
    /**
     * D50 white point, used to scale X, Y and Z in both directions.
     */
    private static float[] WHITE_POINT = new float[] { 0.9642f, 1.0f, 0.8249f };
    
    public static void convertEncoding(float[] values, ProfileStage fromStage, ProfileStage toStage)
    {
        int toSpace = toStage.getColorSpace();
        // Without a source stage the source space is a sentinel that matches no case, so only the
        // default branch of a Lab target can act.
        int fromSpace = fromStage != null ? fromStage.getPcs() : 0x3F3F3F3F; // '????'
        boolean toIsEncoded = toStage.isEncoded();
        boolean fromIsEncoded = fromStage != null ? fromStage.isEncoded() : false;
        // Always true, so every step chosen below is asked to clamp its output.
        boolean toCheckClamp = true;

        switch (toSpace) 
        {
            case 0x4C616220: // 'Lab '
                switch (fromSpace) 
                {
                    case 0x4C616220: // 'Lab '
                        if (fromIsEncoded && !toIsEncoded)
                            scaleUpEncoding(values, toCheckClamp);
                        else if (!fromIsEncoded && toIsEncoded)
                            scaleDownEncoding(values, toCheckClamp);
                        break;
                    case 0x58595A20: // 'XYZ '
                        if (toIsEncoded)
                            roundTripDecoding(values, toCheckClamp);
                        else
                            xyzToLab(values, toCheckClamp);
                        break;
                    // For any other source, only the encoding factor is applied, and only when the
                    // target is encoded.
                    default:
                        if (toIsEncoded)
                            scaleDownEncoding(values, toCheckClamp);
                        break;
                }
                break;
            case 0x58595A20: // 'XYZ '
                // XYZ targets are converted only from Lab sources; values from any other space are
                // left unchanged.
                switch (fromSpace) 
                {
                    case 0x4C616220: // 'Lab '
                        if (fromIsEncoded)
                            roundTripEncoding(values, toCheckClamp);
                        else
                            labToXyz(values, toCheckClamp);
                        break;
                }
                break;
        }
    }

    public static void adjustEncoding(float[] values, ProfileStage stage)
    {
        int pcs = stage.getPcs();

        if (pcs == 0x4C616220 && stage.isEncoded()) // 'Lab '
            scaleUpEncoding(values, true);
    }

    /**
     * Converts Lab to XYZ
     *
     * @param data Values to convert
     * @param checkClamp True if the values should be clamped
     */
    public static void labToXyz(float[] data, boolean checkClamp) {
        // Order matters: Lab must be back in L 0..100 and a, b about ±128 before the formula, and
        // the XYZ result is halved only afterwards.
        denormalizeLab(data);
        labToXyzValues(data);
        toHalfScaleArray(data);

        if (checkClamp)
            ColorUtil.clamp(data);
    }

    /**
     * Converts XYZ to Lab
     *
     * @param data Values to convert
     * @param checkClamp True if the values should be clamped
     */
    public static void xyzToLab(float[] data, boolean checkClamp) {
        // Input is clamped first so that fromHalfScale, which roughly doubles values, starts from
        // 0..1; an input of 1.0 becomes about 2.0 before conversion.
        if (checkClamp)
            ColorUtil.clamp(data);

        fromHalfScaleArray(data);
        xyzToLabValues(data);
        normalizeLab(data);

        if (checkClamp)
            ColorUtil.clamp(data);
    }

    public static void roundTripEncoding(float[] values, boolean checkClamp) {
        scaleUpEncoding(values, checkClamp);

        labToXyz(values, checkClamp);
    }

    public static void roundTripDecoding(float[] values, boolean checkClamp) {
        xyzToLab(values, checkClamp);

        scaleDownEncoding(values, checkClamp);
    }

    public static void scaleUpEncoding(float[] values, boolean checkClamp) {
        // The factor 65535/65280 is about 1.0039, so 0.99611 (65280/65535) becomes 1.0; values
        // near the top rise above 1.0 and are cut back only when checkClamp is set.
        values[0] = values[0] * 65535 / 65280;
        values[1] = values[1] * 65535 / 65280;
        values[2] = values[2] * 65535 / 65280;

        if (checkClamp)
            ColorUtil.clamp(values);
    }

    public static void scaleDownEncoding(float[] values, boolean checkClamp) {
        // Inverse of scaleUpEncoding; the factor is below one, so input in 0..1 stays in range
        // without clamping.
        values[0] = values[0] * 65280 / 65535;
        values[1] = values[1] * 65280 / 65535;
        values[2] = values[2] * 65280 / 65535;
    }

    /**
     * Converts normal Lab values to encoded (for Lab encoding, see ICC spec.)
     *
     * @param data Values to convert
     */
    public static void normalizeLab(float[] data) {
        data[0] = data[0] / 100;
        data[1] = (data[1] + 128.0f) / 255.0f;
        data[2] = (data[2] + 128.0f) / 255.0f;
    }

    /**
     * Converts encoded Lab values to normal (for Lab encoding, see ICC spec.)
     *
     * @param data Values to convert
     */
    public static void denormalizeLab(float[] data) {
        data[0] = data[0] * 100;
        data[1] = data[1] * 255 - 128;
        data[2] = data[2] * 255 - 128;
    }

    public static float toHalfScale(float arg) {
        // Maps 1.0 to 32768/65535 ≈ 0.500008; fromHalfScale reverses it up to float rounding.
        return arg * 32768 / 65535;
    }

    public static float fromHalfScale(float arg) {
        return arg * 65535 / 32768;
    }

    public static void toHalfScaleArray(float[] data) {
        data[0] = toHalfScale(data[0]);
        data[1] = toHalfScale(data[1]);
        data[2] = toHalfScale(data[2]);
    }

    public static void fromHalfScaleArray(float[] data) {
        data[0] = fromHalfScale(data[0]);
        data[1] = fromHalfScale(data[1]);
        data[2] = fromHalfScale(data[2]);
    }

    public static void labToXyzValues(float[] data) {
        float pow = (data[0] + 16.0f) / 116.0f;

        // X must be computed before Y, because it still reads a from data[1], which the Y step
        // overwrites.
        data[0] = labInverse(pow + data[1] / 500.0f) * WHITE_POINT[0];
        data[1] = labInverse(pow) * WHITE_POINT[1];
        data[2] = labInverse(pow - data[2] / 200.0f) * WHITE_POINT[2];
    }

    public static void xyzToLabValues(float[] data) {
        // All three f values are computed before data is overwritten, since L, a and b each need
        // more than one of them.
        float fX = labForward(data[0] / WHITE_POINT[0]);
        float fY = labForward(data[1] / WHITE_POINT[1]);
        float fZ = labForward(data[2] / WHITE_POINT[2]);

        data[0] = 116.0f * fY - 16.0f;
        data[1] = 500.0f * (fX - fY);
        data[2] = 200.0f * (fY - fZ);
    }

    private static float labForward(float value) {
        return value > 0.008856 ?
            (float)(MathHelper.pow(value, 0.3333333333333333)) :
            (float)(7.787037037037037 * value + 0.13793103448275862);
    }

    private static float labInverse(float value) {
        // Inverse of labForward: it cubes above about 0.2069, uses the linear piece between 16/116
        // and that value, and returns 0 at or below 16/116, so negative results are clipped.
        return value > 0.20689303448275861 ?
            value * value * value :
            value > 0.13793103448275862 ? (float)((value - 0.13793103448275862) / 7.787037037037037) : 0;
    }
}
