package com.common.app.base.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules that sign-in (phone check) and the lists (time of a post or comment) rest on. */
public class CommonUtilsTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingOneThreeToNine() {
        assertTrue(RegexUtils.checkMobile("13812345678"));
        assertTrue(RegexUtils.checkMobile("19912345678"));
        assertFalse(RegexUtils.checkMobile("12812345678"));
        assertFalse(RegexUtils.checkMobile("1381234567"));
        assertFalse(RegexUtils.checkMobile("138123456789"));
        assertFalse(RegexUtils.checkMobile("1381234567a"));
        assertFalse(RegexUtils.checkMobile(null));
    }

    @Test
    public void timeIsToldAsHowLongAgoWithinADayElseInTheGivenFormat() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.formatDateStr2Desc(ago(now, 20_000), "MM-dd HH:mm"));
        assertEquals("5分钟前", TimeUtil.formatDateStr2Desc(ago(now, 5 * 60_000 + 1000), "MM-dd HH:mm"));
        assertEquals("3小时前", TimeUtil.formatDateStr2Desc(ago(now, 3 * 3600_000 + 1000), "MM-dd HH:mm"));
        Date old = new Date(now - 2 * 86400_000L);
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(old), TimeUtil.formatDateStr2Desc(TimeUtil.date2Str(old, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
        assertEquals("", TimeUtil.formatDateStr2Desc(TimeUtil.date2Str(null, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"));
    }

    private static String ago(long now, long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now - ms));
    }
}
