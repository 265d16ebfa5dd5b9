package com.tallefen.bjgxyzkcgx;

/**
 * Resource ids that widgets read under their own names.
 */
public final class AppResources {

    public static final class ViewAttrs {
        /** Index 0 is the maxHeight dimension (res/values/attrs_widgets.xml). */
        public static final int[] MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView;
    }
}
