package com.aspose.email;

/// <summary>
/// Specifies the type of EntryId and how the object should be referred to.
/// </summary>
public final class MapiDistributionListEntryIdType extends com.aspose.email.system.Enum
{
	public static final int OneOff = 0;
	public static final int Contact = 3;
	public static final int DistributionList = 4;
	public static final int GalMailUser = 5;
	public static final int GalDistributionList = 6;
	static
	{
		com.aspose.email.system.Enum.register(new EntryIdTypeRegistrar(MapiDistributionListEntryIdType.class, Integer.class));
	}
}
