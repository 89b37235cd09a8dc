package com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields of its own. Any bound content comes from BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateUMPromptType", propOrder = {
})

/// 
/// The CreateUMPromptType complex type contains the attributes and elements that can be used in a CreateUMPrompt request.
/// 
public class CreateUMPromptRequest extends BaseRequest {

}
