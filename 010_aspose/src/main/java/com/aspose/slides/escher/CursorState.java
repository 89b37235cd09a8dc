/*
 * Holds an Escher record with a version number, a timestamp and an x/y position. readFields and
 * writeFields use the same fixed layout: an Int32 version, eight Int16 date fields and two Int32
 * coordinates. The public Date and Point accessors convert through the package-level DateValue and
 * Point2 forms.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.platform.convert.fileio.BinaryWriter;
import java.awt.Point;
import java.util.Date;

public class CursorState extends EscherRecord
{
	static final int recordType = 0x2EE1;
	private int version;
    private DateValue timestamp = new DateValue();
    private Point2 position = new Point2();   
	
	public CursorState()
	{
		// Only the record type 0x2EE1 is set; other header values are left as the base class gives
		// them.
		getRecordHeader().setRecordType(recordType);
	}

	@Override
	protected void readFields(BinaryReader reader)
	{
		version = reader.readInt32();
		short year = reader.readInt16();
		short month = reader.readInt16();
		// the day of the week is read but not stored
		reader.readInt16();
		// The day of the month comes after the day of the week, so the discarded read above must
		// stay to keep the fields aligned.
		short day = reader.readInt16();
		short hour = reader.readInt16();
		short minute = reader.readInt16();
		short second = reader.readInt16();
		short millisecond = reader.readInt16();
		timestamp = new DateValue(year, month, day, hour, minute, second, millisecond);
		int x = reader.readInt32();
		int y = reader.readInt32();
		position = new Point2(x, y);	
	}

	@Override
	public void writeFields(BinaryWriter writer)
	{
		writer.writeUInt32(version);
		writer.writeInt16((short)timestamp.getYear());
		writer.writeInt16((short)timestamp.getMonth());
		// The day of the week is derived from the timestamp on write, so the value read earlier is
		// not needed for a round trip.
		writer.writeInt16((short)timestamp.getDayOfWeek());
		writer.writeInt16((short)timestamp.getDay());
		writer.writeInt16((short)timestamp.getHour());
		writer.writeInt16((short)timestamp.getMinute());
		writer.writeInt16((short)timestamp.getSecond());
		writer.writeInt16((short)timestamp.getMillisecond());
		writer.writeInt32(position.getX());
		writer.writeInt32(position.getY());
	}
	
	@Override
	public int getSize()
	{
		// The total of 28 equals 4 bytes of version, 16 bytes of Int16 date fields and 8 bytes of
		// coordinates.
		return 8 + 12 + 8;
	}

	public int getVersion()
	{
		return version;
	}

	public void setVersion(int value)
	{
		version = value;
	}

    DateValue getTimestampRaw() { return timestamp; }
    public Date getTimestamp() { return DateValue.toDate(getTimestampRaw()); }
    /**
     * These setters hand the existing field to value.copyTo instead of reassigning it, so a raw
     * object returned earlier keeps its identity.
     */
    void setTimestampRaw(DateValue value) { value.copyTo(timestamp); }
    public void setTimestamp(Date value) { setTimestampRaw(DateValue.fromDate(value)); }
    Point2 getPositionRaw() { return position; }
    public Point getPosition() { return Point2.toPoint(getPositionRaw()); }
    void setPositionRaw(Point2 value) { value.copyTo(position); }
    public void setPosition(Point value) { setPositionRaw(Point2.fromPoint(value)); }
}
