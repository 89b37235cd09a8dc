/*
 * Exposes a source and a target ICC profile and says whether the conversion is an identity.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.color.IccProfile;

public interface ColorSpaceProvider {
	IccProfile getSourceSpace();
	IccProfile getTargetSpace();
	boolean isIdentity();
}
