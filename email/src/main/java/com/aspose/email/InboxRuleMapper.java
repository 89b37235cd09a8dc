/*
 * Converts inbox rules between JSON objects and the InboxRule, RuleActions, RulePredicates and
 * SizeRange model types, in both directions. The read path starts at readInboxRule. It hands the
 * nested actions object to readRuleActions and the condition and exception objects to
 * readRulePredicates, which uses readSizeRange and the string-to-code helpers for importance,
 * sensitivity and flagged action. The write path mirrors this from writeInboxRule down through
 * writeRuleActions, writeRulePredicates and writeSizeRange, using the code-to-string helpers plus
 * writeStringList and writeMailAddresses for collections. Every method is static and keeps no
 * state between calls. Many yes/no predicates travel inside one integer flag word as bit pairs,
 * where the lower bit means true, the upper bit means false, and neither bit means absent.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * Every member is static, so callers use the mapper without creating an instance.
 */
class InboxRuleMapper
{
	/**
	 * Decoded once, when the class is first initialized, rather than at each use like the keys in
	 * the methods below.
	 */
	final static String lookupKey = ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});

	/**
	 * Builds an InboxRule from its JSON form. Nested actions, conditions and exceptions are read
	 * only when their keys are present, so missing ones keep whatever the new InboxRule holds.
	 * Conditions and exceptions share readRulePredicates because both use the same predicate
	 * layout.
	 */
	static InboxRule readInboxRule(JsonObject inboxRuleJsonObject)
	{
		// The rule is created first so that every field whose key is absent keeps the InboxRule
		// default.
		InboxRule inboxRule = new InboxRule();

		// Actions are optional; when the key exists, its nested object is parsed by
		// readRuleActions.
		if (inboxRuleJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			inboxRule.setActions(readRuleActions(inboxRuleJsonObject.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))));
		}

		// Conditions and exceptions go through the same readRulePredicates, so a change to the
		// predicate layout affects both.
		if (inboxRuleJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) inboxRule.setConditions(readRulePredicates(inboxRuleJsonObject.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))));
		// Display name is read without a presence check, so a missing key depends on how getString
		// handles it.
		inboxRule.setDisplayName(inboxRuleJsonObject.getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})));
		if (inboxRuleJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) inboxRule.setExceptions(readRulePredicates(inboxRuleJsonObject.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))));
		// Boolean fields fall back to false when their key is absent, so in-error, enabled and
		// read-only all read as false for a bare object.
		inboxRule.setInError(inboxRuleJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? inboxRuleJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : false);
		inboxRule.setRuleId(inboxRuleJsonObject.getString(/*@ENCSTR*/""));

		inboxRule.setEnabled(inboxRuleJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? inboxRuleJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : false);
		inboxRule.setReadOnly(inboxRuleJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? inboxRuleJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : false);
		// Priority defaults to 1, not 0, when the key is missing.
		inboxRule.setPriority(inboxRuleJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? inboxRuleJsonObject.getInt(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : 1);

		return inboxRule;
	}

	/**
	 * Builds RuleActions from the actions object. A null input returns null, so callers can pass
	 * an absent nested object straight through. Each collection is cleared before it is filled, so
	 * the result holds only what the JSON lists, and an absent array leaves that collection empty.
	 */
	static RuleActions readRuleActions(JsonObject ruleActionsJsonObject)
	{
		if (ruleActionsJsonObject == null) return null;
		RuleActions ruleActions = new RuleActions();
		// Clearing first drops whatever the constructor placed in the collection before the JSON
		// items are added.
		ruleActions.getAssignCategories().clear();

		if (ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item : ruleActionsJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				// The cast expects every array element to be a string; any other element type
				// throws ClassCastException.
				String category = (String) item;
				ruleActions.getAssignCategories().addItem(category);
			}
		}

		if (ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			ruleActions.setCopyToFolder(ruleActionsJsonObject.getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})));
		}

		// Missing boolean actions read as false.
		ruleActions.setDelete(ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? ruleActionsJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : false);
		ruleActions.getForwardAsAttachmentToRecipients().clear();

		if (ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			// Each recipient element is an object that wraps a nested address object. Elements
			// without that wrapper key are skipped rather than failing.
			for(Object item : ruleActionsJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				JsonObject forwardAsAttachmentToRecipient = (JsonObject) item;
				// The MailAddress is built from two strings in the nested object, the same
				// two-level shape writeMailAddresses emits, plus a fixed true third argument.
				if (forwardAsAttachmentToRecipient.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) ruleActions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(forwardAsAttachmentToRecipient.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), forwardAsAttachmentToRecipient.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), true));
			}
		}

		ruleActions.getForwardToRecipients().clear();

		if (ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item : ruleActionsJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				JsonObject forwardToRecipient = (JsonObject) item;
				// Same nested-object shape and the same skipping rule as the forward-as-attachment
				// list.
				if (forwardToRecipient.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) ruleActions.getForwardToRecipients().addMailAddress(new MailAddress(forwardToRecipient.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), forwardToRecipient.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), true));
			}
		}

		ruleActions.setMarkAsRead(ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? ruleActionsJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : false);
		if (ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			// An importance string outside the three known values becomes -1 through
			// importanceFromString.
			ruleActions.setMarkImportance(importanceFromString(ruleActionsJsonObject.getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))));
		}

		// Folder values are set only when present, so an absent key leaves the RuleActions default
		// in place.
		if (ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			ruleActions.setMoveToFolder(ruleActionsJsonObject.getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})));
		}

		ruleActions.setPermanentDelete(ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? ruleActionsJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : false);
		ruleActions.getRedirectToRecipients().clear();

		if (ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item : ruleActionsJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				JsonObject redirectToRecipient = (JsonObject) item;
				// Redirect recipients follow the same nested shape; elements that lack the wrapper
				// key are dropped.
				if (redirectToRecipient.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) ruleActions.getRedirectToRecipients().addMailAddress(new MailAddress(redirectToRecipient.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), redirectToRecipient.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), true));
			}
		}

		// Stop-processing defaults to false when the key is absent.
		ruleActions.setStopProcessingRules(ruleActionsJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? ruleActionsJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : false);

		return ruleActions;
	}

	/**
	 * Maps an importance string to its integer code. The first check returns 2, the second 0 and
	 * the third 1, and importanceToString emits strings for those same three codes. Null and any
	 * unmatched string both give -1, so an unknown value cannot be told apart from a missing one.
	 */
	static int importanceFromString(String importance)
	{
		if (importance == null)
		{
			return -1;
		}
		if (importance.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			return 2;
		}
		if (importance.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			return 0;
		}
		if (importance.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			return 1;
		}
		// Matching uses String.equals, which is exact and case-sensitive, so differently cased
		// input also ends up here.
		return -1;
	}

	/**
	 * Builds RulePredicates from a conditions or exceptions object, returning null for null input.
	 * String and address lists are reset and refilled from the JSON, and enumerated fields are set
	 * only when their key exists. Each tri-state predicate updates one bit pair in the integer
	 * flag word with OR and XOR, and writeRulePredicates later decodes those pairs.
	 */
	static RulePredicates readRulePredicates(JsonObject rulePredicatesJsonObject)
	{
		if (rulePredicatesJsonObject == null) return null;

		RulePredicates rulePredicates = new RulePredicates();
		// Cleared before filling, so the collection holds only the strings from this object.
		rulePredicates.containsBodyStrings().clear();
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item: rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				// A non-string array element fails this cast with ClassCastException.
				String str = (String)item;
				rulePredicates.containsBodyStrings().addItem(str);
			}
		}

		rulePredicates.containsSubjectOrBodyStrings().clear();
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item : rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				String str = (String)item;
				rulePredicates.containsSubjectOrBodyStrings().addItem(str);
			}
		}

		rulePredicates.getCategories().clear();
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{

			for(Object item : rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				String str = (String)item;
				rulePredicates.getCategories().addItem(str);
			}
		}

		// A fresh collection replaces whatever was there, so the from-address list starts empty
		// whatever the constructor left.
		rulePredicates.setFromAddresses(new MailAddressCollection());
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{

			for(Object item: rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				JsonObject fromAddress = (JsonObject)item;
				// Elements without the wrapper key are skipped; the others become MailAddress
				// entries built from the nested object's two strings.
				if (fromAddress.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) rulePredicates.getFromAddresses().addMailAddress(new MailAddress(fromAddress.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), fromAddress.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), true));
			}
		}

		// This block and the many like it below each update one bit pair. For true, the lower bit
		// is OR-ed in and the upper bit XOR-ed. For false, the lower bit is XOR-ed and the upper
		// bit OR-ed in. For a missing key, both bits are XOR-ed. writeRulePredicates treats a pair
		// as present when either bit is set and as true when the lower bit is set.
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x10000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x20000);
			}
			else
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x10000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x20000);
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x10000);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x20000);
		}
		// Header strings are reset and refilled the same way as the other string lists.
		rulePredicates.containsHeaderStrings().clear();

		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item : rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				String str = (String)item;
				rulePredicates.containsHeaderStrings().addItem(str);
			}
		}

		// Importance is set only when its key is present; unknown strings become -1.
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			rulePredicates.setImportance(importanceFromString(rulePredicatesJsonObject.getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))));
		}

		// From here through the 0x400000/0x800000 block, each key owns the next pair of adjacent
		// bits, with the lower bit for true and the upper bit for false: 0x1/0x2, 0x4/0x8,
		// 0x10/0x20 and so on. The 0x10000/0x20000 pair is skipped because the block above already
		// uses it.
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 1);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 2);
			}
			else
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 2);
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 2);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 4);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 8);
			}
			else
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 4);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 8);
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 4);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 8);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x10);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x20);
			}
			else
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x10);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x20);
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x10);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x20);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x40);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x80);
			}
			else
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x40);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x80);
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x40);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x80);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x100);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x200);
			}
			else
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x100);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x200);
			}
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x100);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x200);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x400);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x800);
			}
			 else
			 {
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x400);
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x800);
			 }
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x400);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x800);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x1000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x2000);
			}
			 else
			 {
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x1000);
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x2000);
			 }
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x1000);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x2000);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x4000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x8000);
			}
			 else
			 {
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x4000);
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x8000);
			 }
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x4000);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x8000);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x40000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x80000);
			}
			 else
			 {
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x40000);
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x80000);
			 }
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x40000);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x80000);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x100000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x200000);
			}
			 else
			 {
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x100000);
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x200000);
			 }
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x100000);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x200000);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x400000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x800000);
			}
			 else
			 {
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x400000);
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x800000);
			 }
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x400000);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x800000);
		}
		// Flagged-for-action is set only when present; flaggedActionFromString turns unknown
		// strings into -1.
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			rulePredicates.setFlaggedForAction(flaggedActionFromString(rulePredicatesJsonObject.getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))));
		}

		// These two predicates use a single bit each instead of a pair. Present and true ORs the
		// bit in; absent or false XORs it. The writer always emits them, so on output they have no
		// absent state.
		rulePredicates.setRulePredicateFlags(rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) && rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? rulePredicates.getRulePredicateFlags() | 0x2000000 : rulePredicates.getRulePredicateFlags() ^ 0x2000000);
		rulePredicates.setRulePredicateFlags(rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) && rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? rulePredicates.getRulePredicateFlags() | 0x1000000 : rulePredicates.getRulePredicateFlags() ^ 0x1000000);
		// Recipient strings are cleared and refilled only from the JSON array.
		rulePredicates.containsRecipientStrings().clear();
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{

			for(Object item : rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				String str = (String)item;
				rulePredicates.containsRecipientStrings().addItem(str);
			}
		}

		// Sender strings follow the same clear-then-fill pattern.
		rulePredicates.containsSenderStrings().clear();
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item  : rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				String str = (String)item;
				rulePredicates.containsSenderStrings().addItem(str);
			}
		}

		// Sensitivity is set only when its key is present; unknown strings become -1 through
		// sensitivityFromString.
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			rulePredicates.setSensitivity(sensitivityFromString(rulePredicatesJsonObject.getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))));
		}

		// The last two bit pairs, 0x4000000/0x8000000 here and 0x10000000/0x20000000 next, follow
		// the same tri-state scheme as the pairs above.
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x4000000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x8000000);
			}
			 else
			 {
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x4000000);
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x8000000);
			 }
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x4000000);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x8000000);
		}
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) {
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x10000000);
				rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x20000000);
			}
			 else
			 {
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x10000000);
				 rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x20000000);
			 }
		}
		else
		{
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x10000000);
			rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x20000000);
		}
		// A fresh collection again gives the sent-to addresses an empty starting list before the
		// JSON entries are added.
		rulePredicates.setSentToAddresses(new MailAddressCollection());
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item : rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				JsonObject sentToAddress = (JsonObject)item;
				if (sentToAddress.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) rulePredicates.getSentToAddresses().addMailAddress(new MailAddress(sentToAddress.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), sentToAddress.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})).getString(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})), true));
			}
		}

		// Single bit 0x40000000, which writeRulePredicates always writes back. True ORs it in;
		// false or an absent key XORs it.
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			if (rulePredicatesJsonObject.getBoolean(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 0x40000000);
			else rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x40000000);
		}
		else rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 0x40000000);

		// Subject strings are reset and refilled like the other lists.
		rulePredicates.containsSubjectStrings().clear();

		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			for(Object item : rulePredicatesJsonObject.getArray(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			{
				String str = (String)item;
				rulePredicates.containsSubjectStrings().addItem(str);
			}
		}

		// The size range is attached only when present, and readSizeRange fills any missing bound
		// with a default.
		if (rulePredicatesJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
		{
			rulePredicates.setWithinSizeRange(readSizeRange(rulePredicatesJsonObject.getObject(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))));
		}

		return rulePredicates;
	}

	/**
	 * Maps a flagged-action string to a code from 0 to 10; null or an unmatched string gives -1.
	 * The checks are not in numeric order: the fifth returns 5 and the sixth returns 4. When
	 * editing, pair each string with the return value beside it rather than with its position.
	 */
	static int flaggedActionFromString(String action)
	{
		if (action == null) return -1;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 0;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 1;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 2;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 3;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 5;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 4;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 6;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 7;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 8;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 9;
		if (action.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}))) return 10;

		return -1;
	}

	/**
	 * The first check returns 3 and the next three return 0, 1 and 2, so the check order differs
	 * from the numeric codes. Null or an unmatched string gives -1.
	 */
	static int sensitivityFromString(String sensitivity)
	{
		if (sensitivity == null) return -1;
		if (sensitivity.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			return 3;
		if (sensitivity.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			return 0;
		if (sensitivity.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			return 1;
		if (sensitivity.equals(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})))
			return 2;
        return -1;
	}

	/**
	 * Missing bounds give the widest range: the maximum defaults to Integer.MAX_VALUE and the
	 * minimum to 0. An object with neither key therefore yields a range from 0 to 2147483647. Null
	 * input returns null.
	 */
	static SizeRange readSizeRange(JsonObject sizeRangeJsonObject)
	{
		if (sizeRangeJsonObject == null) return null;
		SizeRange sizeRange = new SizeRange();
		sizeRange.setMaximumSize(sizeRangeJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? sizeRangeJsonObject.getInt(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : Integer.MAX_VALUE);
		sizeRange.setMinimumSize(sizeRangeJsonObject.has(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) ? sizeRangeJsonObject.getInt(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {})) : 0);
		return sizeRange;
	}

	/**
	 * Serializes an InboxRule; a null rule gives null. Nested parts are written by the matching
	 * write helpers, which return null for null parts, so a rule without conditions passes that
	 * null on to put.
	 */
	static JsonObject writeInboxRule(InboxRule rule)
	{
		if (rule == null) return null;

		JsonObject inboxRuleJsonOject = new JsonObject();

		// Conditions and exceptions are both written through writeRulePredicates, matching the
		// shared reader.
		inboxRuleJsonOject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeRuleActions(rule.getActions()));
		inboxRuleJsonOject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeRulePredicates(rule.getConditions()));
		inboxRuleJsonOject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) rule.getDisplayName());
		inboxRuleJsonOject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeRulePredicates(rule.getExceptions()));
		// The boolean states and the priority are always written, so the output carries each of
		// them even at its default value.
		inboxRuleJsonOject.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), rule.isInError());
		inboxRuleJsonOject.put(/*@ENCSTR*/"", (Object) rule.getRuleId());
		inboxRuleJsonOject.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), rule.isEnabled());
		inboxRuleJsonOject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), rule.isReadOnly());
		inboxRuleJsonOject.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), rule.getPriority());

		return inboxRuleJsonOject;
	}

	/**
	 * Serializes RuleActions; null gives null. List-valued actions are emitted only when the
	 * collection is non-null and non-empty. The folder and boolean actions are always written, and
	 * importance is written only when it maps to a known string.
	 */
	static JsonObject writeRuleActions(RuleActions ruleActions)
	{
		if (ruleActions == null) return null;

		JsonObject actionsJsonObject = new JsonObject();

		if (ruleActions.getAssignCategories() != null && ruleActions.getAssignCategories().size() > 0)
			actionsJsonObject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeStringList(ruleActions.getAssignCategories()));

		actionsJsonObject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) ruleActions.getCopyToFolder());
		actionsJsonObject.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), ruleActions.getDelete());

		if (ruleActions.getForwardAsAttachmentToRecipients() != null && ruleActions.getForwardAsAttachmentToRecipients().size() > 0)
		{
			// The array is put into the object first and filled afterwards by writeMailAddresses.
			JsonArray arr = new JsonArray();
			actionsJsonObject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), arr);
			writeMailAddresses(ruleActions.getForwardAsAttachmentToRecipients(), arr);
		}

		if (ruleActions.getForwardToRecipients() != null && ruleActions.getForwardToRecipients().size() > 0)
		{
			JsonArray arr = new JsonArray();
			actionsJsonObject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), arr);
			writeMailAddresses(ruleActions.getForwardToRecipients(), arr);
		}

		actionsJsonObject.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), ruleActions.getMarkAsRead());

		// A code outside 0 to 2, such as the -1 produced for an unknown string on read, yields
		// null, and the importance key is then left out.
		String importanceStr = importanceToString(ruleActions.getMarkImportance());
		if (importanceStr != null)
			actionsJsonObject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) importanceStr);

		// Folder names are passed to put whether or not they are null.
		actionsJsonObject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) ruleActions.getMoveToFolder());
		actionsJsonObject.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), ruleActions.getPermanentDelete());

		if (ruleActions.getRedirectToRecipients() != null && ruleActions.getRedirectToRecipients().size() > 0)
		{
			JsonArray arr = new JsonArray();
			actionsJsonObject.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), arr);
			writeMailAddresses(ruleActions.getRedirectToRecipients(), arr);
		}
		actionsJsonObject.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), ruleActions.getStopProcessingRules());

		return actionsJsonObject;
	}

	/**
	 * Reverse direction of importanceFromString for codes 0, 1 and 2. Any other code, including
	 * -1, returns null, and callers use that null to decide whether to write the key.
	 */
	static String importanceToString(int importance)
	{
		switch (importance)
		{
				case 0:
					return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
				case 1:
					return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
				case 2:
					return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
				default:
					return null;
		}
	}

	/**
	 * Serializes RulePredicates; null gives null. Each tri-state bit pair is emitted only when one
	 * of its bits is set, with the lower bit as the value. For example, flags holding 0x20000 but
	 * not 0x10000 give isSet true and value false, so false is written; with neither bit set, the
	 * key is omitted.
	 */
	static JsonObject writeRulePredicates(RulePredicates rulePredicates)
	{
		if (rulePredicates == null) return null;
		JsonObject rulePredicatesJO = new JsonObject();

		if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0)
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeStringList(rulePredicates.containsBodyStrings()));


		if (rulePredicates.containsSubjectOrBodyStrings() != null && rulePredicates.containsSubjectOrBodyStrings().size() > 0)
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeStringList(rulePredicates.containsSubjectOrBodyStrings()));

		if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0)
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeStringList(rulePredicates.getCategories()));

		if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0)
		{
			JsonArray arr = new JsonArray();
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), arr);
			writeMailAddresses(rulePredicates.getFromAddresses(), arr);
		}

		// Reused for every bit pair below; both are recomputed before each use.
		boolean isSet;
		boolean value;
		isSet = (rulePredicates.getRulePredicateFlags() & 0x10000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x20000) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x10000) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0)
		{
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeStringList(rulePredicates.containsHeaderStrings()));
		}

		// Unlike the actions writer, importance is put here even when importanceToString returns
		// null for an unknown code.
		rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) importanceToString(rulePredicates.getImportance()));

		// The pairs follow the reader's layout, 0x1/0x2 up to 0x400000/0x800000, with the lower
		// bit as the written value.
		isSet = (rulePredicates.getRulePredicateFlags() & 0x1) > 0 || (rulePredicates.getRulePredicateFlags() & 0x2) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x1) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x4) > 0 || (rulePredicates.getRulePredicateFlags() & 0x8) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x4) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x10) > 0 || (rulePredicates.getRulePredicateFlags() & 0x20) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x10) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x40) > 0 || (rulePredicates.getRulePredicateFlags() & 0x80) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x40) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x100) > 0 || (rulePredicates.getRulePredicateFlags() & 0x200) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x100) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x400) > 0|| (rulePredicates.getRulePredicateFlags() & 0x800) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x400) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x1000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x2000) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x1000) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x4000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x8000) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x4000) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x40000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x80000) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x40000) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x100000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x200000) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x100000) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x400000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x800000) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x400000) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		// Flagged action is written only for codes 0 to 10, since any other code maps to null.
		String flaggedActionStr = flaggedActionToString(rulePredicates.getFlaggedForAction());
		if (flaggedActionStr != null)
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) flaggedActionStr);

		// Single-bit predicates are always written, as false when their bit is clear.
		rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (rulePredicates.getRulePredicateFlags() & 0x2000000) > 0);
		rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (rulePredicates.getRulePredicateFlags() & 0x1000000) > 0);

		// Recipient and sender string lists are written only when non-empty, so an empty list and
		// a missing list look the same in the output.
		if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0)
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeStringList(rulePredicates.containsRecipientStrings()));

		if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0)
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeStringList(rulePredicates.containsSenderStrings()));

		// Sensitivity is written only for codes 0 to 3.
		String sensitivityStr = sensitivityToString(rulePredicates.getSensitivity());
		if (sensitivityStr != null)
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) sensitivityStr);

		// The two high pairs use the same present-if-either-bit rule as the earlier pairs.
		isSet = (rulePredicates.getRulePredicateFlags() & 0x4000000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x8000000) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x4000000) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		isSet = (rulePredicates.getRulePredicateFlags() & 0x10000000) > 0 || (rulePredicates.getRulePredicateFlags() & 0x20000000) > 0 ? true : false;
		value = (rulePredicates.getRulePredicateFlags() & 0x10000000) > 0;
		if (isSet)
			rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), value);

		if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0)
		{
			JsonArray arr = new JsonArray();
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), arr);
			writeMailAddresses(rulePredicates.getSentToAddresses(), arr);
		}

		// Always written, so a cleared 0x40000000 bit appears as false rather than being left out.
		rulePredicatesJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (rulePredicates.getRulePredicateFlags() & 0x40000000) > 0);

		if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0)
			rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeStringList(rulePredicates.containsSubjectStrings()));

		// The size range is put even when null, because writeSizeRange returns null for a missing
		// range.
		rulePredicatesJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), writeSizeRange(rulePredicates.getWithinSizeRange()));

		return rulePredicatesJO;
	}

	/**
	 * Codes 0 to 3 map to strings and anything else to null. sensitivityFromString checks the
	 * string for code 3 first, so its order differs from this switch.
	 */
	static String sensitivityToString(int sensitivity)
	{
		switch (sensitivity)
		{
			case 0:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 1:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 2:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 3:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			default:
				return null;
		}
	}

	/**
	 * Codes 0 to 10 map to strings and anything else to null, which makes writeRulePredicates skip
	 * the key. Cases 4 and 5 must stay paired with the strings flaggedActionFromString maps to 4
	 * and 5.
	 */
	static String flaggedActionToString(int action)
	{
		switch (action)
		{
			case 0:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 1:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 2:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 3:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 4:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 5:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 6:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 7:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 8:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 9:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			case 10:
				return ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {});
			default:
				return null;
		}
	}

	/**
	 * Both bounds are always written, so a range read with defaults is written back with an
	 * explicit 2147483647 maximum and 0 minimum.
	 */
	static JsonObject writeSizeRange(SizeRange sizeRange)
	{
		if (sizeRange == null) return null;
		JsonObject sizeRangeJO = new JsonObject();
		sizeRangeJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), sizeRange.getMaximumSize());
		sizeRangeJO.putValue(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), sizeRange.getMinimumSize());
		return sizeRangeJO;
	}

	/**
	 * Copies the strings in iteration order into a new array. Each caller checks for null and
	 * empty first, so this never produces an empty array.
	 */
	private static JsonArray writeStringList(StringCollection list)
	{
		JsonArray arr = new JsonArray();
		for (String str : list)
		{
			arr.add(str);
		}
		return arr;
	}

	/**
	 * Appends one wrapper object per address, each holding a nested object with the address and
	 * the display name. This is the two-level shape the read side unwraps. The index loop over
	 * size() and get_Item keeps the collection's order.
	 */
	private static void writeMailAddresses(MailAddressCollection mailAddresses, JsonArray parentJsonArray)
	{
		for (int i = 0; i < mailAddresses.size() ; i++)
		{
			MailAddress mailAddress = mailAddresses.get_Item(i);
			JsonObject jsonMailAddress = new JsonObject();
			// The wrapper is added to the array before its nested object is built and attached.
			parentJsonArray.add(jsonMailAddress);
			JsonObject valueJO = new JsonObject();
			valueJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) mailAddress.getAddress());
			valueJO.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), (Object) mailAddress.getDisplayName());
			jsonMailAddress.put(ByteStringDecoder.decode(/*@ENCSTR*/new byte[] {}), valueJO);
		}
	}
}
