/*
 * Shows the coupons as a dialog list and reports the pick to the host activity, which has to
 * implement OnCouponSelectedListener because the click handler casts to it. setCoupons stores the
 * caller's list itself, so the selection flags set here end up on the caller's objects, and the
 * adapter is built from the list when the view is created.
 */
package com.ht.yngs.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ht.yngs.R;
import com.ht.yngs.adapter.CouponAdapter;
import com.ht.yngs.model.CouponVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon picker of the order page: the order's usable coupons in a list. Tapping one selects
 * it (tapping the selected one clears it), tells the activity and closes the picker.
 */
public class ChoiceCouponFragment extends DialogFragment {

    public interface OnCouponSelectedListener {
        void onCouponSelected(CouponVo coupon);
    }

    public List<CouponVo> coupons = new ArrayList<>();

    public void setCoupons(List<CouponVo> coupons) {
        this.coupons = coupons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        CouponAdapter adapter = new CouponAdapter(R.layout.item_coupon, coupons);
        adapter.setOnItemClickListener((a, view, position) -> {
            CouponVo chosen = coupons.get(position);
            // select is worked out before every flag is cleared. Tapping an unselected coupon
            // gives true, so it alone ends up selected and is reported. Tapping the selected one
            // gives false, so all end up cleared and null is reported.
            boolean select = !chosen.isSelection();
            for (CouponVo coupon : coupons) {
                coupon.setSelection(false);
            }
            chosen.setSelection(select);
            ((OnCouponSelectedListener) getActivity()).onCouponSelected(select ? chosen : null);
            dismiss();
        });
        list.setAdapter(adapter);
        return list;
    }
}
