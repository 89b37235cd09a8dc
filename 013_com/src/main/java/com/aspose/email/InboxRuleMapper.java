/*
 * Converts inbox rules in both directions between the object model (InboxRule, RuleActions,
 * RulePredicates, SizeRange) and JsonReader trees. On the read side, readRule hands nested objects
 * to readActions and readPredicates. Those call parseImportance, parseFlaggedForAction,
 * parseSensitivity and readSizeRange to turn strings and sub-objects into int codes and ranges.
 * The write side mirrors this: writeRule calls writeActions, writePredicates and writeSizeRange,
 * which use the ...ToString lookups, writeStrings and writeAddresses to build values and arrays.
 * Most boolean conditions travel in one int on RulePredicates, set bit by bit while reading and
 * folded back into boolean keys while writing. Apart from one string constant the class keeps no
 * state, so its static methods need no particular call order.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Iterator;

class InboxRuleMapper
{
	static final String rootKey = ResourceStringDecoder.decode(new byte[] {});
	
	/**
	 * Builds an InboxRule from one JSON object. The actions, conditions and exceptions blocks are
	 * only assigned when their keys exist, so an absent block leaves whatever the new InboxRule
	 * already holds. The in-error, enabled and read-only flags fall back to false and priority
	 * falls back to 1 when their keys are missing.
	 */
	static InboxRule readRule(JsonReader reader)
	{
		InboxRule rule = new InboxRule();
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			// readActions returns null only for a null reader, so any object found under this key
			// yields a populated RuleActions.
			rule.setActions(readActions(reader.getObject(ResourceStringDecoder.decode(new byte[] {}))));
		}

		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			// Conditions and exceptions are both parsed by readPredicates, so the two blocks share
			// one JSON shape and one bit layout.
			rule.setConditions(readPredicates(reader.getObject(ResourceStringDecoder.decode(new byte[] {}))));
		}

		// Read with no has check, unlike the optional fields around it; on a missing key the
		// result is whatever JsonReader.getString returns for it.
		rule.setDisplayName(reader.getString(ResourceStringDecoder.decode(new byte[] {})));
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			rule.setExceptions(readPredicates(reader.getObject(ResourceStringDecoder.decode(new byte[] {}))));
		}

		rule.setInError(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getBoolean(ResourceStringDecoder.decode(new byte[] {})) : false);
		rule.setRuleId(reader.getString(""));
		rule.setEnabled(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getBoolean(ResourceStringDecoder.decode(new byte[] {})) : false);
		rule.setReadOnly(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getBoolean(ResourceStringDecoder.decode(new byte[] {})) : false);
		// A missing priority becomes 1, not 0; writeRule always writes the priority back with
		// putValue.
		rule.setPriority(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getInt(ResourceStringDecoder.decode(new byte[] {})) : 1);
		return rule;
	}

	/**
	 * Reads the actions block. A null reader gives null. Every collection field (categories and
	 * the three recipient lists) is replaced by a new empty collection before filling, so
	 * afterwards each is non-null even when its key is absent. The folder strings and importance
	 * are only set when their keys are present.
	 */
	static RuleActions readActions(JsonReader reader)
	{
		if (reader == null)
		{
			return null;
		}
		RuleActions actions = new RuleActions();
		actions.setAssignCategories(new StringCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			// Each element is cast to String, so a non-string element in the array throws
			// ClassCastException.
			for (Object str : reader.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				actions.getAssignCategories().addItem((String)str);
			}
		}

		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			actions.setCopyToFolder(reader
				.getString(ResourceStringDecoder.decode(new byte[] {})));
		}

		actions.setDelete(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getBoolean(ResourceStringDecoder.decode(new byte[] {})) : false);
		actions.setForwardAsAttachmentToRecipients(new MailAddressCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
		// The double cast through raw Iterable lets the loop treat array elements as JsonReader.
		// The check happens per element at run time, so an element of another type throws
		// ClassCastException.
		for (JsonReader item : (Iterable<JsonReader>) (Iterable) reader.getArray(ResourceStringDecoder.decode(new byte[] {})))
			{
				// Items without the nested object key are skipped. For kept items, both
				// MailAddress strings come from that one nested object, which is the same
				// outer-wraps-inner shape that writeAddresses emits.
				if (item.has(ResourceStringDecoder.decode(new byte[] {}))) {
					actions.getForwardAsAttachmentToRecipients()
						.addMailAddress(new MailAddress(item.getObject(ResourceStringDecoder.decode(new byte[] {}))
						.getString(ResourceStringDecoder.decode(new byte[] {})),
						item.getObject(ResourceStringDecoder.decode(new byte[] {})).getString(ResourceStringDecoder.decode(new byte[] {})), true));
				}
			}
		}

		actions.setForwardToRecipients(new MailAddressCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (JsonReader item : (Iterable<JsonReader>) (Iterable) reader.getArray(ResourceStringDecoder.decode(new byte[] {})))
			{
				// Same item shape and skipping rule as the forward-as-attachment list above.
				if (item.has(ResourceStringDecoder.decode(new byte[] {}))) {
					actions.getForwardToRecipients()
						.addMailAddress(new MailAddress(item.getObject(ResourceStringDecoder.decode(new byte[] {}))
						.getString(ResourceStringDecoder.decode(new byte[] {})),
						item.getObject(ResourceStringDecoder.decode(new byte[] {})).getString(ResourceStringDecoder.decode(new byte[] {})), true));
				}
			}
		}

		actions.setMarkAsRead(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getBoolean(ResourceStringDecoder.decode(new byte[] {})) : false);
		// Importance is only assigned when the key is present. A present but unrecognised string
		// still assigns it, as -1 from parseImportance.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			actions.setMarkImportance(parseImportance(reader
				.getString(ResourceStringDecoder.decode(new byte[] {}))));
		}

		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			actions.setMoveToFolder(reader
				.getString(ResourceStringDecoder.decode(new byte[] {})));
		}

		// A missing key reads as false, as with Delete, so after reading, absence and an explicit
		// false cannot be told apart.
		actions.setPermanentDelete(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getBoolean(ResourceStringDecoder.decode(new byte[] {})) : false);
		actions.setRedirectToRecipients(new MailAddressCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			for (JsonReader item : (Iterable<JsonReader>) (Iterable) reader
				.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				// Skipped items leave no placeholder, so the resulting collection can be shorter
				// than the JSON array.
				if (item.has(ResourceStringDecoder.decode(new byte[] {}))) {
					actions.getRedirectToRecipients().addMailAddress(
						new MailAddress(item.getObject(ResourceStringDecoder.decode(new byte[] {}))
							.getString(ResourceStringDecoder.decode(new byte[] {})),
							item.getObject(ResourceStringDecoder.decode(new byte[] {}))
								.getString(ResourceStringDecoder.decode(new byte[] {})),
						true));
				}
			}
		}

		actions.setStopProcessingRules(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getBoolean(ResourceStringDecoder.decode(new byte[] {})) : false);
		return actions;
	}

	/**
	 * Maps an importance string to an int code by exact, case-sensitive String.equals comparisons
	 * tried in order; the first match wins. Null and any unmatched string give -1, which
	 * importanceToString turns back into null.
	 */
	static int parseImportance(String value)
	{
		if (value == null)
		{
			return -1;
		}

		// Codes do not follow comparison order: the first string yields 2, the second 0 and the
		// third 1.
		if (value.equals(ResourceStringDecoder.decode(new byte[] {})))
		{
			return 2;
		}
		else if (value.equals(ResourceStringDecoder.decode(new byte[] {})))
		{
			return 0;
		}
		else if (value.equals(ResourceStringDecoder.decode(new byte[] {})))
		{
			return 1;
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Builds a RulePredicates for either a rule's conditions or its exceptions. Like readActions,
	 * it returns null only for a null reader. It replaces each string and address collection with
	 * a new empty one first, so these are non-null afterwards. Boolean conditions are not kept as
	 * fields but as bits in rulePredicateFlags, changed with OR and XOR relative to the value the
	 * new RulePredicates starts with.
	 */
	static RulePredicates readPredicates(JsonReader reader)
	{
		if (reader == null)
		{
			return null;
		}

		RulePredicates predicates = new RulePredicates();
		// containsBodyStrings is overloaded: with an argument it assigns the collection, and
		// without one it returns it for filling.
		predicates.containsBodyStrings(new StringCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {})))
		{
			for (Object str : reader
				.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.containsBodyStrings().addItem((String)str);
			}
		}

		predicates.containsSubjectOrBodyStrings(new StringCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (Object str : reader.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.containsSubjectOrBodyStrings().addItem((String)str);
			}
		}

		predicates.setCategories(new StringCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (Object str : reader
				.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.getCategories().addItem((String)str);
			}
		}

		// From-addresses use the same wrapped item shape as the action recipient lists; items
		// lacking the nested key are dropped.
		predicates.setFromAddresses(new MailAddressCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (JsonReader item : (Iterable<JsonReader>) (Iterable) reader.getArray(
				ResourceStringDecoder.decode(new byte[] {}))) {
				if (item.has(ResourceStringDecoder.decode(new byte[] {}))) {
					predicates.getFromAddresses()
						.addMailAddress(new MailAddress(item.getObject(ResourceStringDecoder.decode(new byte[] {}))
						.getString(ResourceStringDecoder.decode(new byte[] {})),
						item.getObject(ResourceStringDecoder.decode(new byte[] {}))
							.getString(ResourceStringDecoder.decode(new byte[] {})), true));
				}
			}
		}

		// Bits 0x10000 and 0x20000 form a pair behind one boolean key. True ORs in 0x10000 and
		// XORs 0x20000, false XORs 0x10000 and ORs in 0x20000, and a missing key XORs both. Every
		// flag block below works on masks disjoint from all the others, so their relative order
		// does not change the final int.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			// getBoolean is reached only after has confirmed the key, so this call never runs for
			// a missing key.
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x10000);
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x20000);
			} else {
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x10000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x20000);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x10000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x20000);
		}

		predicates.containsHeaderStrings(new StringCollection());
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (Object str : reader.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.containsHeaderStrings().addItem((String)str);
			}
		}

		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			predicates.setImportance(parseImportance(reader
				.getString(ResourceStringDecoder.decode(new byte[] {}))));
		}

		// Pair 1 and 2, handled with the same OR/XOR pattern; writePredicates reads its boolean
		// back from bit 1 alone.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader
				.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 1);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 2);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1);
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() | 2);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 1);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 2);
		}

		// Pair 4 and 8; writePredicates takes the value from bit 4.
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 4);
				predicates.setRulePredicateFlags(
					predicates.getRulePredicateFlags() ^ 8);
			} else {
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 4);
				predicates.setRulePredicateFlags(
					predicates.getRulePredicateFlags() | 8);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 4);
			predicates
				.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 8);
		}

		// Pair 0x10 and 0x20; writePredicates takes the value from bit 0x10.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader
				.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x10);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x20);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x10);
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x20);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x10);
			predicates
				.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x20);
		}

		// Pair 0x40 and 0x80, with the value read back from 0x40.
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x40);
				predicates.setRulePredicateFlags(
					predicates.getRulePredicateFlags() ^ 0x80);
			} else {
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x40);
				predicates.setRulePredicateFlags(
					predicates.getRulePredicateFlags() | 0x80);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x40);
			predicates
				.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x80);
		}

		// Pair 0x100 and 0x200, with the value read back from 0x100.
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader
				.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x100);
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x200);
			} else {
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x100);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x200);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x100);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x200);
		}

		// Pair 0x400 and 0x800, with the value read back from 0x400.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x400);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x800);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x400);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x800);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x400);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x800);
		}

		// Pair 0x1000 and 0x2000, with the value read back from 0x1000.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x1000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x2000);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x1000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x2000);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x1000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x2000);
		}

		// Pair 0x4000 and 0x8000, with the value read back from 0x4000.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x4000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x8000);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x4000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x8000);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x4000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x8000);
		}

		// Pair 0x40000 and 0x80000, with the value read back from 0x40000.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x40000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x80000);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x40000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x80000);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x40000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x80000);
		}

		// Pair 0x100000 and 0x200000, with the value read back from 0x100000.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x100000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x200000);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x100000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x200000);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x100000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x200000);
		}

		// Pair 0x400000 and 0x800000, with the value read back from 0x400000.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x400000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x800000);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x400000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x800000);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x400000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x800000);
		}

		// FlaggedForAction is only set when the key is present. parseFlaggedForAction turns an
		// unknown string into -1, which flaggedForActionToString maps to null, so writePredicates
		// leaves that key out.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			predicates.setFlaggedForAction(parseFlaggedForAction(reader
				.getString(ResourceStringDecoder.decode(new byte[] {}))));
		}

		// Single bit with no partner. The OR branch runs only when the key exists and holds true,
		// and the && short-circuit keeps getBoolean from running on a missing key. False and
		// missing both take the XOR branch. writePredicates always writes this key from bit
		// 0x2000000.
		predicates.setRulePredicateFlags(
			reader.has(ResourceStringDecoder.decode(new byte[] {}))
				&& reader
					.getBoolean(ResourceStringDecoder.decode(new byte[] {}))
				? predicates
					.getRulePredicateFlags() | 0x2000000
				: predicates
					.getRulePredicateFlags() ^ 0x2000000);
		// Same single-bit rule for 0x1000000, which writePredicates also always writes.
		predicates.setRulePredicateFlags(
			reader.has(ResourceStringDecoder.decode(new byte[] {}))
				&& reader
					.getBoolean(ResourceStringDecoder.decode(new byte[] {}))
				? predicates
					.getRulePredicateFlags() | 0x1000000
				: predicates
					.getRulePredicateFlags() ^ 0x1000000);
		// Recipient strings follow the same pattern as the other string lists: a fresh empty
		// collection, then filled only if the key exists.
		predicates.containsRecipientStrings(new StringCollection());
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (Object str : reader
				.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.containsRecipientStrings().addItem((String)str);
			}
		}

		predicates.containsSenderStrings(new StringCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (Object str : reader
				.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.containsSenderStrings().addItem((String)str);
			}
		}

		// Sensitivity is only assigned when present; an unknown string assigns -1.
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			predicates.setSensitivity(parseSensitivity(reader
				.getString(ResourceStringDecoder.decode(new byte[] {}))));
		}

		// Pair 0x4000000 and 0x8000000, with the value read back from 0x4000000.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x4000000);
				predicates.setRulePredicateFlags(
					predicates.getRulePredicateFlags() ^ 0x8000000);
			} else {
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x4000000);
				predicates.setRulePredicateFlags(
					predicates.getRulePredicateFlags() | 0x8000000);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x4000000);
			predicates
				.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x8000000);
		}

		// Pair 0x10000000 and 0x20000000, with the value read back from 0x10000000.
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x10000000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x20000000);
			} else {
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x10000000);
				predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x20000000);
			}

		} else {
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x10000000);
			predicates.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x20000000);
		}

		predicates.setSentToAddresses(new MailAddressCollection());
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (JsonReader item : (Iterable<JsonReader>) (Iterable) reader.getArray(
				ResourceStringDecoder.decode(new byte[] {}))) {
				if (item.has(ResourceStringDecoder.decode(new byte[] {}))) {
					predicates.getSentToAddresses().addMailAddress(
						new MailAddress(item.getObject(ResourceStringDecoder.decode(new byte[] {}))
							.getString(ResourceStringDecoder.decode(new byte[] {})),
							item.getObject(ResourceStringDecoder.decode(new byte[] {}))
								.getString(ResourceStringDecoder.decode(new byte[] {})),
						true));
				}
			}
		}

		// Bit 0x40000000 has no partner. True ORs it in, and false and missing both XOR it, the
		// same outcome the one-line ternaries above produce for their bits. writePredicates always
		// writes it.
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			if (reader
				.getBoolean(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() | 0x40000000);
			} else {
				predicates
					.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x40000000);
			}

		} else {
			predicates
				.setRulePredicateFlags(predicates.getRulePredicateFlags() ^ 0x40000000);
		}

		// Subject strings use the same fresh-collection-then-fill pattern, casting each element to
		// String.
		predicates.containsSubjectStrings(new StringCollection());
		if (reader
			.has(ResourceStringDecoder.decode(new byte[] {}))) {
			for (Object str : reader.getArray(ResourceStringDecoder.decode(new byte[] {}))) {
				predicates.containsSubjectStrings().addItem((String)str);
			}
		}

		// Only set when the key exists; readSizeRange supplies defaults for any bound missing
		// inside the object.
		if (reader.has(ResourceStringDecoder.decode(new byte[] {}))) {
			predicates
				.setWithinSizeRange(readSizeRange(reader.getObject(ResourceStringDecoder.decode(new byte[] {}))));
		}

		return predicates;
	}

	/**
	 * Maps a flag string to a code from 0 to 10 by ordered exact comparisons; null or no match
	 * gives -1. flaggedForActionToString accepts the same 0 to 10 set, so every code returned here
	 * other than -1 has a string on the write side.
	 */
	static int parseFlaggedForAction(String value)
	{
		if (value == null)
		{
			return -1;
		}

		if (value.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 0;
		} else if (value
			.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 1;
		} else if (value
			.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 2;
		} else if (value.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 3;
		} else if (value.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			// The fifth comparison yields 5 and the sixth yields 4, so comparison order and code
			// order differ at this point.
			return 5;
		} else if (value.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 4;
		} else if (value
			.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 6;
		} else if (value
			.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 7;
		} else if (value.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 8;
		} else if (value
			.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 9;
		} else if (value.equals(ResourceStringDecoder.decode(new byte[] {}))) {
			return 10;
		}

		return -1;
	}

	/**
	 * The first matching comparison returns 3 and the rest return 0, 1 and 2. Null and unmatched
	 * strings give -1, which sensitivityToString turns into null so that writePredicates omits the
	 * key.
	 */
	static int parseSensitivity(String value)
	{
		if (value == null)
		{
			return -1;
		}
		else if (value.equals(ResourceStringDecoder.decode(new byte[] {})))
		{
			return 3;
		}
		else if (value.equals(ResourceStringDecoder.decode(new byte[] {})))
		{
			return 0;
		}
		else if (value.equals(ResourceStringDecoder.decode(new byte[] {})))
		{
			return 1;
		}
		else if (value.equals(ResourceStringDecoder.decode(new byte[] {})))
		{
			return 2;
		}

		return -1;
	}

	/**
	 * Reads the two bounds of a size condition; null input gives null. A missing maximum becomes
	 * 0x7fffffff (Integer.MAX_VALUE) and a missing minimum becomes 0, so an object with neither
	 * key spans 0 to Integer.MAX_VALUE.
	 */
	static SizeRange readSizeRange(JsonReader reader)
	{
		if (reader == null)
		{
			return null;
		}

		SizeRange range = new SizeRange();
		range.setMaximumSize(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getInt(ResourceStringDecoder.decode(new byte[] {}))
			: 0x7fffffff);
		range.setMinimumSize(reader.has(ResourceStringDecoder.decode(new byte[] {}))
			? reader.getInt(ResourceStringDecoder.decode(new byte[] {})) : 0);
		return range;
	}

	/**
	 * Serialises a rule into a new JsonReader; null in gives null out. Actions, conditions and
	 * exceptions go through their own writers, each of which returns null for a null input, and
	 * that null is passed straight to put.
	 */
	static JsonReader writeRule(InboxRule rule)
	{
		if (rule == null)
		{
			return null;
		}

		JsonReader reader = new JsonReader();
		reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeActions(rule.getActions()));
		reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writePredicates(rule.getConditions()));
		reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) rule.getDisplayName());
		reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writePredicates(rule.getExceptions()));
		// In-error, enabled and priority are always written, so output from writeRule carries
		// values that readRule would otherwise have defaulted.
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), rule.isInError());
		reader.put("", (Object) rule.getRuleId());
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), rule.isEnabled());
		reader.put(ResourceStringDecoder.decode(new byte[] {}), rule.isReadOnly());
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), rule.getPriority());
		return reader;
	}

	/**
	 * Collections are written only when non-null and non-empty. readActions turns a missing key
	 * into an empty collection, so an empty list comes back empty either way. The folder strings
	 * are put even if null, while importance is skipped when importanceToString gives null. The
	 * four boolean actions are always written.
	 */
	static JsonReader writeActions(RuleActions actions)
	{
		if (actions == null)
		{
			return null;
		}

		JsonReader reader = new JsonReader();
		if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeStrings(actions.getAssignCategories()));
		}

		reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) actions.getCopyToFolder());
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), actions.getDelete());
		// The list is put under its key first and filled by writeAddresses afterwards.
		if (actions.getForwardAsAttachmentToRecipients() != null && actions.getForwardAsAttachmentToRecipients().size() > 0) {
			PropertyList list = new PropertyList();
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) list);
			writeAddresses(actions.getForwardAsAttachmentToRecipients(), list);
		}

		if (actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0)
		{
			PropertyList list = new PropertyList();
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) list);
			writeAddresses(actions.getForwardToRecipients(), list);
		}

		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), actions.getMarkAsRead());
		// Codes outside 0 to 2, including the -1 that parseImportance gives for unknown strings,
		// map to null here, and the key is then left out.
		String importance = importanceToString(actions.getMarkImportance());
		if (importance != null)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) importance);
		}

		reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) actions.getMoveToFolder());
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), actions.getPermanentDelete());
		if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0)
		{
			PropertyList list = new PropertyList();
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) list);
			writeAddresses(actions.getRedirectToRecipients(), list);
		}

		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), actions.getStopProcessingRules());
		return reader;
	}

	/**
	 * Reverse lookup for the codes parseImportance returns. Any value other than 0, 1 or 2 yields
	 * null, and each caller decides whether to skip that null or write it.
	 */
	static String importanceToString(int value)
	{
		switch (value)
		{
		case 0:
			return ResourceStringDecoder.decode(new byte[] {});
		case 1:
			return ResourceStringDecoder.decode(new byte[] {});
		case 2:
			return ResourceStringDecoder.decode(new byte[] {});
		default:
			return null;
		}
	}

	/**
	 * Writes a RulePredicates back into a JSON object, the reverse of readPredicates. String and
	 * address collections appear only when non-empty. Each paired bit group becomes one boolean
	 * key whose value comes from the lower bit. The unpaired bits 0x2000000, 0x1000000 and
	 * 0x40000000 are always written as booleans.
	 */
	static JsonReader writePredicates(RulePredicates predicates)
	{
		if (predicates == null)
		{
			return null;
		}

		JsonReader reader = new JsonReader();
		if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeStrings(predicates.containsBodyStrings()));
		}

		if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeStrings(predicates.containsSubjectOrBodyStrings()));
		}

		if (predicates.getCategories() != null && predicates.getCategories().size() > 0)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeStrings(predicates.getCategories()));
		}

		if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0) {
			PropertyList list = new PropertyList();
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) list);
			writeAddresses(predicates.getFromAddresses(), list);
		}

		// Each pair of bits is written only when one of its two bits is set
		boolean exceptionEmpty = !((predicates.getRulePredicateFlags()
			& 0x10000) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x20000) > 0);
		// Example: flags holding 0x20000 but not 0x10000 give exceptionEmpty false and exception
		// false, so false is written. Flags holding 0x10000 write true, and flags with neither bit
		// write no key.
		boolean exception = (predicates.getRulePredicateFlags()
			& 0x10000) > 0;
		if (!exceptionEmpty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), exception);
		}

		if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeStrings(predicates.containsHeaderStrings()));
		}

		// Importance is put even when importanceToString returns null, whereas writeActions skips
		// a null importance.
		reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) importanceToString(predicates.getImportance()));
		// Pair 1 and 2, fed by the matching block in readPredicates.
		boolean autoReplyEmpty = !((predicates.getRulePredicateFlags()
			& 1) > 0
			|| (predicates.getRulePredicateFlags()
				& 2) > 0);
		boolean autoReply = (predicates.getRulePredicateFlags()
			& 1) > 0;
		if (!autoReplyEmpty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), autoReply);
		}

		// Pair 4 and 8.
		boolean meetingRequestEmpty = !((predicates.getRulePredicateFlags()
			& 4) > 0
			|| (predicates.getRulePredicateFlags()
				& 8) > 0);
		boolean meetingRequest = (predicates.getRulePredicateFlags()
			& 4) > 0;
		if (!meetingRequestEmpty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), meetingRequest);
		}

		// Pair 0x10 and 0x20.
		boolean attachmentsEmpty = !((predicates.getRulePredicateFlags()
			& 0x10) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x20) > 0);
		boolean attachments = (predicates.getRulePredicateFlags()
			& 0x10) > 0;
		if (!attachmentsEmpty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), attachments);
		}

		// Pair 0x40 and 0x80.
		boolean groupExpenseEmpty = !((predicates.getRulePredicateFlags()
			& 0x40) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x80) > 0);
		boolean groupExpense = (predicates.getRulePredicateFlags()
			& 0x40) > 0;
		if (!groupExpenseEmpty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), groupExpense);
		}

		// Pair 0x100 and 0x200.
		boolean digestMailEmpty = !((predicates.getRulePredicateFlags()
			& 0x100) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x200) > 0);
		boolean digestMail = (predicates.getRulePredicateFlags()
			& 0x100) > 0;
		if (!digestMailEmpty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), digestMail);
		}

		// Pair 0x400 and 0x800.
		boolean flag400Empty = !((predicates.getRulePredicateFlags()
			& 0x400) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x800) > 0);
		boolean flag400 = (predicates.getRulePredicateFlags()
			& 0x400) > 0;
		if (!flag400Empty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), flag400);
		}

		// Pair 0x1000 and 0x2000.
		boolean flag1000Empty = !((predicates.getRulePredicateFlags()
			& 0x1000) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x2000) > 0);
		boolean flag1000 = (predicates.getRulePredicateFlags()
			& 0x1000) > 0;
		if (!flag1000Empty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), flag1000);
		}

		// Pair 0x4000 and 0x8000.
		boolean flag4000Empty = !((predicates.getRulePredicateFlags()
			& 0x4000) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x8000) > 0);
		boolean flag4000 = (predicates.getRulePredicateFlags()
			& 0x4000) > 0;
		if (!flag4000Empty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), flag4000);
		}

		// Pair 0x40000 and 0x80000.
		boolean flag40000Empty = !((predicates.getRulePredicateFlags()
			& 0x40000) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x80000) > 0);
		boolean flag40000 = (predicates.getRulePredicateFlags()
			& 0x40000) > 0;
		if (!flag40000Empty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), flag40000);
		}

		// Pair 0x100000 and 0x200000.
		boolean flag100000Empty = !((predicates.getRulePredicateFlags()
			& 0x100000) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x200000) > 0);
		boolean flag100000 = (predicates.getRulePredicateFlags()
			& 0x100000) > 0;
		if (!flag100000Empty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), flag100000);
		}

		// Pair 0x400000 and 0x800000.
		boolean flag400000Empty = !((predicates.getRulePredicateFlags()
			& 0x400000) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x800000) > 0);
		boolean flag400000 = (predicates.getRulePredicateFlags()
			& 0x400000) > 0;
		if (!flag400000Empty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), flag400000);
		}

		// Codes outside 0 to 10, such as -1, give null and the key is skipped.
		String flaggedForAction = flaggedForActionToString(predicates.getFlaggedForAction());
		if (flaggedForAction != null)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) flaggedForAction);
		}

		// The two single bits are written unconditionally, so a cleared bit appears as an explicit
		// false rather than a missing key.
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), (predicates.getRulePredicateFlags()
			& 0x2000000) > 0);
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), (predicates.getRulePredicateFlags()
			& 0x1000000) > 0);
		if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeStrings(predicates.containsRecipientStrings()));
		}

		if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeStrings(predicates.containsSenderStrings()));
		}

		// Only the codes 0 to 3 produce a string; any other code leaves the sensitivity key out.
		String sensitivity = sensitivityToString(predicates.getSensitivity());
		if (sensitivity != null)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) sensitivity);
		}

		// Pair 0x4000000 and 0x8000000.
		boolean autoForwardedEmpty = !((predicates.getRulePredicateFlags()
			& 0x4000000) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x8000000) > 0);
		boolean autoForwarded = (predicates.getRulePredicateFlags()
			& 0x4000000) > 0;
		if (!autoForwardedEmpty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), autoForwarded);
		}

		// Pair 0x10000000 and 0x20000000.
		boolean toOrCcEmpty = !((predicates.getRulePredicateFlags()
			& 0x10000000) > 0
			|| (predicates.getRulePredicateFlags()
				& 0x20000000) > 0);
		boolean toOrCc = (predicates.getRulePredicateFlags()
			& 0x10000000) > 0;
		if (!toOrCcEmpty)
		{
			reader.putValue(ResourceStringDecoder.decode(new byte[] {}), toOrCc);
		}

		// Sent-to addresses use the same outer/inner item shape, built by writeAddresses after the
		// list is put.
		if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0) {
			PropertyList list = new PropertyList();
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) list);
			writeAddresses(predicates.getSentToAddresses(), list);
		}

		// Single bit 0x40000000, always written.
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), (predicates.getRulePredicateFlags()
			& 0x40000000) > 0);
		if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0)
		{
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeStrings(predicates.containsSubjectStrings()));
		}

		// writeSizeRange returns null when no range is set, and that null is put as the value.
		reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) writeSizeRange(predicates.getWithinSizeRange()));
		return reader;
	}

	/**
	 * Accepts the four codes 0 to 3 that parseSensitivity produces. -1 or any other value gives
	 * null, which writePredicates uses to skip the key.
	 */
	static String sensitivityToString(int value)
	{
		switch (value)
		{
		case 0:
			return ResourceStringDecoder.decode(new byte[] {});
		case 1:
			return ResourceStringDecoder.decode(new byte[] {});
		case 2:
			return ResourceStringDecoder.decode(new byte[] {});
		case 3:
			return ResourceStringDecoder.decode(new byte[] {});
		default:
			return null;
		}
	}

	/**
	 * Covers the codes 0 to 10 in numeric order. parseFlaggedForAction tests its strings in a
	 * different order, so a string's position there does not equal its code.
	 */
	static String flaggedForActionToString(int value)
	{
		switch (value)
		{
		case 0:
			return ResourceStringDecoder.decode(new byte[] {});
		case 1:
			return ResourceStringDecoder.decode(new byte[] {});
		case 2:
			return ResourceStringDecoder.decode(new byte[] {});
		case 3:
			return ResourceStringDecoder.decode(new byte[] {});
		case 4:
			return ResourceStringDecoder.decode(new byte[] {});
		case 5:
			return ResourceStringDecoder.decode(new byte[] {});
		case 6:
			return ResourceStringDecoder.decode(new byte[] {});
		case 7:
			return ResourceStringDecoder.decode(new byte[] {});
		case 8:
			return ResourceStringDecoder.decode(new byte[] {});
		case 9:
			return ResourceStringDecoder.decode(new byte[] {});
		case 10:
			return ResourceStringDecoder.decode(new byte[] {});
		default:
			return null;
		}
	}

	/**
	 * Always writes both bounds, so a range read with defaults is written back with an explicit
	 * 0x7fffffff maximum and 0 minimum. Null input gives null.
	 */
	static JsonReader writeSizeRange(SizeRange range)
	{
		if (range == null)
		{
			return null;
		}

		JsonReader reader = new JsonReader();
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), range.getMaximumSize());
		reader.putValue(ResourceStringDecoder.decode(new byte[] {}), range.getMinimumSize());
		return reader;
	}

	/**
	 * Copies a StringCollection into a new PropertyList in iteration order, casting each element
	 * to String. Every caller checks that values is non-null and non-empty before calling.
	 */
	private static PropertyList writeStrings(StringCollection values)
	{
		PropertyList list = new PropertyList();
		Iterator iterator = values.iterator();
		while (iterator.hasNext())
		{
			list.add((String) iterator.next());
		}

		return list;
	}

	/**
	 * Appends one entry per address to list. Each entry is an outer JsonReader holding, under one
	 * key, an inner JsonReader with the address and the display name. This is the nesting the
	 * readers walk when each item's nested object supplies both MailAddress strings. An empty
	 * collection appends nothing.
	 */
	private static void writeAddresses(MailAddressCollection addresses, PropertyList list)
	{
		for (int i = 0; i < addresses.size(); i++)
		{
			MailAddress address = addresses.get_Item(i);
			// The outer object is added to the list before its inner object is attached under its
			// key.
			JsonReader reader = new JsonReader();
			list.add(reader);
			JsonReader itemReader = new JsonReader();
			itemReader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) address.getAddress());
			itemReader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) address.getDisplayName());
			reader.put(ResourceStringDecoder.decode(new byte[] {}), (Object) itemReader);
		}
	}
}
