/*
 * Handles each property for AclReader.readRules. It maps names through AclReader.PROPERTY_NAMES
 * and reads values through the owner's reader methods. It writes etag and kind into the caller's
 * arrays and passes the rules array to an AccessRuleAdder that receives this object. All fields
 * are shared by reference with readRules.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class RulesPredicate extends Predicate {
	
	final StreamReader reader;
	final String[] defKind;
	final String[] retEtag;
	final String[] retKind;
	/**
	 * Wrapped in an array so the list is shared with the caller that converts it afterwards.
	 */
	final ArrayList[] rulesList;
	final AclReader owner;
	
	RulesPredicate(AclReader owner,StreamReader reader,String[] defKind, String[] retEtag,String[] retKind,ArrayList[] rulesList){
		this.owner = owner;
		this.reader = reader;
		this.defKind = defKind;
		this.retEtag = retEtag;
		this.retKind = retKind;
		this.rulesList = rulesList;
	}

	public boolean handleProperty(String name) {
		String[] text = { null };
        switch (AclReader.PROPERTY_NAMES.indexOf(name)) {
            case 2:
            	owner.readString(reader, text);
                // The kind read must match defKind[0], otherwise the read fails with both values
                // in the message.
                if (!StringExtensions.areEqual(text[0], defKind[0]))
                        throw new GoogleClientException(
                                StringExtensions.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{text[0], defKind[0]}));
                return true;
            case 9:
            	// Each element of the rules array is handled by an AccessRuleAdder built around
            	// this predicate.
            	owner.readArray(reader, new AccessRuleAdder(this));
                return true;
            case 3:
            	// Read only to move past the value.
            	owner.readString(reader, text);
                return true;
            case 7:
            	owner.readString(reader, retEtag);
                return true;
            case 8:
            	owner.readString(reader, retKind);
                return true;
        }

        // Returns true for any other name, so reading continues.
        return true;
	}

	@Override
	public boolean invoke(Object name) {
		return handleProperty((String) name);
	}

	
}
