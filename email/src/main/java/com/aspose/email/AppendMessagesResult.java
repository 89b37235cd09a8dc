package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents the result of the appending messages into IMAP server folder.
 */
public class AppendMessagesResult {

    /**
     * Initializes a new instance of the AppendMessagesResult class.
     */
    public AppendMessagesResult() {
        a = new Dictionary();
        b = new Dictionary();
        c = new List();
    }

    private final Dictionary a;

    /**
     * Gets the Succeeded messages result.
     */
    public final Dictionary getSucceeded() {
        return a;     
    }

    private final Dictionary b;

    /**
     * Gets the failed messages result.
     */
    public final Dictionary getFailed() {
        return b;
    }

    private final List c;

    /**
     * Gets the list of the message ids which haven't been handled
     */
    public final java.util.List getNotHandled() {
        return List.toJava(a());    
    }
    
    List a() {
        return c;    
    }
    
    /**
     * Adds the succeeded, failed and not handled items of the given result to this one.
     */
    final void merge(AppendMessagesResult results) {
        a(results);
    }

    final void a(AppendMessagesResult results) {
        if (results == null) {
            return;
        }
        
        for (KeyValuePair pair : (Iterable<KeyValuePair>) results.getSucceeded()) {
            this.getSucceeded().addItem(pair.getKey(), pair.getValue());
        }
        
        for (KeyValuePair pair : (Iterable<KeyValuePair>) results.getFailed()) {
            this.getFailed().addItem(pair.getKey(), pair.getValue());
        }

        this.a().addRange(results.a());
    }

    
}
