/*
 * Public fields with no accessors hold one user's credential, contact, bank card and location
 * strings, plus status ints, flags and a countdown. Callers read and write the fields directly.
 * Unset ints and the countdown read 0 and unset booleans read false. So an unfilled object reads,
 * by the notes beside those fields, as level 0, without a commission account, not deposited and
 * not bound.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class UserOtherInfoResult implements Serializable {
    public String CredentialsNum;
    public String BankImg;
    public String CredentialsTypeName;

    public String Email;
    public String QQ;
    public String Mobile;
    public String Name;
    public String NoBank;
    public String BankName;
    public String HeadSculpture;

    public String SFZImg; // 身份证正面
    public String SFZBImg;// 身份证反面


    public String CredentialsType;
    public String Account;
    public String BankCurrencyType;

    public String BankCardType;
    /**
     * If BankStatus is never set it reads 0, which the note beside it gives as pending. Values
     * other than the listed ones are not rejected.
     */
    public int BankStatus;  // 生效状态 0 待审 1生效 2失败 9 授权通过
    public String BankCardNum;
    public String BankAddress;

    public String ProvinceName;
    public String CityName;
    public boolean IsPromoter;
    public String CountryName;
    public String Country;
    public String BankID;
    public String CardRemark; //银行卡备注
    public String CardName;
    public String CardStatus;
    public String BankCardName;
    public String BankCityID;
    public String BankAreaID;
    public int Level;     //0:LV0   1:LV1  2:LV2
    public int UserStatus;//0:无佣金账户 1：有佣金账户,入金之后 无佣金账户自动变为有佣金账户
    public boolean HasFirstDeposit;//true:已入金 false: 未入金
    public boolean HasBind;//true:已绑定 false: 未绑定
    /**
     * CountdownSeconds is a long count of seconds. Nothing here decrements it, so it keeps the
     * value it was given.
     */
    public long CountdownSeconds; //账户补救剩余秒数
    public boolean IsBasicAuthentication; //true:已认证,false:未认证
    public String BankProvinceID;
    public String Nickname;

    public boolean IsFrozen;
    public String Uid;
}
