/*
 * Wraps one int Result, which reads as 0 when never set.
 */
package com.stone.secure.net.rxnet.result;

public class IntergeResult {
	private int Result;

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

}
