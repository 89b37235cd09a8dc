/*
 * Translates between the client's user-configuration and message-tracking objects and the EWS
 * request and response types, and sends each request through getService(). A user-configuration
 * name goes through toUserConfigurationNameType into a get or delete request, and a successful get
 * response comes back through toUserConfiguration, which rebuilds the name and decodes each
 * dictionary entry with fromDictionaryObject. toDictionaryObject does the reverse for a single
 * value. Message-tracking searches go from options to a request in
 * createFindMessageTrackingRequest and return as MessageTrackingReportInfo arrays. All four public
 * operations reject a null argument and throw ExchangeException, carrying the response code and
 * message text, when the response class is not SUCCESS.
 */
package com.aspose.email;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.primitives.LongArrayLookup;
import com.aspose.email.internal.primitives.LongArrayMatcher;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.b.UnsignedLongParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;

class EwsClient extends ServiceBase implements IEWSClient {
  // Maps a value to an EWS dictionary object; returns null for unsupported value types.
  static UserConfigurationDictionaryObjectType toDictionaryObject(Object o) {
    UserConfigurationDictionaryObjectType result = new UserConfigurationDictionaryObjectType();
    // Branches are tested in order, so the first matching type decides the EWS type. A DateTime is
    // converted to universal time before formatting, so the stored text does not depend on the
    // value's local offset.
    if (TypeCast.isInstanceOf(o, DateTime.class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
      result.getValue().add(((DateTime) (TypeCast.unboxTo(o, DateTime.class))).toUniversalTime().toString(""));
    } else if (TypeCast.isInstanceOf(o, Boolean.class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
      // Lowering the text keeps the stored boolean in lower case, so it is written as true or
      // false.
      result.getValue().add(StringUtils.toLower(o.toString()));
    } else if (TypeCast.isInstanceOf(o, Byte.class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
      result.getValue().add(o.toString());
    } else if (TypeCast.isInstanceOf(o, String.class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.STRING);
      result.getValue().add((String) o);
    } else if (TypeCast.isInstanceOf(o, Integer.class) || TypeCast.isInstanceOf(o, Short.class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
      result.getValue().add(o.toString());
    } else if (TypeCast.isInstanceOf(o, Long.class) || TypeCast.isInstanceOf(o, Integer.class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
      result.getValue().add(o.toString());
    } else if (TypeCast.isInstanceOf(o, Long.class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
      result.getValue().add(o.toString());
    } else if (TypeCast.isInstanceOf(o, Long.class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_64);
      result.getValue().add(o.toString());
    } else if (TypeCast.isInstanceOf(o, String[].class)) {
      result.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
      for (String s : (String[]) o) {
        result.getValue().add(s);
      }
    } else if (TypeCast.isInstanceOf(o, byte[].class)) {
      // Each byte is formatted on its own by ByteParser.format, so a three-byte array yields three
      // value strings.
      result.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
      if (o != null) {
        byte[] bytes = (byte[]) o;
        for (int i = 0; i < bytes.length; i++) {
          result.getValue().add(ByteParser.format(bytes[i]));
        }
      }
    } else {
      // Other types produce null, which lets callers skip values the dictionary cannot hold.
      result = null;
    }
    return result;
  }

  @Override
  public UserConfiguration getUserConfiguration(UserConfigurationName name) {
    if (name == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    // The request built by createGetRequest is sent synchronously, and only the first response
    // message is examined.
    GetUserConfigurationResponseType response = getService().getUserConfiguration(createGetRequest(name));
    // A non-SUCCESS class on the first message aborts with ExchangeException formatted from that
    // message's response code and text.
    if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
      throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] {
          (TypeCast.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode())),
          ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
    }
    // On success the first message is cast to the get-response type. A missing configuration makes
    // toUserConfiguration throw AsposeArgumentNullException.
    return toUserConfiguration(((GetUserConfigurationResponseMessageType) response.getResponseMessages().getItems().get(0))
        .getUserConfiguration());
  }

  /**
   * The name is rebuilt first, because the UserConfiguration constructor needs it. Binary data,
   * XML data, id and dictionary are then copied only when present.
   */
  UserConfiguration toUserConfiguration(UserConfigurationType type) {
    if (type == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    UserConfiguration configuration = new UserConfiguration(toUserConfigurationName(type.getUserConfigurationName()));
    if (type.getBinaryData() != null) {
      configuration.setBinaryData(type.getBinaryData());
    }
    if (type.getXmlData() != null) {
      configuration.setXmlData(type.getXmlData());
    }
    // The id is taken only when the item id exists and its text is non-empty, so an empty id
    // leaves the configuration's id unset.
    if (type.getItemId() != null && !StringUtils.isNullOrEmpty((type.getItemId().getId()))) {
      configuration.setId(type.getItemId().getId());
    }
    if (type.getDictionary() != null) {
      for (UserConfigurationDictionaryEntryType entry : (java.util.List<UserConfigurationDictionaryEntryType>) type.getDictionary()
          .getDictionaryEntry()) {
        Object key = null;
        Object value = null;
        // The && short-circuits, so the value is decoded only after the key decodes. An entry
        // whose key or value yields null is dropped silently instead of failing the whole
        // conversion.
        if ((key = fromDictionaryObject(entry.getDictionaryKey())) != null
            && (value = fromDictionaryObject(entry.getDictionaryValue())) != null) {
          configuration.getDictionaryTable().addItem(key, value);
        }
      }
    }
    return configuration;
  }

  // Parses an EWS dictionary object back into a value; returns null when it cannot be parsed.
  Object fromDictionaryObject(UserConfigurationDictionaryObjectType type) {
    // Switching on the enum needs both the argument and its type to be non-null; a null enum in a
    // switch throws NullPointerException.
    switch (type.getType()) {
      case DATE_TIME: {
        // Each parse helper returns its result through a one-element array. Seeding it with a
        // fresh DateTime keeps times[0] defined when parsing is skipped, and CloneTo copies the
        // outcome into time.
        DateTime time = new DateTime();
        DateTime[] times = {time};
        // When the value list is null or empty, the && stops before tryParse, parsed stays false,
        // and the case falls through to return null.
        boolean parsed = type.getValue() != null && type.getValue().size() > 0
            && DateTime.tryParse((String) type.getValue().get(0), times);
        times[0].CloneTo(time);
        if (parsed)
          return TypeCast.box(time);
        break;
      }
      case BOOLEAN: {
        boolean[] values = {false};
        boolean parsed = type.getValue() != null && type.getValue().size() > 0
            && BooleanParser.tryParse((String) type.getValue().get(0), values);
        boolean value = values[0];
        if (parsed)
          return TypeCast.box(value);
        break;
      }
      case BYTE: {
        byte[] values = {0};
        boolean parsed = type.getValue() != null && type.getValue().size() > 0
            && ByteParser.tryParse((String) type.getValue().get(0), values);
        byte value = values[0];
        if (parsed)
          return TypeCast.box(value);
        break;
      }
      case STRING: {
        // Only the first string is used, and any further values are ignored. An empty list yields
        // null.
        if (type.getValue() != null && type.getValue().size() > 0)
          return type.getValue().get(0);
        break;
      }
      case INTEGER_32: {
        int[] values = {0};
        boolean parsed = type.getValue() != null && type.getValue().size() > 0
            && IntFormatter.tryParse((String) type.getValue().get(0), values);
        int value = values[0];
        if (parsed)
          return TypeCast.box(value);
        break;
      }
      case UNSIGNED_INTEGER_32: {
        // The unsigned 32-bit value is read into a long because its range exceeds int. For
        // example, "4294967295" parses into a long, while an int tops out at 2147483647.
        long[] values = {0L};
        boolean parsed = type.getValue() != null && type.getValue().size() > 0
            && LongArrayMatcher.tryParse((String) type.getValue().get(0), values);
        long value = values[0];
        if (parsed)
          return TypeCast.box(value);
        break;
      }
      case INTEGER_64: {
        long[] values = {0L};
        boolean parsed = type.getValue() != null && type.getValue().size() > 0
            && LongArrayLookup.tryParse((String) type.getValue().get(0), values);
        long value = values[0];
        if (parsed)
          return TypeCast.box(value);
        break;
      }
      case UNSIGNED_INTEGER_64: {
        long[] values = {0L};
        boolean parsed = type.getValue() != null && type.getValue().size() > 0
            && UnsignedLongParser.tryParse((String) type.getValue().get(0), values);
        long value = values[0];
        if (parsed)
          return TypeCast.box(value);
        break;
      }
      case STRING_ARRAY: {
        // The list held by getValue() is returned directly, so a string array comes back as a List
        // of strings rather than as the String[] that toDictionaryObject accepts.
        if (type.getValue() != null)
          return type.getValue();
        break;
      }
      case BYTE_ARRAY: {
        if (type.getValue() != null) {
          // Each string is parsed independently into a boxed Byte, and strings that fail to parse
          // are skipped. For example, values 1, x, 3 give a list of 1 and 3, so the result can be
          // shorter than the input.
          ArrayList list = new ArrayList();
          byte value = 0;
          for (String s : (java.util.List<String>) type.getValue()) {
            // The array is seeded with the previous value, and a successful parse overwrites it
            // before the value is added.
            byte[] values = {value};
            boolean parsed = ByteParser.tryParse(s, values);
            value = values[0];
            if (parsed)
              list.addItem(TypeCast.box(value));
          }
          return list;
        }
        break;
      }
      default: {
        break;
      }
    }
    return null;
  }

  UserConfigurationName toUserConfigurationName(UserConfigurationNameType type) {
    if (type == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    String name = type.getName();
    String folderId = null;
    // When both a folder id and a distinguished folder id are present, the distinguished one wins
    // because it is assigned last. When neither is present, folderId stays null.
    if (type.getFolderId() != null) {
      folderId = toFolderIdString(type.getFolderId());
    }
    if (type.getDistinguishedFolderId() != null) {
      folderId = type.getDistinguishedFolderId().getId().value();
    }
    return new UserConfigurationName(name, folderId);
  }

  @Override
  public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
    if (userConfigurationName == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    // Deletion builds its request from the same name conversion as retrieval. Success returns
    // nothing, and failure is reported the same way as in getUserConfiguration.
    DeleteUserConfigurationResponseType response = getService().deleteUserConfiguration(createDeleteRequest(userConfigurationName));
    if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
      throw new ExchangeException(
          StringUtils.format(
              StringDecoder.decode(new byte[]{}),
              new Object[] {
                  (TypeCast.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode())),
                  ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
    }
  }

  DeleteUserConfigurationType createDeleteRequest(UserConfigurationName name) {
    DeleteUserConfigurationType request = new DeleteUserConfigurationType();
    request.setUserConfigurationName(toUserConfigurationNameType(name));
    return request;
  }

  /**
   * The name argument is dereferenced without a check, so the public callers' null checks are what
   * protect it.
   */
  UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName name) {
    UserConfigurationNameType userConfigName = new UserConfigurationNameType();
    userConfigName.setName(name.getName());
    // A null or empty folder id leaves the item unset, so the request carries only the
    // configuration name.
    if (!StringUtils.isNullOrEmpty(name.getFolderId())) {
      userConfigName.setItem(toFolderIdType(name.getFolderId()));
    }
    return userConfigName;
  }

  GetUserConfigurationType createGetRequest(UserConfigurationName name) {
    GetUserConfigurationType request = new GetUserConfigurationType();
    request.setUserConfigurationName(toUserConfigurationNameType(name));
    // Exactly one entry is added to the requested properties list; it determines which parts of
    // the configuration the server returns.
    request.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
    return request;
  }

  @Override
  public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions findOptions) {
    if (findOptions == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    FindMessageTrackingReportResponseMessageType response = getService().findMessageTrackingReport(createFindMessageTrackingRequest(findOptions));
    // The single response message's class is checked directly, unlike the user-configuration
    // calls, which index into a list of messages.
    if (response.getResponseClass() != ResponseClassType.SUCCESS) {
      throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
          new Object[] { (TypeCast.box(response.getResponseCode())), response.getMessageText() }));
    }
    ArrayList info = new ArrayList();
    // When the response has no search results, the loop is skipped and an empty array is returned
    // rather than null.
    if (response.getMessageTrackingSearchResults() != null) {
      for (FindMessageTrackingSearchResultType result : (java.util.List<FindMessageTrackingSearchResultType>) response
          .getMessageTrackingSearchResults().getMessageTrackingSearchResult()) {
        info.addItem((toMessageTrackingReportInfo(result)));
      }
    }
    // The untyped ArrayList is turned into a typed array so callers receive
    // MessageTrackingReportInfo[] in server order.
    return (MessageTrackingReportInfo[]) TypeCast.castTo((info.toArray(TypeCast.typeOf(MessageTrackingReportInfo.class))),
        MessageTrackingReportInfo[].class);
  }

  MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType result) {
    if (result == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    // The report id, previous hop server, subject and submitted time are copied unconditionally.
    // Recipients and sender are copied only when present.
    MessageTrackingReportInfo info = new MessageTrackingReportInfo();
    info.setMessageTrackingReportId(result.getMessageTrackingReportId());
    info.setPreviousHopServer(result.getPreviousHopServer());
    if (result.getRecipients() != null) {
      // Each mailbox becomes a MailAddress built from its address and display name, in the order
      // the server listed them.
      for (EmailAddressType type : (java.util.List<EmailAddressType>) result.getRecipients().getMailbox()) {
        info.getRecipients().addMailAddress(new MailAddress(type.getEmailAddress(), type.getName()));
      }
    }
    if (result.getSender() != null) {
      info.setSender(new MailAddress(result.getSender().getEmailAddress(), result.getSender().getName()));
    }
    info.setSubject(result.getSubject());
    // The submitted time is converted by DateTimeConverter from the EWS form into the client's
    // DateTime.
    info.setSubmittedTime(DateTimeConverter.toDateTime(result.getSubmittedTime()));
    return info;
  }

  FindMessageTrackingReportRequestType createFindMessageTrackingRequest(FindMessageTrackingReportOptions options) {
    // Domain is the only required option. A null or empty domain raises ExchangeException before
    // any request object is created.
    if (StringUtils.isNullOrEmpty(options.getDomain())) {
      throw new ExchangeException(StringDecoder.decode(new byte[]{}));
    }
    FindMessageTrackingReportRequestType request = new FindMessageTrackingReportRequestType();
    request.setDomain(options.getDomain());
    // Optional string options are copied only when non-empty, so an empty string is omitted from
    // the request rather than sent as an empty element.
    if (!StringUtils.isNullOrEmpty(options.getScope())) {
      request.setScope(options.getScope());
    }
    // Sender, recipient and federated delivery mailbox are set only when non-null, each converted
    // by toEmailAddressType.
    if (options.getSender() != null) {
      request.setSender(toEmailAddressType(options.getSender()));
    }
    if (options.getRecipient() != null) {
      request.setRecipient(toEmailAddressType(options.getRecipient()));
    }
    if (options.getFederatedDeliveryMailbox() != null) {
      request.setFederatedDeliveryMailbox(toEmailAddressType(options.getFederatedDeliveryMailbox()));
    }
    if (!StringUtils.isNullOrEmpty(options.getSubject())) {
      request.setSubject(options.getSubject());
    }
    if (!StringUtils.isNullOrEmpty(options.getDiagnosticsLevel())) {
      request.setDiagnosticsLevel(options.getDiagnosticsLevel());
    }
    if (!StringUtils.isNullOrEmpty(options.getMessageId())) {
      request.setMessageId(options.getMessageId());
    }
    // DateTime.MinValue acts as the unset marker, so only other start and end values reach the
    // request. A clone is passed to the converter rather than the options' own value.
    if (DateTime.op_Inequality(options.getStartDateTimeValue(), DateTime.MinValue)) {
      request.setStartDateTime(DateTimeConverter.fromDateTime(options.getStartDateTimeValue().Clone()));
    }
    if (DateTime.op_Inequality(options.getEndDateTimeValue(), DateTime.MinValue)) {
      request.setEndDateTime(DateTimeConverter.fromDateTime(options.getEndDateTimeValue().Clone()));
    }
    return request;
  }

  @Override
  public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions reportOptions) {
    if (reportOptions == null) {
      throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    GetMessageTrackingReportResponseMessageType response = getService().getMessageTrackingReport(toGetMessageTrackingReportRequest(reportOptions));
    // A failing response class raises ExchangeException with the response code and text, before
    // the report field is inspected.
    if (response.getResponseClass() != ResponseClassType.SUCCESS) {
      throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
          new Object[] { (TypeCast.box(response.getResponseCode())), response.getMessageText() }));
    }
    // A successful response without a report yields null rather than an exception, so callers must
    // handle a null result.
    if (response.getMessageTrackingReport() == null) {
      return null;
    }
    MessageTrackingReport report;
    return (report = toMessageTrackingReport(response.getMessageTrackingReport()));
  }
}
