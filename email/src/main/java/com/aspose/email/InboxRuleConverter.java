/*
 * Converts inbox rules in both directions between the mail model objects (InboxRule, RuleActions,
 * RulePredicates, SizeRange, MailAddress) and a JSON-style ConfigOptions tree. The read methods
 * walk one ConfigOptions object key by key and fill a new model object. They use a fallback for
 * each absent key and pass nested objects on to readRuleActions, readRulePredicates and
 * readSizeRange. Enumerated text goes through the parse helpers, which return -1 for anything
 * unknown. The write methods mirror that path: they build a fresh ConfigOptions per object, skip
 * empty lists and unmapped enum values, and share writeStringCollection and writeMailAddresses for
 * arrays. Many yes/no predicates are stored as bit pairs in one integer flag field, which the read
 * side sets and the write side decodes.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * Used only through its static methods; nothing here creates an instance or keeps mutable state
 * between calls.
 */
class InboxRuleConverter
{
	static final String RESOURCE_KEY = ResourceStringDecoder.decode(new byte[]{});

	//
	//  read
	//

	static InboxRule readInboxRule(ConfigOptions ruleOptions)
	{
		// Builds one rule from a ConfigOptions object. Unlike the nested readers, it has no null
		// check, so ruleOptions must be non-null. Each optional part is guarded by has(). A
		// missing actions, conditions or exceptions key therefore leaves the InboxRule's own
		// default in place.
		InboxRule result = new InboxRule();

		if (ruleOptions.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			// The nested actions object is decoded by readRuleActions, which turns a null object
			// into a null actions value instead of throwing.
			result.setActions(InboxRuleConverter.readRuleActions(ruleOptions.getObject(ResourceStringDecoder.decode(new byte[]{}))));
		}
		if (ruleOptions.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			// Conditions and exceptions both go through readRulePredicates, so they are decoded
			// with the same keys and the same flag-bit scheme.
			result.setConditions(InboxRuleConverter.readRulePredicates(ruleOptions.getObject(ResourceStringDecoder.decode(new byte[]{}))));
		}
		// The display name, like the rule id below, is read without a has() guard, so the value
		// for a missing key is whatever getString yields for an absent entry.
		result.setDisplayName(ruleOptions.getString(ResourceStringDecoder.decode(new byte[]{})));
		if (ruleOptions.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			result.setExceptions(InboxRuleConverter.readRulePredicates(ruleOptions.getObject(ResourceStringDecoder.decode(new byte[]{}))));
		}
		// Booleans fall back to false when absent. has() is tested first, so getBoolean is only
		// asked for keys that exist.
		result.setInError(ruleOptions.has(ResourceStringDecoder.decode(new byte[]{})) ? ruleOptions.getBoolean(ResourceStringDecoder.decode(new byte[]{})) : false);
		result.setRuleId(ruleOptions.getString(""));
		result.setEnabled(ruleOptions.has(ResourceStringDecoder.decode(new byte[]{})) ? ruleOptions.getBoolean(ResourceStringDecoder.decode(new byte[]{})) : false);
		result.setReadOnly(ruleOptions.has(ResourceStringDecoder.decode(new byte[]{})) ? ruleOptions.getBoolean(ResourceStringDecoder.decode(new byte[]{})) : false);
		// Priority falls back to 1, not 0. An object with no priority key gives a rule of priority
		// 1.
		result.setPriority(ruleOptions.has(ResourceStringDecoder.decode(new byte[]{})) ? ruleOptions.getInt(ResourceStringDecoder.decode(new byte[]{})) : 1);

		return result;
	}

	static RuleActions readRuleActions(ConfigOptions ruleConfig)
	{
		// Null input yields null, so a null actions object passes through as a null RuleActions.
		if (ruleConfig == null)
		{
			return null;
		}

		// Starts from a fresh RuleActions. List-valued actions are appended to the collections
		// this object already exposes, never replaced.
		RuleActions result = new RuleActions();
		if (ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> assignCategories = ruleConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			// Each array element is cast to String. A non-string element throws ClassCastException
			// and aborts the whole read.
			for (Object category : assignCategories)
			{
				result.getAssignCategories().addItem((String)category);
			}
		}
		if (ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			// Folder names are copied only when the key exists; otherwise the RuleActions default
			// stays.
			result.setCopyToFolder(ruleConfig.getString(ResourceStringDecoder.decode(new byte[]{})));
		}
		result.setDelete(ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})) ? ruleConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})) : false);
		if (ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> forwardAsAttachmentToRecipients = ruleConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			// The double cast through raw Iterable is unchecked. Each element is cast to
			// ConfigOptions when the loop fetches it, so a non-object element throws
			// ClassCastException at that point.
			for (ConfigOptions toElement : (Iterable<ConfigOptions>)(Iterable)forwardAsAttachmentToRecipients)
			{
				// Entries without the inner address object are skipped rather than rejected. A
				// three-element array with one such entry yields two addresses.
				if (toElement.has(ResourceStringDecoder.decode(new byte[]{})))
				{
					// The inner object is fetched twice and a different string is taken each time.
					// This is the same shape writeMailAddresses produces: one inner object holding
					// two strings per recipient.
					result.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(
						toElement.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						toElement.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						true));
				}
			}
		}
		if (ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> forwardToRecipients = ruleConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			// Uses the same per-element handling as the forward-as-attachment list: an unchecked
			// cast, and entries lacking the inner object are dropped.
			for (ConfigOptions toElement : (Iterable<ConfigOptions>)(Iterable)forwardToRecipients)
			{
				if (toElement.has(ResourceStringDecoder.decode(new byte[]{})))
				{
					result.getForwardToRecipients().addMailAddress(new MailAddress(
						toElement.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						toElement.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						true));
				}
			}
		}
		result.setMarkAsRead(ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})) ? ruleConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})) : false);
		if (ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			// parseImportance turns the text into an int and maps unrecognised text to -1.
			// importanceToString later maps -1 to null, so writeRuleActions leaves the key out.
			result.setMarkImportance(InboxRuleConverter.parseImportance(ruleConfig.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		if (ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			result.setMoveToFolder(ruleConfig.getString(ResourceStringDecoder.decode(new byte[]{})));
		}
		result.setPermanentDelete(ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})) ? ruleConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})) : false);
		if (ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> redirectToRecipients = ruleConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			// Redirect recipients are decoded exactly like both forward lists.
			for (ConfigOptions toElement : (Iterable<ConfigOptions>)(Iterable)redirectToRecipients)
			{
				if (toElement.has(ResourceStringDecoder.decode(new byte[]{})))
				{
					result.getRedirectToRecipients().addMailAddress(new MailAddress(
						toElement.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						toElement.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						true));
				}
			}
		}
		result.setStopProcessingRules(ruleConfig.has(ResourceStringDecoder.decode(new byte[]{})) ? ruleConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})) : false);

		return result;
	}

	static int parseImportance(String importance)
	{
		// Null and any string matching none of the three names both return -1, so callers see one
		// sentinel for absent and for unknown input.
		if (importance == null)
		{
			return -1;
		}
		else if (importance.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 2;
		}
		else if (importance.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 0;
		}
		else if (importance.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 1;
		}
		return -1;
	}

	static RulePredicates readRulePredicates(ConfigOptions predicatesConfig)
	{
		// Null input returns null, so a missing predicates object leaves the rule's conditions or
		// exceptions null.
		if (predicatesConfig == null)
		{
			return null;
		}

		// Starts from a fresh RulePredicates. String lists are appended to its own collections,
		// while the two address lists are replaced with new collections before filling.
		RulePredicates result = new RulePredicates();
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> containsBodyStrings = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (Object elem : containsBodyStrings)
			{
				// A non-string element throws ClassCastException through the cast, as in
				// readRuleActions.
				result.containsBodyStrings().addItem((String)elem);
			}
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> containsSubjectOrBodyStrings = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (Object elem : containsSubjectOrBodyStrings)
			{
				result.containsSubjectOrBodyStrings().addItem((String)elem);
			}
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> categories = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (Object elem : categories)
			{
				result.getCategories().addItem((String)elem);
			}
		}
		// Replaced with an empty collection even when the key is absent, so the result carries an
		// empty sender list rather than the RulePredicates default.
		result.setFromAddresses(new MailAddressCollection());
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> fromAddresses = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (ConfigOptions elem : (Iterable<ConfigOptions>)(Iterable)fromAddresses)
			{
				// Entries lacking the inner address object are dropped, as in readRuleActions.
				if (elem.has(ResourceStringDecoder.decode(new byte[]{})))
				{
					result.getFromAddresses().addMailAddress(new MailAddress(
						elem.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						elem.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						true));
				}
			}
		}
		// This is the first of the paired-bit predicates. Each one owns two adjacent bits:
		// writeRulePredicates emits its key only if either bit is set, and takes the value from
		// the lower bit. Here the pair is 0x10000 (lower) and 0x20000 (upper).
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				// The branch chosen by the value ORs one bit of the pair in and XORs the other.
				// Because XOR flips rather than sets, the final bits depend on what the fresh
				// RulePredicates starts with.
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x10000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x20000);
			}
		}
		else
		{
			// With the key absent, both bits of the pair are XORed, again relative to the starting
			// flags.
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10000);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20000);
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> containsHeaderStrings = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (Object elem : containsHeaderStrings)
			{
				result.containsHeaderStrings().addItem((String)elem);
			}
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			// The importance text goes through parseImportance, so unknown text is stored as -1.
			result.setImportance(InboxRuleConverter.parseImportance(predicatesConfig.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		// Bits 1 and 2 form the pair the writer reads as hasMeetingRequest and isMeetingRequest.
		// The same three-branch pattern follows for each higher pair.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 1);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 2);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 1);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 2);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 1);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 2);
		}
		// Pair 4/8, read back by the writer as hasMeetingResponse and isMeetingResponse.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 4);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 8);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 4);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 8);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 4);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 8);
		}
		// Pair 0x10/0x20, read back by the writer as hasMDN and isMDN.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x10);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x20);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20);
		}
		// Pair 0x40/0x80, read back by the writer as hasNonDeliveryReport and isNonDeliveryReport.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x80);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x80);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x80);
		}
		// Pair 0x100/0x200, read back by the writer as hasPermissionControlled and
		// isPermissionControlled.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x100);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x200);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x100);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x200);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x100);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x200);
		}
		// Pair 0x400/0x800, read back by the writer as hasReadReceipt and isReadReceipt.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x400);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x800);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x400);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x800);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x400);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x800);
		}
		// Pair 0x1000/0x2000, read back by the writer as hasAuthenticated and isAuthenticated.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x1000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x2000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x1000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x2000);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x1000);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x2000);
		}
		// Pair 0x4000/0x8000, read back by the writer as hasSigned and isSigned.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x4000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x8000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x4000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x8000);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x4000);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x8000);
		}
		// Pair 0x40000/0x80000, read back by the writer as hasSubscribed and isSubscribed. The
		// 0x10000/0x20000 pair was already handled above.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x80000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x80000);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40000);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x80000);
		}
		// Pair 0x100000/0x200000, read back by the writer as hasTeamMail and isTeamMail.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x100000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x200000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x100000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x200000);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x100000);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x200000);
		}
		// Pair 0x400000/0x800000, read back by the writer as hasVoicemail and isVoicemail.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x400000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x800000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x400000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x800000);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x400000);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x800000);
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			// parseFlaggedAction translates the flagged-action text, mapping unknown text to -1.
			result.setFlaggedForAction(InboxRuleConverter.parseFlaggedAction(predicatesConfig.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		// Bits 0x2000000 and 0x1000000 have no partner bit. A present true value ORs the bit in;
		// an absent key or a false value XORs it. The writer always emits both as plain booleans.
		result.setRulePredicateFlags(predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})) && predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})) ? result.getRulePredicateFlags() | 0x2000000 : result.getRulePredicateFlags() ^ 0x2000000);
		result.setRulePredicateFlags(predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})) && predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})) ? result.getRulePredicateFlags() | 0x1000000 : result.getRulePredicateFlags() ^ 0x1000000);
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> containsRecipientStrings = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (Object elem : containsRecipientStrings)
			{
				// Recipient and sender substrings are appended with the same String cast as the
				// other lists.
				result.containsRecipientStrings().addItem((String)elem);
			}
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> containsSenderStrings = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (Object elem : containsSenderStrings)
			{
				result.containsSenderStrings().addItem((String)elem);
			}
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			// parseSensitivity maps the sensitivity text, using -1 for null or unknown text.
			result.setSensitivity(InboxRuleConverter.parseSensitivity(predicatesConfig.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		// Pair 0x4000000/0x8000000, read back by the writer as hasSentCCMe and isSentCCMe.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x4000000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x8000000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x4000000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x8000000);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x4000000);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x8000000);
		}
		// Pair 0x10000000/0x20000000, read back by the writer as hasSentToMe and isSentToMe.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x10000000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20000000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10000000);
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x20000000);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x10000000);
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x20000000);
		}
		// Replaced before filling, like the from list, so an absent key leaves an empty
		// collection.
		result.setSentToAddresses(new MailAddressCollection());
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> sentToAddresses = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (ConfigOptions elem : (Iterable<ConfigOptions>)(Iterable)sentToAddresses)
			{
				if (elem.has(ResourceStringDecoder.decode(new byte[]{})))
				{
					result.getSentToAddresses().addMailAddress(new MailAddress(
						elem.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						elem.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(new byte[]{})),
						true));
				}
			}
		}
		// Bit 0x40000000 stands alone, with no upper partner. Only a present true value ORs it in.
		// The writer emits it every time.
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (predicatesConfig.getBoolean(ResourceStringDecoder.decode(new byte[]{})))
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() | 0x40000000);
			}
			else
			{
				result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40000000);
			}
		}
		else
		{
			result.setRulePredicateFlags(result.getRulePredicateFlags() ^ 0x40000000);
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable<?> containsSubjectStrings = predicatesConfig.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (Object elem : containsSubjectStrings)
			{
				result.containsSubjectStrings().addItem((String)elem);
			}
		}
		if (predicatesConfig.has(ResourceStringDecoder.decode(new byte[]{})))
		{
			// The size range object is decoded by readSizeRange, which fills in defaults for
			// missing bounds.
			result.setWithinSizeRange(InboxRuleConverter.readSizeRange(predicatesConfig.getObject(ResourceStringDecoder.decode(new byte[]{}))));
		}

		return result;
	}

	static int parseFlaggedAction(String flaggedAction)
	{
		// Null and unmatched text both give -1. Eleven names map to 0 through 10.
		if (flaggedAction == null)
		{
			return -1;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 0;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 1;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 2;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 3;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 5;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 4;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 6;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 7;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 8;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 9;
		}
		else if (flaggedAction.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 10;
		}
		return -1;
	}

	static int parseSensitivity(String sensitivity)
	{
		// Null and unmatched text both give -1. The first name maps to 3 and the next three to 0,
		// 1 and 2.
		if (sensitivity == null)
		{
			return -1;
		}
		else if (sensitivity.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 3;
		}
		else if (sensitivity.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 0;
		}
		else if (sensitivity.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 1;
		}
		else if (sensitivity.equals(ResourceStringDecoder.decode(new byte[]{})))
		{
			return 2;
		}
		return -1;
	}

	static SizeRange readSizeRange(ConfigOptions sizeRangeConfig)
	{
		// A null object yields a null range.
		if (sizeRangeConfig == null)
		{
			return null;
		}
		SizeRange result = new SizeRange();
		// A missing maximum becomes Integer.MAX_VALUE and a missing minimum becomes 0. An empty
		// object therefore gives the widest range, 0 to 2147483647.
		result.setMaximumSize(sizeRangeConfig.has(ResourceStringDecoder.decode(new byte[]{})) ? sizeRangeConfig.getInt(ResourceStringDecoder.decode(new byte[]{})) : java.lang.Integer.MAX_VALUE);
		result.setMinimumSize(sizeRangeConfig.has(ResourceStringDecoder.decode(new byte[]{})) ? sizeRangeConfig.getInt(ResourceStringDecoder.decode(new byte[]{})) : 0);
		return result;
	}

	//
	//  write
	//

	static ConfigOptions writeInboxRule(InboxRule rule)
	{
		// A null rule yields null. Otherwise nested objects come from writeRuleActions and
		// writeRulePredicates, and every scalar is written whether or not it holds its default.
		if (rule == null)
		{
			return null;
		}

		ConfigOptions result = new ConfigOptions();
		// The nested writers return null for null input, and that null is handed to put unchanged.
		result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeRuleActions(rule.getActions()));
		result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeRulePredicates(rule.getConditions()));
		result.put(ResourceStringDecoder.decode(new byte[]{}), (Object)rule.getDisplayName());
		result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeRulePredicates(rule.getExceptions()));
		// The in-error, enabled, read-only and priority values are written unconditionally. A rule
		// left at false, false, false and 1 still gets explicit entries.
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), rule.isInError());
		result.put("", (Object)rule.getRuleId());
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), rule.isEnabled());
		result.put(ResourceStringDecoder.decode(new byte[]{}), rule.isReadOnly());
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), rule.getPriority());

		return result;
	}

	static ConfigOptions writeRuleActions(RuleActions actions)
	{
		// Null actions give null, which writeInboxRule stores as the actions value.
		if (actions == null)
		{
			return null;
		}

		ConfigOptions result = new ConfigOptions();
		// A null or empty list is skipped, so the key is absent rather than holding an empty
		// array. readRuleActions then leaves its default collection.
		if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeStringCollection(actions.getAssignCategories()));
		}
		// Folder names are put without a null check, unlike the lists.
		result.put(ResourceStringDecoder.decode(new byte[]{}), (Object)actions.getCopyToFolder());
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), actions.getDelete());
		if (actions.getForwardAsAttachmentToRecipients() != null && actions.getForwardAsAttachmentToRecipients().size() > 0)
		{
			// Each recipient list becomes a JSON array filled by writeMailAddresses, one nested
			// object per address.
			JsonArray forwardAsAttachmentToRecipients = new JsonArray();
			result.put(ResourceStringDecoder.decode(new byte[]{}), forwardAsAttachmentToRecipients);
			InboxRuleConverter.writeMailAddresses(actions.getForwardAsAttachmentToRecipients(), forwardAsAttachmentToRecipients);
		}
		if (actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0)
		{
			JsonArray forwardToRecipients = new JsonArray();
			result.put(ResourceStringDecoder.decode(new byte[]{}), forwardToRecipients);
			InboxRuleConverter.writeMailAddresses(actions.getForwardToRecipients(), forwardToRecipients);
		}
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), actions.getMarkAsRead());
		// Unmapped importance values, including the -1 sentinel, give null and the key is omitted.
		// A RuleActions read from unknown importance text therefore writes no importance.
		String markImportance = InboxRuleConverter.importanceToString(actions.getMarkImportance());
		if (markImportance != null)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), (Object)markImportance);
		}
		result.put(ResourceStringDecoder.decode(new byte[]{}), (Object)actions.getMoveToFolder());
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), actions.getPermanentDelete());
		if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0)
		{
			JsonArray redirectToRecipients = new JsonArray();
			result.put(ResourceStringDecoder.decode(new byte[]{}), redirectToRecipients);
			InboxRuleConverter.writeMailAddresses(actions.getRedirectToRecipients(), redirectToRecipients);
		}
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), actions.getStopProcessingRules());

		return result;
	}

	static String importanceToString(int importance)
	{
		// Only 0, 1 and 2 have names; any other int returns null.
		switch (importance)
		{
			case 0:
				return ResourceStringDecoder.decode(new byte[]{});
			case 1:
				return ResourceStringDecoder.decode(new byte[]{});
			case 2:
				return ResourceStringDecoder.decode(new byte[]{});
		}
		return null;
	}

	static ConfigOptions writeRulePredicates(RulePredicates predicates)
	{
		// Null predicates give null, which writeInboxRule stores for conditions or exceptions.
		if (predicates == null)
		{
			return null;
		}

		ConfigOptions result = new ConfigOptions();
		// String lists follow the same rule as in writeRuleActions: a null or empty list is
		// omitted.
		if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeStringCollection(predicates.containsBodyStrings()));
		}
		if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeStringCollection(predicates.containsSubjectOrBodyStrings()));
		}
		if (predicates.getCategories() != null && predicates.getCategories().size() > 0)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeStringCollection(predicates.getCategories()));
		}
		if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0)
		{
			JsonArray fromAddresses = new JsonArray();
			result.put(ResourceStringDecoder.decode(new byte[]{}), fromAddresses);
			InboxRuleConverter.writeMailAddresses(predicates.getFromAddresses(), fromAddresses);
		}
		// Decodes a bit pair: has means either bit is set, and the written value is the lower bit.
		// Flags holding only 0x20000 write false, flags with 0x10000 write true, and flags with
		// neither omit the key.
		boolean hasSpecificFolder = ((predicates.getRulePredicateFlags() & 0x10000) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x20000) > 0);
		boolean isSpecificFolder = (predicates.getRulePredicateFlags() & 0x10000) > 0;
		if (hasSpecificFolder)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isSpecificFolder);
		}
		if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeStringCollection(predicates.containsHeaderStrings()));
		}
		// Importance is put without a null check, so an unmapped value passes null to put. In
		// writeRuleActions the same case drops the key.
		result.put(ResourceStringDecoder.decode(new byte[]{}), (Object)InboxRuleConverter.importanceToString(predicates.getImportance()));
		// Same pair decoding for bits 1 and 2. Flags of 2 alone write false; flags of 1 or 3 write
		// true.
		boolean hasMeetingRequest = ((predicates.getRulePredicateFlags() & 1) > 0)
			|| ((predicates.getRulePredicateFlags() & 2) > 0);
		boolean isMeetingRequest = ((predicates.getRulePredicateFlags() & 1) > 0);
		if (hasMeetingRequest)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isMeetingRequest);
		}
		boolean hasMeetingResponse = ((predicates.getRulePredicateFlags() & 4) > 0)
			|| ((predicates.getRulePredicateFlags() & 8) > 0);
		boolean isMeetingResponse = ((predicates.getRulePredicateFlags() & 4) > 0);
		if (hasMeetingResponse)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isMeetingResponse);
		}
		boolean hasMDN = ((predicates.getRulePredicateFlags() & 0x10) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x20) > 0);
		boolean isMDN = ((predicates.getRulePredicateFlags() & 0x10) > 0);
		if (hasMDN)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isMDN);
		}
		boolean hasNonDeliveryReport = ((predicates.getRulePredicateFlags() & 0x40) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x80) > 0);
		boolean isNonDeliveryReport = ((predicates.getRulePredicateFlags() & 0x40) > 0);
		if (hasNonDeliveryReport)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isNonDeliveryReport);
		}
		boolean hasPermissionControlled = ((predicates.getRulePredicateFlags() & 0x100) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x200) > 0);
		boolean isPermissionControlled = ((predicates.getRulePredicateFlags() & 0x100) > 0);
		if (hasPermissionControlled)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isPermissionControlled);
		}
		boolean hasReadReceipt = ((predicates.getRulePredicateFlags() & 0x400) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x800) > 0);
		boolean isReadReceipt = ((predicates.getRulePredicateFlags() & 0x400) > 0);
		if (hasReadReceipt)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isReadReceipt);
		}
		boolean hasAuthenticated = ((predicates.getRulePredicateFlags() & 0x1000) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x2000) > 0);
		boolean isAuthenticated = ((predicates.getRulePredicateFlags() & 0x1000) > 0);
		if (hasAuthenticated)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isAuthenticated);
		}
		boolean hasSigned = ((predicates.getRulePredicateFlags() & 0x4000) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x8000) > 0);
		boolean isSigned = ((predicates.getRulePredicateFlags() & 0x4000) > 0);
		if (hasSigned)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isSigned);
		}
		boolean hasSubscribed = ((predicates.getRulePredicateFlags() & 0x40000) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x80000) > 0);
		boolean isSubscribed = ((predicates.getRulePredicateFlags() & 0x40000) > 0);
		if (hasSubscribed)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isSubscribed);
		}
		boolean hasTeamMail = ((predicates.getRulePredicateFlags() & 0x100000) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x200000) > 0);
		boolean isTeamMail = ((predicates.getRulePredicateFlags() & 0x100000) > 0);
		if (hasTeamMail)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isTeamMail);
		}
		boolean hasVoicemail = ((predicates.getRulePredicateFlags() & 0x400000) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x800000) > 0);
		boolean isVoicemail = ((predicates.getRulePredicateFlags() & 0x400000) > 0);
		if (hasVoicemail)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isVoicemail);
		}
		// An unmapped flagged action, such as -1, omits the key.
		String flaggedAction = InboxRuleConverter.flaggedActionToString(predicates.getFlaggedForAction());
		if (flaggedAction != null)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), (Object)flaggedAction);
		}
		// Single bits are written every time. Flags lacking 0x2000000 write false instead of
		// leaving the key out.
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), (predicates.getRulePredicateFlags() & 0x2000000) > 0);
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), (predicates.getRulePredicateFlags() & 0x1000000) > 0);
		if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeStringCollection(predicates.containsRecipientStrings()));
		}
		if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeStringCollection(predicates.containsSenderStrings()));
		}
		// An unmapped sensitivity, such as -1, omits the key.
		String sensitivity = InboxRuleConverter.sensitivityToString(predicates.getSensitivity());
		if (sensitivity != null)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), (Object)sensitivity);
		}
		// Pair 0x4000000/0x8000000 is decoded the same way as the other pairs.
		boolean hasSentCCMe = ((predicates.getRulePredicateFlags() & 0x4000000) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x8000000) > 0);
		boolean isSentCCMe = ((predicates.getRulePredicateFlags() & 0x4000000) > 0);
		if (hasSentCCMe)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isSentCCMe);
		}
		boolean hasSentToMe = ((predicates.getRulePredicateFlags() & 0x10000000) > 0)
			|| ((predicates.getRulePredicateFlags() & 0x20000000) > 0);
		boolean isSentToMe = ((predicates.getRulePredicateFlags() & 0x10000000) > 0);
		if (hasSentToMe)
		{
			result.putValue(ResourceStringDecoder.decode(new byte[]{}), isSentToMe);
		}
		// Like the from list, recipients are written only when there is at least one.
		if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0)
		{
			JsonArray sentToAddresses = new JsonArray();
			result.put(ResourceStringDecoder.decode(new byte[]{}), sentToAddresses);
			InboxRuleConverter.writeMailAddresses(predicates.getSentToAddresses(), sentToAddresses);
		}
		// The lone 0x40000000 bit is always written. Flags without it produce false.
		boolean isSentToOnlyMe = ((predicates.getRulePredicateFlags() & 0x40000000) > 0);
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), isSentToOnlyMe);
		if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0)
		{
			result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeStringCollection(predicates.containsSubjectStrings()));
		}
		// writeSizeRange returns null for a null range, and that null is passed to put.
		result.put(ResourceStringDecoder.decode(new byte[]{}), InboxRuleConverter.writeSizeRange(predicates.getWithinSizeRange()));

		return result;
	}

	static String sensitivityToString(int sensitivity)
	{
		// Only 0 through 3 have names; anything else returns null.
		switch (sensitivity)
		{
			case 0:
				return ResourceStringDecoder.decode(new byte[]{});
			case 1:
				return ResourceStringDecoder.decode(new byte[]{});
			case 2:
				return ResourceStringDecoder.decode(new byte[]{});
			case 3:
				return ResourceStringDecoder.decode(new byte[]{});
		}
		return null;
	}

	static String flaggedActionToString(int flaggedAction)
	{
		// Only 0 through 10 have names; anything else returns null, so the caller omits the key.
		switch (flaggedAction)
		{
			case 0:
				return ResourceStringDecoder.decode(new byte[]{});
			case 1:
				return ResourceStringDecoder.decode(new byte[]{});
			case 2:
				return ResourceStringDecoder.decode(new byte[]{});
			case 3:
				return ResourceStringDecoder.decode(new byte[]{});
			case 4:
				return ResourceStringDecoder.decode(new byte[]{});
			case 5:
				return ResourceStringDecoder.decode(new byte[]{});
			case 6:
				return ResourceStringDecoder.decode(new byte[]{});
			case 7:
				return ResourceStringDecoder.decode(new byte[]{});
			case 8:
				return ResourceStringDecoder.decode(new byte[]{});
			case 9:
				return ResourceStringDecoder.decode(new byte[]{});
			case 10:
				return ResourceStringDecoder.decode(new byte[]{});
		}
		return null;
	}

	static ConfigOptions writeSizeRange(SizeRange sizeRange)
	{
		// A null range gives null.
		if (sizeRange == null)
		{
			return null;
		}

		ConfigOptions result = new ConfigOptions();

		// Both bounds are written unconditionally. A range read from an empty object writes
		// Integer.MAX_VALUE and 0.
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), sizeRange.getMaximumSize());
		result.putValue(ResourceStringDecoder.decode(new byte[]{}), sizeRange.getMinimumSize());

		return result;
	}

	private static JsonArray writeStringCollection(StringCollection collection)
	{
		// Copies the strings in the collection's iteration order into a new array. Callers only
		// invoke it for non-empty collections.
		JsonArray result = new JsonArray();

		for (String str : collection)
		{
			result.add(str);
		}

		return result;
	}

	private static void writeMailAddresses(MailAddressCollection addresses, JsonArray jsonArray)
	{
		// Walks the collection by index with get_Item. Each address becomes an outer object
		// holding one key whose value is an inner object with the address and display name. The
		// readers skip any entry missing that inner object.
		for (int i = 0; i < addresses.size(); i++)
		{
			MailAddress mailAddress = addresses.get_Item(i);
			ConfigOptions config = new ConfigOptions();

			jsonArray.add(config);

			ConfigOptions configFrom = new ConfigOptions();
			// The address and the display name are stored as two strings in the inner object. The
			// readers take two strings back from the same inner object.
			configFrom.put(ResourceStringDecoder.decode(new byte[]{}), (Object)mailAddress.getAddress());
			configFrom.put(ResourceStringDecoder.decode(new byte[]{}), (Object)mailAddress.getDisplayName());

			config.put(ResourceStringDecoder.decode(new byte[]{}), configFrom);
		}
	}
}
