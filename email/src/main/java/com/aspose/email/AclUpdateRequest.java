package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class AclUpdateRequest extends GmailResponseReader {
	
	   AclUpdateRequest(IBaseGmailClient client) {
		   super(client);
	}
	   
	/**
	 * Instantiates a new ACL update request.
	 * @param client the client
	 * @param calendarId the calendar id
	 * @param aclRule the rule to update
	 */
	public AclUpdateRequest(IBaseGmailClient client, String calendarId, AccessControlRule aclRule) {
	      super(client);
	      url = StringHelper.format(StringDecoder.decode(
	            new byte[]{}), new Object[]{calendarId});
	      httpMethod = StringDecoder.decode(
	            new byte[]{});
	      newRule = aclRule;
	    }

	/**
	 * Gets the body.
	 * 
	 * @return the body
	 */
	   @Override
	   protected byte[] getRequestBody() {
	      String aclRuleString = new AclRuleFormatter().formatRule(newRule);
	      return TextEncoding.getInstance().getBytes(aclRuleString);
	    }

	/**
	 * Read response.
	 * 
	 * @param msg the msg
	 */
	   @Override
	   protected void parseStream(StreamReader msg, TextBuilder builder) {
		   AccessControlRule[] ref = { currentRule };
		  new AclReader().readRule(msg, ref);
		  currentRule = ref[0];
	    }

	   /**
	    * The New access control rule to update    		
	    */
	   protected AccessControlRule newRule;
	   
	   /**
	    * Gets the current access control rule    		
	    */
	   public final AccessControlRule getCurrentRule() {
		   return currentRule;
	   }
	   protected AccessControlRule currentRule;
}
