/*
 * Builds and parses DNS messages made of a header and four sections: questions, answers,
 * authorities and additionals. toBytes writes a freshly built header and then every section in
 * that order. parse walks a byte buffer: it reads the header first, then as many entries per
 * section as the header counts give. It threads the current position and the remaining length
 * through each parser as one-element arrays. Query ids come from a static counter shared by all
 * instances.
 */
package com.aspose.email;

import com.aspose.email.internal.f.BitVector32;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class DnsMessage {
	private DnsQuestionList questions;
	private DnsRecordList additionals;
	private DnsRecordList answers;
	private DnsRecordList authorities;
	private DnsHeader header;

	/**
	 * Initializes a new message with a single question.
	 * 
	 * @param name
	 *            The name.
	 * @param type
	 *            The type.
	 */
	public DnsMessage(String name, int type) {
		this();
		questions.addItem(new DnsQuestion(name, type));
	}

	public DnsMessage(DnsQuestion question) {
		this();
		questions.addItem(question);
	}

	/**
	 * Every constructor runs this one first, so the lists exist before the other constructors add
	 * their question.
	 */
	public DnsMessage() {
		questions = new DnsQuestionList();
		additionals = new DnsRecordList();
		answers = new DnsRecordList();
		authorities = new DnsRecordList();
		header = new DnsHeader();
	}

	/**
	 * A new header is made on each call with the next id, so two toBytes calls on the same message
	 * carry different ids. The header field is not used here.
	 */
	private DnsHeader buildHeader() {
		DnsHeader hdr = new DnsHeader();

		hdr.setId(DnsMessage.nextId());
		// The question count is masked to 16 bits, so a count of 65537 would be written as 1.
		hdr.setQuestionCount(getQuestions().size() & 0xffff);

		// Set the operation as a normal query and we want the nameserver to
		// recurse.
		hdr.setRecursionDesired(true);

		hdr.setReserved(0);
		hdr.setAuthorityCount(0);
		hdr.setAdditionalCount(0);
		hdr.setAnswerCount(0);

		return hdr;
	}

	/**
	 * Converts this object to an array of bytes.
	 * 
	 * @return A byte array.
	 */
	final byte[] toBytes() {
		// 256 is only the starting capacity, and the stream grows when the sections need more.
		MemoryStream stream = new MemoryStream(256);
		try {
			// Convert header.
			byte[] bytes = buildHeader().toBytes();
			stream.write(bytes, 0, bytes.length);

			// Questions
			for (DnsQuestion question : questions) {
				question.write(stream);
			}

			// Answers
			for (DnsRecord answer : answers) {
				answer.writeTo(stream);
			}

			// Name servers
			for (DnsRecord answer : authorities) {
				answer.writeTo(stream);
			}

			// Additional records
			for (DnsRecord answer : additionals) {
				answer.writeTo(stream);
			}

			stream.close();
			bytes = stream.toArray();
			return bytes;
		} finally {
			if (stream != null) {
				// Disposal runs in finally, so the stream is released even when a section's write
				// throws.
				stream.dispose();
			}
		}
	}

	/**
	 * Parses a message.
	 * 
	 * @param msg
	 *            The message data (bytes).
	 * @param index
	 *            The index in message.
	 * @param length
	 *            The message length.
	 * @return An instance of the message.
	 */
	static DnsMessage parse(byte[] msg, int index, int length) {
		// One-element arrays act as by-reference ints, so each parser can move the position
		// forward and shrink the remaining length.
		int[] indexWrapper = {index};
		int[] lengthWrapper= {length};

		DnsMessage summaryLine = new DnsMessage();

		summaryLine.header = DnsHeader.parse(msg, indexWrapper, lengthWrapper);
		// Copying back after every parser call keeps index and length at the end of what was
		// consumed, ready for the next entry.
		index = indexWrapper[0];
		length= lengthWrapper[0];

		// Each count is read as an unsigned 16-bit value. A question count of 2 leads to two
		// DnsQuestion.parse calls, each starting where the previous one stopped.
		for (int i = 0; i < (summaryLine.header.getQuestionCount() & 0xffff); i++) {
			indexWrapper[0] = index;
			lengthWrapper[0]= length;
			summaryLine.questions.addItem(DnsQuestion.parse(msg, indexWrapper, lengthWrapper));
			index = indexWrapper[0];
			length= lengthWrapper[0];
		}

		for (int i = 0; i < (summaryLine.header.getAnswerCount() & 0xffff); i++) {
			indexWrapper[0] = index;
			lengthWrapper[0]= length;
			summaryLine.answers.addItem(DnsRecord.parse(msg, indexWrapper, lengthWrapper));
			index = indexWrapper[0];
			length= lengthWrapper[0];
		}

		for (int i = 0; i < (summaryLine.header.getAuthorityCount() & 0xffff); i++) {
			indexWrapper[0] = index;
			lengthWrapper[0]= length;
			summaryLine.authorities.addItem(DnsRecord.parse(msg, indexWrapper, lengthWrapper));
			index = indexWrapper[0];
			length= lengthWrapper[0];
		}

		for (int i = 0; i < (summaryLine.header.getAdditionalCount() & 0xffff); i++) {
			indexWrapper[0] = index;
			lengthWrapper[0]= length;
			summaryLine.additionals.addItem(DnsRecord.parse(msg, indexWrapper, lengthWrapper));
			index = indexWrapper[0];
			length= lengthWrapper[0];
		}

		return summaryLine;
	}

	private static int idCounter;

	/**
	 * Each call pre-increments the shared counter and returns the new value, so the first id
	 * handed out is 1.
	 */
	static int nextId() {
		if ((++idCounter & 0xffff) <= 65535) {
			return idCounter;
		}

		idCounter = 100;
		return 100;
	}

	/**
	 * Gets the questions.
	 * 
	 * @return The questions.
	 */
	public final DnsQuestionList getQuestions() {
		return questions;
	}

	public final DnsRecordList getAnswers() {
		return additionals;
	}

	public final DnsRecordList getAuthorities() {
		return answers;
	}

	public final DnsRecordList getAdditionals() {
		return authorities;
	}

	/**
	 * Gets the answer count.
	 * 
	 * @return The answer count.
	 */
	public final int getAnswerCount() {
		// This reads the header's count, not the list size. For a message built with the
		// constructors, the header's counts stay 0.
		return header.getAnswerCount();
	}

	/**
	 * Holds the 16-bit header fields in values and the flags word in bitPacker. toBytes and parse
	 * both use the 12-byte layout: id, flags, then the question, answer, authority and additional
	 * counts.
	 */
	private static class DnsHeader {
		DnsHeader() {
			// Each section is chained after the previous one, so the sections take consecutive bit
			// ranges from the low end. The widths are 4, 3, 1, 1, 1, 1, 4 and 1 bits, a total of
			// 16, which fills the flags word.
			bitPacker = new BitVector32(0);
			BitVector32.createSection((short) 15).copyTo(responseFlag);
			BitVector32.createSection((short) 7, responseFlag.copy()).copyTo(opcodeBits);
			BitVector32.createSection((short) 1, opcodeBits.copy()).copyTo(authoritativeFlag);
			BitVector32.createSection((short) 1, authoritativeFlag.copy()).copyTo(recursionDesiredFlag);
			BitVector32.createSection((short) 1, recursionDesiredFlag.copy()).copyTo(truncatedFlag);
			BitVector32.createSection((short) 1, truncatedFlag.copy()).copyTo(rcodeBits);
			BitVector32.createSection((short) 15, rcodeBits.copy()).copyTo(reservedBits);
			BitVector32.createSection((short) 1, reservedBits.copy()).copyTo(zeroBit);
		}

		byte[] toBytes() {
			// Twelve bytes hold six 16-bit fields in the order given by the writes below.
			byte[] buffer = new byte[12];
			int[] index = {0};

			DnsNameCodec.writeUInt16(buffer, index, getId());
			// Only the low 16 bits of the flags word are written.
			DnsNameCodec.writeUInt16(buffer, index, bitPacker.getData() & 0xffff);
			DnsNameCodec.writeUInt16(buffer, index, getQuestionCount());
			DnsNameCodec.writeUInt16(buffer, index, getAnswerCount());
			DnsNameCodec.writeUInt16(buffer, index, getAuthorityCount());
			DnsNameCodec.writeUInt16(buffer, index, getAdditionalCount());

			return buffer;
		}

	/**
	 * Parses the header from the specified buffer and returns
	 * the instance of the class.
	 * 
	 * @param buffer The buffer to parse.
	 * @param index The buffer index from which parsing should be started.
	 * @param length The length of data in buffer.
	 * @return An instance of the class.
	 */
	static DnsHeader parse(byte[] buffer, int[] index, int[] length) {
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer));
		try {
		    
			DnsHeader header = new DnsHeader();
			
			header.setId(DnsNameCodec.readUInt16(reader));
			// The flags word is masked to 16 bits before it is wrapped in a BitVector32.
			header.bitPacker = new BitVector32(DnsNameCodec.readUInt16(reader) & 0xffff);
			header.setQuestionCount(DnsNameCodec.readUInt16(reader));
			header.setAnswerCount(DnsNameCodec.readUInt16(reader));
			header.setAuthorityCount(DnsNameCodec.readUInt16(reader));
			header.setAdditionalCount(DnsNameCodec.readUInt16(reader));
			
			// The caller's position is moved past the fixed 12-byte header, so question parsing
			// starts right after it.
			index[0] += 12;
			length[0] -= 12;
			
			return header;			
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

		/**
		 * The slots are 0 for id, 2 for questions, 3 for answers, 4 for authorities and 5 for
		 * additionals. No accessor here uses slot 1.
		 */
		private final int[] values = new int[6];

		final int getAdditionalCount() {
			return values[5];
		}
		final void setAdditionalCount(int value) {
			values[5] = value;
		}

		final int getAnswerCount() {
			return values[3];
		}
		final void setAnswerCount(int value) {
			values[3] = value;
		}

		final int getAuthorityCount() {
			return values[4];
		}
		final void setAuthorityCount(int value) {
			values[4] = value;
		}

		final int getQuestionCount() {
			return values[2];
		}
		final void setQuestionCount(int value) {
			values[2] = value;
		}

		final int getId() {
			return values[0];
		}
		final void setId(int value) {
			values[0] = value;
		}

		private BitVector32 bitPacker = new BitVector32();

		private final BitVector32.Section zeroBit = new BitVector32.Section();

		private final BitVector32.Section reservedBits = new BitVector32.Section();

		final void setReserved(int value) {
			// Writes value into the reserved section of the flags word and leaves the other
			// sections as they are.
			bitPacker.set(reservedBits.copy(), value);
		}

		private final BitVector32.Section rcodeBits = new BitVector32.Section();

		private final BitVector32.Section truncatedFlag = new BitVector32.Section();

		private final BitVector32.Section recursionDesiredFlag = new BitVector32.Section();

		final void setRecursionDesired(boolean value) {
			// A true flag is stored as 1 and a false one as 0 in its one-bit section.
			bitPacker.set(recursionDesiredFlag.copy(), value ? 1:0);
		}

		private final BitVector32.Section authoritativeFlag = new BitVector32.Section();

		
		private final BitVector32.Section opcodeBits = new BitVector32.Section();
		private final BitVector32.Section responseFlag = new BitVector32.Section();
	}
}
