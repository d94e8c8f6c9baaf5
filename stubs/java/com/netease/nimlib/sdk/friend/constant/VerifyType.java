// Stand-in for the NIM SDK's friend VerifyType: how a friend request is made.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** The other account has to agree; a request back from it counts as agreeing. */
    VERIFY_REQUEST
}
