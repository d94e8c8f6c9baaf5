// Stand-in for the NIM SDK's ResponseCode: the success code of every request.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
}
