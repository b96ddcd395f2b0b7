/*
 * Tells the ptr library whether a pull may start a refresh, based on whether the content view sits
 * at its top. checkCanDoRefresh passes the content through checkContentCanBePulledDown to
 * canChildScrollUp with an offset of 0. The class leaves the other PtrHandler methods to
 * subclasses.
 */
package com.garvevia.tv.widget;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class PtrAppLayoutHandler implements PtrHandler {

    /**
     * 判断是否可以刷新
     */
    public static boolean canChildScrollUp(View view, int verticalOffset) {
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 ||
                        absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            } else {
                return verticalOffset < 0 && view.getScrollY() > 0;
            }
        } else {
            // On API 14 and up this returns true when the view cannot scroll further up and the
            // offset is not negative; for example, a list at its top with offset 0 allows a
            // refresh.
            return !view.canScrollVertically(-1) && verticalOffset >= 0;
        }
    }

    /**
     * 判断是否可以刷新
     *
     * @param frame
     * @param content 内容,这里可以自定义一下内容
     * @param header 刷新头部
     * @return
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header, int offsetScrollY) {
        return canChildScrollUp(content, offsetScrollY);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        // With offset 0 the offset test always passes here, so only the view's scroll position
        // decides.
        return PtrAppLayoutHandler.checkContentCanBePulledDown(frame, content, header, 0);
    }
}
