package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

/// <summary>
/// Provides functionality for processing (formatting) of <see cref="Document3" /> using depth-first traversal.
/// </summary>
abstract class FormatOutput
{
	static
	{
		// Registers a factory for OutputStackEntry instances
		TypeHelper.registerFactory(OutputStackEntry.class, new ObjectFactory()
		{
			public OutputStackEntry createEntry()
			{
				return new OutputStackEntry();
			}

			@Override
			public Object create()
			{
				return createEntry();
			}
		});
	}

	/// <summary>
	/// 	<para>Processing states of an entity</para>
	/// </summary>
	protected static final class OutputState extends com.aspose.email.system.Enum
	{
		private OutputState()
		{
		}

		static
		{
			register(new SimpleEnum(OutputState.class, Byte.class)
			{
				{
					addConstant("Ended", 3L);
					addConstant("EndPending", 2L);
					addConstant("NotStarted", 0L);
					addConstant("Started", 1L);
				}
			});
		}

		/// <summary>
		/// 	<para>Processing has not started with current entity</para>
		/// </summary>
		public static final byte NotStarted = 0;

		/// <summary>
		/// 	<para>Processing has started with current entity</para>
		/// </summary>
		public static final byte Started = 1;

		/// <summary>
		/// 	<para>Processing has finished with current entity but will not move to remaining siblings immediately</para>
		/// </summary>
		public static final byte EndPending = 2;

		/// <summary>
		/// 	<para>Current format has been exhausted</para>
		/// </summary>
		public static final byte Ended = 3;
	}

	/// <summary>
	/// 	<para>Implements reusable output stack entry structure</para>
	/// </summary>
	protected static class OutputStackEntry extends Struct<OutputStackEntry>
	{
		/// <summary>
		/// 	<para>Current node state</para>
		/// </summary>
		byte state;

		public OutputStackEntry()
		{
		}

		/// <summary>
		/// 	<para>Currently processed entity</para>
		/// </summary>
		Document3 cursor = new Document3();

		/// <summary> 
		/// 	<para>Ordinal offset of this level</para>
		/// </summary>
		int offset;

		/// <summary> 
		/// 	<para>Number of visited nodes at this level</para>
		/// </summary>
		/// <remarks>Currently processed node is not included</remarks>
		int count;

		/// <summary>
		/// 	<para>Copies fields to destination structure</para>
		/// </summary>
		@Override
		public void CloneTo(OutputStackEntry that)
		{
			that.state = this.state;
			this.cursor.copyTo(that.cursor);
			that.offset = this.offset;
			that.count = this.count;
		}

		@Override
		public OutputStackEntry Clone()
		{
			OutputStackEntry result = new OutputStackEntry();
			this.CloneTo(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return Clone();
		}

		/// <summary>
		/// 	<para>Fast base equality comparisons</para>
		/// </summary>
		private boolean fieldsEqual(OutputStackEntry other)
		{
			return other.state == this.state && ObjectComparer.areEqual(other.cursor, this.cursor) && other.offset == this.offset && other.count == this.count;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + count;
			result = prime * result + offset;
			result = prime * result + ((cursor == null) ? 0 : cursor.hashCode());
			result = prime * result + (state);
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectComparer.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectComparer.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof OutputStackEntry))
			{
				return false;
			}

			return fieldsEqual((OutputStackEntry)obj);
		}

		/// <summary>
		/// 	<para>Base equality comparison</para>
		/// </summary>
		public static boolean equals(OutputStackEntry obj1, OutputStackEntry obj2)
		{
			return obj1.equals(obj2);
		}
	}

	/// <summary> 
	/// 	<para>Optional name of output format</para>
	/// </summary>
	private String label;

	/// <summary>Stack of entries of the enclosing levels</summary>
	private OutputStackEntry[] stack;

	/// <summary>
	/// 	<para>Describes current entity for processing</para>
	/// </summary>
	private OutputStackEntry currentEntry = new OutputStackEntry();

	/// <summary>Number of entries in the <see cref="F:Aspose.Email.FormatOutput.stack" /></summary>
	private int stackDepth;

	/// <summary>
	/// 	<para>Current range tree processed during iterating operation</para>
	/// </summary>
	private RunLengthTree writer;

	/// <summary>
	/// Node from which processing was last started.
	/// </summary>
	private Document3 tokenBuffer = new Document3();

	private int startLevel;

	/// <summary>
	/// 	<para>Called upon request to continue</para>
	/// </summary>
	boolean canContinue()
	{
		return true;
	}

	/// <summary> 
	/// 	<para>Called upon request to check whether processing has been canceled.</para>
	/// </summary>
	boolean isSuspended()
	{
		return false;
	}

	/// <summary>
	/// 	<para>Rejects content; not supported by default</para>
	/// </summary>
	void reject(TextEncoding label)
	{
		throw new InvalidOperationException();
	}

	/// <summary>
	/// 	<para>Optional name of output format</para>
	/// </summary>
	protected final String getLabel()
	{
		return label;
	}

	/// <summary>
	/// 	<para>Current range tree processed during iterating operation</para>
	/// </summary>
	protected final RunLengthTree getWriter()
	{
		return writer;
	}

	/// <summary>
	/// 	<para>Level at which processing will start</para>
	/// </summary>
	protected final int getStartLevel()
	{
		return startLevel;
	}

	/// <summary>
	/// 	<para>Describes current entity for processing</para>
	/// </summary>
	protected final OutputStackEntry getCurrentEntry()
	{
		return currentEntry;
	}

	/// <summary>
	/// 	<para>Processes entities until the end is reached or processing may not continue</para>
	/// </summary>
	public boolean processUntilEnd()
	{
		while (canContinue())
		{
			if (currentEntry.state == OutputState.Ended)
			{
				break;
			}
			switch (currentEntry.state)
			{
				case OutputState.NotStarted:
				{
					boolean accepted = dispatchPredicate();
					if (accepted)
					{
						advanceChild();
					}
					else
					{
						pushNext();
					}

					break;
				}
				case OutputState.Started:
				{
					boolean enter = tryEnterChild();
					if (enter)
					{
						currentEntry.state = OutputState.EndPending;
					}
					break;
				}
				default:
				{
					dispatch();
					currentEntry.state = OutputState.Ended;
					if (0 != stackDepth)
					{
						pushNext();
					}
					break;
				}
			}
		}

		return currentEntry.state == OutputState.Ended;
	}

	void start(RunLengthTree writer, int position, String label)
	{
		startLevel = position;
		this.label = label;
		this.writer = writer;
		Document3 root = this.writer.rootNode().copy();
		reset(root);
	}

	/// <summary>
	/// 	<para>Prepares visiting a new range tree starting at the given node</para>
	/// </summary>
	final void reset(Document3 node)
	{
		stackDepth = 0;
		node.copyTo(currentEntry.cursor);
		currentEntry.state = OutputState.NotStarted;
		// Kept so that processing can be restarted
		node.copyTo(tokenBuffer);
	}

	/// <summary>
	/// 	<para>Called to check whether processing should enter the level</para>
	/// </summary>
	protected boolean shouldEnter(Document3 cursor, int level)
	{
		return true;
	}

	protected void onStartArray(Document3 cursor, int level)
	{

	}

	protected void onEndArray(Document3 cursor, int level)
	{

	}

	protected void onStartObject(Document3 cursor, int level)
	{

	}

	protected void onEndObject(Document3 cursor, int level)
	{

	}

	protected void onPropertyName(Document3 cursor, int level)
	{

	}

	protected void onStringValue(Document3 cursor, int level)
	{

	}

	protected void onIntValue(Document3 cursor, int level)
	{

	}

	protected void onLongValue(Document3 cursor, int level)
	{

	}

	protected void onDoubleValue(Document3 cursor, int level)
	{

	}

	protected void onBoolValue(Document3 cursor, int level)
	{

	}

	protected void onNullValue(Document3 cursor, int level)
	{

	}

	protected void onDocumentStart(Document3 cursor, int level)
	{

	}

	protected void onDocumentEnd(Document3 cursor, int level)
	{

	}

	protected void onDateValue(Document3 cursor, int level)
	{

	}

	protected void onTimeValue(Document3 cursor, int level)
	{

	}

	protected void onDecimalValue(Document3 cursor, int level)
	{

	}

	protected void onBinaryValue(Document3 cursor, int level)
	{

	}

	protected void onGuidValue(Document3 cursor, int level)
	{

	}

	protected void onRawValue(Document3 cursor, int level)
	{

	}

	protected void onComment(Document3 cursor, int level)
	{

	}

	/// <summary>
	/// 	<para>Restarts processing from the node passed to the last reset</para>
	/// </summary>
	protected void restart()
	{
		this.reset(this.tokenBuffer.copy());
	}

	/// <summary> 
	/// 	<para>Called during search stage to decide whether to visit children.</para>
	/// </summary>
	protected boolean canStartArray(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean canStartObject(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean canSkipValue(Document3 cursor, int level)
	{
		return false;
	}

	protected void onSkipValue(Document3 cursor, int level)
	{

	}

	protected void onSkipBlock(Document3 cursor, int level)
	{

	}

	protected void onSkipArray(Document3 cursor, int level)
	{

	}

	protected void onSkipObject(Document3 cursor, int level)
	{

	}

	protected void onSkipComment(Document3 cursor, int level)
	{

	}

	protected boolean acceptRecord(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptString(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptNumber(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptLong(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptInt(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptDouble(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptBool(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptNull(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptDocumentStart(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptDocumentEnd(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptDate(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptTime(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptDecimal(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptBinary(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptGuid(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptRaw(Document3 cursor, int level)
	{
		return true;
	}

	protected boolean acceptComment(Document3 cursor, int level)
	{
		return true;
	}

	private boolean tryEnterChild()
	{
		return shouldEnter(currentEntry.cursor.copy(), currentEntry.offset);
	}

	/// <summary> 
	/// 	<para>Notifies about the end of the current entity according to its kind</para>
	/// </summary>
	private void dispatch()
	{
		switch (currentEntry.cursor.getKind())
		{
			case 1:
			{
				onDocumentStart(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 2:
			{
				onPropertyName(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 3:
			{
				onEndArray(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 4:
			{
				onStartObject(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 5:
			case 10:
			case 11:
			case 12:
			case 17:
			case 20:
			case 21:
			case 22:
			case 23:
			case 25:
			case 29:
			{
				return;
			}
			case 6:
			{
				onStartArray(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 7:
			{
				onDateValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 8:
			{
				onTimeValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 9:
			{
				onBinaryValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 13:
			{
				onGuidValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 14:
			{
				onDecimalValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 15:
			{
				onLongValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 16:
			{
				onDoubleValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 18:
			{
				onIntValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 19:
			{
				onStringValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 24:
			{
				onBoolValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 26:
			{
				onEndObject(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 27:
			{
				onDocumentEnd(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 28:
			{
				onNullValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 30:
			{
				onRawValue(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
			case 32:
			{
				onComment(currentEntry.cursor.copy(), currentEntry.offset);
				return;
			}
		}
	}

	/// <summary> 
	/// 	<para>Moves to parent. No checks whether parent exists are made.</para>
	/// </summary>
	private void popStack()
	{
		if (0 != stackDepth)
		{
			writer.ranges[currentEntry.cursor.getIndex()].flags = (byte)(writer.ranges[currentEntry.cursor.getIndex()].flags & 0xfd);
			stack[--stackDepth].CloneTo(currentEntry);
		}
	}

	/// <summary> 
	/// 	<para>Finishes current entity processing and moves its sibling into <see cref="F:Aspose.Email.FormatOutput.currentEntry" /> having parent nodes as required on entity unwinding.</para>
	/// </summary>
	private void pushNext()
	{
		Document3 founder = currentEntry.cursor.nextSibling().copy();
		popStack();
		++currentEntry.count;

		if (!founder.isEmpty())
		{
			pushEntry(founder.copy());
		}
		else
		{
			currentEntry.state = OutputState.EndPending;
		}
	}

	private void pushEntry(Document3 cursor)
	{
		if (null == stack)
		{
			stack = (OutputStackEntry[])Array.unboxing((Array.createInstance(TypeHelper.getType(OutputStackEntry.class), 32)));
		}
		else if (stackDepth == stack.length)
		{
			OutputStackEntry[] temp = (OutputStackEntry[])Array.unboxing((Array.createInstance(TypeHelper.getType(OutputStackEntry.class), (stack.length * 2))));
			Array.copy(Array.boxing(stack), 0, Array.boxing(temp), 0, stackDepth);
			stack = temp;
		}

		currentEntry.CloneTo(stack[stackDepth++]);
		cursor.copyTo(currentEntry.cursor);
		currentEntry.state = OutputState.NotStarted;
		currentEntry.offset = currentEntry.count;
		currentEntry.count = 0;
		writer.ranges[cursor.getIndex()].flags = (byte)(writer.ranges[cursor.getIndex()].flags | 2);
	}

	/// <summary> 
	/// 	<para>Prepares <see cref="F:Aspose.Email.FormatOutput.currentEntry" /> for pulling first subentity into it.</para>
	/// </summary>
	private void advanceChild()
	{
		Document3 son = currentEntry.cursor.firstChild().copy();
		if (!son.isEmpty())
		{
			currentEntry.state = OutputState.Started;
			pushEntry(son.copy());
		}
		else
		{
			if (currentEntry.cursor.isBlock())
			{
				currentEntry.state = OutputState.Started;
			}
			else
			{
				currentEntry.state = OutputState.EndPending;
			}
		}
	}

	/// <summary> 
	/// 	<para>Checks the current entity according to its kind and tries to filter it.</para>
	/// </summary>
	private boolean dispatchPredicate()
	{
		switch (currentEntry.cursor.getKind())
		{
			case 1:
			{
				return acceptDocumentStart(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 2:
			{
				return acceptString(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 3:
			{
				return canStartObject(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 4:
			{
				return canSkipValue(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 6:
			{
				return canStartArray(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 7:
			{
				return acceptDate(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 8:
			{
				return acceptTime(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 9:
			{
				return acceptBinary(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 10:
			{
				onSkipComment(currentEntry.cursor.copy(), currentEntry.offset);
				return false;
			}
			case 13:
			{
				return acceptGuid(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 14:
			{
				return acceptDecimal(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 15:
			{
				return acceptInt(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 16:
			{
				return acceptDouble(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 18:
			{
				return acceptLong(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 19:
			{
				return acceptNumber(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 20:
			{
				onSkipObject(currentEntry.cursor.copy(), currentEntry.offset);
				return false;
			}
			case 22:
			{
				onSkipArray(currentEntry.cursor.copy(), currentEntry.offset);
				return false;
			}
			case 23:
			{
				onSkipValue(currentEntry.cursor.copy(), currentEntry.offset);
				return false;
			}
			case 24:
			{
				return acceptBool(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 25:
			{
				onSkipBlock(currentEntry.cursor.copy(), currentEntry.offset);
				return false;
			}
			case 26:
			{
				return acceptRecord(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 27:
			{
				return acceptDocumentEnd(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 28:
			{
				return acceptNull(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 30:
			{
				return acceptRaw(currentEntry.cursor.copy(), currentEntry.offset);
			}
			case 32:
			{
				return acceptComment(currentEntry.cursor.copy(), currentEntry.offset);
			}
		}
		return true;
	}
}
