/*
 * Plain record of ten integer header fields, passed by CffSerializer to every CffWriter it
 * creates.
 */
package com.aspose.type1font;

class FontHeader
{
    public int version;
    public int revision;
    public int flags;
    public int ascent;
    public int descent;
    public int uniqueId;
    public int encodingCount;
    public int charsetOffset;
    public int pageSize;
    public int weight;
}
