/*
 * Stand-in for the ConvenientBanner library's page holder (com.bigkoo.convenientbanner), which no registry
 * serves here: own code written from the project's callers.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView makes its view once, UpdateUI shows the data of the page at position.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
