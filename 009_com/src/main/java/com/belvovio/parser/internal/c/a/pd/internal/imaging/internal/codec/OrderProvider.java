package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

/**
 * Gives each CcittReader IFD entry an order value.
 */
interface OrderProvider {
	/**
	 * Gets order for the given IFD entry.
	 *
	 * @param entry IFD entry
	 *
	 * @return Order of the IFD entry
	 */
	int getOrder(CcittReader.Entry entry);
}
