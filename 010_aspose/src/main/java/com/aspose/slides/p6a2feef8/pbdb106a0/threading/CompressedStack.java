package com.aspose.slides.p6a2feef8.pbdb106a0.threading;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.platform.convert.context.StackFrameInfo;

/// <summary>Provides methods for capturing the current state of the thread's call stack, traveling to the thread and then restoring the captured state.</summary>
@ApiExperimental
public final class CompressedStack implements com.aspose.slides.platform.convert.runtime.serialization.SerializableObject
{
	/**
	 * A null list counts as empty, the same as a list of size 0.
	 */
	private ArrayList frames;

	/**
	 * A positive argument preallocates the list. Zero or a negative value leaves frames null.
	 */
	CompressedStack(int dummy_variable)
	{
		if (dummy_variable > 0)
			frames = new ArrayList(dummy_variable);
	}

	CompressedStack(CompressedStack compressedStack)
	{
		if ((compressedStack == null) || (compressedStack.frames == null))
			return;
		// The frame list is deep-cloned, so changes to the copy do not reach the source.
		frames = (ArrayList)compressedStack.frames.deepClone();
	}

	/**
	* <summary>Initializes a new instance of the <see cref="T:System.Threading.CompressedStack" /> class from the StackTrace instance.</summary>
	* <param name="stackTrace">StackTrace instance from where to capture the stack.</param>
	*/
	public CompressedStack(StackTraceElement[] stackTrace)
	{
		// A null stack trace yields an empty stack.
		if (stackTrace == null)
			return;
		frames = new ArrayList(stackTrace.length);
		for (StackTraceElement item : stackTrace)
			frames.addItem(item);
	}

	/**
	* <summary>Creates a copy of the current <see cref="T:System.Threading.CompressedStack" /> object.</summary>
	* <returns>A new object that is a copy of the current <see cref="T:System.Threading.CompressedStack" /> object.</returns>
	*/
	public CompressedStack copy()
	{
		return new CompressedStack(this);
	}

	/**
	 * The current frames, skipping one, come first, followed by the frames of the stack stored on
	 * the thread, if any.
	 */
	public static CompressedStack capture()
	{
		CompressedStack stack = new CompressedStack(0);
		stack.frames = StackFrameInfo.getFrames(1);
		CompressedStack localCS = ManagedThread.getCurrent().getLocalData();
		if (localCS != null)
		{
			for (int i = 0; i < localCS.frames.size(); i++)
			{
				stack.frames.addItem(localCS.frames.get_Item(i));
			}
		}
		return stack;
	}

	public static CompressedStack captureFull()
	{
		// The returned object is the thread's stored stack itself. Newly captured frames are
		// appended to it in place.
		CompressedStack stack = ManagedThread.getCurrent().getLocalData();
		if (stack == null)
		{
			stack = capture();
		}
		else
		{
			CompressedStack newstack = capture();
			for (int i = 0; i < newstack.frames.size(); i++)
			{
				stack.frames.addItem(newstack.frames.get_Item(i));
			}
		}
		return stack;
	}

	/**
	* <summary>Populates a <see cref="T:System.Runtime.Serialization.SerializationInfo" /> object with the data needed to serialize the <see cref="T:System.Threading.CompressedStack" /> object.</summary>
	* <param name="info">The object to populate with data.</param>
	* <param name="context">The destination for this serialization.</param>
	* <exception cref="T:System.ArgumentNullException">
	* <paramref name="info" /> is null.</exception>
	*/
	@Override
	public void getObjectData(com.aspose.slides.platform.convert.runtime.serialization.SerializationInfo info, com.aspose.slides.platform.convert.runtime.serialization.StreamingContext context)
	{
		// Only the null check is performed. Nothing is written to info.
		if (info == null)
		{
			throw new ArgumentNullException3("info");
		}
	}

	/**
	* <summary>Runs the specified callback with the provided <see cref="T:System.Threading.CompressedStack" /> as the current thread's stack.</summary>
	* <param name="compressedStack">The stack to run the callback with.</param>
	* <param name="lCallback">The callback.</param>
	* <param name="state">The state passed to the callback.</param>
	* <exception cref="T:System.ArgumentException">
	* <paramref name="compressedStack" /> is null.</exception>
	*/
	public static void runWithStack(CompressedStack compressedStack, Holder lCallback, Object state)
	{
		if (compressedStack == null)
		{
			throw new ArgumentException("compressedStack");
		}
		// The given stack is installed for the callback's duration. The previous one is put back
		// in finally, even when the callback throws, provided one was set.
		ManagedThread currentThread = ManagedThread.getCurrent();
		CompressedStack previousCompressedStack = null;
		try
		{
			previousCompressedStack = currentThread.getLocalData();
			currentThread.setLocalData(compressedStack);
			lCallback.run(state);
		}
		finally
		{
			if (previousCompressedStack != null)
				currentThread.setLocalData(previousCompressedStack);
		}
	}

	boolean sameAs(CompressedStack cs)
	{
		// Empty stacks match only other empty stacks. Otherwise the lengths must agree and the
		// frames must match position by position.
		if ((isEmpty()) ||
			(cs.isEmpty()))
			return cs.isEmpty() == isEmpty();
		if (frames.size() != cs.frames.size())
			return false;
		for (int i = 0; i < frames.size(); i++)
		{
			if (!((StackFrameInfo) frames.get_Item(i)).matches((StackFrameInfo) cs.frames.get_Item(i)))
				return false;
		}
		return true;
	}

	boolean isEmpty()
	{
		return (frames == null) || (frames.size() == 0);
	}

	IList getFrames()
	{
		return frames;
	}
}
