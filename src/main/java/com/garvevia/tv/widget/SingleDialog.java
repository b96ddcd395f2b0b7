/*
 * Translucent dialog that lists a ListAdapter's items and reports which one was picked. onCreate
 * sets the layout, adds an outside-touch check on the root view, then attaches the adapter and the
 * click listener. Picking an item passes the adapter's object to the selection listener and closes
 * the dialog. Listeners can be set at any time before their events, because each one is read only
 * when its event fires.
 */
package com.garvevia.tv.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvevia.tv.R;

public class SingleDialog extends Dialog {

    private OnDialogDismissListener onDialogDismissListener;
    private OnItemSelectedListener onItemSelectedListener;

    private ListView listView;
    private ListAdapter adapter;

    private Context context;

    private View view;
    private View backView;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    public SingleDialog(Context context, ListAdapter adapter) {
        // The translucent theme lets the layout's root view cover the window, so touches beside
        // the content still reach backView.
        super(context, android.R.style.Theme_Translucent);
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_popup);
        this.view = findViewById(R.id.dialog_content);
        this.backView = findViewById(R.id.dialog_root_view);
        // Touches outside the content area dismiss the dialog
        backView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch action is checked, so the first one outside the content box
                // dismisses; with content spanning x 100 to 980, a touch at x 50 closes the
                // dialog.
                if (event.getX() < view.getLeft() || event.getX() > view.getRight() || event.getY() > view.getBottom() || event.getY() < view.getTop()) {
                    dismiss();
                    if (onDialogDismissListener != null) {
                        onDialogDismissListener.onDialogDismiss();
                    }
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        setAdapter(adapter);
        setUIListeners();
    }



    private void setUIListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the clicked position is handed over as a plain Object.
                Object obj = parent.getItemAtPosition(position);
                if (SingleDialog.this.onItemSelectedListener != null) {
                    SingleDialog.this.onItemSelectedListener.onItemSelected(obj);
                }
                // The dialog closes after every pick, even with no listener set.
                dismiss();

            }
        });

    }



    private void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public interface OnItemSelectedListener<T> {


        void onItemSelected(T obj);


    }
    /**
     * Called only from the outside-touch check, so picking an item or any other dismissal does not
     * fire it.
     */
    public interface OnDialogDismissListener {


        void onDialogDismiss();
    }
}
