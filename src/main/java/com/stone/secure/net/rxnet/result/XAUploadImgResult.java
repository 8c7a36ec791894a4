package com.stone.secure.net.rxnet.result;

/**
 * Reply of the Q&A image upload. The upload counts only when both success flags are true; the
 * stored image's address is then result.returnUrl.
 */
public class XAUploadImgResult {

    private boolean success;
    private UploadResult result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public UploadResult getResult() {
        return result;
    }

    public void setResult(UploadResult result) {
        this.result = result;
    }

    public static class UploadResult {
        private boolean success;
        private String msg;
        private String returnUrl;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public void setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
        }
    }
}
