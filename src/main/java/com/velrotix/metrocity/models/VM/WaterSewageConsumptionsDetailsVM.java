/*
 * Holds one detail row of a water and sewage consumption breakdown, identified by level, with a
 * measured amount, a multiplier, a step sum and an overall sum.
 */
package com.velrotix.metrocity.models.VM;

public class WaterSewageConsumptionsDetailsVM {

    int level;
    float measuredAmount;
    float multiplier;
    /**
     * Stored as received; nothing here multiplies measuredAmount by multiplier or accumulates
     * sumAll.
     */
    float stepSum;
    float sumAll;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getMeasuredAmount() {
        return measuredAmount;
    }

    public void setMeasuredAmount(float measuredAmount) {
        this.measuredAmount = measuredAmount;
    }

    public float getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getStepSum() {
        return stepSum;
    }

    public void setStepSum(float stepSum) {
        this.stepSum = stepSum;
    }

    public float getSumAll() {
        return sumAll;
    }

    public void setSumAll(float sumAll) {
        this.sumAll = sumAll;
    }

    @Override
    public String toString() {
        // Labels the output WaterSewageConsumptionsDetailsDM, which is how each element appears
        // inside WaterConsumptionVM.toString.
        return "WaterSewageConsumptionsDetailsDM{" +
                "level=" + level +
                ", measuredAmount=" + measuredAmount +
                ", multiplier=" + multiplier +
                ", stepSum=" + stepSum +
                ", sumAll=" + sumAll +
                '}';
    }
}
