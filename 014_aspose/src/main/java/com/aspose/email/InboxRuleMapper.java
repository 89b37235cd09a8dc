/*
 * Converts inbox rules, with their actions, condition and exception predicates and size ranges,
 * between the mail object model and JSON objects in both directions. The to-methods walk a JSON
 * object key by key; they create each collection empty first and fill it only when the matching
 * key is present, and they fall back to fixed defaults for absent scalars. The from-methods go the
 * other way and leave out empty collections and unmapped enumerated values. Importance,
 * sensitivity and flagged-action values pass through string-to-int parsers and int-to-string
 * switches, which use -1 and null for anything they do not recognise. Two-state predicate options
 * are packed into the rule predicate flag word as pairs of bits and are written back only when one
 * bit of the pair is set. All methods are static, and the only shared state is one constant
 * decoded once.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Iterator;

/// <summary>
/// Utility converter class for InboxRule types, used for basic Json serialization and deserialization.
/// </summary>
class InboxRuleMapper
{
	/**
	 * Decoded once when the class is initialised and then held for the life of the class; the
	 * methods below call StringDecoder.decode inline at each use.
	 */
	static final String key = StringDecoder.decode(new byte[]{});

	/// <summary>
	/// Converts json object to inbox rule
	/// </summary>
	/// <returns>InboxRule</returns>
	static InboxRule toInboxRule(ContactSourceEntry jObj)
	{
		// Builds a fresh rule and fills it only from what the JSON object holds. Nested actions,
		// conditions and exceptions are handed to the matching converters, each of which returns
		// null for a null input.
		InboxRule rule = new InboxRule();
		// Actions are set only when their key exists, so an object without that key leaves the
		// rule with whatever actions a new InboxRule starts with.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
			rule.setActions(toRuleActions(jObj.getObject(StringDecoder.decode(new byte[]{}))));
		if (jObj.has(StringDecoder.decode(new byte[]{})))
			rule.setConditions(toRulePredicates(jObj.getObject(StringDecoder.decode(new byte[]{}))));
		
		// The display name is read without a presence check, unlike the optional parts around it,
		// so a missing key behaves however getString behaves.
		rule.setDisplayName(jObj.getString(StringDecoder.decode(new byte[]{})));

		// Exceptions go through the same predicate converter as conditions, because both are
		// RulePredicates and share one JSON shape.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
			rule.setExceptions(toRulePredicates(jObj.getObject(StringDecoder.decode(new byte[]{}))));
		
		// Each boolean here falls back to false when its key is absent. An object that carries
		// only a display name therefore yields a rule that is not in error, not enabled and not
		// read-only.
		rule.setInError(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) : false);
		rule.setRuleId(jObj.getString(""));
		rule.setEnabled(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) : false);
		rule.setReadOnly(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) : false);
		// Priority defaults to 1, not 0, when absent. For example, an object without this key
		// gives getPriority() == 1, while one holding 5 gives 5.
		rule.setPriority(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getInt(StringDecoder.decode(new byte[]{})) : 1);

		return rule;
	}

	/**
	 * Returns null for a null object, so a missing nested object passes straight through.
	 * Otherwise every collection-valued action is given an empty collection before its key is
	 * checked.
	 */
	static RuleActions toRuleActions(ContactSourceEntry jObj)
	{
		if (jObj == null)
			return null;
		RuleActions action = new RuleActions();

		
		
		// The collection is created before the presence check, so the actions always receive a
		// non-null category collection, and a missing key leaves it empty.
		action.setAssignCategories(new StringCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (Object element : jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				// Each array element is cast to String, so a non-string element raises
				// ClassCastException and aborts the whole conversion.
				action.getAssignCategories().addItem((String)element);
			}
		}
		
		
		// The copy and move folder values are stored as the raw strings read from the object, with
		// no further checks.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
			action.setCopyToFolder(jObj.getString(StringDecoder.decode(new byte[]{})));
		
		// Delete defaults to false when its key is absent, like every other action boolean in this
		// method.
		action.setDelete(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) : false);
		

		// Created before the presence check, like the category collection, so an absent key leaves
		// an empty address collection.
		action.setForwardAsAttachmentToRecipients(new MailAddressCollection());
		
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			// The double cast through raw Iterable lets the array be walked as JSON objects. Each
			// element is expected to wrap a nested object holding an address string and a
			// display-name string, the same two-level shape that copyAddresses writes.
			for (ContactSourceEntry element : (Iterable<ContactSourceEntry>) (Iterable) jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				// An element without the nested object is skipped rather than failing. For
				// example, an array of three entries where one lacks it yields two addresses. The
				// nested object is fetched once per string, and the third MailAddress argument is
				// the literal true in every such call in this class.
				if (element.has(StringDecoder.decode(new byte[]{})))
					action.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), true));
			}
		}

		
		// Plain forwarding recipients use the same nested layout and the same skip rule as the
		// attachment-forwarding recipients above.
		action.setForwardToRecipients(new MailAddressCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (ContactSourceEntry element : (Iterable<ContactSourceEntry>) (Iterable) jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				if (element.has(StringDecoder.decode(new byte[]{})))
					action.getForwardToRecipients().addMailAddress(new MailAddress(element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), true));
			}
		}

		// Mark-as-read defaults to false when absent.
		action.setMarkAsRead(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) : false);
		
		// Importance is set only when its key exists. A present but unrecognised string still
		// reaches the setter, as -1 from parseImportance.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
			action.setMarkImportance(parseImportance(jObj.getString(StringDecoder.decode(new byte[]{}))));
		
		if (jObj.has(StringDecoder.decode(new byte[]{})))
			action.setMoveToFolder(jObj.getString(StringDecoder.decode(new byte[]{})));
		
		action.setPermanentDelete(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) : false);
		
		// Redirect recipients follow the same nested-object layout, and their collection is
		// created even when the key is absent.
		action.setRedirectToRecipients(new MailAddressCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (ContactSourceEntry element : (Iterable<ContactSourceEntry>) (Iterable) jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				if (element.has(StringDecoder.decode(new byte[]{})))
					action.getRedirectToRecipients().addMailAddress(new MailAddress(element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), true));
			}
		}
		
		// Stop-processing also defaults to false when absent, and it is the last field filled
		// before the actions are returned.
		action.setStopProcessingRules(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) : false);
		return action;

	}

	/**
	 * Maps an importance string to its integer code by exact, case-sensitive String.equals. The
	 * three recognised strings give 2, 0 and 1, tested in that order, and the first match wins.
	 * importanceToString covers the same codes 0 to 2 in the other direction.
	 */
	static int parseImportance(String importance)
	{
		// The null guard is needed because calling equals on a null receiver would throw
		// NullPointerException. Null and any unmatched string both end at -1.
		if (importance == null)
			return -1;
		if (importance.equals(StringDecoder.decode(new byte[]{})))
			return 2;
		if (importance.equals(StringDecoder.decode(new byte[]{})))
			return 0;
		if (importance.equals(StringDecoder.decode(new byte[]{})))
			return 1;
		return -1;
	}

	/**
	 * Returns null for null input. Otherwise it builds a predicate set whose string and address
	 * collections are always given non-null values, records two-state options as bits in the rule
	 * predicate flags, and parses enumerated options through parseImportance,
	 * parseFlaggedForAction and parseSensitivity. The order of options here matches the order in
	 * which fromRulePredicates writes them.
	 */
	static RulePredicates toRulePredicates(ContactSourceEntry jObj)
	{
		if (jObj == null)
			return null;
		RulePredicates predicates = new RulePredicates();

		// The one-argument call receives a new empty collection before the key check, and the loop
		// then adds to it through the no-argument form, so an absent key leaves it empty.
		predicates.containsBodyStrings(new StringCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (Object element : jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				// A non-string array element fails this cast with ClassCastException.
				predicates.containsBodyStrings().addItem((String) element);
			}
		}

		// Subject-or-body strings follow the same create-then-fill pattern as body strings.
		predicates.containsSubjectOrBodyStrings(new StringCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (Object element : jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				predicates.containsSubjectOrBodyStrings().addItem((String) element);
			}
		}

		// Categories are created empty before the check, the same way as the string lists above.
		predicates.setCategories(new StringCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (Object element : jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				predicates.getCategories().addItem((String) element);
			}
		}

		// From-addresses use the nested-object layout and skip elements that lack the inner
		// object, exactly as the recipient lists in toRuleActions do.
		predicates.setFromAddresses(new MailAddressCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (ContactSourceEntry element : (Iterable<ContactSourceEntry>) (Iterable) jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				if (element.has(StringDecoder.decode(new byte[]{})))
					predicates.getFromAddresses().addMailAddress(new MailAddress(element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), true));
			}
		}

		// Each two-state option from here on updates a pair of adjacent bits in the flag word;
		// this one uses 0x00010000 and 0x00020000. fromRulePredicates treats the option as present
		// when either bit of the pair is set and takes its value from the lower bit, and the true
		// branch ORs in that lower bit.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00010000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00020000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00010000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00020000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00010000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00020000);
		}

		// Header strings follow the same create-then-fill pattern as the other string lists.
		predicates.containsHeaderStrings(new StringCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (Object element : jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				predicates.containsHeaderStrings().addItem((String) element);
			}
		}

		// Importance is parsed only when present, so a missing key leaves the importance a new
		// RulePredicates starts with.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			predicates.setImportance(parseImportance(jObj.getString(StringDecoder.decode(new byte[]{}))));
		}

		// The next pair is 0x00000001 and 0x00000002, and it follows the same three-branch pattern
		// as the pair above.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000001);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000002);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000001);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000002);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000001);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000002);
		}

		// Pair 0x00000004 and 0x00000008.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000004);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000008);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000004);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000008);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000004);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000008);
		}

		// Pair 0x00000010 and 0x00000020.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000010);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000020);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000010);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000020);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000010);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000020);
		}

		// Pair 0x00000040 and 0x00000080.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000040);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000080);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000040);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000080);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000040);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000080);
		}

		// Pair 0x00000100 and 0x00000200.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000100);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000200);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000100);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000200);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000100);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000200);
		}

		// Pair 0x00000400 and 0x00000800.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000400);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000800);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000400);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00000800);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000400);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00000800);
		}

		// Pair 0x00001000 and 0x00002000.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00001000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00002000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00001000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00002000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00001000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00002000);
		}

		// Pair 0x00004000 and 0x00008000. The next pair skips 0x00010000 and 0x00020000, because
		// they were used at the top of the method.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00004000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00008000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00004000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00008000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00004000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00008000);
		}

		// Pair 0x00040000 and 0x00080000.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00040000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00080000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00040000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00080000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00040000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00080000);
		}

		// Pair 0x00100000 and 0x00200000.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00100000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00200000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00100000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00200000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00100000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00200000);
		}

		// Pair 0x00400000 and 0x00800000.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00400000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00800000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00400000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x00800000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00400000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x00800000);
		}

		// Flagged-for-action has its own string table, and an unknown string is stored as -1.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			predicates.setFlaggedForAction(parseFlaggedForAction(jObj.getString(StringDecoder.decode(new byte[]{}))));
		}

		// A single-bit option read through a nested conditional: the outer test is key presence
		// and the inner test is the boolean value, and a present true ORs in 0x02000000. On
		// output, fromRulePredicates writes this option unconditionally from the same bit.
		predicates.setRulePredicateFlags(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) ? predicates.getRulePredicateFlags() | 0x02000000
				: predicates.getRulePredicateFlags() ^ 0x02000000 : predicates.getRulePredicateFlags() ^ 0x02000000);

		// The same nested-conditional form, applied to the single bit 0x01000000.
		predicates.setRulePredicateFlags(jObj.has(StringDecoder.decode(new byte[]{})) ? jObj.getBoolean(StringDecoder.decode(new byte[]{})) ? predicates.getRulePredicateFlags() | 0x01000000
				: predicates.getRulePredicateFlags() ^ 0x01000000 : predicates.getRulePredicateFlags() ^ 0x01000000);

		// Recipient strings are created empty and then filled from the array when present.
		predicates.containsRecipientStrings(new StringCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (Object element : jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				predicates.containsRecipientStrings().addItem((String) element);
			}
		}

		// Sender strings use the same pattern.
		predicates.containsSenderStrings(new StringCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (Object element : jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				predicates.containsSenderStrings().addItem((String) element);
			}
		}

		// Sensitivity is parsed only when present, and an unknown string is stored as -1.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			predicates.setSensitivity(parseSensitivity(jObj.getString(StringDecoder.decode(new byte[]{}))));
		}

		// Pair 0x04000000 and 0x08000000. This flag pair is separate from the size-range object
		// read at the end of the method.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x04000000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x08000000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x04000000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x08000000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x04000000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x08000000);
		}

		// Pair 0x10000000 and 0x20000000.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x10000000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x20000000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x10000000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x20000000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x10000000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x20000000);
		}

		// Sent-to addresses use the same nested layout and the same skip rule as the
		// from-addresses.
		predicates.setSentToAddresses(new MailAddressCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (ContactSourceEntry element : (Iterable<ContactSourceEntry>) (Iterable) jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				if (element.has(StringDecoder.decode(new byte[]{})))
					predicates.getSentToAddresses().addMailAddress(new MailAddress(element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), element.getObject(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{})), true));
			}
		}

		// Only one bit, 0x40000000, is touched here, with no partner bit, so on output this option
		// is always written.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			if (jObj.getBoolean(StringDecoder.decode(new byte[]{})))
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x40000000);
			}
			else
			{
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x40000000);
			}
		}
		else
		{
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x40000000);
		}

		// Subject strings are created empty and then filled from the array when present.
		predicates.containsSubjectStrings(new StringCollection());
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			for (Object element : jObj.getArray(StringDecoder.decode(new byte[]{})))
			{
				predicates.containsSubjectStrings().addItem((String) element);
			}
		}

		// The size range is converted only when its object is present, and toSizeRange supplies
		// defaults for any bound that is missing.
		if (jObj.has(StringDecoder.decode(new byte[]{})))
		{
			predicates.setWithinSizeRange(toSizeRange(jObj.getObject(StringDecoder.decode(new byte[]{}))));
		}

		return predicates;
	}

	/**
	 * Maps eleven recognised strings to codes 0 through 10 by exact equals. The fifth test returns
	 * 5 and the sixth returns 4, so the order of tests does not follow numeric order. Null and
	 * unmatched strings give -1, and flaggedActionToString covers codes 0 to 10 in the other
	 * direction.
	 */
	static int parseFlaggedForAction(String value)
	{
		if (value == null)
			return -1;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 0;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 1;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 2;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 3;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 5;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 4;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 6;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 7;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 8;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 9;
		if (value.equals(StringDecoder.decode(new byte[]{})))
			return 10;
		return -1;
	}

	/**
	 * The four recognised strings give 3, 0, 1 and 2 in the order they are tested. Null or
	 * anything else gives -1, which sensitivityToString maps to null, so that value is left out on
	 * output.
	 */
	static int parseSensitivity(String sensitivity)
	{
		if (sensitivity == null)
			return -1;
		if (sensitivity.equals(StringDecoder.decode(new byte[]{})))
			return 3;
		if (sensitivity.equals(StringDecoder.decode(new byte[]{})))
			return 0;
		if (sensitivity.equals(StringDecoder.decode(new byte[]{})))
			return 1;
		if (sensitivity.equals(StringDecoder.decode(new byte[]{})))
			return 2;
		return -1;
	}

	/**
	 * Missing bounds default to the widest range, maximum Integer.MAX_VALUE (2147483647) and
	 * minimum 0. An empty object therefore yields 0..2147483647, and an object holding only a
	 * maximum of 1024 yields 0..1024. Null input returns null.
	 */
	static SizeRange toSizeRange(ContactSourceEntry jobj)
	{
		if (jobj == null)
			return null;
		SizeRange range = new SizeRange();

		range.setMaximumSize(jobj.has(StringDecoder.decode(new byte[]{})) ? jobj.getInt(StringDecoder.decode(new byte[]{})) : Integer.MAX_VALUE);
		range.setMinimumSize(jobj.has(StringDecoder.decode(new byte[]{})) ? jobj.getInt(StringDecoder.decode(new byte[]{})) : 0);
		return range;
	}
	
	//--------------------------fromInboxRule---------------------------------------//
	/// <summary>
	/// Converts from inboxrule to json object.
	/// </summary>
	static ContactSourceEntry fromInboxRule(InboxRule rule)
	{
		// A null rule gives null. Otherwise every part is written: nested actions, conditions and
		// exceptions go through their from-methods, which return null for null parts, and that
		// null is passed to put as it is.
		if (rule == null)
			return null;
		ContactSourceEntry jObj = new ContactSourceEntry();
		

		// Conditions and exceptions are both written with fromRulePredicates, which mirrors how
		// toInboxRule reads them.
		jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromRuleActions(rule.getActions()));
		
		jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromRulePredicates(rule.getConditions()));
		
		jObj.put(StringDecoder.decode(new byte[]{}),(Object)rule.getDisplayName());
		
		jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromRulePredicates(rule.getExceptions()));
		
		// These four scalars are written regardless of their values, so none is left for the
		// reader's defaults. Read-only goes through putFlag rather than putBoolean.
		jObj.putBoolean(StringDecoder.decode(new byte[]{}),rule.isInError());
		
		jObj.put("",(Object)rule.getRuleId());
		jObj.putBoolean(StringDecoder.decode(new byte[]{}),rule.isEnabled());
		jObj.putFlag(StringDecoder.decode(new byte[]{}),rule.isReadOnly());
		// Priority is written as an int.
		jObj.putInt(StringDecoder.decode(new byte[]{}),rule.getPriority());
		
		return jObj;
	}
	
	/// <summary>
	/// Converts from RuleActions to json object.
	/// </summary>
	static ContactSourceEntry fromRuleActions(RuleActions action) 
	{
		// Null actions give null. Collection-valued actions are written only when non-null and
		// non-empty, so an empty category list produces no key, and toRuleActions recreates it as
		// an empty collection. Folder strings and booleans are written unconditionally.
		if (action == null)
			return null;
		ContactSourceEntry jObj = new ContactSourceEntry();
		
		if (action.getAssignCategories() != null && action.getAssignCategories().size() > 0)
		{
			jObj.put(StringDecoder.decode(new byte[]{}), (Object)fromStringCollection(action.getAssignCategories()));
		}
		// The copy-folder value is passed to put even when it is null.
		jObj.put(StringDecoder.decode(new byte[]{}),(Object)action.getCopyToFolder());
		jObj.putBoolean(StringDecoder.decode(new byte[]{}),action.getDelete());
		
		if (action.getForwardAsAttachmentToRecipients() != null && action.getForwardAsAttachmentToRecipients().size() > 0)
		{
			// The array is put into the object first and then filled by copyAddresses, which
			// appends one wrapper object per address.
			JsonArray fwdAsAttachments = new JsonArray();
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)fwdAsAttachments);
			copyAddresses(action.getForwardAsAttachmentToRecipients(), fwdAsAttachments);
		}
		
		if (action.getForwardToRecipients() != null && action.getForwardToRecipients().size() > 0)
		{
			JsonArray fwdRecipients = new JsonArray();
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)fwdRecipients);
			copyAddresses(action.getForwardToRecipients(), fwdRecipients);
		}
		
		jObj.putBoolean(StringDecoder.decode(new byte[]{}),action.getMarkAsRead());
		
		// importanceToString returns null for any code outside 0..2, including the -1 that
		// parseImportance gives for unknown input, and in that case the key is left out.
		String importance = importanceToString(action.getMarkImportance());
		if (importance!=null)			
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)importance);
		
		// The move-folder value, like copy-folder, is written without a null check.
		jObj.put(StringDecoder.decode(new byte[]{}),(Object)action.getMoveToFolder());
		jObj.putBoolean(StringDecoder.decode(new byte[]{}),action.getPermanentDelete());
		
		// Redirect recipients are emitted only when the collection has at least one address.
		if (action.getRedirectToRecipients() != null && action.getRedirectToRecipients().size() > 0)
		{
			JsonArray redirectRecipients = new JsonArray();
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)redirectRecipients);
			copyAddresses(action.getRedirectToRecipients(), redirectRecipients);
		}
		
		jObj.putBoolean(StringDecoder.decode(new byte[]{}),action.getStopProcessingRules());
		
		return jObj;
	}
	
	/**
	 * Switch over the importance codes 0, 1 and 2; any other int, such as -1, falls through to
	 * null.
	 */
	static String importanceToString(int importance)
	{
		switch (importance) 
		{
			case 0:
			return StringDecoder.decode(new byte[]{});
			
			case 1:
			return StringDecoder.decode(new byte[]{});
			
			case 2:
			return StringDecoder.decode(new byte[]{});
			
		}
		return null;
	}
	
	/// <summary>
	/// Converts from RulePredicates to json  object.
	/// </summary>
	static ContactSourceEntry fromRulePredicates(RulePredicates predicate) 
	{
		// Null predicates give null. String and address collections are written only when
		// non-empty, paired flag options only when one of their two bits is set, and enumerated
		// values only when they map to a string. The single-bit options and the size range are
		// written unconditionally.
		if (predicate == null)
			return null;
		ContactSourceEntry jObj = new ContactSourceEntry();
		
		if (predicate.containsBodyStrings() != null && predicate.containsBodyStrings().size() > 0)
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromStringCollection(predicate.containsBodyStrings()));
		
		if (predicate.containsSubjectOrBodyStrings() != null && predicate.containsSubjectOrBodyStrings().size() > 0)
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromStringCollection(predicate.containsSubjectOrBodyStrings()));
		
		if (predicate.getCategories() != null && predicate.getCategories().size() > 0)
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromStringCollection(predicate.getCategories()));
			
		if (predicate.getFromAddresses() != null && predicate.getFromAddresses().size() > 0)
		{
			JsonArray fromAddresses = new JsonArray();
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromAddresses);
			copyAddresses(predicate.getFromAddresses(), fromAddresses);
		}
		
		// Example: flags with 0x00010000 set write true; flags with only 0x00020000 set write
		// false; flags with neither bit set leave the key out. The > 0 test works for these masks
		// because none of them touches the int sign bit.
		boolean isApprovalRequestIsSet = ((predicate.getRulePredicateFlags() & 0x00010000) > 0 || (predicate.getRulePredicateFlags() & 0x00020000)  > 0) ? true : false;
        boolean isApprovalRequest = (predicate.getRulePredicateFlags() & 0x00010000) > 0;
        if (isApprovalRequestIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isApprovalRequest);
        
        if (predicate.containsHeaderStrings() != null && predicate.containsHeaderStrings().size() > 0)
        	jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromStringCollection(predicate.containsHeaderStrings()));
        
        jObj.put(StringDecoder.decode(new byte[]{}),(Object)importanceToString(predicate.getImportance()));
        
        // The same present-if-either-bit test, on 0x00000001 and 0x00000002.
        boolean isAutoReplyIsSet = ((predicate.getRulePredicateFlags() & 0x00000001) > 0 || (predicate.getRulePredicateFlags() & 0x00000002)  > 0) ? true : false;
        boolean isAutoReply = (predicate.getRulePredicateFlags() & 0x00000001) > 0;
        if (isAutoReplyIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isAutoReply);
        
        // The same test on 0x00000004 and 0x00000008.
        boolean isAutFwdIsSet = ((predicate.getRulePredicateFlags() & 0x00000004) > 0 || (predicate.getRulePredicateFlags() & 0x00000008)  > 0) ? true : false;
        boolean isAutFwd = (predicate.getRulePredicateFlags() & 0x00000004) > 0;
        if(isAutFwdIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isAutFwd);
        
        // The same test on 0x00000010 and 0x00000020.
        boolean isEncryptedIsSet = ((predicate.getRulePredicateFlags() & 0x00000010) > 0 || (predicate.getRulePredicateFlags() & 0x00000020)  > 0) ? true : false;
        boolean isEncrypted = (predicate.getRulePredicateFlags() & 0x00000010) > 0;
        if(isEncryptedIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isEncrypted);
        
        // The same test on 0x00000040 and 0x00000080.
        boolean isMeetListIsSet = ((predicate.getRulePredicateFlags() & 0x00000040) > 0 || (predicate.getRulePredicateFlags() & 0x00000080)  > 0) ? true : false;
        boolean isMeetList= (predicate.getRulePredicateFlags() & 0x00000040) > 0;
        if(isMeetListIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isMeetList);
        
        // The same test on 0x00000100 and 0x00000200.
        boolean isMeetResIsSet = ((predicate.getRulePredicateFlags() & 0x00000100) > 0 || (predicate.getRulePredicateFlags() & 0x00000200)  > 0) ? true : false;
        boolean isMeetRes= (predicate.getRulePredicateFlags() & 0x00000100) > 0;
        if(isMeetResIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isMeetRes);
        
        // The same test on 0x00000400 and 0x00000800.
        boolean isNDRIsSet = ((predicate.getRulePredicateFlags() & 0x00000400) > 0 || (predicate.getRulePredicateFlags() & 0x00000800)  > 0) ? true : false;
        boolean isNDR= (predicate.getRulePredicateFlags() & 0x00000400) > 0;
        if(isNDRIsSet) 
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isNDR);
        
        // The same test on 0x00001000 and 0x00002000.
        boolean isRRIsSet = ((predicate.getRulePredicateFlags() & 0x00001000) > 0 || (predicate.getRulePredicateFlags() & 0x00002000)  > 0) ? true : false;
        boolean isRR= (predicate.getRulePredicateFlags() & 0x00001000) > 0;
        if(isRRIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isRR);
        
        // The same test on 0x00004000 and 0x00008000.
        boolean isVoiceMailIsSet = ((predicate.getRulePredicateFlags() & 0x00004000) > 0 || (predicate.getRulePredicateFlags() & 0x00008000)  > 0) ? true : false;
        boolean isVoiceMail= (predicate.getRulePredicateFlags() & 0x00004000) > 0;
        if(isVoiceMailIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isVoiceMail);
        
        // The same test on 0x00040000 and 0x00080000.
        boolean hasAttachmentIsSet = ((predicate.getRulePredicateFlags() & 0x00040000) > 0 || (predicate.getRulePredicateFlags() & 0x00080000)  > 0) ? true : false;
        boolean hasAttachment= (predicate.getRulePredicateFlags() & 0x00040000) > 0;
        if(hasAttachmentIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),hasAttachment);
        
        // The same test on 0x00100000 and 0x00200000.
        boolean hasSenderRecipientIsSet = ((predicate.getRulePredicateFlags() & 0x00100000) > 0 || (predicate.getRulePredicateFlags() & 0x00200000)  > 0) ? true : false;
        boolean hasSenderRecipient= (predicate.getRulePredicateFlags() & 0x00100000) > 0;
        if(hasSenderRecipientIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),hasSenderRecipient);
        
        // The same test on 0x00400000 and 0x00800000.
        boolean hasSenderOrRecipientIsSet = ((predicate.getRulePredicateFlags() & 0x00400000) > 0 || (predicate.getRulePredicateFlags() & 0x00800000) > 0) ? true : false;
        boolean hasSenderOrRecipient = (predicate.getRulePredicateFlags() & 0x00400000) > 0;
        if(hasSenderOrRecipientIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),hasSenderOrRecipient);
        
        // The key is left out when the flagged-action code has no string, for example -1.
        String flaggedAction = flaggedActionToString(predicate.getFlaggedForAction());
        if(flaggedAction != null)
        	jObj.put(StringDecoder.decode(new byte[]{}),(Object)flaggedAction);
        
        // Written unconditionally from the single bit 0x02000000, so an unset bit is emitted as
        // false rather than left out.
        boolean modActionSender = (predicate.getRulePredicateFlags() & 0x02000000)>0;
        jObj.putBoolean(StringDecoder.decode(new byte[]{}),modActionSender);
        
        // Also written unconditionally, from bit 0x01000000.
        boolean classification = (predicate.getRulePredicateFlags() & 0x01000000)>0;
        jObj.putBoolean(StringDecoder.decode(new byte[]{}),classification);
        
        if (predicate.containsRecipientStrings() != null && predicate.containsRecipientStrings().size() > 0)
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromStringCollection(predicate.containsRecipientStrings()));
        
        if(predicate.containsSenderStrings() != null && predicate.containsSenderStrings().size() > 0)
        	jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromStringCollection(predicate.containsSenderStrings()));
        
        // Holds the sensitivity string, which is null for codes outside 0..3, and the key is then
        // left out.
        String dictionary = sensitivityToString(predicate.getSensitivity());
        if (dictionary != null)
        	jObj.put(StringDecoder.decode(new byte[]{}),(Object) dictionary);
        
        // The same present-if-either-bit test, on 0x04000000 and 0x08000000. This is independent
        // of the size-range object written at the end.
        boolean isSizeRangeIsSet = ((predicate.getRulePredicateFlags() & 0x04000000) > 0 || (predicate.getRulePredicateFlags() & 0x08000000) > 0) ? true : false;
        boolean isSizeRange = (predicate.getRulePredicateFlags() & 0x04000000) > 0;
        if (isSizeRangeIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),isSizeRange);
        
        // The same test on 0x10000000 and 0x20000000.
        boolean localSenderIsSet = ((predicate.getRulePredicateFlags() & 0x10000000) > 0 || (predicate.getRulePredicateFlags() & 0x20000000) > 0) ? true : false;
        boolean localSender = (predicate.getRulePredicateFlags() & 0x10000000) > 0;
        if (localSenderIsSet)
        	jObj.putBoolean(StringDecoder.decode(new byte[]{}),localSender);
        
        if (predicate.getSentToAddresses() != null && predicate.getSentToAddresses().size() > 0)
		{
			JsonArray sentToAddresses = new JsonArray();
			jObj.put(StringDecoder.decode(new byte[]{}),(Object)sentToAddresses);
			copyAddresses(predicate.getSentToAddresses(), sentToAddresses);
		}
        
        // 0x40000000 is the highest single bit of an int that is still positive, so the > 0 test
        // holds. A mask of 0x80000000 would make the masked value negative and the test would read
        // as false.
        jObj.putBoolean(StringDecoder.decode(new byte[]{}),(predicate.getRulePredicateFlags() & 0x40000000)>0);
        
        if (predicate.containsSubjectStrings() != null && predicate.containsSubjectStrings().size() > 0)
        	jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromStringCollection(predicate.containsSubjectStrings()));
        
        // fromSizeRange returns null when no range is set, and that null is still passed to put.
        jObj.put(StringDecoder.decode(new byte[]{}),(Object)fromSizeRange(predicate.getWithinSizeRange()));
        
		return jObj;
	}
	
	/**
	 * Codes 0 to 3 each map to one string; -1 or any other code gives null, which the caller uses
	 * to leave the key out.
	 */
	static String sensitivityToString(int sensitivity)
	{
		switch (sensitivity) 
		{
			case 0:
			return StringDecoder.decode(new byte[]{});
			
			case 1:
			return StringDecoder.decode(new byte[]{});
			
			case 2:
			return StringDecoder.decode(new byte[]{});
			
			case 3:
			return StringDecoder.decode(new byte[]{});
			
		}
		return null;
	}

	/**
	 * Codes 0 through 10 each map to a string; anything else, including the -1 from
	 * parseFlaggedForAction, gives null and the key is left out.
	 */
	static String flaggedActionToString(int flaggedAction)
	{
		switch (flaggedAction)
		{
			case 0:
			return StringDecoder.decode(new byte[]{});
			
			case 1:
			return StringDecoder.decode(new byte[]{});
			
			case 2:
			return StringDecoder.decode(new byte[]{});
			
			case 3 :
			return StringDecoder.decode(new byte[]{});
			
			case 4:
			return StringDecoder.decode(new byte[]{});
			
			case 5:
			return StringDecoder.decode(new byte[]{});
			
			case 6 :
			return StringDecoder.decode(new byte[]{});
			
			case 7:
			return StringDecoder.decode(new byte[]{});
			
			case 8:
			return StringDecoder.decode(new byte[]{});
			
			case 9 :
			return StringDecoder.decode(new byte[]{});
			
			case 10:
			return StringDecoder.decode(new byte[]{});
			
		}
		return null;
	}
	
	/// <summary>
	/// Converts from SizeRange to json object.
	/// </summary>
	static ContactSourceEntry fromSizeRange(SizeRange range)
	{
		// Both bounds are always written, so a default range produced by toSizeRange is written
		// back as explicit values, 2147483647 and 0.
		if (range == null)
			return null;
		ContactSourceEntry jobj = new ContactSourceEntry();
		
		jobj.putInt(StringDecoder.decode(new byte[]{}),range.getMaximumSize());
		jobj.putInt(StringDecoder.decode(new byte[]{}),range.getMinimumSize());
		
		return jobj;
	}
	
	/**
	 * Copies each element, in iteration order, into a new JSON array. The raw iterator needs the
	 * String cast. Every caller checks for null and empty first, so src is expected to be
	 * non-null.
	 */
	private static JsonArray fromStringCollection(StringCollection src)
	{
		JsonArray jarr = new JsonArray();
		Iterator iterator = src.iterator();
		while (iterator.hasNext()) 
		{
			String str = (String) iterator.next();
			jarr.addString(str);
		}
		return jarr;
		
	}
	
	/// <summary>
	/// Converts each address of the MailAddressCollection to a json entry and adds it to the array.
	/// </summary>
	private static void copyAddresses(MailAddressCollection mcollection, JsonArray jArr)
	{
		// Each address becomes an outer object holding one nested object with the address and
		// display name, the two-level shape that the readers unwrap with getObject and then
		// getString.
		MailAddress mailAddr;
		// Indexes from 0 to size-1 with get_Item, so an empty collection appends nothing.
		for (int i = 0; i < mcollection.size(); i++)
		{
			mailAddr = mcollection.get_Item(i);
			ContactSourceEntry jobj1 = new ContactSourceEntry();
			// The outer wrapper is appended to the array first, and its single nested entry is
			// attached to it afterwards.
			jArr.addObject(jobj1);
			ContactSourceEntry jobj = new ContactSourceEntry();
			jobj.put(StringDecoder.decode(new byte[]{}),(Object)mailAddr.getAddress());
			jobj.put(StringDecoder.decode(new byte[]{}),(Object)mailAddr.getDisplayName());
			jobj1.put(StringDecoder.decode(new byte[]{}),(Object)jobj);
		}
	}
}
