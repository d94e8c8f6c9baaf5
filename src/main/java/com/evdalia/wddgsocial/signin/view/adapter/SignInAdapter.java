/*
 * RecyclerView adapter that shows one avatar per URL in the list given to its constructor. Each
 * row is inflated from the recommend-friends item layout and bound through GlideUtil as a circular
 * bordered image.
 */
package com.evdalia.wddgsocial.signin.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.signin.view.holder.SignInViewHolder;

import java.util.List;

public class SignInAdapter extends RecyclerView.Adapter<SignInViewHolder>{

    private Context mContext;
    /**
     * Held by reference, so a change to the caller's list shows only after the adapter is
     * notified.
     */
    private List<String> mAvatarUrlList;

    public SignInAdapter(Context context, List<String> avatarList) {
        this.mContext = context;
        this.mAvatarUrlList = avatarList;
    }

    @NonNull
    @Override
    public SignInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignInViewHolder(View.inflate(mContext, R.layout.item_sign_in_recommend_friends,null));
    }

    @Override
    public void onBindViewHolder(@NonNull SignInViewHolder holder, int position) {
        // The list entry at position is loaded straight into the holder's ImageView. A null URL is
        // passed on as is.
        String url = mAvatarUrlList.get(position);
        GlideUtil.loadWebPictureCircleBorder(mContext,url, holder.ivAvatar);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and the get above
        // is never reached.
        return mAvatarUrlList==null ? 0:mAvatarUrlList.size();
    }
}
