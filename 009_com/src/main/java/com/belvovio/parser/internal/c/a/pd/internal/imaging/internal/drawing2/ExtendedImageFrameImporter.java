/*
 * Reuses the image frame import from its parent with no added or changed behaviour.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing2;

public class ExtendedImageFrameImporter extends ImageFrameImporter {

}
