/*
 * Carries one water consumption record for a tax period and year. It holds consumption split into
 * shared, private and garden parts plus a total, an estimate flag, debit and class labels, the
 * hydrometer id with previous and current readings, and a list of per-level sewage consumption
 * details. Fields are package-private with a getter and setter each, and no value is computed from
 * another here. toString renders every field, including the nested details list.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class WaterConsumptionVM {

    /**
     * Package-private, so classes in the same package can read and write these fields directly
     * without going through the setters.
     */
    String dbId;
    int taxPeriod;
    String taxPeriodDesc;
    int year;
    float sharedConsumption;
    float privateConsumption;
    float gardenConsumption;
    /**
     * Stored as given. Nothing here sums the shared, private and garden parts, so the total
     * matches their sum only if the source data does.
     */
    float totalConsumption;
    boolean estimatedConsumption;
    /**
     * Held as a float, so a value such as 12 prints as 12.0 in toString.
     */
    float debitCode;
    String debitName;
    String className;
    String hydrometerId;
    /**
     * Both readings are stored separately; no difference between them is computed in this class.
     */
    float previousReading;
    float currentReading;
    String readingString;
    /**
     * Null until set; toString then prints null for it.
     */
    List<WaterSewageConsumptionsDetailsVM> waterSewageConsumptionsDetails;


    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public int getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(int taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public String getTaxPeriodDesc() {
        return taxPeriodDesc;
    }

    public void setTaxPeriodDesc(String taxPeriodDesc) {
        this.taxPeriodDesc = taxPeriodDesc;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public float getSharedConsumption() {
        return sharedConsumption;
    }

    public void setSharedConsumption(float sharedConsumption) {
        this.sharedConsumption = sharedConsumption;
    }

    public float getPrivateConsumption() {
        return privateConsumption;
    }

    public void setPrivateConsumption(float privateConsumption) {
        this.privateConsumption = privateConsumption;
    }

    public float getGardenConsumption() {
        return gardenConsumption;
    }

    public void setGardenConsumption(float gardenConsumption) {
        this.gardenConsumption = gardenConsumption;
    }

    public float getTotalConsumption() {
        return totalConsumption;
    }

    public void setTotalConsumption(float totalConsumption) {
        this.totalConsumption = totalConsumption;
    }

    public boolean isEstimatedConsumption() {
        return estimatedConsumption;
    }

    public void setEstimatedConsumption(boolean estimatedConsumption) {
        this.estimatedConsumption = estimatedConsumption;
    }

    public float getDebitCode() {
        return debitCode;
    }

    public void setDebitCode(float debitCode) {
        this.debitCode = debitCode;
    }

    public String getDebitName() {
        return debitName;
    }

    public void setDebitName(String debitName) {
        this.debitName = debitName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getHydrometerId() {
        return hydrometerId;
    }

    public void setHydrometerId(String hydrometerId) {
        this.hydrometerId = hydrometerId;
    }

    public float getPreviousReading() {
        return previousReading;
    }

    public void setPreviousReading(float previousReading) {
        this.previousReading = previousReading;
    }

    public float getCurrentReading() {
        return currentReading;
    }

    public void setCurrentReading(float currentReading) {
        this.currentReading = currentReading;
    }

    public String getReadingString() {
        return readingString;
    }

    public void setReadingString(String readingString) {
        this.readingString = readingString;
    }

    public List<WaterSewageConsumptionsDetailsVM> getWaterSewageConsumptionsDetails() {
        return waterSewageConsumptionsDetails;
    }

    public void setWaterSewageConsumptionsDetails(List<WaterSewageConsumptionsDetailsVM> waterSewageConsumptionsDetails) {
        this.waterSewageConsumptionsDetails = waterSewageConsumptionsDetails;
    }

    @Override
    public String toString() {
        // The label reads WaterConsumptionDM, not the class name, which matters when searching
        // output. String fields are wrapped in single quotes, so a null debitName appears as
        // 'null'. Floats print with a decimal point, for example taxPeriod=3 beside
        // totalConsumption=12.5. The details list prints through List.toString, which calls each
        // element's own toString.
        return "WaterConsumptionDM{" +
                "dbId='" + dbId + '\'' +
                ", taxPeriod=" + taxPeriod +
                ", taxPeriodDesc='" + taxPeriodDesc + '\'' +
                ", year=" + year +
                ", sharedConsumption=" + sharedConsumption +
                ", privateConsumption=" + privateConsumption +
                ", gardenConsumption=" + gardenConsumption +
                ", totalConsumption=" + totalConsumption +
                ", estimatedConsumption=" + estimatedConsumption +
                ", debitCode=" + debitCode +
                ", debitName='" + debitName + '\'' +
                ", className='" + className + '\'' +
                ", hydrometerId='" + hydrometerId + '\'' +
                ", previousReading=" + previousReading +
                ", currentReading=" + currentReading +
                ", readingString='" + readingString + '\'' +
                ", waterSewageConsumptionsDetails=" + waterSewageConsumptionsDetails +
                '}';
    }
}
