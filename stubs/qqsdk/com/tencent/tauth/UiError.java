// Stand-in for the Tencent QQ open SDK (com.tencent.tauth) written for this project: only the
// members the project's code calls.
package com.tencent.tauth;

/** Why a request to QQ failed. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
