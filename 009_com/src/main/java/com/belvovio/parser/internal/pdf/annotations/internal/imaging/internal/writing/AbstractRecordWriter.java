/*
 * Base for writers that encode each record into a scratch buffer first, so its body length is
 * known before anything reaches the output. writeObject asks the subclass to store the padded size
 * and checks it against getDataSize. It then has the subclass write the header and copies the
 * buffered body plus zero padding. The shared EncodeContext carries the encoder's status between
 * calls.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.writing;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordSizeException;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.recordwriters.RecordWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.encoding.EncodeContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.encoding.Encodable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.diagnostics.Check;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.streams.ByteArrayStream;
import com.belvovio.parser.internal.pdf.annotations.internal.streams.ByteReader;

public abstract class AbstractRecordWriter<T extends Encodable>
{
	protected EncodeContext context;
	protected OffsetStream stream;
	protected DataWriter writer;
	private final ByteReader output;
	private final ByteArrayStream buffer;
	private final DataWriter bufferWriter;

	/**
	 * Header and body both end up on the stream's base sink, because writer wraps the same object
	 * held in output.
	 */
	public  AbstractRecordWriter(OffsetStream stream)
	{
		this.stream = stream;
		output = stream.getBaseStream();
		writer = new DataWriter(output);
		buffer = new ByteArrayStream();
		bufferWriter = new DataWriter(buffer);
		context = new EncodeContext();
	}

	public AbstractRecordWriter(DataWriter writer, EncodeContext context)
	{
		this.writer = writer;
		output = writer.getBaseWriter();
		stream = null;
		buffer = new ByteArrayStream();
		bufferWriter = new DataWriter(buffer);
		this.context = context;
	}

	protected abstract void writeHeader(DataWriter writer, T record);

	protected abstract void setRecordSize(T record, int size);

	/**
	 * Returns true only for status 0. Status 1 throws, and status 2 is reset and the record is
	 * dropped before any output. Any other status still writes the record but returns false.
	 * Example: a 13-byte body gets 3 zero bytes and a padded size of 16.
	 */
	protected boolean writeObject(RecordWriter<T> recordWriter, T record)
	{
		boolean result = false;

		buffer.setLength(0L);
		recordWriter.write(record, bufferWriter, context);
		switch (context.status)
		{
			case 0:
				result = true;
				break;
			case 1:
				throw new RecordSizeException("Internal writer error.");
			case 2:
				context.status = 0;
				return false;
		}

		int length = (int) buffer.getPosition();

		/* Records are padded to a multiple of four bytes */
		int paddedLength = length;
		int remainder = length % 4;
		if (remainder != 0)
			paddedLength += 4 - remainder;

		setRecordSize(record, paddedLength);

		Check.check(record.getSize() - paddedLength == getDataSize());

		writeHeader(writer, record);

		byte[] bytes = buffer.toArray();
		output.write(bytes, 0, length);

		if (remainder != 0)
		{
			for (int i = 0; i < 4 - remainder; i++)
			{
				output.writeByte((byte) 0);
			}
		}

		return result;
	}

	public abstract int getDataSize();
}
