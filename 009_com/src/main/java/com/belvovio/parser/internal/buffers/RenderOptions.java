/*
 * Value object with an enabled flag and a name, copied field by field. copy, clone and Clone all
 * return a new instance filled by copyTo, and CloneTo fills an existing one. equals and hashCode
 * both use the two fields.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class RenderOptions extends ValueHolder
{
  public boolean enabled;
  public String name;

  public void copyTo(RenderOptions paramRenderOptions)
  {
    paramRenderOptions.enabled = this.enabled;
    paramRenderOptions.name = this.name;
  }

  public RenderOptions copy() {
    RenderOptions localRenderOptions = new RenderOptions();
    copyTo(localRenderOptions);
    return localRenderOptions;
  }

  @Override
  public Object clone()
  {
    return copy();
  }

  
  private boolean matchesOptions(RenderOptions paramRenderOptions) {
    return (paramRenderOptions.enabled == this.enabled) && (ObjectHelper.objectsEqual(paramRenderOptions.name, this.name));
  }

  @Override
  public boolean equals(Object paramObject)
  {
    // With assertions enabled, a null argument fails here; without them, the next check returns
    // false.
    assert (paramObject != null);

    if (ObjectHelper.referenceEquals(null, paramObject)) {
      return false;
    }
    if (ObjectHelper.referenceEquals(this, paramObject)) {
      return true;
    }
    if (!(paramObject instanceof RenderOptions)) {
      return false;
    }

    return matchesOptions((RenderOptions)paramObject);
  }

  @Override
  public int hashCode()
  {
    // For example, enabled with a null name hashes to 31, and disabled with a null name hashes to
    // 0.
    return 31 * (this.enabled ? 1 : 0) + (this.name != null ? this.name
      .hashCode() : 0);
  }

  @Override
  public Object Clone()
  {
    return copy();
  }

  @Override
  public void CloneTo(Object obj) {
    // The target must be a RenderOptions; any other type fails the cast.
    RenderOptions o = (RenderOptions) obj;

    copyTo(o);
  }
}
