package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** Represents a list of graph notebook objects.*/
public final class GraphNotebookCollection  extends List<GraphNotebook>
{

}
