package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** Represents a list of GraphTaskListInfo objects.*/
public final class GraphTaskListInfoCollection extends List<GraphTaskListInfo>
{

}
