/*
 * Value-style handle onto a CancellationSource. Every query and setter forwards to the source when
 * one is present. A token without a source, such as None(), reports neither cancellation nor
 * disposal and ignores setters and registration. Copies share the same source, and equality
 * compares source references, so any two tokens made from one source are equal.
 */
package com.aspose.email;

class CancellationToken extends com.aspose.email.system.Struct
{
	private CancellationSource source;

	private static CancellationToken none;

	static 
	{
		none = new CancellationToken();
	}

	public CancellationToken() 
	{
	}

	public static CancellationToken None()
	{
		return none;
	}

	CancellationToken(CancellationSource source)
	{
		this.source = source;
	}

	public final boolean isCancellationRequested()
	{
		if (source!=null && source.isCancelRequested())
		{
			return true;
		}
		return false;
	}

	public final boolean isDisposed()
	{
		if (source!=null && source.isDisposed())
		{
			return true;
		}
		return false;
	}

	final void setDisposed(boolean value)
	{
		if (source!=null)
		{
			source.setDisposed(value);
		}
	}

	final void setWaitHandle(com.aspose.email.system.threading.WaitHandle value)
	{
		if (source!=null)
		{
			source.setWaitHandle(value);
		}
	}

	/**
	 * Checks run in a fixed order. A sourceless token returns quietly. A released source throws
	 * ObjectDisposedException even for a null callback. Only after those checks does a null
	 * callback raise the argument exception.
	 */
	final void register(CancellationCallback callback)
	{
		if (source==null)
		{
			return;
		}
		if (source.isReleased())
		{
			throw new ObjectDisposedException("Cancellation token source is disposed");
		}
		if (callback == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]
				{}));
		}
		source.setCallback(callback);
	}

	/**
	 * Copies only the source reference, so the target then sees the same cancel and dispose state.
	 */
	public void copyTo(CancellationToken target)
	{
		target.source = source;
	}

	public CancellationToken createCopy()
	{
		CancellationToken aCopy = new CancellationToken();
		copyTo(aCopy);
		return aCopy;
	}

	@Override
	public Object clone()
	{
		return createCopy();
	}

	private boolean sharesSourceWith(CancellationToken token)
	{
		return com.aspose.email.internal.b.ReferenceComparer.referenceEquals(token.source, source);
	}

	@Override
	public boolean equals(Object other)
	{
		assert other != null;
		if (com.aspose.email.internal.b.ReferenceComparer.isSameReference(null, other))
		{
			return false;
		}
		if (com.aspose.email.internal.b.ReferenceComparer.isSameReference(this, other))
		{
			return true;
		}
		if (!(other instanceof CancellationToken))
		{
			return false;
		}
		// True exactly when both tokens hold the same source reference.
		return sharesSourceWith((CancellationToken)other);
	}

	@Override
	public Object Clone()
	{
		return createCopy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((CancellationToken)target);
	}
}
