/*
 * Bottom menu for choosing the sex on the profile. Man and woman post SexManEvent and
 * SexWomanEvent; each choice, and cancel, closes the menu.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.event.SexManEvent;
import com.garvevia.tv.event.SexWomanEvent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

/**
 * Both choices go out on EventBus's default bus, so a screen only gets the result while it is
 * registered on that bus.
 */
public class SelectSexFragment extends BottomSheetDialogFragment {

    public SelectSexFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_sex, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * dismissAllowingStateLoss lets the sheet close even after the host has saved its state,
     * instead of throwing; the cost is that the dismissal may be lost if state is later restored.
     */
    @OnClick(R.id.tv_man)
    public void onClickMan() {
        EventBus.getDefault().post(new SexManEvent());
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_woman)
    public void onClickWoman() {
        EventBus.getDefault().post(new SexWomanEvent());
        dismissAllowingStateLoss();
    }

    /**
     * Cancel posts no event, so subscribers see no change.
     */
    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        dismissAllowingStateLoss();
    }
}
