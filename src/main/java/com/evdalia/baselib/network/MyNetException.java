package com.evdalia.baselib.network;

/** A call the server answered with success false; the message is its errorDesc, or its errorCode for 2111 and 2112. */
public class MyNetException extends Exception {

    public MyNetException(String message) {
        super(message);
    }
}
