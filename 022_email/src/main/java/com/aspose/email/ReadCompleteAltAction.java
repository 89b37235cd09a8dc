/*
 * Action that reads fields through handler.owner.readFieldsInto into handler.builders[0]; it casts
 * its argument to Integer and does not use it.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ReadCompleteAltAction extends Action
{

    ReadCompleteAltAction(ResponseParserHandler handler) { this.handler = handler; }

    public void execute (Integer obj) 
    {
        handler.owner.readFieldsInto(handler.reader, handler.builders[0]);
    }

    @Override
    public void invoke (Object obj) {
        this.execute((Integer)obj);
    }

	final ResponseParserHandler handler;

}
