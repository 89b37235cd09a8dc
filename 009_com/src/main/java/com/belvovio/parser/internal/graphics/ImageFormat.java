/*
 * Pairs the inherited size with an IImageFactory and a test over ImageOptionsBase.
 */
package com.belvovio.parser.internal.graphics;

public interface ImageFormat extends SizedSource {

	IImageFactory getOptions();

	boolean accept(ImageOptionsBase options);

}
