/*
 * Holds the avatar ImageView of one recommended-friends row. The view is looked up once here, so
 * binding need not search the view tree again.
 */
package com.evdalia.wddgsocial.signin.view.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdalia.wddgsocial.R;

public class SignInViewHolder extends RecyclerView.ViewHolder{

    public ImageView ivAvatar;

    public SignInViewHolder(@NonNull View itemView) {
        super(itemView);
        // Stays null if the inflated layout lacks this id.
        this.ivAvatar = itemView.findViewById(R.id.iv_recommend_friends_avatar);
    }
}
