/*
 * Exposes four public string fields directly, with no accessors.
 */
package com.stone.secure.net.rxnet.result;

public class CheckTokenResult  {

        public String Pwd;
        public String Account;
        public String Name;
        public String Mobile;

}
