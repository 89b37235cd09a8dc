/*
 * Represents the dir() pseudo-class, which accepts only ltr, rtl or auto and renders as
 * :dir(value).
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

class DirectionPseudoClass extends NamedPseudoClass {
	public DirectionPseudoClass(String direction) {
		super("dir(");
		
		// Any other value, null included, throws ArgumentException before the field is set.
		if (!("ltr".equals(direction) || "rtl".equals(direction) || "auto".equals(direction))) {
			throw new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.exceptions.ArgumentException(direction);
		}
		this.direction = direction;
    }

    private String direction;

    @Override
	public String toSelectorString() {
		// For rtl, the pattern yields :dir(rtl). The closing parenthesis comes from the pattern,
		// not from the name.
		return com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.strings.Strings.format(":{0}{1})", new Object[]{"dir(", direction});
	}
}
