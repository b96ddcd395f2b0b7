/*
 * Theme picker dialog with a dark option (App.theme 0) and a light option (App.theme 1). On open,
 * it marks the current theme's CheckBox through setSelected and sets the matching panel
 * background. Tapping the other row calls App.setMyTheme, swaps the marks and changes the
 * background at once. Tapping the row already chosen does nothing.
 */
package com.garvevia.tv.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.R;

public class ChooseThemeDialogFragment extends FullSceneBaseDialogFragment {
    @BindView(R.id.cb_choose_theme_black)
    CheckBox cbChooseThemeBlack;
    @BindView(R.id.ll_choose_theme_black)
    LinearLayout llChooseThemeBlack;
    @BindView(R.id.cb_choose_theme_white)
    CheckBox cbChooseThemeWhite;
    @BindView(R.id.ll_choose_theme_white)
    LinearLayout llChooseThemeWhite;

    @BindView(R.id.ll_choose_theme_background)
    LinearLayout llChooseThemeBackground;

    /**
     * No arguments are set, because the dialog reads its state from App.theme.
     */
    public static ChooseThemeDialogFragment newInstance() {

        ChooseThemeDialogFragment chooseThemeDialogFragment = new ChooseThemeDialogFragment();
        return chooseThemeDialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_choose_theme;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();

        // Only 0 and 1 are handled. Any other value leaves both boxes unmarked and the background
        // from the layout.
        if (App.theme == 0) {
            cbChooseThemeBlack.setSelected(true);
            cbChooseThemeWhite.setSelected(false);
            llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_choose_theme));
        } else if (App.theme == 1) {
            cbChooseThemeWhite.setSelected(true);
            cbChooseThemeBlack.setSelected(false);
            llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
        }
    }

    @OnClick({R.id.ll_choose_theme_black, R.id.ll_choose_theme_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_theme_black:
                // The early return keeps a tap on the current choice from calling setMyTheme
                // again.
                if (cbChooseThemeBlack.isSelected()) {
                    return;
                }
                // The application context is cast to App, so this only works when App is the
                // application class.
                App app = ((App) getContext().getApplicationContext());
                app.setMyTheme(0);
                cbChooseThemeBlack.setSelected(true);
                cbChooseThemeWhite.setSelected(false);
                llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_choose_theme));
                break;
            case R.id.ll_choose_theme_white:
                if (cbChooseThemeWhite.isSelected()) {
                    return;
                }
                // No declaration here: the variable declared in the black case is still in scope,
                // because a switch body is one block in Java.
                app = ((App) getContext().getApplicationContext());
                app.setMyTheme(1);
                cbChooseThemeWhite.setSelected(true);
                cbChooseThemeBlack.setSelected(false);
                llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
                break;
        }
    }


}
