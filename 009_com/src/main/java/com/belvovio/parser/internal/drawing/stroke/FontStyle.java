/*
 * Registers FontStyle as bit flags: Regular 0, Bold 1, Italic 2, Underline 4, Strikeout 8. They
 * combine with OR, so Bold|Italic gives 3.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.shared.engine.system.EnumBase;

/// <summary>
/// Specifies style information applied to text.
/// </summary>
public final class FontStyle extends EnumBase {

	static {
		register(new EnumBase.ConstantSet(FontStyle.class, Integer.class) {
			{
				this.addConstant("Bold", 1L);
				this.addConstant("Italic", 2L);
				this.addConstant("Regular", 0L);
				this.addConstant("Strikeout", 8L);
				this.addConstant("Underline", 4L);
			}
		});
	}
}
