/*
 * Wraps a single SecretaryInfoResult in a Result field. Both types are Serializable, so the
 * wrapper can be serialized whole.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

public class SecretarySimpleResult implements Serializable {


    public SecretaryInfoResult getResult() {
        return Result;
    }

    public void setResult(SecretaryInfoResult result) {
        Result = result;
    }

    private SecretaryInfoResult Result;
}
