// Stand-in for the NIM SDK's Friend: a friend's account and the alias the owner gave it.
package com.netease.nimlib.sdk.friend.model;

public class Friend {
    private final String account, alias;

    public Friend(String account, String alias) {
        this.account = account;
        this.alias = alias;
    }

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
    }
}
