/*
 * Computes a black point for an ICC profile and turns it into a three-value colour result. convert
 * asks getBlackPoint for an XYZ black point, which is refused for one rendering intent and two
 * device classes and is otherwise produced by computeFor. When the transform is reversed,
 * computeFor takes the direct route, a device-space round trip through the profile. Otherwise it
 * takes the interpolated route, which samples lightness through a chained transform and fits a
 * quadratic to find where the curve reaches zero. Both routes share the profile header, the
 * transform's white point and the Lab and profile-space helpers.
 */
package com.aspose.email.internal.icc2;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.internal.color2.LabConverter;
import com.aspose.email.internal.colortransform.ColorTransform;
import com.aspose.email.internal.errors.UnsupportedProfileException;
import com.aspose.email.internal.icc.IccReader;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

public class ProfileColorConverter implements ColorConverter {
	/**
	 * Fields are assigned before the null checks, which throw ArgumentNullException naming the
	 * missing argument.
	 */
	public ProfileColorConverter(IccReader profile, ColorTransform form) {
		this.profile = profile;
		this.form = form;

		if (this.profile == null) {
			throw new ArgumentNullException("profile");
		}

		if (this.form == null) {
			throw new ArgumentNullException("form");
		}
	}

	/**
	 * Never reads the incoming contents of inputData: all three entries are overwritten with a
	 * ratio built from the black point's second component, so both arrays need at least three
	 * elements. The ratio is inverted when the transform is reversed. Each result channel is then
	 * one minus that value times a fixed per-channel factor, and the result goes through
	 * LabConverter.scaleDown.
	 */
	@Override
	public final void convert(float inputData[], float result[]) {
		float blackPoint[] = this.getBlackPoint();

		if (this.form.isReversed()) {
			inputData[0] = (float) (0.9965268999803811 / (1.0 - blackPoint[1]));
		} else {
			inputData[0] = (float) ((1.0 - blackPoint[1]) / 0.9965268999803811);
		}

		inputData[1] = inputData[0];
		inputData[2] = inputData[0];

		result[0] = (float) ((1.0 - inputData[0]) * 0.9642000198364258);
		result[1] = (float) ((1.0 - inputData[1]) * 1.0);
		result[2] = (float) ((1.0 - inputData[2]) * 0.8248999714851379);

		LabConverter.scaleDown(result);
	}

	/**
	 * Recomputes the black point on every call; nothing is cached between calls.
	 */
	public final float[] getBlackPoint() {
		// Intent 3 is refused before any profile work is done.
		if (this.form.getRenderingIntent() == 3) {
			throw new NotSupportedException("Black point compensation not supported for absolute colorimetric");
		}

		// Only profiles whose device class is neither of the two codes named in the exception get
		// a result, which computeFor fills in place.
		if (this.profile.getHeader().deviceClass != 0x6C696E6B && this.profile.getHeader().deviceClass != 0x61627374) {
			float result[] = new float[3];
			this.computeFor(result);
			return result;
		}

		throw new NotSupportedException("The LinkClass and AbstractClass profile classes are not supported");
	}

	/**
	 * Converts in place into the profile's connection space after masking the pcs code to its low
	 * 32 bits. One code normalises Lab; the other turns Lab into XYZ with the transform's white
	 * point and scales it down. Any other code leaves the array untouched.
	 */
	private void toProfileSpace(float[] component) {
		switch ((int) ((this.profile.getHeader().pcs) & 0xffffffffL)) {
		case 0x4c616220:
			LabConverter.normalizeLab(component);
			break;
		case 0x58595a20:
			LabConverter.labToXyzWithWhite(component, this.form.getWhitePoint());
			LabConverter.scaleDown(component);
			break;
		}
	}

	/**
	 * Inverse of toProfileSpace: it either denormalises Lab, or scales up and then converts XYZ
	 * back to Lab.
	 */
	private void fromProfileSpace(float[] component) {
		switch ((int) ((this.profile.getHeader().pcs) & 0xffffffffL)) {
		case 0x4c616220:
			LabConverter.denormalizeLab(component);
			break;
		case 0x58595a20:
			LabConverter.scaleUp(component);
			LabConverter.xyzToLabWithWhite(component, this.form.getWhitePoint());
			break;
		}
	}

	/**
	 * Returns the sum over the first n pairs of r[i]^rCount * g[i]^gCount, dropping any factor
	 * whose exponent is zero; with both exponents zero it returns n. For r = {1, 2}, g = {3, 4},
	 * rCount = 1 and gCount = 1, the result is 1*3 + 2*4 = 11.
	 */
	private float applyPowers(float[] r, float[] g, int n, int rCount, int gCount) {
		float result = 0;

		if (rCount != 0 && gCount != 0) {
			for (int i = 0; i < n; ++i) {
				result += (float) (MathHelper.pow(r[i], rCount) * MathHelper.pow(g[i], gCount));
			}
		} else if (rCount != 0) {
			for (int i = 0; i < n; ++i) {
				result += (float) MathHelper.pow(r[i], rCount);
			}
		} else if (gCount != 0) {
			for (int i = 0; i < n; ++i) {
				result += (float) MathHelper.pow(g[i], gCount);
			}
		} else {
			result = n;
		}

		return result;
	}

	/**
	 * Least-squares fit of g = b + c*r + d*r^2 over the sample points, returning the root (-c +
	 * sqrt(c^2 - 4*d*b)) / (2*d), the r at which the fitted curve reaches zero. With three or
	 * fewer points it returns 0.
	 */
	private float solveCurve(float[] rSteps, float[] gSteps, int nPoints) {
		float gamma = 0;

		if (nPoints > 3) {
			// Indices 1 to 3 hold the normal-equation sums of r^0 through r^4; row and column 0
			// are left at zero.
			double[][] pol = new double[4][4];
			pol[1][1] = nPoints;
			pol[1][2] = this.applyPowers(rSteps, gSteps, nPoints, 1, 0);
			pol[1][3] = this.applyPowers(rSteps, gSteps, nPoints, 2, 0);
			pol[2][1] = this.applyPowers(rSteps, gSteps, nPoints, 1, 0);
			pol[2][2] = this.applyPowers(rSteps, gSteps, nPoints, 2, 0);
			pol[2][3] = this.applyPowers(rSteps, gSteps, nPoints, 3, 0);

			pol[3][1] = this.applyPowers(rSteps, gSteps, nPoints, 2, 0);
			pol[3][2] = this.applyPowers(rSteps, gSteps, nPoints, 3, 0);
			pol[3][3] = this.applyPowers(rSteps, gSteps, nPoints, 4, 0);
			pol = ColorMath.invertMatrix4x4(pol);

			// Right-hand side of the normal equations: the sums of g, r*g and r^2*g.
			double[] fpol = new double[3];
			fpol[0] = this.applyPowers(rSteps, gSteps, nPoints, 0, 1);
			fpol[1] = this.applyPowers(rSteps, gSteps, nPoints, 1, 1);
			fpol[2] = this.applyPowers(rSteps, gSteps, nPoints, 2, 1);

			// dcb, dcc and dcd are the constant, linear and quadratic coefficients of the fit.
			double dcb = pol[1][1] * fpol[0] + pol[1][2] * fpol[1] + pol[1][3] * fpol[2];
			double dcc = pol[2][1] * fpol[0] + pol[2][2] * fpol[1] + pol[2][3] * fpol[2];
			double dcd = pol[3][1] * fpol[0] + pol[3][2] * fpol[1] + pol[3][3] * fpol[2];

			gamma = (float) ((-1 * dcc + MathHelper.sqrt(dcc * dcc - 4 * dcd * dcb)) / (2 * dcd));
		}

		return gamma;
	}

	/**
	 * Builds a fresh single-profile transform on each call; note that transformFloat receives
	 * output first and input second.
	 */
	private void applyTransform(float[] input, float[] output, boolean reversed, int renderingIntent, long pcs) {
		com.aspose.email.internal.color2.ColorTransform transform = new com.aspose.email.internal.color2.ColorTransform(
				reversed, pcs, 1061109567L);
		transform.addProfile(this.profile, renderingIntent, false, false);
		transform.transformFloat(output, input);
	}

	/**
	 * The first branch zeroes lab, converts it to profile space and transforms it into a
	 * four-element vector. Otherwise the vector is seeded by colour space: zeros for the first two
	 * codes, and ones in the first colorSpaceChannels entries for the third. Any other colour
	 * space keeps a zeroed 16-element array. The vector is then transformed back, converted to
	 * Lab, clamped and written out as XYZ.
	 */
	private void computeDirect(float[] lab) {
		float[] profilePcs = new float[16];

		if (this.profile.getHeader().colorSpace == 0x434D594B && this.profile.getHeader().deviceClass == 0x70727472) {
			boolean reversed = !ColorMath.isXyzLike(this.profile.getHeader().pcs);

			profilePcs = new float[4];
			lab[2] = lab[1] = lab[0] = 0;

			this.toProfileSpace(lab);
			this.applyTransform(profilePcs, lab, reversed, 0, this.profile.getHeader().pcs);
		} else {
			switch ((int) ((this.profile.getHeader().colorSpace) & 0xffffffffL)) {
			case 0x47524159:
				profilePcs = new float[1];
				profilePcs[0] = 0;
				break;
			case 0x52474220:
				profilePcs = new float[3];
				profilePcs[0] = 0;
				profilePcs[1] = 0;
				profilePcs[2] = 0;
				break;
			case 0x434D594B:
				profilePcs = new float[4];
				int nColors = ColorMath.colorSpaceChannels(0x434D594B) & 0x00FF;
				for (int i = 0; i < nColors; ++i) {
					profilePcs[i] = 1;
				}

				break;
			}
		}

		{
			// Here reversed comes from the colour space rather than the pcs, and this step uses
			// the form's rendering intent instead of 0.
			boolean reversed = !ColorMath.isXyzLike(this.profile.getHeader().colorSpace);
			this.applyTransform(lab, profilePcs, reversed, this.form.getRenderingIntent(),
					this.profile.getHeader().colorSpace);
		}

		this.fromProfileSpace(lab);
		// For this colour space only lightness is kept; a and b are forced to zero.
		if (this.profile.getHeader().colorSpace == 0x434D594B) {
			lab[1] = lab[2] = 0;
		}

		// Caps L at 50, so for instance an L of 62.3 becomes 50 before the XYZ conversion.
		lab[0] = MathHelper.min(50.0f, lab[0]);
		LabConverter.labToXyzWithWhite(lab, this.form.getWhitePoint());
	}

	/**
	 * Without the checked tag, or for a colour space outside the three handled codes, it falls
	 * back to computeDirect.
	 */
	private void computeInterpolated(float[] lab) {
		int intent = this.form.getRenderingIntent();
		float[] labCurrent = new float[3];
		float[] lab100 = new float[3];

		if (this.profile.getTag(0x42324130) == null || (this.profile.getHeader().colorSpace != 0x47524159
				&& this.profile.getHeader().colorSpace != 0x52474220
				&& this.profile.getHeader().colorSpace != 0x434D594B)) {
			this.computeDirect(lab);
			return;
		}

		com.aspose.email.internal.color2.ColorTransform a2b0Transform = this.createTransform(intent);
		float[] computed = new float[] { 0, 0, 0 };

		// For intent 1, the a and b held fixed while probing come from the direct result converted
		// to Lab; for other intents they stay 0.
		if (intent == 1) {
			this.computeDirect(computed);
			LabConverter.xyzToLabWithWhite(computed, this.form.getWhitePoint());
		}

		// Probing L = 0 and L = 100 gives the output range minL..maxL that normalises every later
		// sample.
		lab100[0] = 0;
		lab100[2] = computed[2];
		lab100[1] = computed[1];

		this.toProfileSpace(lab100);
		a2b0Transform.transformFloat(lab100, labCurrent);
		this.fromProfileSpace(labCurrent);

		float minL = labCurrent[0];
		lab100[0] = 100;
		lab100[2] = computed[2];
		lab100[1] = computed[1];

		this.toProfileSpace(lab100);
		a2b0Transform.transformFloat(lab100, labCurrent);
		this.fromProfileSpace(labCurrent);

		float maxL = labCurrent[0];

		boolean linear = false;

		if (intent == 1) {
			this.computeDirect(computed);
			LabConverter.xyzToLabWithWhite(computed, this.form.getWhitePoint());
			linear = true;

			// Sweeps L from 0 to 100. Once the output passes 20% of the range, any sample more
			// than 4 away from its input clears linear.
			for (float L = 0; L < 100.1; ++L) {
				lab100[0] = L;
				lab100[2] = computed[2];
				lab100[1] = computed[1];

				this.toProfileSpace(lab100);
				a2b0Transform.transformFloat(lab100, labCurrent);
				this.fromProfileSpace(labCurrent);

				float x = labCurrent[0];

				if (x > minL + 0.2 * (maxL - minL) && MathHelper.abs(x - L) > 4) {
					linear = false;
					break;
				}
			}
		}

		if (linear) {
			lab[0] = computed[0];
			lab[2] = computed[2];
			lab[1] = computed[1];
			LabConverter.labToXyzWithWhite(lab, this.form.getWhitePoint());
		}

		float[] rSteps = new float[101];
		float[] gSteps = new float[101];

		// Only normalised outputs in [0.03, 0.25) are fitted, or in [0.1, 0.5) for intent 1.
		float rangeThreshold0 = 0.03f;
		float rangeThreshold1 = 0.25f;

		if (intent == 1) {
			rangeThreshold0 = 0.1f;
			rangeThreshold1 = 0.5f;
		}

		for (int i = 0; i < rSteps.length; ++i) {
			rSteps[i] = i;

			lab100[0] = rSteps[i];
			lab100[2] = computed[2];
			lab100[1] = computed[1];

			this.toProfileSpace(lab100);
			a2b0Transform.transformFloat(lab100, labCurrent);
			this.fromProfileSpace(labCurrent);

			// With minL 2 and maxL 98, an output of 26 gives (26 - 2) / 96 = 0.25, just outside
			// the default range but inside the range for intent 1.
			gSteps[i] = (labCurrent[0] - minL) / (maxL - minL);
		}

		int nPoints = 0;

		// Compacts the in-range samples to the front of both arrays in their original order,
		// counting them in nPoints.
		for (int i = 0; i < gSteps.length; ++i) {
			if (gSteps[i] >= rangeThreshold0 && gSteps[i] < rangeThreshold1) {
				rSteps[nPoints] = rSteps[i];
				gSteps[nPoints] = gSteps[i];
				++nPoints;
			}
		}

		// An empty selection throws; one to three points still reach solveCurve, which then
		// returns 0.
		if (nPoints == 0) {
			throw new UnsupportedProfileException("There should be at least one point in range.");
		}

		lab[0] = this.solveCurve(rSteps, gSteps, nPoints);

		// A negative root becomes 0 before a and b are restored and the value is converted to XYZ.
		if (lab[0] < 0) {
			lab[0] = 0;
		}

		lab[2] = computed[2];
		lab[1] = computed[1];
		LabConverter.labToXyzWithWhite(lab, this.form.getWhitePoint());
	}

	private void computeFor(float[] lab) {
		if (this.form.isReversed()) {
			this.computeDirect(lab);
		} else {
			this.computeInterpolated(lab);
		}
	}

	/**
	 * Chains the same profile twice, first with the requested intent and then with intent 1,
	 * starting from the profile's pcs with reversed set to false.
	 */
	private com.aspose.email.internal.color2.ColorTransform createTransform(int intent) {
		com.aspose.email.internal.color2.ColorTransform transform;

		transform = new com.aspose.email.internal.color2.ColorTransform(false, this.profile.getHeader().pcs, 1061109567L);

		transform.addProfile(this.profile, intent, false, false);
		transform.addProfile(this.profile, 1, false, false);

		return transform;
	}

	private final IccReader profile;
	private final ColorTransform form;
}
