package com.garvevia.tv.bean;

import java.util.List;

/**
 * One page of the coin ledger.
 */
public class CoinListResult {

    private List<CoinList> items;
    private boolean isLast;

    public List<CoinList> getItems() {
        return items;
    }

    public boolean isLast() {
        return isLast;
    }
}
