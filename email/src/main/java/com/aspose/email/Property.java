/*
 * Abstract base for a named property that carries a HeaderCollection2 of settings. The name and
 * settings are fixed at construction. A null settings argument is replaced by a new collection, so
 * getSettings and the child lookups always have a collection to use. toString writes the settings
 * between PREFIX and SUFFIX markers, each followed by a colon and the name.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

abstract class Property {
	static final String PREFIX = StringDecoder.decode(new byte[]{});
	static final String SUFFIX = StringDecoder.decode(new byte[]{});

	private final String name;

	/**
	 * TYPE_DURATION, TYPE_VALUE and TYPE_GROUP are the names that
	 * PropertyFactory.createWithParameters matches without regard to case.
	 */
	static final String TYPE_VALUE = StringDecoder.decode(new byte[]{});
	static final String TYPE_GROUP = StringDecoder.decode(new byte[]{});
	static final String TYPE_ALT = StringDecoder.decode(new byte[]{});
	static final String TYPE_PARAM = StringDecoder.decode(new byte[]{});
	static final String TYPE_DURATION = StringDecoder.decode(new byte[]{});
	static final String TYPE_ZONE = StringDecoder.decode(new byte[]{});
	static final String TYPE_END = StringDecoder.decode(new byte[]{});

	public String getName() {
		return name;
	}

	private final HeaderCollection2 settings;

	protected Property(String name) {
		this(name, new HeaderCollection2());
	}

	protected Property(String name,HeaderCollection2 settings) {
		this.name = name;
		HeaderCollection2 settingsAssign = null;
		//check if a settings parameter is not null or create a new HeaderCollection2 object
		settingsAssign = settings == null ? new HeaderCollection2() : settings;

		this.settings = settingsAssign;
	}

	@Override
	public String toString()
	{
		TextBuilder sb = new TextBuilder();
		sb.append(PREFIX);
		sb.append(':');
		sb.append(this.getName());
		sb.append(CsvText.EMPTY);
		sb.append(this.getSettings());
		sb.append(SUFFIX);
		sb.append(':');
		sb.append(this.getName());
		sb.append(CsvText.EMPTY);
		return sb.toString();
	}

	public final HeaderCollection2 getSettings() {
		return this.settings;
	}

	/**
	 * Both child lookups delegate straight to the settings collection given or created at
	 * construction.
	 */
	public final HeaderCollection2 getChildSettings(String name)
	{
		return this.getSettings().getHeadersNamed(name);
	}

	public final HeaderValue getChildSetting(String name)
	{
		return this.getSettings().getHeader(name);
	}
}
