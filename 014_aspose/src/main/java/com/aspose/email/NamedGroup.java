/*
 * A source node with a name, named properties and child nodes; GroupTreeBuilder fills the
 * children, and a finalized group is returned by buildGroup unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NamedGroup extends SourceNode
{
	private final String name;
	private final NamedValueList properties;
	private final NodeList2 children;

	/**
	 * False until setFinalized is called.
	 */
	private boolean finalized;

	public NamedGroup(int startIndex, int endIndex, String name)
	{
		super(startIndex, endIndex);
		this.name = name;
		properties = new NamedValueList();
		children = new NodeList2();
	}

	public final NamedValueList getProperties()
	{
		return properties;
	}

	/**
	 * Scans the properties in order with a case-insensitive name match; the first match wins and
	 * null means none matched.
	 */
	public final BaseItem findValue(String name)
	{
		for (NamedValue namedValue : properties)
		{
			if (StringHelper.compare(namedValue.getName(), name, true) == 0)
			{
				return namedValue.getValue();
			}
		}

		return null;
	}


	public final NodeList2 getChildren()
	{
		return children;
	}

	public final String getName()
	{
		return name;
	}

	public final boolean isFinalized() {
		return finalized;
	}

	public final void setFinalized(boolean val)
	{
		finalized = val;
	}
}
