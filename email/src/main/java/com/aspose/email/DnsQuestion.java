package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents the question section entry.
 */
final class DnsQuestion {
	/**
	 * The name.
	 */
	private String name;

	/**
	 * The type.
	 */
	private int type;

	public final void setName(String value) {
		name = value;
		if (name != null && StringHelper.endsWith(name, ".")) {
			name = StringHelper.remove(name, name.length() - 1, 1);
		}
	}

	public final void setType(int value) {
		type = value;
	}

	public final void setRecordClass(int value) {
		recordClass = value;
	}

	/**
	 * The class.
	 */
	private int recordClass;

	/**
	 * Initializes a new instance of the DnsQuestion class.
	 */
	public DnsQuestion() {
		setName(StringDecoder.decode(new byte[]{}));
		setType(1);
		setRecordClass(1);

	}

	/**
	 * Initializes a new instance of the DnsQuestion class.
	 * 
	 * @param name
	 *            The host name (domain name).
	 * @param type
	 *            The question type.
	 */
	public DnsQuestion(String name, int type) {
		setName(name);
		setType(type);
		setRecordClass(1);

	}

	/**
	 * Writes the specified stream.
	 * 
	 * @param ms
	 *            The message stream.
	 */
	final void write(MemoryStream ms) {
		if (!StringHelper.isNullOrEmpty(name)) {
			BinaryWriter bw = new BinaryWriter(ms);
			try {
				String[] parts = StringHelper.split(name, new char[]{}, (short) 0);

				for (String part : parts) {
					bw.write(DnsNameCodec.encodeName(part));
				}

				// Terminate list
				bw.write((byte) 0);

				// QTYPE
				DnsNameCodec.writeUInt16ToStream(bw, type & 0xffff);

				// QCLASS
				DnsNameCodec.writeUInt16ToStream(bw, recordClass & 0xffff);
			} finally {
				if (bw != null) {
					bw.dispose();
				}
			}
		}
	}

	/**
	 * Parses the buffer and returns a question object.
	 * 
	 * @param buffer
	 *            The buffer.
	 * @param index
	 *            The index where the record starts.
	 * @param length
	 *            The length of data in buffer.
	 * @return An instance of the DnsQuestion class.
	 */
	static DnsQuestion parse(byte[] buffer, int[] index, int[] length) {
		DnsQuestion question = new DnsQuestion();
		question.name = DnsNameCodec.readName(buffer, index, length);

		// ...and what remains are...
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer, index[0], length[0]));
		try {
			// ... two 16 bit shorts. They provide type and class, in that order.

			// Next two bytes are type
			question.setType(DnsNameCodec.readUInt16(reader) & 0xffff);

			// Next two bytes are class
			question.setRecordClass(DnsNameCodec.readUInt16(reader) & 0xffff);

			index[0] += 4;
			length[0] -= 4;

			// Return
			return question;
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}
}
