/*
 * Wraps a FieldTypeId as a tag, with ten shared tags built from GUID strings. The public
 * constructor copies a given id into the tag's own handle. GuidTag does not override equals, so
 * tags compare by identity, and getHandle is the way to compare ids.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.FieldTypeId;

public final class GuidTag
{
	private FieldTypeId handle = new FieldTypeId();
	public static GuidTag doubleTag = new GuidTag("f2e455dc-09b3-4316-8260-676ada32481c");
	public static GuidTag ifTag = new GuidTag("66087055-ad66-4c7c-9a18-38a2310b8337");
	public static GuidTag forTag = new GuidTag("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
	public static GuidTag intTag = new GuidTag("edb33bce-0266-4a77-b904-27216099e717");
	public static GuidTag newTag = new GuidTag("1d5be4b5-fa4a-452d-9cdd-5db35105e7eb");
	public static GuidTag tryTag = new GuidTag("6d42c53a-229a-4825-8bb7-5c99e2b9a8b8");
	public static GuidTag byteTag = new GuidTag("292266fc-ac40-47bf-8cfc-a85b89a655de");
	public static GuidTag caseTag = new GuidTag("3a4e2661-3109-4e56-8536-42c156e7dcfa");
	public static GuidTag charTag = new GuidTag("8d0eb2d1-a58e-4ea8-aa14-108074b7b6f9");
	public static GuidTag elseTag = new GuidTag("24d18c76-814a-41a4-bf53-1c219cccf797");

	private GuidTag(String guid)
	{
		// This replaces the object created by the field initializer, while the public constructor
		// copies into that object instead.
		handle = new FieldTypeId(guid);
	}

	public GuidTag(FieldTypeId id)
	{
		id.copyTo(handle);
	}

	public FieldTypeId getHandle()
	{
		return handle;
	}
}
