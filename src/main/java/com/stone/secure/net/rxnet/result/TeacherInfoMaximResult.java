package com.stone.secure.net.rxnet.result;

import java.io.Serializable;

/**
 * Part of TeacherDetailResult. The app reads none of its fields.
 */
public class TeacherInfoMaximResult implements Serializable {

}
