/*
 * A task whose disposal clears its completion flag and releases it, then throws any recorded error
 * wrapped in a SystemException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.taskqueue;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.SystemException;

public class WaitableTask extends Task {
   @Override
   protected void disposeManaged(boolean disposing) {
      this.getCompletion().clear();
      super.disposeManaged(disposing);
      Exception ex = this.getError();
      if (ex != null) {
         throw new SystemException(ex.getMessage(), ex);
      }
   }
}
