package com.aspose.email;

import java.util.ArrayList;

/** 
 * A collection of {@link MapiCalendarTimeZoneInfo} objects.
*/
public final class MapiCalendarTimeZoneInfoCollection extends ArrayList<MapiCalendarTimeZoneInfo>
{
}
