/*
 * Registers PrefixBinder objects on MultiTypeAdapter by item class and checks the view types it
 * gives and the text each row is bound with. show() creates and binds one holder through the
 * adapter's own createViewHolder and bindViewHolder, with no RecyclerView attached. The bound
 * text's prefix therefore tells which binder handled the position.
 */
package com.garvevia.tv.widget.multitype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * MultiTypeAdapter picks the binder registered for each item's class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiTypeAdapterTest {

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /** Shows its items as "prefix:item". */
    static class PrefixBinder<T> extends ItemViewBinder<T, TextHolder> {
        private final String prefix;

        PrefixBinder(String prefix) {
            this.prefix = prefix;
        }

        @NonNull
        @Override
        protected TextHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // A bare TextView; the inflater is not used, so no layout resource is needed.
            return new TextHolder(new TextView(parent.getContext()));
        }

        @Override
        protected void onBindViewHolder(@NonNull TextHolder holder, @NonNull T item) {
            // Uses the item's toString, so 7 under the "number" binder shows "number:7".
            holder.text.setText(prefix + ":" + item);
        }
    }

    private String show(MultiTypeAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The view type from getItemViewType decides which binder creates the holder, and
        // bindViewHolder then hands that binder the item at the position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextHolder) holder).text.getText().toString();
    }

    @Test
    public void eachItemIsShownByTheBinderOfItsClass() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, new PrefixBinder<String>("text"));
        adapter.register(Integer.class, new PrefixBinder<Integer>("number"));
        Items items = new Items();
        items.add("a");
        items.add(7);
        items.add("b");
        adapter.setItems(items);

        assertEquals(3, adapter.getItemCount());
        // assertSame compares the boxed Integers by reference, which holds for equal values only
        // inside Integer's cache of -128 to 127.
        assertSame(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertEquals("text:a", show(adapter, 0));
        assertEquals("number:7", show(adapter, 1));
        assertEquals("text:b", show(adapter, 2));
    }

    @Test
    public void subclassUsesTheBinderOfItsRegisteredSuperclass() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(Number.class, new PrefixBinder<Number>("number"));
        Items items = new Items();
        // A Long, for which nothing is registered, so a match can only come through its superclass
        // Number.
        items.add(3L);
        adapter.setItems(items);

        assertEquals("number:3", show(adapter, 0));
    }

    @Test(expected = IllegalStateException.class)
    public void itemWithoutBinderIsAnError() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, new PrefixBinder<String>("text"));
        Items items = new Items();
        // A Double, and only String has a binder, so asking for its view type is expected to throw
        // IllegalStateException.
        items.add(1.5d);
        adapter.setItems(items);
        adapter.getItemViewType(0);
    }
}
