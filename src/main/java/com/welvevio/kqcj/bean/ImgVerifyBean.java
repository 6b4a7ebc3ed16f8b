/*
 * Holds a verification code next to a Base64 String; this class neither encodes nor decodes it,
 * and nothing checks that the two values belong together.
 */
package com.welvevio.kqcj.bean;

public class ImgVerifyBean {

    private String verifyCode;
    private String verifyCodeBase64;

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getVerifyCodeBase64() {
        return verifyCodeBase64;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVerifyCodeBase64(String verifyCodeBase64) {
        this.verifyCodeBase64 = verifyCodeBase64;
    }
}
