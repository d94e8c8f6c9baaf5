/*
 * Carries a shared trend as nine fields exchanged with the "data" object of a type-13 custom
 * message, through key strings that begin with an upper-case letter ("MakeUserId", "DyId" and so
 * on). parseData and packData map each field to one key constant, and toJson in the base class
 * wraps the result with the superclass type number. The class also declares its own type field, so
 * getType and setType work on a value separate from the one toJson writes.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

public class ShareTrendAttachment extends CustomAttachment {
    private static final String KEY_MAKE_USER_ID = "MakeUserId";
    private static final String KEY_NIKE_NAME = "MakeNikeName";
    private static final String KEY_DY_USER_ID = "DyUserId";
    private static final String KEY_DY_NIKE_NAME = "DyNikeName";
    private static final String KEY_DY_ID = "DyId";
    private static final String KEY_DY_TITLE = "DyTitle";
    private static final String KEY_DY_CONTENT = "DyContent";
    private static final String KEY_DY_URL = "Url";
    private static final String KEY_DY_IM_ID = "ImId";
    /**
     * 动态分享用户id
     */
    private long MakeUserId;
    /**
     * 动态分享用户昵称
     */
    private String MakeNikeName;
    /**
     * 被动态分享用户id
     */
    private long DyUserId;
    /**
     * 被分享用户昵称
     */
    private String DyNikeName;
    /**
     * 动态id
     */
    private int DyId;
    /**
     * 动态标题
     */
    private String DyTitle;
    /**
     * 动态内容
     */
    private String DyContent;
    /**
     * 动态封面URL
     */
    private String Url;
    /**
     * 分享人IM id
     */
    private String ImId;

    /**
     * Hides CustomAttachment.type: this field starts at 0 and changes only through setType, while
     * the superclass field keeps 13 from the constructor.
     */
    protected int type;

    public void setMakeUserId(long makeUserId) {
        MakeUserId = makeUserId;
    }

    public void setMakeNikeName(String makeNikeName) {
        MakeNikeName = makeNikeName;
    }

    public void setDyUserId(long dyUserId) {
        DyUserId = dyUserId;
    }

    public void setDyNikeName(String dyNikeName) {
        DyNikeName = dyNikeName;
    }

    public void setDyId(int dyId) {
        DyId = dyId;
    }

    public void setDyTitle(String dyTitle) {
        DyTitle = dyTitle;
    }

    public void setDyContent(String dyContent) {
        DyContent = dyContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImId(String imId) {
        ImId = imId;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getImId() {
        return ImId;
    }

    public String getUrl() {
        return Url;
    }

    public ShareTrendAttachment() {
        super(CustomAttachmentType.ShareTrend);
    }

    /**
     * Returns the hiding field, so a parsed attachment reports 0 here until setType is called,
     * even though toJson still writes type 13.
     */
    @Override
    public int getType() {
        return type;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Read as a long with getLongValue, whereas DyUserId uses getLong. An absent key
        // gives 0.
        this.MakeUserId = data.getLongValue(KEY_MAKE_USER_ID);

        this.MakeNikeName = data.getString(KEY_NIKE_NAME);

        // getLong returns null for an absent key, and unboxing it into the long field throws
        // NullPointerException, which the parser swallows; MakeUserId and MakeNikeName are already
        // set by then.
        this.DyUserId = data.getLong(KEY_DY_USER_ID);

        this.DyNikeName = data.getString(KEY_DY_NIKE_NAME);

        // Same unboxing rule: a missing "DyId" throws and leaves DyTitle, DyContent, Url and ImId
        // null.
        this.DyId = data.getInteger(KEY_DY_ID);

        this.DyTitle = data.getString(KEY_DY_TITLE);

        this.DyContent = data.getString(KEY_DY_CONTENT);

        this.Url = data.getString(KEY_DY_URL);

        this.ImId = data.getString(KEY_DY_IM_ID);

    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();

        // The numeric fields are always put, so a packed object holds "MakeUserId", "DyUserId" and
        // "DyId" and parses back without the unboxing failure.
        data.put(KEY_MAKE_USER_ID, this.MakeUserId);

        data.put(KEY_NIKE_NAME, this.MakeNikeName);

        data.put(KEY_DY_USER_ID, this.DyUserId);

        data.put(KEY_DY_NIKE_NAME, this.DyNikeName);

        data.put(KEY_DY_ID, this.DyId);

        data.put(KEY_DY_TITLE, this.DyTitle);

        data.put(KEY_DY_CONTENT, this.DyContent);

        data.put(KEY_DY_URL, this.Url);

        data.put(KEY_DY_IM_ID, this.ImId);


        return data;
    }

    public long getMakeUserId() {
        return MakeUserId;
    }

    public String getMakeNikeName() {
        return MakeNikeName;
    }

    public long getDyUserId() {
        return DyUserId;
    }

    public String getDyNikeName() {
        return DyNikeName;
    }

    public int getDyId() {
        return DyId;
    }

    public String getDyTitle() {
        return DyTitle;
    }

    public String getDyContent() {
        return DyContent;
    }

}
