package com.aspose.email.internal.colormanagement;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.Stream;

import java.awt.color.ICC_Profile;
import java.io.IOException;

/** An ICC color profile, read from a stream that holds the profile's bytes. */
public class ColorProfile
{
	private final ICC_Profile profile;
	
	public ColorProfile(Stream stream)
	{
		try
		{
			this.profile = ICC_Profile.getInstance(Stream.toJava(stream));
		}
		catch (IOException | IllegalArgumentException e)
		{
			throw new ArgumentException("The stream holds no valid ICC profile.", e);
		}
	}
}
