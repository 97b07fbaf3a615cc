// Stand-in for the Tencent QQ open SDK (com.tencent.tauth) written for this project: only the
// members the project's code calls.
package com.tencent.tauth;

/** Outcome of a request to QQ. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
