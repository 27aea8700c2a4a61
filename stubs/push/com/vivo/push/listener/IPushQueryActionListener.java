// Stand-in of the vivo push SDK's IPushQueryActionListener (not served): the answer to a registration id query.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}
