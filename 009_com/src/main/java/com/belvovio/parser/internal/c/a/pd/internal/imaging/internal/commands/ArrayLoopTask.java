package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.ImageValue;

class ArrayLoopTask implements Runnable {
    final StackOperators owner;

    ArrayLoopTask(StackOperators owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ImageValue array = (ImageValue) owner.getOperandStack().pop();
        ImageValue other = (ImageValue) owner.getOperandStack().pop();
        // Runs the procedure on top of the stack for each element of the array beneath it.
        owner.getGraphicsState().getLoopHelper().forEach(other, new ImageResultCallback(this, array));
    }
}
