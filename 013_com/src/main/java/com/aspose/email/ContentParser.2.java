package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.Creator;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class ContentParser extends ContentReader
{

	private int lastX;

	private final boolean strictMode;

	private final OutputSink sink;

	private final OperatorSource source;

	private OperandBuffer operandBuffer = new OperandBuffer();

	private StateStack stateStack = new StateStack();

	private TextRun textRun;

	private int lastY;

	private String pendingText;

	private boolean hasPendingText;

	private boolean pendingFlag;

	private boolean inBlock;

	private boolean inText;

	private boolean newLineSeen;

	private boolean pendingSkip;

	private boolean started;

	private boolean sinkStarted;

	ContentParser(OperatorSource source, OutputSink sink, boolean strictMode)
	{
		this.strictMode = strictMode;
		this.sink = sink;
		this.source = source;
		stateStack = new StateStack(0x80);
	}

	private void flushText()
	{
		TextBuffer textBuffer = new TextBuffer();
		int notInText = 0;
		switch (stateStack.getType())
		{
			case 15:
				return;
			case 14:
				if (stateStack.peekType() != 14)
				{
					pendingSkip = false;
					if (!hasPendingText)
					{
						if (inText)
						{
							if (textRun.isComplete())
							{
								sink.completeRun();
							}
							else
							{
								sink.abortRun();
							}
							inText = false;
						}
						return;
					}
					CellData xValue = new CellData((short) 1, lastX);
					CellData yValue = new CellData((short) 1, lastY);
					if (!StringHelper.isNullOrEmpty(pendingText))
					{
						sink.writeField(pendingText, null, yValue.getPointsInt(), xValue.getPointsInt());
					}
					hasPendingText = false;
					pendingText = null;
				}
				return;
			case 16:
			{
				if (stateStack.peekType() != 14)
				{
					return;
				}
				OperandBuffer[] bufferHolder = {operandBuffer};
				boolean[] skippedHolder = {false};
				TextBuffer[] textHolder = {textBuffer};
				boolean notString = !CodePageMapper.tryReadString(bufferHolder, skippedHolder, textHolder);
				bufferHolder[0].copyTo(operandBuffer);
				boolean skipped = skippedHolder[0];
				textHolder[0].copyTo(textBuffer);
				if (notString)
				{
					bufferHolder[0] = operandBuffer;
					textHolder[0] = textBuffer;
					boolean isField = CodePageMapper.tryReadField(bufferHolder, textHolder);
					bufferHolder[0].copyTo(operandBuffer);
					textHolder[0].copyTo(textBuffer);
					if (isField)
					{
						textBuffer.trim();
						if (textBuffer.length() != 0)
						{
							String text = textBuffer.toString();
							if (StringHelper.indexOf(text, ' ') != -1)
							{
								text = StringHelper.replace(text, " ", StringDecoder.decode(new byte[] {}));
							}
							hasPendingText = true;
							pendingText = text;
							lastY = 0;
							lastX = 0;
						}
					}
					else
					{
						bufferHolder[0] = operandBuffer;
						byte[] byteHolder = {0};
						char[] charHolder = {0};
						short[] shortHolder = {0};
						boolean isSymbol = CodePageMapper.tryReadSymbol(bufferHolder, byteHolder, charHolder, shortHolder);
						bufferHolder[0].copyTo(operandBuffer);
						byte symbolFont = byteHolder[0];
						char symbol = charHolder[0];
						short symbolValue = shortHolder[0];
						if (isSymbol)
						{
							sink.writeSymbol(symbol, symbolFont);
							pendingSkip = true;
						}
					}
					operandBuffer.reset();
					return;
				}
				if (skipped)
				{
					operandBuffer.reset();
					return;
				}
				if (!inText)
				{
					notInText = 1;
				}
				else if (textRun.isComplete())
				{
					sink.completeRun();
				}
				else
				{
					sink.abortRun();
				}
				if (notInText == 0)
				{
					inText = false;
					textRun.clear();
				}
				textBuffer.trim();
				if (textBuffer.length() != 0)
				{
					String text = textBuffer.toString();
					if (StringHelper.indexOf(text, ' ') != -1)
					{
						text = StringHelper.replace(text, " ", StringDecoder.decode(new byte[] {}));
					}
					sink.writeText(text);
					inText = true;
					if (textRun == null)
					{
						textRun = new TextRun();
					}
					textRun.append(text);
				}
				operandBuffer.reset();
				return;
			}
			case 27:
				if ((stateStack.peekType() != 27) && !hasPendingText)
				{
					CellData xValue = new CellData((short) 1, lastX);
					CellData yValue = new CellData((short) 1, lastY);
					sink.writeField(null, null, yValue.getPointsInt(), xValue.getPointsInt());
				}
				return;
			default:
				return;
		}
	}

	@Override
	public boolean isDone()
	{
		if (!started)
		{
			start();
		}
		return started;
	}

	private void handleOperation(int opCode)
	{
		if (!sinkStarted)
		{
			sink.begin();
			sinkStarted = true;
		}
		switch (opCode)
		{
			case 0:
			case 6:
				break;
			case 1:
				beginDocument();
				break;
			case 2:
				enterBlock();
				break;
			case 3:
				exitBlock();
				break;
			case 4:
				onOperands(source.getOperations());
				break;
			case 5:
				processOperations(source.getOperations());
				break;
			case 7:
				processEmbedded(source.getOperations());
				break;
			default:
				break;
		}
	}

	private void enterBlock()
	{
		if (stateStack.mark != 0)
		{
			stateStack.depth++;
		}
		else
		{
			stateStack.push();
			inBlock = true;
			pendingFlag = false;
		}
	}

	private void onOperands(OperationList operationList)
	{
	}

	private void exitBlock()
	{
		if (stateStack.mark != 0)
		{
			if (stateStack.depth != stateStack.mark)
			{
				stateStack.depth--;
				return;
			}
			stateStack.mark = 0;
		}
		inBlock = false;
		if (stateStack.depth > 0)
		{
			flushText();
			stateStack.pop();
		}
	}

	private void beginDocument()
	{
		sink.flushParagraph();
		sink.end();
		started = true;
	}

	private void processOperations(OperationList operationList)
	{
		if ((stateStack.mark != 0) && (stateStack.depth >= stateStack.mark))
		{
			return;
		}
		for (OperationList.OperationCursor cursor = operationList.getContent().getBody().cursor(); cursor.hasNext();)
		{
			Operation operation = cursor.next().getValue();
			if (!inBlock)
			{
				processOperator(operation.getOperator());
			}
			else if (operation.getCode() == 1)
			{
				pendingFlag = true;
			}
			else
			{
				inBlock = false;
				switch (operation.getCode())
				{
					case 29:
						if ((stateStack.getType() == 0) || (stateStack.getType() == 15))
						{
							stateStack.setType((byte) 14);
						}
						return;
					case 24:
					case 15:
						stateStack.markLevel();
						return;
					case 174:
						if (stateStack.getType() != 0)
						{
							continue;
						}
						stateStack.markLevel();
						return;
					case 268:
						if ((stateStack.getType() == 14) && !pendingSkip)
						{
							stateStack.setType((byte) 15);
							continue;
						}
						pendingSkip = false;
						stateStack.markLevel();
						return;
					case 49:
						if ((stateStack.getType() == 0) || (stateStack.getType() == 15))
						{
							stateStack.setType((byte) 27);
							lastY = 0;
							lastX = 0;
							processOperator(operation.getOperator());
							continue;
						}
						stateStack.markLevel();
						return;
					case 251:
						if (stateStack.getType() != 0)
						{
							continue;
						}
						stateStack.markLevel();
						return;
					case 200:
					case 245:
						stateStack.markLevel();
						return;
					case 305:
						if (stateStack.getType() == 14)
						{
							stateStack.setType((byte) 16);
							continue;
						}
						stateStack.markLevel();
						return;
					case 314:
						stateStack.markLevel();
						return;
					default:
						if (pendingFlag)
						{
							stateStack.markLevel();
							return;
						}
						processOperator(operation.getOperator());
						break;
				}
			}
		}
	}

	private void processOperator(Operation operation)
	{
		short opCode = operation.getCode();
		switch (opCode)
		{
			case 67:
			case 40:
				newLineSeen = true;
				if (inText)
				{
					if (textRun.isComplete())
					{
						sink.completeRun();
					}
					else
					{
						sink.abortRun();
					}
					inText = false;
					textRun.clear();
				}
				sink.lineBreak(false);
				break;
			case 47:
				sink.lineBreak(false);
				break;
			case 118:
			case 125:
				sink.addTabs(1);
				break;
			case 153:
				if (stateStack.getType() == 27)
				{
					lastY = operation.getOperand();
				}
				break;
			case 141:
				if ((operation.getOperand() >= 0x4b) && newLineSeen)
				{
					sink.flushParagraph();
				}
				break;
			case 135:
				stateStack.setFlag(operation.getOperand() != 0);
				break;
			case 6:
				if (stateStack.getType() == 27)
				{
					lastX = operation.getOperand();
				}
				break;
			default:
				break;
		}
	}

	private void processEmbedded(OperationList operationList)
	{
		if ((stateStack.mark != 0) && (stateStack.depth >= stateStack.mark))
		{
			return;
		}
		switch (stateStack.getType())
		{
			case 16:
				inBlock = false;
				operandBuffer.load(operationList, 0x1000);
				break;
			case 14:
			case 27:
				inBlock = false;
				break;
			case 15:
				if (inText && textRun.hasText())
				{
					operationList.getTextCollector().add(textRun);
					operationList.getTextCollector().flush();
				}
				if (stateStack.getFlag())
				{
					return;
				}
				operationList.getRenderer().render(sink, strictMode);
				break;
			case 0:
				if (stateStack.getFlag())
				{
					return;
				}
				operationList.getRenderer().render(sink, strictMode);
				return;
			default:
				inBlock = false;
				break;
		}
	}

	@Override
	public void start()
	{
		if (!started)
		{
			handleOperation(source.nextOperation());
		}
	}

	static class StateStack extends Struct
	{
		int depth;
		int mark;
		StackEntry top = new StackEntry();
		private StackEntry[] entries;
		private int index;

		public StateStack()
		{
		}

		StateStack(int initialCapacity)
		{
			depth = 0;
			mark = 0;
			top = new StackEntry();
			entries = (StackEntry[]) Array.unboxing(Array.createInstance(TypeCaster.getType(StackEntry.class), initialCapacity));
			index = 0;
			top.refCount = 1;
			top.type = 0;
		}

		final byte getType()
		{
			return top.type;
		}

		final void setType(byte value)
		{
			if (value != top.type)
			{
				ensureUnique();
				top.type = value;
			}
		}

		final byte peekType()
		{
			if ((top.refCount <= 1) && (depth != 0))
			{
				return entries[index - 1].type;
			}
			return top.type;
		}

		final boolean getFlag()
		{
			return top.flag;
		}

		final void setFlag(boolean value)
		{
			if (value != top.flag)
			{
				ensureUnique();
				top.flag = value;
			}
		}

		final void push()
		{
			depth++;
			top.refCount = (short) (top.refCount + 1);
		}

		final void ensureUnique()
		{
			if (top.refCount > 1)
			{
				growStack();
			}
		}

		final void pop()
		{
			if (depth > 1)
			{
				top.refCount = (short) (top.refCount - 1);
				if (top.refCount == 0)
				{
					entries[--index].copyTo(top);
				}
				depth--;
			}
		}

		final void markLevel()
		{
			mark = depth;
		}

		private void growStack()
		{
			if (index == entries.length)
			{
				StackEntry[] temp = (StackEntry[]) Array.unboxing(Array.createInstance(TypeCaster.getType(StackEntry.class), index * 2));
				Array.copy(Array.boxing(entries), 0, Array.boxing(temp), 0, index);
				entries = temp;
			}
			top.copyTo(entries[index]);
			entries[index].refCount = (short) (entries[index].refCount - 1);
			index++;
			top.refCount = 1;
		}

		public void copyTo(StateStack value)
		{
			value.depth = depth;
			value.mark = mark;
			top.copyTo(value.top);
			value.entries = entries;
			value.index = index;
		}

		public StateStack duplicate()
		{
			StateStack instance = new StateStack();
			copyTo(instance);
			return instance;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		private boolean equalsState(StateStack obj)
		{
			return (obj.depth == depth) && (obj.mark == mark) && (ObjectUtil.areEqual(obj.top, top)) && (ObjectUtil.areEqual(obj.entries, entries))
				&& (obj.index == index);
		}

		@Override
		public int hashCode()
		{
			final int prime = 0x1f;
			int result = 1;
			result = prime * result + ((top == null) ? 0 : top.hashCode());
			result = prime * result + depth;
			result = prime * result + mark;
			result = prime * result + Arrays.hashCode(entries);
			result = prime * result + index;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof StateStack))
			{
				return false;
			}
			return equalsState((StateStack)obj);
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object value)
		{
			copyTo((StateStack)value);
		}

		static class StackEntry extends Struct
		{
			short refCount;
			byte type;
			boolean flag;

			static
			{
				TypeCaster.register(StackEntry.class, new Creator()
				{
					@Override
					public Object create()
					{
						return newEntry();
					}

					public StackEntry newEntry()
					{
						return new StackEntry();
					}
				});
			}

			public StackEntry()
			{
			}

			public void copyTo(StackEntry value)
			{
				value.refCount = refCount;
				value.type = type;
				value.flag = flag;
			}

			public StackEntry duplicate()
			{
				StackEntry instance = new StackEntry();
				copyTo(instance);
				return instance;
			}

			@Override
			public Object clone()
			{
				return duplicate();
			}

			private boolean equalsEntry(StackEntry obj)
			{
				return (obj.refCount == refCount) && (obj.type == type) && (obj.flag == flag);
			}

			@Override
			public int hashCode()
			{
				final int prime = 0x1f;
				int result = 1;
				result = prime * result + type;
				result = prime * result + (flag ? 1231 : 1237);
				result = prime * result + refCount;
				return result;
			}

			@Override
			public boolean equals(Object obj)
			{
				assert obj != null;
				if (ObjectUtil.referenceEquals(null, obj))
				{
					return false;
				}
				if (ObjectUtil.referenceEquals(this, obj))
				{
					return true;
				}
				if (!(obj instanceof StackEntry))
				{
					return false;
				}
				return equalsEntry((StackEntry)obj);
			}

			@Override
			public Object Clone()
			{
				return duplicate();
			}

			@Override
			public void CloneTo(Object value)
			{
				copyTo((StackEntry)value);
			}
		}
	}
}
