/*
 * Wraps a single VipTeacherParenResult under the StarTeacher name, and is Serializable.
 */
package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

// 明星医生|推荐
public class GoldTeacherResult implements Serializable {

	private VipTeacherParenResult StarTeacher;//推荐

	public VipTeacherParenResult getStarTeacher() {
		return StarTeacher;
	}

	public void setStarTeacher(VipTeacherParenResult starTeacher) {
		StarTeacher = starTeacher;
	}

}
