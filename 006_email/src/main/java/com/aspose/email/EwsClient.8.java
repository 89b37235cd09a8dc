/*
 * Builds Exchange Web Services requests, sends each one through the proxy from getServiceProxy,
 * and turns the generated response types into library objects. The requests cover exporting and
 * uploading items, unified messaging phone calls, service configuration and server time zones.
 * Most operations check the response class and throw ExchangeException with the response code and
 * message text when it is not SUCCESS. Exported messages pass through toStreamedItem, while
 * createUploadItem builds the opposite request from an ExchangeStreamedItem. All three
 * getServerTimeZoneIds overloads end in the Iterable version, and timezoneLock guards the shared
 * timezoneId and timezoneDefinition, which setTimezoneId replaces and getTimezoneId reads.
 */
package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/// Client for integration with Exchange Web Services.
class EwsClient extends ServiceBase implements IEWSClient {

    // Prepares an upload request; the service reads the item from the request's Data property
    UploadItemType createUploadItem(ExchangeStreamedItem item, String folderId, CreateActionType createAction)
    {
        // The upload request must name a parent folder, so a null or empty folderId fails before
        // any request object is built.
        if (StringUtils.isNullOrEmpty(folderId))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        UploadItemType request = new UploadItemType();

        // Item data
        request.setData(item.getData());
        // The item id is copied only when present; otherwise ItemId stays unset on the request.
        if (!StringUtils.isNullOrEmpty(item.getItemId()))
        {
            request.setItemId(new ItemIdType());
            request.getItemId().setId(item.getItemId());
        }

        // Parent folder
        request.setParentFolderId((FolderIdType) TypeCast.as(this.toFolderId(folderId), FolderIdType.class));

        // createAction is passed through unchanged, so a null action reaches the request as null.
        request.setCreateAction(createAction);

        return request;
    }

    /// <summary>
    /// Exports provided items.
    /// <param name="itemIds">Array of item ids</param>
    /// <returns>Exported items (<see cref="ExchangeStreamedItem"/>[])</returns>
    /// </summary>
    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds)
    {
        // A null array and an empty array are rejected separately, with a null-argument exception
        // and an argument exception.
        if (itemIds == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (itemIds.length <= 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        // Rejects servers that report a major version of 14 or lower and a minor version of 0 or
        // lower. For example, 14.0 is refused, while 14.1 and 15.0 go ahead. When the version or
        // either component is null, the check is skipped and the request is sent.
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion() != null
                && this.getServerVersion().getMajorVersion().intValue() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion().intValue() <= 0)
        {
            throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        ArrayList list = new ArrayList();
        // Null and empty ids are dropped without error; for example, {"a", "", null} produces a
        // single item id.
        for (String id : itemIds)
        {
            if (!StringUtils.isNullOrEmpty(id))
            {
                ItemIdType idType = new ItemIdType();
                idType.setId(id);
                list.addItem(idType);
            }
        }

        // If every id was dropped, the request would carry an empty NonEmptyArrayOfItemIdsType, so
        // the method fails here before contacting the server.
        if (list.size() <= 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExportItemsType request = new ExportItemsType();

        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(list);

        // All ids go to the server in one request, and there is one response to walk.
        ExportItemsResponseType response = this.getServiceProxy().exportItems(request);

        ArrayList nativeList = new ArrayList();

        if (response.getResponseMessages() != null
                && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            // Each entry is a JAXBElement that wraps a response message. The first message that is
            // not SUCCESS aborts the whole export with ExchangeException, so items already
            // converted are discarded.
            for (Object object : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
                JAXBElement<?> element = (JAXBElement<?>)object;
                ResponseMessageType elementValue = (ResponseMessageType)element.getValue();

                if (elementValue.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.toObject(elementValue.getResponseCode()), elementValue.getMessageText()}));

                // A message of any other type becomes null here and is skipped, so the result can
                // hold fewer items than there were successful messages.
                ExportItemsResponseMessageType exportItemsResponseMessage = (ExportItemsResponseMessageType) TypeCast.as(elementValue, ExportItemsResponseMessageType.class);
                if (exportItemsResponseMessage != null)
                    nativeList.addItem(this.toStreamedItem(exportItemsResponseMessage));
            }
        }

        // Converts the untyped list into an ExchangeStreamedItem array; if no export messages came
        // back, the array has length zero.
        return (ExchangeStreamedItem[]) TypeCast.cast(nativeList.toArray(TypeCast.toType(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    /// <summary>
    /// Converts exported item response messages to <see cref="ExchangeStreamedItem"/> instance
    /// <param name="message">Message to convert</param>
    /// <returns>Converted instance of message info (<see cref="ExchangeStreamedItem"/>)</returns>
    /// </summary>
    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType message)
    {
        // toStreamedItem repeats the checks itself, and it reports a failed message as an argument
        // exception rather than as an ExchangeException.
        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeStreamedItem result = new ExchangeStreamedItem();

        // The item id is optional, but the data is always copied, even when it is null.
        if (message.getItemId() != null)
        {
            result.setItemId(message.getItemId().getId());
        }

        result.setData(message.getData());

        return result;
    }

    /// <summary>
    /// Disconnects specified phone call.
    /// </summary>
    /// <param name="phoneCallId">Identifier of phone call.</param>
    @Override
    public void disconnectPhoneCall(String phoneCallId)
    {
        // phoneCallId is used as given, with no local check, so a null or empty id reaches the
        // server.
        PhoneCallIdType requestPhoneCallId = new PhoneCallIdType();
        requestPhoneCallId.setId(phoneCallId);
        DisconnectPhoneCallType disconnectPhoneCallRef = new DisconnectPhoneCallType();
        disconnectPhoneCallRef.setPhoneCallId(requestPhoneCallId);

        DisconnectPhoneCallResponseMessageType response = this.getServiceProxy().disconnectPhoneCall(disconnectPhoneCallRef);

        // A non-success response class is the only failure signal; on success the method returns
        // nothing.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toObject(response.getResponseCode()), response.getMessageText()}));
    }

    /// <summary>
    /// Gets information on a phone call.
    /// </summary>
    /// <param name="phoneCallId">Identifier of phone call.</param>
    /// <returns>The <see cref="CallInformation"/> instance.</returns>
    @Override
    public CallInformation getCallInfo(String phoneCallId)
    {
        PhoneCallIdType requestPhoneCallId = new PhoneCallIdType();
        requestPhoneCallId.setId(phoneCallId);
        GetPhoneCallInformationType getPhoneCallInformationRef = new GetPhoneCallInformationType();
        getPhoneCallInformationRef.setPhoneCallId(requestPhoneCallId);

        GetPhoneCallInformationResponseMessageType response = this.getServiceProxy().getPhoneCallInformation(getPhoneCallInformationRef);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toObject(response.getResponseCode()), response.getMessageText()}));

        // The state and failure cause go through the two mapping methods, and a missing SIP
        // response code becomes 0. The code expects getPhoneCallInformation to be non-null.
        return new CallInformation(this.mapPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()),
            this.mapConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()),
            response.getPhoneCallInformation().getSIPResponseCode() != null ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0,
            response.getPhoneCallInformation().getSIPResponseText());
    }

    // Maps the EWS phone call state to its integer code
    protected int mapPhoneCallState(PhoneCallStateType phoneCallState)
    {
        // Switching on a null enum throws NullPointerException. The codes are IDLE 0, CONNECTING
        // 1, ALERTED 2, CONNECTED 3, DISCONNECTED 4, INCOMING 5, TRANSFERRING 6 and FORWARDING 7;
        // the cases below are not written in numeric order.
        switch (phoneCallState)
        {
            case ALERTED:
                return 2;
            case CONNECTED:
                return 3;
            case CONNECTING:
                return 1;
            case DISCONNECTED:
                return 4;
            case FORWARDING:
                return 7;
            case IDLE:
                return 0;
            case INCOMING:
                return 5;
            case TRANSFERRING:
                return 6;
            default:
                // Reached only by a constant the cases above do not list.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.toObject(phoneCallState));
        }
    }

    // Maps the EWS connection failure cause to its integer code
    protected int mapConnectionFailureCause(ConnectionFailureCauseType connectionFailureCause)
    {
        // As with the state mapping, null throws NullPointerException. The codes are NONE 0,
        // USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3 and OTHER 4.
        switch (connectionFailureCause)
        {
            case NO_ANSWER:
                return 2;
            case NONE:
                return 0;
            case OTHER:
                return 4;
            case UNAVAILABLE:
                return 3;
            case USER_BUSY:
                return 1;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.toObject(connectionFailureCause));
        }
    }

    /// <summary>
    /// Gets the UM configuration.
    /// </summary>
    /// <returns>The <see cref="UnifiedMessagingConfiguration"/> instance.</returns>
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration()
    {
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.ArrayList<String> list = new java.util.ArrayList<String>();
        list.add(StringDecoder.decode(new byte[]{}));
        // The request names exactly one configuration, and Factory2 wraps that single-name list
        // into the element the schema expects.
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(list));
        GetServiceConfigurationResponseMessageType response = this.getServiceProxy().getServiceConfiguration(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toObject(response.getResponseCode()), response.getMessageText()}));

        // Only the first configuration message is read; with no messages, or no unified messaging
        // section, configuration is null.
        UnifiedMessageServiceConfiguration configuration = (response.getResponseMessages() != null
            && response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0)
            ? ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration() : null;

        // When the server returns no configuration, the method returns null instead of throwing.
        // The constructor receives UM-enabled, the dial string and play-on-phone-enabled, in that
        // order.
        return (configuration == null)
            ? null
            : new UnifiedMessagingConfiguration(configuration.isUmEnabled(), configuration.getPlayOnPhoneDialString(), configuration.isPlayOnPhoneEnabled());
    }

    /// <summary>
    /// Plays an existing answering machine voice mail message on a user's phone.
    /// </summary>
    /// <param name="messageId">The identifier of the answering machine voice mail message.</param>
    /// <param name="phoneNumber">The phone number at which the voice mail message should be played.</param>
    /// <returns>The identifier of the resulting phone call.</returns>
    @Override
    public String playOnPhone(String messageId, String phoneNumber)
    {
        // messageId becomes the item id and phoneNumber becomes the dial string; neither is
        // checked before sending.
        ItemIdType requestItemId = new ItemIdType();
        requestItemId.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(requestItemId);
        request.setDialString(phoneNumber);

        PlayOnPhoneResponseMessageType response = this.getServiceProxy().playOnPhone(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toObject(response.getResponseCode()), response.getMessageText()}));

        // Returns null when the response carries no phone call id.
        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }

    /// Fetches all supported time zone Ids
    /// 
    /// @return Returning Array of time zone Ids
    @Override
    public String[] getServerTimeZoneIds()
    {
        // The cast selects the Iterable overload rather than the varargs one; null means no
        // filter.
        return getServerTimeZoneIds((Iterable<String>) null);
    }

    /// <summary>
    /// Fetches the time zone ids supported by the server
    /// <param name="ids">Optional ids to limit results to (e.g. user's time zone)</param>
    /// <returns>Array of Time zone ids</returns>
    /// </summary>
    @Override
    public String[] getServerTimeZoneIds(String... ids)
    {
        // Array.toGenericList adapts the varargs. An empty array still reaches the Iterable
        // overload as an empty list, which sends the request without ids.
        return getServerTimeZoneIds(Array.toGenericList(ids));
    }

    /// Gets the time zone id used to make app calendar time bindings
    /// 
    /// @return Returns time zone id that is being used by app
    @Override
    public String getTimezoneId()
    {
        // Reading under the setter's lock makes a caller wait while an update, including its
        // server call, is in progress.
        synchronized (timezoneLock)
        {
            return timezoneId;
        }
    }

    /// Sets the time zone id used to make app calendar time bindings
    /// 
    /// @param value Specifies the time zone id that is to be used for app purpose
    @Override
    public void setTimezoneId(String value)
    {
        synchronized (timezoneLock)
        {
            // Setting the current value again returns early, with no server round trip.
            if (StringUtils.equals(timezoneId, value, CodepageDefaults.getDefaultVersion()))
                return;

            // The lock stays held across the server call, so other getters and setters block until
            // it finishes.
            EwsServiceProxy c = this.getServiceProxy();

            // fetch time zone definition data
            GetServerTimeZonesType data = new GetServerTimeZonesType();
            // Requests full data for just the new id.
            data.setIds(new NonEmptyArrayOfTimeZoneIdType());
            data.getIds().getId().add(value);
            data.setReturnFullTimeZoneData(Boolean.TRUE);

            GetServerTimeZonesResponseType getServerTimeZonesResponse = c.getServerTimeZones(data);
            java.util.List responseMessages = getServerTimeZonesResponse.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            // Uses only the first response message; TypeCast.as gives null if that message is not
            // a time zone response.
            GetServerTimeZonesResponseMessageType tzResponse = (GetServerTimeZonesResponseMessageType) TypeCast.as(
                (getServerTimeZonesResponse != null
                    && responseMessages != null
                    && responseMessages.size() > 0)
                        ? (ResponseMessageType)((JAXBElement<?>)responseMessages.get(0)).getValue()
                        : null,
                GetServerTimeZonesResponseMessageType.class);
            // The definition is replaced only when the response code is NO_ERROR and at least one
            // definition is present; in that case the first definition is taken.
            if (tzResponse != null
                && tzResponse.getResponseCode() == ResponseCodeType.NO_ERROR
                && tzResponse.getTimeZoneDefinitions() != null
                && tzResponse.getTimeZoneDefinitions().getTimeZoneDefinition() != null
                && tzResponse.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0)
            {
                timezoneDefinition = tzResponse.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
            }

            // If no definition is available, a placeholder holding only the id is created, so
            // timezoneDefinition is non-null once this point is passed.
            if (timezoneDefinition == null)
            {
                // create artificial time zone
                timezoneDefinition = new TimeZoneDefinitionType();
                timezoneDefinition.setId(value);
            }

            // The id is assigned last, after the definition has been settled.
            timezoneId = value;
        }
    }

    /// <summary>
    /// Fetches all supported time zone Ids
    /// <param name="ids">Optional ids to limit results to (e.g. user's time zone)</param>
    /// <returns>Array of Time zone ids</returns>
    /// </summary>
    @Override
    public String[] getServerTimeZoneIds(Iterable ids)
    {
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        
        // The Ids element is set only when at least one id is given, so a null or empty filter
        // sends an unfiltered request. Every element must be a String, or the cast in the loop
        // throws ClassCastException.
        if (ids != null)
        {
            List<String> list = new List<String>();
            for (String id : (Iterable<String>) ids)
                list.add(id);

            if (list.size() > 0)
            {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(list);
            }
        }

        GetServerTimeZonesResponseType response = this.getServiceProxy().getServerTimeZones(request);

        // Reads only the first response message and casts it directly. A message of another type
        // raises ClassCastException rather than being skipped.
        GetServerTimeZonesResponseMessageType message = (GetServerTimeZonesResponseMessageType) ((JAXBElement<?>) response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (message.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toObject(message.getResponseCode()), message.getMessageText()}));

        // When the response has no definitions, the result stays a zero-length array instead of
        // null.
        String[] resultIds = new String[0];

        if (message.getTimeZoneDefinitions() != null
            && message.getTimeZoneDefinitions().getTimeZoneDefinition() != null)
        {
            // The array is sized to the number of definitions and filled in server order; for
            // example, three definitions give an array of length 3.
            resultIds = new String[message.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int index = 0;
            for (TimeZoneDefinitionType definition : message.getTimeZoneDefinitions().getTimeZoneDefinition())
                resultIds[index++] = definition.getId();
        }

        return resultIds;
    }
}
