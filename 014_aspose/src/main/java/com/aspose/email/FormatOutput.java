/*
 * Walks a node tree taken from a ChunkStore depth-first without recursion, calling overridable
 * hooks as nodes are entered and left so that subclasses can produce output. begin stores the
 * context, level and text and seeds the walk with the root node. process then drives a four-state
 * machine on the current entry, saving parent entries on an explicit stack. On entry, beforeEvent
 * picks an accept or notification hook by node type code, and a false result skips the node and
 * its subtree; on leaving, dispatchEvent calls the matching end hook. process stops when isActive
 * returns false or the starting node reaches Ended, keeping its state so a later call continues
 * from there, and restart rewinds to the start node.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.types.Factory;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Provides capabilities for formatting printable tree-like message output.
*/
abstract class FormatOutput
{
	/**
	 * Registers a factory that builds OutputStackEntry instances with TypeHelper; pushStack copies
	 * into slots of arrays made by Array.createInstance using CloneTo, so it relies on those slots
	 * already holding entries.
	 */
	static
	{
		com.aspose.email.internal.types.TypeHelper.register(OutputStackEntry.class, new Factory(){
			public OutputStackEntry createEntry(){return new OutputStackEntry();}
			@Override
			public Object create(){return createEntry();}
		});
	}

	/** 
	 Specifies state of processed node for stack entry structure.
	*/
	protected static final class OutputState extends com.aspose.email.system.Enum
	{
		/**
		 * Each entry moves NotStarted, Started, EndPending, Ended in that order; these byte values
		 * are what current.state and the saved stack entries hold.
		 */
		public static final byte Ended = (byte)3;
		public static final byte EndPending = (byte)2;
		public static final byte NotStarted = (byte)0;
		public static final byte Started = (byte)1;

		static
		{
			// Maps each byte value to its constant name in the enum helper.
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutputState.class, Byte.class)
			{
				{
					addConstant("Ended", 3L);
					addConstant("EndPending", 2L);
					addConstant("NotStarted", 0L);
					addConstant("Started", 1L);
				}
			});
		}

		private OutputState()
		{
		}
	}

	/**
	 * process checks this before every step; a subclass returning false pauses the walk, and
	 * process returns false with all state kept for a later call.
	 */
	boolean isActive()
	{
		return true;
	}

	boolean isStopped()
	{
		return false;
	}

	/**
	 * By default this throws InvalidOperationException for any argument.
	 */
	void onError(Encoding reference)
	{
		throw new InvalidOperationException();
	}

	/**
	 * text, context and level are set only by begin; context must be set before process runs,
	 * because pushStack and popStack update flags in context.nodes.
	 */
	private String text;
	protected final String getText()
	{
		return text;
	}

	private ChunkStore context;
	protected final ChunkStore getContext()
	{
		return context;
	}

	private int level;
	protected final int getLevel()
	{
		return level;
	}

	/**
	 * Pushes and pops copy values into and out of this same object with CloneTo, so the reference
	 * returned by getCurrent stays the same across the walk.
	 */
	private OutputStackEntry current = new OutputStackEntry();
	protected final OutputStackEntry getCurrent()
	{
		return current;
	}

	/**
	 * Saved parent entries, grown on demand by pushStack; stackSize counts them, and zero means
	 * current is the starting node.
	 */
	private OutputStackEntry[] stack;
	private int stackSize;
	/**
	 * Copy of the node given to initialize, kept so restart can begin the walk again from the same
	 * node.
	 */
	private MessageSource startNode = new MessageSource();

	/** 
	 Perform processing of the stack structure.
	 
	 @return True if processing is completed.
	*/
	public boolean process()
	{
		// One transition per pass. Example: for a root with childless, content-free children A and
		// B, the root is accepted and becomes Started and A is pushed. A goes to EndPending, gets
		// its end hook and becomes Ended, and moveToNext pops to the root and pushes B. B runs the
		// same way, and its missing sibling leaves the root EndPending. The root then gets its end
		// hook, becomes Ended with an empty stack, and the loop exits.
		while (isActive() && getCurrent().state != OutputState.Ended)
		{
			switch (getCurrent().state)
			{
				case OutputState.NotStarted :
				{
					// A false result skips the node: its children are not visited and no end hook
					// is called for it.
					if (beforeEvent())
					{
						startChild();
					}
					else
					{
						moveToNext();
					}
					break;
				}
				case OutputState.Started :
				{
					// Only a node with no first child but with content reaches this check. A node
					// that pushed a child is set to EndPending by moveToNext after its last child.
					// If canStart returns false, the state stays Started and the check repeats on
					// the next pass.
					if (tryEnter())
					{
						current.state = OutputState.EndPending;
					}
					break;
				}
				default:
				{
					dispatchEvent();
					// Ended matters here only for the starting node: with an empty stack the loop
					// condition sees it and exits. Otherwise moveToNext replaces current with the
					// next sibling or the parent.
					current.state = OutputState.Ended;
					if (stackSize != 0)
					{
						moveToNext();
					}
					break;
				}
			}

		}
		return getCurrent().state == OutputState.Ended;
	}

	/**
	 * Must be called before process; it points the walk at the context's root node, while level
	 * and text are only stored for subclasses to read.
	 */
	void begin(ChunkStore context, int level, String text)
	{
		this.level = level;
		this.text = text;
		this.context = context;

		initialize(this.context.rootNode().copy());
	}

	/**
	 * Resets stackSize but keeps the stack array, so a reused instance keeps its grown capacity;
	 * index and count of current are left unchanged.
	 */
	final void initialize(MessageSource result)
	{
		stackSize = 0;
		result.copyTo(current.node);
		current.state = OutputState.NotStarted;
		result.copyTo(startNode);
	}

	protected boolean canStart(MessageSource node, int channel)
	{
		return true;
	}

	protected void onBegin(MessageSource node, int channel)
	{
	}

	protected void onEnd(MessageSource node, int channel)
	{
	}

	protected void onSection(MessageSource node, int channel)
	{
	}

	protected void onItem(MessageSource node, int channel)
	{
	}

	protected void onValue(MessageSource node, int channel)
	{
	}

	protected void onGroup(MessageSource node, int channel)
	{
	}

	protected void onBlock(MessageSource node, int channel)
	{
	}

	protected void onField(MessageSource node, int channel)
	{
	}

	protected void onList(MessageSource node, int channel)
	{
	}

	protected void onEntry(MessageSource node, int channel)
	{
	}

	protected void onRecord(MessageSource node, int channel)
	{
	}

	protected void onPart(MessageSource node, int channel)
	{
	}

	protected void onNode(MessageSource node, int channel)
	{
	}

	protected void onNested(MessageSource node, int channel)
	{
	}

	protected void onLeaf(MessageSource node, int channel)
	{
	}

	protected void onMarker(MessageSource node, int channel)
	{
	}

	protected void onSequence(MessageSource node, int channel)
	{
	}

	protected void onSpan(MessageSource node, int channel)
	{
	}

	protected void onTail(MessageSource node, int channel)
	{
	}

	protected void onFinal(MessageSource node, int channel)
	{
	}

	/**
	 * Rewinds to the node saved by the last initialize and discards any saved entries from an
	 * unfinished walk by resetting stackSize.
	 */
	protected void restart()
	{
		initialize(startNode.copy());
	}

	protected boolean acceptList(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptGroup(MessageSource node, int channel)
	{
		return true;
	}

	/**
	 * Unlike the other accept hooks, this defaults to false, so nodes with type code 4 are skipped
	 * and onSection is not reached unless a subclass overrides it.
	 */
	protected boolean acceptOther(MessageSource node, int channel)
	{
		return false;
	}

	protected void onTrailer(MessageSource node, int channel)
	{
	}

	protected void onComment(MessageSource node, int channel)
	{
	}

	protected void onHeader(MessageSource node, int channel)
	{
	}

	protected void onSuffix(MessageSource node, int channel)
	{
	}

	protected void onPrefix(MessageSource node, int channel)
	{
	}

	protected boolean acceptMarker(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptValue(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptRecord(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptBlock(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptField(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptItem(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptNested(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptSpan(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptLeaf(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptSequence(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptNode(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptPart(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptEntry(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptSeparator(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptRun(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptTail(MessageSource node, int channel)
	{
		return true;
	}

	protected boolean acceptFinal(MessageSource node, int channel)
	{
		return true;
	}

	/**
	 * Passes the node and its position among its siblings.
	 */
	private boolean tryEnter()
	{
		return canStart(getCurrent().node.copy(), getCurrent().index);
	}

	// Calls the end handler that matches the node type code of the current node.
	private void dispatchEvent()
	{
		switch (getCurrent().node.nodeType())
		{
			case 1 :
			{
				onPart(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 2 :
			{
				onValue(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 3 :
			{
				onEnd(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 4 :
			{
				onSection(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 6 :
			{
				onBegin(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 7 :
			{
				onNested(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 8 :
			{
				onLeaf(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 9 :
			{
				onSequence(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 13 :
			{
				onSpan(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 14 :
			{
				onMarker(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 15 :
			{
				onField(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 16 :
			{
				onList(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 18 :
			{
				onBlock(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 19 :
			{
				onGroup(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 24 :
			{
				onEntry(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 26 :
			{
				onItem(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 27 :
			{
				onNode(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 28 :
			{
				onRecord(getCurrent().node.copy(), getCurrent().index);
				break ;
			}
			case 30 :
			{
				onTail(getCurrent().node.copy(), getCurrent().index);
				break;
			}
			case 32 :
			{
				onFinal(getCurrent().node.copy(), getCurrent().index);
				break;
			}
		}

	}

	/**
	 * Mask 0xfd clears bit value 2 on the node being left, undoing pushStack, then restores the
	 * saved parent into current. With an empty stack nothing changes.
	 */
	private void popStack()
	{
		if (stackSize != 0)
		{
			// flag 2 marks a node whose children are being visited
			context.nodes[getCurrent().node.index()].flags = (byte)(context.nodes[getCurrent().node.index()].flags & 0xfd);
			stack[--stackSize].CloneTo(current);
		}

	}

	/**
	 * The sibling is read before popping, because afterwards current holds the parent. The
	 * parent's count grows by one per finished child and becomes the next sibling's index. With no
	 * sibling, the parent is set to EndPending so its end hook runs next. At the starting node
	 * popStack does nothing, so a sibling found there is pushed with the start node saved beneath
	 * it.
	 */
	private void moveToNext()
	{
		MessageSource childNode = getCurrent().node.nextSibling().copy();
		popStack();
		current.count = getCurrent().count + 1;

		if (childNode.isNull() == false)
		{
			pushStack(childNode.copy());
		}
		else
		{
			current.state = OutputState.EndPending;
		}

	}

	/**
	 * Capacity starts at 32 entries and doubles when full, copying the stackSize live entries; for
	 * example, the 33rd saved entry triggers a reallocation to 64.
	 */
	private void pushStack(MessageSource parentNode)
	{
		if (stack == null)
		{
			stack = (OutputStackEntry[])(OutputStackEntry[])Array.unboxing(Array.createInstance(com.aspose.email.internal.types.TypeHelper.typeOf(OutputStackEntry.class), 32));
		}
		else if (stackSize == stack.length)
		{
			OutputStackEntry[] newStack = (OutputStackEntry[])(OutputStackEntry[])Array.unboxing(Array.createInstance(com.aspose.email.internal.types.TypeHelper.typeOf(OutputStackEntry.class), stack.length * 2));
			Array.copy(Array.boxing(stack), 0, Array.boxing(newStack), 0, stackSize);
			stack = newStack;
		}

		// index is read from current.count before count is reset, so it equals the parent's
		// finished-child count: 0 for a first child, 1 for the second, and so on.
		getCurrent().CloneTo(stack[stackSize++]);
		parentNode.copyTo(current.node);
		current.state = OutputState.NotStarted;
		current.index = getCurrent().count;
		current.count = 0;
		// Sets bit value 2 on the pushed node's record in context.nodes; popStack clears it when
		// that node is left.
		context.nodes[parentNode.index()].flags = (byte)(context.nodes[parentNode.index()].flags | 2);
	}

	/**
	 * A node with children becomes Started and its first child is pushed. A childless node with
	 * content becomes Started so that process consults canStart. Any other node goes straight to
	 * EndPending.
	 */
	private void startChild()
	{
		MessageSource childNode = getCurrent().node.firstChild().copy();
		if (childNode.isNull() == false)
		{
			current.state = OutputState.Started;
			pushStack(childNode.copy());
		}
		else if (getCurrent().node.hasContent())
		{
			current.state = OutputState.Started;
		}
		else
		{
			current.state = OutputState.EndPending;
		}

	}

	// Calls the start handler that matches the node type code of the current node.
	private boolean beforeEvent()
	{
		switch (getCurrent().node.nodeType())
		{
			case 1 :
			{
				return acceptLeaf(getCurrent().node.copy(), getCurrent().index);
			}
			case 2 :
			{
				return acceptValue(getCurrent().node.copy(), getCurrent().index);
			}
			case 3 :
			{
				return acceptGroup(getCurrent().node.copy(), getCurrent().index);
			}
			case 4 :
			{
				return acceptOther(getCurrent().node.copy(), getCurrent().index);
			}
			case 6 :
			{
				return acceptList(getCurrent().node.copy(), getCurrent().index);
			}
			case 7 :
			{
				return acceptNode(getCurrent().node.copy(), getCurrent().index);
			}
			case 8 :
			{
				return acceptPart(getCurrent().node.copy(), getCurrent().index);
			}
			case 9 :
			{
				return acceptSeparator(getCurrent().node.copy(), getCurrent().index);
			}
			// Type codes 10, 20, 22, 23 and 25 only get a notification and return false, so they
			// are skipped and never receive an end hook.
			case 10 :
			{
				onPrefix(getCurrent().node.copy(), getCurrent().index);
				return false;
			}
			case 13 :
			{
				return acceptRun(getCurrent().node.copy(), getCurrent().index);
			}
			case 14 :
			{
				return acceptEntry(getCurrent().node.copy(), getCurrent().index);
			}
			case 15 :
			{
				return acceptField(getCurrent().node.copy(), getCurrent().index);
			}
			case 16 :
			{
				return acceptItem(getCurrent().node.copy(), getCurrent().index);
			}
			case 18 :
			{
				return acceptBlock(getCurrent().node.copy(), getCurrent().index);
			}
			case 19 :
			{
				return acceptRecord(getCurrent().node.copy(), getCurrent().index);
			}
			case 20 :
			{
				onSuffix(getCurrent().node.copy(), getCurrent().index);
				return false;
			}
			case 22 :
			{
				onHeader(getCurrent().node.copy(), getCurrent().index);
				return false;
			}
			case 23 :
			{
				onTrailer(getCurrent().node.copy(), getCurrent().index);
				return false;
			}
			case 24 :
			{
				return acceptNested(getCurrent().node.copy(), getCurrent().index);
			}
			case 25 :
			{
				onComment(getCurrent().node.copy(), getCurrent().index);
				return false;
			}
			case 26 :
			{
				return acceptMarker(getCurrent().node.copy(), getCurrent().index);
			}
			case 27 :
			{
				return acceptSequence(getCurrent().node.copy(), getCurrent().index);
			}
			case 28 :
			{
				return acceptSpan(getCurrent().node.copy(), getCurrent().index);
			}
			case 30 :
			{
				return acceptTail(getCurrent().node.copy(), getCurrent().index);
			}
			case 32 :
			{
				return acceptFinal(getCurrent().node.copy(), getCurrent().index);
			}
		}
		// Type codes with no case here are entered.
		return true;
	}

	/** 
	 An entry to be used for automatic stack initializing.
	*/
	protected static class OutputStackEntry extends Struct<OutputStackEntry>
	{
		public OutputStackEntry()
		{
		}

		/**
		 * index is the node's position among its siblings and is passed to hooks as channel; count
		 * is how many of this node's children have finished.
		 */
		byte state;
		MessageSource node = new MessageSource();
		int index;
		int count;

		/**
		 * Copies into an existing entry instead of allocating, which lets pushStack and popStack
		 * reuse stack slots and the current object.
		 */
		@Override
		public void CloneTo(OutputStackEntry that)
		{
			that.state = state;
			node.copyTo(that.node);
			that.index = index;
			that.count = count;
		}

		@Override 
		public OutputStackEntry Clone()
		{
			OutputStackEntry entry = new OutputStackEntry();
			CloneTo(entry);
			return entry;
		}

		@Override 
		public Object clone()
		{
			return Clone();
		}

		private boolean matches(OutputStackEntry other)
		{
			return (other.state == state)
				&& com.aspose.email.internal.b.ArrayComparer.areEqual(other.node, node)
				&& (other.index == index)
				&& (other.count == count);

		}

		/**
		 * Folds count, index, node and state in that order using multiplier 31.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + count;
			result = prime * result + index;
			result = prime * result + ((node == null) ? 0 : node.hashCode());
			return prime * result + state;
		}

		/**
		 * With assertions enabled a null argument fails the assert; otherwise the null check
		 * returns false.
		 */
		@Override
		public boolean equals(Object obj)
		{
			assert null != obj;

			if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(null, obj))
				return false;

			if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(this, obj))
				return true;

			if (obj instanceof OutputStackEntry == false)
				return false;

			return matches((OutputStackEntry)obj);
		}

		/**
		 * A null l throws NullPointerException, since equals is called on it directly.
		 */
		public static boolean equals(OutputStackEntry l, OutputStackEntry r)
		{
			return l.equals(r);
		}
	}

}
