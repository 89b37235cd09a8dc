/*
 * Callback that takes each Character it is given and pushes it onto the stored operand stack as a
 * byte. It then runs the stored procedure through the host's interpreter.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

class CharWriter extends Callback {
	final OperandStack stack;
	final PsArray procedure;
	final TextOperatorHost owner;

	CharWriter(TextOperatorHost textOperatorHost, OperandStack operandStack, PsArray psArray) {
		this.owner = textOperatorHost;
		this.stack = operandStack;
		this.procedure = psArray;
	}

	public void writeChar(Character c) {
		// The cast keeps only the low 8 bits, so 'A' (65) stays 65 while U+0141 becomes 0x41. The
		// push comes first so the procedure can read that byte when it runs.
		stack.push(Byte.valueOf((byte) c.charValue()));
		owner.host.interpreter().execute(procedure);
	}

	@Override
	public void invoke(Object obj) {
		writeChar((Character) obj);
	}
}
