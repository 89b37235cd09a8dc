/*
 * Chooses and prepares an ICC color transform for one direction of a profile: forward goes from
 * the profile's color space to its connection space, inverse goes back. create looks up a LUT tag
 * by rendering intent and hands it to TransformFactory by space. With no tag it falls back to
 * tagless gray or RGB kinds, then calls init so profile, forward and renderingIntent are set
 * before any other call. begin fills an optional per-channel scale and offset, which subclasses
 * use through the applyMatrixIf helpers.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccBadXformException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccProfileMissingTagException;
import com.belvovio.parser.internal.compat.api.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

abstract class ColorTransform
{
	private IccProfileReader profile;
	private boolean forward;
	private int renderingIntent;
	/**
	 * Set only by begin; while false, both applyMatrixIf helpers do nothing.
	 */
	private boolean hasMatrix = false;
	private float[] matrixScale = new float[3];
	private float[] matrixOffset = new float[3];

	public static ColorTransform create(IccProfileReader profile, boolean forward, int renderingIntent)
	{
		IccTagData tag = null;
		ColorTransform xform = null;

		// Intent 3 is looked up as intent 1, but init still receives the caller's renderingIntent,
		// so begin sees 3 and does white-point scaling.
		int intent = renderingIntent;
		if (intent == 3)
		{
			intent = 1;
		}

		if (forward)
		{
			// 'A2B0' + intent
			tag = profile.getTag(TypeCast.toInt32(TypeCast.toUInt32(1093812784L, 10) + TypeCast.toUInt32((long) intent, 10), 10));
			// The intent is added to the base id, e.g. intent 2 asks for 1093812786; a missing
			// per-intent tag falls back to the intent-0 id.
			if (tag == null)
			{
				tag = profile.getTag(1093812784);
			}

			if (tag != null)
			{
				switch (profile.getHeader().colorSpace)
				{
					case 860048466 /*3CLR*/:
					case 1129142560 /*CMY*/:
					case 1212961568 /*HLS*/:
					case 1213421088 /*HSV*/:
					case 1281450528 /*Lab*/:
					case 1282766368 /*Luv*/:
					case 1380401696 /*RGB*/:
					case 1482250784 /*XYZ*/:
					case 1497588338 /*YCbr*/:
					case 1501067552 /*Yxy*/:
						xform = TransformFactory.create(1, tag);
						break;
					case 876825682 /*4CLR*/:
					case 1129142603 /*CMYK*/:
						xform = TransformFactory.create(2, tag);
						break;
					default:
						throw new NotSupportedException(Strings.format("Not supported ColorSpace: {0}",
								TypeCast.cloneIfCloneable(Integer.valueOf(profile.getHeader().colorSpace))));
				}
			}
		}
		else
		{
			// 'B2A0' + intent
			tag = profile.getTag(TypeCast.toInt32(TypeCast.toUInt32(1110589744L, 10) + TypeCast.toUInt32((long) intent, 10), 10));
			if (tag == null)
			{
				tag = profile.getTag(1110589744);
			}

			if (tag != null)
			{
				switch (profile.getHeader().connectionSpace)
				{
					case 1281450528 /*Lab*/:
					case 1482250784 /*XYZ*/:
						xform = TransformFactory.create(1, tag);
						break;
					default:
						throw new NotSupportedException(Strings.format("Wrong ColorSpace: {0}",
								TypeCast.cloneIfCloneable(Integer.valueOf(profile.getHeader().connectionSpace))));
				}
			}
		}

		// Reached when neither tag exists; gray and RGB get tagless kinds 6 and 0, and any other
		// space is rejected as an invalid profile.
		if (tag == null)
		{
			switch (profile.getHeader().colorSpace)
			{
				case 1196573017 /*GRAY*/:
					xform = TransformFactory.create(6, null);
					break;
				case 1380401696 /*RGB*/:
					xform = TransformFactory.create(0, null);
					break;
				default:
					throw new IccInvalidProfileException();
			}
		}

		// Catches TransformFactory returning nothing for the requested kind.
		if (xform == null)
		{
			throw new IccBadXformException();
		}

		xform.init(profile, forward, renderingIntent);
		return xform;
	}

	public void begin()
	{
		int intent = renderingIntent;

		switch (intent)
		{
			case 0:
				// The matrix is used only when the header flags, read unsigned, are below
				// 0x04000000.
				if (TypeCast.toUInt32(profile.getHeader().flags, 10) < 0x04000000L)
				{
					hasMatrix = true;
					matrixScale[0] = 0.9965153f;
					matrixScale[1] = 0.9965269f;
					matrixScale[2] = 0.9965208f;
					matrixOffset[0] = 0.0016800256f;
					matrixOffset[1] = 0.0017365766f;
					matrixOffset[2] = 0.0014350219f;

					// Inverting y = s*x + o gives x = y*(1/s) - o/s, so the scale becomes its
					// reciprocal (0.9965153 becomes about 1.003497) and the offset becomes -o
					// times it.
					if (!forward)
					{
						matrixScale[0] = 1.0f / matrixScale[0];
						matrixScale[1] = 1.0f / matrixScale[1];
						matrixScale[2] = 1.0f / matrixScale[2];
						matrixOffset[0] = -matrixOffset[0] * matrixScale[0];
						matrixOffset[1] = -matrixOffset[1] * matrixScale[1];
						matrixOffset[2] = -matrixOffset[2] * matrixScale[2];
					}
				}
				break;

			case 3:
			{
				// 'wtpt'
				IccTagData tag = profile.getTag(2004119668);
				if (tag == null || !TypeCast.isOfType(tag, XyzTag.class))
				{
					throw new IccProfileMissingTagException();
				}

				XyzTag xyzTag = (XyzTag)tag;
				// Each channel is scaled by white point over illuminant with no offset; e.g. 0.95
				// against 0.9642 gives about 0.9853, or about 1.0149 inverse. Equal values leave
				// hasMatrix false.
				if (XyzValue.isNotEqual(xyzTag.getXyz(), profile.getHeader().illuminant))
				{
					hasMatrix = true;
					matrixScale[0] = xyzTag.getXyz().x / profile.getHeader().illuminant.x;
					matrixScale[1] = xyzTag.getXyz().y / profile.getHeader().illuminant.y;
					matrixScale[2] = xyzTag.getXyz().z / profile.getHeader().illuminant.z;
					if (!forward)
					{
						matrixScale[0] = 1.0f / matrixScale[0];
						matrixScale[1] = 1.0f / matrixScale[1];
						matrixScale[2] = 1.0f / matrixScale[2];
					}
					matrixOffset[0] = matrixOffset[1] = matrixOffset[2] = 0;
				}
			}
			break;
		}
	}

	public abstract void apply(float[] abc);

	private void init(IccProfileReader profile, boolean forward, int renderingIntent)
	{
		this.profile = profile;
		this.forward = forward;
		this.renderingIntent = renderingIntent;
	}

	/**
	 * Runs the matrix only when one was set up and forward is false.
	 */
	protected void applyMatrixIfForward(float[] c)
	{
		if (hasMatrix && !forward)
		{
			applyMatrix(c);
		}
	}

	protected void applyMatrixIfInverse(float[] c)
	{
		if (hasMatrix && forward)
		{
			applyMatrix(c);
		}
	}

	/**
	 * For a Lab connection space, values go to XYZ, get scaled, offset and clamped at zero, then
	 * return to Lab; the flags passed are always false.
	 */
	private void applyMatrix(float[] c)
	{
		boolean v2xform = false;
		boolean clampUnit = false;

		// connection space 'Lab '
		if (profile.getHeader().connectionSpace == 1281450528)
		{
			if (usesLabLut())
			{
				ProfileColorConverter.v2LabToXyz(c, v2xform);
			}
			else
			{
				ProfileColorConverter.labToXyz(c, clampUnit);
			}
		}

		c[0] = IccUtils.clampMinZero(c[0] * matrixScale[0] + matrixOffset[0]);
		c[1] = IccUtils.clampMinZero(c[1] * matrixScale[1] + matrixOffset[1]);
		c[2] = IccUtils.clampMinZero(c[2] * matrixScale[2] + matrixOffset[2]);

		if (profile.getHeader().connectionSpace == 1281450528)
		{
			if (usesLabLut())
			{
				ProfileColorConverter.xyzToV2Lab(c, v2xform);
			}
			else
			{
				ProfileColorConverter.xyzToLab(c, clampUnit);
			}
		}
	}

	/**
	 * Input and output swap between color space and connection space depending on forward.
	 */
	public int getInputSpace()
	{
		return forward ? profile.getHeader().colorSpace : profile.getHeader().connectionSpace;
	}

	public int getOutputSpace()
	{
		return forward ? profile.getHeader().connectionSpace : profile.getHeader().colorSpace;
	}

	public TransferCurve getCurveTag(int tag)
	{
		IccTagData tagData = profile.getTag(tag);
		if (tagData == null || !TypeCast.isOfType(tagData, TransferCurve.class))
		{
			throw new IccProfileMissingTagException();
		}

		return (TransferCurve)tagData;
	}

	/**
	 * Samples the inverse curve at 2048 even inputs i/2047 (i 1023 gives about 0.49976) into a new
	 * CurveTag after calling begin on the source curve.
	 */
	public TransferCurve buildLookupTable(int tag)
	{
		TransferCurve iCurve = getCurveTag(tag);
		iCurve.begin();

		CurveTag t = new CurveTag();
		float N = 2048;
		t.setData(new float[2048]);
		for (int i = 0; i < 2048; i++)
		{
			t.getData()[i] = iCurve.invert(i / (N - 1));
		}

		return t;
	}

	public IccProfileReader getProfile()
	{
		return profile;
	}

	public boolean isForward()
	{
		return forward;
	}

	/**
	 * An override returning true makes applyMatrix use the v2 Lab converters.
	 */
	public boolean usesLabLut()
	{
		return false;
	}
}
