package com.aspose.email;

/** 
 Describes the TIME-OF-DAY field format properties
 
*/
final class TimeOfDayFormat extends DigestKey
{
	
   private ConfigInfo zone;
	/** 
	 Gets a value indicating whether this is UTC time.
	 
	*/
	private boolean privateUtc = false;
	public boolean isUtc()
	{
		return privateUtc;
	}
	public void setUtc(boolean value)
	{
		privateUtc = value;
	}	
	
	/** 
	 Get or set timezone
	 
	*/
	
	public ConfigInfo getZone()
	{
		return zone;
	}
	public void setZone(ConfigInfo value)
	{
		zone = value;
	}	
	/** 
	 Initializes a new instance of the <see cref="TimeOfDayFormat"/> class.
	 
	 @param culture The culture.
	 @param z The time zone.
	 @param utc if set to <c>true</c> [UTC].
	*/
	public TimeOfDayFormat(com.aspose.ms.System.CultureInfo culture, ConfigInfo z, boolean utc)
	{
		// UTC times get a literal Z suffix, for example 143000Z; otherwise the pattern is plain
		// HHmmss.
		super(culture.copy(), utc ? "HHmmss'Z'" : "HHmmss");
		
		privateUtc = utc;
		zone = z;

	}
	public TimeOfDayFormat(com.aspose.ms.System.CultureInfo culture, ConfigInfo z)
	{
		// UTC is inferred only from the zone ids "Etc/UTC" and "GMT"; a null zone means local
		// time.
		this(culture.copy(), z, z != null && ("Etc/UTC".equals(z.getValue()) || "GMT".equals(z.getValue())));
	}
}
