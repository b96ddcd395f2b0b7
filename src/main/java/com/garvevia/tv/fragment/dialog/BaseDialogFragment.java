package com.garvevia.tv.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garvevia.tv.R;

/**
 * Base of the small centred dialogs: a subclass fills in a Builder in build() (usually a view
 * inflated with the builder's inflater), and the dialog shows that view on a transparent, dimmed
 * window without a title.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract Builder build(Builder initialBuilder);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog_style);
        Builder builder = build(new Builder(requireContext(), LayoutInflater.from(requireContext())));
        if (builder != null && builder.getView() != null) {
            dialog.setContentView(builder.getView());
        }
        return dialog;
    }

    /**
     * What a dialog shows; build() receives one with the inflater to use and returns it with the
     * content view set.
     */
    public static class Builder {
        private final Context context;
        private final LayoutInflater inflater;
        private View view;

        public Builder(Context context, LayoutInflater inflater) {
            this.context = context;
            this.inflater = inflater;
        }

        public Context getContext() {
            return context;
        }

        public LayoutInflater getInflater() {
            return inflater;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public View getView() {
            return view;
        }
    }
}
