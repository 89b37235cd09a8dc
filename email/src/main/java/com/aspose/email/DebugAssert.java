/*
 * Static assertion helpers that pass their condition and messages on to Logger checks only while
 * the shared assertionsEnabled flag is true; otherwise each call does nothing.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;

class DebugAssert 
{
	 /**
	  * Starts false, so assertions stay off until some code sets it.
	  */
	 static boolean assertionsEnabled = false;
	
     public static void assertTrue(boolean condition)
     {
    	 if(assertionsEnabled)
    		 Logger.check(condition);
     }
     
     public static void assertTrueWithMessage(boolean condition,String message)
     {
    	 if(assertionsEnabled)
    		 Logger.checkWithMessage(condition, message);
     }
     
     public static void assertTrueWithMessages(boolean condition,String msg,String detailMessage)
     {
    	 if(assertionsEnabled)
    		 Logger.checkWithMessages(condition, msg, detailMessage);
     }


}
