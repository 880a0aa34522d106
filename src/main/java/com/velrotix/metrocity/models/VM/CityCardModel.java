/*
 * Carries a city card record: scope, type id and name, attached files, payment id, an existence
 * flag and the validThru expiry text. addAttached grows the file list, creating it on first use,
 * and toJson serializes the whole object through JsonUtil. isValid and IsAboutToExpire both derive
 * from daysValid, which compares validThru with the current time.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CityCardModel  {
    private String scopeId;
    private String typeName;
    private List<AttachedFileModel> files;
    private String paymentId;
    private int typeId;
    private boolean isCityCardExist;
    private String validThru;

    public CityCardModel() {
    }

    /**
     * Leaves typeName, paymentId and validThru null; files keeps the given list reference, so
     * addAttached appends into the caller's list.
     */
    public CityCardModel(String scopeId, List<AttachedFileModel> attachedFiles, int typeId, boolean isCityCardExist) {
        this.scopeId = scopeId;
        this.files = attachedFiles;
        this.typeId = typeId;
        this.isCityCardExist = isCityCardExist;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public List<AttachedFileModel> getAttachedFiles() {
        return files;
    }

    public void setAttachedFiles(List<AttachedFileModel> attachedFiles) {
        this.files = attachedFiles;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isCityCardExist() {
        return isCityCardExist;
    }

    public void setIsCityCardExist(boolean cityCardExist) {
        isCityCardExist = cityCardExist;
    }


    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void addAttached(int id, String name, String url) {

        // A null list is first replaced with a new ArrayList, so adding works on a model built
        // with the empty constructor.
        if(this.getAttachedFiles() == null)
        this.setAttachedFiles(new ArrayList<AttachedFileModel>() );

        this.getAttachedFiles().add(new AttachedFileModel(id,name,url));
   }

  public String toJson(){
   return  JsonUtil.SerializeToJson(this);
  }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getValidThru() {
        return validThru;
    }

    public void setValidThru(String validThru) {
        this.validThru = validThru;
    }


    /**
     * True while the day count is zero or more; because daysValid truncates toward zero, an expiry
     * 12 hours in the past still counts as 0 days and is valid.
     */
    public boolean isValid() {
        return daysValid() >= 0;
    }

    /**
     * Any count of 30 or less passes, including negative ones, so already expired cards also
     * report true.
     */
    public boolean IsAboutToExpire() {
        return daysValid() <= 30;
    }

    /**
     * Divides the millisecond difference by 86,400,000 and truncates: 45.5 days ahead gives 45,
     * and 30 hours past gives -1. When DateUtils.fromRFC3339 returns null the result is 0, which
     * makes isValid and IsAboutToExpire both true.
     */
    public int daysValid() {

        Date now = new Date();
        Date validThruDate = DateUtils.fromRFC3339(this.getValidThru() );
        return validThruDate != null ? (int) ((validThruDate.getTime() - now.getTime()) / (1000 * 60 * 60 * 24)) : 0;
    }
}
