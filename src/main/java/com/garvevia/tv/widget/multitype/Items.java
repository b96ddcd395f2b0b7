package com.garvevia.tv.widget.multitype;

import java.util.ArrayList;

/**
 * The mixed item list of a MultiTypeAdapter: objects of any registered class, in display order.
 */
public class Items extends ArrayList<Object> {

    public Items() {
        super();
    }
}
