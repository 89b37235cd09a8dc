package com.aspose.p6a2feef8.pd8700cbd.actions;

import com.aspose.engine.StateObject;
import com.aspose.engine.agent.UserAgent;
import com.aspose.engine.common.Expression;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

public class ProcessContext
{
	private UserAgent userAgent;
	private Hashtable properties = new Hashtable();
	private CultureInfo settings;
	private Expression handler;
	private String location = "";

	public ProcessContext(UserAgent userAgent)
	{
		// Setting the agent here means any later setUserAgent call throws.
		setUserAgent(userAgent);
	}

	public void setUserAgent(UserAgent value)
	{
		// The user agent can be set only once. A second call throws even if it passes null or the
		// same agent.
		if (userAgent != null)
			throw new ApplicationException("The user agent was already set");

		userAgent = value;
	}

	public UserAgent getUserAgent()
	{
		return userAgent;
	}

	public Hashtable getProperties()
	{
		return properties;
	}

	public Object getProperty(StateObject key)
	{
		return properties.get_Item(key);
	}

	public void setProperties(Hashtable items)
	{
		// Null swaps in a new empty table, so properties is never null. A non-null table is kept
		// as passed, not copied.
		if (items != null)
			properties = items;
		else
			properties = new Hashtable();
	}

	public void resetProperties()
	{
		setProperties(null);
	}

	public void setSettings(CultureInfo score)
	{
		settings = score;
	}

	public CultureInfo getSettings()
	{
		return settings;
	}

	public void setHandler(Expression handler)
	{
		this.handler = handler;
	}

	public void resetHandler()
	{
		setHandler(null);
	}

	public Expression getHandler()
	{
		return handler;
	}

	private void setLocation(String value)
	{
		location = value;
	}

	private String getLocation()
	{
		return location;
	}
}
