package com.aspose.email;

 class BooleanConverter
 {      
     private static final Object lock = new Object();
     
     public static boolean toBoolean(Object value) 
     {
    	 if(com.aspose.email.internal.types.TypeCast.is(value, Boolean.class))
    		 return (Boolean) com.aspose.email.internal.types.TypeCast.unbox(value, boolean.class);

    	 if(com.aspose.email.internal.types.TypeCast.is(value, String.class)) {
    		 String arg = (String)value;
    		 // A string that matches neither comparison falls through to false; it never raises an
    		 // error.
    		 if(com.aspose.email.internal.util.StringUtils.compare(arg, StringDecoder.decode(new byte[] {}), true, com.aspose.email.internal.globalization.DateFormats.getCulture()) == 0)
    		 {
    			 return true;
    		 }
    		 if(com.aspose.email.internal.util.StringUtils.compare(arg, StringDecoder.decode(new byte[] {}), true, com.aspose.email.internal.globalization.DateFormats.getCulture()) == 0)
    		 {
    			 return true;
    		 }
    		 return false;
    	 }
    	 
		return false;
     }
 }
