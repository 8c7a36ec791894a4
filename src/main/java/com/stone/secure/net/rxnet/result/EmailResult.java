/*
 * Holds two email strings, PersonEmail and CourseEmail, each null until set and reached through a
 * getter and setter.
 */
package com.stone.secure.net.rxnet.result;

public class EmailResult {


    private String PersonEmail;
    private String CourseEmail;

    public String getPersonEmail() {
        return PersonEmail;
    }

    public void setPersonEmail(String personEmail) {
        PersonEmail = personEmail;
    }

    public String getCourseEmail() {
        return CourseEmail;
    }

    public void setCourseEmail(String courseEmail) {
        CourseEmail = courseEmail;
    }
}
