/*
 * Describes one property asset: its address and description, owner details, partition, section,
 * sub-partition and type numbers, and the lists of arrangements, discounts, municipal taxes and
 * water consumptions attached to it. The object only stores and returns values. Setters keep the
 * list passed in and getters hand back that same list, so changes made through either reference
 * are seen here. toString nests each list's own string form.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class AssetVM {

    /**
     * The fields are package-private, so classes in this package may set them without going
     * through the setters.
     */
    String address;
    /**
     * Each list field is null until its setter is called, and toString then prints it as null.
     */
    List<ArrangmentVM> arrangments;
    String dbId;
    String description;
    List<DiscountVM> discounts;
    List<MunicipalTaxVM> municipalTaxes;
    String ownerAddress;
    String ownerId;
    String ownerName;
    /**
     * Partition, section, sub-partition and type default to 0 when never set.
     */
    int partition;
    int section;
    int subPartition;
    int type;
    List<WaterConsumptionVM> waterConsumptions;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<ArrangmentVM> getArrangments() {
        return arrangments;
    }

    public void setArrangments(List<ArrangmentVM> arrangments) {
        this.arrangments = arrangments;
    }

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DiscountVM> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountVM> discounts) {
        this.discounts = discounts;
    }

    public List<MunicipalTaxVM> getMunicipalTaxes() {
        return municipalTaxes;
    }

    public void setMunicipalTaxes(List<MunicipalTaxVM> municipalTaxes) {
        this.municipalTaxes = municipalTaxes;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getPartition() {
        return partition;
    }

    public void setPartition(int partition) {
        this.partition = partition;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getSubPartition() {
        return subPartition;
    }

    public void setSubPartition(int subPartition) {
        this.subPartition = subPartition;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<WaterConsumptionVM> getWaterConsumptions() {
        return waterConsumptions;
    }

    public void setWaterConsumptions(List<WaterConsumptionVM> waterConsumptions) {
        this.waterConsumptions = waterConsumptions;
    }

    /**
     * The output starts with "AssetsResult{" and prints the lists through their own toString. An
     * ArrayList holding one arrangement therefore shows as arrangments=[Arrangment{clientId='7',
     * ...}], using ArrangmentVM's format for each element.
     */
    @Override
    public String toString() {
        return "AssetsResult{" +
                "address='" + address + '\'' +
                ", arrangments=" + arrangments +
                ", dbId='" + dbId + '\'' +
                ", description='" + description + '\'' +
                ", discounts=" + discounts +
                ", municipalTaxes=" + municipalTaxes +
                ", ownerAddress='" + ownerAddress + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", partition=" + partition +
                ", section=" + section +
                ", subPartition=" + subPartition +
                ", type=" + type +
                ", waterConsumptions=" + waterConsumptions +
                '}';
    }
}
