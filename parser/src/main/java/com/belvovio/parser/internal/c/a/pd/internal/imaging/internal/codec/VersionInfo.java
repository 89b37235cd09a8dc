/*
 * Exposes the product version string, formatted once at class load as "21.8.0".
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

/*!
 * \brief Version information
 */
public final class VersionInfo
{
	public static final String version = String.format(
        "%d.%d.%d", 21, 8, 0);
}
