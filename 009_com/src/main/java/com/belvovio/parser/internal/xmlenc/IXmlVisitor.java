/*
 * Contract for a visitor that can be switched on or off and writes XML into a path-data builder or
 * an output, guided by flags and a node filter.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.internal.transforms.OutputType;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;

public interface IXmlVisitor
{
    void setEnabled(boolean value);
    void visit(PathDataBuilder builder, int flags, BaseNodeFilter filter);
    void visit(OutputType output, int flags, BaseNodeFilter filter);
}
