/*
 * Declares the accessor pairs through which Realm reads and writes a cheque model's persisted
 * fields. The bank and branch are links to other Realm objects, and the account number, cheque
 * number and issue date are held as text.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.BankDM;
import com.velrotix.metrocity.models.DM.BranchDM;

public interface ChequeDMRealmProxyInterface {
    public BankDM realmGet$bank();
    public void realmSet$bank(BankDM value);
    public String realmGet$accountNumber();
    public void realmSet$accountNumber(String value);
    public String realmGet$dateIssued();
    public void realmSet$dateIssued(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public BranchDM realmGet$branch();
    public void realmSet$branch(BranchDM value);
    public int realmGet$paymentType();
    public void realmSet$paymentType(int value);
}
