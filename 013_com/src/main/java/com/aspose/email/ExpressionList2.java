package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The child nodes of a parsed template span, in document order.
 */
class ExpressionList2 extends List<BufferedBase> {
}
