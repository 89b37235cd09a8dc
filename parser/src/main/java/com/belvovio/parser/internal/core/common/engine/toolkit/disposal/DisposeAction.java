/*
 * Action that calls dispose on one Disposable and does nothing when the target is null. Equality
 * compares targets by identity, so two DisposeActions wrapping the same target are equal. equals
 * also returns true when given the target object itself.
 */
package com.belvovio.parser.internal.core.common.engine.toolkit.disposal;

import com.belvovio.parser.internal.runtime.Disposable;

public class DisposeAction implements Action {
  private final Disposable target;

  public DisposeAction(Disposable target) {
    this.target = target;
  }

  @Override
  public void invoke() {
    if (null != target)
      target.dispose();
  }

  @Override
  public int hashCode() {
    return target != null ? target.hashCode() : 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == target)
      return true;
    if (!(obj instanceof DisposeAction))
      return false;
    DisposeAction action = (DisposeAction) obj;
    return action.target == target;
  }

  @Override
  public String toString() {
    return target.toString();
  }
}
