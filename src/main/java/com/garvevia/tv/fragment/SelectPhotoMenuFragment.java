/*
 * Bottom menu for choosing where a new avatar comes from. Album and camera post UploadAlbumEvent
 * and UploadCameraEvent, which UserInfoActivity answers by opening the picker or the camera; each
 * choice, and cancel, closes the menu.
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
import com.garvevia.tv.event.UploadAlbumEvent;
import com.garvevia.tv.event.UploadCameraEvent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

public class SelectPhotoMenuFragment extends BottomSheetDialogFragment {

    public SelectPhotoMenuFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_photo_menu, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_album)
    public void onClickAlbum() {
        EventBus.getDefault().post(new UploadAlbumEvent());
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_camera)
    public void onClickCamera() {
        EventBus.getDefault().post(new UploadCameraEvent());
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        dismissAllowingStateLoss();
    }
}
