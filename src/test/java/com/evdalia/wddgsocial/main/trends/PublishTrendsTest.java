/*
 * Publishes trends as a newly signed-up account through the trends tab's menu on the main screen,
 * then checks the backend's record and the feed row. Before each test, preferences are cleared,
 * the account is stored and logged in to the IM service, and MainActivity is started; every screen
 * built through start is kept in screens so closeScreens closes it afterwards. Picked media are
 * small files made in the cache dir and handed to the screens as their result intents or callbacks
 * would hand them. The backend is then asked for the trend, and the bytes it serves are compared
 * with those files. Clicks that must get past the app's double-click guard go through clickLater,
 * and waitFor runs the main looper while answers arrive from other threads.
 */
package com.evdalia.wddgsocial.main.trends;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.Screens;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.main.MainActivity;
import com.evdalia.wddgsocial.others.viewimage.model.navigator.ViewImageNaviPar;
import com.evdalia.wddgsocial.video.utils.audiorecord.MediaRecordUtil;
import com.evdalia.wddgsocial.video.view.frangment.VideoShootingFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Seed;

/**
 * Publishing trends from the trends tab's "+", watching a video trend full screen and paging through a
 * trend's pictures, as a new user, against the backend stand-in. The album and the recorders are stand-ins
 * without media: the test hands over the files they would return.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTrendsTest {
    /**
     * Controllers of every screen built through start, in build order, closed together after each
     * test.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private JsonObject me;
    private Activity main;

    @Before
    public void signInAndOpenTheMainScreen() {
        // Cleared first so no key from an earlier test carries over.
        SpUtil.clear();
        // The number is 137 plus the microsecond clock modulo 10^8, padded to eight digits:
        // 123456789012 microseconds gives 13756789012.
        me = Seed.signUp(String.format("137%08d", System.nanoTime() / 1000 % 100_000_000));
        SpUtil.saveLong("userId", me.get("UserId").getAsLong());
        SpUtil.saveString("userToken", me.get("Token").getAsString());
        SpUtil.saveString("imId", me.get("NeteaseId").getAsString());
        SpUtil.saveBoolean("isSignIn", true);
        // Logs in to the IM service without waiting for the answer; DemoCache gets the same
        // account id.
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.get("NeteaseId").getAsString(), me.get("NetEaseToken").getAsString()));
        DemoCache.setAccount(me.get("NeteaseId").getAsString());
        // Kept for fromPopup, which opens its menu, and for row, which searches its feed.
        main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @After
    public void closeScreens() {
        Screens.close(screens);
    }

    /** Two album pictures (a picked one opens in the viewer), text and a hot label; the trend is listed with the pictures the stand-in serves, which open in the viewer and page. */
    @Test
    public void picturesTrend() throws IOException {
        Seed.post(me, "上一条", "摄影"); // a topic, so that there are hot labels
        Activity publish = fromPopup(R.id.tv_popup_trends_album);
        File[] pictures = {file("a.png", 1), file("b.png", 2)};
        ArrayList<Uri> picked = new ArrayList<>();
        for (File picture : pictures) picked.add(Uri.fromFile(picture));
        // Answers the album's request with the picked file Uris under the key the publish screen
        // reads.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        ViewGroup grid = publish.findViewById(R.id.gv_publish_trends_image);
        waitFor(() -> grid.getChildCount() == 3); // the pictures and the "add" cell
        // Taps the second picture's image; the viewer must get both paths and position 1.
        clickLater(grid.getChildAt(1).findViewById(R.id.iv_item_publish_trends_item_image));
        // Read straight after clickLater's click, which starts the viewer without the looper being
        // idled.
        ViewImageNaviPar shown = shadowOf(publish).getNextStartedActivity().getParcelableExtra("keyNavigator");
        assertEquals(picked, shown.getPathList());
        assertEquals(1, shown.getPosition());
        EditText content = publish.findViewById(R.id.et_publish_trends_content);
        // The text has a trailing space; trend() matches by substring, so the lookup without it
        // still finds the trend.
        content.setText("两张照片 ");
        ViewGroup labels = publish.findViewById(R.id.rv_publish_trends_label);
        waitFor(() -> labels.getChildCount() > 0);
        // The first hot label is read, then tapped; publishing must wrap it in # marks inside the
        // content.
        String label = ((TextView) labels.getChildAt(0).findViewById(R.id.tv_text)).getText().toString();
        labels.getChildAt(0).findViewById(R.id.tv_text).performClick();
        // The action bar's text menu publishes; the screen finishes once the trend is accepted.
        clickLater(publish.findViewById(R.id.tv_action_bar_text_menu));
        waitFor(publish::isFinishing);

        JsonObject trend = trend("两张照片");
        assertTrue(trend.get("DyContent").getAsString().contains("#" + label + "#"));
        for (int i = 0; i < 2; i++) {
            // Each served picture must match its file's bytes in picked order: {1,7,7} for a.png
            // and {2,7,7} for b.png.
            assertArrayEquals(Files.readAllBytes(pictures[i].toPath()), served(trend.getAsJsonArray("UrlList").get(i)));
        }
        // The single-trend call returns the label list, whose first name must be the tapped label.
        JsonObject detail = Seed.call(me, "JJ_DynamicInfo/GetSingleDynamicInfo", id(trend)).getAsJsonObject();
        assertEquals(label, detail.getAsJsonArray("LabelList").get(0).getAsJsonObject().get("name").getAsString());
        // row waits until the feed shows the trend; its picture grid must hold two cells.
        ViewGroup feedGrid = row("两张照片").findViewById(R.id.gv_item_trends_image_content);
        assertEquals(2, feedGrid.getChildCount());

        clickLater(feedGrid.getChildAt(0).findViewById(R.id.iv_item_trends_item_image));
        // Tapping the first feed picture starts the viewer from main, at index 1/2.
        Activity viewer = start(shadowOf(main).getNextStartedActivity());
        TextView index = viewer.findViewById(R.id.tv_selected_preview_index);
        assertEquals("1/2", index.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.vp_selected_preview)).setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
    }

    /** A short video from the recorder screen; its trend plays the stand-in's copy full screen. */
    @Test
    public void videoTrend() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The take-video entry opens the recorder screen, a FragmentActivity whose first fragment
        // is the shooting fragment.
        FragmentActivity release = (FragmentActivity) fromPopup(R.id.tv_popup_trends_take_video);
        View record = release.findViewById(R.id.record);
        // Press, two seconds of looper time, release: a held record button.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        release.findViewById(R.id.iv_complete).performClick();
        File video = file("record.mp4", 3);
        // Gives the metadata retriever a 64x48 frame for this path, so reading a frame from the
        // file succeeds.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ((VideoShootingFragment) release.getSupportFragmentManager().getFragments().get(0)).onSaveVideoSuccess(video.getPath());
        Activity publish = start(shadowOf(release).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.et_publish_trends_content)).setText("一段视频");
        clickLater(publish.findViewById(R.id.tv_action_bar_text_menu));
        waitFor(publish::isFinishing);

        JsonObject trend = trend("一段视频");
        JsonObject media = trend.getAsJsonArray("UrlList").get(0).getAsJsonObject();
        assertEquals(3, trend.get("DyType").getAsInt());
        // The first media item's Url serves the video bytes, and its Cover must not be empty.
        assertArrayEquals(Files.readAllBytes(video.toPath()), served(media));
        assertFalse(media.get("Cover").getAsString().isEmpty());
        row("一段视频").findViewById(R.id.rl_item_trends_video_content_layout).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        // Tapping the video area starts the full-screen player with the served Url as videoPath.
        assertEquals(media.get("Url").getAsString(), play.getStringExtra("videoPath"));
        Activity full = start(play);
        shadowOf(getMainLooper()).idle();
        // After idling, the player must be playing with its controller hidden.
        assertTrue(((PLVideoTextureView) full.findViewById(R.id.video_texture_view)).isPlaying());
        assertEquals(View.GONE, full.findViewById(R.id.media_controller).getVisibility());
    }

    /** A voice from the recorder screen, which a new user first allows, at least six seconds long. */
    @Test
    public void voiceTrend() throws IOException {
        Activity record = fromPopup(R.id.tv_popup_trends_audio);
        String[] asked = {WRITE_EXTERNAL_STORAGE, RECORD_AUDIO};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Answers the permission request as granted for both; 0 is
        // PackageManager.PERMISSION_GRANTED.
        record.onRequestPermissionsResult(100, asked, new int[]{0, 0});
        record.findViewById(R.id.btn_record).performClick();
        TextView hint = record.findViewById(R.id.tv_record);
        // The hint changes to the recording text once recording has begun.
        waitFor(() -> hint.getText().toString().equals("点击停止录音"));
        byte[] voice = {4, 5, 6};
        // Writes known bytes into the file the recorder uses, so the uploaded voice can be
        // compared byte for byte.
        Files.write(MediaRecordUtil.AUDIO_FILE.toPath(), voice);
        record.findViewById(R.id.btn_record).performClick();
        // The second tap stops recording; the record screen finishes after starting the publish
        // screen.
        waitFor(record::isFinishing);
        Activity publish = start(shadowOf(record).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.et_publish_trends_content)).setText("一段语音");
        clickLater(publish.findViewById(R.id.tv_action_bar_text_menu));
        waitFor(publish::isFinishing);

        JsonObject trend = trend("一段语音");
        assertEquals(4, trend.get("DyType").getAsInt());
        assertArrayEquals(voice, served(trend.getAsJsonArray("UrlList").get(0)));
        assertEquals(View.VISIBLE, row("一段语音").findViewById(R.id.ll_item_trends_audio_content_layout).getVisibility());
    }

    /** Nothing written or picked: the stand-in refuses the trend, and the screen stays open. */
    @Test
    public void emptyTrendIsRefused() {
        Activity publish = fromPopup(R.id.tv_popup_trends_text);
        clickLater(publish.findViewById(R.id.tv_action_bar_text_menu));
        // Publishing with nothing written or picked must end in the refusal toast, with the screen
        // left open.
        waitFor(() -> "动态内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
    }

    /** Three album pictures, the most a trend takes: the grid shows the three, without the "add" cell. */
    @Test
    public void threePicturesDropTheAddCell() throws IOException {
        Activity publish = fromPopup(R.id.tv_popup_trends_album);
        ArrayList<Uri> picked = new ArrayList<>();
        for (int i = 1; i <= 3; i++) picked.add(Uri.fromFile(file(i + ".png", i)));
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        GridView grid = publish.findViewById(R.id.gv_publish_trends_image);
        // Both the adapter's count and the laid-out cells must be three, so no extra cell is
        // shown.
        waitFor(() -> grid.getCount() == 3 && grid.getChildCount() == 3);
        // Each cell's item is the picked Uri, in picked order.
        for (int i = 0; i < 3; i++) assertEquals(picked.get(i), grid.getItemAtPosition(i));
    }

    /** Opens the trends tab's "+" and picks the entry; the screen it starts. */
    private Activity fromPopup(int entry) {
        // The trends tab's menu icon on main opens the popup; the entry then starts a screen,
        // which is built through start.
        main.findViewById(R.id.iv_action_bar_icon_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** My trend whose text holds that text, as the stand-in lists it. */
    private JsonObject trend(String text) {
        // Lists my trends through the list call and returns the first whose DyContent contains the
        // text; if none does, it throws an AssertionError.
        for (JsonElement t : Seed.call(me, "JJ_DynamicInfo/GetDynamicList", new JsonObject()).getAsJsonArray()) {
            if (t.getAsJsonObject().get("DyContent").getAsString().contains(text)) return t.getAsJsonObject();
        }
        throw new AssertionError("not listed: " + text);
    }

    private static JsonObject id(JsonObject trend) {
        JsonObject id = new JsonObject();
        // Copies the list's DyID into the DyId field the single-trend call is sent.
        id.addProperty("DyId", trend.get("DyID").getAsInt());
        return id;
    }

    /** The bytes the stand-in serves at a media item's address. */
    private static byte[] served(JsonElement media) throws IOException {
        // Opens the item's Url and reads it all; try-with-resources closes the stream either way.
        try (InputStream in = new URL(media.getAsJsonObject().get("Url").getAsString()).openStream()) {
            return in.readAllBytes();
        }
    }

    private static File file(String name, int content) throws IOException {
        // Three bytes in the app's cache dir: content, 7, 7; the first byte tells the files apart.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) content, 7, 7});
        return file;
    }

    private Activity start(Intent intent) {
        try {
            // The class comes from the intent's component; setup runs create, start and resume,
            // and the controller is kept for closeScreens. An unknown class fails the test.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The feed row (a child of the list) showing the text, once the feed lists it. */
    private View row(String text) {
        waitFor(() -> find(main.getWindow().getDecorView(), text) != null);
        View v = find(main.getWindow().getDecorView(), text);
        while (v.getParent() != main.findViewById(R.id.rv_content)) v = (View) v.getParent();
        return v;
    }

    private static View find(View view, String text) {
        // An invisible view hides its subtree; the first shown TextView in depth-first order whose
        // text contains the text is returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks once the app's double-click guard (500 ms) lets a click through. */
    private static void clickLater(View view) {
        try {
            // Sleeps the thread for the full half second, then clicks without idling, so what the
            // click posts runs in the next waitFor.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Fifteen seconds of real time; each pass moves the looper 100 ms and sleeps 10 ms so
        // other threads can deliver answers. The timeout message carries the latest toast.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The recorder can't start while another recording holds it; once it is free, the next tap records. */
    @Test
    public void voiceRecordsAfterAFailedStart() {
        Activity record = fromPopup(R.id.tv_popup_trends_audio);
        String[] asked = {WRITE_EXTERNAL_STORAGE, RECORD_AUDIO};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        record.onRequestPermissionsResult(100, asked, new int[]{0, 0});
        // Starts a recording on the shared recorder first, so the screen's first tap finds it
        // held.
        MediaRecordUtil.getInstance().startRecordAndFile();
        record.findViewById(R.id.btn_record).performClick();
        // Frees the recorder before the second tap.
        MediaRecordUtil.getInstance().stopRecordAndFile();
        record.findViewById(R.id.btn_record).performClick();
        // The hint the second tap leaves.
        assertEquals("至少录制6秒才能发布", ((TextView) record.findViewById(R.id.tv_record)).getText().toString());
    }

    /** The video recorder screen recreated (e.g. turned) shows one recorder page, the restored one. */
    @Test
    public void videoRecorderRecreatedShowsOnePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        fromPopup(R.id.tv_popup_trends_take_video);
        // The screen fromPopup started is the last controller kept.
        ActivityController<? extends Activity> release = screens.get(screens.size() - 1);
        // Destroys the screen and rebuilds it from its saved state.
        release.recreate();
        shadowOf(getMainLooper()).idle();
        // After the rebuild the container must hold exactly one page.
        assertEquals(1, ((ViewGroup) release.get().findViewById(R.id.container)).getChildCount());
    }
}
