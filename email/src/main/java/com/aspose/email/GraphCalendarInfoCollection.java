package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 Represents a collection of the <a href="https://docs.microsoft.com/en-us/graph/api/resources/calendar">calendar</a> information objects.
 * @see GraphCalendarInfo
*/
public final class GraphCalendarInfoCollection extends List<GraphCalendarInfo> {
}
