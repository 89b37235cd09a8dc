/*
 * Encodes and decodes DNS messages: a 12-byte header followed by question, answer, authority and
 * additional sections. toBytes builds a fresh header and then writes each section in that fixed
 * order into a growing byte stream. parse reads back in the same order, using one-element int
 * arrays as a shared offset/length cursor that each section parser moves forward. The counts in
 * the parsed header decide how many entries parse reads, while toBytes takes only the question
 * count from its list. Message ids come from a static counter shared by every instance.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.f.a_2;
import com.belvovio.parser.internal.core.compat.runtime.system.io.b;
import com.belvovio.parser.internal.system.io.d;

class DnsMessage
{
	private QuestionList questions = new QuestionList();

	/**
	 An array-like collection of additional records.
	*/
	private RecordCollection additionalRecords = new RecordCollection();
	/**
	 * Only parse or callers working through the getters fill these collections; toBytes writes
	 * whatever they hold after the questions.
	 */
	private RecordCollection answers = new RecordCollection();
	private RecordCollection authorities = new RecordCollection();

	/**
	 * Holds the header read by parse. toBytes ignores it and builds its own, so on a constructed
	 * message its counts stay zero.
	 */
	private DnsMessage.DnsHeader header = new DnsMessage.DnsHeader();

	/**
	 Initializes a new empty instance of the {@link DnsMessage} class.
	 
	*/
	public DnsMessage()
	{
	}

	/**
	 Initializes a new instance of the {@link DnsMessage} class and specifies name and type of the question.
	 
	 @param name Question owner name.
	 @param type Question type.
	*/
	public DnsMessage(String name, int type)
	{
		this();
		this.getQuestions().addItem(new DnsQuestion(name, type));
	}

	/**
	 Initializes a new instance of the {@link DnsMessage} class and specifies the question.
	 
	 @param question {@link DnsQuestion} instance.
	*/
	public DnsMessage(DnsQuestion question)
	{
		this();
		this.getQuestions().addItem(question);
	}

	/**
	 * Outgoing header: new id from nextId, question count from the list masked to 16 bits (three
	 * questions gives 3), recursion desired set, response code 0 and the other three counts 0.
	 */
	private DnsMessage.DnsHeader buildHeader()
	{
		DnsMessage.DnsHeader header = new DnsMessage.DnsHeader();

		header.setId(nextId());
		header.setQuestionCount(getQuestions().size() & 0xffff);
		header.setRecursionDesired(true);
		header.setResponseCode(0);

		header.setAuthorityCount(0);
		header.setAdditionalCount(0);
		header.setAnswerCount(0);

		return header;
	}

	/**
	 * Writes the 12 header bytes first, then every question, answer, authority and additional item
	 * in that order, each item serialising itself into the shared stream.
	 */
	final byte[] toBytes()
	{
		d ms = new d(256);
		try
		{
			byte[] headerBytes = buildHeader().toBytes();
			ms.write(headerBytes, 0, headerBytes.length);

			for (DnsQuestion question : getQuestions())
			{
				question.writeTo(ms);
			}
			for (AutodiscoverItem item : answers)
				item.writeTo(ms);
			for (AutodiscoverItem item : authorities)
				item.writeTo(ms);
			for (AutodiscoverItem item : additionalRecords)
				item.writeTo(ms);
	
			// The stream is closed before its bytes are taken, and the finally block disposes it
			// even when a writeTo throws.
			ms.close();

			return ms.toArray();
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}
	}

	/**
	 * offset and length give where the message starts inside bytes and how many bytes it spans.
	 */
	static DnsMessage parse(byte[] bytes, int offset, int length)
	{
		DnsMessage msg = new DnsMessage();

		// Each section parser moves these one-element arrays forward; the locals carry the cursor
		// from one parser call to the next.
		int[] refOffset = new int[] { offset };
		int[] refLength = new int[] { length }; int i;

		msg.header = DnsMessage.DnsHeader.parse(bytes, refOffset, refLength);

		offset = refOffset[0];
		length = refLength[0];

		// Masking keeps each loop bound within 0..65535; for example, a stored -1 would give
		// 65535.
		for (i = 0; i < (msg.header.getQuestionCount() & 0xffff); i++)
		{
			refOffset[0] = offset;
			refLength[0] = length;
			msg.questions.addItem(DnsQuestion.parse(bytes, refOffset, refLength));
			offset = refOffset[0];
			length = refLength[0];
		}

		// The sections must be read in this order, because each one starts where the previous one
		// ended.
		for (i = 0; i < (msg.header.getAnswerCount() & 0xffff); i++)
		{
			refOffset[0] = offset;
			refLength[0] = length;
			msg.answers.addItem(AutodiscoverItem.parse(bytes, refOffset, refLength));
			offset = refOffset[0];
			length = refLength[0];
		}

		for (i = 0; i < (msg.header.getAuthorityCount() & 0xffff); i++)
		{
			refOffset[0] = offset;
			refLength[0] = length;
			msg.authorities.addItem(AutodiscoverItem.parse(bytes, refOffset, refLength));
			offset = refOffset[0];
			length = refLength[0];
		}

		for (i = 0; i < (msg.header.getAdditionalCount() & 0xffff); i++)
		{
			refOffset[0] = offset;
			refLength[0] = length;
			msg.additionalRecords.addItem(AutodiscoverItem.parse(bytes, refOffset, refLength));
			offset = refOffset[0];
			length = refLength[0];
		}

		return msg;
	}

	/**
	 * Shared by all messages and changed only by nextId.
	 */
	private static int idCounter = 0;

	/**
	 * Pre-increments, so the first id handed out is 1, then 2, and so on.
	 */
	static int nextId()
	{
		idCounter += 1;
		if ((DnsMessage.idCounter & 0xffff) > 0xffff)
			idCounter = 100;

		return idCounter;
	}

	/**
	 A list of questions.
	 
	*/
	public final QuestionList getQuestions()
	{
		return this.questions;
	}

	/**
	 An array-like collection of additional records.
	 
	*/
	public final RecordCollection getAdditionalRecords()
	{
		return this.additionalRecords;
	}

	/**
	 An array-like collection of answers.
	 
	*/
	public final RecordCollection getAnswers()
	{
		return this.answers;
	}

	/**
	 An array-like list of authorities.
	 
	*/
	public final RecordCollection getAuthorities()
	{
		return this.authorities;
	}

	/**
	 Gets answer section entries count.
	 
	*/
	public final int getAnswerCount()
	{
		// Returns the count from the header, not answers.size(); it is 0 unless the message came
		// from parse.
		return header.getAnswerCount();
	}

	private static class DnsHeader
	{
		/**
		 * Six 16-bit values indexed by DnsHeaderFields. Slot 1 is not touched by these accessors,
		 * because the flag word lives in flags.
		 */
		private final int[] fields = new int[6];
		
		private static interface DnsHeaderFields
		{
			static final int ID = 0;
			static final int QDCount = 2;
			static final int ANCount = 3;
			static final int NSCount = 4;
			static final int ARCount = 5;
		}
		
		private a_2 flags = new a_2();
		
		private final a_2.a_3 recursionAvailable = new a_2.a_3();
		private final a_2.a_3 responseCode = new a_2.a_3();
		private final a_2.a_3 reserved = new a_2.a_3();
		private final a_2.a_3 checkingDisabled = new a_2.a_3();
		private final a_2.a_3 recursionDesired = new a_2.a_3();
		private final a_2.a_3 truncated = new a_2.a_3();
		private final a_2.a_3 opcode = new a_2.a_3();
		private final a_2.a_3 response = new a_2.a_3();
		
		DnsHeader()
		{
			this.flags = new a_2(0);
			// each section is laid out right after the previous one
			a_2.F((short) 15).b(response);
			a_2.a((short) 7, response.bhE()).b(opcode);
			a_2.a((short) 1, opcode.bhE()).b(truncated);
			a_2.a((short) 1, truncated.bhE()).b(recursionDesired);
			a_2.a((short) 1, recursionDesired.bhE()).b(checkingDisabled);
			a_2.a((short) 1, checkingDisabled.bhE()).b(reserved);
			a_2.a((short) 15, reserved.bhE()).b(responseCode);
			a_2.a((short) 1, responseCode.bhE()).b(recursionAvailable);
		}

		/**
		 * Writes six 16-bit values (id, flags, then question, answer, authority and additional
		 * counts), filling exactly 12 bytes. Each putUInt16 call receives the one-element offset
		 * array as its write position.
		 */
		byte[] toBytes()
		{
			byte[] bytes = new byte[12];

			int[] offset = new int[] { 0 };
			BinaryReader.putUInt16(bytes, offset, getId());
			BinaryReader.putUInt16(bytes, offset, flags.a() & 0xffff);
			BinaryReader.putUInt16(bytes, offset, getQuestionCount());
			BinaryReader.putUInt16(bytes, offset, getAnswerCount());
			BinaryReader.putUInt16(bytes, offset, getAuthorityCount());
			BinaryReader.putUInt16(bytes, offset, getAdditionalCount());

			return bytes;
		}

		/**
		 * Reads the six values in the same order toBytes writes them, then moves the caller's
		 * position on by 12 and shortens the remaining length by 12.
		 */
		static DnsHeader parse(byte[] data, int[] refPos, int[] refLength)
		{
			b br = new b(new d(data));
			try
			{
				DnsHeader h = new DnsHeader();
				h.setId(BinaryReader.readUInt16(br));
				h.flags = new a_2(BinaryReader.readUInt16(br) & 0xffff);
	
				h.setQuestionCount(BinaryReader.readUInt16(br));
				h.setAnswerCount(BinaryReader.readUInt16(br));
				h.setAuthorityCount(BinaryReader.readUInt16(br));
				h.setAdditionalCount(BinaryReader.readUInt16(br));
				refPos[0] += 12;
				refLength[0] -= 12;
	
				return h;
			}
			finally
			{
				if (br != null)
					br.dispose();
			}
		}

		final int getAdditionalCount()
		{
			return fields[DnsHeaderFields.ARCount];
		}

		final void setAdditionalCount(int value)
		{
			this.fields[DnsHeaderFields.ARCount] = value;
		}

		final int getAnswerCount()
		{
			return fields[DnsHeaderFields.ANCount];
		}

		final void setAnswerCount(int value)
		{
			this.fields[DnsHeaderFields.ANCount] = value;
		}

		final int getAuthorityCount()
		{
			return fields[DnsHeaderFields.NSCount];
		}

		final void setAuthorityCount(int value)
		{
			this.fields[DnsHeaderFields.NSCount] = value;
		}

		final int getQuestionCount()
		{
			return fields[DnsHeaderFields.QDCount];
		}

		final void setQuestionCount(int value)
		{
			this.fields[DnsHeaderFields.QDCount] = value;
		}

		final int getId()
		{
			return fields[DnsHeaderFields.ID];
		}

		final void setId(int value)
		{
			fields[DnsHeaderFields.ID] = value;
		}

		/**
		 * Stores value in the flag word at the section position held by responseCode.
		 */
		final void setResponseCode(int value)
		{
			this.flags.a(responseCode.bhE(), value);
		}

		final void setRecursionDesired(boolean value)
		{
			this.flags.a(recursionDesired.bhE(), value ? 1 : 0);
		}
	}
}
