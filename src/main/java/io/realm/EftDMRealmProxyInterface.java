/*
 * Declares Realm accessor pairs for the EftDM model. It has the same bank and branch links,
 * account number and int payment type as the cheque accessors, but no cheque number or issue date.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.BankDM;
import com.velrotix.metrocity.models.DM.BranchDM;

public interface EftDMRealmProxyInterface {
    public BankDM realmGet$bank();
    public void realmSet$bank(BankDM value);
    public String realmGet$accountNumber();
    public void realmSet$accountNumber(String value);
    public BranchDM realmGet$branch();
    public void realmSet$branch(BranchDM value);
    public int realmGet$paymentType();
    public void realmSet$paymentType(int value);
}
