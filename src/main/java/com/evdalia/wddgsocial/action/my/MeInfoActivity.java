/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, masked phone number,
 * user number and signature. initData fills the views from the cached user held by UserHelper.
 * Edits are made in place: nickname and signature come back from EditActivity through
 * onActivityResult, gender comes from an action sheet, and the avatar is picked, cropped and
 * uploaded. Each edit calls isChanged to reveal the save button. Saving sends the view contents
 * plus i_sex and imgUrl to the server, writes the result back into the cache and closes the
 * screen.
 */
package com.evdalia.wddgsocial.action.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.base.util.ToastUtil;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.data.UploadHelper;
import com.evdalia.baselib.entity.request.user.UserInfoRequestBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.widget.dialog.ui.listener.OnBtnClickL;
import com.evdalia.baselib.widget.dialog.ui.listener.OnOperItemClickL;
import com.evdalia.baselib.widget.dialog.ui.widget.MaterialDialog;
import com.evdalia.wddgsocial.R;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * @Description:   个人信息
 */
public class MeInfoActivity extends BaseActivity{

    /**
     * Set to this activity in onCreate and used as the context for Glide, intents, toasts and
     * UserHelper.
     */
    private Context context;
    private LinearLayout llHead;
    private LinearLayout llNick;
    private LinearLayout llSex;
    private LinearLayout llPhone;
    private LinearLayout llCode;
    private LinearLayout llMsg;

    private ImageView ivHead;
    private TextView tvNick;
    private TextView tvSex;
    private TextView tvPhone;
    private TextView tvCode;
    private TextView tvMsg;
    private TextView tvSave;
    private TextView tvJinId;


    /**
     * Gender code sent to the server. It uses the same encoding initData reads: 0 for female, 1
     * for male, 2 for secret.
     */
    private int i_sex;

    /**
     * Cached user loaded in initData. On a successful save it gets the edited userInfoBean and is
     * stored back through UserHelper.
     */
    private UserBean userBean;
    private UserInfoBean userInfoBean;
    /**
     * URL of the newly uploaded avatar, or null if no new avatar has been uploaded since the last
     * save. It is added to the save request only when non-empty, and cleared after a successful
     * save.
     */
    private String imgUrl =null;

    /**
     * Action-sheet labels, in display order. The listener maps each index to an i_sex code, so
     * reordering them means changing that mapping too.
     */
    private String[] stringItems = { "保密", "男", "女" };
    /**
     * One request object reused for every save attempt. updateInfo overwrites its fields each
     * time.
     */
    UserInfoRequestBean requestBean = new UserInfoRequestBean();


    private static final int RESULT_LOAD_IMAGE = 9;
    /**
     * Request code passed to PickImageHelper and matched in onActivityResult to get the cropped
     * file path.
     */
    private static final int PICK_AVATAR_REQUEST = 14;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_me_info);
        // The order matters: views must be found before initData fills them and before
        // initListener attaches handlers.
        setStatusWhite();
        context = this;
        initView();
        initData();
        initListener();
    }
    private void initView(){
        llHead = (LinearLayout) findViewById(R.id.ll_head);
        llNick = (LinearLayout) findViewById(R.id.ll_nick_name);
        llSex = (LinearLayout) findViewById(R.id.ll_sex);
        llPhone = (LinearLayout) findViewById(R.id.ll_phone);
        llCode = (LinearLayout) findViewById(R.id.ll_code);
        llMsg = (LinearLayout) findViewById(R.id.ll_msg);

        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvNick = (TextView) findViewById(R.id.tv_name);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvSave = (TextView) findViewById(R.id.tv_save);
        // The save button stays hidden until an edit calls isChanged.
        tvSave.setVisibility(View.GONE);
        tvJinId = (TextView) findViewById(R.id.tv_jinjin_id);

    }



    private void initData(){
        // All fields are filled only when both the user and its userinfo are present. Otherwise
        // the views keep their layout defaults and userInfoBean stays null.
        userBean = UserHelper.getInstance(context).getUserBean();
        if (null!=userBean && null!=userBean.getUserinfo()){
            userInfoBean = userBean.getUserinfo();
            // The same placeholder is used while loading and on error, so a missing or broken
            // avatar URL still shows the default head icon.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.touxiang_icon)
                    .error(R.drawable.touxiang_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(userInfoBean.getVuseravatar())
                    .apply(options)
                    .into(ivHead);
            tvNick.setText(userInfoBean.getVusernickname());
            // Stored code to label: 0 gives "女" with i_sex 0, 1 gives "男" with i_sex 1, and any
            // other value gives "保密" with i_sex 2.
            if (userInfoBean.getIgender()==0){//女
                i_sex = 0;
                tvSex.setText("女");
            }else if (userInfoBean.getIgender()==1){ //男
                i_sex = 1;
                tvSex.setText("男");
            }else {
                i_sex = 2;
                tvSex.setText("保密");
            }
            tvJinId.setText(""+userInfoBean.getIuserno());
            String phn = userInfoBean.getVuserphonenumber();
            // Keeps the first three and the last three of an 11-digit number and masks the middle.
            // For example, 13812345678 becomes 138*****678.
            tvPhone.setText(phn.substring(0,3)+"*****"+phn.substring(8,11));
            tvMsg.setText(userInfoBean.getVpersonalitysignature());

        }
    }



    private void initListener(){
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar row asks for camera and storage permissions. If all are granted,
                // choosePhoto starts the picker. Otherwise an explanation dialog is shown.
                new RxPermissions(MeInfoActivity.this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean){
                                    choosePhoto();
                                }else {
                                    //当拒绝了权限申请后再弹出dialog
                                    final MaterialDialog dialog = new MaterialDialog(MeInfoActivity.this)
                                            .title("权限申请")
                                            .content("在设置-应用-近近-权限中开启获取相机、读写存储权限，以正常使用近近功能")
                                            .btnNum(2)
                                            .btnText("取消");
                                    dialog.btnText("去设置");
                                    // Both buttons just dismiss the dialog.
                                    dialog.setOnBtnClickL(new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    dialog.dismiss();
                                                }
                                            },
                                            new OnBtnClickL() {
                                                @Override
                                                public void onBtnClick() {
                                                    dialog.dismiss();
                                                }
                                            });
                                    dialog.show();

                                }
                            }
                        });

            }
        });
        // Request code 1 tells onActivityResult to put the returned text into the nickname view.
        // The current nickname is passed as "str" so the editor can start from it.
        llNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoBean == null) return;
                Intent intent = new Intent(context,EditActivity.class);
                intent.putExtra("flag","name");
                intent.putExtra("str",userInfoBean.getVusernickname());
                startActivityForResult(intent,1);
            }
        });

        //当点击性别切换后，改变i_sex的值
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoCancelActionSheetDialog(stringItems, new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view,
                                                final int position, long id) {
                        // Sheet position to code: 0 ("保密") gives 2, 1 ("男") gives 1, and 2 ("女")
                        // gives 0. This matches the decoding in initData.
                        tvSex.setText(stringItems[position]);
                        disMissNoCancelActionSheetDialog();
                        isChanged();
                        if (position==0){
                            i_sex = 2;
                        }else if (position==1){
                            i_sex = 1;
                        }else {
                            i_sex = 0;
                        }

                    }
                });
            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Request code 2 sends the returned text to the signature view.
        llMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoBean == null) return;
                Intent intent = new Intent(context,EditActivity.class);
                intent.putExtra("flag","msg");
                intent.putExtra("str",userInfoBean.getVpersonalitysignature());
                startActivityForResult(intent,2);

            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made unclickable for as long as the request is in flight, so repeated taps
                // cannot send duplicate saves. It is made clickable again only in the error
                // callback.
                if (userInfoBean == null) return;
                tvSave.setClickable(false);
                updateInfo();
            }
        });

    }

    private void choosePhoto(){
        // Permissions are requested again here. The picker opens only when the result is granted.
        // A denial does nothing at this point.
        new RxPermissions(MeInfoActivity.this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean){
                            PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                            option.titleResId = R.string.ok;
                            // Single image, cropped to 720x720. The picker returns the file path
                            // to onActivityResult under PICK_AVATAR_REQUEST.
                            option.crop = true;
                            option.multiSelect = false;
                            option.cropOutputImageWidth = 720;
                            option.cropOutputImageHeight = 720;
                            PickImageHelper.pickImage(context, PICK_AVATAR_REQUEST, option);
                        }
                    }
                });

    }

    /**
     * Created lazily on the first upload and reused after that.
     */
    private UploadManager uploadManager;

    /**
     * Runs in two steps. First it fetches an upload token for "jinjin" from the common model. Then
     * it uploads the file under a random UUID key. The completion handler builds imgUrl from the
     * returned key, shows the new image and reveals save. The avatar is saved to the profile only
     * when updateInfo runs later.
     */
    private void uploadPic(String path){
        if(uploadManager==null){
            uploadManager = UploadHelper.newUploadManager();
        }
        if(!TextUtils.isEmpty(path)){
            final File file = new File(path);
            if(file!=null){
                // A random UUID gives each upload its own storage key, so a repeat upload does not
                // reuse an earlier key.
                final String imgName = UUID.randomUUID().toString();
                final UploadOptions uploadOptions = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String s, double v) {

                            }
                        }, null);
                JinJinModelSet.getInstance().getCommonModelSet().getToken("jinjin")

                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onNextStep(String s) {

                                // Starts only after the token arrives, because the upload needs
                                // it. A token error shows a toast and skips the upload.
                                uploadManager.put(file, imgName, s, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key,
                                                                 ResponseInfo responseInfo,
                                                                 JSONObject jsonResponse) {
                                                if (responseInfo == null || !responseInfo.isOK()) {
                                                    ToastUtil.showToast(context, "上传失败");
                                                    return;
                                                }
                                                imgUrl = "http://uploads.example/"+key;
                                                Glide.with(context)
                                                        .load(imgUrl)
                                                        .into(ivHead);
                                                isChanged();
                                            }
                                        },
                                        uploadOptions);
                            }

                            @Override
                            public void onErrorStep(String msg) {
                                ToastUtil.showToast(context,msg);
                            }
                        });


            }
        }

    }
    // 更新个人信息
    private void updateInfo(){

        // The text shown in the views is the source of truth for nickname and signature, because
        // edits are written only to the views until save.
        String nickName = tvNick.getText().toString();
        String sex = tvSex.getText().toString();
        String msg = tvMsg.getText().toString();

        requestBean.setIgender(i_sex);
        requestBean.setVusernickname(nickName);
        requestBean.setVpersonalitysignature(msg);
        // The phone number and user id are copied unchanged from the cached info so that the
        // request identifies the user.
        requestBean.setVuserphonenumber(userInfoBean.getVuserphonenumber());
        requestBean.setIuserid(userInfoBean.getIuserid());

        // The same values go into the cached bean. The edited bean is written back to userBean and
        // persisted only in the success callback.
        userInfoBean.setIgender(i_sex);
        userInfoBean.setVusernickname(nickName);
        userInfoBean.setVpersonalitysignature(msg);


        if (!TextUtils.isEmpty(imgUrl)){
            requestBean.setVuseravatar(imgUrl);
            userInfoBean.setVuseravatar(imgUrl);
        }
        JinJinModelSet.getInstance()
                .getUserModelSet()
                .updateUserInfo(requestBean)
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNextStep(String s) {
                        // Persisting here lets later screens that read UserHelper see the new
                        // profile. Clearing imgUrl stops a later save from resending the same
                        // avatar.
                        userBean.setUserinfo(userInfoBean);
                        UserHelper.getInstance(context).setUserBean(userBean);
                        imgUrl = null;
                        tvSave.setVisibility(View.GONE);
                        ToastUtil.showToast(context,"保存成功");
                        finish();
                    }

                    @Override
                    public void onErrorStep(String msg) {
                        tvSave.setClickable(true);
                        showShortToast(msg);
                    }
                });


    }

    /**
     * Idempotent: it only makes the save button visible, however many edits call it.
     */
    private void isChanged(){
        if (tvSave.getVisibility()==View.GONE){
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or unknown are ignored. For example, backing out of the
        // nickname editor leaves the old text and the save button as they were.
        if (resultCode==RESULT_OK && requestCode ==PICK_AVATAR_REQUEST){
            // PickImageHelper delivers the cropped image path under "file_path". It is handed to
            // uploadPic, which skips empty paths.
            String path = data.getStringExtra("file_path");
            uploadPic(path);
        }else if (resultCode==RESULT_OK && requestCode ==1){
            isChanged();
            tvNick.setText(data.getStringExtra("data"));
        }else if (resultCode==RESULT_OK && requestCode ==2){
            isChanged();
            tvMsg.setText(data.getStringExtra("data"));
        }

    }

    /**
     * Starts the screen with no extras. The profile is read from UserHelper rather than passed in.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MeInfoActivity.class);
        context.startActivity(intent);
    }



}
