/*
 * Predicate used by readErrorText. For each line it finds the keyword position and routes position
 * 6 to readCode into code, positions 2 and 7 to readValue into text, and positions 5 and 8 to
 * readAction with actions that append fields to builders[0]. All fields are arrays owned by the
 * caller, so results appear there once readLines finishes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ResponseParserHandler extends Predicate{

  	ResponseParser2 owner;
	StreamReader reader;
	TextBuilder[] builders;
	int[] code;
	String[] text;

  	ResponseParserHandler(              	ResponseParser2 owner               ,               	StreamReader reader               ,               	TextBuilder[] builders               ,               	int[] code               ,               	String[] text               ){       this.owner = owner;       this.reader = reader;       this.builders = builders;       this.code = code;       this.text = text;      }

  	public boolean handleLine(  String line )
      {
          // Positions not listed read nothing, and every line returns true.
          int index = ResponseParser2.keywords.indexOf(line);
          switch (index)
          {
              case 6:
                  owner.readCode(reader, this.code);
                  break;
              case 2:
                  owner.readValue(reader, this.text);
                  break;
              case 5:
                  owner.readAction(reader, new ReadCompleteAction(this));
                  break;
              case 7:
                  owner.readValue(reader, this.text);
                  break;
              case 8:
                  owner.readAction(reader, new ReadCompleteAltAction(this));
                  break;
          }
          return true;
      }

    @Override
    public boolean invoke (Object obj) {
        return this.handleLine((String)obj);
    }
}
