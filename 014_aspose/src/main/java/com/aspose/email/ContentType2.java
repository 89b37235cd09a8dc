/*
 * Holds a zone ID with display and alternate names, taken either from a time zone component or
 * from a zone info entry; only the component form yields a UTC offset.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Time zone information taken from a time zone component or from a zone info entry.
 */
class ContentType2
{
/**
 * Gets the default time zone.
 */
private static final ContentType2 DEFAULT = new ContentType2(TimeZoneResolver.getDefaultZone());
	public static ContentType2 getDefault()
	{
		return DEFAULT;
	}
	private TimeZoneComponent component;

	private String zoneId;

	public String getZoneId() {
		return zoneId;
	}

	private String displayName;

	public final String getAltName()
	{
		return altName;
	}

	private String altName;

	public ContentType2(TimeZoneComponent component)
	{
		ArgumentChecks.requireNonNull(component, StringDecoder.decodeString(new byte[] {}));
		this.component = component;

		zoneId = ((TitledElement) component.getProperty(ResolvedNode.PROP_E)).getTitle();
	}

	/**
	 * A null entry falls back to the default time zone's ID, with both names built by joining no
	 * strings.
	 */
	ContentType2(ZoneInfo zoneInfoItem)
	{
		if (zoneInfoItem != null)
		{
			zoneId = zoneInfoItem.getId();
			displayName = zoneInfoItem.getDisplayName();
			altName = zoneInfoItem.getAltName();
		}
		else
		{
			zoneId = TimeZones.getDefault().getID();
			displayName = StringHelper.join(new String[] { });
			altName = StringHelper.join(new String[] { });
		}
	}

	/**
	 * Looks in the component's NAME_PREFIX properties, then NAME_SUFFIX, reads the PROP_H offset
	 * and truncates it to int; each missing link yields 0.
	 */
	final int getOffset()
	{
		if (component == null)
		{
			return 0;
		}

		PropertyId name = component.getAttributes().getProperties(ComponentNames.NAME_PREFIX);
		if (name == null)
		{
			name = component.getAttributes().getProperties(ComponentNames.NAME_SUFFIX);
		}

		if (name != null)
		{
			IdentityProperty utcOffset = (IdentityProperty) name.getProperty(ResolvedNode.PROP_H);

			if (utcOffset != null)
			{
				return (int)utcOffset.getOffset().getNumber();
			}
		}

		return 0;
	}
}
