package com.belvovio.parser.internal.graphics;

/**
 * @see Saver
 */
public interface SaverFactory extends SizedSource {

	/**
	 * @param image   The current image.
	 * @param options The options from the saver.
	 * @return {@code true} if can save, {@code false} otherwise.
	 */
	boolean canSave(Image2 image, ImageOptionsBase options);

	/**
	 * @return The {@link Saver} instance.
	 */
	Saver getWriter();

}
