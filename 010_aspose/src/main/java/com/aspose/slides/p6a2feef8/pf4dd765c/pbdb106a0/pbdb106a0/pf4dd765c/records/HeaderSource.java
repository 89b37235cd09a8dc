/*
 * Holds two ints, an int array and a ColorTable, with a shared DEFAULT whose config is
 * ColorTable.DEFAULT and style 5; equals and hashCode both cover all four fields, so equal
 * instances hash alike.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

final class HeaderSource {

	int mode;

	int style;

	int values[];

	ColorTable config;

	// Default
	final static HeaderSource DEFAULT = new HeaderSource();

	static {
		DEFAULT.config = ColorTable.DEFAULT;
		DEFAULT.style = 5;
	}

	@Override
	public boolean equals(Object src) {
		if (src != null && src instanceof HeaderSource) {
			HeaderSource cast = (HeaderSource)src;
			if (this.style != cast.style || this.mode != cast.mode)
				return false;
			// Arrays match when they are the same reference, which includes both null, or have
			// equal length and equal elements in order.
			if (this.values == cast.values)
				;
			else if (this.values == null || cast.values == null || this.values.length != cast.values.length)
				return false;
			else for (int i = 0; i < this.values.length; i++)
				if (this.values[i] != cast.values[i])
					return false;
			if (this.config == cast.config)
				;
			else if (this.config == null || cast.config == null)
				return false;
			else
				return this.config.equals(cast.config);
			return true;
		} else
			return false;
	}

	@Override
	public int hashCode() {
		// Elements are folded in order with factor 31, so {1,2} and {2,1} hash differently.
		int ret = this.style * 11 + this.mode * 17;
		if (this.values != null)
			for (int i = 0; i < this.values.length; i++)
				ret = ret * 31 + this.values[i];
		if (this.config != null)
			ret = ret * 47 + this.config.hashCode();
		return ret;
	}
}
