/*
 * Converts mailbox inbox rules between a JSON object form and the InboxRule model, in both
 * directions. Reading starts at toInboxRule, which hands nested objects to toRuleActions,
 * toRulePredicates and toSizeRange; the parse helpers turn strings into int codes. Writing mirrors
 * this from fromInboxRule through the from methods, the ToString helpers, toInternalList and
 * addAddresses. Boolean predicate conditions live in one int flag word, mostly as bit pairs where
 * the lower bit means true and the upper bit means false, so both directions must use the same
 * bits for each key. All methods are static and share no mutable state.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.NodeList2;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * Holder of static converters only; each call builds new model or JSON objects and keeps nothing
 * between calls, so the caller owns every returned object.
 */
class RuleConverter
{
	static final String emptyKey = XorStringDecoder.decode(new byte[]{});
	
    /**
     * Builds an InboxRule field by field, reading optional sections only when their key is present
     * and delegating nested objects to the other converters. A null argument throws
     * NullPointerException at the first containsKey call. Fields whose key is absent get the
     * defaults set below, or keep whatever the InboxRule constructor gave them.
     */
    static InboxRule toInboxRule(JsonObject json)
    {
        InboxRule rule = new InboxRule();
                
        // Actions are converted only when the key exists; if getObject yields null, toRuleActions
        // returns null and the rule's actions are set to null.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            rule.setActions(RuleConverter.toRuleActions(json.getObject(XorStringDecoder.decode(new byte[]{}))));
        }

        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            rule.setConditions(RuleConverter.toRulePredicates(json.getObject(XorStringDecoder.decode(new byte[]{}))));
        }

        // The display name is read without a presence check, so whatever getString returns for a
        // missing key is stored unchanged.
        rule.setDisplayName(json.getString(XorStringDecoder.decode(new byte[]{})));

        // Exceptions use the same predicate converter as conditions, so both sections share one
        // JSON layout.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            rule.setExceptions(RuleConverter.toRulePredicates(json.getObject(XorStringDecoder.decode(new byte[]{}))));
        }

        // Set to false first so a JSON object without this key gives a rule that is not in error,
        // whatever InboxRule's own default is.
        rule.setInError(false);
        
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            rule.setInError(json.getBoolean(XorStringDecoder.decode(new byte[]{})));
        }

        // The rule id, like the display name, is read without a containsKey check.
        rule.setRuleId(json.getString(""));

        // Enabled defaults to false, so a rule read from JSON lacking this key is disabled.
        rule.setEnabled(false);
        
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            rule.setEnabled(json.getBoolean(XorStringDecoder.decode(new byte[]{})));
        }

        // Read-only likewise defaults to false before the optional override.
        rule.setReadOnly(false);
        
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            rule.setReadOnly(json.getBoolean(XorStringDecoder.decode(new byte[]{})));
        }

        // Priority defaults to 1; a stored value replaces it as is, with no range check here.
        rule.setPriority(1);
        
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            rule.setPriority(json.getInt(XorStringDecoder.decode(new byte[]{})));
        }

        return rule;
    }
    
    /**
     * Returns null for null input; otherwise fills a new RuleActions. The four collection
     * properties are always replaced with fresh collections, so they are empty rather than null
     * when their key is missing. Boolean properties default to false. The folder strings and the
     * importance are set only when present, which leaves them at RuleActions' defaults otherwise.
     */
    static RuleActions toRuleActions(JsonObject json)
    {
        if (json == null) return null;
        
        RuleActions actions = new RuleActions();
        // A fresh collection is installed before filling so that an absent key yields an empty
        // list and not one inherited from the constructor.
        actions.setAssignCategories(new StringCollection());

        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	// Every array element is cast to String; a non-string element throws
        	// ClassCastException and aborts the whole conversion.
        	for (Object cat : json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
                actions.getAssignCategories().addItem((String) cat);
        	}
        }

        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            actions.setCopyToFolder(json.getString(XorStringDecoder.decode(new byte[]{})));
        }

        // Delete is forced to false first, so only an explicit true in the JSON turns it on.
        actions.setDelete(false);
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            actions.setDelete(json.getBoolean(XorStringDecoder.decode(new byte[]{})));
        }

        // Address arrays are iterated through a raw cast, so each element is cast to JsonObject as
        // the loop reaches it; a non-object element throws ClassCastException.
        actions.setForwardAsAttachmentToRecipients(new MailAddressCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (JsonObject address1 : (Iterable<JsonObject>) (Iterable) json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
            	// Elements without the wrapper key are skipped instead of failing, so a partial
            	// list still converts.
            	if (!address1.containsKey(XorStringDecoder.decode(new byte[]{}))) continue;
            	// The MailAddress is built from two strings read from the same nested object, with
            	// true as third argument; addAddresses writes this wrapper-plus-inner-object shape
            	// on the way out.
            	actions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(
            			address1.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})),
            			address1.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})), true));
            }
        }

        // Forward recipients follow the same wrapper layout and skip rule as the
        // forward-as-attachment list.
        actions.setForwardToRecipients(new MailAddressCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (JsonObject address1 : (Iterable<JsonObject>) (Iterable) json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
            	if (!address1.containsKey(XorStringDecoder.decode(new byte[]{}))) continue;
            	actions.getForwardToRecipients().addMailAddress(new MailAddress(
            			address1.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})),
            			address1.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})), true));
            }
        }
        
        // Mark-as-read defaults to false when the key is missing.
        actions.setMarkAsRead(false);
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            actions.setMarkAsRead(json.getBoolean(XorStringDecoder.decode(new byte[]{})));
        }

        // An unrecognised or null importance string stores -1 through parseImportance rather than
        // failing.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            actions.setMarkImportance(parseImportance(json.getString(XorStringDecoder.decode(new byte[]{}))));
        }

        // The move-to folder is set only when present, like the copy-to folder.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            actions.setMoveToFolder(json.getString(XorStringDecoder.decode(new byte[]{})));
        }

        // Permanent delete defaults to false.
        actions.setPermanentDelete(false);
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            actions.setPermanentDelete(json.getBoolean(XorStringDecoder.decode(new byte[]{})));
        }
        
        // Redirect recipients use the same wrapper layout and skip rule as the other address
        // lists.
        actions.setRedirectToRecipients(new MailAddressCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (JsonObject address1 : (Iterable<JsonObject>) (Iterable) json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
	            if (!address1.containsKey(XorStringDecoder.decode(new byte[]{}))) continue;
	            actions.getRedirectToRecipients().addMailAddress(new MailAddress(
	            		address1.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})),
            			address1.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})), true));
            }
        }

        // Stop-processing defaults to false, so rules read without the key let later rules run.
        actions.setStopProcessingRules(false);
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            actions.setStopProcessingRules(json.getBoolean(XorStringDecoder.decode(new byte[]{})));
        }

        return actions;
    }

    /**
     * Maps an importance string to an int code by exact, case-sensitive equals checks in order;
     * the three recognised strings give 2, 0 and 1 in that check order. Null and any other string
     * give -1. importanceToString has a case for each of 0, 1 and 2 and returns null for -1.
     */
    static int parseImportance(String importance)
    {
        if (importance == null)
        {
            return -1;
        }
        else if (importance.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 2;
        }
        else if (importance.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 0;
        }
        else if (importance.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 1;
        }

        return -1;
    }
    
    /**
     * Returns null for null input; otherwise fills a new RulePredicates. String and address
     * collections are replaced with fresh ones and filled when their key is present. Each boolean
     * condition is folded into the rule predicate flag word, fourteen of them as a bit pair and
     * three as a single bit. Importance, flagged action and sensitivity go through the parse
     * helpers, and the size range through toSizeRange.
     */
    static RulePredicates toRulePredicates(JsonObject json)
    {
        if (json == null) return null;
        
        RulePredicates predicates = new RulePredicates();
        // The one-argument containsBodyStrings call installs the collection and the no-argument
        // form returns it; the other contains methods below use the same pair of overloads.
        predicates.containsBodyStrings(new StringCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	// Each element is cast to String, so a non-string entry throws ClassCastException.
        	for (Object cat : json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
                predicates.containsBodyStrings().addItem((String) cat);
        	}
        }

        predicates.containsSubjectOrBodyStrings(new StringCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (Object value : json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
                predicates.containsSubjectOrBodyStrings().addItem((String) value);
        	}
            
        }

        predicates.setCategories(new StringCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (Object object : json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
                predicates.getCategories().addItem((String) object);
        	}
            
        }

        // From addresses use the same wrapper layout and skip rule as the action address lists.
        predicates.setFromAddresses(new MailAddressCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (JsonObject address : (Iterable<JsonObject>) (Iterable) json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
            	if (!address.containsKey(XorStringDecoder.decode(new byte[]{}))) continue;
            	predicates.getFromAddresses().addMailAddress(new MailAddress(
            			address.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})),
            			address.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})), true));
            }
        }


        // First bit pair: 65536 (1 << 16) is the true bit and 131072 (1 << 17) the false bit.
        // fromRulePredicates writes this key only when either bit is set, taking the value from
        // 65536. Here | sets a bit while ^ flips it relative to its current value, so each step's
        // result depends on the bits the word held before this block.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 65536);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 131072);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 65536);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 131072);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 65536);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 131072);
        }

        // Header strings are collected like the other string lists; absent key leaves the
        // collection empty.
        predicates.containsHeaderStrings(new StringCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (Object string : json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
                predicates.containsHeaderStrings().addItem((String) string);
        	}
        }

        // Importance is set only when present; an unknown string stores -1.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            predicates.setImportance(parseImportance(json.getString(XorStringDecoder.decode(new byte[]{}))));
        }

        // Bit pair 1 and 2 (bits 0 and 1), read back from the same bits in fromRulePredicates.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 1);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 2);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 2);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 2);
        }

        // Bit pair 4 and 8 (bits 2 and 3).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 4);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 8);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 4);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 8);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 4);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 8);
        }

        // Bit pair 16 and 32 (bits 4 and 5).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 16);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 32);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 16);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 32);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 16);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 32);
        }

        // Bit pair 64 and 128 (bits 6 and 7).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 64);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 128);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 64);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 128);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 64);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 128);
        }

        // Bit pair 256 and 512 (bits 8 and 9).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 256);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 512);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 256);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 512);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 256);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 512);
        }

        // Bit pair 1024 and 2048 (bits 10 and 11).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 1024);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 2048);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1024);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 2048);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1024);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 2048);
        }

        // Bit pair 4096 and 8192 (bits 12 and 13).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 4096);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 8192);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 4096);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 8192);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 4096);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 8192);
        }

        // Bit pair 16384 and 32768 (bits 14 and 15); bits 16 and 17 were already used by the pair
        // handled first.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 16384);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 32768);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 16384);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 32768);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 16384);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 32768);
        }

        // Bit pair 262144 and 524288 (bits 18 and 19).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 262144);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 524288);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 262144);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 524288);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 262144);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 524288);
        }

        // Bit pair 1048576 and 2097152 (bits 20 and 21).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 1048576);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 2097152);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1048576);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 2097152);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1048576);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 2097152);
        }

        // Bit pair 4194304 and 8388608 (bits 22 and 23), the last pair before the two single bits.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 4194304);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 8388608);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 4194304);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 8388608);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 4194304);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 8388608);
        }

        // The flagged action is parsed only when present; an unmatched string stores -1.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            predicates.setFlaggedForAction(parseFlaggedAction(json.getString(XorStringDecoder.decode(new byte[]{}))));
        }

        // A single bit with no false partner. Shift binds tighter than | and ^, so the operand is
        // 1 << 25 = 33554432: a present true value ORs it in, and both a false value and an absent
        // key take the ^ branch. fromRulePredicates always writes this key from bit 33554432.
        predicates.setRulePredicateFlags(json.containsKey(XorStringDecoder.decode(new byte[]{}))
                                   && json.getBoolean(XorStringDecoder.decode(new byte[]{}))
                                       ? predicates.getRulePredicateFlags() | 1 << 25
                                       : predicates.getRulePredicateFlags() ^ 1 << 25);

        // Same single-bit scheme for 1 << 24 = 16777216, which fromRulePredicates always writes
        // back.
        predicates.setRulePredicateFlags(json.containsKey(XorStringDecoder.decode(new byte[]{}))
                                   && json.getBoolean(XorStringDecoder.decode(new byte[]{}))
                                       ? predicates.getRulePredicateFlags() | 1 << 24
                                       : predicates.getRulePredicateFlags() ^ 1 << 24);

        // Recipient strings, collected like the other string lists.
        predicates.containsRecipientStrings(new StringCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (Object string : json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
                predicates.containsRecipientStrings().addItem((String) string);
        	}
            
        }

        // Sender strings, collected the same way.
        predicates.containsSenderStrings(new StringCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (Object string : json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
                predicates.containsSenderStrings().addItem((String) string);
        	}
            
        }

        // Sensitivity is parsed only when present; an unknown string stores -1.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            predicates.setSensitivity(parseSensitivity(json.getString(XorStringDecoder.decode(new byte[]{}))));
        }

        // Bit pair 67108864 and 134217728 (bits 26 and 27).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 67108864);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 134217728);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 67108864);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 134217728);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 67108864);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 134217728);
        }

        // Bit pair 268435456 and 536870912 (bits 28 and 29).
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 268435456);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 536870912);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 268435456);
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 536870912);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 268435456);
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 536870912);
        }

        // Sent-to addresses use the same wrapper layout and skip rule as the from addresses.
        predicates.setSentToAddresses(new MailAddressCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (JsonObject address : (Iterable<JsonObject>) (Iterable) json.getArray(XorStringDecoder.decode(new byte[]{})))
        	{
            	if (!address.containsKey(XorStringDecoder.decode(new byte[]{}))) continue;
            	predicates.getSentToAddresses().addMailAddress(new MailAddress(
            			address.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})),
            			address.getObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{})), true));
            }
        }


        // Single bit 1073741824 (1 << 30) with no false partner, so fromRulePredicates writes its
        // key on every call from this bit alone.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            if (json.getBoolean(XorStringDecoder.decode(new byte[]{})))
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 1073741824);
            }
            else
            {
                predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1073741824);
            }
        }
        else
        {
            predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1073741824);
        }

        // Subject strings; the loop body is the single unbraced statement that follows.
        predicates.containsSubjectStrings(new StringCollection());
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
        	for (Object item : json.getArray(XorStringDecoder.decode(new byte[]{})))
                predicates.containsSubjectStrings().addItem((String) item);
        }

        // The size range is set only when its key exists; otherwise the predicates keep their own
        // default.
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            predicates.setWithinSizeRange(RuleConverter.toSizeRange(json.getObject(XorStringDecoder.decode(new byte[]{}))));
        }

        return predicates;
    }
    
    /**
     * Maps a flagged-action string to a code by ordered exact equals checks. The eleven recognised
     * strings give the codes 0 to 10, though the fifth and sixth checks return 5 and then 4, so
     * codes do not follow check order. Null and unmatched strings give -1, which
     * flaggedActionToString turns into null so fromRulePredicates leaves the key out.
     */
    static int parseFlaggedAction(String flaggedAction)
    {
        if (flaggedAction == null)
        {
            return -1;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 0;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 1;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 2;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 3;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 5;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 4;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 6;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 7;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 8;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 9;
        }
        else if (flaggedAction.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 10;
        }
        else
        {
            return -1;
        }
    }
    
    /**
     * Maps a sensitivity string to a code by ordered exact equals checks; the four recognised
     * strings give 3, 0, 1 and 2 in that order. Null and anything else give -1, which
     * sensitivityToString maps to null so the key is not written.
     */
    static int parseSensitivity(String sensitivity)
    {
        if (sensitivity == null)
        {
            return -1;
        }
        else if (sensitivity.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 3;
        }
        else if (sensitivity.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 0;
        }
        else if (sensitivity.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 1;
        }
        else if (sensitivity.equals(XorStringDecoder.decode(new byte[]{})))
        {
            return 2;
        }
        else
        {
            return -1;
        }
    }
    
    /**
     * Returns null for null input. Missing bounds default to 0 for the minimum and
     * Integer.MAX_VALUE for the maximum, so a range with one bound is open on the other side: only
     * a minimum of 1024 yields 1024 to 2147483647. No check keeps the minimum below the maximum.
     */
    static SizeRange toSizeRange(JsonObject json)
    {
        if (json == null) return null;
        SizeRange range = new SizeRange();

        // The maximum is defaulted before the optional read, so JSON without it means no upper
        // limit in practice.
        range.setMaximumSize(Integer.MAX_VALUE);
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            range.setMaximumSize(json.getInt(XorStringDecoder.decode(new byte[]{})));
        }

        // The minimum defaults to 0, the smallest size a message can have.
        range.setMinimumSize(0);
        if (json.containsKey(XorStringDecoder.decode(new byte[]{})))
        {
            range.setMinimumSize(json.getInt(XorStringDecoder.decode(new byte[]{})));
        }

        return range;
    }
    
    /**
     * Returns null for null input; otherwise writes every rule field. Nested sections go through
     * the from converters, which return null for a null part, so that value is passed to put as
     * is. Integers and booleans go through putValue and object values through put.
     */
    static JsonObject fromInboxRule(InboxRule rule)
    {
        if (rule == null) return null;
        
        JsonObject jsonRule = new JsonObject();
        // Actions, conditions and exceptions are written in the same nested layout that
        // toInboxRule reads back.
        jsonRule.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.fromRuleActions(rule.getActions()));
        jsonRule.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.fromRulePredicates(rule.getConditions()));
        jsonRule.put(XorStringDecoder.decode(new byte[]{}), (Object) rule.getDisplayName());
        jsonRule.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.fromRulePredicates(rule.getExceptions()));
        
        // In-error, enabled, read-only and priority are always written, so reading them back does
        // not fall to the defaults in toInboxRule.
        jsonRule.putValue(XorStringDecoder.decode(new byte[]{}), rule.isInError());
        jsonRule.put("", (Object) rule.getRuleId());
        jsonRule.putValue(XorStringDecoder.decode(new byte[]{}), rule.isEnabled());
        jsonRule.put(XorStringDecoder.decode(new byte[]{}), rule.isReadOnly());
        jsonRule.putValue(XorStringDecoder.decode(new byte[]{}), rule.getPriority());

        return jsonRule;
    }
    
    /**
     * Returns null for null input. Collections are written only when non-null and non-empty, so
     * toRuleActions reads them back as empty. Booleans and both folder strings are always written,
     * folders possibly as null; importance only when importanceToString maps it.
     */
    static JsonObject fromRuleActions(RuleActions actions)
    {
        if (actions == null) return null;
        
        JsonObject jsonActions = new JsonObject();
        // Only a non-empty category list is written, as a NodeList2 copy built by toInternalList.
        if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0)
            jsonActions.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.toInternalList(actions.getAssignCategories()));

        jsonActions.put(XorStringDecoder.decode(new byte[]{}), (Object) actions.getCopyToFolder());
        // Delete is written unconditionally, so a round trip keeps an explicit false.
        jsonActions.putValue(XorStringDecoder.decode(new byte[]{}), actions.getDelete());

        // The address list is created and attached to the output first, then filled by
        // addAddresses in index order.
        if (actions.getForwardAsAttachmentToRecipients() != null && actions.getForwardAsAttachmentToRecipients().size() > 0)
        {
        	NodeList2 addresses = new NodeList2();
            jsonActions.put(XorStringDecoder.decode(new byte[]{}), addresses);
            addAddresses(actions.getForwardAsAttachmentToRecipients(), addresses);
        }

        // Forward recipients follow the same create, attach and fill sequence.
        if (actions.getForwardToRecipients() != null &&  actions.getForwardToRecipients().size() > 0)
        {
        	NodeList2 addresses = new NodeList2();
            jsonActions.put(XorStringDecoder.decode(new byte[]{}), addresses);
            addAddresses(actions.getForwardToRecipients(), addresses);
        }

        jsonActions.putValue(XorStringDecoder.decode(new byte[]{}), actions.getMarkAsRead());
        // A code outside 0 to 2, such as -1 from an unknown string, maps to null and the key is
        // left out; toRuleActions then leaves markImportance at its default.
        String importance = importanceToString(actions.getMarkImportance());
        if (importance != null) 
        {
            jsonActions.put(XorStringDecoder.decode(new byte[]{}), (Object) importance);
        }

        // The move-to folder is written even when null, matching the copy-to folder.
        jsonActions.put(XorStringDecoder.decode(new byte[]{}), (Object) actions.getMoveToFolder());
        jsonActions.putValue(XorStringDecoder.decode(new byte[]{}), actions.getPermanentDelete());

        // Redirect recipients are written only when the collection has entries.
        if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0)
        {
        	NodeList2 addresses = new NodeList2();
            jsonActions.put(XorStringDecoder.decode(new byte[]{}), addresses);
            addAddresses(actions.getRedirectToRecipients(), addresses);
        }

        jsonActions.putValue(XorStringDecoder.decode(new byte[]{}), actions.getStopProcessingRules());

        return jsonActions;
    }
    
    /**
     * Turns an importance code back into its string; 0, 1 and 2 each have a case, which covers
     * every non-negative result of parseImportance. Any other code, -1 included, returns null.
     */
    static String importanceToString(int importance)
    {
        switch (importance)
        {
            case 0:
                return XorStringDecoder.decode(new byte[]{});
            case 1:
                return XorStringDecoder.decode(new byte[]{});
            case 2:
                return XorStringDecoder.decode(new byte[]{});
            default:
                return null;
        }
    }
    
    /**
     * Returns null for null input. Each bit pair is written only when either of its bits is set,
     * with the value taken from the lower bit; the three single bits are always written.
     * Importance and the size range are always written, possibly as null, while flagged action and
     * sensitivity are skipped when unmapped. Collections are written only when non-empty.
     */
    static JsonObject fromRulePredicates(RulePredicates predicates)
    {
        if (predicates == null)
        {
            return null;
        }

        JsonObject jsonPredicates = new JsonObject();
        if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.toInternalList(predicates.containsBodyStrings()));

        if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.toInternalList(predicates.containsSubjectOrBodyStrings()));

        if (predicates.getCategories() != null && predicates.getCategories().size() > 0)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.toInternalList(predicates.getCategories()));

        if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0)
        {
        	NodeList2 addresses = new NodeList2();
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), addresses);
            addAddresses(predicates.getFromAddresses(), addresses);
        }

        // Example: flags holding only 131072 give hasHasAttachments true and hasAttachments false,
        // so false is written; flags with neither 65536 nor 131072 leave the key out.
        boolean hasHasAttachments = (predicates.getRulePredicateFlags() & 65536) > 0 ||
                               (predicates.getRulePredicateFlags() & 131072) > 0;

        boolean hasAttachments = (predicates.getRulePredicateFlags() & 65536) > 0;
        if (hasHasAttachments)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), hasAttachments);

        // Header strings are written only when present and non-empty.
        if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.toInternalList(predicates.containsHeaderStrings()));

        // Unlike the action importance, this key is written unconditionally, with a null value
        // when the code is -1 or outside 0 to 2.
        jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), (Object) importanceToString(predicates.getImportance()));

        // Example: flags 2 write false, flags 3 write true because bit 1 wins, and flags 0 write
        // nothing.
        boolean hasIsAutomaticForward = (predicates.getRulePredicateFlags() & 1) > 0 ||
                                    (predicates.getRulePredicateFlags() & 2) > 0;

        boolean isAutomaticForward = (predicates.getRulePredicateFlags() & 1) > 0;
        if (hasIsAutomaticForward)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), isAutomaticForward);

        // Same presence-and-value test for bits 4 and 8.
        boolean hasIsAutomaticReply = (predicates.getRulePredicateFlags() & 4) > 0 ||
                                   (predicates.getRulePredicateFlags() & 8) > 0;

        boolean isAutomaticReply = (predicates.getRulePredicateFlags() & 4) > 0;
        if (hasIsAutomaticReply)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), isAutomaticReply);

        // Bits 16 and 32.
        boolean hasIsEncrypted = (predicates.getRulePredicateFlags() & 16) > 0 ||
                              (predicates.getRulePredicateFlags() & 32) > 0;

        boolean isEncrypted = (predicates.getRulePredicateFlags() & 16) > 0;
        if (hasIsEncrypted)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), isEncrypted);

        // Bits 64 and 128.
        boolean hasIsMeetingRequest = (predicates.getRulePredicateFlags() & 64) > 0 ||
                                   (predicates.getRulePredicateFlags() & 128) > 0;

        boolean isMeetingRequest = (predicates.getRulePredicateFlags() & 64) > 0;
        if (hasIsMeetingRequest)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), isMeetingRequest);

        // Bits 256 and 512.
        boolean hasIsMeetingResponse = (predicates.getRulePredicateFlags() & 256) > 0 ||
                                    (predicates.getRulePredicateFlags() & 512) > 0;

        boolean isMeetingResponse = (predicates.getRulePredicateFlags() & 256) > 0;
        if (hasIsMeetingResponse)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), isMeetingResponse);

        // Bits 1024 and 2048.
        boolean hasIsNDR = (predicates.getRulePredicateFlags() & 1024) > 0 ||
                        (predicates.getRulePredicateFlags() & 2048) > 0;

        boolean isNDR = (predicates.getRulePredicateFlags() & 1024) > 0;
        if (hasIsNDR)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), isNDR);

        // Bits 4096 and 8192.
        boolean hasIsReadReceipt = (predicates.getRulePredicateFlags() & 4096) > 0 ||
                                (predicates.getRulePredicateFlags() & 8192) > 0;

        boolean isReadReceipt = (predicates.getRulePredicateFlags() & 4096) > 0;
        if (hasIsReadReceipt)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), isReadReceipt);

        // Bits 16384 and 32768.
        boolean hasIsSigned = (predicates.getRulePredicateFlags() & 16384) > 0 ||
                           (predicates.getRulePredicateFlags() & 32768) > 0;

        boolean isSigned = (predicates.getRulePredicateFlags() & 16384) > 0;
        if (hasIsSigned)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), isSigned);

        // Bits 262144 and 524288.
        boolean hasMessageIsVoiceMail = (predicates.getRulePredicateFlags() & 262144) > 0 ||
                                     (predicates.getRulePredicateFlags() & 524288) > 0;

        boolean messageIsVoiceMail = (predicates.getRulePredicateFlags() & 262144) > 0;
        if (hasMessageIsVoiceMail)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), messageIsVoiceMail);

        // Bits 1048576 and 2097152.
        boolean hasMeetingInviteOrCancel = (predicates.getRulePredicateFlags() & 1048576) > 0 ||
                                        (predicates.getRulePredicateFlags() & 2097152) > 0;

        boolean meetingInviteOrCancel = (predicates.getRulePredicateFlags() & 1048576) > 0;
        if (hasMeetingInviteOrCancel)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), meetingInviteOrCancel);

        // Bits 4194304 and 8388608.
        boolean hasRecipientIsInTheToOrCcBoxes = (predicates.getRulePredicateFlags() & 4194304) > 0 ||
                                              (predicates.getRulePredicateFlags() & 8388608) > 0;

        boolean recipientIsInTheToOrCcBoxes = (predicates.getRulePredicateFlags() & 4194304) > 0;
        if (hasRecipientIsInTheToOrCcBoxes)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), recipientIsInTheToOrCcBoxes);

        // A flagged action of -1 or above 10 maps to null and the key is skipped.
        String flaggedForAction = flaggedActionToString(predicates.getFlaggedForAction());
        if (flaggedForAction != null)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), (Object) flaggedForAction);

        // 33554432 is 1 << 25 and 16777216 is 1 << 24, the two single bits set by the ternaries in
        // toRulePredicates; both are written as plain booleans on every call.
        jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), (predicates.getRulePredicateFlags() & 33554432) > 0);
        jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), (predicates.getRulePredicateFlags() & 16777216) > 0);

        if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.toInternalList(predicates.containsRecipientStrings()));

        if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.toInternalList(predicates.containsSenderStrings()));

        // Sensitivity codes 0 to 3 are written; -1 or any other code leaves the key out.
        String sensitivity = RuleConverter.sensitivityToString(predicates.getSensitivity());
        if (sensitivity != null)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), (Object) sensitivity);

        // Bits 67108864 and 134217728.
        boolean hasSentOnlyToMe = (predicates.getRulePredicateFlags() & 67108864) > 0 ||
                               (predicates.getRulePredicateFlags() & 134217728) > 0;

        boolean sentOnlyToMe = (predicates.getRulePredicateFlags() & 67108864) > 0;
        if (hasSentOnlyToMe)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), sentOnlyToMe);

        // Bits 268435456 and 536870912.
        boolean hasSentToOrCcMe = (predicates.getRulePredicateFlags() & 268435456) > 0 ||
                               (predicates.getRulePredicateFlags() & 536870912) > 0;

        boolean sentToOrCcMe = (predicates.getRulePredicateFlags() & 268435456) > 0;
        if (hasSentToOrCcMe)
            jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), sentToOrCcMe);

        // Sent-to addresses are written only when present and non-empty.
        if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0)
        {
        	NodeList2 addresses = new NodeList2();
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), addresses);
            addAddresses(predicates.getSentToAddresses(), addresses);
        }

        // Bit 1073741824 (1 << 30) is always written, true only when that bit is set.
        jsonPredicates.putValue(XorStringDecoder.decode(new byte[]{}), (predicates.getRulePredicateFlags() & 1073741824) > 0);

        if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0)
            jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.toInternalList(predicates.containsSubjectStrings()));

        // The size range is written even when null, since fromSizeRange returns null for a null
        // range.
        jsonPredicates.put(XorStringDecoder.decode(new byte[]{}), RuleConverter.fromSizeRange(predicates.getWithinSizeRange()));

        return jsonPredicates;
    }

    /**
     * Inverse table for sensitivity codes 0 to 3, each of which parseSensitivity can produce; any
     * other code returns null.
     */
    static String sensitivityToString(int sensitivity)
    {
        switch (sensitivity)
        {
            case 0:
                return XorStringDecoder.decode(new byte[]{});
            case 1:
                return XorStringDecoder.decode(new byte[]{});
            case 2:
                return XorStringDecoder.decode(new byte[]{});
            case 3:
                return XorStringDecoder.decode(new byte[]{});
            default:
                return null;
        }
    }

    /**
     * Inverse table for flagged-action codes 0 to 10, covering every non-negative result of
     * parseFlaggedAction; other codes return null.
     */
    static String flaggedActionToString(int flaggedAction)
    {
        switch (flaggedAction)
        {
            case 0:
                return XorStringDecoder.decode(new byte[]{});
            case 1:
                return XorStringDecoder.decode(new byte[]{});
            case 2:
                return XorStringDecoder.decode(new byte[]{});
            case 3:
                return XorStringDecoder.decode(new byte[]{});
            case 4:
                return XorStringDecoder.decode(new byte[]{});
            case 5:
                return XorStringDecoder.decode(new byte[]{});
            case 6:
                return XorStringDecoder.decode(new byte[]{});
            case 7:
                return XorStringDecoder.decode(new byte[]{});
            case 8:
                return XorStringDecoder.decode(new byte[]{});
            case 9:
                return XorStringDecoder.decode(new byte[]{});
            case 10:
                return XorStringDecoder.decode(new byte[]{});
            default:
                return null;
        }
    }

    /**
     * Returns null for null input; otherwise writes both bounds every time. A range read by
     * toSizeRange without a maximum is written back with 2147483647 stated explicitly.
     */
    static JsonObject fromSizeRange(SizeRange range)
    {
        if (range == null) return null;
        
        JsonObject jsonRange = new JsonObject();
        jsonRange.putValue(XorStringDecoder.decode(new byte[]{}), range.getMaximumSize());
        jsonRange.putValue(XorStringDecoder.decode(new byte[]{}), range.getMinimumSize());

        return jsonRange;
    }
    
    /**
     * Copies the strings into a new NodeList2 in the collection's iteration order; the callers
     * here pass only non-null, non-empty collections.
     */
    private static NodeList2 toInternalList(StringCollection collection)
    {
    	NodeList2 list = new NodeList2();

        for (String item : collection)
            list.add(item);

        return list;
    }
    
    /**
     * Appends one wrapper object per address, in index order, to the given list. Each wrapper
     * holds a single inner object with the address and the display name, the shape the readers
     * check for before building a MailAddress.
     */
    private static void addAddresses(
            MailAddressCollection addressCollection,
            NodeList2 jsonAddresses)
    {
        for (int i = 0; i < addressCollection.size(); i++)
        {
            MailAddress address = addressCollection.get_Item(i);
            JsonObject jsonAddrWrapper = new JsonObject();
            // The wrapper is appended before it is filled; the list holds the same object that
            // receives the inner address below.
            jsonAddresses.add(jsonAddrWrapper);

            JsonObject jsonAddress = new JsonObject();

            // Address and display name are copied from the MailAddress as is; a null display name
            // is passed to put unchanged.
            jsonAddress.put(XorStringDecoder.decode(new byte[]{}), (Object) address.getAddress());
            jsonAddress.put(XorStringDecoder.decode(new byte[]{}), (Object) address.getDisplayName());

            jsonAddrWrapper.put(XorStringDecoder.decode(new byte[]{}), jsonAddress);
        }
    }
}
