/*
 * Base of a byte-level tokenizer in which each node parses from a start position until one of its
 * end tokens, handing nested spans to child nodes whose start tokens match. Children report back
 * to their parent through next, which setChildren links, and every node passes itself to next when
 * it exits. Nodes that are also an OffsetCursor count consumed bytes and may take a target count
 * popped from a parent OperandStackNode's stack, accepting an end token only once enough bytes
 * were consumed.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.api.shared.internal.typing.TypeHelper;

abstract class ParseNode implements Receiver
{
	public ParseNode(ParseNode parent, byte[] input)
	{
		this.input = input;
		this.children = new ParseNode[0];
		this.enabled = true;
		this.stopped = false;
		this.skippable = false;
		this.finished = false;
		this.parent = parent;
	}
	
	private ParseNode parent;
	
	public final ParseNode getParent()
	{
		return parent;
	}

	protected byte[][] startTokens;
	
	public final byte[][] getStartTokens()
	{
		return startTokens;
	}

	protected byte[][] endTokens;
	
	public final byte[][] getEndTokens()
	{
		return endTokens;
	}

	private ParseNode[] children;
	
	public final ParseNode[] getChildren()
	{
		return children;
	}
	
	/**
	 * Old children get next set to null before each new child's next is set to this node; a null
	 * array throws NullPointerException while linking.
	 */
	public final void setChildren(ParseNode[] value)
	{
		unlinkChildren();
		children = value;
		linkChildren();
	}

	private boolean enabled;
	
	public final boolean isEnabled()
	{
		return enabled;
	}
	
	public final void setEnabled(boolean value)
	{
		enabled = value;
	}
	
	private boolean stopped;
	
	protected final boolean isStopped()
	{
		return stopped;
	}
	
	protected final void setStopped(boolean value)
	{
		stopped = value;
	}
	
	private boolean finished;
	
	public final boolean isFinished()
	{
		return finished;
	}
	
	public final void setFinished(boolean value)
	{
		finished = value;
	}
	
	private boolean skippable;
	
	protected final boolean isSkippable()
	{
		return skippable;
	}
	
	protected final void setSkippable(boolean value)
	{
		skippable = value;
	}
	
	private Receiver next;
	
	public final Receiver getNext()
	{
		return next;
	}
	
	public final void setNext(Receiver value)
	{
		next = value;
	}

	private ValueVisitor listener;

	public final ValueVisitor getListener()
	{
		return listener;
	}
	
	
	/**
	 * Ignores results from children by default; subclasses override this to use them.
	 */
	@Override
	public void accept(Object obj)
	{
	}
	
	protected int position;
	
	protected byte[] input;

	/**
	 * endIndex is an out value: the index where this span ends, or the last index reached when
	 * input runs out before an end token.
	 */
	public void parse(int startIndex, int[] endIndex)
	{
		reset();
		onEnter();
		int index = position = startIndex;
		int ei = 0;
		// a finished node may end right at its start position
		if (!isFinished() || findEnd(startIndex, endIndex) == null)
		{
			do
			{
				consume(index);
				ParseNode parser = null;

				// Children are tried at the byte just consumed, in array order, and the first
				// enabled one whose start token matches parses the nested span; index then jumps
				// to that child's end index.
				for (ParseNode r : getChildren())
				{
					byte[][] tt = new byte[][]{ null };
					int[] ttt = new int[]{ 0 };
					if (r.isEnabled() && r.matchStart(index, tt, ttt))
					{
						parser = r;
						int[] ret = new int[] { ei };
						parser.parse(ttt[0], ret);
						ei = ret[0];
						index = ei;
						break;
					}
				}
				// A skippable child reports the start of its end token rather than its last byte,
				// so the parent resumes there without advancing and consumes that token itself; a
				// non-skippable child ending with ')' at 5 makes the parent resume at 6.
				if (parser != null && parser.isSkippable())
					continue;
				index++;
			} while (findEnd(index, endIndex) == null && index < input.length - 1);
		}

		if (endIndex[0] == -1 && index >= input.length - 1)
			endIndex[0] = index;
		
		onExit();
		// Resetting after exit clears cursor state, so that state is readable only by the receiver
		// notified in onExit.
		reset();
	}

	public void reset()
	{
		stopped = false;
		OffsetCursor oc = TypeHelper.castOrNull(this, OffsetCursor.class);
		if (oc != null)
		{
			oc.setLimit(0);
			// Integer.MIN_VALUE lets any consumed count pass the limit check in findEnd until
			// onEnter pops a real position.
			oc.setPosition(Integer.MIN_VALUE);
		}
	}

	protected boolean matchStart(int from, byte[][] startTokens, int[] returnIndex)
	{
		startTokens[0] = null;
		returnIndex[0] = -1;
		for (byte[] token : getStartTokens())
		{
			if (ByteMatcher.matches(input, from, token))
			{
				returnIndex[0] = from + token.length;
				startTokens[0] = token;
				return true;
			}
		}

		return false;
	}

	protected byte[] findEnd(int from, int[] returnIndex)
	{
		for (byte[] token : getEndTokens())
		{
			// Stopped is checked only inside the token loop, so a node with no end tokens never
			// stops this way.
			if (isStopped())
			{
				returnIndex[0] = from;
				return new byte[0];
			}

			if (ByteMatcher.matches(input, from, token))
			{
				OffsetCursor oc = TypeHelper.castOrNull(this, OffsetCursor.class);
				// With position 3 popped, a matching end token is ignored until three bytes have
				// been consumed.
				if (oc == null || oc.getLimit() >= oc.getPosition())
				{
					if (!isSkippable())
						returnIndex[0] = from + token.length - 1;
					else
						returnIndex[0] = from;
					return token;
				}
			}
		}

		returnIndex[0] = -1;
		return null;
	}

	protected void onEnter()
	{
		OffsetCursor oc = TypeHelper.castOrNull(this, OffsetCursor.class);
		if (oc != null)
		{
			OperandStackNode st = TypeHelper.castOrNull(getParent(), OperandStackNode.class);
			if (st != null && st.getStack().size() > 0)
			{
				// Values that are not Double are still popped and then discarded.
				Object pd = st.getStack().pop();
				if (TypeHelper.isInstance(pd, Double.class))
				{
					double val = TypeHelper.unbox(pd, double.class);
					oc.setPosition(TypeHelper.castToInt32(val, 14));

				}
			}
		}

		if (getListener() != null)
			getListener().visit(this);
	}
	
	protected void onExit()
	{
		if (getNext() != null)
			getNext().accept(this);
	}

	protected void consume(int index)
	{
		OffsetCursor oc = TypeHelper.castOrNull(this, OffsetCursor.class);
		if (oc != null)
		{
			oc.setLimit(oc.getLimit() + 1);
		}
	}
	
	private void linkChildren()
	{
		for (ParseNode child : children)
			child.setNext(this);
	}
	
	private void unlinkChildren()
	{
		if (children != null && children.length > 0)
			for (ParseNode child : children)
				child.setNext(null);
	}
}
