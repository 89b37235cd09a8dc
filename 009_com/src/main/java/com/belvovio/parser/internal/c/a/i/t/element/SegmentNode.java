/*
 * When visible, hands itself to visitSegmentNode; when hidden, the visitor never sees it.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class SegmentNode extends Spacer
{
	@Override
	public void accept(Visitor view)
	{
		if (!isVisible())
		{
			return;
		}
		view.visitSegmentNode(this);
	}
}
