package com.selvolor.tuanduoduo.bean.goodsdetail;

/**
 * Event posted on the EventBus between screens; type tells what happened, message carries an
 * optional value.
 */
public class MessageEvent {

    public String message;
    public int type;

    public MessageEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }
}
