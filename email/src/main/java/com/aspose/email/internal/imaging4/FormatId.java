/*
 * Provides a fixed set of shared identifiers, each wrapping a GUID parsed from its string when the
 * class loads. The constructor is private, so these static fields are the only instances, and
 * getGuid returns the held Guid itself rather than a copy.
 */
package com.aspose.email.internal.imaging4;

import com.aspose.email.internal.util.Guid;

/// <summary>
///     Wraps the GUID that identifies a category of image encoder parameter.
/// </summary>
public final class FormatId {
    public static FormatId chrominanceTable = new FormatId("f2e455dc-09b3-4316-8260-676ada32481c");
    public static FormatId colorDepth = new FormatId("66087055-ad66-4c7c-9a18-38a2310b8337");
    public static FormatId compression = new FormatId("e09d739d-ccd4-44ee-8eba-3fbf8be4fc58");
    public static FormatId luminanceTable = new FormatId("edb33bce-0266-4a77-b904-27216099e717");
    public static FormatId quality = new FormatId("1d5be4b5-fa4a-452d-9cdd-5db35105e7eb");
    public static FormatId renderMethod = new FormatId("6d42c53a-229a-4825-8bb7-5c99e2b9a8b8");
    public static FormatId saveFlag = new FormatId("292266fc-ac40-47bf-8cfc-a85b89a655de");
    public static FormatId scanMethod = new FormatId("3a4e2661-3109-4e56-8536-42c156e7dcfa");
    public static FormatId transformation = new FormatId("8d0eb2d1-a58e-4ea8-aa14-108074b7b6f9");
    public static FormatId version = new FormatId("24d18c76-814a-41a4-bf53-1c219cccf797");
    /**
     * This empty Guid is replaced in the constructor, so every instance ends up with its parsed
     * value.
     */
    private Guid guid = new Guid();

    private FormatId(String guidString) {
        this.guid = new Guid(guidString);
    }

    public Guid getGuid() {
        return this.guid;
    }
}
