// Stand-in for the NIM SDK's ResponseCode: the success code of every request, and the code an exception is shown with.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EXCEPTION = 1000;
}
