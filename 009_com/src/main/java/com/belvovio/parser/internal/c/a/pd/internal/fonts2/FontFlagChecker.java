/*
 * Decides whether the font behind a FontKey counts as symbolic by looking up its FontInfo through
 * FontFiles; when no info is found, the answer is false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fonts2;

import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontFiles;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontInfo;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;

class FontFlagChecker implements FontFlagsProvider {
	private final FontKey fontKey;

	public FontFlagChecker(FontKey fontKey) {
		this.fontKey = fontKey;
	}

	@Override
	public boolean isSymbolicFont() {
		FontInfo info = FontFiles.getFontInfo(this.fontKey);
		return !FontFiles.isNullInfo(info) ? this.matchesFlags(info) : false;
	}

	/**
	 * Fixed-width and script flags rule out symbolic first, then the symbolic flag decides. A font
	 * with neither the symbolic nor the nonsymbolic flag set defaults to symbolic.
	 */
	private boolean matchesFlags(final FontInfo info) {
		if (info.isFixedWidth()) {
			return false;
		}
		else if (info.isScript()) {
			return false;
		}
		else if (info.isSymbolic()) {
			return true;
		}
		else {
			return info.isNonSymbolic() ? false : true;
		}
	}
}
