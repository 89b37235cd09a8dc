/*
 * Matches a property whose numeric id equals that of the property captured at construction,
 * ignoring name and GUID; MsgFileWriter uses it to add each named property id only once.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;

class PropertyIdPredicate extends Predicate
{
    final MessageObjectProperty property;
    final MsgFileWriter writer;
    
    PropertyIdPredicate(MsgFileWriter writer, MessageObjectProperty prop)
    {
        super();
        this.writer = writer;
        this.property = prop;
    }

    public boolean matches(MessageObjectProperty property)
    {
        return (this.property.getId() == property.getId()) ? true : false;
    }
    
    @Override
    public boolean invoke(Object obj){
        return matches((MessageObjectProperty)obj);
    }
}
