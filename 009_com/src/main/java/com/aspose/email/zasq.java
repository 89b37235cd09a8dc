/*
 * Turns an element node and its data buffer into a MapiMessage. Only the two-argument constructor
 * sets state 2, which convert requires. State 0 or 1, including the 0 left by the default
 * constructor, throws J, and any other state throws f.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.exceptions.J;
import com.belvovio.parser.internal.exceptions.f;
import com.belvovio.parser.internal.c.a.e.system.g;

class zasq
{
	protected int state;
	protected zbnq element = null;
	protected byte[] data = null;

	private static final e keyNames = new e(

		zbno.a(new byte[]{}),
		zbno.a(new byte[]{}),
		zbno.a(new byte[]{}),
		zbno.a(new byte[]{})

	);

	public zasq()
	{
	}

	public zasq(zbnq node, byte[] data)
	{
		state = 2;
		element = node;
		this.data = data;
	}

	MapiMessage convert()
	{
		switch(state)
		{
			case 0: case 1:
				throw new J();
			case 2:
				return convertElement();
			default:
				throw new f();
		}
	}

	/**
	 * Returns null unless both fields are set and the element's name matches. Each child is
	 * matched against keyNames, times are set only when g.i accepts them against g.dRe, and
	 * unmatched children are ignored.
	 */
	private MapiMessage convertElement()
	{
		if (element != null && data != null)
		{

			if (zbno.a(new byte[]{}).equals(element.a()))
			{
				MapiMessage msg = new MapiMessage(1);
				msg.setProperty(KnownPropertyList.MESSAGE_CLASS, zbno.a(new byte[]{}));

				for (zbnq eNode: element.c())
				{
					switch(keyNames.a(eNode.a()))
					{
						case 0:
						{
							g dateTimeValue = eNode.g(data).bAZ();
							if (g.i(dateTimeValue, g.dRe))
							{
								msg.setProperty(KnownPropertyList.CREATION_TIME, dateTimeValue.bAZ());
							}
							break;
						}
						case 1:
						{
							g dateTimeValue = eNode.g(data).bAZ();
							if (g.i(dateTimeValue, g.dRe))
							{
								msg.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dateTimeValue.bAZ());
							}
							break;
						}
						case 2:
							msg.setBodyContent(zacs.a(eNode.a(data)), 1);
							break;
						case 3:
							msg.setProperty(KnownPropertyList.TAG_SUBJECT, eNode.a(data));
							break;
						default:
							break;
					}
				}
				return msg;
			}
		}

		return null;
	}
}
