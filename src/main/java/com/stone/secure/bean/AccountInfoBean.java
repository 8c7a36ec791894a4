/*
 * Holds one user's account record: login name, stored password, contact details, integer status
 * and type codes, VIP and real-account flags, and a list of linked accounts of the same type. Each
 * field is private and reached through a plain getter and setter, except that getDecryptPassword
 * passes the stored password through AESCrypt.decrypt. Because the class is Serializable and
 * LinkedAccounts nests further AccountInfoBean objects, serializing one bean writes its linked
 * beans along with it, as long as the list object itself can be serialized.
 */
package com.stone.secure.bean;

import com.stone.secure.utils.AESCrypt;

import java.io.Serializable;
import java.util.List;

public class AccountInfoBean implements Serializable {

    private String Account;
    /**
     * Kept in its stored form: getPassword and setPassword move it unchanged, and only
     * getDecryptPassword yields the decrypted text.
     */
    private String Password;
    private String Name;
    private int CardStatus;
    private boolean IsRealAccount;
    private String Mobile;
    private String Email;
    private int AccountType;
    private int UserType;
    private boolean IsVip;
    private String StartTime;
    private String UserWechat;
    private String CredentialsNum;
    private String UID;
    private String MTGroupTypeJPushTag;
    /**
     * The setter keeps the caller's list reference, not a copy, so later edits to that list show
     * through getLinkedAccounts.
     */
    private List<AccountInfoBean> LinkedAccounts;

    public String getCredentialsNum() {
        return CredentialsNum;
    }

    public void setCredentialsNum(String credentialsNum) {
        CredentialsNum = credentialsNum;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    /**
     * The boolean accessors drop the Is prefix of their fields, so bean tools see properties named
     * vip and realAccount.
     */
    public boolean isVip() {
        return IsVip;
    }

    public void setVip(boolean vip) {
        IsVip = vip;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * Decrypts on every call without caching or writing back, so the result follows whatever
     * Password currently holds.
     */
    public String getDecryptPassword() {
        return AESCrypt.decrypt(Password);
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCardStatus() {
        return CardStatus;
    }

    public void setCardStatus(int cardStatus) {
        CardStatus = cardStatus;
    }

    public boolean isRealAccount() {
        return IsRealAccount;
    }

    public void setRealAccount(boolean realAccount) {
        IsRealAccount = realAccount;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public List<AccountInfoBean> getLinkedAccounts() {
        return LinkedAccounts;
    }

    public void setLinkedAccounts(List<AccountInfoBean> linkedAccounts) {
        LinkedAccounts = linkedAccounts;
    }

    public String getUserWechat() {
        return UserWechat;
    }

    public void setUserWechat(String userWechat) {
        UserWechat = userWechat;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getMTGroupTypeJPushTag() {
        return MTGroupTypeJPushTag;
    }

    public void setMTGroupTypeJPushTag(String MTGroupTypeJPushTag) {
        this.MTGroupTypeJPushTag = MTGroupTypeJPushTag;
    }

    @Override
    public String toString() {
        // Prints every field except MTGroupTypeJPushTag; LinkedAccounts is rendered by the list's
        // own toString, which calls this method again on each linked bean.
        return "AccountInfoBean{" +
                "Account='" + Account + '\'' +
                ", Password='" + Password + '\'' +
                ", Name='" + Name + '\'' +
                ", CardStatus=" + CardStatus +
                ", IsRealAccount=" + IsRealAccount +
                ", Mobile='" + Mobile + '\'' +
                ", Email='" + Email + '\'' +
                ", AccountType=" + AccountType +
                ", UserType=" + UserType +
                ", IsVip=" + IsVip +
                ", StartTime='" + StartTime + '\'' +
                ", UserWechat='" + UserWechat + '\'' +
                ", CredentialsNum='" + CredentialsNum + '\'' +
                ", UID='" + UID + '\'' +
                ", LinkedAccounts=" + LinkedAccounts +
                '}';
    }
}
