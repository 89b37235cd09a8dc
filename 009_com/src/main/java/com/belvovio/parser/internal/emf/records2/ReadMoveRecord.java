/*
 * Reads a single rectangle from the record body into a MoveObject built from the object in
 * result[0]. It then replaces result[0] with that object and returns true; no other field is read.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.engine.internal.geometry.RectL;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.engine.internal.readers.ReadRectL;
import com.belvovio.parser.internal.chart.render.engine.internal.records.BaseObject;
import com.belvovio.parser.internal.chart.render.engine.internal.records.MoveObject;

public class ReadMoveRecord {
	public static boolean read(BaseObject[] result, BaseStream reader) {
		MoveObject obj = new MoveObject(result[0]);
		BinaryRecordReader binaryReader = new BinaryRecordReader(reader);
		obj.setRect((RectL) new ReadRectL().read(binaryReader));
		
		result[0] = obj;
		return true;
	}
}
