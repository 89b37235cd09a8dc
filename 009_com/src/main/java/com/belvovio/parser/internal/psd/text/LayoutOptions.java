/*
 * Holds a name, an x and y position and an enabled flag; Lombok generates the name accessors,
 * while the other three fields have only hand-written setters.
 */
package com.belvovio.parser.internal.psd.text;

import lombok.Getter;
import lombok.Setter;

public class LayoutOptions
{
	@Getter
	@Setter
	private String name;

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	private int x;
	private int y;
	private boolean enabled;
}
