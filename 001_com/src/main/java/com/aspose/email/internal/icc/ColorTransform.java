/*
 * Builds and applies colour transforms for one ICC profile. create looks up a lookup-table tag for
 * the requested direction and intent, chooses a transform type from the profile's colour space or
 * PCS, obtains the instance from TransformFactory and stores the profile, direction and intent
 * through init. prepare then uses the stored intent to fill a per-channel scale and offset, and
 * transformForward or transformInverse applies them only when the stored direction matches.
 * getCurve and buildLookupTable read curve tags from the same profile.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class ColorTransform {
    private IccProfile source;
    private boolean inverse;
    private int intent;
    private boolean hasMatrix = false;
    private float[] scale = new float[3];
    private float[] offset = new float[3];

    public static ColorTransform create(IccProfile profile, boolean forward, int intent) {
        ColorTransform result = null;
        TagRegistry choosen = null;

        int intentOfProfile = intent;
        // Intent 3 looks up the intent 1 table, but the unchanged intent is still passed to init,
        // so prepare still takes its intent 3 branch.
        if (intentOfProfile == 3) intentOfProfile = 1;

        if (forward) {
            // A2B0 tag, offset by the rendering intent
            choosen = profile.getTag((int) (1093812784L + (intentOfProfile & 0xffffffffL)));
            if (choosen == null) choosen = profile.getTag(1093812784);
            if (choosen != null)
                switch (profile.getHeader().colorSpace) {
                    case 860048466:
                    case 1129142560:
                    case 1212961568:
                    case 1213421088:
                    case 1281450528:
                    case 1282766368:
                    case 1380401696:
                    case 1482250784:
                    case 1497588338:
                    case 1501067552:
                        result = TransformFactory.createTransform(1, choosen);
                        break;
                    case 876825682:
                    case 1129142603:
                        result = TransformFactory.createTransform(2, choosen);
                        break;
                    default:
                        throw new NotSupportedException(
                                StringExtensions.format(MessageResources.get(""),
                                        new Object[]{profile.getHeader().colorSpace}));
                }
        } else {
            // B2A0 tag, offset by the rendering intent
            choosen = profile.getTag((int) (1110589744L + (intentOfProfile & 0xffffffffL)));
            if (choosen == null) choosen = profile.getTag(1110589744);
            if (choosen != null)
                switch (profile.getHeader().pcs) {
                    case 1281450528:
                    case 1482250784:
                        result = TransformFactory.createTransform(1, choosen);
                        break;
                    default:
                        throw new NotSupportedException(
                                StringExtensions.format(MessageResources.get(""),
                                        new Object[]{profile.getHeader().pcs}));
                }
        }

        // When neither tag was found in either direction, the transform is chosen from the colour
        // space alone; any other colour space throws InvalidIccException.
        if (choosen == null)
            switch (profile.getHeader().colorSpace) {
                case 1196573017:
                    result = TransformFactory.createTransform(6, null);
                    break;
                case 1380401696:
                    result = TransformFactory.createTransform(0, null);
                    break;
                default:
                    throw new InvalidIccException();
            }

        if (result == null) throw new MissingTransformException();

        result.init(profile, forward, intent);
        return result;
    }

    public abstract void transform(float[] values);

    /**
     * Only intents 0 and 3 set hasMatrix; for other intents both transform methods leave the
     * values unchanged.
     */
    public void prepare() {
        TagRegistry choosen;
        WhitePointTag whitePoint;
        switch (intent) {
            case 0:
                // For intent 0 this applies only when the header version is below 0x4000000.
                if ((source.getHeader().version & 0xffffffffL) < 0x4000000L) {
                    hasMatrix = true;
                    scale[0] = 0.9965153f;
                    scale[1] = 0.9965269f;
                    scale[2] = 0.9965208f;
                    offset[0] = 0.0016800256f;
                    offset[1] = 0.0017365766f;
                    offset[2] = 0.0014350219f;
                    // When not inverse, the pair is inverted so that it undoes x*scale+offset. For
                    // channel 0, scale becomes 1/0.9965153 ≈ 1.003497 and offset becomes
                    // -0.0016800256*1.003497 ≈ -0.001686.
                    if (!inverse) {
                        scale[0] = 1 / scale[0];
                        scale[1] = 1 / scale[1];
                        scale[2] = 1 / scale[2];
                        offset[0] = -offset[0] * scale[0];
                        offset[1] = -offset[1] * scale[1];
                        offset[2] = -offset[2] * scale[2];
                    }
                }
                break;
            case 3:
                // media white point tag
                choosen = source.getTag(2004119668);
                if (choosen == null) throw new MissingTagException();
                if (!(choosen instanceof WhitePointTag)) throw new MissingTagException();
                whitePoint = (WhitePointTag) choosen;
                // The matrix is set only when the white point differs from the header illuminant.
                // For example, a white x of 0.9 against an illuminant x of 1.0 gives a scale of
                // 0.9, or 1/0.9 ≈ 1.111 when not inverse. The offsets are zeroed because only the
                // ratio applies.
                if (Vector3.isNotEqual(whitePoint.getValue(), source.getHeader().illuminant)) {
                    hasMatrix = true;
                    scale[0] = whitePoint.getValue().x / source.getHeader().illuminant.x;
                    scale[1] = whitePoint.getValue().y / source.getHeader().illuminant.y;
                    scale[2] = whitePoint.getValue().z / source.getHeader().illuminant.z;
                    if (!inverse) {
                        scale[0] = 1 / scale[0];
                        scale[1] = 1 / scale[1];
                        scale[2] = 1 / scale[2];
                    }
                    offset[0] = 0f;
                    offset[1] = 0f;
                    offset[2] = 0f;
                }
                break;
        }
    }

    protected void transformForward(float[] values) {
        // Uses a non-short-circuit &, so both flags are always read; the result is the same as &&.
        if (hasMatrix & !inverse) {
            applyMatrixAndTrc(values);
        }
    }

    protected void transformInverse(float[] values) {
        if (hasMatrix & inverse) {
            applyMatrixAndTrc(values);
        }
    }

    private void applyMatrixAndTrc(float[] values) {
        boolean four = false;
        // For this PCS, the values are linearized before scaling and delinearized afterwards.
        // isLinearMatrix picks the alternate pair, and the base class always chooses the default
        // pair. The four flag is always false here.
        if (source.getHeader().pcs == 1281450528) {
            if (isLinearMatrix()) {
                Linearizer.linearizeAlternate(values, four);
            } else {
                Linearizer.linearize(values, four);
            }
        }

        // Each channel is scaled and offset independently, then passed through clampNonNegative.
        values[0] = ColorMath.clampNonNegative(values[0] * scale[0] + offset[0]);
        values[1] = ColorMath.clampNonNegative(values[1] * scale[1] + offset[1]);
        values[2] = ColorMath.clampNonNegative(values[2] * scale[2] + offset[2]);

        if (source.getHeader().pcs == 1281450528) {
            if (isLinearMatrix()) {
                Linearizer.delinearizeAlternate(values, four);
            } else {
                Linearizer.delinearize(values, four);
            }
        }
    }

    /**
     * create passes its forward flag into the inverse field. So when inverse is true, the
     * transform runs from the colour space to the PCS, and getTargetSpace mirrors this.
     */
    public long getSourceSpace() {
        return inverse ? source.getHeader().colorSpace : source.getHeader().pcs;
    }

    public long getTargetSpace() {
        return inverse ? source.getHeader().pcs : source.getHeader().colorSpace;
    }

    public CurveTag getCurve(int index) {
        TagRegistry curve = source.getTag(index);
        // A missing tag and a tag of another type both throw MissingTagException.
        if (curve == null) throw new MissingTagException();
        if (!(curve instanceof CurveTag)) throw new MissingTagException();
        return (CurveTag) curve;
    }

    public CurveTag buildLookupTable(int index) {
        CurveTag curve = getCurve(index);
        // The curve must be initialized before evaluate is called.
        curve.initialize();
        CurveLookupTable lut = new CurveLookupTable();
        lut.setValues(new float[2048]);
        // Samples the curve at 2048 evenly spaced inputs from 0 to 1 inclusive: j=0 gives 0,
        // j=1024 gives about 0.50024 and j=2047 gives exactly 1.
        for (int j = 0; j < 2048; j++) {
            lut.getValues()[j] = curve.evaluate((float) j / 2047);
        }
        return lut;
    }

    public IccProfile getProfile() {
        return source;
    }

    public boolean isInverse() {
        return inverse;
    }

    public boolean isLinearMatrix() {
        return false;
    }

    private void init(IccProfile source, boolean inverse, int intent) {
        this.source = source;
        this.inverse = inverse;
        this.intent = intent;
    }
}
