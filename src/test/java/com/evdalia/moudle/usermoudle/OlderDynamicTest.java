/*
 * Runs the older dynamic module's screens under Robolectric against the one backend server that
 * the whole test run shares. Each test makes fresh accounts through the older sign-in calls and
 * seeds dynamics or comments straight through the signed network API. It then signs one user in,
 * builds a screen, taps its views and pumps the main looper until the server's answer shows.
 * Helpers find shown views by their exact text, wait on conditions and fill the comment dialog.
 * The server and its store outlive each test, so tests keep apart through phones from a counter
 * and texts of their own, and runningApplication resets the static state that would otherwise
 * carry over.
 */
package com.evdalia.moudle.usermoudle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.app.base.commonutils.Utils;
import com.evdalia.baselib.data.UploadHelper;
import com.evdalia.baselib.entity.MyLocationBean;
import com.evdalia.baselib.entity.request.base.DataBean;
import com.evdalia.baselib.entity.request.dynamic.CpReviewsRequestBean;
import com.evdalia.baselib.entity.request.dynamic.PublishDynamicRequestBean;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.helper.LocationHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.DataServerManager;
import com.evdalia.moudle.usermoudle.ui.dynamic.like.LikeListActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.FullVideoActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.maindynamic.MainDynamicDetailActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.nearby.NearbyDynamicActivity;
import com.evdalia.moudle.usermoudle.ui.dynamic.queuelist.ReportActivity;
import com.evdalia.moudle.usermoudle.ui.rel_dym.PlaybackActivity;
import com.evdalia.moudle.usermoudle.ui.rel_dym.ReleaseActivity;
import com.evdalia.wddgsocial.action.dynamic.ImageGalleryActivity;
import com.evdalia.wddgsocial.action.login.LoginModel;
import com.evdalia.wddgsocial.action.main.MainActivity;
import com.evdalia.wddgsocial.linkedme.MiddleActivity;
import com.evdalia.wddgsocial.util.LogInOutUtil;
import com.google.gson.JsonObject;
import com.microquation.linkedme.android.util.LinkProperties;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Seed;
import backend.TestBackend;

/** The older dynamic module's jobs, each from its own screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen shows whole lists
public class OlderDynamicTest {
    /**
     * The server that TestBackend started and whose URL it put in wddg.server; tests read its
     * store directly, for example the last captcha code of a phone, without going through the app.
     */
    private static final BackendServer backend = TestBackend.SERVER;
    /**
     * Static, so every account made by any test of this class gets a phone number of its own.
     */
    private static int phones;

    /**
     * Runs before each test: it points both static context fields at this test's application, then
     * empties FileProvider's private static cache of roots.
     */
    @Before
    public void runningApplication() throws Exception {
        Utils.context = LogInOutUtil.context = RuntimeEnvironment.getApplication();
        // FileProvider keeps the storage root it read first in the run; each test's storage is a folder of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so get(null) reads the map itself; once it is cleared, the
        // next FileProvider lookup reads its roots again from the current test's storage folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until done holds; server answers arrive on other threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass checks the condition first, so a condition that already holds returns at once;
        // otherwise it fails after ten seconds of wall time, runs main-looper tasks due within 10
        // ms of looper time, then sleeps 10 ms of real time so network threads can post their
        // answers.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** A new account, signed in through the older sign-in calls. */
    private static UserBean user() {
        // The counter is zero-padded to four digits, so the third account of the class gets the
        // phone 13713000003; past 9999 the number simply grows longer.
        String phone = "1371300" + String.format("%04d", ++phones);
        LoginModel login = new LoginModel();
        // The captcha request must come first: it makes the store keep a code for the phone, and
        // lastCode reads that code back without any SMS. toBlocking().first() waits on this thread
        // for the observable's first item.
        login.getCaptcha(phone).toBlocking().first();
        return login.login(phone, backend.store.lastCode(phone)).toBlocking().first().getResult();
    }

    private static long id(UserBean user) {
        return user.getUserinfo().getIuserid();
    }

    /** A dynamic the user posts (Content/publishContent) with the text; its id. */
    private static long post(UserBean as, String text) {
        PublishDynamicRequestBean bean = new PublishDynamicRequestBean();
        bean.setIreleaseid(id(as));
        bean.setVreleaseexplain(text);
        bean.setIcontenttype(1);
        // The location comes from the app's own location helper, so the post sits at the same
        // place that the feed screens use.
        MyLocationBean here = LocationHelper.getInstance(RuntimeEnvironment.getApplication()).getmLocation();
        bean.setDreleaselatitude(here.getLatitude()); // where the viewer is: the feed lists the nearest, newest first
        bean.setDreleaselongitude(here.getLongitude());
        @SuppressWarnings("unchecked")
        DataBean<PublishDynamicRequestBean> body = JinJinModelSet.getInstance().getDynamicModelSet().addSign(bean, "publishContent");
        // The result string is the new dynamic's id; parseLong throws if the server answers with
        // something that is not a number.
        return Long.parseLong(DataServerManager.getInstance().getNetApi().publishContent(body).toBlocking().first().getResult());
    }

    /** A file put on the stand-in through the Qiniu upload the app uses; its URL there. */
    private static String upload(byte[] bytes) {
        // The upload token is asked for the bucket jinjin through the same API call the app makes.
        String token = DataServerManager.getInstance().getNetApi().getQNtoken(Collections.singletonMap("bucket", "jinjin"))
                .toBlocking().first().getResult();
        return backend.url() + UploadHelper.newUploadManager().syncPut(bytes, UUID.randomUUID().toString(), token, null).response.optString("key");
    }

    /** The detail screen of a dynamic, opened by its id as the deep link and the recommend list open it. */
    private static Activity detail(long dynamicId) {
        // The id extra together with onlyId true makes the screen load the dynamic by id instead
        // of receiving a whole bean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainDynamicDetailActivity.class)
                .putExtra("id", dynamicId).putExtra("onlyId", true);
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // returned screen is already drawn.
        return Robolectric.buildActivity(MainDynamicDetailActivity.class, intent).setup().get();
    }

    /** The shown view under root whose text is s, or null. */
    private static TextView text(View root, String s) {
        // The search is depth-first in child order and returns the first match; only views that
        // are shown match, and hidden ancestors make isShown false, and the whole text must equal
        // s.
        if (root instanceof TextView && root.isShown() && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test in the loop condition makes leaves skip the loop and return null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * After the wait the view is looked up again, because the condition lambda cannot hand back
     * the view it found.
     */
    private static TextView await(View root, String s) throws InterruptedException {
        await(() -> text(root, s) != null);
        return text(root, s);
    }

    private static View decor(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Types text into the comment box that the tapped view opens, and sends it. */
    private static void comment(View tap, String text) {
        // The click only posts the work that shows the dialog, so the looper is idled before the
        // latest dialog is taken as the comment box.
        tap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.et_reviews)).setText(text);
        box.findViewById(R.id.send_comment).performClick();
    }

    /** The main screen's feed, and the nearby grid that TestActivity opens, list what two users posted; one's own deletes. */
    @Test
    public void feedListsTheDynamicsOfTwoUsers() throws Exception {
        UserBean a = user(), b = user();
        post(a, "A去爬山");
        post(b, "B在看海");
        LogInOutUtil.loginNewAction(a);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(decor(main), "B在看海");
        // The walk climbs from the matched text to the row that is a direct child of the
        // RecyclerView, so the delete button found below is the one of A's own dynamic.
        View own = text(decor(main), "A去爬山");
        while (!(own.getParent() instanceof RecyclerView)) own = (View) own.getParent();
        own.findViewById(R.id.bt_xx).performClick(); // one's own dynamic can be deleted
        // Two dialogs open in turn: the item menu, then a confirmation whose "确定" button sends the
        // delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The row disappears only after the server answers, so the test waits for it before it
        // checks the toast.
        await(() -> text(decor(main), "A去爬山") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The permissions are granted up front so the screens opened next find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.test1(null);
        // test1 starts the nearby screen through an intent; the intent is read back and the
        // activity built from it.
        Intent nearby = shadowOf(test).getNextStartedActivity();
        assertEquals(NearbyDynamicActivity.class.getName(), nearby.getComponent().getClassName());
        RecyclerView grid = Robolectric.buildActivity(NearbyDynamicActivity.class, nearby).setup().get().findViewById(R.id.nearby_list);
        // At least two items, because dynamics posted by other tests on the shared server can also
        // be listed.
        await(() -> grid.getAdapter().getItemCount() >= 2);
    }

    /** The detail of another user's dynamic takes a comment, then a reply to it. */
    @Test
    public void detailTakesACommentAndAReply() throws Exception {
        UserBean a = user(), b = user();
        long dynamic = post(b, "B的新歌");
        LogInOutUtil.loginNewAction(a);
        Activity screen = detail(dynamic);
        await(decor(screen), "B的新歌");

        // The first comment is sent from the detail's comment button; tapping the comment's own
        // text later opens the box for a reply to it.
        comment(screen.findViewById(R.id.tv_reviews), "好听");
        TextView comment = await(screen.findViewById(R.id.recycler), "好听");
        Thread.sleep(1600); // one submit in 1.5 s
        comment(comment, "谢谢");
        // A reply shows as the replier's nickname, a full-width colon and the text.
        await(screen.findViewById(R.id.recycler), a.getUserinfo().getVusernickname() + "：谢谢");
    }

    /** A like given on the detail screen shows in the like list of the dynamic's author. */
    @Test
    public void likeShowsInTheLikeList() throws Exception {
        UserBean a = user(), b = user();
        long dynamic = post(b, "B的猫");
        LogInOutUtil.loginNewAction(a);
        Activity screen = detail(dynamic);
        await(decor(screen), "B的猫");
        screen.findViewById(R.id.tv_like).performClick();
        // The count turns to "1" only once the server has accepted the like.
        await(() -> "1".equals(((TextView) screen.findViewById(R.id.tv_like)).getText().toString()));

        // The like list is opened as B, the dynamic's author.
        LogInOutUtil.loginNewAction(b);
        detail(dynamic).findViewById(R.id.tv_more_like).performClick();
        // The start is read from the application's record, because the second detail screen is not
        // held in a variable.
        Intent likes = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LikeListActivity.class.getName(), likes.getComponent().getClassName());
        await(decor(Robolectric.buildActivity(LikeListActivity.class, likes).setup().get()), a.getUserinfo().getVusernickname());
    }

    /** A report of a dynamic needs a reason of one's own under "other", then is accepted. */
    @Test
    public void reportIsAccepted() throws Exception {
        UserBean a = user(), b = user();
        LogInOutUtil.loginNewAction(a);
        ReportModel report = new ReportModel();
        report.setIreportid(id(a));
        report.setIreportedid(id(b));
        report.setIreporttype(1);
        report.setIreportedcontentid(post(b, "B的广告"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("bean", report).putExtra("position", 4).putExtra("title", "屏蔽");
        Activity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ((RadioGroup) screen.findViewById(R.id.rg_report)).check(R.id.gb_report_8);
        screen.findViewById(R.id.bt_submit).performClick();
        // Sending without a reason is refused with a toast, and the screen stays open.
        assertEquals("说出您的感受", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_reason)).setText("虚假广告");
        screen.findViewById(R.id.bt_submit).performClick();
        // The screen finishes only after the server has accepted the report, which makes the toast
        // and the result checks valid.
        await(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(4, shadowOf(screen).getResultIntent().getIntExtra("position", -1));
    }

    /** A comment reported from the detail's long press is stored as a report of that comment. */
    @Test
    public void commentReportIsStoredAgainstTheComment() throws Exception {
        UserBean a = user(), b = user();
        long dynamic = post(b, "B的晚饭");
        CpReviewsRequestBean review = new CpReviewsRequestBean();
        review.setIuserid(id(b));
        review.setIcontentid(dynamic);
        review.setVreviewtext("真香");
        @SuppressWarnings("unchecked")
        DataBean<CpReviewsRequestBean> body = JinJinModelSet.getInstance().getDynamicModelSet().addSign(review, "review");
        // B's comment is seeded straight through the API; its result string is the comment's id,
        // which the stored report must name.
        long comment = Long.parseLong(DataServerManager.getInstance().getNetApi().review(body).toBlocking().first().getResult());
        LogInOutUtil.loginNewAction(a);
        Activity screen = detail(dynamic);
        // The long press on the comment's text opens the menu that holds its report entry.
        await(screen.findViewById(R.id.recycler), "真香").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report).performClick();
        // The detail starts the report screen for a result, so the intent is taken from the
        // for-result record.
        Activity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ((RadioGroup) report.findViewById(R.id.rg_report)).check(R.id.gb_report_8);
        ((EditText) report.findViewById(R.id.et_reason)).setText("刷屏");
        report.findViewById(R.id.bt_submit).performClick();
        await(report::isFinishing);
        JsonObject by = new JsonObject();
        by.addProperty("UserId", id(a));
        // A was made in this test and has sent only this one report, so the first stored report
        // filtered by A's UserId is this one.
        JsonObject stored = Seed.reports(by).get(0);
        assertEquals(9, stored.get("Type").getAsInt()); // the live app's kind for a comment
        assertEquals(comment, stored.get("Target").getAsLong());
    }

    /** A camera app that takes ACTION_IMAGE_CAPTURE. */
    private static void installCamera() {
        // The resolve info makes an ACTION_IMAGE_CAPTURE intent resolve to an activity, so the
        // release screen finds a camera app to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** A photo taken in the release screen is uploaded and published, and the feed lists it with its image. */
    @Test
    public void releaseWithAnImageIsListed() throws Exception {
        LogInOutUtil.loginNewAction(user());
        installCamera();
        Activity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        // As on a device, the public folders are in the external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // Tapping "拍照" starts the capture for a result with a FileProvider URI as the output.
        text(decor(release), "拍照").performClick();

        Intent capture = shadowOf(release).getNextStartedActivityForResult().intent;
        byte[] photo = "a photo".getBytes(StandardCharsets.UTF_8);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // file_paths.xml: "external" is the storage root
        // The test writes the photo where the camera would have written it: the URI path minus
        // "/external/" is taken under the storage root, so a path such as /external/DCIM/a.jpg
        // becomes DCIM/a.jpg there.
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())).toPath(), photo);
        // The OK result is handed to the release screen, which then starts the playback screen
        // with the taken photo.
        shadowOf(release).receiveResult(capture, Activity.RESULT_OK, null);
        Intent playback = shadowOf(release).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        Activity publish = Robolectric.buildActivity(PlaybackActivity.class, playback).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天的晚霞");
        publish.findViewById(R.id.tv_publish).performClick();
        // The playback screen finishes once the upload and the publish request are both done.
        await(publish::isFinishing);

        await(decor(Robolectric.buildActivity(MainActivity.class).setup().get()), "今天的晚霞");
        // The feed's beans are read from the model that the main screen filled, and the entry is
        // matched by its text.
        for (MainDynamicBean d : JinJinModelSet.getInstance().getDynamicModelSet().mainDynamicList) {
            if ("今天的晚霞".equals(d.getCpContent().getvReleaseExplain())) {
                String path = new URL(d.getCpContentPictures().get(0).getiContentUrl()).getPath();
                try (InputStream in = new URL(backend.url() + path.substring(1)).openStream()) {
                    assertArrayEquals(photo, in.readAllBytes());
                }
                return;
            }
        }
        // Reached only when no listed dynamic carries the published text.
        throw new AssertionError("not listed");
    }

    /** A photo taken while the release screen was recreated (its process ended behind the camera) still goes to publishing. */
    @Test
    public void captureResultReachesARecreatedReleaseScreen() throws Exception {
        installCamera();
        ActivityController<ReleaseActivity> before = Robolectric.buildActivity(ReleaseActivity.class).setup();
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        text(decor(before.get()), "拍照").performClick();
        Intent capture = shadowOf(before.get()).getNextStartedActivityForResult().intent;
        Bundle state = new Bundle();
        // Saving state and then destroying the screen is what happens when the process ends while
        // the camera is in front.
        before.pause().stop().saveInstanceState(state).destroy();

        // The new screen is restored from the saved bundle, which must carry enough to handle the
        // capture that the old screen started.
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup(state).get();
        byte[] photo = "a recreated photo".getBytes(StandardCharsets.UTF_8);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())).toPath(), photo);
        shadowOf(release).callOnActivityResult(24, Activity.RESULT_OK, null); // the camera's answer, to the new screen
        Intent playback = shadowOf(release).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        // The first entry of mediaList is the local path that the new screen hands on, and it must
        // hold the bytes written to the capture's output.
        String path = ((ArrayList<?>) playback.getSerializableExtra("mediaList")).get(0).toString();
        assertArrayEquals(photo, Files.readAllBytes(new File(path).toPath()));
    }

    /** The full-screen video plays its URL and saves it to the album; a published video's URL names the app's video host. */
    @Test
    public void videoPlaysAndSavesToTheAlbum() throws Exception {
        byte[] clip = "a clip".getBytes(StandardCharsets.UTF_8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullVideoActivity.class)
                .putExtra("videoPath", upload(clip).replace(backend.url(), com.evdalia.baselib.base.Config.VIDEODOMAIN)).putExtra("videoSave", true);
        Activity screen = Robolectric.buildActivity(FullVideoActivity.class, intent).setup().get();
        // Tapping the cover starts playback and hides the cover.
        screen.findViewById(R.id.cover_stop_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((PLVideoTextureView) screen.findViewById(R.id.video_texture_view)).isPlaying());
        assertEquals(View.GONE, screen.findViewById(R.id.cover_stop_play).getVisibility());

        screen.findViewById(R.id.fl_content).performLongClick();
        // The save menu's list sits as the second child of the first child in the dialog's
        // content, and its first item saves the video.
        ListView items = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        items.performItemClick(items.getChildAt(0), 0, 0);
        // The save runs off the main thread, so the test waits for its toast.
        await(() -> "已经保存到系统相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "JinJin").listFiles();
        // The last listed file in DCIM/JinJin is taken as the saved copy and compared with the
        // uploaded bytes.
        assertArrayEquals(clip, Files.readAllBytes(saved[saved.length - 1].toPath()));
    }

    /** A LinkedME deep link to a dynamic opens its detail. */
    @Test
    public void deepLinkOpensTheDetailOfItsDynamic() throws Exception {
        UserBean a = user();
        long dynamic = post(a, "链接里的动态");
        LogInOutUtil.loginNewAction(a);
        // The link's channel, its URL, an int and a control-params map are written into a Parcel
        // in sequence, and setDataPosition(0) rewinds it so createFromParcel reads from the start.
        Parcel p = Parcel.obtain();
        p.writeString("wechat");
        p.writeString("https://lkme.cc/x");
        p.writeInt(0);
        p.writeSerializable(new HashMap<>(Collections.singletonMap("View", "dynamicDetail")));
        p.setDataPosition(0);
        LinkProperties link = LinkProperties.CREATOR.createFromParcel(p);
        // The dynamic's id goes into the control params as a string, next to the View entry that
        // names the detail screen.
        link.getControlParams().put("DynamicId", "" + dynamic);
        Activity middle = Robolectric.buildActivity(MiddleActivity.class, new Intent().putExtra("lmLinkProperties", link)).setup().get();
        // The middle screen only routes: it already finishes during setup, after starting the
        // detail.
        assertTrue(middle.isFinishing());
        Intent opened = shadowOf(middle).getNextStartedActivity();
        assertEquals(MainDynamicDetailActivity.class.getName(), opened.getComponent().getClassName());
        await(decor(Robolectric.buildActivity(MainDynamicDetailActivity.class, opened).setup().get()), "链接里的动态");
    }

    /** The gallery pages through its images and closes on a tap. */
    @Test
    public void galleryPagesThroughImages() throws Exception {
        // Three uploaded images with position 1 make the counter read "2/3": the shown index
        // counts from one.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(upload(new byte[]{1}), upload(new byte[]{2}), upload(new byte[]{3})));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putExtra(ImageGalleryActivity.EXTRA_URS, urls).putExtra(ImageGalleryActivity.EXTRA_POS, 1);
        ActivityController<ImageGalleryActivity> controller = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup();
        // The gallery popup is shown when the window gains focus, not during setup.
        controller.windowFocusChanged(true);
        PopupWindow gallery = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pages = gallery.getContentView();
        assertNotNull(text(pages, "2/3"));
        ((ViewPager) pages.findViewById(com.evdalia.wddgsocial.R.id.vp_gallery)).setCurrentItem(2);
        assertNotNull(text(pages, "3/3"));
        // The focus is lost and then regained; the latest popup must stay the same one, so a
        // second focus does not open a second gallery.
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        assertEquals(gallery, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()); // shown once

        ViewPager pager = pages.findViewById(com.evdalia.wddgsocial.R.id.vp_gallery);
        // The pager's last child is taken as the page whose tap listener closes the screen.
        uk.co.senab.photoview.PhotoView page = (uk.co.senab.photoview.PhotoView) pager.getChildAt(pager.getChildCount() - 1);
        page.getOnViewTapListener().onViewTap(page, 0, 0);
        assertTrue(controller.get().isFinishing());
    }

    /** Likes given quickly to two comments of the detail each count on their own comment. */
    @Test
    public void quickLikesOnTwoCommentsCountEach() throws Exception {
        UserBean a = user(), b = user();
        long dynamic = post(b, "B的两条评论");
        for (String text : new String[]{"第一条", "第二条"}) {
            CpReviewsRequestBean review = new CpReviewsRequestBean();
            review.setIuserid(id(b));
            review.setIcontentid(dynamic);
            review.setVreviewtext(text);
            @SuppressWarnings("unchecked")
            DataBean<CpReviewsRequestBean> body = JinJinModelSet.getInstance().getDynamicModelSet().addSign(review, "review");
            DataServerManager.getInstance().getNetApi().review(body).toBlocking().first();
        }
        LogInOutUtil.loginNewAction(a);
        Activity screen = detail(dynamic);
        View list = screen.findViewById(R.id.recycler);
        await(list, "第二条");
        likes(list, "第一条").performClick(); // both before either answer arrives
        likes(list, "第二条").performClick();
        // Each comment must reach a count of one; a count of two on one comment and none on the
        // other would fail the wait.
        await(() -> "1".equals(likes(list, "第一条").getText().toString()) && "1".equals(likes(list, "第二条").getText().toString()));
    }

    /** The like count of the comment row under list whose text is s. */
    private static TextView likes(View list, String s) {
        // The walk climbs from the matched text up to the row that is a direct child of the list,
        // so the like count found below is that comment's own.
        View row = text(list, s);
        while (row.getParent() != list) row = (View) row.getParent();
        return row.findViewById(R.id.tv_like);
    }
}
