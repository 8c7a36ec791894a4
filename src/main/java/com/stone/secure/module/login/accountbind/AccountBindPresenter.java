/*
 * Declares an empty public class with no fields or methods.
 */
package com.stone.secure.module.login.accountbind;

public class AccountBindPresenter {
}
