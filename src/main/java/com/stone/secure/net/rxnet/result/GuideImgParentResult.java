/*
 * Wraps a list of guide image entries under Result; the getter returns null until a list is set.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

public class GuideImgParentResult {

	private List<GuideImgResult> Result;

	public List<GuideImgResult> getResult() {
		return Result;
	}

	public void setResult(List<GuideImgResult> result) {
		Result = result;
	}

	
	
}
