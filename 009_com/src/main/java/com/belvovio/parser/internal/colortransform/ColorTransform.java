/*
 * Builds and runs per-pixel color conversions between a profile's data color space and its
 * connection space. create picks a tag from the profile, asks TransformFactory for a matrix, gray
 * or LUT subclass, and calls initialize. The caller must then call prepare before transform,
 * because prepare loads the subclass's curves and fills the shared scale and offset. Each
 * subclass's transform wraps its own work in applyBefore and applyAfter. These apply adjust on the
 * connection-space side only: to the input when going forward, and to the output when reverse is
 * set.
 */
package com.belvovio.parser.internal.colortransform;

import com.belvovio.parser.internal.c.a.i.t.errors.InvalidCurveException;
import com.belvovio.parser.internal.c.a.i.t.errors.InvalidMatrixException;
import com.belvovio.parser.internal.c.a.i.t.errors.InvalidTagTypeException;
import com.belvovio.parser.internal.c.a.i.t.curvetags.CurveTag;
import com.belvovio.parser.internal.c.a.i.t.curvetags.TagBase;
import com.belvovio.parser.internal.c.a.i.t.curvetags.ToneCurve;
import com.belvovio.parser.internal.c.a.i.t.curvetags.XyzTag;
import com.belvovio.parser.internal.core.shared.lib.system.colormath.ColorMath;
import com.belvovio.parser.internal.core.shared.lib.system.colormath.ColorSpaceMath;
import com.belvovio.parser.internal.core.shared.lib.system.profile.Profile;
import com.belvovio.parser.internal.core.shared.lib.system.profile.ProfileHeader;
import com.belvovio.parser.internal.core.shared.lib.system.profile.Xyz;
import com.belvovio.parser.internal.core.shared.lib.system.postprocess.PostProcessor;
import com.belvovio.parser.internal.core.shared.lib.system.postprocess.ProfilePostProcessor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.NotSupportedException2;

/**
 * Implements operations with color transformation.
 */
public abstract class ColorTransform
{

	/**
	 * Chooses the transform kind from the profile. With reverse set it looks for a per-intent AtoB
	 * tag, otherwise a per-intent BtoA tag, and each falls back to its intent-0 tag. If neither
	 * tag exists, RGB data gets a matrix transform and GRAY data a gray one. The returned object
	 * is initialized but not prepared.
	 */
	public static ColorTransform create(Profile profile, boolean reverse, int renderingIntent, boolean adaptive, boolean effectiveV4)
	{
		ColorTransform result = null;
		// Intent 3 selects the intent-1 tag: renderingIntent 3 gives intent 1, so the reverse
		// lookup asks for tag 1093812784 + 1. Intents 0 to 2 pass through unchanged.
		int intent = (renderingIntent == 3) ? 1 : renderingIntent;

		TagBase primaryTag = null;
		TagBase secondaryTag = null;

		// 'rig0' is looked up only for effective v4 profiles. LutColorTransform only checks
		// whether it is non-null, and if so adds a TransformPipeline.
		if (effectiveV4)
		{
			secondaryTag = profile.getTag(1919510320); // 'rig0'
		}

		if (reverse)
		{
			// 'AtoB', from DeviceColorSpace to ConnectionColorSpace.
			primaryTag = profile.getTag((int)(1093812784 + intent)); // Perceptual[0]..RelativeColorimetric[1]..

			// A missing per-intent tag falls back to the intent-0 tag, so intent 2 on a profile
			// holding only 'A2B0' still gets a LUT transform.
			if (primaryTag == null)
			{
				primaryTag = profile.getTag(1093812784); // 'A2B0'
			}

			if (primaryTag != null)
			{
				long dataSpace = profile.getHeader().getDataColorSpace();
				switch ((int)dataSpace)
				{
					case 876825682: // '4CLR'
					case 1129142603: // 'CMYK'
						// Types 2 and 1 both yield a LutColorTransform; the data space only
						// decides whether the factory is reached at all.
						result = TransformFactory.create(2, primaryTag, secondaryTag);
						break;
					case 860048466: // '3CLR'
					case 1129142560: // 'CMY '
					case 1212961568: // 'HLS '
					case 1213421088: // 'HSV '
					case 1281450528: // 'Lab '
					case 1282766368: // 'Luv '
					case 1380401696: // 'RGB '
					case 1482250784: // 'XYZ '
					case 1497588338: // 'YCbr'
					case 1501067552: // 'Yxy '
						result = TransformFactory.create(1, primaryTag, secondaryTag);
						break;
					default:
						{
							throw new NotSupportedException2(StringHelper.formatWithArgs("Not supported ColorSpace: {0}", new Object[] { Long.valueOf(dataSpace) }));
						}
				}
			}
		}
		else
		{
			// 'BtoA', from ReferenceColorSpace to DeviceColorSpace.
			primaryTag = profile.getTag((int)(1110589744 + intent)); // Perceptual[0]..RelativeColorimetric[1]..

			if (primaryTag == null)
			{
				primaryTag = profile.getTag(1110589744); // 'B2A0'
			}

			if (primaryTag != null)
			{
				// In this direction only the connection space is checked, and any value other than
				// 'Lab ' or 'XYZ ' throws.
				long connectionSpace = profile.getHeader().getConnectionSpace();
				switch ((int)connectionSpace)
				{
					case 1281450528: // 'Lab '
					case 1482250784: // 'XYZ '
						result = TransformFactory.create(1, primaryTag, secondaryTag);
						break;
					default:
						{
							throw new NotSupportedException2(StringHelper.formatWithArgs("Wrong ColorSpace: {0}", new Object[] { Long.valueOf(connectionSpace) }));
						}
				}
			}
		}

		// Reached only when neither the per-intent tag nor its intent-0 fallback exists.
		// primaryTag is null here, and the matrix and gray classes do not take it.
		if (primaryTag == null)
		{
			switch ((int)(profile.getHeader().getDataColorSpace()))
			{
				case 1380401696: // 'RGB '
					{
						result = TransformFactory.create(0, primaryTag, secondaryTag);
						break;
					}
				case 1196573017: // 'GRAY'
					{
						result = TransformFactory.create(6, primaryTag, secondaryTag);
						break;
					}
				default:
					{
						throw new InvalidTagTypeException();
					}
			}
		}


		if (result == null)
		{
			throw new InvalidCurveException();
		}

		// initialize receives the caller's renderingIntent, not the remapped intent, so getMode
		// and the switch in prepare still see 3.
		result.initialize(profile, reverse, renderingIntent, adaptive);
		return result;
	}
	/**
	 * scale and offset form the per-channel map value * scale + offset used by adjust. They stay
	 * zero until prepare or the post-processor fills them.
	 */
	private final float[] scale = new float[3];
	private final float[] offset = new float[3];
	protected boolean adaptive = true;
	protected float[] buffer = new float[3];
	private Profile profile;
	private boolean reverse;
	

	private int mode;
	/**
	 * applyBefore and applyAfter do nothing while this is false.
	 */
	private boolean scaled = false;
	private float[] whitePoint = null;
	private PostProcessor postProcessor;

	/**
	 * Fills scale and offset by mode. Mode 0 uses fixed constants, mode 3 uses the ratio of the
	 * 'wtpt' value to the header white point, and other modes set nothing here. For a forward
	 * transform each scale becomes its reciprocal, so adjust undoes the reverse mapping.
	 */
	public void prepare()
	{
		ProfileHeader header = profile.getHeader();
		switch (mode)
		{
			case 0:
				{
					// The size is read as unsigned 32-bit and must be under 67108864 bytes (64
					// MiB). The connection space must also pass ColorMath.isSupportedSpace.
					if ((header.getSize() & 0xFFFFFFFFL) < 1024 * 1024 * 64 && ColorMath.isSupportedSpace(header.getConnectionSpace()) && header.getDeviceClass() != 1633842036)
					{ // Not used for abstract profiles
						scaled = true;
						{
							scale[0] = 0.9965153f;
							scale[1] = 0.9965269f;
							scale[2] = 0.9965208f;

							offset[0] = 0.0016800256f;
							offset[1] = 0.0017365766f;
							offset[2] = 0.0014350219f;
						}
						// Forward transforms invert the map. Scale 0.9965153 becomes about
						// 1.003497 and offset 0.0016800256 becomes about -0.001686, so (v *
						// 0.9965153 + 0.0016800256) * 1.003497 - 0.001686 gives back v.
						if (!reverse)
						{
							scale[0] = 1 / scale[0];
							scale[1] = 1 / scale[1];
							scale[2] = 1 / scale[2];

							offset[0] = -offset[0] * scale[0];
							offset[1] = -offset[1] * scale[1];
							offset[2] = -offset[2] * scale[2];
						}
					}
					break;
				}
			case 3:
				{
					TagBase whiteTag = profile.getTag(2004119668); // 'wtpt'
					// Throws InvalidMatrixException when 'wtpt' is missing or is not an XyzTag. If
					// it is present but incompatible with the header white point, or the space is
					// unsupported, scaled stays false.
					if (whiteTag != null && (TypeHelper.IsInstance(whiteTag, XyzTag.class)))
					{
						XyzTag xyzTag = (XyzTag)whiteTag;
						Xyz white = header.getWhitePoint();
						if (Xyz.isCompatible(xyzTag.getXyz(), white) && ColorMath.isSupportedSpace(header.getConnectionSpace()))
						{
							scaled = true;
							{
								// Each scale is the tag value over the header value on that axis.
								// For example, tag X 0.95 over header X 0.9642 gives about 0.9853,
								// and forward transforms use its reciprocal.
								scale[0] = xyzTag.getXyz().getX() / white.getX();
								scale[1] = xyzTag.getXyz().getY() / white.getY();
								scale[2] = xyzTag.getXyz().getZ() / white.getZ();
							}
							if (!reverse)
							{
								scale[0] = 1 / scale[0];
								scale[1] = 1 / scale[1];
								scale[2] = 1 / scale[2];
							}
							offset[0] = offset[1] = offset[2] = 0;
						}
					}
					else
					{
						throw new InvalidMatrixException();
					}
					break;
				}
		}
		// The post-processor gets scale and offset once and is then dropped, so a second prepare
		// skips it. scaled is set here even when neither mode branch set it.
		if (postProcessor != null)
		{
			postProcessor.process(scale, offset);
			postProcessor = null;
			scaled = true;
		}
	}

	/**
	 * Apply transformation.
	 * 
	 * @param value Vector.
	 */
	public abstract void transform(float[] value);

	/**
	 * Reports input color space.
	 *
	 * @return Input space.
	 */
	public long getInputSpace()
	{
		return (reverse) ? profile.getHeader().getDataColorSpace() : profile.getHeader().getConnectionSpace();
	}

	/**
	 * Reports output color space.
	 *
	 * @return Output space.
	 */
	public long getOutputSpace()
	{
		return (reverse) ? profile.getHeader().getConnectionSpace() : profile.getHeader().getDataColorSpace();
	}

	/**
	 * Returns curve.
	 *
	 * @param tagID Tone curve tag ID.
	 * @return Tone curve.
	 */
	public ToneCurve getCurve(int tagID)
	{
		// Throws InvalidMatrixException both when the tag is absent and when it is not a
		// ToneCurve, including for the gray transform.
		TagBase tag = profile.getTag(tagID);

		if ((tag != null) && (TypeHelper.IsInstance(tag, ToneCurve.class)))
		{
			return (ToneCurve)tag;
		}
		else
		{
			throw new InvalidMatrixException();
		}
	}

	/**
	 * Generate an inversion curve with 2048 entries.
	 *
	 * @param tagID Tag ID.
	 * @return Curve.
	 */
	public ToneCurve buildCurve(int tagID)
	{
		// Resets the profile's curve, then samples its inverse into a new 2048-entry CurveTag. The
		// profile's own curve object is left in place.
		ToneCurve curve = getCurve(tagID);
		curve.reset();

		CurveTag correction = new CurveTag();
		float[] correctionTable = new float[2048];
		correction.setTable(correctionTable);
		for (int i = 0; i < 2048; i++)
		{
			// Entry i holds the inverse at i / 2047, so entry 0 samples 0, entry 1023 about
			// 0.49976, and entry 2047 samples 1.
			correctionTable[i] = curve.inverse(i / 2047.0f);
		}
		return correction;
	}

	/**
	 * Called only from create. A post-processor exists only for adaptive transforms, and prepare
	 * consumes it.
	 */
	private void initialize(Profile profile, boolean reverse, int mode, boolean adaptive)
	{
		this.profile = profile;
		this.reverse = reverse;
		this.mode = mode;
		this.adaptive = adaptive;
		this.whitePoint = defaultWhitePoint(profile);
		if (adaptive)
		{
			postProcessor = new ProfilePostProcessor(this.profile, this);
		}
	}

	/**
	 * For a 'Lab ' connection space, values are converted to linear RGB first and back afterwards.
	 * The adapted conversions are used when needsWhitePoint is true. value must hold at least
	 * three entries.
	 */
	private void adjust(float[] value)
	{
		long space = profile.getHeader().getConnectionSpace();
		if (space == 1281450528)
		{ // 'Lab '
			if (needsWhitePoint())
			{
				ColorSpaceMath.toLinearRgbAdapted(value, true, this.getWhitePoint());
			}
			else
			{
				ColorSpaceMath.toLinearRgb(value, true, this.getWhitePoint());
			}
		}

		// Each channel is mapped and clamped with clamp01 before any conversion back.
		value[0] = ColorMath.clamp01(value[0] * scale[0] + offset[0]);
		value[1] = ColorMath.clamp01(value[1] * scale[1] + offset[1]);
		value[2] = ColorMath.clamp01(value[2] * scale[2] + offset[2]);

		if (space == 1281450528)
		{ // 'Lab '
			if (needsWhitePoint())
			{
				ColorSpaceMath.fromLinearRgbAdapted(value, true, this.getWhitePoint());
			}
			else
			{
				ColorSpaceMath.fromLinearRgb(value, true, this.getWhitePoint());
			}
		}
	}

	/**
	 * Ignores its profile argument and builds a new array with the same three values on each call.
	 */
	private static float[] defaultWhitePoint(Profile profile)
	{
		float[] whitePoint = new float[3];
		{
			whitePoint[0] = 0.9642f;
			whitePoint[1] = 1.0000f;
			whitePoint[2] = 0.8249f;
		}
		return whitePoint;
	}

	/**
	 * Forward transforms take connection-space input, so the adjustment comes before the
	 * subclass's own work.
	 */
	protected void applyBefore(float[] value)
	{
		if (scaled && !reverse)
		{
			adjust(value);
		}
	}

	/**
	 * Reverse transforms produce connection-space output, so the adjustment comes after the
	 * subclass's work.
	 */
	protected void applyAfter(float[] value)
	{
		if (scaled && reverse)
		{
			adjust(value);
		}
	}

	/**
	 * Reports source profile.
	 *
	 * @return Profile.
	 */
	public Profile getProfile()
	{
		return profile;
	}

	/**
	 * Reports reverse transformation.
	 *
	 * @return A value.
	 */
	public boolean isReverse()
	{
		return reverse;
	}

	/**
	 * Reports rendering intent.
	 *
	 * @return Rendering intent.
	 */
	public int getMode()
	{
		return mode;
	}

	/**
	 * Returns the default white point.
	 *
	 * @return X-Y-Z triplet.
	 */
	public float[] getWhitePoint()
	{
		// Returns the instance's own array, so writes through it change what adjust uses.
		return whitePoint;
	}

	/**
	 * Returns true if this transformation must be used with adaptation to white point.
	 *
	 * @return A value.
	 */
	public boolean needsWhitePoint()
	{
		// LutColorTransform overrides this; a true result switches adjust to the adapted
		// conversions.
		return false;
	}
}
