/*
 * Registers the two planar configuration values; setPlanarConfiguration rejects any other value.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.Enum;

final class PlanarConfiguration extends Enum {
	static {
		register(new Enum.SimpleEnum(PlanarConfiguration.class, Integer.class) {
			{
				this.addConstant("Contiguous", 1L);
				this.addConstant("Separate", 2L);
			}
		});
	}

	private PlanarConfiguration() {
	}
}
