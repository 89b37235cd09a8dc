package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The nodes of a parsed template (or of one group in it), in template order.
 */
class NodeList3 extends List<Node2>
{
}
