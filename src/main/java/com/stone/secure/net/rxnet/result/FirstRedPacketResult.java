/*
 * Groups step data: a FirstStepBean, a ThirdStepBean, a FourthStepBean, a list of SecondStepsBean
 * entries and an int status, each behind a getter and setter. toString joins them, delegating to
 * each step's own toString.
 */
package com.stone.secure.net.rxnet.result;

import java.util.List;

public class FirstRedPacketResult {

    private FirstStepBean FirstStep;
    private ThirdStepBean ThirdStep;
    private FourthStepBean FourthStep;
    /**
     * Defaults to 0 when unset; any step object or the list left unset stays null.
     */
    private int OutAcitivyStatus;
    private List<SecondStepsBean> SecondSteps;

    public FirstStepBean getFirstStep() {
        return FirstStep;
    }

    public void setFirstStep(FirstStepBean firstStep) {
        FirstStep = firstStep;
    }

    public ThirdStepBean getThirdStep() {
        return ThirdStep;
    }

    public void setThirdStep(ThirdStepBean thirdStep) {
        ThirdStep = thirdStep;
    }

    public FourthStepBean getFourthStep() {
        return FourthStep;
    }

    public void setFourthStep(FourthStepBean fourthStep) {
        FourthStep = fourthStep;
    }


    public List<SecondStepsBean> getSecondSteps() {
        return SecondSteps;
    }

    public void setSecondSteps(List<SecondStepsBean> secondSteps) {
        SecondSteps = secondSteps;
    }

    public int getOutAcitivyStatus() {
        return OutAcitivyStatus;
    }

    public void setOutAcitivyStatus(int outAcitivyStatus) {
        OutAcitivyStatus = outAcitivyStatus;
    }

    /**
     * The status prints under the label OutActivityStatus, spelled differently from the field, and
     * null steps print as null, for example FirstRedPacketResult{FirstStep=null, ...,
     * OutActivityStatus=0, SecondSteps=null}.
     */
    @Override
    public String toString() {
        return "FirstRedPacketResult{" +
                "FirstStep=" + FirstStep +
                ", ThirdStep=" + ThirdStep +
                ", FourthStep=" + FourthStep +
                ", OutActivityStatus=" + OutAcitivyStatus +
                ", SecondSteps=" + SecondSteps +
                '}';
    }
}
