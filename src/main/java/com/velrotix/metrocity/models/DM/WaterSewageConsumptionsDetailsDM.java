/*
 * Holds one level's number, measured amount, multiplier, step sum and running sum, each read
 * through a plain getter; there are no setters.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

/**
 * Realm row of one tariff level of a water consumption.
 */
@RealmClass
public class WaterSewageConsumptionsDetailsDM extends RealmObject {

    private int level;
    private float measuredAmount;
    private float multiplier;
    /**
     * stepSum and sumAll are stored values; nothing here computes them from the amount and
     * multiplier.
     */
    private float stepSum;
    private float sumAll;

    public int getLevel() {
        return this.level;
    }

    public float getMeasuredAmount() {
        return this.measuredAmount;
    }

    public float getMultiplier() {
        return this.multiplier;
    }

    public float getStepSum() {
        return this.stepSum;
    }

    public float getSumAll() {
        return this.sumAll;
    }
}
