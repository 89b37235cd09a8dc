/*
 * Identifies an image frame dimension by a FieldTypeId, with an optional name for display. Three
 * shared instances, page, resolution and time, are created on first request and reused. Equality
 * and hashing use only the id.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public final class FrameDimension
{
	private FieldTypeId dimensionId = new FieldTypeId();
	private String name;
	static FrameDimension pageDimension;
	static FrameDimension resolutionDimension;
	static FrameDimension timeDimension;

	/**
	 * The id's value goes through copyTo into the field's own object, not kept by reference.
	 */
	public FrameDimension(FieldTypeId id)
	{
		id.copyTo(dimensionId);
	}

	FrameDimension(FieldTypeId id, String name)
	{
		id.copyTo(dimensionId);
		this.name = name;
	}

	public FieldTypeId getId()
	{
		return dimensionId;
	}

	public static FrameDimension getPage()
	{
		if (pageDimension == null)
		{
			pageDimension = new FrameDimension(new FieldTypeId("7462dc86-6180-4c7e-8e3f-ee7333a7a483"), "Page");
		}
		return pageDimension;
	}

	public static FrameDimension getResolution()
	{
		if (resolutionDimension == null)
		{
			resolutionDimension = new FrameDimension(new FieldTypeId("84236f7b-3bd3-428f-8dab-4ea1439ca315"),
					"Resolution");
		}
		return resolutionDimension;
	}

	public static FrameDimension getTime()
	{
		if (timeDimension == null)
		{
			timeDimension = new FrameDimension(new FieldTypeId("6aedbd6d-3fb5-418a-83a6-7f45229dc872"), "Time");
		}
		return timeDimension;
	}

	@Override
	public boolean equals(Object o)
	{
		FrameDimension dimension = o instanceof FrameDimension ? (FrameDimension) o : null;
		// The name is ignored, so an instance built with the page id equals getPage().
		return dimension != null && FieldTypeId.areEqual(dimensionId, dimension.dimensionId);
	}

	@Override
	public int hashCode()
	{
		return dimensionId.hashCode();
	}

	@Override
	public String toString()
	{
		// Unnamed instances build their text from the GUID string on first call and keep it as the
		// name.
		if (name == null)
		{
			name = StringHelper.format("[FrameDimension: {0}]", dimensionId.toGuidString());
		}
		return name;
	}
}
