/*
 * Decrements an int but clamps at zero, so 5 becomes 4 while 0 and any negative value become 0.
 */
package com.fenviza.launcher;

import java.util.function.IntUnaryOperator;

public final class DecrementOperator implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int operand) {
        boolean debug = MainHome.debugMode;
        return operand > 0 ? operand - 1 : 0;
    }
}
