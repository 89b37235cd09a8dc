/*
 * Base class for ICC profile color transforms. The static create method picks a tag by direction
 * and rendering intent, asks ColorTransformFactory for a matrix, monochrome or LUT subclass, and
 * then calls init. Callers must call prepare before transform, because prepare loads the
 * subclass's tables and fills the shared scale and offset. preProcess and postProcess wrap each
 * subclass's transform, so that scale-and-offset step runs at most once per call: before the main
 * stage when reversed is false, and after it when reversed is true.
 */
package com.aspose.email.internal.colortransform;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.internal.color2.LabConverter;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.errors.ProfileTruncatedException;
import com.aspose.email.internal.errors.ProfileVersionException;
import com.aspose.email.internal.icc.ColorSpaceType;
import com.aspose.email.internal.icc.IccReader;
import com.aspose.email.internal.icc.Xyz;
import com.aspose.email.internal.icc.tags.CurveTagType;
import com.aspose.email.internal.icc.tags.ToneCurve;
import com.aspose.email.internal.icc.tags.TagType;
import com.aspose.email.internal.icc.tags.XyzTag;
import com.aspose.email.internal.icc2.ColorConverter;
import com.aspose.email.internal.icc2.ProfileColorConverter;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract public class ColorTransform
{
	private IccReader profile;
	/**
	 * Set from create's forward argument, which init receives as reversed. It is true for
	 * transforms built from tag 1093812784 or its intent variant, and getSourceSpace then returns
	 * the header colorSpace.
	 */
	private boolean reversed;
	private int renderingIntent;
	private boolean prepared = false;
	protected boolean adapting = true;
	private float[] whitePoint = null;

	private ColorConverter adapter;
	/**
	 * Per-channel factors and offsets used by applyAdaptation as value*scale+offset. They are
	 * filled only by prepare or by the adapter's convert call.
	 */
	private final float[] scale = new float[3];
	private final float[] offset = new float[3];

	protected float[] scratch = new float[3];

	public static ColorTransform create(IccReader profile, boolean forward, int renderingIntent, boolean adapting,
			boolean loadAdaptation)
	{
		ColorTransform transformation = null;

		int intent = renderingIntent;

		// Intent 3 is looked up with the tags for intent 1, for example 1093812785 going forward.
		// init still receives the original renderingIntent, so prepare runs its case 3.
		if (intent == 3)
		{
			intent = 1;
		}

		// LutTransform builds its gamut Pipeline only when this tag is non-null. The matrix and
		// monochrome transforms ignore it.
		TagType adaptation = loadAdaptation ? profile.getTag(1919510320) : null;
		TagType function = null;

		if (forward)
		{
			// Fall back to the default tag when the intent-specific one is missing
			function = profile.getTag((int) (1093812784L + (intent & 0xFFFFFFFFL)));

			if (function == null)
			{
				function = profile.getTag(1093812784);
			}

			if (function != null)
			{
				switch ((int) profile.getHeader().colorSpace)
				{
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
						transformation = ColorTransformFactory.create(1, function,
								adaptation);
						break;
					case 876825682:
					case 1129142603:
						transformation = ColorTransformFactory.create(2, function,
								adaptation);
						break;
					default:
						throw new NotSupportedException(
								StringUtil.format("Not supported ColorSpace: {0}", new Object[] { EnumExtensions.toString(
										ColorSpaceType.class, profile.getHeader().colorSpace) }));
				}
			}
		}
		else
		{
			// Fall back to the default tag when the intent-specific one is missing
			function = profile.getTag((int) (1110589744L + (intent & 0xFFFFFFFFL)));

			if (function == null)
			{
				function = profile.getTag(1110589744);
			}

			if (function != null)
			{
				switch ((int) profile.getHeader().pcs)
				{
					case 1281450528:
					case 1482250784:
						transformation = ColorTransformFactory.create(1, function,
								adaptation);
						break;
					default:
						throw new NotSupportedException(
								StringUtil.format("Wrong ColorSpace: {0}", new Object[] { EnumExtensions.toString(
										ColorSpaceType.class, profile.getHeader().pcs) }));
				}
			}
		}

		// With no function tag, only two device spaces are handled: 1196573017 gets type 6 and
		// 1380401696 gets type 0. Any other space throws InvalidTagException.
		if (function == null)
		{
			switch ((int) profile.getHeader().colorSpace)
			{
				case 1196573017:
					transformation = ColorTransformFactory.create(6, null, adaptation);
					break;
				case 1380401696:
					transformation = ColorTransformFactory.create(0, null, adaptation);
					break;
				default:
					throw new InvalidTagException();
			}
		}

		if (transformation == null)
		{
			throw new ProfileTruncatedException();
		}

		transformation.init(profile, forward, renderingIntent, adapting);

		return transformation;
	}

	/**
	 * Case 0 applies fixed factors only to profiles older than 0x04000000 with an XYZ-like pcs and
	 * a deviceClass other than 1633842036. Case 3 derives them from the media white tag, and other
	 * intents leave them unset.
	 */
	public void prepare()
	{
		switch (renderingIntent)
		{
			case 0:
				if ((profile.getHeader().version & 0xFFFFFFFFL) < 0x04000000
						&& ColorMath.isXyzLike(profile.getHeader().pcs)
						&& profile.getHeader().deviceClass != 1633842036L)
				{
					prepared = true;

					scale[0] = 0.9965153f;
					scale[1] = 0.9965269f;
					scale[2] = 0.9965208f;

					offset[0] = 0.0016800256f;
					offset[1] = 0.0017365766f;
					offset[2] = 0.0014350219f;

					// With reversed false the step is inverted, scale becoming 1/s and offset
					// -o/s, so y=(x-o)/s undoes x*s+o. For channel 0 this gives about 1.003497 and
					// -0.001686.
					if (!reversed)
					{
						scale[0] = 1.0f / scale[0];
						scale[1] = 1.0f / scale[1];
						scale[2] = 1.0f / scale[2];

						offset[0] = -offset[0] * scale[0];
						offset[1] = -offset[1] * scale[1];
						offset[2] = -offset[2] * scale[2];
					}
				}
				break;
			case 3:
				TagType tag = profile.getTag(2004119668);

				if (tag != null && TypeCaster.isInstance(tag, XyzTag.class))
				{
					XyzTag mediaWhiteTag = (XyzTag) tag;

					// Scale is media white over header illuminant per channel, for example
					// 0.95/0.9642, which is about 0.9853. It becomes 1.0149 when reversed is
					// false.
					if (Xyz.isNotEqual(mediaWhiteTag.getXyz(), profile.getHeader().illuminant)
							&& ColorMath.isXyzLike(profile.getHeader().pcs))
					{
						prepared = true;

						scale[0] = mediaWhiteTag.getXyz().x / profile.getHeader().illuminant.x;
						scale[1] = mediaWhiteTag.getXyz().y / profile.getHeader().illuminant.y;
						scale[2] = mediaWhiteTag.getXyz().z / profile.getHeader().illuminant.z;

						if (!reversed)
						{
							scale[0] = 1.0f / scale[0];
							scale[1] = 1.0f / scale[1];
							scale[2] = 1.0f / scale[2];
						}

						offset[0] = 0f;
						offset[1] = 0f;
						offset[2] = 0f;
					}
				}
				else
				{
					throw new ProfileVersionException();
				}
				break;
			default:
				break;
		}

		// The adapter from init converts scale and offset once and is then dropped, so a later
		// prepare skips it. It marks the transform as prepared even when the intent set nothing.
		if (adapter != null)
		{
			adapter.convert(scale, offset);

			adapter = null;
			prepared = true;
		}
	}

	public abstract void transform(float[] source);

	public final long getSourceSpace()
	{
		return reversed ? profile.getHeader().colorSpace : profile.getHeader().pcs;
	}

	public final long getDestSpace()
	{
		return reversed ? profile.getHeader().pcs : profile.getHeader().colorSpace;
	}

	final public ToneCurve getCurve(int id)
	{
		TagType tag;

		if ((tag = profile.getTag(id)) != null && TypeCaster.isInstance(tag, ToneCurve.class))
		{
			return (ToneCurve) tag;
		}
		else
		{
			throw new ProfileVersionException();
		}
	}

	/**
	 * Samples the curve's inverse at 2048 even steps from 0 to 1 into a new table. For example,
	 * entry 1023 holds inverse(1023/2047), which is about inverse(0.49976).
	 */
	public final ToneCurve buildCurveTable(int id)
	{
		ToneCurve curve = getCurve(id);
		curve.reset();

		CurveTagType table = new CurveTagType();
		table.setTable(new float [2048]);

		for (int i = 0; i < 2048; i++)
		{
			table.getTable()[i] = curve.inverse(i / 2047.0f);
		}

		return table;
	}

	private void init(IccReader profile, boolean reversed, int renderingIntent, boolean adapting)
	{
		this.profile = profile;

		this.reversed = reversed;
		this.renderingIntent = renderingIntent;

		this.adapting = adapting;

		this.whitePoint = computeWhitePoint(profile);

		if (adapting)
		{
			this.adapter = new ProfileColorConverter(this.profile, this);
		}
	}

	/**
	 * For pcs 1281450528 the values go to XYZ before the scale step and back after it, using the
	 * LUT-scaled conversions when usesLutPipeline is true. Each channel result passes through
	 * clampNegative.
	 */
	private void applyAdaptation(float[] source)
	{
		boolean forward = true;

		if (profile.getHeader().pcs == 1281450528L)
		{
			if (usesLutPipeline())
			{
				LabConverter.scaleAndLabToXyz(source, forward, getWhitePoint());
			}
			else
			{
				LabConverter.labToXyzEncodedWith(source, forward, getWhitePoint());
			}
		}

		source[0] = ColorMath.clampNegative(source[0] * scale[0] + offset[0]);
		source[1] = ColorMath.clampNegative(source[1] * scale[1] + offset[1]);
		source[2] = ColorMath.clampNegative(source[2] * scale[2] + offset[2]);

		if (profile.getHeader().pcs == 1281450528L)
		{
			if (usesLutPipeline())
			{
				LabConverter.xyzToLabAndScale(source, forward, getWhitePoint());
			}
			else
			{
				LabConverter.xyzToLabEncodedWith(source, forward, getWhitePoint());
			}
		}
	}

	/**
	 * Returns a fresh array of fixed values; the profile argument is not read.
	 */
	private float[] computeWhitePoint(IccReader profile)
	{
		float[] whitePoint = new float [3];

		whitePoint[0] = 0.9642f;
		whitePoint[1] = 1.0f;
		whitePoint[2] = 0.8249f;

		return whitePoint;
	}

	/**
	 * Runs only for prepared transforms with reversed false. postProcess covers reversed
	 * transforms after the main stage.
	 */
	protected final void preProcess(float[] source)
	{
		if (prepared && !reversed)
		{
			applyAdaptation(source);
		}
	}

	protected final void postProcess(float[] source)
	{
		if (prepared && reversed)
		{
			applyAdaptation(source);
		}
	}

	final public IccReader getProfile()
	{
		return profile;
	}

	final public boolean isReversed()
	{
		return reversed;
	}

	final public int getRenderingIntent()
	{
		return renderingIntent;
	}

	final public float[] getWhitePoint()
	{
		return whitePoint;
	}

	public boolean usesLutPipeline()
	{
		return false;
	}
}
