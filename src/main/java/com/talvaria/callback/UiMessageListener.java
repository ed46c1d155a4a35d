package com.talvaria.callback;

import android.os.Handler;
import android.os.Message;

/**
 * Sends every event text to the handler as well (what = PRINT, obj = the text).
 */
public class UiMessageListener extends MessageListener {

    private Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    protected void sendMessage(String message, boolean isError) {
        super.sendMessage(message, isError);
        mainHandler.sendMessage(Message.obtain(mainHandler, PRINT, message));
    }
}
