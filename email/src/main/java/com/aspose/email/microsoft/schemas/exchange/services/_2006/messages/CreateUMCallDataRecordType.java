package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Declares no fields of its own. Any bound content comes from BaseRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateUMCallDataRecordType", propOrder = {
})

/// 
/// The CreateUMCallDataRecordType complex type contains the attributes and elements that can be used in a CreateUMCallDataRecord request.
/// 
public class CreateUMCallDataRecordType extends BaseRequestType {


}
