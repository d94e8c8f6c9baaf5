/*
 * Binds ResponseReportBean entries to rows of R.layout.report_list. Each row shows the bean's
 * confDesc text and a radio-style image, drawn checked or unchecked from isSelect(). Row taps go
 * to an optional OnClickListener with the row's current layout position. The adapter itself never
 * changes isSelect(), so whoever owns the list must update it and refresh the adapter to move the
 * check mark.
 */
package com.evdalia.wddgsocial.main.trends.view.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.trends.model.bean.ResponseReportBean;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    /**
     * Holds the label and check image, looked up once per inflated row, so binding does not call
     * findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_select;
        ImageView iv_selected;

        public ViewHolder(View view) {
            super(view);
            tv_select = view.findViewById(R.id.tv_select);
            iv_selected = view.findViewById(R.id.iv_selected);
        }
    }
    private Context ctx;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row's root layout params from the
        // RecyclerView, while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_list, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ResponseReportBean responseReportBean = mList.get(position);
        holder.tv_select.setText(responseReportBean.getConfDesc());
        // Both branches set a drawable because holders are reused; setting only the checked case
        // would leave a recycled row showing the previous item's state.
        if (responseReportBean.isSelect()){
            holder.iv_selected.setBackgroundResource(R.drawable.radio_checked);
        }else {
            holder.iv_selected.setBackgroundResource(R.drawable.radio_unchecked);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onClickListener!=null ){
                    // getLayoutPosition is read at click time rather than captured at bind time,
                    // so the reported index follows the row if items moved since binding.
                    onClickListener.onClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    private List<ResponseReportBean> mList;


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }


    /**
     * The caller's list is stored by reference, so later changes to it show up once the adapter is
     * notified.
     */
    public ReportAdapter(Context ctx, List<ResponseReportBean> list) {
        this.ctx = ctx;
        this.mList = list;
    }

    /**
     * Null until setOnClickListener is called; until then, taps do nothing.
     */
    private OnClickListener onClickListener;
    /**
     * item click
     */
    public interface OnClickListener {

        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
