/*
 * Shows a feed of DynamicBean items, each in a MyDynamicDetailView that either plays a video or
 * cycles pictures, depending on the item's content type. getItemViewType picks the holder class,
 * and onBindViewHolder fills the holder from dynamicBeans by position. The attach callback points
 * mCurViewHolder or mCurImgViewHolder at the holder most recently attached to the window.
 * Detaching a holder stops its own video or picture loop. Callers drive playback through
 * startCurVideoView, pauseCurVideoView, stopCurVideoView and the image loop methods, which act
 * only on those two tracked holders.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.queuelist;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.moudle.usermoudle.R;
import com.evdalia.moudle.usermoudle.domain.response.CpContent;
import com.evdalia.moudle.usermoudle.view.MyDynamicDetailView;

import java.util.List;

public class AdapterForDetailQueueList  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself is kept, so outside changes to it only appear after setDynamicBeans
     * or another notify call on this adapter.
     */
    private List<DynamicBean>  dynamicBeans ; //动态列表
    /**
     * Set on attach and cleared on detach only when the detached holder is this one, so with
     * several rows attached it names the one attached last.
     */
    private ItemDetail mCurViewHolder;//当前播放保视频的ViewHolder
    private ImageHolder  mCurImgViewHolder;//当前图片轮播的ViewHolder
    private Activity activity;
    public AdapterForDetailQueueList(Activity activity,List<DynamicBean> lists) {
        this.activity = activity;
        this.dynamicBeans=lists;
    }

    @Override
    public int getItemCount() {
        return dynamicBeans.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both holder types share this layout and differ only in how initData configures the
        // MyDynamicDetailView inside it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_for_queue_detail, parent, false);
        // viewType is an ITEM_TYPE ordinal: 0 for video and 1 for image. Any value other than the
        // video ordinal gets an ImageHolder.
        if(viewType==ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal()) {
            ItemDetail itemDetail=new ItemDetail(view);
            return itemDetail;
        }else{
            ImageHolder itemDetail=new ImageHolder(view);
            return itemDetail;
        }
    }
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        Log.d("111", "onBindViewHolder: 验证是否重用了");
        Log.d("111", "onBindViewHolder: 放到了"+position);

        // The root view is tagged with its position. initData reads the bean from dynamicBeans by
        // that position, and its first argument is passed null here.
        if (holder instanceof ItemDetail) {
            ((ItemDetail) holder).view.setTag(position);
            ((ItemDetail)holder).initData(null,position);
        } else if (holder instanceof ImageHolder) {
            ((ImageHolder) holder).view.setTag(position);
            ((ImageHolder)holder).initData(null,position);
        }

    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Every holder comes from onCreateViewHolder, so anything that is not an ItemDetail is an
        // ImageHolder and the cast holds.
        if(holder instanceof ItemDetail){
            mCurViewHolder = (ItemDetail) holder;
        }else{
           mCurImgViewHolder = (ImageHolder) holder;
        }
    }
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A row leaving the window stops its own video or loop. The tracked video holder is
        // cleared only when it is the one leaving, so a newer attach of another row is not undone.
        if(holder instanceof ItemDetail){
            ((ItemDetail) holder).stopVideo();
            if(mCurViewHolder == holder){
                mCurViewHolder = null;
            }
        }else{
            ((ImageHolder) holder).stopLoop();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Content type 1 maps to the image type, and any other type, say 2, maps to video. A null
        // bean or null content also falls back to image.
        DynamicBean dynamicBean=dynamicBeans.get(position);
        if (dynamicBean != null && dynamicBean.getCpContent() != null) {

            if (dynamicBean.getCpContent().getIcontenttype() == 1) {
                return ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal();
            }else{
                return ITEM_TYPE.ITEM_TYPE_VIDEO.ordinal();
            }
        }else{
            return ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal();
        }
    }



   class  ItemDetail extends RecyclerView.ViewHolder{

        MyDynamicDetailView myDynamicDetailView;
        int  position;
        View view;
        public ItemDetail(View v){
            super(v);
            myDynamicDetailView=(MyDynamicDetailView)v.findViewById(R.id.detail);
            view=v;
        }

        public void initData(CpContent cpContent, int position) {
            this.position= position;
            // Type 0 with no pictures puts the view into video mode. Looping is switched on before
            // the play path is handed over.
            myDynamicDetailView.setType(0,null);
            DynamicBean dynamicBean = dynamicBeans.get(position);
            myDynamicDetailView.setDetailVo(dynamicBean);
            // 默认循环；
            myDynamicDetailView.getpLVideoView().setLooping(true);
            myDynamicDetailView.setPlayPath(dynamicBean.getCpContent().getVcontenturl());
        }

        /**
         * Acts on the adapter's tracked holder, not on this one, and repeats the steps of
         * startCurVideoView.
         */
        public void startVideo(){
            if(mCurViewHolder!=null){
                if(!mCurViewHolder.myDynamicDetailView.isPlaying()){
                    int position=mCurViewHolder.getMyViewPosition();
                    if(position >= dynamicBeans.size()){
                        return;
                    }
                    DynamicBean dynamicBean = dynamicBeans.get(position);
                    mCurViewHolder.myDynamicDetailView.startViedo(dynamicBean.getCpContent().getVcontenturl());
                }
            }
        }
        public void stopVideo(){
            myDynamicDetailView.stopViedo();
        }

        public int getMyViewPosition() {
            return position;
        }


        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

    }


    class ImageHolder  extends RecyclerView.ViewHolder{
        MyDynamicDetailView myDynamicDetailView;
        int position;
        View view;
        public ImageHolder(View v){
            super(v);
            myDynamicDetailView=(MyDynamicDetailView)v.findViewById(R.id.detail);
            view=v;
        }

        public void initData(CpContent cpContent, int position) {
            this.position= position;
            DynamicBean dynamicBean = dynamicBeans.get(position);
            // Type 1 with the bean's picture list puts the view into picture mode before the bean
            // itself is set.
            myDynamicDetailView.setType(1,dynamicBean.getCpContentPictures());
            myDynamicDetailView.setDetailVo(dynamicBean);
        }

        public int getMyViewPosition() {
            return position;
        }


        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public  void stopLoop(){
               myDynamicDetailView.stopLoop();
        }

        public void startLoop(){
            myDynamicDetailView.startLoop();
        }
    }


    public  enum  ITEM_TYPE{
        ITEM_TYPE_VIDEO,ITEM_TYPE_IMAGE;
    }

    public void setCurViewHolder(ItemDetail viewHolder){
        this.mCurViewHolder = viewHolder;
    }
    public ItemDetail getCurViewHolder(){
        return  mCurViewHolder;
    }

    public void setCurImageViewHolder(ImageHolder  viewHolder){
        this.mCurImgViewHolder = viewHolder;
    }
    public ImageHolder getCurImageViewHolder(){
        return  mCurImgViewHolder;
    }

    /**
     * Does nothing when no holder is tracked or its video is already playing. The bound check
     * covers a list shortened since bind: a holder bound at position 5, after setDynamicBeans with
     * 3 items, returns here instead of reading past the end.
     */
    public void startCurVideoView(){
        if(mCurViewHolder!=null){
            if(!mCurViewHolder.myDynamicDetailView.isPlaying()){
                int position=mCurViewHolder.getMyViewPosition();
                if(position >= dynamicBeans.size()){
                    return;
                }
                DynamicBean dynamicBean = dynamicBeans.get(position);
                mCurViewHolder.myDynamicDetailView.startViedo(dynamicBean.getCpContent().getVcontenturl());
            }
        }
    }

    public void  pauseCurVideoView(){
        if(mCurViewHolder!=null){
            mCurViewHolder.myDynamicDetailView.pauseVideo();
        }
    }
    public void stopCurVideoView(){
        if(mCurViewHolder!=null){
            mCurViewHolder.myDynamicDetailView.stopViedo();
        }
    }

    public void stopCurImageLoop(){
        if(mCurImgViewHolder!=null){
            mCurImgViewHolder.myDynamicDetailView.stopLoop();
        }
    }

    /**
     * isLooping is checked so a running loop is not restarted. stopCurImageLoop calls stopLoop
     * without any such check.
     */
    public void startCurImageLoop(){
        if(mCurImgViewHolder!=null){
           if(!mCurImgViewHolder.myDynamicDetailView.isLooping){
               mCurImgViewHolder.myDynamicDetailView.startLoop();
           }
        }
    }

    /**
     * Replaces the list reference and rebinds every row. Positions stored in holders refer to the
     * old list until their rows are bound again.
     */
    public void setDynamicBeans(List<DynamicBean> dynamicBeans){
         this.dynamicBeans = dynamicBeans;
         this.notifyDataSetChanged();
    }
}
