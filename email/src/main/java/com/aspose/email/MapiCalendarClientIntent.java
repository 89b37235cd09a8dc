package com.aspose.email;

/**
 * <p>Client Intent properties collected int he following: </p>
 * <ol>
 * <li>Property tag 0x00008013 (PidLidClientIntent) for the calendar, if available:</li>
 * <li>Property tag 0x00008241 (PidLidGlobalObjectId, section 2.2.1.29) for the calendar, if available.</li>
 * <li>Transcode the first 3 bytes of the GlobalObjectID property and the BaseDate structure in the RecurrencePattern property, as specified in section 2.2.1.29, into a GlobalObjectID structure, as specified in section 2.2.12.5. Note that for appointments, BaseDate is zero. The GlobalName and Data properties for the intermediary GlobalObjectID are empty sequences. If no GlobalObjectID or RecurrencePattern properties are available, transcode zero length GlobalObjectID and BaseDate structures.</li>
 * <li>Transcode a GoalExpirationTime with the original value of the ResposneTime property in a NewTimeRequestProperties extended property value, as specified in section 2.2.12.3. If no ResponseTime is available, transcode zero length NewTimeRequestProperties structure.</li>
 * <li>Transcode a GoalExpirationTime with the original value of the ResposneTime property in a CounterProposalIds extended property value, as specified in section 2.2.12.1. If no ResponseTime is available, transcode zero length CounterProposalIds structure.</li>
 * <li>Extract the calendar client intent as specified in section 2.2.12.2. Use the appropriate bits to set ekClientIntent_ModifiedEndTime, ekClientIntent_ModifiedLocation, ekClientIntent_ModifiedStartTime, ekClientIntent_RespondedAccept, ekClientIntent_RespondedDecline, ekClientIntent_RespondedExceptionDeclined, ekClientIntent_RespondedTentative, respectively, as specified in section 2.2.1.10.</li>
 * </ol>
 * <p>The computed value for client intent can be used by the protocol to also calculate the values of PidLidRemoteTransportMessageHeaders (section 2.2.3), PidLidIcsPosition (section 2.2.4), PidLidIcsPositionUrl (section 2.2.5), PidLidIcsSequence (section 2.2.6), and PidRecurIcsSequence (section 2.2.7). The calendar client intent is not a persisted property and MUST be regenerated as needed. However, for interoperability with other protocols, the following rules on the client intent MUST be met, if it is used to generate PidLidRemoteTransportMessageHeaders (section 2.2.3) for a calendar object:</p>
 * <ul>
 * <li>If ekClientIntent_Canceled is set in Client Intent, add the name clientIntentCanceled and the value "1" to the header.</li>
 * <li>If ekClientIntent_ExceptionCanceled is set in Client Intent, add the name clientIntentCanceledExcept and the value "1" to the header.</li>
 * <li>If ekClientIntent_RespondedExceptionDecline is set in Client Intent, add the name clientIntentRespondedExceptDecline and the value "1" to the header.</li>
 * <li>Merge values of the following properties for reserved names and values into a ProposedStartTime reserved name; transcode the time values as specified for the REPLYTIME keyword, in section 2.2.1.70:
 * <ul>
 * <li>PidLidNewTimeProposal, if clientIntentRespondedLocation is present in the header. If both PidLidNewTimeProposal and PidLidClientIntentId are available, transcode the identical data to the clientIntentRespondedProposedId reserved name.</li>
 * <li>PidLidNewTimeProposal, if clientIntentRespondedTime is present in the header.</li>
 * </ul>
 * <ul>
 * <li>Merge values of the following properties for reserved names and values into a ProposedEndTime reserved name; transcode the time values as specified for the REPLYTIME keyword, in section 2.2.1.70:
 * <ul>
 * <li>PidLidNewTimeProposal, if clientIntentRespondedLocation is present in the header. If both PidLidNewTimeProposal and PidLidClientIntentId are available, transcode the identical data to the clientIntentRespondedProposedId reserved name.</li>
 * <li>PidLidNewTimeProposal, if clientIntentRespondedTime is present in the header.</li>
 * </ul>
 * <ul>
 * <li>If ekClientIntent_ModifiedStartTime is set, add the name clientIntentModifiedStartTime and the value "1" to the header.</li>
 * <li>If ekClientIntent_ModifiedEndTime is set, add the name clientIntentModifiedEndTime and the value "1" to the header.</li>
 * <li>If ekClientIntent_ModifiedLocation is set, add the name clientIntentModifiedLocation and the value "1" to the header.</li>
 * <li>If ekClientIntent_RespondedTentative is set and added information is needed about the host recipient, as specified in section 2.2.6.2, add the name clientIntentRespondedBusyStatus and the value "tentative" to the header.</li>
 * <li>If ekClientIntent_RespondedTentative is set, add the name clientIntentRespondedTentative and the value "1" (TRUE) to the header.</li>
 * <li>If ekClientIntent_RespondedDecline is set, add the name clientIntentRespondedDecline and the value "1" (TRUE) to the header.</li>
 * <li>If ekClientIntent_RespondedAccept is set, add the name clientIntentRespondedAccepted and the value "1" (TRUE) to the header.</li>
 * <li>If ekClientIntent_Manager is set, add the name clientIntentManager and the value "1" (TRUE) to the header.</li>
 * <li>If ekClientIntent_Delegate is set, add the name clientIntentDelegate and the value "1" (TRUE) to the header.</li>
 * <li>If ekClientIntent_DeletedWithNoResponse is set, add the name clientIntentDeletedWithNoResponse and the value "1" (TRUE) to the header.</li>
 * <li>If ekClientIntent_DeletedExceptionWithNoResponse is set, add the name clientIntentDeletedExceptionWithNoResponse and the value "1" (TRUE) to the header.</li>
 * </ul></p>
 * <p>The precedence order for generating the ProposedStartTime and ProposedEndTime reserved names is client intent ekClientIntent_RespondedTime if ekClientIntent_RespondedTime is set and PidLidNewTimeProposal is available, and then client intent ekClientIntent_RespondedLocation if ekClientIntent_RespondedLocation is set and PidLidNewTimeProposal is available. </p>
 * <p>For incoming posts, the following rules MUST be met, if the client intent is used to generate LastVerbExecuted and LastVerbExecutionTime for a calendar object:<ul>
	 * <li>If PidLidRemoteTransportMessageHeaders are stored in the <b>Append storage</b> post and they contain the name clientIntentDeletedWithNoResponse and the value "1" (TRUE), set PidTagLastVerbExecuted to the value 102.</li>
	 * <li>If PidLidRemoteTransportMessageHeaders are stored in the <b>Append storage</b> post and they contain the name clientIntentDeletedExceptionWithNoResponse and the value "1" (TRUE), set PidTagLastVerbExecuted to the value 102.</li>
	 * <li>If PidLidRemoteTransportMessageHeaders are stored in the <b>Append storage</b> post and they contain the name clientIntentRespondedAccepted and the value "1" (TRUE), set PidTagLastVerbExecuted to the value 101.</li>
	 * <li>If PidLidRemoteTransportMessageHeaders are stored in the <b>Append storage</b> post and they contain the name clientIntentRespondedDecline and the value "1" (TRUE), set PidTagLastVerbExecuted to the value 102.</li>
	 * <li>If PidLidRemoteTransportMessageHeaders are stored in the <b>Append storage</b> post and they contain the name clientIntentRespondedTentative and the value "1" (TRUE), set PidTagLastVerbExecuted to the value 103.</li>
	 * <li>If PidLidRemoteTransportMessageHeaders are stored in the <b>Append storage</b> post and they contain the name clientIntentRespondedTime and the value "1" (TRUE), set PidTagLastVerbExecuted to the value 107.</li>
	 * <li>If PidLidRemoteTransportMessageHeaders are stored in the <b>Append storage</b> post and they contain the name clientIntentRespondedExceptDecline and the value "1" (TRUE), set PidTagLastVerbExecuted to the value 102.</li>
	 * <li>Transcode the clientIntentRespondedProposedId reserved name to PidLidClientIntentId and the ProposedStartTime reserved name to PidLidNewTimeProposal if clientIntentRespondedClientIntentId is present in the headers.</li>
	 * <li>Transcode the ProposedStartTime reserved name to PidLidNewTimeProposal if clientIntentRespondedTime is present in the headers.</li>
 * </ul></p>
 * <p>The precedence order for setting PidTagLastVerbExecuted is as follows: check for client intent first, and then check for the ResponseStatus property</p>
 * <p>if ResponseStatus is present and PidLidRemoteTransportMessageHeaders are available, set PidTagLastVerbExecuted to one of the following values, based on the relationship between ResponseStatus and PidLidRemoteTransportMessageHeaders, after checking for client intent first:<ul>
	 * <li>If ResponseStatus = 0 and AvailableHeaders = clientIntentDeletedWithNoResponse = "1", PidTagLastVerbExecuted is set to 102.</li>
	 * <li>If ResponseStatus = 0 and AvailableHeaders = clientIntentDeletedExceptionWithNoResponse = "1", PidTagLastVerbExecuted is set to 102.</li>
	 * <li>If ResponseStatus = 1 and AvailableHeaders = clientIntentRespondedExceptDecline = "1", PidTagLastVerbExecuted is set to 102.</li>
	 * <li>If ResponseStatus = 1 and AvailableHeaders = clientIntentRespondedTentative = "1", PidTagLastVerbExecuted is set to 103.</li>
	 * <li>If ResponseStatus = 1 and AvailableHeaders = clientIntentRespondedAccepted = "1", PidTagLastVerbExecuted is set to 101.</li>
	 * <li>If ResponseStatus = 1 and AvailableHeaders = clientIntentRespondedDecline = "1", PidTagLastVerbExecuted is set to 102.</li>
	 * <li>If ResponseStatus = 1 and AvailableHeaders = clientIntentRespondedTime = "1", PidTagLastVerbExecuted is set to 107.</li>
	 * <li>If ResponseStatus = 3 and AvailableHeaders = clientIntentCanceled = "1" or clientIntentCanceledExcept = "1", PidTagLastVerbExecuted is set to 102.</li>
	 * <li>If ResponseStatus = 1 and AvailableHeaders does not contain clientIntentRespondedExceptDecline, clientIntentRespondedTentative, clientIntentRespondedAccepted, clientIntentRespondedDecline, or clientIntentRespondedTime  but <b>InternetMessageId</b> is present, the client that received the post SHOULD resolve PidTagLastVerbExecuted by checking the value of the RESPONSE-STATUS header field, as specified in [RFC6638] section 3.2.1:<ul>
		 * <li>If not present, set PidTagLastVerbExecuted to 102.</li>
		 * <li>If present, and a substatus code beginning with a "2.", set PidTagLastVerbExecuted to 101, 103, or 107, depending on whether the second part of the substatus code is ".0", ".1", or ".4", respectively. If the substatus code does not have one of these values, set PidTagLastVerbExecuted to 101.</li>
		 * <li>If present, and a substatus code beginning with a "3." or "5.", set PidTagLastVerbExecuted to 102.</li>
	 * </ul></li>
 * </ul></p>
 */
public final class MapiCalendarClientIntent extends com.aspose.email.system.Enum
{
	/**
	 *  The original client indented to be the meeting object manager or the responsible person
	 */
	public static final int Manager = 0x01;

	/**
	 *  The original client intended to act on behalf of the meeting object manager
	 */
	public static final int Delegate = 0x02;

	/**
	 *  The original client recorded a deletion without sending a response
	 */
	public static final int DeletedWithNoResponse = 0x04;

	/**
	 *  The original client recorded a deletion of an occurrence without sending a response
	 */
	public static final int DeletedExceptionWithNoResponse = 0x08;

	/**
	 *  The original client responded a tentative acceptance
	 */
	public static final int RespondedTentative = 0x10;

	/**
	 *  The original client responded an acceptance
	 */
	public static final int RespondedAccept = 0x20;

	/**
	 *  The original client responded a decline
	 */
	public static final int RespondedDecline = 0x40;

	/**
	 *  The original client modified the start time
	 */
	public static final int ModifiedStartTime = 0x80;

	/**
	 *  The original client modified the end time
	 */
	public static final int ModifiedEndTime = 0x100;

	/**
	 *  The original client modified the location
	 */
	public static final int ModifiedLocation = 0x200;

	/**
	 *  The original client declined the occurrence
	 */
	public static final int RespondedExceptionDecline = 0x400;

	/**
	 *  The originalclient recorded a cancellation
	 */
	public static final int Canceled = 0x800;

	/**
	 *  The originalclient recorded a cancellation of an occurrence
	 */
	public static final int ExceptionCanceled = 0x1000;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarClientIntent.class, Integer.class) {{
			addConstant(ByteStringDecoder.charset(new byte[] {}), 1L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 2L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 4L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 8L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 16L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 32L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 64L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 128L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 256L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 512L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 1024L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 2048L);
			addConstant(ByteStringDecoder.charset(new byte[] {}), 4096L);
		}});
	}

	private MapiCalendarClientIntent() {
	}
}
