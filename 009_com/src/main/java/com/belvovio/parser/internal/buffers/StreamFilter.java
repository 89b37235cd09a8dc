/*
 * Disposable base that owns an OffsetStream source. setSource stores it after the onSourceSet
 * hook, process checks disposal and may rewind before calling the subclass's doProcess, and
 * disposal disposes the source.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.io2.Stream;

public abstract class StreamFilter extends DisposableBase
{
  private OffsetStream source;

  public OffsetStream getSource()
  {
    return this.source;
  }

  public void setSource(OffsetStream paramOffsetStream) {
    if (paramOffsetStream == null)
      throw new ArgumentNullException2("value");
    try {
      onSourceSet(paramOffsetStream);
    } finally {
      // Assigned in finally, so the source is stored even if onSourceSet throws.
      this.source = paramOffsetStream;
    }
  }

  public abstract boolean isRewindable();

  public abstract void rewind();

  public void process(Stream paramStream)
  {
    checkNotDisposed();
    // rewind runs only when the argument is the source's own stream and the filter is not
    // rewindable, with the stream position saved before it and restored after it.
    if ((this.source != null) && (paramStream == this.source.getStream()) && (!(isRewindable()))) {
      long l = paramStream.getPosition();
      rewind();
      paramStream.setPosition(l);
    }
    
    doProcess(paramStream);
  }

  protected abstract void doProcess(Stream paramStream);

  @Override
  protected void releaseResources()
  {
    if (this.source != null) {
      this.source.dispose();
      this.source = null;
    }
    super.releaseResources();
  }

  protected void onSourceSet(OffsetStream paramOffsetStream) {
  }
}
