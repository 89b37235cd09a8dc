/*
 * SVG output options holding a resolver, a version, a style handler, an aspect flag and a
 * completion flag. The version starts at 1 and ignoreAspect at false. The copy constructor carries
 * every field, so a clone reports the same completion state and shares the resolver and handler
 * instances.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.imaging.formats.svg.SvgResolver;
import com.belvovio.parser.internal.runtime.completion.Completable;
import com.belvovio.parser.internal.core.api.impl.tools.processing.EncryptionHandler;

public class SvgOptions extends ImageOptionsBase implements Completable
{
	private SvgResolver renderer;
	private int version;
	private EncryptionHandler styles;
	private boolean ignoreAspect;
	private boolean enabled3;

	public SvgOptions()
	{
		this.version = 1;
		this.ignoreAspect = false;
	}

	protected SvgOptions(SvgOptions opt)
	{
		super(opt);
		this.renderer = opt.renderer;
		this.version = opt.version;
		this.styles = opt.styles;
		this.ignoreAspect = opt.ignoreAspect;
		this.enabled3 = opt.enabled3;
	}

	public boolean isIgnoreAspect()
	{
		return this.ignoreAspect;
	}

	public EncryptionHandler getStyles()
	{
		return this.styles;
	}

	@Override
	protected Object memberwiseClone()
	{
		return new SvgOptions(this);
	}

	/**
	 * Reports the flag copied from the source, or false on a default-constructed instance.
	 */
	@Override
	public final boolean isComplete()
	{
		return this.enabled3;
	}
}
