/*
 * Builds the source text of a parameterless function from statements collected in order.
 * addStatement appends to the body list, and toString writes function name(){, then each
 * statement's text followed by a semicolon, then a closing brace.
 */
package com.belvovio.parser.internal.c.a.i.t.image;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

public class FunctionDeclaration extends Expression {
    private final String name;
    private final ItemList<Expression> body;

    public FunctionDeclaration(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException2("name");
        } else {
            this.name = name;
            this.body = new ItemList<>();
        }
    }

    /**
     * Statements are kept in call order with no duplicate check, so adding the same instance twice
     * renders it twice.
     */
    public final void addStatement(Expression expression) {
        if (expression == null) {
            throw new ArgumentNullException2("expression");
        } else {
            this.body.addItem(expression);
        }
    }

    public String toString() {
        TextBuffer builder = new TextBuffer();
        // The doubled brace is a format escape that yields one literal opening brace; an empty
        // body gives function f(){}.
        builder.appendString(StringHelper.formatWithArgs("function {0}(){{", this.name));
        Iterator iterator = this.body.getEnumerator();

        try {
            while (iterator.hasNext()) {
                Expression statement = (Expression) iterator.next();
                builder.appendString(statement + ";");
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

        builder.appendString("}");
        return builder.toString();
    }
}
