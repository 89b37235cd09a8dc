/*
 * Gives classes a dispose step: dispose calls the overridable disposeManaged hook with true, then
 * suppresses finalization for this object.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;

public class DisposableBase implements Disposable {
	@Override
	public void dispose(){
		disposeManaged(true);
		DisposeHelper.suppressFinalize(this);
	}
	
	protected void disposeManaged(boolean disposing){
		
	}
}
