/*
 * Builds seven lookup tables once, when the class is initialised. They turn constants of Exchange
 * service enums (connection failure cause, phone call state, flag status, user configuration
 * dictionary object type, sensitivity, importance and flagged-for-action) into small case numbers.
 * Each table is an int array sized to its enum's value count and indexed by ordinal(), so a lookup
 * reads map[value.ordinal()]. Labels start at 1 and follow the order listed here, not ordinal
 * order, and every slot left unset keeps Java's default 0. The tables share no state and need no
 * call order beyond class initialisation.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;

/**
 * Holds only static fields and declares no methods, so callers read the arrays directly, for
 * example flagStatusTypeMap[status.ordinal()].
 */
class ExchangeEnumSwitchMap

{
	// Each array maps enum ordinals to the case labels used by switch statements.
	static final int[] connectionFailureCauseTypeMap;
	static final int[] phoneCallStateTypeMap;
	static final int[] flagStatusTypeMap;
	static final int[] userConfigurationDictionaryObjectTypesTypeMap;
	static final int[] sensitivityChoicesTypeMap;
	static final int[] importanceChoicesTypeMap;
	static final int[] flaggedForActionTypeMap;
	/**
	 * Runs once, at class initialisation; each static final array is assigned exactly once here,
	 * as Java requires for a final field without an initialiser, and is filled before
	 * initialisation completes.
	 */
	static
	{
		// Sized from values() so every ordinal of the enum has a slot, even for constants that get
		// no label here. For example, NO_ANSWER receives 1 and USER_BUSY receives 5, whatever
		// their ordinals are.
		connectionFailureCauseTypeMap = new int[ConnectionFailureCauseType.values().length];
		// Each store sits in its own try because reading a constant that the enum loaded at run
		// time lacks throws NoSuchFieldError; that error is swallowed, so only that entry is
		// skipped and stays 0 while the remaining labels are still set.
		try
		{
			connectionFailureCauseTypeMap[ConnectionFailureCauseType.NO_ANSWER.ordinal()] = 1;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			connectionFailureCauseTypeMap[ConnectionFailureCauseType.NONE.ordinal()] = 2;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			connectionFailureCauseTypeMap[ConnectionFailureCauseType.OTHER.ordinal()] = 3;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			connectionFailureCauseTypeMap[ConnectionFailureCauseType.UNAVAILABLE.ordinal()] = 4;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			connectionFailureCauseTypeMap[ConnectionFailureCauseType.USER_BUSY.ordinal()] = 5;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}

		// Call states get labels 1 to 8, from ALERTED through TRANSFERRING, in the listed order; a
		// call state with no entry yields 0, so a lookup can tell unmapped values apart from
		// mapped ones.
		phoneCallStateTypeMap = new int[PhoneCallStateType.values().length];
		try
		{
			phoneCallStateTypeMap[PhoneCallStateType.ALERTED.ordinal()] = 1;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			phoneCallStateTypeMap[PhoneCallStateType.CONNECTED.ordinal()] = 2;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			phoneCallStateTypeMap[PhoneCallStateType.CONNECTING.ordinal()] = 3;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			phoneCallStateTypeMap[PhoneCallStateType.DISCONNECTED.ordinal()] = 4;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			phoneCallStateTypeMap[PhoneCallStateType.FORWARDING.ordinal()] = 5;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			phoneCallStateTypeMap[PhoneCallStateType.IDLE.ordinal()] = 6;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			phoneCallStateTypeMap[PhoneCallStateType.INCOMING.ordinal()] = 7;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			phoneCallStateTypeMap[PhoneCallStateType.TRANSFERRING.ordinal()] = 8;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}

		// Worked case: flagStatusTypeMap[FlagStatusType.FLAGGED.ordinal()] is 2 regardless of
		// where FLAGGED sits in the enum, while COMPLETE reads 1 and NOT_FLAGGED reads 3.
		flagStatusTypeMap = new int[FlagStatusType.values().length];
		try
		{
			flagStatusTypeMap[FlagStatusType.COMPLETE.ordinal()] = 1;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flagStatusTypeMap[FlagStatusType.FLAGGED.ordinal()] = 2;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flagStatusTypeMap[FlagStatusType.NOT_FLAGGED.ordinal()] = 3;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}

		// Ten dictionary object types, from DATE_TIME as 1 through BYTE_ARRAY as 10; the signed
		// and unsigned 32- and 64-bit integer types each get their own label, 5 to 8.
		userConfigurationDictionaryObjectTypesTypeMap = new int[UserConfigurationDictionaryObjectTypesType.values().length];
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.DATE_TIME.ordinal()] = 1;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.BOOLEAN.ordinal()] = 2;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.BYTE.ordinal()] = 3;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.STRING.ordinal()] = 4;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.INTEGER_32.ordinal()] = 5;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32.ordinal()] = 6;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.INTEGER_64.ordinal()] = 7;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_64.ordinal()] = 8;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.STRING_ARRAY.ordinal()] = 9;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			userConfigurationDictionaryObjectTypesTypeMap[UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY.ordinal()] = 10;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}

		// Four sensitivity labels, 1 to 4; this table is independent of importanceChoicesTypeMap
		// even though both enums have a NORMAL constant, which gets 2 here and 3 there.
		sensitivityChoicesTypeMap = new int[SensitivityChoicesType.values().length];
		try
		{
			sensitivityChoicesTypeMap[SensitivityChoicesType.CONFIDENTIAL.ordinal()] = 1;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			sensitivityChoicesTypeMap[SensitivityChoicesType.NORMAL.ordinal()] = 2;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			sensitivityChoicesTypeMap[SensitivityChoicesType.PERSONAL.ordinal()] = 3;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			sensitivityChoicesTypeMap[SensitivityChoicesType.PRIVATE.ordinal()] = 4;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}

		// Three importance labels, 1 to 3, assigned in the listed order rather than by any ranking
		// of importance.
		importanceChoicesTypeMap = new int[ImportanceChoicesType.values().length];
		try
		{
			importanceChoicesTypeMap[ImportanceChoicesType.HIGH.ordinal()] = 1;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			importanceChoicesTypeMap[ImportanceChoicesType.LOW.ordinal()] = 2;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			importanceChoicesTypeMap[ImportanceChoicesType.NORMAL.ordinal()] = 3;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}

		// Eleven flag actions, from ANY as 1 through REVIEW as 11; this is the last table filled,
		// so after it the class is fully initialised.
		flaggedForActionTypeMap = new int[FlaggedForActionType.values().length];
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.ANY.ordinal()] = 1;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.CALL.ordinal()] = 2;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.DO_NOT_FORWARD.ordinal()] = 3;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.FOLLOW_UP.ordinal()] = 4;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.FORWARD.ordinal()] = 5;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.FYI.ordinal()] = 6;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.NO_RESPONSE_NECESSARY.ordinal()] = 7;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.READ.ordinal()] = 8;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.REPLY.ordinal()] = 9;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.REPLY_TO_ALL.ordinal()] = 10;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}
		try
		{
			flaggedForActionTypeMap[FlaggedForActionType.REVIEW.ordinal()] = 11;
		}
		catch (java.lang.NoSuchFieldError error)
		{
		}

	}
}
