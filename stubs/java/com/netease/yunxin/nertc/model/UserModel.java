// Stand-in for the NERTC call kit's UserModel: the user being called.
package com.netease.yunxin.nertc.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String imAccid;
    public String imToken;
    public String nickname;
    public String avatar;
    public long g2Uid;
}
