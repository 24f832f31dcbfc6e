/*
 * A no-argument function whose invoke always returns the Unit value, shared as UNIT.
 */
package app.tasks;

import core.UnitValue;

import functions.Producer;

import jvm.LambdaBase;

public final class ReturnsUnit extends LambdaBase implements Producer {
    public static final ReturnsUnit UNIT = new ReturnsUnit(0);

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }

    public ReturnsUnit(int i) {
        super(i);
    }
}
