/*
 * Carries one hand of rock-paper-scissors as a custom attachment. It is stored in the JSON under
 * value as 1, 2 or 3 and turned back into the enum by matching that number.
 */
package com.evdalia.wddgsocial.main.sessions.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳: rock, scissors or paper.
 */
public class GuessAttachment extends CustomAttachment {

    public enum Guess {
        Shitou(1, "石头"),
        Jiandao(2, "剪刀"),
        Bu(3, "布");

        /**
         * The number written to and matched from the attachment JSON; desc is the Chinese name.
         */
        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    private static final String KEY_VALUE = "value";

    /**
     * The default used when nothing has been parsed.
     */
    private Guess value = Guess.Shitou;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    /**
     * An unknown or missing value reads as rock.
     */
    @Override
    protected void parseData(JSONObject data) {
        // For example, a stored value of 2 matches Jiandao on the second pass of the loop.
        for (Guess g : Guess.values()) {
            if (g.value == data.getIntValue(KEY_VALUE)) {
                value = g;
            }
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_VALUE, value.value);
        return data;
    }

    public Guess getValue() {
        return value;
    }
}
