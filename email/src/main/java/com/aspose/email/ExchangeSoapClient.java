/*
 * Sends SOAP requests for a set of mailbox operations to one HTTP endpoint and turns each reply
 * back into a typed response object. Every public operation method hands its request object and
 * the expected response class to sendSoapRequest. That method wraps the request through
 * wrapRequestElement, marshals it into a SOAP body, adds header elements from the configured
 * version, time zone context and impersonation, posts it with the stored credentials, and
 * unmarshals the reply body. Settings from the setters are read at send time, so a change applies
 * from the next call on. The first call also fills two pieces of instance state: a cookie
 * container and the server version info from the reply header.
 */
package com.aspose.email;

import com.aspose.email.internal.cryptography.Certificate;
import com.aspose.email.internal.cryptography.CertificateChain;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.logging.Log;
import com.aspose.email.internal.net.AuthenticationManager;
import com.aspose.email.internal.net.Authorization;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.Credentials;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.ServerCertificateValidation;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.email.system.io.Stream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

/*internal*/ class ExchangeSoapClient
{
	// register the server certificate check used by the HTTP requests
	static
	{
		// Runs once when the class is initialized, which is before any instance can send a
		// request. The anonymous callback only forwards its four arguments to validateCertificate,
		// so changing that method changes the check.
		ServerCertificateValidation.setCallback(new CertificateValidationCallback()
		{
			@Override
			public boolean validate(Object sender, CertificateChain signer, Certificate certificate,
					int errors)
			{
				return validateCertificate(sender, signer, certificate, errors);
			}
		});
	}

	/**
	 * Decides from the error count alone and ignores the sender, chain and certificate. For
	 * example, errors 0 returns true and errors 2 returns false. Being public and static, it can
	 * be called directly with the same arguments the callback receives.
	 */
	public static boolean validateCertificate(Object sender,
			CertificateChain signer, Certificate certificate, int errors)
	{
		// accept only certificates without policy errors
		return errors == 0;
	}
	
	/**
	 * Credentials are used in two places in sendSoapRequest. They are handed to the HTTP request
	 * on every call, and they build the explicit Basic Authorization header on a call that finds
	 * no inner cookie container.
	 */
	public void setCredentials(Credentials credentials)
	{
		this.credentials = credentials;
	}
	
	/**
	 * Passed to WebRequest.create on every call, so a new URL applies from the next operation on.
	 */
	public void setEndpointUrl(String endpointUrl)
	{
		this.endpointUrl = endpointUrl;
	}
	
	public void setProxy(ProxySettings proxy)
	{
		this.proxy = proxy;
	}
	
	/**
	 * Passing a container lets several clients share cookies. If its inner container is already
	 * set, sendSoapRequest skips the explicit Basic header and sends the stored cookies with
	 * pre-authentication on. Passing null makes the next call create a fresh wrapper.
	 */
	public void setCookieContainer(ExchangeCookieContainer cookieContainer)
	{
		this.cookieContainer = cookieContainer;
	}
	
	/**
	 * Values of zero or below are not used as a timeout; sendSoapRequest falls back to three
	 * minutes instead.
	 */
	public void setTimeoutMillis(int timeoutMillis)
	{
		this.timeoutMillis = timeoutMillis;
	}
	
	/**
	 * When left null, the header still carries a version, taken from
	 * ExchangeVersionType.EXCHANGE_2007_SP_1. Otherwise only the getVersion() value of this object
	 * is written.
	 */
	public void setRequestServerVersion(RequestServerVersion requestServerVersion)
	{
		this.requestServerVersion = requestServerVersion;
	}
	
	/**
	 * A non-null value is marshalled into the SOAP header of every following request until it is
	 * set back to null.
	 */
	public void setImpersonation(ExchangeImpersonationType impersonation)
	{
		this.impersonation = impersonation;
	}
	
	/**
	 * Only the Id of the context's time zone definition reaches the header. Because the header
	 * code dereferences getTimeZoneDefinition() directly, a non-null context needs a non-null
	 * definition.
	 */
	public void setTimeZoneContext(TimeZoneContextType timeZoneContext)
	{
		this.timeZoneContext = timeZoneContext;
	}
	
	/**
	 * Returns null until a container is set or the first request creates one. After that it
	 * returns the wrapper holding the session cookies, which can be handed to another client's
	 * setCookieContainer.
	 */
	public ExchangeCookieContainer getCookieContainer()
	{
		return cookieContainer;
	}
	
	/**
	 * Returns exactly what was set, so null here means the default version is being sent, not that
	 * no version header is sent.
	 */
	public RequestServerVersion getRequestServerVersion()
	{
		return requestServerVersion;
	}

	/**
	 * Builds, sends and decodes one SOAP exchange in these steps: marshal the request to DOM,
	 * build the envelope with headers, serialize it to bytes, POST it, read the reply as text,
	 * parse that back into a SOAP message, and unmarshal the body as responseClass. Any failure in
	 * these steps, including an unsupported request type, leaves as an IllegalStateException
	 * wrapping the cause.
	 */
	private Object sendSoapRequest(Object value, Class responseClass)
	{
		try
		{
			// The request is marshalled into an empty DOM document rather than straight to bytes,
			// so the document can later be attached as the SOAP body.
			DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document document = documentBuilder.newDocument();
			
			// A context is built for the runtime class of the request on each call. This lets any
			// type accepted by wrapRequestElement pass through this one method.
			JAXBContext jaxbContext = JAXBContext.newInstance(value.getClass());
			Marshaller marshaller = jaxbContext.createMarshaller();
			// Formatted output adds whitespace to the marshalled body, and that whitespace appears
			// both in the logged text and in the bytes sent.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			// For an unlisted request type, wrapRequestElement throws here, before any network
			// activity.
			marshaller.marshal(wrapRequestElement(value), document);

			// A new message from the default factory. Its header receives the elements below
			// before the body is added.
			SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
			// The version header is added on every request. Its element name is qualified with
			// TypesNamespace, while its Version attribute has no namespace.
			SOAPHeaderElement requestServerVersionElement = soapMessage.getSOAPHeader().addHeaderElement(new QName(TypesNamespace, "RequestServerVersion"));
			if (requestServerVersion == null)
				requestServerVersionElement.addAttribute(new QName("", "Version"), ExchangeVersionType.EXCHANGE_2007_SP_1.value());
			else
				requestServerVersionElement.addAttribute(new QName("", "Version"), requestServerVersion.getVersion().value());
				
			// Only a non-null context produces a TimeZoneContext header, holding a
			// TimeZoneDefinition child in no namespace.
			if (timeZoneContext != null)
			{
				SOAPElement timeZoneContextElement = soapMessage.getSOAPHeader().addHeaderElement(new QName(TypesNamespace, "TimeZoneContext"));
				SOAPElement timeZoneDefinitionElement = timeZoneContextElement.addChildElement(new QName("", "TimeZoneDefinition"));
				// The Id attribute is the only data copied from the context; it is written as an
				// unqualified attribute.
				timeZoneDefinitionElement.addAttribute(new QName("", "Id"), timeZoneContext.getTimeZoneDefinition().getId());
			}

			if (impersonation != null)
			{
				// The impersonation object is wrapped by the types factory so that it is
				// marshalled under its element name. It uses its own JAXB context and DOM
				// document, separate from the body.
				JAXBElement<ExchangeImpersonationType> impersonationElement = typesObjectFactory.createExchangeImpersonation(impersonation);
				JAXBContext impersonationJaxbContext = JAXBContext.newInstance(ExchangeImpersonationType.class);
				Marshaller impersonationMarshaller = impersonationJaxbContext.createMarshaller();
				Document impersonationDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

				impersonationMarshaller.marshal(impersonationElement, impersonationDocument);
				SOAPFactory factory = SOAPFactory.newInstance();
				// SOAPFactory.createElement turns the marshalled DOM root into a SOAPElement that
				// the header's addChildElement accepts.
				SOAPElement soapElement = factory.createElement(impersonationDocument.getDocumentElement());
				soapMessage.getSOAPHeader().addChildElement(soapElement);
			}

			// Attaches the marshalled request; the root of the DOM document becomes the body's
			// child element.
			soapMessage.getSOAPBody().addDocument(document);

			// Serializing to memory first gives the exact byte count for Content-Length and the
			// text for the debug log.
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			soapMessage.writeTo(outputStream);
			
			// The operation name in the log is the class name with every "Type" removed. For
			// example, FindItemType is logged as FindItem.
			Log.debug(">>> " + value.getClass().getSimpleName().replace("Type", "") + " >>> " + new String(outputStream.toByteArray()));
			
			// A new HTTP request object is created for every call, so all the per-request settings
			// below are applied again each time.
			HttpWebRequest httpRequest = (HttpWebRequest)WebRequest.create(endpointUrl);

			// For example, timeoutMillis 30000 gives a 30-second timeout, while 0 or -1 gives 3 *
			// 60 * 1000 = 180000 ms.
			if (timeoutMillis > 0)
				httpRequest.setTimeout(timeoutMillis);
			else
				httpRequest.setTimeout(3 * 60 * 1000);

            httpRequest.setMethod("POST");
			httpRequest.setCredentials(credentials);
			httpRequest.setContentType("text/xml; charset=utf-8");
			// The length is the byte count of the serialized envelope, which is exactly what is
			// written to the request stream below.
			httpRequest.setContentLength((long)outputStream.size());

			// Created lazily so that getCookieContainer returns a usable wrapper after the first
			// call even when none was set.
			if (cookieContainer == null)
				cookieContainer = new ExchangeCookieContainer();
				
			// An empty wrapper marks the first request of a session: it gets a new inner container
			// and an explicit Basic Authorization header built from the credentials. Once the
			// inner container exists, later calls send no explicit header and rely on the stored
			// cookies and pre-authentication.
			if (cookieContainer.getContainer() == null)
			{
				cookieContainer.setContainer(new CookieContainer());
				Authorization authorization = AuthenticationManager.authenticate("Basic", httpRequest, credentials);
				httpRequest.getHeaders().add("Authorization", authorization.getMessage());
			}

			// The same inner container is handed to each request, so cookies from one reply go out
			// with the next call and with any client sharing this wrapper.
			httpRequest.setCookieContainer(cookieContainer.getContainer());

			httpRequest.setPreAuthenticate(true);

			// Headers, length and cookies are all configured before the request stream is opened.
			// The whole envelope is written in one call, and the stream is closed before the reply
			// is requested.
			Stream requestStream = httpRequest.getRequestStream();
			requestStream.write(outputStream.toByteArray(),0, outputStream.size());
			requestStream.close();
			
			// The response is requested only after the request stream is closed. The try block
			// that follows closes and disposes the response whether decoding succeeds or throws.
			HttpWebResponse httpResponse = (HttpWebResponse)httpRequest.getResponse();
			try
			{
				StreamReader sr = new StreamReader(httpResponse.getResponseStream());
				sr.peek();
				sr.getCurrentEncoding();
				// The reply is read fully into a string so it can be logged before it is parsed.
				String s = sr.readToEnd();

				// Uses the same naming as the request log. For example, GetItemResponseType is
				// logged as GetItemResponse.
				Log.debug("<<< " + responseClass.getSimpleName().replace("Type", "") + " <<< " + s);
				
				// The text is encoded as UTF-8 and parsed into a new SOAP message, replacing the
				// request message held in the same variable.
				soapMessage = MessageFactory.newInstance().createMessage(null, new ByteArrayInputStream(s.getBytes("UTF-8")));
				
				// Like the request side, a context is built per call for the specific response
				// class.
				JAXBContext responseJaxbContext = JAXBContext.newInstance(responseClass);
				Unmarshaller unmarshaller = responseJaxbContext.createUnmarshaller();
				// Unmarshalling with an explicit declared type binds the body root to
				// responseClass whatever the element's name, so the caller's cast matches the
				// class it passed.
				JAXBElement jaxbElement = unmarshaller.unmarshal(soapMessage.getSOAPBody().extractContentAsDocument(), responseClass);

				// Server version info is read only by the first reply that reaches this step.
				// Later replies leave it unchanged, even if the endpoint URL changes.
				if (serverVersionInfo == null)
				{
					unmarshaller = JAXBContext.newInstance(ServerVersionInfo.class).createUnmarshaller();
					// Takes the first header element of the reply and unmarshals it as
					// ServerVersionInfo. If that step throws, the whole call ends in
					// IllegalStateException even though the body was already decoded.
					serverVersionInfo = (ServerVersionInfo)unmarshaller.unmarshal(soapMessage.getSOAPHeader().extractAllHeaderElements().next());
				}
				
				// Returns the bound object rather than the JAXBElement, so the operation methods
				// cast straight to their response type.
				return jaxbElement.getValue();
			}
			finally
			{
				// Runs whether decoding succeeds or throws.
				httpResponse.close();
				httpResponse.dispose();
			}
		}
		catch (Exception e)
		{
			// Every failure reaches callers as this unchecked type, with the original as its
			// cause. This covers I/O, JAXB, SAAJ and parser errors as well as the
			// IllegalArgumentException from wrapRequestElement.
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Maps the request object to the JAXBElement built by the matching messagesObjectFactory
	 * method, which supplies the root element name the marshaller writes. Only the listed types
	 * are accepted; anything else, including null, throws IllegalArgumentException.
	 */
	private Object wrapRequestElement(Object value)
	{
		// Checks run in order and the first match wins, so a subclass listed after its parent
		// would be wrapped by the parent's factory method. Some factory names differ from the type
		// name; for example, UpdateInboxRulesRequestType goes to createUpdateInboxRules.
		if (value instanceof GetFolderType)
			return messagesObjectFactory.createGetFolder((GetFolderType)value);
		else if (value instanceof FindFolderType)
			return messagesObjectFactory.createFindFolder((FindFolderType)value);
		else if (value instanceof CreateFolderType)
			return messagesObjectFactory.createCreateFolder((CreateFolderType)value);
		else if (value instanceof MoveItemType)
			return messagesObjectFactory.createMoveItem((MoveItemType)value);
		else if (value instanceof CreateItemType)
			return messagesObjectFactory.createCreateItem((CreateItemType)value);
		else if (value instanceof UpdateItemType)
			return messagesObjectFactory.createUpdateItem((UpdateItemType)value);
		else if (value instanceof FindItemType)
			return messagesObjectFactory.createFindItem((FindItemType)value);
		else if (value instanceof CreateAttachmentType)
			return messagesObjectFactory.createCreateAttachment((CreateAttachmentType)value);
		else if (value instanceof DeleteFolderType)
			return messagesObjectFactory.createDeleteFolder((DeleteFolderType)value);
		else if (value instanceof GetItemType)
			return messagesObjectFactory.createGetItem((GetItemType)value);
		else if (value instanceof DeleteItemType)
			return messagesObjectFactory.createDeleteItem((DeleteItemType)value);
		else if (value instanceof CopyItemType)
			return messagesObjectFactory.createCopyItem((CopyItemType)value);
		else if (value instanceof GetAttachmentType)
			return messagesObjectFactory.createGetAttachment((GetAttachmentType)value);
		else if (value instanceof UpdateFolderType)
			return messagesObjectFactory.createUpdateFolder((UpdateFolderType)value);
		else if (value instanceof ResolveNamesType)
			return messagesObjectFactory.createResolveNames((ResolveNamesType)value);
		else if (value instanceof AddDelegateType)
			return messagesObjectFactory.createAddDelegate((AddDelegateType)value);
		else if (value instanceof GetDelegateType)
			return messagesObjectFactory.createGetDelegate((GetDelegateType)value);
		else if (value instanceof UpdateDelegateType)
			return messagesObjectFactory.createUpdateDelegate((UpdateDelegateType)value);
		else if (value instanceof RemoveDelegateType)
			return messagesObjectFactory.createRemoveDelegate((RemoveDelegateType)value);
		else if (value instanceof GetUserAvailabilityRequestType)
			return messagesObjectFactory.createGetUserAvailabilityRequest((GetUserAvailabilityRequestType)value);
		else if (value instanceof SubscribeType)
			return messagesObjectFactory.createSubscribe((SubscribeType)value);
		else if (value instanceof SendItemType)
			return messagesObjectFactory.createSendItem((SendItemType)value);
		else if (value instanceof UnsubscribeType)
			return messagesObjectFactory.createUnsubscribe((UnsubscribeType)value);
		else if (value instanceof GetEventsType)
			return messagesObjectFactory.createGetEvents((GetEventsType)value);
		else if (value instanceof DeleteAttachmentType)
			return messagesObjectFactory.createDeleteAttachment((DeleteAttachmentType)value);
		else if (value instanceof MarkAsJunkType)
			return messagesObjectFactory.createMarkAsJunk((MarkAsJunkType)value);
		else if (value instanceof MarkAllItemsAsReadType)
			return messagesObjectFactory.createMarkAllItemsAsRead((MarkAllItemsAsReadType)value);
		else if (value instanceof CreateFolderPathType)
			return messagesObjectFactory.createCreateFolderPath((CreateFolderPathType)value);
		else if (value instanceof EmptyFolderType)
			return messagesObjectFactory.createEmptyFolder((EmptyFolderType)value);
		else if (value instanceof UpdateInboxRulesRequestType)
			return messagesObjectFactory.createUpdateInboxRules((UpdateInboxRulesRequestType)value);
		else if (value instanceof GetInboxRulesRequestType)
			return messagesObjectFactory.createGetInboxRules((GetInboxRulesRequestType)value);
		else if (value instanceof GetMailTipsType)
			return messagesObjectFactory.createGetMailTips((GetMailTipsType)value);
		else if (value instanceof CreateUserConfigurationType)
			return messagesObjectFactory.createCreateUserConfiguration((CreateUserConfigurationType)value);
		else if (value instanceof UpdateUserConfigurationType)
			return messagesObjectFactory.createUpdateUserConfiguration((UpdateUserConfigurationType)value);
		else if (value instanceof GetUserConfigurationType)
			return messagesObjectFactory.createGetUserConfiguration((GetUserConfigurationType)value);
		else if (value instanceof DeleteUserConfigurationType)
			return messagesObjectFactory.createDeleteUserConfiguration((DeleteUserConfigurationType)value);
		else if (value instanceof FindMessageTrackingReportRequestType)
			return messagesObjectFactory.createFindMessageTrackingReport((FindMessageTrackingReportRequestType)value);
		else if (value instanceof GetMessageTrackingReportRequestType)
			return messagesObjectFactory.createGetMessageTrackingReport((GetMessageTrackingReportRequestType)value);
		else if (value instanceof ApplyConversationActionType)
			return messagesObjectFactory.createApplyConversationAction((ApplyConversationActionType)value);
		else if (value instanceof FindConversationType)
			return messagesObjectFactory.createFindConversation((FindConversationType)value);
		else if (value instanceof UploadItemsType)
			return messagesObjectFactory.createUploadItems((UploadItemsType)value);
		else if (value instanceof DisconnectPhoneCallType)
			return messagesObjectFactory.createDisconnectPhoneCall((DisconnectPhoneCallType)value);
		else if (value instanceof GetPhoneCallInformationType)
			return messagesObjectFactory.createGetPhoneCallInformation((GetPhoneCallInformationType)value);
		else if (value instanceof GetServiceConfigurationType)
			return messagesObjectFactory.createGetServiceConfiguration((GetServiceConfigurationType)value);
		else if (value instanceof PlayOnPhoneType)
			return messagesObjectFactory.createPlayOnPhone((PlayOnPhoneType)value);
		else if (value instanceof ExportItemsType)
			return messagesObjectFactory.createExportItems((ExportItemsType)value);
		else if (value instanceof GetServerTimeZonesType)
			return messagesObjectFactory.createGetServerTimeZones((GetServerTimeZonesType)value);
		else if (value instanceof SyncFolderItemsType)
			return messagesObjectFactory.createSyncFolderItems((SyncFolderItemsType)value);
		else
			throw new IllegalArgumentException("value");	
	}

	/**
	 * Namespace for the RequestServerVersion and TimeZoneContext header element names built in
	 * sendSoapRequest.
	 */
	private static final String TypesNamespace = "http://schemas.microsoft.com/exchange/services/2006/types";

	/**
	 * Static and shared by all instances. In this class it only builds the impersonation header
	 * element.
	 */
	protected static final ObjectFactory typesObjectFactory = new ObjectFactory();
	
	/**
	 * Static and shared by all instances; it supplies the request element factories that
	 * wrapRequestElement picks from.
	 */
	protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory messagesObjectFactory = 
		new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory();
	
	/**
	 * Target of every POST, read again on each call.
	 */
	private String endpointUrl;
	
	private Credentials credentials;
	
	private ProxySettings proxy;
	
	/**
	 * Holds the session cookies. It is null until set or until the first call creates it, and
	 * sendSoapRequest fills in its inner container when that is missing.
	 */
	private ExchangeCookieContainer cookieContainer;

	/**
	 * Zero, the value of a new instance, selects the three-minute fallback.
	 */
	private int timeoutMillis;
	
	/**
	 * Null means the default version value is written to the header.
	 */
	private RequestServerVersion requestServerVersion;
	
	/**
	 * Filled from the header of the first reply and never cleared in this class.
	 */
	private ServerVersionInfo serverVersionInfo;

	/**
	 * Null means no impersonation header is added.
	 */
	private ExchangeImpersonationType impersonation;
	
	private TimeZoneContextType timeZoneContext;
	
	/**
	 * Null until a request has completed far enough to read the reply header.
	 */
	public ServerVersionInfo getServerVersionInfo()
	{
		return serverVersionInfo;
	}

	/**
	 * Every operation method below follows this pattern: it passes its request and the expected
	 * response class to sendSoapRequest, then casts the result to that class. Whichever operation
	 * runs first also creates the cookie container and records the server version info.
	 */
	public GetFolderResponseType getFolder(GetFolderType request)
	{
		return (GetFolderResponseType)sendSoapRequest(request, GetFolderResponseType.class);
	}

	public FindFolderResponseType findFolder(FindFolderType request)
	{
		return (FindFolderResponseType)sendSoapRequest(request, FindFolderResponseType.class);
	}

	public CreateFolderResponseType createFolder(CreateFolderType request)
	{
		return (CreateFolderResponseType)sendSoapRequest(request, CreateFolderResponseType.class);
	}

	/**
	 * The moved item data comes back in the response object; this method adds nothing beyond the
	 * shared send and decode path.
	 */
	public MoveItemResponseType moveItem(MoveItemType request)
	{
		return (MoveItemResponseType)sendSoapRequest(request, MoveItemResponseType.class);
	}

	public CreateItemResponseType createItem(CreateItemType request)
	{
		return (CreateItemResponseType)sendSoapRequest(request, CreateItemResponseType.class);
	}

	public UpdateItemResponseType updateItem(UpdateItemType request)
	{
		return (UpdateItemResponseType)sendSoapRequest(request, UpdateItemResponseType.class);
	}

	public FindItemResponseType findItem(FindItemType request)
	{
		return (FindItemResponseType)sendSoapRequest(request, FindItemResponseType.class);
	}

	public CreateAttachmentResponseType createAttachment(CreateAttachmentType request)
	{
		return (CreateAttachmentResponseType)sendSoapRequest(request, CreateAttachmentResponseType.class);
	}

	public DeleteFolderResponseType deleteFolder(DeleteFolderType request)
	{
		return (DeleteFolderResponseType)sendSoapRequest(request, DeleteFolderResponseType.class);
	}

	/**
	 * Item retrieval and the other operations all run under the same header settings, so
	 * impersonation and time zone context affect them equally.
	 */
	public GetItemResponseType getItem(GetItemType request)
	{
		return (GetItemResponseType)sendSoapRequest(request, GetItemResponseType.class);
	}

	public DeleteItemResponseType deleteItem(DeleteItemType request)
	{
		return (DeleteItemResponseType)sendSoapRequest(request, DeleteItemResponseType.class);
	}

	public CopyItemResponseType copyItem(CopyItemType request)
	{
		return (CopyItemResponseType)sendSoapRequest(request, CopyItemResponseType.class);
	}

	public GetAttachmentResponseType getAttachment(GetAttachmentType request)
	{
		return (GetAttachmentResponseType)sendSoapRequest(request, GetAttachmentResponseType.class);
	}

	public UpdateFolderResponseType updateFolder(UpdateFolderType request)
	{
		return (UpdateFolderResponseType)sendSoapRequest(request, UpdateFolderResponseType.class);
	}

	public ResolveNamesResponseType resolveNames(ResolveNamesType request)
	{
		return (ResolveNamesResponseType)sendSoapRequest(request, ResolveNamesResponseType.class);
	}

	/**
	 * Delegate operations decode their replies into classes named ResponseMessageType rather than
	 * ResponseType; whichever class is passed is what the unmarshaller binds the body root to.
	 */
	public AddDelegateResponseMessageType addDelegate(AddDelegateType request)
	{
		return (AddDelegateResponseMessageType)sendSoapRequest(request, AddDelegateResponseMessageType.class);
	}

	public GetDelegateResponseMessageType getDelegate(GetDelegateType request)
	{
		return (GetDelegateResponseMessageType)sendSoapRequest(request, GetDelegateResponseMessageType.class);
	}

	public UpdateDelegateResponseMessageType updateDelegate(UpdateDelegateType request)
	{
		return (UpdateDelegateResponseMessageType)sendSoapRequest(request, UpdateDelegateResponseMessageType.class);
	}

	public RemoveDelegateResponseMessageType removeDelegate(RemoveDelegateType request)
	{
		return (RemoveDelegateResponseMessageType)sendSoapRequest(request, RemoveDelegateResponseMessageType.class);
	}

	/**
	 * The request class carries a Request suffix, and wrapRequestElement routes it to
	 * createGetUserAvailabilityRequest; the debug log names it GetUserAvailabilityRequest.
	 */
	public GetUserAvailabilityResponseType getUserAvailability(GetUserAvailabilityRequestType request)
	{
		return (GetUserAvailabilityResponseType)sendSoapRequest(request, GetUserAvailabilityResponseType.class);
	}

	/**
	 * Subscribing, polling events and unsubscribing are separate calls, each a full request and
	 * reply that reuses the same cookie container.
	 */
	public SubscribeResponseType subscribe(SubscribeType request)
	{
		return (SubscribeResponseType)sendSoapRequest(request, SubscribeResponseType.class);
	}

	public SendItemResponseType sendItem(SendItemType request)
	{
		return (SendItemResponseType)sendSoapRequest(request, SendItemResponseType.class);
	}

	public UnsubscribeResponseType unsubscribe(UnsubscribeType request)
	{
		return (UnsubscribeResponseType)sendSoapRequest(request, UnsubscribeResponseType.class);
	}

	public GetEventsResponseType getEvents(GetEventsType request)
	{
		return (GetEventsResponseType)sendSoapRequest(request, GetEventsResponseType.class);
	}

	public DeleteAttachmentResponseType deleteAttachment(DeleteAttachmentType request)
	{
		return (DeleteAttachmentResponseType)sendSoapRequest(request, DeleteAttachmentResponseType.class);
	}

	public MarkAsJunkResponseType markAsJunk(MarkAsJunkType request)
	{
		return (MarkAsJunkResponseType)sendSoapRequest(request, MarkAsJunkResponseType.class);
	}

	public MarkAllItemsAsReadResponseType markAllItemsAsRead(MarkAllItemsAsReadType request)
	{
		return (MarkAllItemsAsReadResponseType)sendSoapRequest(request, MarkAllItemsAsReadResponseType.class);
	}

	public CreateFolderPathResponseType createFolderPath(CreateFolderPathType request)
	{
		return (CreateFolderPathResponseType)sendSoapRequest(request, CreateFolderPathResponseType.class);
	}

	public EmptyFolderResponseType emptyFolder(EmptyFolderType request)
	{
		return (EmptyFolderResponseType)sendSoapRequest(request, EmptyFolderResponseType.class);
	}

	/**
	 * The request type ends in RequestType, so the log shows UpdateInboxRulesRequest while the
	 * factory method used is createUpdateInboxRules.
	 */
	public UpdateInboxRulesResponseType updateInboxRules(UpdateInboxRulesRequestType request)
	{
		return (UpdateInboxRulesResponseType)sendSoapRequest(request, UpdateInboxRulesResponseType.class);
	}

	public GetInboxRulesResponseType getInboxRules(GetInboxRulesRequestType request)
	{
		return (GetInboxRulesResponseType)sendSoapRequest(request, GetInboxRulesResponseType.class);
	}

	public GetMailTipsResponseMessageType getMailTips(GetMailTipsType request)
	{
		return (GetMailTipsResponseMessageType)sendSoapRequest(request, GetMailTipsResponseMessageType.class);
	}

	/**
	 * The user configuration create, update, get and delete operations each send one request and
	 * decode one reply.
	 */
	public CreateUserConfigurationResponseType createUserConfiguration(CreateUserConfigurationType request)
	{
		return (CreateUserConfigurationResponseType)sendSoapRequest(request, CreateUserConfigurationResponseType.class);
	}

	public UpdateUserConfigurationResponseType updateUserConfiguration(UpdateUserConfigurationType request)
	{
		return (UpdateUserConfigurationResponseType)sendSoapRequest(request, UpdateUserConfigurationResponseType.class);
	}

	public GetUserConfigurationResponseType getUserConfiguration(GetUserConfigurationType request)
	{
		return (GetUserConfigurationResponseType)sendSoapRequest(request, GetUserConfigurationResponseType.class);
	}

	public DeleteUserConfigurationResponseType deleteUserConfiguration(DeleteUserConfigurationType request)
	{
		return (DeleteUserConfigurationResponseType)sendSoapRequest(request, DeleteUserConfigurationResponseType.class);
	}

	/**
	 * Tracking report requests use RequestType classes and decode into ResponseMessageType
	 * classes; both names come from the wrapRequestElement chain and the cast here.
	 */
	public FindMessageTrackingReportResponseMessageType findMessageTrackingReport(FindMessageTrackingReportRequestType request)
	{
		return (FindMessageTrackingReportResponseMessageType)sendSoapRequest(request, FindMessageTrackingReportResponseMessageType.class);
	}

	public GetMessageTrackingReportResponseMessageType getMessageTrackingReport(GetMessageTrackingReportRequestType request)
	{
		return (GetMessageTrackingReportResponseMessageType)sendSoapRequest(request, GetMessageTrackingReportResponseMessageType.class);
	}

	public ApplyConversationActionResponseType applyConversationAction(ApplyConversationActionType request)
	{
		return (ApplyConversationActionResponseType)sendSoapRequest(request, ApplyConversationActionResponseType.class);
	}

	public FindConversationResponseMessageType findConversation(FindConversationType request)
	{
		return (FindConversationResponseMessageType)sendSoapRequest(request, FindConversationResponseMessageType.class);
	}

	public UploadItemsResponseType uploadItems(UploadItemsType request)
	{
		return (UploadItemsResponseType)sendSoapRequest(request, UploadItemsResponseType.class);
	}

	/**
	 * Phone call operations follow the same path; the reply class again ends in
	 * ResponseMessageType.
	 */
	public DisconnectPhoneCallResponseMessageType disconnectPhoneCall(DisconnectPhoneCallType request)
	{
		return (DisconnectPhoneCallResponseMessageType)sendSoapRequest(request, DisconnectPhoneCallResponseMessageType.class);
	}

	public GetPhoneCallInformationResponseMessageType getPhoneCallInformation(GetPhoneCallInformationType request)
	{
		return (GetPhoneCallInformationResponseMessageType)sendSoapRequest(request, GetPhoneCallInformationResponseMessageType.class);
	}

	public GetServiceConfigurationResponseMessageType getServiceConfiguration(GetServiceConfigurationType request)
	{
		return (GetServiceConfigurationResponseMessageType)sendSoapRequest(request, GetServiceConfigurationResponseMessageType.class);
	}

	public PlayOnPhoneResponseMessageType playOnPhone(PlayOnPhoneType request)
	{
		return (PlayOnPhoneResponseMessageType)sendSoapRequest(request, PlayOnPhoneResponseMessageType.class);
	}

	public ExportItemsResponseType exportItems(ExportItemsType request)
	{
		return (ExportItemsResponseType)sendSoapRequest(request, ExportItemsResponseType.class);
	}

	/**
	 * When a context is set, this call also carries the TimeZoneContext header, like any other
	 * operation.
	 */
	public GetServerTimeZonesResponseType getServerTimeZones(GetServerTimeZonesType request)
	{
		return (GetServerTimeZonesResponseType)sendSoapRequest(request, GetServerTimeZonesResponseType.class);
	}

	/**
	 * This is the last entry in the wrapRequestElement chain. A new operation needs a branch there
	 * as well as a method here; otherwise its call fails with an IllegalStateException caused by
	 * IllegalArgumentException.
	 */
	public SyncFolderItemsResponseType syncFolderItems(SyncFolderItemsType request)
	{
		return (SyncFolderItemsResponseType)sendSoapRequest(request, SyncFolderItemsResponseType.class);
	}
}
