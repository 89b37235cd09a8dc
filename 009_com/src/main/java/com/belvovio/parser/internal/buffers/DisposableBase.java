/*
 * Gives subclasses a one-time dispose sequence: dispose calls onDispose, then releaseResources,
 * and afterwards checkNotDisposed rejects further use with an exception naming the runtime type.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ObjectDisposedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;

@Attribute2
public class DisposableBase implements Disposable
{
  private boolean disposed;

  public boolean isDisposed()
  {
    return this.disposed;
  }

  @Override
  public void dispose()
  {
    disposeCore(true);
    NullSink.suppressFinalize(this);
  }

  protected void releaseResources() {
  }

  protected void onDispose() {
  }

  protected void checkNotDisposed() {
    if (isDisposed())
      throw new ObjectDisposedException2(
		ObjectHelper.getType(this).getName());
  }

  private void disposeCore(boolean paramBoolean) {
    // A second dispose call finds the flag already set and runs neither hook again.
    if (!(this.disposed))
      try {
        onDispose();
        if (paramBoolean)
          releaseResources();
      } finally {
        // Set in finally, so an exception from either hook still leaves the object marked
        // disposed.
        this.disposed = true;
      }
  }
}
