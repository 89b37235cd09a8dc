package com.belvovio.parser.internal.chart.render.shared.internal.fontsets;

import com.belvovio.parser.internal.chart.render.shared.internal.fonts.FontSourceProvider;
import com.belvovio.parser.internal.chart.render.shared.internal.fontstore.FontCache;
import com.belvovio.parser.internal.chart.render.shared.internal.fontstore.FontCacheKey;
import com.belvovio.parser.internal.chart.render.shared.internal.fontstore.FontCacheKeys;

public final class CcittReader extends Group {
	public CcittReader() {
		// This uses the shared default key and the default font sources; the owner key ties the
		// registration to this instance.
		this.engine = new FontCache(FontCacheKeys.getDefaultKey());
		this.engine.register(FontCacheKey.forOwner(this.engine.getKey(), this), FontSourceProvider.getDefaultSources());
	}

	@Override
	protected void releaseResources(boolean disposing) {
		super.releaseResources(disposing);
	}
}
